/*
 * Binds KumaInfoDialog's two image views by id and routes taps on the info image to onClickDialog.
 * The option button is bound without a listener because the dialog assigns its handler in show.
 * unbind clears both fields and the image's listener, and throws if it is called a second time.
 */
package com.web.halo.memo.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.web.halo.memo.R;

public class KumaInfoDialog_ViewBinding implements Unbinder {
  private KumaInfoDialog target;

  private View infoKumaView;

  public KumaInfoDialog_ViewBinding(KumaInfoDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public KumaInfoDialog_ViewBinding(KumaInfoDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.info_kuma, "field 'infoKuma' and method 'onClickDialog'");
    target.infoKuma = Utils.castView(view, R.id.info_kuma, "field 'infoKuma'", ImageView.class);
    infoKumaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDialog();
      }
    });
    // Only a typed lookup is needed here, since no listener is attached and so none has to be
    // removed in unbind.
    target.optionButton = Utils.findRequiredViewAsType(source, R.id.option_button, "field 'optionButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    KumaInfoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the rest of the clean-up makes a repeated unbind throw.
    this.target = null;

    target.infoKuma = null;
    target.optionButton = null;

    infoKumaView.setOnClickListener(null);
    infoKumaView = null;
  }
}
