/*
 * Adapts a list of Food to rows showing an image, a name and a calorie count for the food library
 * list. getView reuses recycled rows through a ViewHolder stored in the row's tag, so the three
 * child views are looked up only when a row is first inflated.
 */
package com.web.halo.memo.libs.Ex;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.web.halo.memo.R;
import com.web.halo.memo.db.models.Food;

import java.util.List;

/**
 * フードライブラリ (FoodLibraryDialog) の一覧。1行に1つの食べ物の画像・名前・カロリーを表示します。
 */
public class FoodListAdapter extends ArrayAdapter<Food> {

    private LayoutInflater mLayoutInflater;

    private Context context;

    /**
     * The inflater and context are kept for getView; the context is also passed to
     * getFoodDrawable.
     */
    public FoodListAdapter(Context context, int textViewResourceId, List<Food> objects) {
        super(context, textViewResourceId, objects);
        // レイアウトインフレータを作成
        this.mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final Food food = this.getItem(position);

        ViewHolder holder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_food_list, parent, false);
            holder = new ViewHolder().create(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 食べ物の画像
        ImageView foodImage = holder.foodImage;
        // Clearing first removes the previous food's image from a recycled row and lets the check
        // below tell whether getFoodDrawable already placed an image on the view itself.
        foodImage.setImageDrawable(null);
        Drawable foodDrawable = food.getFoodDrawable(context, false, foodImage);
        // The returned drawable is used only when the call left the view empty.
        if (foodImage.getDrawable() == null) {
            foodImage.setImageDrawable(foodDrawable);
        }

        // 名前とカロリー
        holder.foodName.setText(food.name);
        // Formats the calorie value as an integer with the unit, e.g. 250 gives "250kcal".
        holder.foodCalory.setText(String.format("%dkcal", food.calory));

        return convertView;
    }

    class ViewHolder {
        ImageView foodImage;
        TextView foodName;
        TextView foodCalory;

        public ViewHolder create(View convertView) {
            foodImage = (ImageView) convertView.findViewById(R.id.food_list_item_image);
            foodName = (TextView) convertView.findViewById(R.id.food_list_item_name);
            foodCalory = (TextView) convertView.findViewById(R.id.food_list_item_calory);
            return this;
        }
    }
}
