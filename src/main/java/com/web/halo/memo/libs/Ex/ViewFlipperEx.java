/*
 * Slides pages horizontally and reports whether a slide is still running. showNext and
 * showPrevious build fresh translate animations before switching and record when the slide should
 * end, and isAnimation compares the current animation clock with that recorded time.
 */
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

    /** この時刻までアニメーション中 */
    private long animationDeadline = 0;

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
        // True until DURATION has passed since the last slide was set up: one set up at animation
        // time 1000 ms reports true until 1300 ms.
        return AnimationUtils.currentAnimationTimeMillis() < animationDeadline;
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
        // With fewer than two children nothing is animated and the recorded end time is left
        // unchanged.
        if (getChildCount() < 2) {
            // 切り替わらないのでアニメーションしない
            setInAnimation(null);
            setOutAnimation(null);
            return;
        }

        // RELATIVE_TO_PARENT values are fractions of the parent's width, so 1.0 starts one full
        // width to the right and -1.0 one width to the left.
        Animation in = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, inFromX, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        in.setDuration(DURATION);

        Animation out = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, outToX,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        out.setDuration(DURATION);

        setInAnimation(in);
        setOutAnimation(out);

        // Recorded before super.showNext or showPrevious runs, using the same clock that
        // isAnimation reads.
        animationDeadline = AnimationUtils.currentAnimationTimeMillis() + DURATION;
    }
}
