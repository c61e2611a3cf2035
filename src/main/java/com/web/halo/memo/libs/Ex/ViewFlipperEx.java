package com.web.halo.memo.libs.Ex;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

/**
 * ページ送りのアニメーション中かどうかがわかる ViewFlipper
 *
 * showNext() は右から左へ、showPrevious() は左から右へスライドします。
 * アプリケーションのコンテキストでインフレートされるので、Activity に依存しません。
 */
public class ViewFlipperEx extends ViewFlipper {

    /** スライドの時間 (ms) */
    private static final long DURATION = 300;

    /** アニメーション中 */
    private boolean animating = false;
    /** この時刻を過ぎたら (描画されずに終わらなかった場合も) アニメーション終了とみなす */
    private long animationDeadline = 0;

    private final Animation.AnimationListener animationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            animating = false;
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };

    public ViewFlipperEx(Context context) {
        super(context);
    }

    public ViewFlipperEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * ページ送りのアニメーション中なら true
     */
    public boolean isAnimation() {
        if (animating && AnimationUtils.currentAnimationTimeMillis() >= animationDeadline) {
            animating = false;
        }
        return animating;
    }

    @Override
    public void showNext() {
        // 右から入り、左へ出る
        setSlideAnimations(1.0f, -1.0f);
        super.showNext();
    }

    @Override
    public void showPrevious() {
        // 左から入り、右へ出る
        setSlideAnimations(-1.0f, 1.0f);
        super.showPrevious();
    }

    private void setSlideAnimations(float inFromX, float outToX) {
        if (getChildCount() < 2) {
            // 切り替わらないのでアニメーションしない
            setInAnimation(null);
            setOutAnimation(null);
            return;
        }

        Animation in = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, inFromX, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        in.setDuration(DURATION);
        in.setAnimationListener(animationListener);

        Animation out = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, outToX,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        out.setDuration(DURATION);

        setInAnimation(in);
        setOutAnimation(out);

        animating = true;
        animationDeadline = AnimationUtils.currentAnimationTimeMillis() + DURATION * 2;
    }
}
