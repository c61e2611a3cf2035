/*
 * Binds an InputWeightDialog to the same layout ids the food variant uses: a weight display, OK
 * and cancel buttons, digit keys 0 to 9, a dot key and a clear key. Each view is looked up, cast
 * and written into the dialog's field. Each button also gets a listener that forwards clicks to
 * clickOk, clickCancel or the shared clickKey. unbind reverses this by nulling the dialog's fields
 * and detaching every listener, and it is allowed only once.
 */
package com.web.halo.memo.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.web.halo.memo.R;
import com.web.halo.memo.libs.Ex.TextViewEx;

public class InputWeightDialog_ViewBinding implements Unbinder {
  /**
   * This is set in the constructor and becomes null in unbind; that null is how a repeated unbind
   * is caught.
   */
  private InputWeightDialog target;

  /**
   * These references let unbind detach listeners after the dialog's fields have already been
   * cleared.
   */
  private View okButtonView;
  private View cancelButtonView;
  private View key0View;
  private View key1View;
  private View key2View;
  private View key3View;
  private View key4View;
  private View key5View;
  private View key6View;
  private View key7View;
  private View key8View;
  private View key9View;
  private View keyDotView;
  private View keyClearView;

  /**
   * Uses the decor view of the dialog's window as the search root, so the layout must be in place
   * before this binding is created.
   */
  public InputWeightDialog_ViewBinding(InputWeightDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any id that is missing, or any view of the wrong type, makes the library throw right away, and
   * the quoted description identifies which field or method was involved.
   */
  public InputWeightDialog_ViewBinding(InputWeightDialog target, View source) {
    this.target = target;

    // This display is only looked up and typed, not given a listener, so it has no saved view for
    // unbind.
    target.inputWeight = Utils.findRequiredViewAsType(source, R.id.input_weight_dialog_weight, "field 'inputWeight'", TextViewEx.class);
    // The same local holds each clickable view in turn while it is cast, remembered and given a
    // listener.
    View view;
    view = Utils.findRequiredView(source, R.id.input_weight_dialog_ok, "field 'okButton' and method 'clickOk'");
    target.okButton = Utils.castView(view, R.id.input_weight_dialog_ok, "field 'okButton'", ImageView.class);
    okButtonView = view;
    // Debouncing means a repeated tap that lands before the listener re-enables itself on the main
    // thread is ignored, so clickOk is not run twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOk(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.input_weight_dialog_cancel, "field 'cancelButton' and method 'clickCancel'");
    target.cancelButton = Utils.castView(view, R.id.input_weight_dialog_cancel, "field 'cancelButton'", ImageView.class);
    cancelButtonView = view;
    // Cancel is routed separately to clickCancel, not through clickKey.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancel(p0);
      }
    });
    // From here on, every key, including dot and clear, calls clickKey with the tapped view. The
    // dialog picks the action from that view, so a new key needs a block here, a field on the
    // dialog and matching lines in unbind.
    view = Utils.findRequiredView(source, R.id.weight_key_0, "field 'key0' and method 'clickKey'");
    target.key0 = Utils.castView(view, R.id.weight_key_0, "field 'key0'", ImageView.class);
    key0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickKey(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weight_key_1, "field 'key1' and method 'clickKey'");
    target.key1 = Utils.castView(view, R.id.weight_key_1, "field 'key1'", ImageView.class);
    key1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickKey(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weight_key_2, "field 'key2' and method 'clickKey'");
    target.key2 = Utils.castView(view, R.id.weight_key_2, "field 'key2'", ImageView.class);
    key2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickKey(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weight_key_3, "field 'key3' and method 'clickKey'");
    target.key3 = Utils.castView(view, R.id.weight_key_3, "field 'key3'", ImageView.class);
    key3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickKey(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weight_key_4, "field 'key4' and method 'clickKey'");
    target.key4 = Utils.castView(view, R.id.weight_key_4, "field 'key4'", ImageView.class);
    key4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickKey(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weight_key_5, "field 'key5' and method 'clickKey'");
    target.key5 = Utils.castView(view, R.id.weight_key_5, "field 'key5'", ImageView.class);
    key5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickKey(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weight_key_6, "field 'key6' and method 'clickKey'");
    target.key6 = Utils.castView(view, R.id.weight_key_6, "field 'key6'", ImageView.class);
    key6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickKey(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weight_key_7, "field 'key7' and method 'clickKey'");
    target.key7 = Utils.castView(view, R.id.weight_key_7, "field 'key7'", ImageView.class);
    key7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickKey(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weight_key_8, "field 'key8' and method 'clickKey'");
    target.key8 = Utils.castView(view, R.id.weight_key_8, "field 'key8'", ImageView.class);
    key8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickKey(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weight_key_9, "field 'key9' and method 'clickKey'");
    target.key9 = Utils.castView(view, R.id.weight_key_9, "field 'key9'", ImageView.class);
    key9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickKey(p0);
      }
    });
    // The dot key joins the digits in clickKey, so any check on the decimal point lives in that
    // method.
    view = Utils.findRequiredView(source, R.id.weight_key_dot, "field 'keyDot' and method 'clickKey'");
    target.keyDot = Utils.castView(view, R.id.weight_key_dot, "field 'keyDot'", ImageView.class);
    keyDotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickKey(p0);
      }
    });
    // The clear key is the last of the twelve keys routed to clickKey.
    view = Utils.findRequiredView(source, R.id.weight_key_clear, "field 'keyClear' and method 'clickKey'");
    target.keyClear = Utils.castView(view, R.id.weight_key_clear, "field 'keyClear'", ImageView.class);
    keyClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickKey(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the target first and nulls the field at once, so calling unbind twice throws rather
    // than repeating the clean-up.
    InputWeightDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With these fields cleared, the dialog no longer holds its views once it is unbound.
    target.inputWeight = null;
    target.okButton = null;
    target.cancelButton = null;
    target.key0 = null;
    target.key1 = null;
    target.key2 = null;
    target.key3 = null;
    target.key4 = null;
    target.key5 = null;
    target.key6 = null;
    target.key7 = null;
    target.key8 = null;
    target.key9 = null;
    target.keyDot = null;
    target.keyClear = null;

    // Removing each listener breaks the reference from the view back to the binding and the
    // dialog. Each saved view is nulled right after its listener is detached.
    okButtonView.setOnClickListener(null);
    okButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    key0View.setOnClickListener(null);
    key0View = null;
    key1View.setOnClickListener(null);
    key1View = null;
    key2View.setOnClickListener(null);
    key2View = null;
    key3View.setOnClickListener(null);
    key3View = null;
    key4View.setOnClickListener(null);
    key4View = null;
    key5View.setOnClickListener(null);
    key5View = null;
    key6View.setOnClickListener(null);
    key6View = null;
    key7View.setOnClickListener(null);
    key7View = null;
    key8View.setOnClickListener(null);
    key8View = null;
    key9View.setOnClickListener(null);
    key9View = null;
    keyDotView.setOnClickListener(null);
    keyDotView = null;
    keyClearView.setOnClickListener(null);
    keyClearView = null;
  }
}
