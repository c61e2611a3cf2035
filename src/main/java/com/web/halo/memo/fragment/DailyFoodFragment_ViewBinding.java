/*
 * Connects DailyFoodFragment to its inflated layout and undoes that link later. The constructor
 * looks up each required view by id, casts it and stores it in a field of the target. For
 * clickable views it also attaches a debouncing listener that forwards the click to a method on
 * the target. Those clickable views are kept in this object so that unbind can clear their
 * listeners. unbind then nulls every field it set. Construct it once per inflated view and call
 * unbind once; a second unbind throws.
 */
package com.web.halo.memo.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.web.halo.memo.R;
import com.web.halo.memo.libs.Ex.ViewFlipperEx;
import com.web.halo.memo.libs.food.DraggedFrameLayout;

public class DailyFoodFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; its null state is how a repeated unbind is
   * detected.
   */
  private DailyFoodFragment target;

  /**
   * Each of these holds a view whose click listener was set here, so unbind can remove the
   * listener even after the target's fields are nulled.
   */
  private View goToTopView;
  private View rirekiButtonView;
  private View washokuButtonView;
  private View yoshokuButtonView;
  private View tyukaButtonView;
  private View etcButtonView;
  private View nextFoodsButtonView;
  private View previousFoodsButtonView;
  private View foodLibraryButtonView;
  private View headerFrameView;

  /**
   * Lookups are required, so a missing id or a view of the wrong type fails during construction
   * instead of leaving a null field. The quoted descriptions only appear in those error messages.
   */
  public DailyFoodFragment_ViewBinding(final DailyFoodFragment target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayoutCompat.class);
    View view;
    // Looked up once as a plain View because the same object both fills a field and gets a
    // listener.
    view = Utils.findRequiredView(source, R.id.go_to_top, "field 'gotoTop' and method 'gotoTop'");
    target.gotoTop = Utils.castView(view, R.id.go_to_top, "field 'gotoTop'", ImageView.class);
    goToTopView = view;
    // The debouncing listener suppresses rapid repeat clicks before it calls the target's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoTop(v);
      }
    });
    target.goukeiText = Utils.findRequiredViewAsType(source, R.id.goukei_text, "field 'goukeiText'", TextView.class);
    target.kcalText = Utils.findRequiredViewAsType(source, R.id.kcal_text, "field 'kcalText'", TextView.class);
    target.selectedYear = Utils.findRequiredViewAsType(source, R.id.selected_year, "field 'selectedYear'", TextView.class);
    target.selectedMonth = Utils.findRequiredViewAsType(source, R.id.selected_month, "field 'selectedMonth'", TextView.class);
    target.selectedDayOfMonth = Utils.findRequiredViewAsType(source, R.id.selected_day_of_month, "field 'selectedDayOfMonth'", TextView.class);
    // The five category buttons share one handler, onClickFoodCategoryButton, which receives the
    // clicked view cast to ImageView.
    view = Utils.findRequiredView(source, R.id.rireki_button, "field 'rirekiButton' and method 'onClickFoodCategoryButton'");
    target.rirekiButton = Utils.castView(view, R.id.rireki_button, "field 'rirekiButton'", ImageView.class);
    rirekiButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // castParam checks that the clicked view is an ImageView before it is passed as the
        // handler's first argument.
        target.onClickFoodCategoryButton(Utils.<ImageView>castParam(v, "doClick", 0, "onClickFoodCategoryButton", 0, ImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.washoku_button, "field 'washokuButton' and method 'onClickFoodCategoryButton'");
    target.washokuButton = Utils.castView(view, R.id.washoku_button, "field 'washokuButton'", ImageView.class);
    washokuButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFoodCategoryButton(Utils.<ImageView>castParam(v, "doClick", 0, "onClickFoodCategoryButton", 0, ImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.yoshoku_button, "field 'yoshokuButton' and method 'onClickFoodCategoryButton'");
    target.yoshokuButton = Utils.castView(view, R.id.yoshoku_button, "field 'yoshokuButton'", ImageView.class);
    yoshokuButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFoodCategoryButton(Utils.<ImageView>castParam(v, "doClick", 0, "onClickFoodCategoryButton", 0, ImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tyuka_button, "field 'tyukaButton' and method 'onClickFoodCategoryButton'");
    target.tyukaButton = Utils.castView(view, R.id.tyuka_button, "field 'tyukaButton'", ImageView.class);
    tyukaButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFoodCategoryButton(Utils.<ImageView>castParam(v, "doClick", 0, "onClickFoodCategoryButton", 0, ImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.etc_button, "field 'etcButton' and method 'onClickFoodCategoryButton'");
    target.etcButton = Utils.castView(view, R.id.etc_button, "field 'etcButton'", ImageView.class);
    etcButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFoodCategoryButton(Utils.<ImageView>castParam(v, "doClick", 0, "onClickFoodCategoryButton", 0, ImageView.class));
      }
    });
    // The next and previous buttons both call onClickNextOrPrevious with the raw view, so that
    // method must tell them apart itself.
    view = Utils.findRequiredView(source, R.id.next_foods, "field 'nextFoodsButton' and method 'onClickNextOrPrevious'");
    target.nextFoodsButton = Utils.castView(view, R.id.next_foods, "field 'nextFoodsButton'", ImageView.class);
    nextFoodsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNextOrPrevious(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.previous_foods, "field 'previousFoodsButton' and method 'onClickNextOrPrevious'");
    target.previousFoodsButton = Utils.castView(view, R.id.previous_foods, "field 'previousFoodsButton'", ImageView.class);
    previousFoodsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNextOrPrevious(v);
      }
    });
    // The flipper is bound as a field only; no click handling is attached here.
    target.foodsFlipper = Utils.findRequiredViewAsType(source, R.id.foods_flipper, "field 'foodsFlipper'", ViewFlipperEx.class);
    view = Utils.findRequiredView(source, R.id.food_library_button, "field 'foodLibraryButton' and method 'onClickFoodLibraryButton'");
    target.foodLibraryButton = Utils.castView(view, R.id.food_library_button, "field 'foodLibraryButton'", ImageView.class);
    foodLibraryButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFoodLibraryButton(v);
      }
    });
    // Each meal area is paired with its own background image view.
    target.breakfastArea = Utils.findRequiredViewAsType(source, R.id.breakfast_area, "field 'breakfastArea'", DraggedFrameLayout.class);
    target.breakfastBackground = Utils.findRequiredViewAsType(source, R.id.breakfast_background, "field 'breakfastBackground'", ImageView.class);
    target.lunchArea = Utils.findRequiredViewAsType(source, R.id.lunch_area, "field 'lunchArea'", DraggedFrameLayout.class);
    target.lunchBackground = Utils.findRequiredViewAsType(source, R.id.lunch_background, "field 'lunchBackground'", ImageView.class);
    target.dinnerArea = Utils.findRequiredViewAsType(source, R.id.dinner_area, "field 'dinnerArea'", DraggedFrameLayout.class);
    target.dinnerBackground = Utils.findRequiredViewAsType(source, R.id.dinner_background, "field 'dinnerBackground'", ImageView.class);
    target.etcArea = Utils.findRequiredViewAsType(source, R.id.etc_area, "field 'etcArea'", DraggedFrameLayout.class);
    target.etcBackground = Utils.findRequiredViewAsType(source, R.id.etc_background, "field 'etcBackground'", ImageView.class);
    // Four image slots are bound for each of the breakfast, lunch, dinner and etc areas.
    target.breakfast1 = Utils.findRequiredViewAsType(source, R.id.breakfast_1, "field 'breakfast1'", ImageView.class);
    target.breakfast2 = Utils.findRequiredViewAsType(source, R.id.breakfast_2, "field 'breakfast2'", ImageView.class);
    target.breakfast3 = Utils.findRequiredViewAsType(source, R.id.breakfast_3, "field 'breakfast3'", ImageView.class);
    target.breakfast4 = Utils.findRequiredViewAsType(source, R.id.breakfast_4, "field 'breakfast4'", ImageView.class);
    target.lunch1 = Utils.findRequiredViewAsType(source, R.id.lunch_1, "field 'lunch1'", ImageView.class);
    target.lunch2 = Utils.findRequiredViewAsType(source, R.id.lunch_2, "field 'lunch2'", ImageView.class);
    target.lunch3 = Utils.findRequiredViewAsType(source, R.id.lunch_3, "field 'lunch3'", ImageView.class);
    target.lunch4 = Utils.findRequiredViewAsType(source, R.id.lunch_4, "field 'lunch4'", ImageView.class);
    target.dinner1 = Utils.findRequiredViewAsType(source, R.id.dinner_1, "field 'dinner1'", ImageView.class);
    target.dinner2 = Utils.findRequiredViewAsType(source, R.id.dinner_2, "field 'dinner2'", ImageView.class);
    target.dinner3 = Utils.findRequiredViewAsType(source, R.id.dinner_3, "field 'dinner3'", ImageView.class);
    target.dinner4 = Utils.findRequiredViewAsType(source, R.id.dinner_4, "field 'dinner4'", ImageView.class);
    target.etc1 = Utils.findRequiredViewAsType(source, R.id.etc_1, "field 'etc1'", ImageView.class);
    target.etc2 = Utils.findRequiredViewAsType(source, R.id.etc_2, "field 'etc2'", ImageView.class);
    target.etc3 = Utils.findRequiredViewAsType(source, R.id.etc_3, "field 'etc3'", ImageView.class);
    target.etc4 = Utils.findRequiredViewAsType(source, R.id.etc_4, "field 'etc4'", ImageView.class);
    // Calorie text views and the daily_food_mogu image are fields only, with no listeners.
    target.myTotalCalory = Utils.findRequiredViewAsType(source, R.id.my_total_calory, "field 'myTotalCalory'", TextView.class);
    target.dailyPurposeCalory = Utils.findRequiredViewAsType(source, R.id.daily_purpose_calory, "field 'dailyPurposeCalory'", TextView.class);
    target.dailyFoodMogu = Utils.findRequiredViewAsType(source, R.id.daily_food_mogu, "field 'dailyFoodMogu'", ImageView.class);
    // header_frame gets a click handler but no field, so the target can't reach this view
    // directly; only headerFrameView keeps it.
    view = Utils.findRequiredView(source, R.id.header_frame, "method 'onClickSelectDate'");
    headerFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSelectDate(v);
      }
    });
  }

  /**
   * Clears the target fields first, then detaches each stored listener, so after this no click can
   * reach the old fragment through these views.
   */
  @Override
  public void unbind() {
    DailyFoodFragment target = this.target;
    // Guards against a second call, which would otherwise meet null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest so a nested or repeated call hits the guard above.
    this.target = null;

    // Every field set in the constructor is nulled here, including foodsFlipper and the area
    // views, which had no listener.
    target.container = null;
    target.gotoTop = null;
    target.goukeiText = null;
    target.kcalText = null;
    target.selectedYear = null;
    target.selectedMonth = null;
    target.selectedDayOfMonth = null;
    target.rirekiButton = null;
    target.washokuButton = null;
    target.yoshokuButton = null;
    target.tyukaButton = null;
    target.etcButton = null;
    target.nextFoodsButton = null;
    target.previousFoodsButton = null;
    target.foodsFlipper = null;
    target.foodLibraryButton = null;
    target.breakfastArea = null;
    target.breakfastBackground = null;
    target.lunchArea = null;
    target.lunchBackground = null;
    target.dinnerArea = null;
    target.dinnerBackground = null;
    target.etcArea = null;
    target.etcBackground = null;
    target.breakfast1 = null;
    target.breakfast2 = null;
    target.breakfast3 = null;
    target.breakfast4 = null;
    target.lunch1 = null;
    target.lunch2 = null;
    target.lunch3 = null;
    target.lunch4 = null;
    target.dinner1 = null;
    target.dinner2 = null;
    target.dinner3 = null;
    target.dinner4 = null;
    target.etc1 = null;
    target.etc2 = null;
    target.etc3 = null;
    target.etc4 = null;
    target.myTotalCalory = null;
    target.dailyPurposeCalory = null;
    target.dailyFoodMogu = null;

    // Removing the listener matters because the anonymous listener holds a reference to the
    // target; clearing the field alone would leave that reference on the view.
    goToTopView.setOnClickListener(null);
    goToTopView = null;
    rirekiButtonView.setOnClickListener(null);
    rirekiButtonView = null;
    washokuButtonView.setOnClickListener(null);
    washokuButtonView = null;
    yoshokuButtonView.setOnClickListener(null);
    yoshokuButtonView = null;
    tyukaButtonView.setOnClickListener(null);
    tyukaButtonView = null;
    etcButtonView.setOnClickListener(null);
    etcButtonView = null;
    nextFoodsButtonView.setOnClickListener(null);
    nextFoodsButtonView = null;
    previousFoodsButtonView.setOnClickListener(null);
    previousFoodsButtonView = null;
    foodLibraryButtonView.setOnClickListener(null);
    foodLibraryButtonView = null;
    headerFrameView.setOnClickListener(null);
    headerFrameView = null;
  }
}
