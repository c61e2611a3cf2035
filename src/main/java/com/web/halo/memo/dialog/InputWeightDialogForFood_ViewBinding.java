package com.web.halo.memo.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.web.halo.memo.R;
import com.web.halo.memo.libs.Ex.TextViewEx;

public class InputWeightDialogForFood_ViewBinding implements Unbinder {
  private InputWeightDialogForFood target;

  private View view2;
  private View view3;
  private View view4;
  private View view5;
  private View view6;
  private View view7;
  private View view8;
  private View view9;
  private View view10;
  private View view11;
  private View view12;
  private View view13;
  private View view14;
  private View view15;

  public InputWeightDialogForFood_ViewBinding(InputWeightDialogForFood target) {
    this(target, target.getWindow().getDecorView());
  }

  public InputWeightDialogForFood_ViewBinding(InputWeightDialogForFood target, View source) {
    this.target = target;

    target.inputWeight = Utils.findRequiredViewAsType(source, R.id.input_weight_dialog_weight, "field 'inputWeight'", TextViewEx.class);
    View view;
    view = Utils.findRequiredView(source, R.id.input_weight_dialog_ok, "field 'okButton' and method 'clickOk'");
    target.okButton = Utils.castView(view, R.id.input_weight_dialog_ok, "field 'okButton'", ImageView.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOk(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.input_weight_dialog_cancel, "field 'cancelButton' and method 'clickCancel'");
    target.cancelButton = Utils.castView(view, R.id.input_weight_dialog_cancel, "field 'cancelButton'", ImageView.class);
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancel(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weight_key_0, "field 'key0' and method 'clickKey'");
    target.key0 = Utils.castView(view, R.id.weight_key_0, "field 'key0'", ImageView.class);
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickKey(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weight_key_1, "field 'key1' and method 'clickKey'");
    target.key1 = Utils.castView(view, R.id.weight_key_1, "field 'key1'", ImageView.class);
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickKey(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weight_key_2, "field 'key2' and method 'clickKey'");
    target.key2 = Utils.castView(view, R.id.weight_key_2, "field 'key2'", ImageView.class);
    view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickKey(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weight_key_3, "field 'key3' and method 'clickKey'");
    target.key3 = Utils.castView(view, R.id.weight_key_3, "field 'key3'", ImageView.class);
    view7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickKey(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weight_key_4, "field 'key4' and method 'clickKey'");
    target.key4 = Utils.castView(view, R.id.weight_key_4, "field 'key4'", ImageView.class);
    view8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickKey(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weight_key_5, "field 'key5' and method 'clickKey'");
    target.key5 = Utils.castView(view, R.id.weight_key_5, "field 'key5'", ImageView.class);
    view9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickKey(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weight_key_6, "field 'key6' and method 'clickKey'");
    target.key6 = Utils.castView(view, R.id.weight_key_6, "field 'key6'", ImageView.class);
    view10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickKey(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weight_key_7, "field 'key7' and method 'clickKey'");
    target.key7 = Utils.castView(view, R.id.weight_key_7, "field 'key7'", ImageView.class);
    view11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickKey(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weight_key_8, "field 'key8' and method 'clickKey'");
    target.key8 = Utils.castView(view, R.id.weight_key_8, "field 'key8'", ImageView.class);
    view12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickKey(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weight_key_9, "field 'key9' and method 'clickKey'");
    target.key9 = Utils.castView(view, R.id.weight_key_9, "field 'key9'", ImageView.class);
    view13 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickKey(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weight_key_dot, "field 'keyDot' and method 'clickKey'");
    target.keyDot = Utils.castView(view, R.id.weight_key_dot, "field 'keyDot'", ImageView.class);
    view14 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickKey(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weight_key_clear, "field 'keyClear' and method 'clickKey'");
    target.keyClear = Utils.castView(view, R.id.weight_key_clear, "field 'keyClear'", ImageView.class);
    view15 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickKey(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InputWeightDialogForFood target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;
    view7.setOnClickListener(null);
    view7 = null;
    view8.setOnClickListener(null);
    view8 = null;
    view9.setOnClickListener(null);
    view9 = null;
    view10.setOnClickListener(null);
    view10 = null;
    view11.setOnClickListener(null);
    view11 = null;
    view12.setOnClickListener(null);
    view12 = null;
    view13.setOnClickListener(null);
    view13 = null;
    view14.setOnClickListener(null);
    view14 = null;
    view15.setOnClickListener(null);
    view15 = null;
  }
}
