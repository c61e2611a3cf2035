/*
 * Full-screen number pad that edits the text in inputWeight, starting from a given value. Callers
 * read the text after closing and check statusOk. Each key rebuilds the whole text, and any result
 * longer than maxLength is dropped, leaving the display unchanged. setMaxLength switches to whole
 * numbers by hiding the dot key.
 */
package com.web.halo.memo.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.web.halo.memo.R;
import com.web.halo.memo.libs.Ex.TextViewEx;

import java.util.Arrays;

/**
 * 体重（身長）入力ダイアログ
 * テンキーで input_weight_dialog_weight の文字を編集する。値は呼び出し側が閉じた後に読む。
 */
public class InputWeightDialog extends BaseDialog {

    @BindView(R.id.input_weight_dialog_weight)
    TextViewEx inputWeight;
    @BindView(R.id.input_weight_dialog_ok)
    ImageView okButton;
    @BindView(R.id.input_weight_dialog_cancel)
    ImageView cancelButton;
    @BindView(R.id.weight_key_0)
    ImageView key0;
    @BindView(R.id.weight_key_1)
    ImageView key1;
    @BindView(R.id.weight_key_2)
    ImageView key2;
    @BindView(R.id.weight_key_3)
    ImageView key3;
    @BindView(R.id.weight_key_4)
    ImageView key4;
    @BindView(R.id.weight_key_5)
    ImageView key5;
    @BindView(R.id.weight_key_6)
    ImageView key6;
    @BindView(R.id.weight_key_7)
    ImageView key7;
    @BindView(R.id.weight_key_8)
    ImageView key8;
    @BindView(R.id.weight_key_9)
    ImageView key9;
    @BindView(R.id.weight_key_dot)
    ImageView keyDot;
    @BindView(R.id.weight_key_clear)
    ImageView keyClear;

    // 最大文字数（体重は「123.4」まで）
    private int maxLength = 5;
    // 小数点を入力できるか
    private boolean useDot = true;
    // 最初のキーで初期値を置き換える
    private boolean firstKey = true;

    /**
     * @param textView 現在の値が入っているテキスト（初期値に使う）
     * @param context  コンテキスト
     * @param flag     呼び出し元はすべて false（使っていない）
     */
    public InputWeightDialog(TextView textView, Context context, boolean flag) {
        this(textView.getText(), context);
    }

    protected InputWeightDialog(CharSequence text, Context context) {
        super(context);

        // コンテキストを渡し、LayoutInflaterを取得
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // レイアウトXMLを元にビューを生成
        View view = inflater.inflate(R.layout.dialog_input_weight, null);
        int width = displayRect.width();
        int height = displayRect.height();
        view.setMinimumWidth(width);
        view.setMinimumHeight(height);

        // ダイアログにビューを追加
        setContentView(view);

        ButterKnife.bind(this, view);

        inputWeight.setText(text);
    }

    /**
     * 整数入力（身長など）にして最大桁数を設定する。小数点は使えなくなる。
     */
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        useDot = false;
        // INVISIBLE rather than GONE keeps the key's space, so the pad layout does not shift.
        keyDot.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.input_weight_dialog_ok)
    void clickOk(View v) {
        cancel();
        // Set before onClosedDialog so the listener sees OK; the cancel button leaves it false.
        statusOk = true;
        onClosedDialog();
    }

    @OnClick(R.id.input_weight_dialog_cancel)
    void clickCancel(View v) {
        cancel();
        onClosedDialog();
    }

    @OnClick({R.id.weight_key_0, R.id.weight_key_1, R.id.weight_key_2, R.id.weight_key_3, R.id.weight_key_4,
            R.id.weight_key_5, R.id.weight_key_6, R.id.weight_key_7, R.id.weight_key_8, R.id.weight_key_9,
            R.id.weight_key_dot, R.id.weight_key_clear})
    void clickKey(View v) {
        // The first key starts from an empty string, so with "60.5" shown, pressing 7 gives "7",
        // not "60.57".
        String text = firstKey ? "" : inputWeight.getText().toString();

        if (v == keyClear) {
            text = "";
        } else if (v == keyDot) {
            // 整数入力か、小数点が入力済みなら無視
            if (!useDot || text.contains(".")) {
                return;
            }
            // A leading dot becomes "0.". On the first key the old value is ignored, so a dot is
            // allowed even if the old value already has one.
            text = (text.isEmpty() ? "0" : text) + ".";
        } else {
            // indexOf gives the key's position, which is its digit: key3 appends 3.
            text += Arrays.asList(key0, key1, key2, key3, key4, key5, key6, key7, key8, key9).indexOf(v);
        }

        // Checked after building: with maxLength 5, "123.4" plus 5 is six characters and is
        // ignored, and firstKey stays unchanged.
        if (text.length() > maxLength) {
            return;
        }
        // Only a key that changes the display ends the first-key replacement; clear also ends it.
        firstKey = false;
        inputWeight.setText(text);
    }
}
