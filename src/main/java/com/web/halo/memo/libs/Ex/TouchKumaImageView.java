/*
 * Adds nothing to AppCompatImageView beyond three constructors, each passing its arguments
 * straight to the superclass.
 */
package com.web.halo.memo.libs.Ex;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 一覧画面で寝ているくま
 */
public class TouchKumaImageView extends AppCompatImageView {

    public TouchKumaImageView(Context context) {
        super(context);
    }

    public TouchKumaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchKumaImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
