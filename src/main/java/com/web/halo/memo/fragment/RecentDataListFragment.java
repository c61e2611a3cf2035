/*
 * Shows the last 30 days of food and weight records as a list. onCreate sends a screen-view event
 * through the application. onCreateView inflates the layout, binds fields with ButterKnife, and
 * places an ad. It then builds one item per day from DailyFood and DailyWeight lookups and hands
 * the list to RecentDataListAdapter. The go-to-top button leaves the screen by simulating Back.
 */
package com.web.halo.memo.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.web.halo.memo.ApplicationEx;
import com.web.halo.memo.R;
import com.web.halo.memo.db.models.DailyFood;
import com.web.halo.memo.db.models.DailyWeight;
import com.web.halo.memo.libs.Ex.TouchKumaImageView;
import com.web.halo.memo.libs.Envs;
import com.web.halo.memo.libs.Utils;
import com.web.halo.memo.libs.adapter.RecentDataListAdapter;

import java.util.ArrayList;
import java.util.Calendar;

public class RecentDataListFragment extends BaseFragment {

	public static final String TAG = "RecentDataListFragment";

	@BindView(R.id.recent_data_list_view)
	ListView recentDataListView;

	@BindView(R.id.sleeping_kuma)
	TouchKumaImageView sleepingKuma;

	public static RecentDataListFragment newInstance() {
		RecentDataListFragment fragment = new RecentDataListFragment();
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		((ApplicationEx) getActivity().getApplication()).sendScreenTracker("一覧画面");

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.fragment_recent_data_list, container, false);
		// Binding must come before recentDataListView is used below, since that field stays null
		// until this call fills it.
		ButterKnife.bind(this, view);
		setAd(view, Envs.AdvertiseIds.List);

		ArrayList<Utils.DailyListItem> dailyListItemList = new ArrayList<>();
		Calendar calendar = Calendar.getInstance();
		int year, month, day;
		DailyFood dailyFood;
		DailyWeight dailyWeight;
		Utils.DailyListItem item;

		// one entry per day for the last 30 days, newest first
		for (int i = 0; i < 30; i++) {
			year = calendar.get(Calendar.YEAR);
			// Calendar.MONTH counts from zero, so one is added to get 1 to 12 for the queries and
			// the label.
			month = calendar.get(Calendar.MONTH) + 1;
			day = calendar.get(Calendar.DAY_OF_MONTH);

			dailyFood = DailyFood.findByDate(year, month, day);
			dailyWeight = DailyWeight.findByDate(year, month, day);

			// An item is added for every day whether or not records exist, so the list always has
			// exactly 30 rows.
			item = new Utils.DailyListItem();
			item.dailyFood = dailyFood;
			item.dailyWeight = dailyWeight;
			// For March 7 this gives 03/07; the year is dropped, so rows crossing New Year show no
			// year change.
			item.date = String.format("%02d/%02d", month, day);
			dailyListItemList.add(item);

			// add rolls over month and year, so stepping back from January 1 lands on December 31
			// of the previous year.
			calendar.add(Calendar.DAY_OF_MONTH, -1);
		}

		RecentDataListAdapter adapter = new RecentDataListAdapter(getActivity(), 0, dailyListItemList);
		recentDataListView.setAdapter(adapter);
		return view;
	}

	public void onWindowFocusChanged() {
		ApplicationEx.ScreenManager sm = (((ApplicationEx) this.getActivity().getApplication()).screenManager);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		Log.d(TAG, "onDestroyView");
		Utils.unbindDrawables(getView());
		System.gc();
	}

	@OnClick(R.id.go_to_top)
	void gotoTop(View view) {
		// Simulating Back leaves this screen the same way the system Back key would.
		getActivity().onBackPressed();
	}

}
