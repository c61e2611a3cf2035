/*
 * Image view that scales its drawable uniformly until it covers the padded view area, with no
 * translation, so the image stays anchored at the top-left and any overflow is cut off at the
 * bottom or right. The scale is recomputed whenever the frame is set or layout runs.
 */
package com.web.halo.memo.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TopCropImageView extends ImageView {
    public TopCropImageView(Context context) {
        super(context);
        init();
    }

    public TopCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TopCropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public TopCropImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Matrix mode is needed for setImageMatrix to take effect instead of a built-in scale
        // type.
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        recomputeImgMatrix();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        // Runs before the superclass stores the new frame, so getWidth may still hold the old size
        // here; onLayout recomputes afterwards.
        recomputeImgMatrix();
        return super.setFrame(l, t, r, b);
    }

    // 이동 없이 크기만 맞추기 때문에 이미지가 위쪽 기준으로 잘린다.
    private void recomputeImgMatrix() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        Matrix matrix = getImageMatrix();
        final float scaleFactor;
        final int width = getWidth() - getPaddingLeft() - getPaddingRight();
        final int height = getHeight() - getPaddingTop() - getPaddingBottom();
        final int dwidth = d.getIntrinsicWidth();
        final int dheight = d.getIntrinsicHeight();
        // Compares aspect ratios by cross-multiplying: a 400x200 image in a 100x100 view gives
        // 40000 > 20000, so scale = 100/200 = 0.5, giving 200x100 with the right half cropped.
        if (dwidth * height > width * dheight) { //픽쳐가 뷰보다 가로로 긴 경우 높이 비율로 맞춘다.
            scaleFactor = (float) height / (float) dheight;
        } else { //픽쳐가 뷰보다 세로로 긴 경우 너비 비율로 맞춘다.
            scaleFactor = (float) width / (float) dwidth;
        }


        matrix.setScale(scaleFactor, scaleFactor);

        setImageMatrix(matrix);
    }
}
