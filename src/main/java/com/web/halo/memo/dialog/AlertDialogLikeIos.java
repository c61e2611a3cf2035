/*
 * Shows a non-cancelable dialog with a title and a single-choice list of strings, all from one
 * inflated layout. Callers set the title and items, then call create(), which binds the items to
 * the list. setOnClickItem needs create() to have run first, because the list view is only looked
 * up there.
 */
package com.web.halo.memo.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.web.halo.memo.R;

public class AlertDialogLikeIos extends BaseDialog {
    final String TAG = AlertDialogLikeIos.class.getSimpleName();
    private View view;
    private TextView titleText;
    private ListView list;
    /**
     * Defaults to an empty array, so create() builds an empty list when no items were given.
     */
    private String[] itemList = new String[0];

    public AlertDialogLikeIos(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.dialog_alert_like_ios, null);
        super.setCancelable(false);
        super.setContentView(view);

        titleText = view.findViewById(R.id.dialog_title);
        titleText.setText("");
    }

    public AlertDialogLikeIos(Context context, float textSize) {
        super(context);
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.dialog_alert_like_ios, null);
        super.setCancelable(false);
        super.setContentView(view);

        titleText = view.findViewById(R.id.dialog_title);
        // The size is in scaled pixels, the unit that TextView.setTextSize(float) uses.
        titleText.setTextSize(textSize);
        titleText.setText("");
    }

    public void setTitleText(String title) {
        titleText.setText(title);
    }

    public void setItemList(String[] itemList) {
        this.itemList = itemList;
    }

    public void setOnClickItem(AdapterView.OnItemClickListener listener) {
        list.setOnItemClickListener(listener);
    }

    @Override
    public void create() {
        // The adapter takes the array held at this moment, so a later setItemList call does not
        // change the rows shown.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.item_dialog_list, itemList);
        list = view.findViewById(R.id.dialog_list);
        list.setAdapter(adapter);

        list.setItemsCanFocus(true);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    }
}
