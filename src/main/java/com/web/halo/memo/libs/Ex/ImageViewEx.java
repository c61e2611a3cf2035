/*
 * An image view that also draws its content description as centred text over its image and grows
 * to fit that text. The description is set from a string resource named like the image when
 * setImageResource is used, and is read again on every measure and draw. With no description, the
 * measure and draw steps add nothing to AppCompatImageView, apart from the FIT_XY scaling set in
 * the constructor.
 */
package com.web.halo.memo.libs.Ex;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.web.halo.memo.R;

/**
 * 画像だけのボタン: 画像の上にその名前 (contentDescription) を表示する ImageView
 *
 * setImageResource() で画像と同じ名前の文字列があれば、それを名前にします。
 */
public class ImageViewEx extends AppCompatImageView {

    /** 名前を書く Paint */
    private final Paint wordPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ImageViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        wordPaint.setColor(ContextCompat.getColor(context, R.color.dark_brown));
        // Text size 14sp in pixels. At a density of 1 this is 14px, and at 3 it is 42px.
        wordPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        wordPaint.setTextAlign(Paint.Align.CENTER);
        // FIT_XY stretches the image to whatever size onMeasure settles on, including the extra
        // room taken for the text.
        setScaleType(ScaleType.FIT_XY);
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        // Looks up a string whose entry name equals the image's entry name in the app's package.
        // getIdentifier returns 0 when there is none.
        int word = getResources().getIdentifier(getResources().getResourceEntryName(resId), "string", getContext().getPackageName());
        // With no matching string, any earlier description stays as it was.
        if (word != 0) {
            setContentDescription(getResources().getText(word));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getContentDescription() != null) {
            // Adds one text size to the text's width, which is half a text size of margin on each
            // side. For example, 100px of text at 14px gives 114.
            int wordWidth = (int) (wordPaint.measureText(getContentDescription().toString()) + wordPaint.getTextSize());
            // Two text sizes tall, so 14px text needs at least 28px.
            int wordHeight = (int) (wordPaint.getTextSize() * 2);
            // Keeps the image's own size when larger; resolveSize then still obeys an exact or
            // at-most limit from the parent.
            setMeasuredDimension(resolveSize(Math.max(getMeasuredWidth(), wordWidth), widthMeasureSpec),
                    resolveSize(Math.max(getMeasuredHeight(), wordHeight), heightMeasureSpec));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getContentDescription() != null) {
            // ascent is negative, so the baseline (height − ascent − descent) / 2 puts the glyphs'
            // middle at the view's middle.
            canvas.drawText(getContentDescription().toString(), getWidth() / 2f,
                    (getHeight() - wordPaint.ascent() - wordPaint.descent()) / 2f, wordPaint);
        }
    }
}
