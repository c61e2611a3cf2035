/*
 * Caches a row's child views in its tag so that getView calls findViewById only when inflating a
 * row.
 */
package com.web.halo.memo.talterel.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class TalterelCustomizeDemoViewHolder {
	public ImageView appIcon, arrowUpIcon, arrowDownIcon, imageView;
	public TextView appName, price, description;
}
