/*
 * Lets the user pick how much of a food item was eaten (full, half or little) or delete it. The
 * dialog shows the food's icon and a label whose calorie figure is recomputed for the chosen
 * portion. Callers must call setTargetFood and then initialize before the dialog is used, since
 * initialize and both update helpers dereference mTargetFood. The chosen portion is exposed
 * through getCaloryStatus and a deletion through deleted. Any cancellation runs onClosedDialog
 * through the listener set in the constructor.
 */
package com.web.halo.memo.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.web.halo.memo.R;
import com.web.halo.memo.db.models.Food;

public class SelectFoodCaloryDialog extends BaseDialog
{
	@BindView(R.id.calory_full_button)
	ImageView caloryFullButton;
	@BindView(R.id.calory_half_button)
	ImageView caloryHalfButton;
	@BindView(R.id.calory_little_button)
	ImageView caloryLittleButton;
	@BindView(R.id.calory_del_button)
	ImageView caloryDelButton;
	@BindView(R.id.food_item_icon)
	ImageView foodItemIcon;
	@BindView(R.id.food_item_text)
	TextView foodItemText;

	private Food mTargetFood;
	private Food.CALORY_STATUS mCaloryStatus;

	public boolean deleted = false;

	public Food.CALORY_STATUS getCaloryStatus()
	{
		return mCaloryStatus;
	}

	public void setTargetFood(Food foodItem)
	{
		mTargetFood = foodItem;
	}

	public SelectFoodCaloryDialog(Context context)
	{
		super(context);

		// コンテキストを渡し、LayoutInflaterを取得
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// レイアウトXMLを元にビューを生成
		View view = inflater.inflate(R.layout.dialog_select_food_calory, null);

		// ダイアログにビューを追加
		setContentView(view);

		ButterKnife.bind(this, view);

		// Full is preselected until initialize replaces the selection with the food's stored
		// status.
		caloryFullButton.setSelected(true);

		setOnCancelListener(new OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialogInterface) {
				cancel();
				onClosedDialog();
			}
		});
	}

	@OnClick({R.id.calory_full_button, R.id.calory_half_button,
			R.id.calory_little_button, R.id.calory_del_button})
	public void onClickCaloryButton(ImageView view)
	{
		switch (view.getId()) {

			case R.id.calory_full_button: {
				mCaloryStatus = Food.CALORY_STATUS.FULL;
				break;
			}
			case R.id.calory_half_button: {
				mCaloryStatus = Food.CALORY_STATUS.HALF;
				break;
			}
			case R.id.calory_little_button: {
				mCaloryStatus = Food.CALORY_STATUS.LITTLE;
				break;
			}
			case R.id.calory_del_button: {
				// 削除
				deleted = true;
				close();
				return;
			}
			default: {
				throw new RuntimeException("");
			}
		}

		updateSelectCaloryButtons();
		updateNameAndCaloryText();
	}

	public SelectFoodCaloryDialog initialize()
	{
		Food.getAssetPath(mTargetFood.category, mTargetFood.img);
		Drawable drawable = mTargetFood.getFoodDrawable(context, false, foodItemIcon);
		// The drawable is applied only when the icon is still empty, so an image already on the
		// view is kept.
		if (foodItemIcon.getDrawable() == null) {
			foodItemIcon.setImageDrawable(drawable);
		}

		mCaloryStatus = mTargetFood.getCaloryStatus();

		updateSelectCaloryButtons();
		updateNameAndCaloryText();

		return this;
	}

	private void updateNameAndCaloryText()
	{
		String nameAndCalory = String.format("%s\n%dkcal", mTargetFood.name,
				mTargetFood.computeActualCalory(mCaloryStatus));
		foodItemText.setText(nameAndCalory);
	}

	private void updateSelectCaloryButtons()
	{
		// All three are cleared first so exactly one portion button ends up selected.
		caloryFullButton.setSelected(false);
		caloryHalfButton.setSelected(false);
		caloryLittleButton.setSelected(false);

		// A null status throws NullPointerException here, so mCaloryStatus must be set before any
		// refresh.
		switch (mCaloryStatus) {
			case FULL: caloryFullButton.setSelected(true); break;
			case HALF: caloryHalfButton.setSelected(true); break;
			case LITTLE: caloryLittleButton.setSelected(true); break;
			default: {
				throw new RuntimeException();
			}
		}
	}


}
