/*
 * Scrolls its single child horizontally on its own, a few pixels every 40 ms, and jumps back to
 * the start once the right edge is reached. Attaching to a window starts the cycle through
 * schedule, scrollRunnable advances one step and reschedules itself, and detaching removes the
 * pending callback. stopAutoScroll ends it for good, since nothing in the class sets autoScroll
 * back to true.
 */
package com.web.halo.memo.libs.Ex;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * 中身を自動で横にスクロールし続ける HorizontalScrollView (モグザップのマーキー)
 *
 * ウィンドウに付いたときに自分でスクロールを始め、右端まで行くと先頭に戻ってまた流れます。
 * stopAutoScroll() で止まります (TopFragment.onDestroyView)。
 * スクロールは一定間隔の postDelayed で進めます。
 */
public class InfiniteHorizontalScrollView extends HorizontalScrollView {

    /** スクロールの間隔 (ms) */
    private static final long SCROLL_INTERVAL = 40;
    /** 1回に進む量 (dp) */
    private static final float SCROLL_STEP_DP = 2.0f;

    /** 自動スクロールする (stopAutoScroll() で false) */
    private boolean autoScroll = true;

    /**
     * Step in pixels: 2 dp times the screen density, rounded and at least 1, so density 3.0 gives
     * 6 px.
     */
    private final int scrollStep;

    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            // Checked on each run so a callback already queued when scrolling stopped does
            // nothing.
            if (!autoScroll) {
                return;
            }
            scrollStepForward();
            schedule();
        }
    };

    public InfiniteHorizontalScrollView(Context context) {
        this(context, null);
    }

    public InfiniteHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.horizontalScrollViewStyle);
    }

    public InfiniteHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scrollStep = Math.max(1, Math.round(SCROLL_STEP_DP * context.getResources().getDisplayMetrics().density));
        setHorizontalScrollBarEnabled(false);
    }

    /**
     * 自動スクロールを止めます。
     */
    public void stopAutoScroll() {
        autoScroll = false;
        removeCallbacks(scrollRunnable);
    }

    /** 1ステップ進め、右端まで来ていたら先頭に戻します。 */
    private void scrollStepForward() {
        View child = getChildAt(0);
        if (child == null) {
            return;
        }
        // Scrollable distance, e.g. a 1000 px child in a 400 px view without padding gives 600.
        int range = child.getWidth() - (getWidth() - getPaddingLeft() - getPaddingRight());
        if (range <= 0) {
            // 中身が収まっているのでスクロールするところがない
            return;
        }
        // With range 600 the position rises by steps capped at 600, and the tick after reaching
        // 600 jumps back to 0.
        if (getScrollX() >= range) {
            scrollTo(0, getScrollY());
        } else {
            scrollTo(Math.min(getScrollX() + scrollStep, range), getScrollY());
        }
    }

    private void schedule() {
        if (autoScroll && isAttachedToWindow()) {
            // Removing first keeps at most one callback pending, even when schedule runs from both
            // attachment and the runnable.
            removeCallbacks(scrollRunnable);
            postDelayed(scrollRunnable, SCROLL_INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops ticking while detached; onAttachedToWindow restarts it unless stopAutoScroll was
        // called.
        removeCallbacks(scrollRunnable);
        super.onDetachedFromWindow();
    }
}
