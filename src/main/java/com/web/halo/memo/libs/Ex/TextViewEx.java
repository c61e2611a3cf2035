package com.web.halo.memo.libs.Ex;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatTextView;

import com.web.halo.memo.libs.Utils;

/**
 * アプリ共通フォント (Utils.COMMON_FONT) で表示する TextView
 */
public class TextViewEx extends AppCompatTextView {

    private static final String TAG = TextViewEx.class.getSimpleName();

    /** 読み込んだフォント (一度だけ読み込む) */
    private static Typeface commonTypeface;
    /** フォントの読み込みに失敗した */
    private static boolean fontUnavailable = false;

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
        Typeface typeface = getCommonTypeface(context);
        if (typeface != null) {
            Typeface current = getTypeface();
            setTypeface(typeface, current != null ? current.getStyle() : Typeface.NORMAL);
        }
    }

    /**
     * 共通フォントを返します。アセットが無い場合は null (標準フォントのまま)。
     */
    private static synchronized Typeface getCommonTypeface(Context context) {
        if (commonTypeface == null && !fontUnavailable) {
            try {
                commonTypeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), Utils.COMMON_FONT);
            } catch (RuntimeException e) {
                fontUnavailable = true;
                Log.w(TAG, "font not found: " + Utils.COMMON_FONT, e);
            }
        }
        return commonTypeface;
    }
}
