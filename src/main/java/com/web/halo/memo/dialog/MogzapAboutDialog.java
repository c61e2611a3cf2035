/*
 * Shows an about dialog sized to the inherited displayRect and closes it when the user taps either
 * the container or the close icon; both listeners cancel the dialog, then call onClosedDialog.
 */
package com.web.halo.memo.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.web.halo.memo.R;

public class MogzapAboutDialog extends BaseDialog{

  public MogzapAboutDialog(Context context) {
    super(context);

    View contentView = ((LayoutInflater)context.getSystemService
        (Context.LAYOUT_INFLATER_SERVICE))
        .inflate(R.layout.dialog_mogzap_about, null);

    int w = displayRect.width();
    int h = displayRect.height();
    // The minimum sizes make the content at least as large as displayRect, so the container fills
    // that area and a tap anywhere on it closes the dialog.
    contentView.setMinimumWidth(w);
    contentView.setMinimumHeight(h);
    setContentView(contentView);

    // イベント登録
    RelativeLayout container
        = (RelativeLayout) contentView.findViewById(R.id.container);
    container.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        MogzapAboutDialog.this.cancel();
        // Runs only after cancel() has returned.
        onClosedDialog();
      }
    });

    ImageView closeButton = (ImageView) contentView.findViewById(R.id.dialog_close_button);
    closeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        MogzapAboutDialog.this.cancel();
        onClosedDialog();
      }
    });

  }
}
