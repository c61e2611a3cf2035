package com.web.halo.memo.fragment;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.web.halo.memo.R;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  private View view7f0c0055;

  private View view7f0c00a3;

  private View view7f0c00b2;

  private View view7f0c00a7;

  private View view7f0c00a8;

  private View view7f0c00ae;

  private View view7f0c00ad;

  private View view7f0c00aa;

  private View view7f0c00af;

  private View view7f0c00a6;

  private View view7f0c00ac;

  private View view7f0c00b3;

  private View view7f0c00ab;

  private View view7f0c00b0;

  private View view7f0c00b1;

  private View view7f0c00a5;

  private View view7f0c00a4;

  private View view7f0c00a9;

  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.go_to_top, "field 'gotoTop' and method 'gotoTop'");
    target.gotoTop = Utils.castView(view, R.id.go_to_top, "field 'gotoTop'", ImageView.class);
    view7f0c0055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.gotoTop(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_purpose_year, "field 'purposeYear' and method 'onClickPurposeDate'");
    target.purposeYear = Utils.castView(view, R.id.setting_purpose_year, "field 'purposeYear'", TextView.class);
    view7f0c00a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickPurposeDate(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_purpose_month, "field 'purposeMonth' and method 'onClickPurposeDate'");
    target.purposeMonth = Utils.castView(view, R.id.setting_purpose_month, "field 'purposeMonth'", TextView.class);
    view7f0c00b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickPurposeDate(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_purpose_day_of_month, "field 'purposeDayOfMonth' and method 'onClickPurposeDate'");
    target.purposeDayOfMonth = Utils.castView(view, R.id.setting_purpose_day_of_month, "field 'purposeDayOfMonth'", TextView.class);
    view7f0c00a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickPurposeDate(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_purpose_weight, "field 'purposeWeight' and method 'onClickPurposeWeight'");
    target.purposeWeight = Utils.castView(view, R.id.setting_purpose_weight, "field 'purposeWeight'", TextView.class);
    view7f0c00a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickPurposeWeight(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_purpose, "field 'purpose' and method 'onChangedPurpose'");
    target.purpose = Utils.castView(view, R.id.setting_purpose, "field 'purpose'", EditText.class);
    view7f0c00ae = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        return target.onChangedPurpose(Utils.castParam(textView, "onEditorAction", 0, "onChangedPurpose", 0, EditText.class), actionId, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_current_height, "field 'currentHeight' and method 'onClickCurrentHeight'");
    target.currentHeight = Utils.castView(view, R.id.setting_current_height, "field 'currentHeight'", TextView.class);
    view7f0c00ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickCurrentHeight(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_current_weight, "field 'currentWeight' and method 'onClickCurrentWeight'");
    target.currentWeight = Utils.castView(view, R.id.setting_current_weight, "field 'currentWeight'", TextView.class);
    view7f0c00aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickCurrentWeight(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_gender, "field 'gender' and method 'onClickSettingGender'");
    target.gender = Utils.castView(view, R.id.setting_gender, "field 'gender'", TextView.class);
    view7f0c00af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickSettingGender(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_ages, "field 'ages' and method 'onClickSettingAges'");
    target.ages = Utils.castView(view, R.id.setting_ages, "field 'ages'", TextView.class);
    view7f0c00a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickSettingAges(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_notification, "field 'notification' and method 'onClickSettingNotification'");
    target.notification = view;
    view7f0c00ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickSettingNotification(clicked);
      }
    });
    target.notificationTime = Utils.findRequiredViewAsType(source, R.id.notification_time, "field 'notificationTime'", TextView.class);
    target.passcodeLockStatus = Utils.findRequiredViewAsType(source, R.id.passcode_lock_status, "field 'passcodeLockStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share_purpose_button, "method 'onClickSharePurpose'");
    view7f0c00b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickSharePurpose(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_app, "method 'onClickShareApp'");
    view7f0c00ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickShareApp(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.kiyaku, "method 'onClickKiyaku'");
    view7f0c00b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickKiyaku(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.introduction_company, "method 'onClickIntro'");
    view7f0c00b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickIntro(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.faq, "method 'onClickFaq'");
    view7f0c00a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickFaq(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact, "method 'onClickContact'");
    view7f0c00a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickContact(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.passcode_lock, "method 'clickPassCodeLock'");
    view7f0c00a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickPassCodeLock();
      }
    });
  }

  @Override
  public void unbind() {
    SettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gotoTop = null;
    target.purposeYear = null;
    target.purposeMonth = null;
    target.purposeDayOfMonth = null;
    target.purposeWeight = null;
    target.purpose = null;
    target.currentHeight = null;
    target.currentWeight = null;
    target.gender = null;
    target.ages = null;
    target.notification = null;
    target.notificationTime = null;
    target.passcodeLockStatus = null;

    view7f0c0055.setOnClickListener(null);
    view7f0c0055 = null;
    view7f0c00a3.setOnClickListener(null);
    view7f0c00a3 = null;
    view7f0c00b2.setOnClickListener(null);
    view7f0c00b2 = null;
    view7f0c00a7.setOnClickListener(null);
    view7f0c00a7 = null;
    view7f0c00a8.setOnClickListener(null);
    view7f0c00a8 = null;
    ((TextView) view7f0c00ae).setOnEditorActionListener(null);
    view7f0c00ae = null;
    view7f0c00ad.setOnClickListener(null);
    view7f0c00ad = null;
    view7f0c00aa.setOnClickListener(null);
    view7f0c00aa = null;
    view7f0c00af.setOnClickListener(null);
    view7f0c00af = null;
    view7f0c00a6.setOnClickListener(null);
    view7f0c00a6 = null;
    view7f0c00ac.setOnClickListener(null);
    view7f0c00ac = null;
    view7f0c00b3.setOnClickListener(null);
    view7f0c00b3 = null;
    view7f0c00ab.setOnClickListener(null);
    view7f0c00ab = null;
    view7f0c00b0.setOnClickListener(null);
    view7f0c00b0 = null;
    view7f0c00b1.setOnClickListener(null);
    view7f0c00b1 = null;
    view7f0c00a5.setOnClickListener(null);
    view7f0c00a5 = null;
    view7f0c00a4.setOnClickListener(null);
    view7f0c00a4 = null;
    view7f0c00a9.setOnClickListener(null);
    view7f0c00a9 = null;
  }
}
