/*
 * Offers three choices in a single-choice list. Tapping one cancels the dialog, stores the tapped
 * position in selected and then calls onClosedDialog, so selected is already set when that
 * callback runs.
 */
package com.web.halo.memo.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.web.halo.memo.R;

public class ReviewDialog extends BaseDialog {
    final String[] SELECTE_LIST = { "協力する", "協力しない", "今はやめとく" };
    /**
     * Index into SELECTE_LIST; it stays 0 until an item is tapped, and 0 is also the first
     * option's index.
     */
    public int selected = 0;

    public ReviewDialog(final Context context) {
        super(context);

        // コンテキストを渡し、LayoutInflaterを取得
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // レイアウトXMLを元にビューを生成
        View view = inflater.inflate(R.layout.dialog_review, null);

        // ダイアログにビューを追加
        setContentView(view);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.item_dialog_list, SELECTE_LIST);

        ListView listView = (ListView)view.findViewById(R.id.dialog_list);
        listView.setAdapter(adapter);
        listView.setItemsCanFocus(true);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                cancel();
                // The adapter was built straight from SELECTE_LIST, so position maps one-to-one to
                // its entries, e.g. 2 for the third.
                selected = position;
                onClosedDialog();
            }
        });
    }
}
