/*
 * Full-screen dialog for choosing how many days a MOGZAP run lasts, 1 to 30 with 7 preselected.
 * Both buttons close it through cancel() and onClosedDialog. The public cancel field tells the
 * listener whether the start button was the one used.
 */
package com.web.halo.memo.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;

import com.web.halo.memo.R;

public class MogzapStartDialog extends BaseDialog {

    /**
     * 閉じるボタン.
     */
    public ImageView cancelButton;

    /**
     * スタートボタン.
     */
    public ImageView startButton;

    /**
     * キャンセルフラグ（スタートボタン以外で閉じたら true）.
     */
    public boolean cancel = true;

    /**
     * 挑戦する日数.
     */
    public NumberPicker dayLimit;


    /**
     * コンストラクタ.
     * @param context コンテキスト
     */
    public MogzapStartDialog(final Context context) {
        super(context);

        /*
         * ダイアログ作成
         */
        LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.dialog_mogzap_start, null, false);
        int width = displayRect.width();
        int height = displayRect.height();
        // Minimum size from displayRect makes the view fill the screen.
        view.setMinimumWidth(width);
        view.setMinimumHeight(height);
        setContentView(view);


        /*
         * ダイアログ用UI初期化
         */
        // 日数（1〜30日、初期値7日）
        dayLimit = (NumberPicker)view.findViewById(R.id.mogzap_start_day_limit);
        dayLimit.setMinValue(1);
        dayLimit.setMaxValue(30);
        // The initial value must be set after the range; otherwise NumberPicker would clamp it to
        // the default range.
        dayLimit.setValue(7);

        // 閉じるボタン処理
        cancelButton = (ImageView)view.findViewById(R.id.dialog_close_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The cancel field stays true on this path.
                cancel();
                onClosedDialog();
            }
        });

        // スタートボタン処理
        startButton = (ImageView)view.findViewById(R.id.mogzap_start_go_button);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Set before onClosedDialog so the listener reads false; the cancel() call below
                // is the dialog method, not the field.
                cancel = false;
                cancel();
                onClosedDialog();
            }
        });
    }
}
