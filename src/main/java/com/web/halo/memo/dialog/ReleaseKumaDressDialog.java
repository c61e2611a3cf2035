/*
 * Shows a full-screen dialog announcing a newly released Kuma outfit. The constructor inflates the
 * layout, stretches it to the inherited displayRect and binds dressView. show() then picks the
 * outfit image for the current release id, sends a screen-tracking event through the application
 * and displays the dialog. Both buttons cancel and call onClosedDialog, but only the tap button
 * sets statusOk to true first.
 */
package com.web.halo.memo.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.web.halo.memo.ApplicationEx;
import com.web.halo.memo.R;

public class ReleaseKumaDressDialog extends BaseDialog {

    @BindView(R.id.dress_view)
    ImageView dressView;

    public ReleaseKumaDressDialog(Context context) {

        super(context);

        // コンテキストを渡し、LayoutInflaterを取得
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // レイアウトXMLを元にビューを生成
        View view = inflater.inflate(R.layout.dialog_get_new_dress, null);
        // The minimum size comes from displayRect so the inflated view covers that whole area
        // instead of wrapping its content.
        int width = displayRect.width();
        int height = displayRect.height();
        view.setMinimumWidth(width);
        view.setMinimumHeight(height);

        // ダイアログにビューを追加
        setContentView(view);

        // dressView is null until this binding runs, and show() dereferences it.
        ButterKnife.bind(this, view);
    }

    @Override
    public void show() {
        // Returning early when already visible keeps a second show() from sending another tracker
        // event.
        if (isShowing()) {
            return;
        }

        dressView.setImageResource(getResourceId());
        // Casting context to Activity requires the dialog to be built with an Activity; any other
        // Context throws ClassCastException here.
        ApplicationEx application = ((ApplicationEx) (((Activity) context).getApplication()));
        application.sendScreenTracker("新しい洋服ゲットダイアログ");

        super.show();
    }

    protected int getResourceId()
    {
        // Stays 0 when the release id matches none of the five cases.
        int resourceId = 0;
        switch (ApplicationEx.KumaDressCondition.getReleaseId()) {
            case ApplicationEx.KumaDressCondition.usagiId: {
                resourceId = R.drawable.re_top_kuma_02_02_1;
                break;
            }
            case ApplicationEx.KumaDressCondition.appleId: {
                resourceId = R.drawable.re_top_kuma_03_02_1;
                break;
            }
            case ApplicationEx.KumaDressCondition.beeId: {
                resourceId = R.drawable.re_top_kuma_07_02_1;
                break;
            }
            case ApplicationEx.KumaDressCondition.supermanId: {
                resourceId = R.drawable.re_top_kuma_08_02_1;
                break;
            }
            case ApplicationEx.KumaDressCondition.wizardId: {
                resourceId = R.drawable.re_top_kuma_11_02_1;
                break;
            }
        }
        return resourceId;
    }


    @OnClick(R.id.close_btn)
    void onClickCloseButton() {
        cancel();
        onClosedDialog();
    }

    @OnClick(R.id.this_tap_btn)
    void onClickThisTapButton() {
        cancel();
        statusOk = true;
        onClosedDialog();
    }
}
