/*
 * A TextView that always shows the app's common font from assets at Utils.COMMON_FONT, keeping the
 * bold or italic style set on it. Every constructor calls init, which skips the font in layout
 * edit mode, and the font is loaded once per process through a synchronized static cache.
 */
package com.web.halo.memo.libs.Ex;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.web.halo.memo.libs.Utils;

/**
 * アプリ共通フォント (Utils.COMMON_FONT) で表示する TextView
 */
public class TextViewEx extends AppCompatTextView {

    /** 読み込んだフォント (一度だけ読み込む) */
    private static Typeface commonTypeface;

    public TextViewEx(Context context) {
        super(context);
        init(context);
    }

    public TextViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TextViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        if (isInEditMode()) {
            return;
        }
        Typeface current = getTypeface();
        // Passes the existing style so a bold or italic attribute from the layout survives the
        // font swap; with no typeface the style is normal.
        setTypeface(getCommonTypeface(context), current != null ? current.getStyle() : Typeface.NORMAL);
    }

    /**
     * 共通フォントを返します。
     */
    private static synchronized Typeface getCommonTypeface(Context context) {
        if (commonTypeface == null) {
            // Uses the application context's assets, so the cached font holds no reference to an
            // Activity.
            commonTypeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), Utils.COMMON_FONT);
        }
        return commonTypeface;
    }
}
