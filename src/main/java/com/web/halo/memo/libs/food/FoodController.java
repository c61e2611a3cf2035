/*
 * Builds a ViewFlipper of food-icon pages for one category and connects dragging those icons to
 * the DraggedFrameLayout drop areas registered with it. drawFoods waits for a global layout pass
 * so icon sizes can come from the flipper's measured size, then fills pages of ten icons and
 * unregisters itself. The shared FoodItemOnTouchListener reports drag moves and drops back to
 * onTouchMoveFoodIcon and onTouchUpFoodIcon, which hit-test the drop areas by the dragged icon's
 * centre and place the food. addTargetLayoutList gives every slot a click handler that opens a
 * calorie, weight or delete dialog, and a long-press handler that lifts the food out of its slot
 * into a new drag. The page field serves first as the build loop counter and then as the index of
 * the page on show.
 */
package com.web.halo.memo.libs.food;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.web.halo.memo.ApplicationEx;
import com.web.halo.memo.R;
import com.web.halo.memo.db.models.Food;
import com.web.halo.memo.dialog.BaseDialog;
import com.web.halo.memo.dialog.IDialogListener;
import com.web.halo.memo.dialog.InputWeightDialogForFood;
import com.web.halo.memo.dialog.SelectFoodCaloryDialog;
import com.web.halo.memo.fragment.DailyFoodFragment;
import com.web.halo.memo.libs.Ex.TextViewEx;
import com.web.halo.memo.libs.Ex.ViewFlipperEx;
import com.web.halo.memo.libs.Utils;

import java.util.ArrayList;
import java.util.List;

public class FoodController  implements
        FoodItemOnTouchListener.FoodItemTouchEventListener {

    private final String TAG = FoodController.class.getSimpleName();

    /**
     * Ten items per page, one for each cell of the 5 by 2 grid below.
     */
    private final int SHOW_ITEM_COUNT = 10;

    private final int SHOW_ITEM_COLUMN_COUNT = 5;

    private final int SHOW_ITEM_ROW_COUNT = 2;

    ViewFlipperEx viewFlipper;

    Context context;

    DailyFoodFragment dailyFoodFragment = null;

    LayoutInflater layoutInflater;

    /**
     * drawFoods' layout callback uses this as its loop counter and resets it to 0 at the end.
     * After that, nextPage and previousPage use it to track the page the flipper shows.
     */
    int page;

    int category;

    List<Food> foodList;

    /**
     * Kept so a later drawFoods call can unregister a callback that has not run yet.
     */
    ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = null;

    // タッチリスナー
    FoodItemOnTouchListener mFoodItemOnTouchListener;

    // 一番したの配置エリアのこと
    public List<DraggedFrameLayout> targetLayoutList;

    /**
     * The touch listener is created before drawFoods, because the layout callback attaches this
     * same instance to every icon it builds.
     */
    public FoodController(ViewFlipperEx viewFlipper, int category,
            Context context,DailyFoodFragment dailyFoodFragment) {

        page = 0;

        this.category = category;

        foodList = Food.findByCategory(category);

        this.viewFlipper = viewFlipper;

        this.context = context;

        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.dailyFoodFragment = dailyFoodFragment;

        targetLayoutList = new ArrayList<DraggedFrameLayout>();

        // タッチされたときに実行される処理を定義する
        this.mFoodItemOnTouchListener = new FoodItemOnTouchListener(context);
        this.mFoodItemOnTouchListener.setCollideEventListener(this);

        this.drawFoods();
    }

    /**
     * Each call re-attaches click and long-click handlers to every slot of every registered
     * layout, replacing the handlers set by earlier calls. Slots must already be registered on the
     * layout, since only slots present now get handlers.
     */
    public void addTargetLayoutList(DraggedFrameLayout layout) {

        // 一時リストに追加
        this.targetLayoutList.add(layout);

        // クリック付与
        for (final DraggedFrameLayout draggedFrameLayout : targetLayoutList) {
            for (final ImageView foodImageView : draggedFrameLayout
                    .getTargetListItems()) {
                foodImageView.setOnClickListener(new View.OnClickListener() {

                    // Belongs to this one slot's handler, and stops a second calorie dialog from
                    // opening while one is still open.
                    boolean dialogOpen = false;

                    @Override
                    public void onClick(View v) {

                        final ImageView _foodImageView = (ImageView) v;
                        // 情報を取得する
                        final Food food = (Food) _foodImageView
                                .getTag(R.string.dragged_item_key);

                        // Empty slots ignore taps.
                        if (food == null) {
                            return;
                        }

                        // F/Gアイテムの場合は重さ入力ダイアログを出す
                        if (food.isPlusItem() || food.isMinusItem()) {

                            // Plus and minus items take a typed amount instead of the
                            // calorie-status dialog.
                            InputWeightDialogForFood inputWeightDialog = new InputWeightDialogForFood(
                                    food, (Activity) context, false);

                            inputWeightDialog
                                    .setDialogListener(new IDialogListener() {
                                        @Override
                                        public void onClosedDialog(Dialog dialog) {
                                            TextViewEx fixedCaloryTextView = (TextViewEx) dialog
                                                    .findViewById(R.id.input_weight_dialog_weight);

                                            String fixedCaloryString = fixedCaloryTextView
                                                    .getText().toString();

                                            // Acts only when the dialog closed with OK and the
                                            // field is non-empty; the text then goes to parseInt,
                                            // so it has to be an integer.
                                            if (((BaseDialog) dialog).statusOk
                                                    && TextUtils
                                                            .isEmpty(fixedCaloryString) == false) {

                                                // 入力値を実カロリーとしてセットして再描画する
                                                boolean isPlusItem = food
                                                        .isPlusItem();
                                                int fixedCalory = Integer.parseInt(fixedCaloryTextView
                                                        .getText().toString());
                                                int originalCalory = food.getActualCalory();
                                                // A minus item stores the amount negated. Example:
                                                // minus item at -100, input 150, becomes -150, and
                                                // reflesh gets -100 - (-150) = 50, so a total of 800
                                                // becomes 750.
                                                food.setActualCalory(isPlusItem ? fixedCalory
                                                        : -fixedCalory);

                                                draggedFrameLayout.reflesh(originalCalory - food
                                                        .getActualCalory());

                                            }

                                        }
                                    });

                            inputWeightDialog.show();

                            return;
                        }

                        // Built on every tap, but initialized and shown only when the guard below
                        // allows it.
                        final SelectFoodCaloryDialog selectFoodCaloryDialog = new SelectFoodCaloryDialog(
                                context);

                        // このダイアログを起動したときに表示していいのかどうか
                        if (dialogOpen == false) {
                            dialogOpen = true;

                            selectFoodCaloryDialog.setTargetFood(food);
                            selectFoodCaloryDialog
                                    .setDialogListener(new IDialogListener() {
                                        @Override
                                        public void onClosedDialog(
                                                Dialog customDialog) {
                                            // Reset first so the slot can open the dialog again.
                                            // If delete was pressed, the slot's tag is cleared
                                            // before sortTargetListItems, so the food is left out
                                            // when slots are repacked, and its calories are
                                            // subtracted.
                                            dialogOpen = false;

                                            // 削除ボタンが押されていたら削除する
                                            if (selectFoodCaloryDialog.deleted == true) {
                                                // タグを削除
                                                _foodImageView.setTag(
                                                        R.string.dragged_item_key,
                                                        null);
                                                // ドロップを解除した際に呼ばれる処理
                                                draggedFrameLayout
                                                        .sortTargetListItems(food);

                                                // GAの設定
                                                ApplicationEx application = (ApplicationEx) ((Activity) context)
                                                        .getApplication();
                                                // Sends an analytics event for a completed deletion,
                                                // then returns so the calorie-change path below is
                                                // skipped.
                                                String category = "削除完了";
                                                String action = "食べたもの削除";
                                                application
                                                        .sendEventTracker(
                                                                category,
                                                                action);

                                                return;
                                            }
                                            // Read before the change so the difference can be
                                            // passed on. Example: 300 changed to 150 gives
                                            // fixedCalory 150, and the total drops by 150.
                                            int originalCalory = food
                                                    .getActualCalory();
                                            // ここに食べた量を入力した時の処理を入れる
                                            int changedCalory = food
                                                    .computeActualCalory(selectFoodCaloryDialog
                                                            .getCaloryStatus());
                                            // 食べたカロリーをセットする
                                            food.setActualCalory(changedCalory);
                                            // フードのカロリーの設定を変更したのでリドローする
                                            int fixedCalory = originalCalory
                                                    - changedCalory;
                                            draggedFrameLayout
                                                    .reflesh(fixedCalory);

                                            // GAの設定
                                            ApplicationEx application = (ApplicationEx) ((Activity) context)
                                                    .getApplication();
                                            String category = "入力完了";
                                            String action = "食べた量入力";
                                            application
                                                    .sendEventTracker(
                                                            category,
                                                            action);

                                        }
                                    });

                            // initialize runs before show, and a screen-view event is sent each
                            // time the dialog opens.
                            selectFoodCaloryDialog.initialize().show();

                            // GAの設定
                            ApplicationEx application = (ApplicationEx) ((Activity) context)
                                    .getApplication();
                            String screenTrackerKey = "食べた量入力ダイアログ";
                            application.sendScreenTracker(screenTrackerKey);

                        }

                    }
                });

                // 長時間押下時のリスナをセットする
                foodImageView.setOnLongClickListener(new View.OnLongClickListener() {
                    // Turns a long press on a filled slot into a drag of its food by swapping in a
                    // one-shot touch listener and feeding it a synthetic press.
                    @Override
                    public boolean onLongClick(View v) {

                        // 情報を取得する
                        final ImageView _foodImageView = (ImageView) v;
                        final Food food = (Food) _foodImageView
                                .getTag(R.string.dragged_item_key);
                        // フードが設定されていなければロングタッチを無効とする
                        if (food != null) {

                            // ここからのタッチ処理は個別のリスナーにやらせる
                            _foodImageView
                                    .setOnTouchListener(new View.OnTouchListener() {
                                        @Override
                                        public boolean onTouch(View v,
                                                MotionEvent event) {
                                            // Marks this view as a drag that started from a slot.
                                            // onTouchUpFoodIcon reads this flag and then passes
                                            // changedFlg true. Within the shown code this is the
                                            // only place the flag is set.
                                            v.setTag(
                                                    R.string.meta_touch_event,
                                                    true);
                                            // Every event is forwarded to the shared listener
                                            // first, so it tracks this drag exactly as it does
                                            // palette icons.
                                            boolean result = mFoodItemOnTouchListener
                                                    .onTouch(v, event);
                                            final int action = event
                                                    .getAction();
                                            switch (action & MotionEvent.ACTION_MASK) {
                                                // Hides the food in its slot while it is being
                                                // dragged.
                                                case MotionEvent.ACTION_DOWN:
                                                    //押した場所に表示されている画像を消す
                                                    _foodImageView
                                                            .setImageDrawable(null);

                                                    break;
                                                // The tag is cleared before sortTargetListItems so
                                                // the food is removed from its slot, the slots are
                                                // packed and its calories are subtracted. If the
                                                // drop also placed the food in a layout, that
                                                // addition and this subtraction cancel out. The
                                                // listener then removes itself so later touches act
                                                // normally.
                                                case MotionEvent.ACTION_UP:
                                                    // 配置は必要ないのでnullをセットする
                                                    _foodImageView.setTag(
                                                            R.string.dragged_item_key,
                                                            null);

                                                    // ドロップを解除した際に呼ばれる処理
                                                    draggedFrameLayout
                                                            .sortTargetListItems(food);

                                                    // もう使わないので、別で設定しなおす
                                                    _foodImageView
                                                            .setOnTouchListener(null);

                                                    // The lift is always reported as consumed.
                                                    result = true;

                                                    break;
                                            }

                                            // 返す値は処理の継続
                                            return result;
                                        }
                                    });

                            // 指定座標にイベントを生成する
                            long downTime = SystemClock.uptimeMillis();
                            // Builds an ACTION_DOWN at the slot's centre and dispatches it, so the
                            // listener set just above starts the drag without the user lifting
                            // their finger.
                            long eventTime = SystemClock.uptimeMillis() + 100;
                            int x = _foodImageView.getWidth() / 2;
                            int y = _foodImageView.getHeight() / 2;
                            int metaState = 0;
                            MotionEvent motionEvent = MotionEvent.obtain(
                                    downTime, eventTime,
                                    MotionEvent.ACTION_DOWN, x, y, metaState);
                            // タッチイベントを強制的にかます
                            foodImageView.dispatchTouchEvent(motionEvent);

                            // Consumes the long press so no click follows.
                            return true;

                        }
                        // Long press on an empty slot is not handled.
                        return false;
                    }
                });

            }

        }

    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    /**
     * 呼び出されるたびに描画処理を行う
     */
    public void drawFoods() {

        // The margin in pixels, which sets both the gaps between icons and the amount cut from
        // each icon's size.
        final int SHOW_ITEM_MARGIN_SIZE = context.getResources()
                .getDimensionPixelSize(R.dimen.draggable_icon_margin);

        // Drops the old pages; new ones appear only once the layout callback runs.
        this.viewFlipper.removeAllViews();

        // 前回のリスナーがまだ動いていなければ外す
        if (onGlobalLayoutListener != null) {
            // Prevents two pending callbacks from both building pages.
            Utils.removeOnGlobalLayoutListener(viewFlipper.getViewTreeObserver(), onGlobalLayoutListener);
        }

        // レイアウト処理同期の為のリスナーをセットする
        onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // The size is read inside the callback because the flipper has no measured size
                // before layout.
                int fragmentWidth = viewFlipper.getWidth();
                int fragmentHeight = viewFlipper.getHeight();

                // Each cell's share minus 2.5 margins: width 1000 and margin 8 give 1000 / 5 - 20
                // = 180.
                int iconWidth = (fragmentWidth / SHOW_ITEM_COLUMN_COUNT)
                        - (int) (SHOW_ITEM_MARGIN_SIZE * 2.5);
                int iconHeight = (fragmentHeight / SHOW_ITEM_ROW_COUNT)
                        - (int) (SHOW_ITEM_MARGIN_SIZE * 2.5);

                // Builds one GridLayout per page; with 23 foods, pages 0, 1 and 2 hold 10, 10 and
                // 3 icons.
                while (true) {

                    // GridLayoutをセットする
                    int nowPage = page * SHOW_ITEM_COUNT;
                    int nextPage = nowPage + SHOW_ITEM_COUNT;
                    int max = Math.min(nextPage, foodList.size());
                    String message = String.format("テスト%d:%d to %d", page,
                            nowPage, foodList.size());
                    Log.d(TAG, message);

                    // ループ終了条件
                    if (nowPage >= foodList.size()) {
                        // After the last page, page returns to 0 and the callback unregisters
                        // itself, so pages are built once per drawFoods. An empty food list exits
                        // here with no pages.
                        page = 0;
                        Utils.removeOnGlobalLayoutListener(
                                viewFlipper.getViewTreeObserver(),
                                onGlobalLayoutListener);
                        break;

                    }

                    // 実際に表示されるLayoutとなる
                    GridLayout gridLayout = (GridLayout) layoutInflater
                            .inflate(R.layout.select_foods, null);

                    // ページを次へ
                    page++;

                    // Covers the indices nowPage through max - 1, so the last page may be short.
                    for (int i = nowPage; i < max; i++) {

                        // 選択画面にある画像リンクを操作する
                        ImageView foodItemLayout = new ImageView(context);

                        // 食事情報を取得する
                        Food food = foodList.get(i);

                        Food.getAssetPath(food.category, food.img);

                        // フードイメージを設定する
                        Drawable foodDrawable = food.getFoodDrawable(context,
                                false, foodItemLayout);

                        // 画像ドロワブルが設定されていなければ設定する
                        if (foodItemLayout.getDrawable() == null) {
                            // Assigned only if getFoodDrawable, which receives the view, did not
                            // already give the view a drawable.
                            foodItemLayout.setImageDrawable(foodDrawable);
                        }

                        // GridLayoutにレイアウトパラメータをセット
                        GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
                        layoutParams.width = iconWidth;
                        layoutParams.height = iconHeight;

                        // マージンを設定する
                        layoutParams.setMargins(SHOW_ITEM_MARGIN_SIZE,
                                SHOW_ITEM_MARGIN_SIZE / 2, SHOW_ITEM_MARGIN_SIZE,
                                SHOW_ITEM_MARGIN_SIZE / 2);

                        foodItemLayout.setLayoutParams(layoutParams);
                        foodItemLayout.setAdjustViewBounds(true);

                        // データの本体を設定しておく
                        foodItemLayout.setTag(R.string.dragged_item_key, food);

                        // イメージタイプ
                        foodItemLayout.setScaleType(ImageView.ScaleType.FIT_CENTER);

                        // リスナーを登録する
                        foodItemLayout
                                .setOnTouchListener(mFoodItemOnTouchListener);

                        // Each icon carries its Food under the same tag key the slots use, and all
                        // icons share one touch listener.
                        gridLayout.addView(foodItemLayout);

                    }

                    // Viewを追加する 最後に追加しておく！
                    viewFlipper.addView(gridLayout);

                }

            }
        };

        this.viewFlipper.getViewTreeObserver().addOnGlobalLayoutListener(
                onGlobalLayoutListener);

    }

    /**
     * カテゴリーを変更して再描画する
     * 
     * @param category
     */
    public void changeFoodsCategory(int category) {

        // カテゴリーを設定する
        this.category = category;

        // The history category loads the list from findByLastTimeDate, and any other category
        // loads by category ID.
        this.foodList = null;

        if (category == Utils.FOODS_CATEGORY_HISTORY) {
            // 最近使ったリストになっていた場合は対応した処理をする
            foodList = Food.findByLastTimeDate();
        } else {
            foodList = Food.findByCategory(category);
        }

        // ページを0に
        page = 0;

        // 再描画する
        this.drawFoods();

    }

    public boolean hasNext() {
        // True while another full page start lies below the list size: with 23 foods, page 0 and 1
        // give true, page 2 gives false since 30 is not below 23.
        int nextSeqMax = (page + 1) * SHOW_ITEM_COUNT;
        return (foodList.size() > nextSeqMax);
    }

    public boolean hasPrevious() {
        int previousPage = page - 1;
        // True on every page after the first.
        return previousPage >= 0;
    }

    public void nextPage() {

        // Does nothing during a flip animation, so page and the shown child move together one step
        // at a time.
        if (this.hasNext() && !viewFlipper.isAnimation()) {
            // ページ識別子をインクリメントしてから
            page++;
            this.viewFlipper.showNext();
            Log.d(TAG, "nextPage");

        }

    }

    public void previousPage() {
        if (this.hasPrevious() && !viewFlipper.isAnimation()) {
            // ページ識別子をデクリメントしてから
            page--;
            this.viewFlipper.showPrevious();
            Log.d(TAG, "previousPage");
        }
    }

    /**
     * Hit-tests the dragged icon's centre against each drop area to drive the hover background.
     */
    @Override
    public void onTouchMoveFoodIcon(Rect dragedViewRect) {
        //座標を取得する
        int x = dragedViewRect.centerX();
        int y = dragedViewRect.centerY();
        //配置域にある他のViewがドラッグされた際の反応は不要になるので先に全部解除しておく
        for (DraggedFrameLayout targetLayout : targetLayoutList) {
            // Every area is set to not-colliding first, so a hovered area switches off and back on
            // again on each move event.
            targetLayout.getDraggedListener().notCollidedDraggedItem();
        }
        //現在の座標（画像のview座標)が
        for (DraggedFrameLayout targetLayout : targetLayoutList) {
            Rect outRect = new Rect();
            targetLayout.getGlobalVisibleRect(outRect);
            // Only the first area in list order that contains the point is marked.
            if (outRect.contains(x, y)) {
                //２つ以上の配置域が重なる稀な状況がない前提
                targetLayout.getDraggedListener().collidedDraggedItem();
                break;
            }
        }
    }

    /**
     * Places the dropped food in the first drop area whose visible bounds contain the icon's
     * centre.
     */
    @Override
    public void onTouchUpFoodIcon(Rect rect) {

        //座標を取得する
        int x = rect.centerX();
        int y = rect.centerY();
        //配置域にある他のViewがドラッグされた際の反応は不要になるので先に全部解除しておく
        for (DraggedFrameLayout targetLayout : targetLayoutList) {
            targetLayout.getDraggedListener().notCollidedDraggedItem();
        }
        //現在の座標（画像のview座標)が
        for (DraggedFrameLayout targetLayout : targetLayoutList) {
            Rect outRect = new Rect();
            targetLayout.getGlobalVisibleRect(outRect);
            if (outRect.contains(x, y)) {
                //２つ以上の配置域が重なる稀な状況がない前提
                ImageView draggedFoodIcon = this.mFoodItemOnTouchListener
                        .getDraggedFoodIcon();
                // The food comes from the dragged icon's tag, whether the icon came from the
                // palette or from a slot.
                Food targetFood = (Food) draggedFoodIcon
                        .getTag(R.string.dragged_item_key);
                // False when the area has no empty slot, and then neither the calories nor the log
                // data change.
                boolean addFoodResult = targetLayout.addFood(targetFood);
                if (addFoodResult) {
                    // ドロップしたときイベント
                    targetLayout.getDraggedListener().droppedDraggedItem(
                            targetFood);

                    // Set to true only for drags started from a slot; palette icons leave it null,
                    // which is handled as false.
                    Boolean isTouchEvent = (Boolean) draggedFoodIcon
                            .getTag(R.string.meta_touch_event);
                    // ドロワブル配置ログの更新処理
                    if (isTouchEvent != null && isTouchEvent == true) {
                        targetLayout.callUpdateData(targetFood, true);
                    } else {
                        targetLayout.callUpdateData(targetFood, false);
                    }
                }
                // Stops after the first containing area even when its add failed, so other areas
                // are never tried.
                break;
            }
        }

    }
}
