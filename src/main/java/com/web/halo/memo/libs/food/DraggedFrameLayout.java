/*
 * Keeps a row of slot ImageViews that drag-and-drop fills with Food objects, storing each food in
 * the slot's dragged_item_key tag, and keeps a calorie total TextView in step with those slots.
 * init installs the drag listener that swaps the background image on hover and adds or subtracts
 * calories by reading and rewriting the total text. addFood fills the first empty slot, and
 * sortTargetListItems packs the remaining foods to the front after one is removed. reflesh,
 * sortTargetListItems and callUpdateData pass the current food list, in slot order, to the daily
 * update listener. Setters must supply the views, images and listeners before init or any drop is
 * handled.
 */
package com.web.halo.memo.libs.food;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.web.halo.memo.R;
import com.web.halo.memo.db.models.Food;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public class DraggedFrameLayout extends FrameLayout {

    private final String TAG = DraggedFrameLayout.class.getSimpleName();

    /**
     * Slots in fill order. A slot's dragged_item_key tag holds its Food, or null when the slot is
     * empty, and this order fixes both where addFood places food and the order of createFoodList.
     */
    private List<ImageView> targetListItems = new ArrayList<ImageView>();

    private ImageView backgroundImageView = null;

    private Drawable onImage = null;

    private Drawable offImage = null;

    /**
     * Set by init, so init must run before reflesh or sortTargetListItems, which call it.
     */
    IDraggedListener draggedListener;

    /**
     * Must be set through setDailyFoodUpdateListener before reflesh, sortTargetListItems or
     * callUpdateData is called, since they use it without a null check.
     */
    IDailyFoodUpdateListener dailyFoodUpdateListener;

    private TextView myTotalCaloryTextView = null;

    // 最後にフードを配置したImageViewを記録しておく
    private ImageView lastChangedImageView = null;

    public DraggedFrameLayout(Context context) {
        super(context);
    }

    public DraggedFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DraggedFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Each call replaces the drag listener, empties every slot, then re-adds the given foods in
     * order. The total view must already be set when foods is non-empty, because each added food
     * goes through droppedDraggedItem.
     */
    public void init(LinkedList<Food> foods) {

        // 今日のカロリーさんの対応
        this.setDraggedListener(new IDraggedListener() {

            // Records whether onImage is showing, so the background drawable is only set when the
            // hover state changes; it starts as not colliding.
            boolean status = false;

            public void collidedDraggedItem() {
                if (status == false) {
                    status = true;
                    DraggedFrameLayout.this.backgroundImageView
                            .setImageDrawable(onImage);
                }
            }

            public void notCollidedDraggedItem() {
                if (status == true) {
                    status = false;
                    DraggedFrameLayout.this.backgroundImageView
                            .setImageDrawable(offImage);
                }
            }

            public void droppedDraggedItem(Food targetFood) {
                // The total is held only as the view's text, so that text must parse as a plain
                // integer or Integer.valueOf throws NumberFormatException.
                int totalCalory = Integer
                        .valueOf(
                                DraggedFrameLayout.this.myTotalCaloryTextView
                                        .getText().toString()).intValue();
                totalCalory = totalCalory + targetFood.getActualCalory();
                DraggedFrameLayout.this.myTotalCaloryTextView.setText(""
                        + totalCalory);
            }

            public void droppedSelectedItem(Food targetFood) {
                // 食べたものを削除した場合
                int totalCalory = Integer
                        .valueOf(
                                DraggedFrameLayout.this.myTotalCaloryTextView
                                        .getText().toString()).intValue();
                totalCalory = totalCalory - targetFood.getActualCalory();
                DraggedFrameLayout.this.myTotalCaloryTextView.setText(""
                        + totalCalory);
            }

            public void changedSelectedFoodCalory(int fixedCalory) {

                Log.d(TAG, "" + fixedCalory);

                // 差分カロリーを合計から引く
                int totalCalory = Integer
                        .valueOf(
                                DraggedFrameLayout.this.myTotalCaloryTextView
                                        .getText().toString()).intValue();
                // fixedCalory is old minus new calories, so subtracting it swaps the old value for
                // the new one: total 500, 200 changed to 150, fixedCalory 50, result 450.
                totalCalory = totalCalory - fixedCalory;
                DraggedFrameLayout.this.myTotalCaloryTextView.setText(""
                        + totalCalory);

            }
        });

        // 一度すべてのイメージと情報を削除する
        for (ImageView targetView : targetListItems) {
            // Emptying every slot first makes addFood below fill them from the first slot on.
            targetView.setImageDrawable(null);
            targetView.setTag(R.string.dragged_item_key, null);
        }

        Food target = null;
        ListIterator<Food> it = foods.listIterator();
        // Each food is placed and its calories added to whatever number the total text already
        // shows, the same way a user drop adds them.
        while (it.hasNext()) {
            target = it.next();
            addFood(target);
            // ここもイベントとして呼び出す
            this.draggedListener.droppedDraggedItem(target);
        }
    }

    public void setOffImage(Drawable offImage) {
        this.offImage = offImage;
    }

    public void setOnImage(Drawable onImage) {
        this.onImage = onImage;
    }

    public void setBackgroundImageView(ImageView backgroundImageView) {
        this.backgroundImageView = backgroundImageView;
    }

    public void setMyTotalCaloryTextView(TextView myTotalCaloryTextView) {
        this.myTotalCaloryTextView = myTotalCaloryTextView;
    }

    public List<ImageView> getTargetListItems() {
        return targetListItems;
    }

    public void addTargetListItems(ImageView newTargetListItems) {
        targetListItems.add(newTargetListItems);
    }

    /**
     * Places the food in the first slot whose tag is null and stops there. A successful placement
     * also calls updateLastTimeDate on the food and records the slot for cancelLastFood.
     */
    public boolean addFood(Food currentFood) {
        boolean result = false;
        for (ImageView targetImageView : targetListItems) {

            // ターゲットとなるタグが空いていなければ何もしない
            if (targetImageView
                    .getTag(R.string.dragged_item_key) != null) {
                continue;
            }

            // ターゲットとなるタグが空いている場合だけ設定する
            Drawable foodDrawable = currentFood.getFoodDrawable(getContext(),
                    true, targetImageView);
            // 画像ドロワブルが設定されていなければ設定する
            if (targetImageView.getDrawable() == null) {
                // getFoodDrawable is given the view, and the returned drawable is assigned only if
                // the view still has no drawable after that call.
                targetImageView.setImageDrawable(foodDrawable);
            }

            // タグをセットする
            targetImageView.setTag(R.string.dragged_item_key, currentFood);

            currentFood.updateLastTimeDate();

            // Lets cancelLastFood clear exactly this slot. It is set only on success, so
            // cancelLastFood needs a successful addFood before it, or the field is null.
            lastChangedImageView = targetImageView;

			result = true;
            break;
        }
        // Stays false when every slot is occupied or no slots are registered, so callers can skip
        // the calorie update.
        return result;
    }

    /**
     * 最後に加えたフードを削除する
     */
    public void cancelLastFood() {
        // ドロワブル配置したものを取り消す
        lastChangedImageView.setImageDrawable(null);
        // タグも取り消す
        lastChangedImageView.setTag(R.string.dragged_item_key, null);
        // nullにしておく
        lastChangedImageView = null;
    }

    /**
     * カロリー変更後に再描画する
     * 
     * @param fixedCalory
     */
    public void reflesh(int fixedCalory) {
        // カロリーを削ることを同時に要求する
        this.draggedListener.changedSelectedFoodCalory(fixedCalory);

        // ログデータの更新処理を行う
        this.dailyFoodUpdateListener.updateData(createFoodList());

        // これからドロワブルをセットし直す
        for (ImageView targetView : targetListItems) {
            // Runs after the total and the log data have been updated above. Only occupied slots
            // are redrawn, and only when they have no drawable.
            Food targetFood = (Food) targetView
                    .getTag(R.string.dragged_item_key);
            if (targetFood == null) {
                continue;
            }
            Drawable foodDrawable = targetFood.getFoodDrawable(getContext(),
                    true, targetView);
            // 画像ドロワブルが設定されていなければ設定する
            if (targetView.getDrawable() == null) {
                targetView.setImageDrawable(foodDrawable);
            }
        }

    }

    /**
     * 配置済みのフードを前に詰め直し、外したフードのカロリーを差し引く
     * 
     * @param cancelFood
     */
    public void sortTargetListItems(Food cancelFood) {
        // Callers clear the removed slot's tag first, so this list leaves the removed food out.
        // Reassigning it front to back packs the slots: [A, empty, C] becomes [A, C, empty].
        LinkedList<Food> foods = createFoodList();
        Food currentFood = null;

        for (ImageView targetImageView : targetListItems) {

            // 現在ターゲットになっている
            currentFood = foods.poll();

            // 現在のフードがnullの場合、ドロワブルをnullにする
            if (currentFood == null) {
                // Once the packed foods run out, each remaining slot is emptied of both image and
                // tag.
                targetImageView.setImageDrawable(null);
                targetImageView.setTag(R.string.dragged_item_key, null);
                continue;
            }

            Drawable foodDrawable = currentFood.getFoodDrawable(getContext(),
                    true, targetImageView);

            // 画像ドロワブルが設定されていなければ設定する
            if (targetImageView.getDrawable() == null) {
                targetImageView.setImageDrawable(foodDrawable);
            }
            // タグをセットする
            targetImageView.setTag(R.string.dragged_item_key, currentFood);

        }

        // 最後にカロリーを更新する
        this.draggedListener.droppedSelectedItem(cancelFood);

        // ログデータの更新処理を行う
        this.dailyFoodUpdateListener.updateData(createFoodList());
    }

    /**
     * Always sends the current food list. afterUpdateData runs only when changedFlg is false;
     * FoodController passes true for a food dragged out of another slot.
     */
    public void callUpdateData(Food addedFood, boolean changedFlg) {
        LinkedList<Food> foods = createFoodList();
        this.dailyFoodUpdateListener.updateData(foods);
        // dragのフラグで後続処理をわける
        if (changedFlg == false) {
            // ログデータの更新後に実行する処理を設定する
            this.dailyFoodUpdateListener.afterUpdateData(addedFood);
        }
    }

    /**
     * Builds a new list, in slot order, of every placed food, skipping empty slots; it is empty
     * when no slot holds food.
     */
    public LinkedList<Food> createFoodList() {

        LinkedList<Food> results = new LinkedList<Food>();
        for (ImageView currentTarget : targetListItems) {
            Food currentFood = (Food) currentTarget
                    .getTag(R.string.dragged_item_key);
            if (currentFood == null) {
                continue;
            }
            results.add(currentFood);
        }

        return results;
    }

    public IDraggedListener getDraggedListener() {
        return draggedListener;
    }

    /**
     * init overwrites whatever is set here with its own listener.
     */
    public void setDraggedListener(IDraggedListener draggedListener) {
        this.draggedListener = draggedListener;
    }

    public IDailyFoodUpdateListener getDailyFoodUpdateListener() {
        return dailyFoodUpdateListener;
    }

    public void setDailyFoodUpdateListener(
            IDailyFoodUpdateListener dailyFoodUpdateListener) {
        this.dailyFoodUpdateListener = dailyFoodUpdateListener;
    }

}
