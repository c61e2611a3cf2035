/*
 * Binds a GraphFragment's layout to its fields and click handlers. The constructor looks up each
 * required view under source, casts it into the target's field, and wires six chart buttons plus
 * the header's go-to-top button to the target's methods through debouncing listeners. The
 * clickable views are also kept in this object's own fields so that unbind can detach their
 * listeners later. unbind nulls the target's fields and those listeners and may run only once per
 * binding, because a second call throws IllegalStateException.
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
import com.echo.holographlibrary.LineGraph;
import com.web.halo.memo.libs.Ex.TextViewEx;

public class GraphFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and used as the flag that the bindings have already been cleared.
   */
  private GraphFragment target;

  /**
   * This and the six view fields below exist only so unbind can remove each view's click listener;
   * the target never reads them.
   */
  private View btnGraphNextView;

  private View btnGraphPrevView;

  private View btnGraphWeekView;

  private View btnGraphMonthView;

  private View btnGraphWeightView;

  private View btnGraphCaloryView;

  /**
   * The go-to-top button has no field on the target, so this is the binding's only reference to
   * it.
   */
  private View headerGotoTopBtnView;

  @UiThread
  public GraphFragment_ViewBinding(final GraphFragment target, View source) {
    this.target = target;

    View view;
    // Throws when the id is absent from the layout; the description names the field and method for
    // that error. castView then checks that the view really is the stated class.
    view = Utils.findRequiredView(source, R.id.btn_graph_next, "field 'btnGraphNext' and method 'onClickBtnGraphNext'");
    target.btnGraphNext = Utils.castView(view, R.id.btn_graph_next, "field 'btnGraphNext'", TextViewEx.class);
    btnGraphNextView = view;
    // A DebouncingOnClickListener drops further clicks on any such listener until the main thread
    // has run a posted message, so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The next and previous handlers take no argument, while week, month, weight and calory
        // below are passed the view that was clicked.
        target.onClickBtnGraphNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_graph_prev, "field 'btnGraphPrev' and method 'onClickBtnGraphPrev'");
    target.btnGraphPrev = Utils.castView(view, R.id.btn_graph_prev, "field 'btnGraphPrev'", TextViewEx.class);
    btnGraphPrevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnGraphPrev();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_graph_week, "field 'btnGraphWeek' and method 'onClickBtnGraphWeek'");
    target.btnGraphWeek = Utils.castView(view, R.id.btn_graph_week, "field 'btnGraphWeek'", ImageView.class);
    btnGraphWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnGraphWeek(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_graph_month, "field 'btnGraphMonth' and method 'onClickBtnGraphMonth'");
    target.btnGraphMonth = Utils.castView(view, R.id.btn_graph_month, "field 'btnGraphMonth'", ImageView.class);
    btnGraphMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnGraphMonth(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_graph_weight, "field 'btnGraphWeight' and method 'onClickBtnGraphWeight'");
    target.btnGraphWeight = Utils.castView(view, R.id.btn_graph_weight, "field 'btnGraphWeight'", ImageView.class);
    btnGraphWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnGraphWeight(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_graph_calory, "field 'btnGraphCalory' and method 'onClickBtnGraphCalory'");
    target.btnGraphCalory = Utils.castView(view, R.id.btn_graph_calory, "field 'btnGraphCalory'", ImageView.class);
    btnGraphCaloryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnGraphCalory(p0);
      }
    });
    // These four views are only read by the fragment, so they get a field but no listener and no
    // kept view.
    target.graphTargetTime = Utils.findRequiredViewAsType(source, R.id.graph_target_time, "field 'graphTargetTime'", TextViewEx.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.lineGraph = Utils.findRequiredViewAsType(source, R.id.graph_layout, "field 'lineGraph'", LineGraph.class);
    target.mokuhyoLine = Utils.findRequiredViewAsType(source, R.id.mokuhyo_line, "field 'mokuhyoLine'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.header_gotoTop_btn, "method 'onClickGotoTop'");
    headerGotoTopBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGotoTop();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GraphFragment target = this.target;
    // A second unbind ends here instead of dereferencing the nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnGraphNext = null;
    target.btnGraphPrev = null;
    target.btnGraphWeek = null;
    target.btnGraphMonth = null;
    target.btnGraphWeight = null;
    target.btnGraphCalory = null;
    target.graphTargetTime = null;
    target.headerTitle = null;
    target.lineGraph = null;
    target.mokuhyoLine = null;

    // Removing the listeners drops the anonymous classes that reference the fragment, so the views
    // stop calling into an unbound target.
    btnGraphNextView.setOnClickListener(null);
    btnGraphNextView = null;
    btnGraphPrevView.setOnClickListener(null);
    btnGraphPrevView = null;
    btnGraphWeekView.setOnClickListener(null);
    btnGraphWeekView = null;
    btnGraphMonthView.setOnClickListener(null);
    btnGraphMonthView = null;
    btnGraphWeightView.setOnClickListener(null);
    btnGraphWeightView = null;
    btnGraphCaloryView.setOnClickListener(null);
    btnGraphCaloryView = null;
    headerGotoTopBtnView.setOnClickListener(null);
    headerGotoTopBtnView = null;
  }
}
