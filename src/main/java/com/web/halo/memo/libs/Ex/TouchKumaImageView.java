package com.web.halo.memo.libs.Ex;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 一覧画面で寝ているくま
 *
 * タッチされると少しの間目を覚まして (体をゆらし、アニメーションする絵なら動かし)、また眠ります。
 */
public class TouchKumaImageView extends AppCompatImageView {

    /** 起きている時間 (ms) */
    private static final long WAKE_DURATION = 1200;
    /** ゆれ1回の時間 (ms) */
    private static final long SHAKE_DURATION = 100;

    private boolean awake = false;

    private final Runnable sleepRunnable = new Runnable() {
        @Override
        public void run() {
            sleep();
        }
    };

    public TouchKumaImageView(Context context) {
        super(context);
    }

    public TouchKumaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchKumaImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_UP:
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        super.performClick();
        wakeUp();
        return true;
    }

    /** 目を覚まし、しばらくしたらまた眠ります。 */
    private void wakeUp() {
        if (awake) {
            return;
        }
        awake = true;

        RotateAnimation shake = new RotateAnimation(-8f, 8f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1.0f);
        shake.setDuration(SHAKE_DURATION);
        shake.setRepeatMode(Animation.REVERSE);
        shake.setRepeatCount(5);
        startAnimation(shake);

        AnimationDrawable animation = getAnimationDrawable();
        if (animation != null) {
            animation.start();
        }

        removeCallbacks(sleepRunnable);
        postDelayed(sleepRunnable, WAKE_DURATION);
    }

    /** 眠った状態に戻します。 */
    private void sleep() {
        awake = false;
        clearAnimation();
        AnimationDrawable animation = getAnimationDrawable();
        if (animation != null) {
            animation.stop();
            animation.selectDrawable(0);
        }
    }

    private AnimationDrawable getAnimationDrawable() {
        Drawable drawable = getDrawable();
        if (drawable instanceof AnimationDrawable) {
            return (AnimationDrawable) drawable;
        }
        drawable = getBackground();
        if (drawable instanceof AnimationDrawable) {
            return (AnimationDrawable) drawable;
        }
        return null;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(sleepRunnable);
        sleep();
        super.onDetachedFromWindow();
    }
}
