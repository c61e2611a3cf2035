/*
 * ArrayAdapter that shows the ad list from AdcController as rows of icon, bold title, description
 * and a fixed button image. getView reuses recycled rows through a view holder, binds the ad at
 * that position, and reports an impression for ads where isImpSend() is false.
 * notifyDataSetChanged also refreshes the owning activity's footer, so the adapter only works when
 * created with that activity as its context.
 */
package com.web.halo.memo.talterel.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.web.halo.memo.R;
import com.web.halo.memo.talterel.activity.TalterelCustomizeDemoViewListActivity;

import java.util.ArrayList;

import net.talterel.sdk.AdcController;
import net.talterel.sdk.data.AdcAdData;

public final class TalterelCustomizeDemoAdDataAdapter extends ArrayAdapter<AdcAdData> {

	private TalterelCustomizeDemoViewListActivity activity;
	private LayoutInflater inflater;
	/**
	 * getView reads rows from this field, filled by its own call to getAdDataList, not from the
	 * list handed to the superclass.
	 */
	private ArrayList<AdcAdData> items = AdcController.getAdDataList();

	public TalterelCustomizeDemoAdDataAdapter(Context context, int textViewResourceId) {
		super(context, textViewResourceId, AdcController.getAdDataList());
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The context must be a TalterelCustomizeDemoViewListActivity, otherwise this cast throws
		// ClassCastException.
		activity = (TalterelCustomizeDemoViewListActivity)context;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		TalterelCustomizeDemoViewHolder holder;
		// A null view means no recycled row exists, so the layout is inflated once and its
		// children are cached in the tag; recycled rows skip every findViewById call.
		if (view == null) {
			view = inflater.inflate(R.layout.talterel_view_list, null);
			holder = new TalterelCustomizeDemoViewHolder();
			holder.appIcon = (ImageView) view.findViewById(R.id.talterel_list_view_appIcon);
			TextView appNameTV = ((TextView) view.findViewById(R.id.talterel_list_view_appName));
			appNameTV.setTypeface(Typeface.DEFAULT_BOLD);
			holder.appName = appNameTV;
			holder.description = (TextView) view.findViewById(R.id.talterel_list_view_description);
			holder.imageView = (ImageView) view.findViewById(R.id.imageView1);
			view.setTag(holder);
		} else {
			holder = (TalterelCustomizeDemoViewHolder) view.getTag();
		}

		// A null entry skips all binding, so the row keeps whatever its recycled view last showed.
		final AdcAdData data = items.get(position);

		if(data != null){
			Log.d("TalterelCustomizeDemo", items.size() + ":AdcAdDataAdapter add(" + position + "):" + data.getTitle());
			if (holder.appName != null) {
				holder.appName.setText(data.getTitle());
			}
			if (holder.description != null) {
				holder.description.setText(data.getDescription());
			}
			AdcController.setAppIcon(holder.appIcon, data.getImageIcon());
			// The same button drawable is set on every row, whatever the ad.
			Drawable drawable = ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.button, null);
			holder.imageView.setImageDrawable(drawable);
			// The impression is reported only while isImpSend() returns false for this ad.
			if(!data.isImpSend()) {
				AdcController.sendImpression(data);
			}
		}


		return view;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		// Each data change also updates the footer text in the activity.
		activity.setFooterEndText();
		Log.d("TalterelCustomizeDemo", "TalterelCustomizeDemoAdDataAdapter notifyDataSetChanged");
	}

	class AdcOnClickListener implements View.OnClickListener {
		private AdcAdData data;


		public AdcOnClickListener(AdcAdData data) {
			this.data = data;
		}

		/**
		 * Ads already installed open through the activity; all others hand their link URL to
		 * AdcController.
		 */
		public void onClick(View v) {
			if(data.isInstalled()){
				activity.jumpInstalledLink(data);
			}
			else{
				AdcController.onClick(data.getLinkUrl());
			}
		}
	}

}
