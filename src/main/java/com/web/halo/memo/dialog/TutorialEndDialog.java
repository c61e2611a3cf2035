/*
 * A full-screen dialog that ends the tutorial. A tap anywhere on its root view dismisses it and
 * then calls onClosedDialog.
 */
package com.web.halo.memo.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.web.halo.memo.R;

public class TutorialEndDialog extends BaseDialog implements View.OnClickListener {

    public TutorialEndDialog(Context context) {

        super(context);

        // コンテキストを渡し、LayoutInflaterを取得
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // レイアウトXMLを元にビューを生成
        View view = inflater.inflate(R.layout.dialog_tutorial_end , null);
        int width = displayRect.width();
        int height = displayRect.height();
        view.setMinimumWidth(width);
        view.setMinimumHeight(height);

        // The listener covers the whole root view, so a tap anywhere closes the dialog.
        view.setOnClickListener(this);

        // ダイアログにビューを追加
        setContentView(view);
    }

    @Override
    public void close() {
        // close only dismisses; onClick calls onClosedDialog itself right after.
        dismiss();
    }

    @Override
    public void onClick(View v) {
        close();
        onClosedDialog();
    }
}
