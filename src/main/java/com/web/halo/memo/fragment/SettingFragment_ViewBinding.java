/*
 * Wires the views of a settings screen to a SettingFragment and detaches them again. The
 * constructor looks up each required view by resource id in the given root view, stores most of
 * them in fields of the fragment, and attaches click or editor-action listeners that call the
 * fragment's handler methods. Each view that gets a listener is also kept in a private field here,
 * so unbind can remove that listener later. The constructor must run before unbind, and unbind may
 * run only once; a second call throws IllegalStateException.
 */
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
  /**
   * The fragment that receives the views and handles the events. It is set to null in unbind, and
   * unbind uses that null as its "already cleared" marker.
   */
  private SettingFragment target;

  /**
   * Each of these View fields holds a view that was given a listener. Unbind uses them to remove
   * the listeners once the fragment's fields are already null.
   */
  private View goToTopView;

  private View purposeYearView;

  private View purposeMonthView;

  private View purposeDayOfMonthView;

  private View purposeWeightView;

  private View purposeView;

  private View currentHeightView;

  private View currentWeightView;

  private View genderView;

  private View agesView;

  private View notificationView;

  private View sharePurposeButtonView;

  private View shareAppView;

  private View kiyakuView;

  private View introductionCompanyView;

  private View faqView;

  private View contactView;

  private View passcodeLockView;

  /**
   * The order of lookups is fixed, and the first missing id stops the whole binding. The target
   * must already exist, because every listener captures it.
   */
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source. The description string names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.go_to_top, "field 'gotoTop' and method 'gotoTop'");
    // castView checks that the found view is an ImageView before it is assigned, and reports a
    // mismatch using the same id and description.
    target.gotoTop = Utils.castView(view, R.id.go_to_top, "field 'gotoTop'", ImageView.class);
    goToTopView = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across every instance. A
    // click on any listed view therefore blocks clicks on all others until the main thread
    // re-enables it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.gotoTop(clicked);
      }
    });
    // Year, month and day all go to onClickPurposeDate. That handler can tell them apart only
    // through the clicked view it receives.
    view = Utils.findRequiredView(source, R.id.setting_purpose_year, "field 'purposeYear' and method 'onClickPurposeDate'");
    target.purposeYear = Utils.castView(view, R.id.setting_purpose_year, "field 'purposeYear'", TextView.class);
    purposeYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickPurposeDate(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_purpose_month, "field 'purposeMonth' and method 'onClickPurposeDate'");
    target.purposeMonth = Utils.castView(view, R.id.setting_purpose_month, "field 'purposeMonth'", TextView.class);
    purposeMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickPurposeDate(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_purpose_day_of_month, "field 'purposeDayOfMonth' and method 'onClickPurposeDate'");
    target.purposeDayOfMonth = Utils.castView(view, R.id.setting_purpose_day_of_month, "field 'purposeDayOfMonth'", TextView.class);
    purposeDayOfMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickPurposeDate(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_purpose_weight, "field 'purposeWeight' and method 'onClickPurposeWeight'");
    target.purposeWeight = Utils.castView(view, R.id.setting_purpose_weight, "field 'purposeWeight'", TextView.class);
    purposeWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickPurposeWeight(clicked);
      }
    });
    // The purpose field is an EditText, and it reacts to keyboard editor actions (such as Done)
    // instead of clicks.
    view = Utils.findRequiredView(source, R.id.setting_purpose, "field 'purpose' and method 'onChangedPurpose'");
    target.purpose = Utils.castView(view, R.id.setting_purpose, "field 'purpose'", EditText.class);
    purposeView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // castParam casts the callback's TextView to EditText for onChangedPurpose. The boolean
        // result is passed back to Android to say whether the action was consumed.
        return target.onChangedPurpose(Utils.castParam(textView, "onEditorAction", 0, "onChangedPurpose", 0, EditText.class), actionId, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_current_height, "field 'currentHeight' and method 'onClickCurrentHeight'");
    target.currentHeight = Utils.castView(view, R.id.setting_current_height, "field 'currentHeight'", TextView.class);
    currentHeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickCurrentHeight(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_current_weight, "field 'currentWeight' and method 'onClickCurrentWeight'");
    target.currentWeight = Utils.castView(view, R.id.setting_current_weight, "field 'currentWeight'", TextView.class);
    currentWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickCurrentWeight(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_gender, "field 'gender' and method 'onClickSettingGender'");
    target.gender = Utils.castView(view, R.id.setting_gender, "field 'gender'", TextView.class);
    genderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickSettingGender(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_ages, "field 'ages' and method 'onClickSettingAges'");
    target.ages = Utils.castView(view, R.id.setting_ages, "field 'ages'", TextView.class);
    agesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickSettingAges(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_notification, "field 'notification' and method 'onClickSettingNotification'");
    // The notification view is kept as a plain View with no cast, so its layout element can be of
    // any View type.
    target.notification = view;
    notificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickSettingNotification(clicked);
      }
    });
    // These two views are only displayed and get no listener. findRequiredViewAsType finds and
    // casts them in one step, and no private copy is needed for unbind.
    target.notificationTime = Utils.findRequiredViewAsType(source, R.id.notification_time, "field 'notificationTime'", TextView.class);
    target.passcodeLockStatus = Utils.findRequiredViewAsType(source, R.id.passcode_lock_status, "field 'passcodeLockStatus'", TextView.class);
    // This view and the ones that follow are bound only to handler methods, with no fragment
    // field. Their references live solely in this class.
    view = Utils.findRequiredView(source, R.id.share_purpose_button, "method 'onClickSharePurpose'");
    sharePurposeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickSharePurpose(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_app, "method 'onClickShareApp'");
    shareAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickShareApp(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.kiyaku, "method 'onClickKiyaku'");
    kiyakuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickKiyaku(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.introduction_company, "method 'onClickIntro'");
    introductionCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickIntro(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.faq, "method 'onClickFaq'");
    faqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickFaq(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact, "method 'onClickContact'");
    contactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickContact(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.passcode_lock, "method 'clickPassCodeLock'");
    passcodeLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // clickPassCodeLock takes no arguments, so the clicked view is dropped.
        target.clickPassCodeLock();
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local before clearing the field. The rest of the method can use it, and
    // a repeated call fails fast with the exception.
    SettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields stops the fragment from holding views that belong to a
    // destroyed layout.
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

    // Removing the listeners matters because each anonymous listener captures the fragment.
    // Nulling the private fields then releases the views from this object as well.
    goToTopView.setOnClickListener(null);
    goToTopView = null;
    purposeYearView.setOnClickListener(null);
    purposeYearView = null;
    purposeMonthView.setOnClickListener(null);
    purposeMonthView = null;
    purposeDayOfMonthView.setOnClickListener(null);
    purposeDayOfMonthView = null;
    purposeWeightView.setOnClickListener(null);
    purposeWeightView = null;
    ((TextView) purposeView).setOnEditorActionListener(null);
    purposeView = null;
    currentHeightView.setOnClickListener(null);
    currentHeightView = null;
    currentWeightView.setOnClickListener(null);
    currentWeightView = null;
    genderView.setOnClickListener(null);
    genderView = null;
    agesView.setOnClickListener(null);
    agesView = null;
    notificationView.setOnClickListener(null);
    notificationView = null;
    sharePurposeButtonView.setOnClickListener(null);
    sharePurposeButtonView = null;
    shareAppView.setOnClickListener(null);
    shareAppView = null;
    kiyakuView.setOnClickListener(null);
    kiyakuView = null;
    introductionCompanyView.setOnClickListener(null);
    introductionCompanyView = null;
    faqView.setOnClickListener(null);
    faqView = null;
    contactView.setOnClickListener(null);
    contactView = null;
    // The passcode lock listener is removed last. After this, no listener created by the
    // constructor still references the fragment.
    passcodeLockView.setOnClickListener(null);
    passcodeLockView = null;
  }
}
