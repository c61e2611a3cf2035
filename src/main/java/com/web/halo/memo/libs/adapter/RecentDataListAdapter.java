/*
 * Renders each DailyListItem as a list row showing the date, weight, an exercise stamp, the change
 * from the previous recorded weight, a memo, up to four food thumbnails for each of four meal
 * groups, the calorie total and a comment image chosen from calories against the user's target.
 * getView first resets every view in the row to defaults, because rows are recycled, and only then
 * fills values from the item's dailyWeight and dailyFood when each is non-null. A ViewHolder
 * stored in the row's tag caches the view lookups, and settings come from the ApplicationEx
 * obtained through the Activity context.
 */
package com.web.halo.memo.libs.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.squareup.picasso.Picasso;
import com.web.halo.memo.ApplicationEx;
import com.web.halo.memo.R;
import com.web.halo.memo.db.models.DailyFood;
import com.web.halo.memo.db.models.DailyWeight;
import com.web.halo.memo.db.models.Food;
import com.web.halo.memo.db.models.Undou;
import com.web.halo.memo.libs.Ex.TextViewEx;
import com.web.halo.memo.libs.Utils;
import com.web.halo.memo.libs.data.UserData;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class RecentDataListAdapter extends ArrayAdapter<Utils.DailyListItem>{

	private final String TAG = RecentDataListAdapter.class.getSimpleName();
    private LayoutInflater mLayoutInflater;

	private ApplicationEx app;
	private Context context;
	private UserData userData;
    

    /**
     * The context must be an Activity, since it is cast to reach the application; the user data
     * reference is captured once here and read again on every getView call.
     */
    public RecentDataListAdapter(Context context, int textViewResourceId,
                      List<Utils.DailyListItem> objects) {
        super(context, textViewResourceId, objects);
        // レイアウトインフレータを作成
        this.mLayoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.app = (ApplicationEx) ((Activity)context).getApplication();
		this.userData = app.userData;

    }


    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        
    	final Utils.DailyListItem dailyListItem = this.getItem(position);

    	
    	Log.d(TAG, "" + position);
        // A fresh holder is only used for a newly inflated row; for a recycled row it is replaced
        // by the one kept in the view's tag.
        ViewHolder holder = new ViewHolder();
    	if (convertView == null) {
    		convertView = mLayoutInflater.inflate(R.layout.item_recent_data_list_view, null);
    		holder.create(convertView);
    		convertView.setTag(holder);
    	} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// 最後の行が画面の半分くらいに持ち上がるようにする
		if (position >= 29) {
			// From the thirtieth row on, bottom padding of half the screen height is added; with a
			// screen height of 1920 the padding is 960.
			convertView.setPadding(0, 0, 0, app.screenManager.screenHeight / 2);
		} else {
			// Recycled rows may still carry the large padding from a later position, so it is
			// reset explicitly.
			convertView.setPadding(0, 0, 0, 0);
		}


		holder.itemDate.setText(dailyListItem.date);

		DailyWeight dailyWeight = dailyListItem.dailyWeight;
		DailyFood dailyFood = dailyListItem.dailyFood;


		{
			// Everything below resets the row to its empty state; these defaults stay visible when
			// the item has no weight or food record, and without them a recycled row would keep
			// the previous day's content.
			TextViewEx weightText = holder.weightText;
			weightText.setText("0.0kg");
			ImageView undouKumaImage = holder.undouKumaImage;
			// Cancelling any Picasso load still pending for this view stops an image from the
			// row's earlier item from arriving later and replacing the placeholder.
			Picasso.get().cancelRequest(undouKumaImage);
			undouKumaImage.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.undou_kuma_non, null));
			ImageView undouKumaPlus01 = holder.undouKumaPlus01;
			ImageView undouKumaPlus02 = holder.undouKumaPlus02;
			undouKumaPlus01.setVisibility(View.INVISIBLE);
			undouKumaPlus02.setVisibility(View.INVISIBLE);

			TextView dailyMemo = holder.dailyMemo;
			dailyMemo.setText("");

			TextViewEx diffWeightBeforeText = holder.diffWeightBeforeText;
			diffWeightBeforeText.setText("---kg");
			TextViewEx totalCaloryText = holder.totalCaloryText;
			totalCaloryText.setText("合計" + 0 + "kcal");
			ImageView commentImage = holder.commentImage;
			// The comment image for key 1 is the default shown until a food record supplies a
			// calorie-based status.
			commentImage.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), app.listKumaCommentHashMap.get(1), null));

			{
				ImageView breakfast1 = holder.breakfast1;
				ImageView breakfast2 = holder.breakfast2;
				ImageView breakfast3 = holder.breakfast3;
				ImageView breakfast4 = holder.breakfast4;
				List<ImageView> imageViewList = new ArrayList<>();
				imageViewList.add(breakfast1);
				imageViewList.add(breakfast2);
				imageViewList.add(breakfast3);
				imageViewList.add(breakfast4);
				// Clearing to null is required because the food loops further down only set a
				// thumbnail when the view's drawable is still null.
				clearImageViewDrawable(imageViewList);
			}

			{
				ImageView lunch1 = holder.lunch1;
				ImageView lunch2 = holder.lunch2;
				ImageView lunch3 = holder.lunch3;
				ImageView lunch4 = holder.lunch4;
				List<ImageView> imageViewList = new ArrayList<>();
				imageViewList.add(lunch1);
				imageViewList.add(lunch2);
				imageViewList.add(lunch3);
				imageViewList.add(lunch4);
				clearImageViewDrawable(imageViewList);
			}

			{
				ImageView dinner1 = holder.dinner1;
				ImageView dinner2 = holder.dinner2;
				ImageView dinner3 = holder.dinner3;
				ImageView dinner4 = holder.dinner4;
				List<ImageView> imageViewList = new ArrayList<>();
				imageViewList.add(dinner1);
				imageViewList.add(dinner2);
				imageViewList.add(dinner3);
				imageViewList.add(dinner4);
				clearImageViewDrawable(imageViewList);
			}

			{
				ImageView etc1 = holder.etc1;
				ImageView etc2 = holder.etc2;
				ImageView etc3 = holder.etc3;
				ImageView etc4 = holder.etc4;
				List<ImageView> imageViewList = new ArrayList<>();
				imageViewList.add(etc1);
				imageViewList.add(etc2);
				imageViewList.add(etc3);
				imageViewList.add(etc4);
				clearImageViewDrawable(imageViewList);
			}

		}

		if (dailyWeight != null) {

			TextViewEx weightText = holder.weightText;
			// The float weight is concatenated directly, so 65.5 shows as 65.5kg.
			weightText.setText(dailyWeight.weight + "kg");
			ImageView undouKumaImage = holder.undouKumaImage;



			// When no exercise record matches the id, the placeholder set during the reset stays
			// in place.
			Undou undou = Undou.findById(Undou.class, dailyWeight.undouId);
			if ( undou != null) {
				// A null path means the stamp image cannot be located, so the no_image drawable is
				// shown instead of leaving the placeholder.
				String path = undou.getImageFilePath(context, undou.stampImage, undou.stampStatus);
				if ( path != null ) {
					Picasso.get().load(path).into(undouKumaImage);
				} else {
					undouKumaImage.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.no_image, null));
				}

			}

			{
				ImageView undouKumaPlus01 = holder.undouKumaPlus01;
				ImageView undouKumaPlus02 = holder.undouKumaPlus02;
				undouKumaPlus01.setVisibility(View.INVISIBLE);
				undouKumaPlus02.setVisibility(View.INVISIBLE);

				// At most one plus marker is shown: if a second sub-exercise id is set, only the
				// second marker appears, and the first appears only when just the first id is set.
				if (dailyWeight.getSubUndouId02() != null) {
					undouKumaPlus02.setVisibility(View.VISIBLE);
				} else if (dailyWeight.getSubUndouId01() != null) {
					undouKumaPlus01.setVisibility(View.VISIBLE);
				}

			}

			// If no earlier weight record exists, the difference keeps the reset value of three
			// dashes.
			DailyWeight dailyWeightDayBefore = dailyWeight.findOneByDateBefore();
			if (dailyWeightDayBefore != null) {
				// For a weight of 65.5 after 66.0 the difference is -0.5 and prints as -0.5kg; a
				// gain of 0.5 gets an explicit plus sign and prints as +0.5kg, while zero prints
				// as 0.0kg without a sign.
				float diffBefore = dailyWeight.weight - dailyWeightDayBefore.weight;
				Log.d(TAG, "" + diffBefore);
				TextViewEx diffWeightBeforeText = holder.diffWeightBeforeText;
				if (diffBefore > 0.0f) {
					// String.format uses the default locale, so the decimal separator follows the
					// device settings.
					diffWeightBeforeText.setText("+" + String.format("%.1fkg", diffBefore));
				} else {
					diffWeightBeforeText.setText(String.format("%.1fkg", diffBefore));
				}

			}
			
			TextView dailyMemo = holder.dailyMemo;
			dailyMemo.setText(dailyWeight.dailyMemo);
		}

		if (dailyFood != null ) {

			// The user's daily target and the day's total feed Utils.getMogutanStatus, and that
			// status is the key for the comment image; the drawable is looked up here but applied
			// only after all thumbnails are filled.
			int purposeCalory = this.userData.getMyDailyPurposeCalory();

			int totalCalory = dailyFood.getCalory();

			int mogutanStatus = Utils.getMogutanStatus(totalCalory, purposeCalory);

			Drawable commentDrawable = ResourcesCompat.getDrawable(context.getResources(), app.listKumaCommentHashMap.get(mogutanStatus), null);


			{
				ImageView breakfast1 = holder.breakfast1;
				ImageView breakfast2 = holder.breakfast2;
				ImageView breakfast3 = holder.breakfast3;
				ImageView breakfast4 = holder.breakfast4;
				List<ImageView> imageViewList = new ArrayList<>();
				imageViewList.add(breakfast1);
				imageViewList.add(breakfast2);
				imageViewList.add(breakfast3);
				imageViewList.add(breakfast4);

				LinkedList<Food> breakfastList = dailyFood.getBreakfastList();
				// Food i goes into the i-th of four views, so each meal list must hold at most
				// four entries; a fifth would make imageViewList.get throw
				// IndexOutOfBoundsException.
				for (int i = 0; i < breakfastList.size(); ++i) {
					Food food = breakfastList.get(i);
					ImageView imageView = imageViewList.get(i);

					// The view is passed into getFoodDrawable, and the returned drawable is
					// applied only if the view is still empty after the call, so an image already
					// placed in the view is kept.
					Drawable drawable = food.getFoodDrawable(context, true, imageView);
					if (imageView.getDrawable() == null) {
						imageView.setImageDrawable(drawable);
					}

				}

			}



			{
				ImageView lunch1 = holder.lunch1;
				ImageView lunch2 = holder.lunch2;
				ImageView lunch3 = holder.lunch3;
				ImageView lunch4 = holder.lunch4;
				List<ImageView> imageViewList = new ArrayList<>();
				imageViewList.add(lunch1);
				imageViewList.add(lunch2);
				imageViewList.add(lunch3);
				imageViewList.add(lunch4);

				LinkedList<Food> lunchList = dailyFood.getLunchList();
				// Lunch uses the same rule as breakfast: the returned drawable is used only if the
				// view is still empty, and at most four entries fit.
				for (int i = 0; i < lunchList.size(); ++i) {
					Food food = lunchList.get(i);
					ImageView imageView = imageViewList.get(i);

					Drawable drawable = food.getFoodDrawable(context, true, imageView);
					if (imageView.getDrawable() == null) {
						imageView.setImageDrawable(drawable);
					}

				}

			}

			{
				ImageView dinner1 = holder.dinner1;
				ImageView dinner2 = holder.dinner2;
				ImageView dinner3 = holder.dinner3;
				ImageView dinner4 = holder.dinner4;
				List<ImageView> imageViewList = new ArrayList<>();
				imageViewList.add(dinner1);
				imageViewList.add(dinner2);
				imageViewList.add(dinner3);
				imageViewList.add(dinner4);

				LinkedList<Food> dinnerList = dailyFood.getDinnerList();
				// Dinner follows the same fill rule, with the same four-item limit.
				for (int i = 0; i < dinnerList.size(); ++i) {
					Food food = dinnerList.get(i);
					ImageView imageView = imageViewList.get(i);

					Drawable drawable = food.getFoodDrawable(context, true, imageView);
					if (imageView.getDrawable() == null) {
						imageView.setImageDrawable(drawable);
					}

				}

			}

			{
				ImageView etc1 = holder.etc1;
				ImageView etc2 = holder.etc2;
				ImageView etc3 = holder.etc3;
				ImageView etc4 = holder.etc4;
				List<ImageView> imageViewList = new ArrayList<>();
				imageViewList.add(etc1);
				imageViewList.add(etc2);
				imageViewList.add(etc3);
				imageViewList.add(etc4);

				LinkedList<Food> etcList = dailyFood.getEtcList();
				// The last group follows the same fill rule, with the same four-item limit.
				for (int i = 0; i < etcList.size(); ++i) {
					Food food = etcList.get(i);
					ImageView imageView = imageViewList.get(i);

					Drawable drawable = food.getFoodDrawable(context, true, imageView);
					if (imageView.getDrawable() == null) {
						imageView.setImageDrawable(drawable);
					}

				}

			}

			// The total replaces the zero default, so a day of 1800 kcal shows the prefix followed
			// by 1800kcal.
			holder.totalCaloryText.setText("合計" + totalCalory + "kcal");
			// コメント画像更新
			holder.commentImage.setImageDrawable(commentDrawable);

		}
        
        return convertView;
    }

	/**
	 * Used only during the reset step, so that the later fill loops see empty views.
	 */
	private void clearImageViewDrawable(List<ImageView> imageViewList) {
		for (int i = 0; i < imageViewList.size(); ++i) {
			imageViewList.get(i).setImageDrawable(null);
		}
	}

	/**
	 * Holds the row's child views so that findViewById runs only when a row is first inflated; the
	 * instance is kept in the row's tag.
	 */
	class ViewHolder {
		ImageView undouKumaPlus01;
		ImageView undouKumaPlus02;
		TextView itemDate;
        TextViewEx weightText;
		ImageView undouKumaImage;
		TextViewEx diffWeightBeforeText;
		TextViewEx totalCaloryText;


		ImageView breakfast1;
		ImageView breakfast2;
		ImageView breakfast3;
		ImageView breakfast4;

		ImageView lunch1;
		ImageView lunch2;
		ImageView lunch3;
		ImageView lunch4;

		ImageView dinner1;
		ImageView dinner2;
		ImageView dinner3;
		ImageView dinner4;

		ImageView etc1;
		ImageView etc2;
		ImageView etc3;
		ImageView etc4;

		ImageView commentImage;

		TextView dailyMemo;
		
		/**
		 * Must be called on a view inflated from item_recent_data_list_view, since every id is
		 * looked up in that layout; it returns itself so it can be chained.
		 */
		public ViewHolder create(View convertView) {
			dailyMemo = (TextView) convertView.findViewById(R.id.daily_memo);
			itemDate = (TextView) convertView.findViewById(R.id.view_item_date);
			weightText = (TextViewEx) convertView.findViewById(R.id.recent_data_list_weight);
			undouKumaImage = (ImageView) convertView.findViewById(R.id.recent_data_list_undou_kuma);
			undouKumaPlus01 = (ImageView) convertView.findViewById(R.id.undou_kuma_plus_01);
			undouKumaPlus02 = (ImageView) convertView.findViewById(R.id.undou_kuma_plus_02);
			diffWeightBeforeText = (TextViewEx) convertView.findViewById(R.id.diff_weight_before);
			totalCaloryText = (TextViewEx) convertView.findViewById(R.id.total_calory);
			commentImage = (ImageView) convertView.findViewById(R.id.list_item_comment);

			breakfast1 = (ImageView) convertView.findViewById(R.id.breakfast_1);
			breakfast2 = (ImageView) convertView.findViewById(R.id.breakfast_2);
			breakfast3 = (ImageView) convertView.findViewById(R.id.breakfast_3);
			breakfast4 = (ImageView) convertView.findViewById(R.id.breakfast_4);
			lunch1 = (ImageView) convertView.findViewById(R.id.lunch_1);
			lunch2 = (ImageView) convertView.findViewById(R.id.lunch_2);
			lunch3 = (ImageView) convertView.findViewById(R.id.lunch_3);
			lunch4 = (ImageView) convertView.findViewById(R.id.lunch_4);
			dinner1 = (ImageView) convertView.findViewById(R.id.dinner_1);
			dinner2 = (ImageView) convertView.findViewById(R.id.dinner_2);
			dinner3 = (ImageView) convertView.findViewById(R.id.dinner_3);
			dinner4 = (ImageView) convertView.findViewById(R.id.dinner_4);
			etc1 = (ImageView) convertView.findViewById(R.id.etc_1);
			etc2 = (ImageView) convertView.findViewById(R.id.etc_2);
			etc3 = (ImageView) convertView.findViewById(R.id.etc_3);
			etc4 = (ImageView) convertView.findViewById(R.id.etc_4);

			return this;
		}
	}

}
