/*
 * Binds a SelectFoodCaloryDialog to its four calorie image buttons, its food icon and its food
 * text. Each button is stored in a dialog field and routed to one shared handler,
 * onClickCaloryButton. The clicked view is passed in as an ImageView, so the handler can tell the
 * buttons apart by that argument. unbind clears the fields and the listeners, and may run only
 * once.
 */
package com.web.halo.memo.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.web.halo.memo.R;

public class SelectFoodCaloryDialog_ViewBinding implements Unbinder {
  private SelectFoodCaloryDialog target;

  /**
   * The four button views are kept so that unbind can detach their click listeners.
   */
  private View caloryFullButtonView;
  private View caloryHalfButtonView;
  private View caloryLittleButtonView;
  private View caloryDelButtonView;

  public SelectFoodCaloryDialog_ViewBinding(SelectFoodCaloryDialog target) {
    // Uses the dialog window's decor view as the lookup root, so the dialog's content view must be
    // set first.
    this(target, target.getWindow().getDecorView());
  }

  public SelectFoodCaloryDialog_ViewBinding(final SelectFoodCaloryDialog target, View source) {
    this.target = target;

    View view;
    // Each button is looked up once and used both as a field and as a click source. The message
    // names both uses and is reported if the id is missing.
    view = Utils.findRequiredView(source, R.id.calory_full_button, "field 'caloryFullButton' and method 'onClickCaloryButton'");
    // castView throws if the found view is not an ImageView.
    target.caloryFullButton = Utils.castView(view, R.id.calory_full_button, "field 'caloryFullButton'", ImageView.class);
    caloryFullButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The debounced listener suppresses rapid repeat clicks. castParam passes the clicked
        // button to the shared handler as an ImageView, and that argument is how the handler knows
        // which button was pressed.
        target.onClickCaloryButton(Utils.<ImageView>castParam(p0, "doClick", 0, "onClickCaloryButton", 0, ImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.calory_half_button, "field 'caloryHalfButton' and method 'onClickCaloryButton'");
    target.caloryHalfButton = Utils.castView(view, R.id.calory_half_button, "field 'caloryHalfButton'", ImageView.class);
    caloryHalfButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCaloryButton(Utils.<ImageView>castParam(p0, "doClick", 0, "onClickCaloryButton", 0, ImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.calory_little_button, "field 'caloryLittleButton' and method 'onClickCaloryButton'");
    target.caloryLittleButton = Utils.castView(view, R.id.calory_little_button, "field 'caloryLittleButton'", ImageView.class);
    caloryLittleButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCaloryButton(Utils.<ImageView>castParam(p0, "doClick", 0, "onClickCaloryButton", 0, ImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.calory_del_button, "field 'caloryDelButton' and method 'onClickCaloryButton'");
    target.caloryDelButton = Utils.castView(view, R.id.calory_del_button, "field 'caloryDelButton'", ImageView.class);
    caloryDelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCaloryButton(Utils.<ImageView>castParam(p0, "doClick", 0, "onClickCaloryButton", 0, ImageView.class));
      }
    });
    // The icon and the text are display-only fields, so no click handling is attached to them.
    target.foodItemIcon = Utils.findRequiredViewAsType(source, R.id.food_item_icon, "field 'foodItemIcon'", ImageView.class);
    target.foodItemText = Utils.findRequiredViewAsType(source, R.id.food_item_text, "field 'foodItemText'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectFoodCaloryDialog target = this.target;
    // target is cleared on the first unbind, so a second call throws here instead of touching
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.caloryFullButton = null;
    target.caloryHalfButton = null;
    target.caloryLittleButton = null;
    target.caloryDelButton = null;
    target.foodItemIcon = null;
    target.foodItemText = null;

    // Removing the listeners drops the views' references to the dialog, which each anonymous
    // listener held through target.
    caloryFullButtonView.setOnClickListener(null);
    caloryFullButtonView = null;
    caloryHalfButtonView.setOnClickListener(null);
    caloryHalfButtonView = null;
    caloryLittleButtonView.setOnClickListener(null);
    caloryLittleButtonView = null;
    caloryDelButtonView.setOnClickListener(null);
    caloryDelButtonView = null;
  }
}
