/*
 * Builds the full-screen finish dialog from dialog_mogzap_finished and wires its close and retry
 * buttons. Both buttons cancel the dialog and then call onClosedDialog(). Only the retry button
 * first sets the public again flag, so code that runs on close can read again to tell the two
 * exits apart.
 */
package com.web.halo.memo.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;

import com.web.halo.memo.R;

public class MogzapFinishedDialog extends BaseDialog {

    /**
     * 閉じるボタン.
     */
    public ImageView cancelButton;

    /**
     * もう一度ボタン.
     */
    public ImageView againButton;

    /**
     * もう一度ボタン押下フラグ.
     */
    public boolean again = false;

    public NumberPicker dayLimit;


    /**
     * コンストラクタ.
     * @param context コンテキスト
     */
    public MogzapFinishedDialog(final Context context) {
        super(context);

        /*
         * ダイアログ作成
         */
        LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.dialog_mogzap_finished, null, false);
        // The minimum size is taken from the base class's displayRect, so the view fills that area
        // even though it was inflated without a parent.
        int width = displayRect.width();
        int height = displayRect.height();
        view.setMinimumWidth(width);
        view.setMinimumHeight(height);
        setContentView(view);


        /*
         * ダイアログ用UI初期化
         */
        // 閉じるボタン処理
        cancelButton = (ImageView)view.findViewById(R.id.dialog_close_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                cancel();
                onClosedDialog();
            }
        });

        // もう一度ボタン処理
        againButton = (ImageView)view.findViewById(R.id.mogzap_again_button);
        againButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The flag is set before cancel() and onClosedDialog(), so it already reads true
                // when the close handling runs.
                again = true;
                cancel();
                onClosedDialog();
            }
        });
    }
}
