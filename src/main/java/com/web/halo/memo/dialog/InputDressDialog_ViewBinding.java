/*
 * Binds the dress-input dialog's table and cancel image button to its fields, and sends debounced
 * cancel clicks to onClickCancel. unbind must be called at most once: a second call throws
 * IllegalStateException.
 */
package com.web.halo.memo.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.web.halo.memo.R;

public class InputDressDialog_ViewBinding implements Unbinder {
  private InputDressDialog target;

  private View cancelButtonView;

  public InputDressDialog_ViewBinding(InputDressDialog target) {
    // Searches the whole window decor view, so the layout must already be set or the lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  public InputDressDialog_ViewBinding(final InputDressDialog target, View source) {
    this.target = target;

    View view;
    // The table gets no listener, so unbind only has to null its field.
    target.dressTable = Utils.findRequiredViewAsType(source, R.id.dress_table, "field 'dressTable'", TableLayout.class);
    view = Utils.findRequiredView(source, R.id.cancel_button, "field 'cancelButton' and method 'onClickCancel'");
    target.cancelButton = Utils.castView(view, R.id.cancel_button, "field 'cancelButton'", ImageView.class);
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickCancel();
      }
    });
  }

  @Override
  public void unbind() {
    InputDressDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field resets makes any repeated unbind fail the guard above.
    this.target = null;

    target.dressTable = null;
    target.cancelButton = null;

    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
