/*
 * Finds the dialog's four category image buttons, its food list and its cancel button in a view
 * tree, stores them in the dialog's fields, and routes their clicks to the dialog's handlers
 * through debounced listeners. The one-argument constructor searches the dialog window's decor
 * view. unbind clears the dialog's fields and detaches every listener, and it may run only once.
 */
package com.web.halo.memo.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.web.halo.memo.R;

public class FoodLibraryDialog_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, which uses null to mark the bindings as cleared.
   */
  private FoodLibraryDialog target;

  private View washokuButtonView;

  private View yoshokuButtonView;

  private View tyukaButtonView;

  private View etcButtonView;

  /**
   * The dialog has no field for the cancel button, so this is the only reference unbind can use to
   * detach its listener.
   */
  private View cancelButtonView;

  public FoodLibraryDialog_ViewBinding(FoodLibraryDialog target) {
    // The lookups throw if an id is missing, so the dialog's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public FoodLibraryDialog_ViewBinding(final FoodLibraryDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dlg_washoku_button, "field 'washokuButton' and method 'onClickCategoryButton'");
    target.washokuButton = Utils.castView(view, R.id.dlg_washoku_button, "field 'washokuButton'", ImageView.class);
    washokuButtonView = view;
    // The debouncing listener ignores a second rapid click, so one tap cannot start the handler
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All four category buttons share this handler, and the dialog tells them apart by the
        // clicked view passed in.
        target.onClickCategoryButton(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dlg_yoshoku_button, "field 'yoshokuButton' and method 'onClickCategoryButton'");
    target.yoshokuButton = Utils.castView(view, R.id.dlg_yoshoku_button, "field 'yoshokuButton'", ImageView.class);
    yoshokuButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickCategoryButton(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dlg_tyuka_button, "field 'tyukaButton' and method 'onClickCategoryButton'");
    target.tyukaButton = Utils.castView(view, R.id.dlg_tyuka_button, "field 'tyukaButton'", ImageView.class);
    tyukaButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickCategoryButton(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dlg_etc_button, "field 'etcButton' and method 'onClickCategoryButton'");
    target.etcButton = Utils.castView(view, R.id.dlg_etc_button, "field 'etcButton'", ImageView.class);
    etcButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickCategoryButton(clicked);
      }
    });
    // The list is only stored on the dialog and gets no listener here.
    target.foodList = Utils.findRequiredViewAsType(source, R.id.food_list, "field 'foodList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.cancel_button, "method 'onClickCancelButton'");
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickCancelButton();
      }
    });
  }

  @Override
  public void unbind() {
    FoodLibraryDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call fail the check above, even if the cleanup below
    // throws.
    this.target = null;

    target.washokuButton = null;
    target.yoshokuButton = null;
    target.tyukaButton = null;
    target.etcButton = null;
    target.foodList = null;

    // Removing the listeners stops the views from calling into a dialog whose fields are now null.
    washokuButtonView.setOnClickListener(null);
    washokuButtonView = null;
    yoshokuButtonView.setOnClickListener(null);
    yoshokuButtonView = null;
    tyukaButtonView.setOnClickListener(null);
    tyukaButtonView = null;
    etcButtonView.setOnClickListener(null);
    etcButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
