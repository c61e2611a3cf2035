/*
 * Shows the rules screen from dialog_mogzap_rule at the size held in the base class's displayRect.
 * Tapping the container view or the close button closes the dialog the same way: cancel() first,
 * then onClosedDialog().
 */
package com.web.halo.memo.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.web.halo.memo.R;

public class MogzapRuleDialog extends BaseDialog {

    public MogzapRuleDialog(final Context context) {
        super(context);

        /*
         * ダイアログ作成
         */
        LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout must contain the ids container and dialog_close_button, because both lookups
        // below are used without a null check.
        View view = layoutInflater.inflate(R.layout.dialog_mogzap_rule, null);
        int width = displayRect.width();
        int height = displayRect.height();
        view.setMinimumWidth(width);
        view.setMinimumHeight(height);
        setContentView(view);


        /*
         * ダイアログ用UI初期化
         */

        RelativeLayout container = (RelativeLayout) view.findViewById(R.id.container);
        // Any tap on the container closes the dialog, so the reader can dismiss the rules without
        // reaching the small close button.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
                onClosedDialog();
            }
        });


        // 閉じるボタン処理
        ImageView cancelButton = (ImageView)view.findViewById(R.id.dialog_close_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                cancel();
                onClosedDialog();
            }
        });
    }
}
