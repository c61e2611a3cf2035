/*
 * Connects WeightResultFragment's view fields to the views in whichever layout was inflated, and
 * sends clicks on go_to_top and share_button to its handlers. The constructor does all lookups and
 * listener setup at once, and unbind undoes them by clearing the fields and removing both
 * listeners.
 */
package com.web.halo.memo.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.web.halo.memo.R;
import com.web.halo.memo.libs.Ex.TextViewEx;

public class WeightResultFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private WeightResultFragment target;

  /**
   * Click-bound views are kept so that unbind can remove their listeners.
   */
  private View goToTopView;

  private View shareButtonView;

  @UiThread
  public WeightResultFragment_ViewBinding(final WeightResultFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so every result layout must contain go_to_top,
    // and the same rule holds for the other required ids.
    view = Utils.findRequiredView(source, R.id.go_to_top, "field 'gotoTop' and method 'onClickGotoTop'");
    target.gotoTop = Utils.castView(view, R.id.go_to_top, "field 'gotoTop'", ImageView.class);
    goToTopView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // does not call onClickGotoTop twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGotoTop(p0);
      }
    });
    target.selectedYear = Utils.findRequiredViewAsType(source, R.id.selected_year, "field 'selectedYear'", TextView.class);
    target.selectedMonth = Utils.findRequiredViewAsType(source, R.id.selected_month, "field 'selectedMonth'", TextView.class);
    target.selectedDayOfMonth = Utils.findRequiredViewAsType(source, R.id.selected_day_of_month, "field 'selectedDayOfMonth'", TextView.class);
    target.resultText = Utils.findRequiredViewAsType(source, R.id.result_text, "field 'resultText'", TextViewEx.class);
    target.undouKuma = Utils.findRequiredViewAsType(source, R.id.undou_kuma, "field 'undouKuma'", ImageView.class);
    target.weightResultKuma = Utils.findRequiredViewAsType(source, R.id.weight_resut_kuma, "field 'weightResultKuma'", ImageView.class);
    // share_button is only bound for its click method; no fragment field holds it.
    view = Utils.findRequiredView(source, R.id.share_button, "method 'onClickShareButton'");
    shareButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShareButton(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WeightResultFragment target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gotoTop = null;
    target.selectedYear = null;
    target.selectedMonth = null;
    target.selectedDayOfMonth = null;
    target.resultText = null;
    target.undouKuma = null;
    target.weightResultKuma = null;

    goToTopView.setOnClickListener(null);
    goToTopView = null;
    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
  }
}
