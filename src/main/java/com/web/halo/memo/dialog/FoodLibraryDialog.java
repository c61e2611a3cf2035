/*
 * Shows a dialog that lists foods one category at a time, with four image buttons that switch
 * between categories. The constructor picks one of two layouts from the stored screen size, binds
 * the views, marks the first category button as selected and fills the list for the default
 * category. Each category tap clears all four selections and selects the tapped button. It then
 * sends a tracker event, stores the new category and gives the list a new adapter built from a
 * fresh query. The category field is the state that the first load and later taps share.
 */
package com.web.halo.memo.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.web.halo.memo.ApplicationEx;
import com.web.halo.memo.R;
import com.web.halo.memo.db.models.Food;
import com.web.halo.memo.libs.Ex.FoodListAdapter;
import com.web.halo.memo.libs.Utils;

import java.io.IOException;
import java.util.List;

public class FoodLibraryDialog extends BaseDialog {

    @SuppressWarnings("unused")
    private final String TAG = FoodLibraryDialog.class.getSimpleName();

    @BindView(R.id.dlg_washoku_button)
    ImageView washokuButton;
    @BindView(R.id.dlg_yoshoku_button)
    ImageView yoshokuButton;
    @BindView(R.id.dlg_tyuka_button)
    ImageView tyukaButton;
    @BindView(R.id.dlg_etc_button)
    ImageView etcButton;
    @BindView(R.id.food_list)
    ListView foodList;

    // 現在のカテゴリ
    private int category = Utils.FOODS_CATEGORY_WASHOKU;

    /**
     * Kept so taps can reach ApplicationEx to send tracker events.
     */
    private Activity activity;

    /**
     * コンストラクタ
     *
     * @param context コンテキスト
     */
    public FoodLibraryDialog(Activity context) {
        super(context);
        activity = context;

        ApplicationEx applicationEx = (ApplicationEx) activity.getApplication();
        int resourceId;
        // Both limits must hold, so a 480x854 screen still gets the default layout.
        if (applicationEx.screenManager.screenWidth <= 480 && applicationEx.screenManager.screenHeight <= 800) {
            // WVGAまで(幅が480以下、高さが800以下)
            resourceId = R.layout.dialog_food_library_wvga;
        } else {
            resourceId = R.layout.dialog_food_library;
        }

        // レイアウト
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(resourceId, null);

        // displayRect comes from BaseDialog, and the minimum width makes the layout span its full
        // width.
        int width = displayRect.width();
        layout.setMinimumWidth(width);

        setContentView(layout);
        // Binding must come before the bound buttons and list are touched below, because until
        // then those fields are null.
        ButterKnife.bind(this, layout);

        // 最初は和食押下状態
        washokuButton.setSelected(true);

        // A failed load only shows a toast and logs the error, so the dialog is still built, with
        // an empty list.
        try {
            // 一覧を表示する
            showList(layout);
        } catch (IOException e) {
            Toast.makeText(context, "フードアイコンの描画に失敗しました。", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    /**
     * Loads the foods for the current category value, so it must run after that field is set.
     */
    private void showList(View layout) throws IOException {
        List<Food> foods = Food.findByCategory(category);

        FoodListAdapter adapter = new FoodListAdapter(layout.getContext(), 0, foods);

        foodList.setAdapter(adapter);
    }

    // ----------------------
    // 各処理
    // ----------------------

    @OnClick(R.id.cancel_button)
    void onClickCancelButton() {
        // Cancels first, then notifies the dialog listener through BaseDialog.
        cancel();
        this.onClosedDialog();
    }

    // カテゴリ変更
    @OnClick({R.id.dlg_washoku_button, R.id.dlg_yoshoku_button, R.id.dlg_tyuka_button, R.id.dlg_etc_button})
    void onClickCategoryButton(View view) {

        // 一端初期化
        washokuButton.setSelected(false);
        yoshokuButton.setSelected(false);
        tyukaButton.setSelected(false);
        etcButton.setSelected(false);

        // 選択カテゴリ
        switch (view.getId()) {
            // Only these four ids are wired to this handler, so every tap reaches one case and
            // reselects exactly one button.
            case R.id.dlg_washoku_button:
                ((ApplicationEx) activity.getApplication()).sendEventTracker("タップ","和食カテゴリ");
                washokuButton.setSelected(true);
                category = Utils.FOODS_CATEGORY_WASHOKU;
                break;
            case R.id.dlg_yoshoku_button:
                ((ApplicationEx) activity.getApplication()).sendEventTracker("タップ","洋食カテゴリ");
                yoshokuButton.setSelected(true);
                category = Utils.FOODS_CATEGORY_YOSHOKU;
                break;
            case R.id.dlg_tyuka_button:
                ((ApplicationEx) activity.getApplication()).sendEventTracker("タップ","中華カテゴリ");
                tyukaButton.setSelected(true);
                category = Utils.FOODS_CATEGORY_CHUKA;
                break;
            case R.id.dlg_etc_button:
                ((ApplicationEx) activity.getApplication()).sendEventTracker("タップ","その他カテゴリ");
                etcButton.setSelected(true);
                category = Utils.FOODS_CATEGORY_ETC;
                break;
        }

        // カテゴリに応じたデータ取得
        List<Food> foods = Food.findByCategory(category);
        // A new adapter replaces the old one on each tap, the same way showList does, instead of
        // changing the existing list.
        FoodListAdapter adapter = new FoodListAdapter(foodList.getContext(), 0, foods);
        foodList.setAdapter(adapter);
    }

}
