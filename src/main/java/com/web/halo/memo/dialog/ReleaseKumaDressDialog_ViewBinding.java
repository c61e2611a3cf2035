/*
 * Connects a ReleaseKumaDressDialog to its layout. The constructor looks up the dress image and
 * two buttons under a source view and stores the image in the dialog. It sends each button's
 * clicks to a dialog method through a debounced listener. unbind undoes this and works only once
 * per binding.
 */
package com.web.halo.memo.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.web.halo.memo.R;

public class ReleaseKumaDressDialog_ViewBinding implements Unbinder {
  private ReleaseKumaDressDialog target;

  /**
   * The button views are kept so that unbind can remove their click listeners later.
   */
  private View closeBtnView;
  private View thisTapBtnView;

  public ReleaseKumaDressDialog_ViewBinding(ReleaseKumaDressDialog target) {
    // Looks views up under the dialog window's decor view, so the dialog's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public ReleaseKumaDressDialog_ViewBinding(final ReleaseKumaDressDialog target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted description if the view is missing or is not an ImageView.
    target.dressView = Utils.findRequiredViewAsType(source, R.id.dress_view, "field 'dressView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.close_btn, "method 'onClickCloseButton'");
    closeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCloseButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.this_tap_btn, "method 'onClickThisTapButton'");
    thisTapBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickThisTapButton();
      }
    });
  }

  @Override
  public void unbind() {
    ReleaseKumaDressDialog target = this.target;
    // The first unbind clears target, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dressView = null;

    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
    thisTapBtnView.setOnClickListener(null);
    thisTapBtnView = null;
  }
}
