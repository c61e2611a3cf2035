/*
 * Binds TopFragment's views and click handlers to a view hierarchy using ButterKnife helpers. The
 * constructor looks up each view by id in source, assigns it to the matching TopFragment field,
 * and, for clickable ones, installs a DebouncingOnClickListener that calls the named TopFragment
 * method. The views carrying listeners are kept in this object so unbind can detach them, after it
 * has nulled every field it set on the target. Each instance is meant to be unbound once: a second
 * unbind throws.
 */
package com.web.halo.memo.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.web.halo.memo.R;
import com.web.halo.memo.libs.Ex.TextViewEx;

public class TopFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null to detect a repeated call.
   */
  private TopFragment target;

  /**
   * These views are kept only so unbind can remove the click listeners set on them.
   */
  private View settingButtonView;

  private View recentDataListButtonView;

  private View graphButtonView;

  private View dressUpButtonView;

  private View dailyWeightButtonView;

  private View dailyFoodButtonView;

  private View baloonView;

  private View adButtonView;

  private View mogzapButtonView;

  @UiThread
  public TopFragment_ViewBinding(final TopFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.setting_button, "field 'settingButton' and method 'gotoSetting'");
    // castView checks the view's class and fails with the same kind of descriptive message if it
    // is not an ImageView.
    target.settingButton = Utils.castView(view, R.id.setting_button, "field 'settingButton'", ImageView.class);
    settingButtonView = view;
    // ButterKnife's debouncing listener drops a click that arrives while a previous click is still
    // being handled, so fast double taps reach gotoSetting once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoSetting(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recent_data_list_button, "field 'recentDataListButton' and method 'onClickRecentDataList'");
    target.recentDataListButton = Utils.castView(view, R.id.recent_data_list_button, "field 'recentDataListButton'", ImageView.class);
    recentDataListButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRecentDataList();
      }
    });
    view = Utils.findRequiredView(source, R.id.graph_button, "field 'graphButton' and method 'onClickGraph'");
    target.graphButton = Utils.castView(view, R.id.graph_button, "field 'graphButton'", ImageView.class);
    graphButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGraph();
      }
    });
    view = Utils.findRequiredView(source, R.id.dress_up_button, "field 'dressUpButton' and method 'onClickDressUp'");
    target.dressUpButton = Utils.castView(view, R.id.dress_up_button, "field 'dressUpButton'", ImageView.class);
    dressUpButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDressUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.daily_weight_button, "field 'dailyWeightButton' and method 'gotoDailyWeight'");
    target.dailyWeightButton = Utils.castView(view, R.id.daily_weight_button, "field 'dailyWeightButton'", ImageView.class);
    dailyWeightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoDailyWeight(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.daily_food_button, "field 'dailyFoodButton' and method 'gotoDailyFood'");
    target.dailyFoodButton = Utils.castView(view, R.id.daily_food_button, "field 'dailyFoodButton'", ImageView.class);
    dailyFoodButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoDailyFood(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.baloon, "field 'baloon' and method 'onClickBaloon'");
    target.baloon = Utils.castView(view, R.id.baloon, "field 'baloon'", ImageView.class);
    baloonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBaloon();
      }
    });
    // Views without click handlers are looked up and type-checked in one step and not kept for
    // unbind.
    target.topKuma = Utils.findRequiredViewAsType(source, R.id.top_kuma, "field 'topKuma'", ImageView.class);
    target.topPurposeDiffText = Utils.findRequiredViewAsType(source, R.id.top_purpose_diff_text, "field 'topPurposeDiffText'", TextViewEx.class);
    target.topLimitDate = Utils.findRequiredViewAsType(source, R.id.top_limit_date, "field 'topLimitDate'", TextView.class);
    target.continuousCount = Utils.findRequiredViewAsType(source, R.id.continuous_count, "field 'continuousCount'", TextView.class);
    target.topCompleteBoard = Utils.findRequiredViewAsType(source, R.id.top_complete_board, "field 'topCompleteBoard'", ImageView.class);
    target.topBoardTextLayout = Utils.findRequiredViewAsType(source, R.id.top_board_text, "field 'topBoardTextLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ad_button, "field 'adButton' and method 'onClickAd'");
    target.adButton = Utils.castView(view, R.id.ad_button, "field 'adButton'", ImageView.class);
    adButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAd();
      }
    });
    target.advertisementView = Utils.findRequiredViewAsType(source, R.id.promotion_icon, "field 'advertisementView'", ImageView.class);
    // This button is bound to a method only, so no TopFragment field is set and only the listener
    // view is kept.
    view = Utils.findRequiredView(source, R.id.mogzap_button, "method 'onClickMogzapButton'");
    mogzapButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMogzapButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopFragment target = this.target;
    // The target is read and cleared first, so a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingButton = null;
    target.recentDataListButton = null;
    target.graphButton = null;
    target.dressUpButton = null;
    target.dailyWeightButton = null;
    target.dailyFoodButton = null;
    target.baloon = null;
    target.topKuma = null;
    target.topPurposeDiffText = null;
    target.topLimitDate = null;
    target.continuousCount = null;
    target.topCompleteBoard = null;
    target.topBoardTextLayout = null;
    target.adButton = null;
    target.advertisementView = null;

    // Removing each listener drops the reference from the view back to the target, then the kept
    // view is released.
    settingButtonView.setOnClickListener(null);
    settingButtonView = null;
    recentDataListButtonView.setOnClickListener(null);
    recentDataListButtonView = null;
    graphButtonView.setOnClickListener(null);
    graphButtonView = null;
    dressUpButtonView.setOnClickListener(null);
    dressUpButtonView = null;
    dailyWeightButtonView.setOnClickListener(null);
    dailyWeightButtonView = null;
    dailyFoodButtonView.setOnClickListener(null);
    dailyFoodButtonView = null;
    baloonView.setOnClickListener(null);
    baloonView = null;
    adButtonView.setOnClickListener(null);
    adButtonView = null;
    mogzapButtonView.setOnClickListener(null);
    mogzapButtonView = null;
  }
}
