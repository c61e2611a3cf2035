/*
 * Connects RecentDataListFragment to its layout. The constructor fills the fragment's list view
 * and sleepingKuma fields and sends debounced clicks on the go-to-top view to gotoTop. Those
 * members must not be private, because this class assigns and calls them directly. unbind nulls
 * the fields and removes the listener, and it throws if called a second time.
 */
package com.web.halo.memo.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.web.halo.memo.R;
import com.web.halo.memo.libs.Ex.TouchKumaImageView;

public class RecentDataListFragment_ViewBinding implements Unbinder {
	private RecentDataListFragment target;

	/**
	 * Held only so unbind can detach the go-to-top listener.
	 */
	private View goToTopView;

	public RecentDataListFragment_ViewBinding(final RecentDataListFragment target, View source) {
		this.target = target;

		View view;
		target.recentDataListView = Utils.findRequiredViewAsType(source, R.id.recent_data_list_view, "field 'recentDataListView'", ListView.class);
		target.sleepingKuma = Utils.findRequiredViewAsType(source, R.id.sleeping_kuma, "field 'sleepingKuma'", TouchKumaImageView.class);
		view = Utils.findRequiredView(source, R.id.go_to_top, "method 'gotoTop'");
		goToTopView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.gotoTop(p0);
			}
		});
	}

	@Override
	public void unbind() {
		RecentDataListFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Nulling target first means a repeated unbind hits the check above and throws instead of
		// touching already-cleared views.
		this.target = null;
		target.recentDataListView = null;
		target.sleepingKuma = null;
		goToTopView.setOnClickListener(null);
		this.goToTopView = null;
	}
}
