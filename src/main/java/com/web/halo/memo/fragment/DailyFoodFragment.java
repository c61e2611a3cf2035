/*
 * Shows and edits the foods eaten on one chosen day, split into four drop areas (breakfast, lunch,
 * dinner, other) that take foods from a paged flipper driven by FoodController. onCreateView
 * reuses a view held by the application, binds it and loads the status images, then initilize
 * picks or creates the DailyFood record for today, wires the areas and fills them from that
 * record. Each area's update listener writes its current list as a JSON array of id and calory
 * into targetDailyFood and then calls updateMogu. updateMogu reads the shared total TextView and
 * picks an image and text colour, using flags on each item when the user's rule mode is on. The
 * date picker swaps targetDailyFood and reloads the areas, and touch listeners turn horizontal
 * swipes into page turns or a back-stack pop.
 */
package com.web.halo.memo.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.web.halo.memo.ApplicationEx;
import com.web.halo.memo.R;
import com.web.halo.memo.activity.BaseActivity;
import com.web.halo.memo.activity.Top2Activity;
import com.web.halo.memo.db.models.DailyFood;
import com.web.halo.memo.db.models.Food;
import com.web.halo.memo.dialog.BaseDialog;
import com.web.halo.memo.dialog.FoodLibraryDialog;
import com.web.halo.memo.dialog.IDialogListener;
import com.web.halo.memo.dialog.InputWeightDialogForFood;
import com.web.halo.memo.libs.Ex.TextViewEx;
import com.web.halo.memo.libs.Ex.ViewFlipperEx;
import com.web.halo.memo.libs.Envs;
import com.web.halo.memo.libs.Utils;
import com.web.halo.memo.libs.data.UpdateInfoManager;
import com.web.halo.memo.libs.data.UserData;
import com.web.halo.memo.libs.food.DraggedFrameLayout;
import com.web.halo.memo.libs.food.FoodController;
import com.web.halo.memo.libs.food.IDailyFoodUpdateListener;

import java.util.Calendar;
import java.util.LinkedList;
import java.util.ListIterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 食べたもの入力
 */
public class DailyFoodFragment extends BaseFragment implements View.OnTouchListener {
    /**
     * Log tag; onCreateView appends the method name to it.
     */
    final String TAG = DailyFoodFragment.class.getSimpleName();

    /**
     * Root layout whose background updateMogu swaps between the normal and the rule-violation
     * background.
     */
    @BindView(R.id.container)
    LinearLayoutCompat container;

    /**
     * The four meal drop areas; each is registered with foodController as a drop target and
     * reports its list changes through an IDailyFoodUpdateListener.
     */
    @BindView(R.id.breakfast_area)
    DraggedFrameLayout breakfastArea;
    @BindView(R.id.lunch_area)
    DraggedFrameLayout lunchArea;
    @BindView(R.id.dinner_area)
    DraggedFrameLayout dinnerArea;
    @BindView(R.id.etc_area)
    DraggedFrameLayout etcArea;

    /**
     * Background image views, handed to their areas in initilizeDraggedFrameLayout.
     */
    @BindView(R.id.breakfast_background)
    ImageView breakfastBackground;
    @BindView(R.id.lunch_background)
    ImageView lunchBackground;
    @BindView(R.id.dinner_background)
    ImageView dinnerBackground;
    @BindView(R.id.etc_background)
    ImageView etcBackground;

    /**
     * Four item slots per area, added to the area's target list once per inflated view.
     */
    @BindView(R.id.breakfast_1)
    ImageView breakfast1;
    @BindView(R.id.breakfast_2)
    ImageView breakfast2;
    @BindView(R.id.breakfast_3)
    ImageView breakfast3;
    @BindView(R.id.breakfast_4)
    ImageView breakfast4;

    @BindView(R.id.lunch_1)
    ImageView lunch1;
    @BindView(R.id.lunch_2)
    ImageView lunch2;
    @BindView(R.id.lunch_3)
    ImageView lunch3;
    @BindView(R.id.lunch_4)
    ImageView lunch4;

    @BindView(R.id.dinner_1)
    ImageView dinner1;
    @BindView(R.id.dinner_2)
    ImageView dinner2;
    @BindView(R.id.dinner_3)
    ImageView dinner3;
    @BindView(R.id.dinner_4)
    ImageView dinner4;

    @BindView(R.id.etc_1)
    ImageView etc1;
    @BindView(R.id.etc_2)
    ImageView etc2;
    @BindView(R.id.etc_3)
    ImageView etc3;
    @BindView(R.id.etc_4)
    ImageView etc4;

    // 合計カロリー
    @BindView(R.id.my_total_calory)
    TextView myTotalCalory;
    @BindView(R.id.goukei_text)
    TextView goukeiText;
    @BindView(R.id.kcal_text)
    TextView kcalText;

    /**
     * Shows the image chosen by updateMogu from the DAILY_FOOD_MOGU drawables.
     */
    @BindView(R.id.daily_food_mogu)
    ImageView dailyFoodMogu;
    @BindView(R.id.daily_purpose_calory)
    TextView dailyPurposeCalory;

    /**
     * The shown date is also the state the date picker reads back: these texts are parsed as
     * integers when the picker opens, with the month stored 1-based.
     */
    @BindView(R.id.selected_year)
    TextView selectedYear;
    @BindView(R.id.selected_month)
    TextView selectedMonth;
    @BindView(R.id.selected_day_of_month)
    TextView selectedDayOfMonth;

    @BindView(R.id.rireki_button)
    ImageView rirekiButton;
    @BindView(R.id.washoku_button)
    ImageView washokuButton;
    @BindView(R.id.yoshoku_button)
    ImageView yoshokuButton;
    @BindView(R.id.tyuka_button)
    ImageView tyukaButton;
    @BindView(R.id.etc_button)
    ImageView etcButton;

    @BindView(R.id.previous_foods)
    ImageView previousFoodsButton;
    @BindView(R.id.next_foods)
    ImageView nextFoodsButton;

    @BindView(R.id.go_to_top)
    ImageView gotoTop;

    @BindView(R.id.foods_flipper)
    ViewFlipperEx foodsFlipper;

    @BindView(R.id.food_library_button)
    ImageView foodLibraryButton;

    /**
     * Loaded once per onCreateView so updateMogu can switch images without reloading resources.
     */
    private Drawable DAILY_FOOD_MOGU_01;
    private Drawable DAILY_FOOD_MOGU_02;
    private Drawable DAILY_FOOD_MOGU_03;
    private Drawable DAILY_FOOD_MOGU_04;
    private Drawable DAILY_FOOD_MOGU_05;
    private Drawable DAILY_FOOD_MOGU_06;
    private Drawable DAILY_FOOD_MOGU_07;
    private Drawable DAILY_FOOD_MOGU_08;

    /**
     * Record for the selected date; every area listener writes into it, and it is replaced when a
     * new date is picked.
     */
    private DailyFood targetDailyFood;

    private UserData userData = null;
    private UpdateInfoManager updateInfoManager = null;
    private FoodController foodController;

    private FoodLibraryDialog foodLibraryDialog;

    /**
     * Kept across onCreateView calls; only filled from app.getDailyFoodView() when still null, so
     * a retained instance reuses the same view tree.
     */
    private View view = null;

    // スワイプ
    float startX;
    float startY;
    /**
     * Minimum horizontal distance for the back swipe, set to 15% of the screen width in
     * onCreateView.
     */
    float threshould;

    public DailyFoodFragment() {
        super();
    }

    public static DailyFoodFragment newInstance() {
        DailyFoodFragment fragment = new DailyFoodFragment();
        // Retaining the instance keeps fields such as view and foodLibraryDialog across
        // configuration changes, which is what lets onCreateView reuse the view.
        fragment.setRetainInstance(true);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        ApplicationEx app = (ApplicationEx) getActivity().getApplication();
        app.sendScreenTracker("食べたもの入力画面");
        // Re-arms the guard that onTouch sets after one back swipe, so a swipe works again after
        // returning to this screen.
        app.setFinishMove(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Top2Activity activity = (Top2Activity) getActivity();

        long start = System.currentTimeMillis();

        ApplicationEx app = (ApplicationEx) getActivity().getApplication();
        userData = app.userData;
        updateInfoManager = app.updateInfoManager;

        // A reused view already has its slots registered; the tag check in initilize depends on
        // this same object being passed in again.
        if (view == null) {
            view = app.getDailyFoodView();
        }
        view.setOnTouchListener(this);

        // Binding must come before initilize, which reads every bound view.
        ButterKnife.bind(this, view);

        setAd(view, Envs.AdvertiseIds.InputCalory);

        // もぐの画像を読み込んでおく
        DAILY_FOOD_MOGU_01 = ResourcesCompat.getDrawable(getActivity().getResources(), R.drawable.daily_food_kuma_01, null);
        DAILY_FOOD_MOGU_02 = ResourcesCompat.getDrawable(getActivity().getResources(), R.drawable.daily_food_kuma_02, null);
        DAILY_FOOD_MOGU_03 = ResourcesCompat.getDrawable(getActivity().getResources(), R.drawable.daily_food_kuma_03, null);
        DAILY_FOOD_MOGU_04 = ResourcesCompat.getDrawable(getActivity().getResources(), R.drawable.daily_food_kuma_04, null);
        DAILY_FOOD_MOGU_05 = ResourcesCompat.getDrawable(getActivity().getResources(), R.drawable.daily_food_kuma_05, null);
        DAILY_FOOD_MOGU_06 = ResourcesCompat.getDrawable(getActivity().getResources(), R.drawable.daily_food_kuma_06, null);
        DAILY_FOOD_MOGU_07 = ResourcesCompat.getDrawable(getActivity().getResources(), R.drawable.daily_food_kuma_07, null);
        DAILY_FOOD_MOGU_08 = ResourcesCompat.getDrawable(getActivity().getResources(), R.drawable.daily_food_kuma_08, null);

        // スワイプ
        threshould = (float) (app.screenManager.screenWidth * 0.15);

        long end = System.currentTimeMillis();
        Log.d(TAG + ".onCreateView", "measure : " + (end - start) + "ms");

        // Runs after the drawables are loaded because initilize ends with updateMogu, which uses
        // them.
        initilize();

        // アップデイト情報
        if (updateInfoManager.hasUpdateInfoDailyFood()) {
            RelativeLayout updateLayout = (RelativeLayout) view.findViewById(R.id.update_info_layout);
            updateLayout.setVisibility(View.VISIBLE);
            // Returning true consumes every touch on the overlay so the areas and flipper beneath
            // do not react while it is visible.
            updateLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            // getLatestUpdateInfoDailyFood returns a view id inside this layout; that child is
            // made visible.
            final RelativeLayout updateContent = (RelativeLayout) view.findViewById(
                    updateInfoManager.getLatestUpdateInfoDailyFood());
            updateContent.setVisibility(View.VISIBLE);
            // The cancel button hides both the overlay and the shown entry; nothing else closes
            // the overlay here.
            updateLayout.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateLayout.setVisibility(View.GONE);
                    updateContent.setVisibility(View.GONE);
                }
            });
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Sets up the screen for today: category buttons, goal text, flipper swipe, the DailyFood
     * record, the controller, the areas, then the page buttons and image.
     */
    private void initilize() {
        long start = System.currentTimeMillis();

        rirekiButton.setSelected(false);
        // Washoku starts selected to match the category the FoodController is built with below.
        washokuButton.setSelected(true);
        yoshokuButton.setSelected(false);
        tyukaButton.setSelected(false);
        etcButton.setSelected(false);

        int total = userData.getMyDailyPurposeCalory();
        dailyPurposeCalory.setText(String.format("目安 %dkcal", total));

        // Swipe handling for the food flipper uses its own fixed 100 pixel threshold, separate
        // from the root view's field.
        foodsFlipper.setOnTouchListener(new View.OnTouchListener() {
            private int startX;
            private int startY;
            float threshould = 100.0f;
            boolean isAnimation = false;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                float moveX = 0;
                boolean result = false;
                // ACTION_UP is the last case, so it needs no break; other actions leave moveX at 0
                // and result false.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = x;
                        startY = y;
                        isAnimation = false;
                        result = true;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        moveX = startX - x;
                        result = true;
                        break;

                    case MotionEvent.ACTION_UP:
                        moveX = startX - x;
                        result = true;
                }
                // A turn can fire during ACTION_MOVE, not only on release, and isAnimation allows
                // one turn per gesture until the next ACTION_DOWN. Example: down at x 400, move to
                // x 280 gives moveX 120, over 100 and positive, so nextPage is called.
                if (Math.abs(moveX) > threshould && !isAnimation) {
                    if (moveX > 0) {
                        foodController.nextPage();
                    } else {
                        foodController.previousPage();
                    }
                    isAnimation = true;
                    updateNextOrPrevious();
                }

                return result;
            }
        });

        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        // Calendar months run 0 to 11, so 1 is added wherever a month is shown or stored.
        int month = cal.get(Calendar.MONTH);  // 0 始まり
        int day = cal.get(Calendar.DATE);

        selectedYear.setText(year + "");
        selectedMonth.setText((month + 1) + "");
        selectedDayOfMonth.setText(day + "");

        // Looks up the record for the date and inserts an empty one when none exists, so
        // targetDailyFood is never null after this.
        targetDailyFood = DailyFood.findByDate(year, month + 1, day);
        if (targetDailyFood == null) {
            targetDailyFood = new DailyFood();
            targetDailyFood.setInputDate(year, month + 1, day);
            targetDailyFood.insert();
        }

        // Built after the record is ready and before the areas are added as targets below.
        foodController = new FoodController(foodsFlipper, Utils.FOODS_CATEGORY_WASHOKU, getActivity(), this);

        // DraggedFrameLayout の初期化は View ごとに一度だけ行う
        if (view.getTag(R.string.daily_food_initilized) == null) {
            initilizeDraggedFrameLayout();
            view.setTag(R.string.daily_food_initilized, true);
        }
        initilizeDraggedFrameLayoutListener();

        // Fills the four areas from the record; update then marks the current category button and
        // reloads the areas again.
        updateDailyFood();
        update();

        foodController.addTargetLayoutList(breakfastArea);
        foodController.addTargetLayoutList(lunchArea);
        foodController.addTargetLayoutList(dinnerArea);
        foodController.addTargetLayoutList(etcArea);
        // Shows or hides the page arrows now that the controller has its first page.
        updateNextOrPrevious();

        // Runs last because it parses the total that the areas were just loaded with.
        updateMogu();

        long end = System.currentTimeMillis();
    }

    /**
     * Gives each area its four slots, background view, shared total TextView and on/off images; it
     * must run only once per view.
     */
    public void initilizeDraggedFrameLayout() {
        // 朝ごはん
        breakfastArea.addTargetListItems(breakfast1);
        breakfastArea.addTargetListItems(breakfast2);
        breakfastArea.addTargetListItems(breakfast3);
        breakfastArea.addTargetListItems(breakfast4);
        breakfastArea.setBackgroundImageView(breakfastBackground);
        Drawable on = ResourcesCompat.getDrawable(getActivity().getResources(), R.drawable.daily_food_breakfast_on, null);
        Drawable off = ResourcesCompat.getDrawable(getActivity().getResources(), R.drawable.daily_food_breakfast_off, null);

        // LayerDrawable draws index 0 at the bottom, so the on image is painted over the off
        // image.
        final Drawable[] layers_breakfast = {off, on};

        LayerDrawable breakfastLayerDrawable = new LayerDrawable(layers_breakfast);
        breakfastArea.setOnImage(breakfastLayerDrawable);
        breakfastArea.setOffImage(off);
        breakfastArea.setMyTotalCaloryTextView(myTotalCalory);

        // 昼ごはん
        lunchArea.addTargetListItems(lunch1);
        lunchArea.addTargetListItems(lunch2);
        lunchArea.addTargetListItems(lunch3);
        lunchArea.addTargetListItems(lunch4);
        lunchArea.setBackgroundImageView(lunchBackground);
        on = ResourcesCompat.getDrawable(getActivity().getResources(), R.drawable.daily_food_lunch_on, null);
        off = ResourcesCompat.getDrawable(getActivity().getResources(), R.drawable.daily_food_lunch_off, null);

        final Drawable[] layers_lunch = {off, on};

        LayerDrawable lunchLayerDrawable = new LayerDrawable(layers_lunch);
        lunchArea.setOnImage(lunchLayerDrawable);
        lunchArea.setOffImage(off);
        lunchArea.setMyTotalCaloryTextView(myTotalCalory);

        // 夜ごはん
        dinnerArea.addTargetListItems(dinner1);
        dinnerArea.addTargetListItems(dinner2);
        dinnerArea.addTargetListItems(dinner3);
        dinnerArea.addTargetListItems(dinner4);
        dinnerArea.setBackgroundImageView(dinnerBackground);
        on = ResourcesCompat.getDrawable(getActivity().getResources(), R.drawable.daily_food_dinner_on, null);
        off = ResourcesCompat.getDrawable(getActivity().getResources(), R.drawable.daily_food_dinner_off, null);

        final Drawable[] layers_dinner = {off, on};

        LayerDrawable dinnerLayerDrawable = new LayerDrawable(layers_dinner);
        dinnerArea.setOnImage(dinnerLayerDrawable);
        dinnerArea.setOffImage(off);
        dinnerArea.setMyTotalCaloryTextView(myTotalCalory);

        // その他
        etcArea.addTargetListItems(etc1);
        etcArea.addTargetListItems(etc2);
        etcArea.addTargetListItems(etc3);
        etcArea.addTargetListItems(etc4);
        etcArea.setBackgroundImageView(etcBackground);
        on = ResourcesCompat.getDrawable(getActivity().getResources(), R.drawable.daily_food_etc_on, null);
        off = ResourcesCompat.getDrawable(getActivity().getResources(), R.drawable.daily_food_etc_off, null);

        final Drawable[] layers_etc = {off, on};

        LayerDrawable etcLayerDrawable = new LayerDrawable(layers_etc);
        etcArea.setOnImage(etcLayerDrawable);
        etcArea.setOffImage(off);
        etcArea.setMyTotalCaloryTextView(myTotalCalory);
    }

    /**
     * Installs one listener per area; the four differ only in the meal they write, the area they
     * refresh and the tracked event label.
     */
    public void initilizeDraggedFrameLayoutListener() {
        breakfastArea.setDailyFoodUpdateListener(new IDailyFoodUpdateListener() {
            @Override
            public void updateData(LinkedList<Food> foodList) {
                Log.d(TAG, "朝ごはんを更新！！");
                JSONArray array = convertToJsonArray(foodList);
                targetDailyFood.setBreakfast(array);

                userData.setShowTopMogutan(false);

                updateMogu();
            }

            @Override
            public void afterUpdateData(Food addedFood) {
                if (addedFood.isPlusItem() || addedFood.isMinusItem()) {
                    InputWeightDialogForFood dialog = new InputWeightDialogForFood(addedFood, getActivity(), false);
                    dialog.setDialogListener(new IDialogListener() {
                        @Override
                        public void onClosedDialog(Dialog dialog) {
                            String text = ((TextViewEx) dialog.findViewById(R.id.input_weight_dialog_weight)).getText().toString();
                            // Only an OK close with non-empty text changes the item. A minus item
                            // given 200 gets actual calory -200, and the area is refreshed with
                            // 200; a plus item given 200 gets 200 and the area gets -200.
                            if (((BaseDialog) dialog).statusOk && !TextUtils.isEmpty(text)) {
                                addedFood.setActualCalory(
                                        addedFood.isPlusItem() ? Integer.parseInt(text) : -Integer.parseInt(text));
                                breakfastArea.reflesh(-addedFood.getActualCalory());
                            }
                        }
                    });
                    dialog.show();
                }
                ApplicationEx app = (ApplicationEx) getActivity().getApplication();
                app.sendEventTracker("入力完了", "朝ごはん入力");
           }
        });

        // Same flow as the breakfast listener, writing the lunch array and refreshing lunchArea.
        lunchArea.setDailyFoodUpdateListener(new IDailyFoodUpdateListener() {
            @Override
            public void updateData(LinkedList<Food> foodList) {
                Log.d(TAG, "昼ごはんを更新！！");
                JSONArray array = convertToJsonArray(foodList);
                targetDailyFood.setLunch(array);

                userData.setShowTopMogutan(false);

                updateMogu();
            }

            @Override
            public void afterUpdateData(Food addedFood) {
                if (addedFood.isPlusItem() || addedFood.isMinusItem()) {
                    InputWeightDialogForFood dialog = new InputWeightDialogForFood(addedFood, getActivity(), false);
                    dialog.setDialogListener(new IDialogListener() {
                        @Override
                        public void onClosedDialog(Dialog dialog) {
                            TextViewEx text = (TextViewEx) dialog.findViewById(R.id.input_weight_dialog_weight);
                            String t = text.getText().toString();
                            if (((BaseDialog) dialog).statusOk && !TextUtils.isEmpty(t)) {
                                addedFood.setActualCalory(
                                        addedFood.isPlusItem() ?
                                                Integer.parseInt(text.getText().toString()) :
                                                -Integer.parseInt(text.getText().toString()));
                                lunchArea.reflesh(-addedFood.getActualCalory());
                            }
                        }
                    });
                    dialog.show();
                }
                ApplicationEx app = (ApplicationEx) getActivity().getApplication();
                app.sendEventTracker("入力完了", "昼ごはん入力");
            }
        });

        // Same flow as the breakfast listener, writing the dinner array and refreshing dinnerArea.
        dinnerArea.setDailyFoodUpdateListener(new IDailyFoodUpdateListener() {
            @Override
            public void updateData(LinkedList<Food> foodList) {
                Log.d(TAG, "夜ごはんを更新！！");
                JSONArray array = convertToJsonArray(foodList);
                targetDailyFood.setDinner(array);

                userData.setShowTopMogutan(false);

                updateMogu();
            }

            @Override
            public void afterUpdateData(Food addedFood) {
                if (addedFood.isPlusItem() || addedFood.isMinusItem()) {
                    InputWeightDialogForFood dialog = new InputWeightDialogForFood(addedFood, getActivity(), false);
                    dialog.setDialogListener(new IDialogListener() {
                        @Override
                        public void onClosedDialog(Dialog dialog) {
                            TextViewEx text = (TextViewEx) dialog.findViewById(R.id.input_weight_dialog_weight);
                            String t = text.getText().toString();
                            if (((BaseDialog) dialog).statusOk && !TextUtils.isEmpty(t)) {
                                addedFood.setActualCalory(
                                        addedFood.isPlusItem() ?
                                                Integer.parseInt(text.getText().toString()) :
                                                -Integer.parseInt(text.getText().toString()));
                                dinnerArea.reflesh(-addedFood.getActualCalory());
                            }
                        }
                    });
                    dialog.show();
                }
                ApplicationEx app = (ApplicationEx) getActivity().getApplication();
                app.sendEventTracker("入力完了", "夜ごはん入力");
            }
        });

        // Same flow as the breakfast listener, writing the other-food array and refreshing
        // etcArea.
        etcArea.setDailyFoodUpdateListener(new IDailyFoodUpdateListener() {
            @Override
            public void updateData(LinkedList<Food> foodList) {
                Log.d(TAG, "その他を更新！！");
                JSONArray array = convertToJsonArray(foodList);
                targetDailyFood.setEtc(array);

                userData.setShowTopMogutan(false);

                updateMogu();
            }

            @Override
            public void afterUpdateData(Food addedFood) {
                if (addedFood.isPlusItem() || addedFood.isMinusItem()) {
                    InputWeightDialogForFood dialog = new InputWeightDialogForFood(addedFood, getActivity(), false);
                    dialog.setDialogListener(new IDialogListener() {
                        @Override
                        public void onClosedDialog(Dialog dialog) {
                            TextViewEx text = (TextViewEx) dialog.findViewById(R.id.input_weight_dialog_weight);
                            String t = text.getText().toString();
                            if (((BaseDialog) dialog).statusOk && !TextUtils.isEmpty(t)) {
                                addedFood.setActualCalory(
                                        addedFood.isPlusItem() ?
                                                Integer.parseInt(text.getText().toString()) :
                                                -Integer.parseInt(text.getText().toString()));
                                etcArea.reflesh(-addedFood.getActualCalory());
                            }
                        }
                    });
                    dialog.show();
                }
                ApplicationEx app = (ApplicationEx) getActivity().getApplication();
                app.sendEventTracker("入力完了", "その他ごはん入力");
            }
        });
    }

    /**
     * Turns the list into a JSON array in list order, one object per food with its id and its
     * actual calory; an empty list gives an empty array.
     */
    private JSONArray convertToJsonArray(LinkedList<Food> foodList) {
        JSONArray array = new JSONArray();
        for (ListIterator<Food> it = foodList.listIterator(); it.hasNext(); ) {
            Food food = it.next();
            JSONObject jso = new JSONObject();
            try {
                jso.put("id", food.id);
                jso.put("calory", food.getActualCalory());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            array.put(jso);
        }
        return array;
    }

    /**
     * Marks the button for the controller's current category, with codes 0 to 4 for history,
     * washoku, yoshoku, chuka and other. It never clears the other buttons, then reloads the
     * areas.
     */
    public void update() {
        // 0:履歴 1:和食 2:洋食 3:中華 4:その他
        switch (foodController.getCategory()) {
            case 0:
                rirekiButton.setSelected(true);
                break;

            case 1:
                washokuButton.setSelected(true);
                break;

            case 2:
                yoshokuButton.setSelected(true);
                break;

            case 3:
                tyukaButton.setSelected(true);
                break;

            case 4:
                etcButton.setSelected(true);
                break;
        }

        updateDailyFood();
    }

    /**
     * Resets the shared total text to "0" before the four areas are reloaded from the record's
     * lists.
     */
    public void updateDailyFood() {
        // 食べたもののレイアウトを読み込む
        myTotalCalory.setText("0");

        breakfastArea.init(targetDailyFood.getBreakfastList());
        lunchArea.init(targetDailyFood.getLunchList());
        dinnerArea.init(targetDailyFood.getDinnerList());
        etcArea.init(targetDailyFood.getEtcList());
    }

    /**
     * The top button behaves like the system back key.
     */
    @OnClick(R.id.go_to_top)
    void gotoTop(View v) {
        ((BaseActivity)getActivity()).onBackPressed();
    }

    /**
     * Opens a date picker seeded from the shown date, subtracting 1 from the month because the
     * picker takes a 0-based month.
     */
    @OnClick(R.id.selected_date)
    void onClickSelectDate(View v) {
        int year = Integer.parseInt(selectedYear.getText().toString());
        int month = Integer.parseInt(selectedMonth.getText().toString()) - 1;
        int day = Integer.parseInt(selectedDayOfMonth.getText().toString());

        DatePickerDialog dialog = new DatePickerDialog(getActivity(),
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        // The change is applied only when the picker view is shown at the moment
                        // onDateSet is called.
                        if (view.isShown()) {
                            selectedYear.setText(year + "");
                            selectedMonth.setText((month + 1) + "");
                            selectedDayOfMonth.setText(day + "");

                            // Finds or creates the record for the picked date, then refreshes the
                            // category buttons, the areas and the image.
                            targetDailyFood = DailyFood.findByDate(year, month + 1, day);
                            if (targetDailyFood == null) {
                                targetDailyFood = new DailyFood();
                                targetDailyFood.setInputDate(year, month + 1, day);
                                targetDailyFood.insert();
                            }

                            update();
                            updateDailyFood();
                            updateMogu();
                        }
                    }
                },
                year,
                month,
                day);

        dialog.show();
    }

    /**
     * Clears every category button, selects the tapped one, sends a tracker event and maps the
     * button to a category code.
     */
    @OnClick({R.id.rireki_button, R.id.washoku_button, R.id.yoshoku_button, R.id.tyuka_button,R.id.etc_button})
    void onClickFoodCategoryButton(ImageView v) {
        Log.d(TAG, "ボタン押した");
        rirekiButton.setSelected(false);
        washokuButton.setSelected(false);
        yoshokuButton.setSelected(false);
        tyukaButton.setSelected(false);
        etcButton.setSelected(false);

        int category = Utils.FOODS_CATEGORY_HISTORY;

        switch (v.getId()) {
            case R.id.rireki_button:
                ((ApplicationEx) getActivity().getApplication()).sendEventTracker("タップ", "履歴カテゴリ");
                rirekiButton.setSelected(true);
                category = Utils.FOODS_CATEGORY_HISTORY;
                break;

            case R.id.washoku_button:
                ((ApplicationEx) getActivity().getApplication()).sendEventTracker("タップ", "和食カテゴリ");
                washokuButton.setSelected(true);
                category = Utils.FOODS_CATEGORY_WASHOKU;
                break;

            case R.id.yoshoku_button:
                ((ApplicationEx) getActivity().getApplication()).sendEventTracker("タップ", "洋食カテゴリ");
                yoshokuButton.setSelected(true);
                category = Utils.FOODS_CATEGORY_YOSHOKU;
                break;

            case R.id.tyuka_button:
                ((ApplicationEx) getActivity().getApplication()).sendEventTracker("タップ", "中華カテゴリ");
                tyukaButton.setSelected(true);
                category = Utils.FOODS_CATEGORY_CHUKA;
                break;

            case R.id.etc_button:
                ((ApplicationEx) getActivity().getApplication()).sendEventTracker("タップ", "その他カテゴリ");
                etcButton.setSelected(true);
                category = Utils.FOODS_CATEGORY_ETC;
                break;
        }

        // The controller is only told to change, and the arrows only refreshed, when the category
        // really differs, so tapping the current category does not reload it.
        if (category != foodController.getCategory()) {
            foodController.changeFoodsCategory(category);
            updateNextOrPrevious();
        }

        boolean hasNextPage = foodController.hasNext();
    }

    /**
     * Turns one page in the tapped direction and then refreshes the arrows.
     */
    @OnClick({R.id.next_foods, R.id.previous_foods})
    void onClickNextOrPrevious(View v) {
        if (v.getId() == R.id.next_foods) {
            foodController.nextPage();
        }

        if (v.getId() == R.id.previous_foods) {
            foodController.previousPage();
        }

        updateNextOrPrevious();
    }

    /**
     * INVISIBLE rather than GONE keeps each arrow's space, so the layout does not shift when a
     * page boundary is reached.
     */
    private void updateNextOrPrevious() {
        if (foodController.hasNext()) {
            nextFoodsButton.setVisibility(View.VISIBLE);
        } else {
            nextFoodsButton.setVisibility(View.INVISIBLE);
        }

        if (foodController.hasPrevious()) {
            previousFoodsButton.setVisibility(View.VISIBLE);
        } else {
            previousFoodsButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The library dialog is created once and reused; its close listener is set again on each open.
     */
    @OnClick(R.id.food_library_button)
    void onClickFoodLibraryButton(View v) {
        if (foodLibraryDialog == null) {
            foodLibraryDialog = new FoodLibraryDialog(getActivity());
        }

        foodLibraryDialog.setDialogListener(new IDialogListener() {
            @Override
            public void onClosedDialog(Dialog dialog) {
                // On close the screen tracker name for this screen is sent again and the
                // categories and areas are refreshed.
                ApplicationEx app = (ApplicationEx) getActivity().getApplication();
                app.sendScreenTracker("食べたもの入力画面");
                update();
            }
        });

        foodLibraryDialog.show();

        ((ApplicationEx) getActivity().getApplication()).sendScreenTracker("カロリー辞典ダイアログ");
    }

    /**
     * Watches swipes on the root view; only a rightward swipe, where moveX is negative, farther
     * than threshould pops the back stack. Example: threshold 162, down at x 100, move to x 300
     * gives moveX -200, so the stack is popped once.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float moveX = 0;
        boolean result = false;
        float x = event.getX();
        float y = event.getY();
        Top2Activity activity = (Top2Activity) getActivity();
        ApplicationEx app = (ApplicationEx) activity.getApplication();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = x;
                startY = y;
                result = true;
                break;

            case MotionEvent.ACTION_MOVE:
                moveX = startX - x;
                result = true;
                break;

            case MotionEvent.ACTION_UP:
                moveX = startX - x;
                result = true;
                break;

            default:
                break;
        }

        // The application's finish-move flag lets only one pop happen until onResume clears it,
        // even though every later ACTION_MOVE would also pass the distance test.
        if (Math.abs(moveX) > threshould && !app.isFinishMove()) {
            if (moveX < 0){
                app.setFinishMove(true);
                activity.getSupportFragmentManager().popBackStack();
            }
        }

        return result;
    }

    /**
     * Picks the image from the rule-mode status first, then from the total as a share of the daily
     * goal, testing the bands in order. With a goal of 2000, a total of 900 passes the 10% test
     * (200) but not the 50% test (1000) fails... rather, 900 is at most 1000, so
     * DAILY_FOOD_MOGU_03 is shown.
     */
    public void updateMogu() {
        int myDailyPurposeCalory = userData.getMyDailyPurposeCalory();
        // The total is parsed from the shared TextView text that the areas keep up to date.
        int totalCalory = Integer.valueOf(myTotalCalory.getText().toString());

        Drawable mogu = null;

        MOGZAP_STATUS mogzapStatus = getMogzapStatus();

        // Colours and background are reset to pink and the normal background on each call; only
        // the over-goal branch turns them red and only a violation swaps the background.
        myTotalCalory.setTextColor(ContextCompat.getColor(getActivity(), R.color.pink));
        goukeiText.setTextColor(ContextCompat.getColor(getActivity(), R.color.pink));
        kcalText.setTextColor(ContextCompat.getColor(getActivity(), R.color.pink));
        container.setBackgroundResource(R.drawable.bg_food);
        if (mogzapStatus == MOGZAP_STATUS.VIOLATED) {
            // ルール違反
            mogu = DAILY_FOOD_MOGU_08;
            container.setBackgroundResource(R.drawable.bg_mogzap_food);
        } else if (mogzapStatus == MOGZAP_STATUS.HIGH_CALORY) {
            // 高カロリー
            mogu = DAILY_FOOD_MOGU_07;
        } else if (totalCalory == 0) {
            // カロリーなし
            mogu = DAILY_FOOD_MOGU_02;
        } else if (totalCalory <= myDailyPurposeCalory * 0.10) {
            // 10%以下
            mogu = DAILY_FOOD_MOGU_01;
        } else if (totalCalory <= myDailyPurposeCalory * 0.50) {
            // 50%以下
            mogu = DAILY_FOOD_MOGU_03;
        } else if (totalCalory <= myDailyPurposeCalory * 0.85) {
            // 85%以下
            mogu = DAILY_FOOD_MOGU_04;
        } else if (totalCalory <= myDailyPurposeCalory * 1.0) {
            // 100%以下
            mogu = DAILY_FOOD_MOGU_05;
        } else {
            // カロリーオーバー
            mogu = DAILY_FOOD_MOGU_06;
            myTotalCalory.setTextColor(ContextCompat.getColor(getActivity(), R.color.red));
            goukeiText.setTextColor(ContextCompat.getColor(getActivity(), R.color.red));
            kcalText.setTextColor(ContextCompat.getColor(getActivity(), R.color.red));
        }

        dailyFoodMogu.setImageDrawable(mogu);
    }

    /**
     * NONE means rule mode is off, OK means no flagged items, VIOLATED means an item breaks a
     * rule, and HIGH_CALORY means at least one high-calory item but no violation.
     */
    private enum MOGZAP_STATUS {
        NONE,
        OK,
        VIOLATED,
        HIGH_CALORY
    }

    /**
     * Returns NONE when rule mode is off. Otherwise the areas are checked in meal order; a
     * violation in any area returns VIOLATED at once, a high-calory item in any area gives
     * HIGH_CALORY, and OK is returned when nothing is flagged.
     */
    private MOGZAP_STATUS getMogzapStatus() {
         MOGZAP_STATUS status = MOGZAP_STATUS.NONE;
        if (!userData.isMogzapMode()) {
            return status;
        }
        MOGZAP_STATUS result = MOGZAP_STATUS.OK;

        // 朝ごはん
        status = checkFoods(breakfastArea.createFoodList());
        if (status == MOGZAP_STATUS.VIOLATED) {
            return status;
        } else if (status == MOGZAP_STATUS.HIGH_CALORY && result == MOGZAP_STATUS.OK) {
            result = status;
        }

        // 昼ごはん
        status = checkFoods(lunchArea.createFoodList());
        if (status == MOGZAP_STATUS.VIOLATED) {
            return status;
        } else if (status == MOGZAP_STATUS.HIGH_CALORY && result == MOGZAP_STATUS.OK) {
            result = status;
        }

        // 夕ごはん
        status = checkFoods(dinnerArea.createFoodList());
        if (status == MOGZAP_STATUS.VIOLATED) {
            return status;
        } else if (status == MOGZAP_STATUS.HIGH_CALORY && result == MOGZAP_STATUS.OK) {
            result = status;
        }

        // その他
        status = checkFoods(etcArea.createFoodList());
        if (status == MOGZAP_STATUS.VIOLATED) {
            return status;
        } else if (status == MOGZAP_STATUS.HIGH_CALORY && result == MOGZAP_STATUS.OK) {
            return status;
        }

        return result;
    }

    /**
     * The first item with violation equal to 1 returns VIOLATED; otherwise any item with
     * highCalory equal to 1 gives HIGH_CALORY. An empty list gives OK.
     */
    private MOGZAP_STATUS checkFoods(LinkedList<Food> foods) {
        MOGZAP_STATUS result = MOGZAP_STATUS.OK;

        for (Food food : foods) {
            if (food.violation == 1) {
                return MOGZAP_STATUS.VIOLATED;
            } else if (food.highCalory == 1 && result == MOGZAP_STATUS.OK) {
                result = MOGZAP_STATUS.HIGH_CALORY;
            }
        }

        return result;
    }
}
