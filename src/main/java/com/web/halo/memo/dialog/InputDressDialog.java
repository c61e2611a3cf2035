/*
 * Shows a grid of dress images for a target ImageView whose plain tag holds the id of the dress
 * now worn. Each call to show() rebuilds the grid, three images per row, and picks a selected,
 * available or unavailable asset for each dress. Tapping an available dress moves the highlight
 * from the old image to the tapped one. It also writes the new id to the target's tag and to the
 * user data, sends a tracker event and opens a confirmation alert. Tapping an unavailable dress
 * opens an info dialog, and closing that dialog also cancels this one. beforeImageView links the
 * grid build to the selection listener.
 */
package com.web.halo.memo.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.web.halo.memo.ApplicationEx;
import com.web.halo.memo.R;
import com.web.halo.memo.activity.BaseActivity;
import com.web.halo.memo.db.models.KumaDress;
import com.web.halo.memo.libs.data.UserData;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * 着せ替えダイアログ
 */
public class InputDressDialog extends BaseDialog {

    private final String TAG = InputDressDialog.class.getSimpleName();

    @BindView(R.id.dress_table)
    TableLayout dressTable;
    @BindView(R.id.cancel_button)
    ImageView cancelButton;

    /**
     * Taken from the application when the dialog is built; the selection listener saves the chosen
     * dress id here.
     */
    UserData userData;

    // 選択アイテムリスト
    List<KumaDress> dressList;
    // 現在のドレスID
    int currentDressId;
    // 着せ替え対象の画像
    ImageView targetImageView;
    // 以前選択した着せ替えイメージ
    ImageView beforeImageView;

    /**
     * Used for assets, new views and child dialogs. It is also cast to Activity for tracking, so
     * it must be an Activity.
     */
    Context context;

    /**
     * コンストラクタ
     *
     * @param context コンテキスト
     */
    public InputDressDialog(Context context, ImageView targetImageView) {
        super(context);
        this.context = context;
        this.targetImageView = targetImageView;

        // The context must be a BaseActivity, or this cast throws ClassCastException.
        this.userData = ((ApplicationEx) ((BaseActivity) context).getApplication()).userData;

        // 入力ダイアログレイアウト
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_input_dress, null);

        // ダイアログサイズの設定
        int width = displayRect.width();
        int height = displayRect.height();

        view.setMinimumWidth(width);
        // The dialog takes both the full width and the full height of displayRect.
        view.setMinimumHeight(height);

        setContentView(view);
        // Binds dressTable and cancelButton. The grid itself is built later, in show().
        ButterKnife.bind(this, view);
    }

    /**
     * 着せ替えリストの表示
     */
    private void initShowList() throws IOException {

        // The target's plain tag must hold an Integer, because unboxing a null tag throws
        // NullPointerException.
        this.currentDressId = (int) this.targetImageView.getTag();
        this.dressList = KumaDress.findAllByOrders();

        // For example, a width of 720 gives 720/3-30 = 210 px per image, which leaves room for the
        // margins of three images in a row.
        int imageSize = (displayRect.width() / 3) - 30;

        //一端消去
        this.dressTable.removeAllViews();

        TableRow row = null;
        int size = this.dressList.size();

        for (int i = 0; i < size; i++) {
            KumaDress dress = this.dressList.get(i);

            // A new row starts at i = 0, 3, 6 and so on, so 7 dresses fill rows of 3, 3 and 1.
            if (i % 3 == 0) {
                row = new TableRow(context);
                this.dressTable.addView(row);
            }

            // アイテム
            ImageView imageView = new ImageView(context);
            // available is checked for exactly 1 and 0. Any other value gets no image and no
            // listener, but the view is still added to the row.
            if (dress.available == 1) {

                // The worn dress gets the selected image and becomes beforeImageView, which the
                // selection listener reads later.
                if (this.currentDressId == dress.id) {
                    // 現在選択中のドレス
                    try (InputStream is = context.getAssets().open(dress.getSelectImgPath())) {
                        imageView.setImageDrawable(Drawable.createFromStream(is, null));
                    }
                    this.beforeImageView = imageView;
                } else {
                    // 選択可能な場合
                    try (InputStream is = context.getAssets().open(dress.getOnImgPath())) {
                        imageView.setImageDrawable(Drawable.createFromStream(is, null));
                    }
                }

                imageView.setOnTouchListener(onTouchSelect);

            } else if (dress.available == 0) {
                // 選択不可な場合は情報を表示する
                try (InputStream is = context.getAssets().open(dress.getOffImgPath())) {
                    imageView.setImageDrawable(Drawable.createFromStream(is, null));
                }
                imageView.setOnTouchListener(onTouchShowInfo);
            }

            // 画像サイズ
            TableRow.LayoutParams params = new TableRow.LayoutParams(imageSize, imageSize);
            // 6 px on every side, which takes up part of the 30 px trimmed from each third.
            params.setMargins(6, 6, 6, 6);
            imageView.setLayoutParams(params);

            // タグ
            imageView.setTag(R.string.dress_tag_key, dress.id);

            // 追加
            row.addView(imageView);
        }

    }

    // ----------------------
    // 各処理(UI用)
    // ----------------------

    /**
     * 活性状態の着せ替え選択
     */
    private View.OnTouchListener onTouchSelect = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only the finger-up action does anything, while the true at the end still consumes
            // every event so the view keeps getting the gesture.
            if (event.getAction() == MotionEvent.ACTION_UP) {

                int selectDressId = (int) v.getTag(R.string.dress_tag_key);
                // Relies on beforeImageView having been set while the grid was built.
                int beforeDressId = (int) beforeImageView.getTag(R.string.dress_tag_key);

                // 同じ場合は何もしない
                if (selectDressId == beforeDressId) {
                    // Tapping the dress already selected changes nothing and returns false.
                    return false;
                }

                // 以前選択していた着せ替えイメージを無選択状態に戻す
                // --------------------
                KumaDress beforeDress = KumaDress.findById(KumaDress.class, beforeDressId);

                // Puts the normal "on" image back on the old selection. A load error is only
                // logged.
                try (InputStream is = context.getAssets().open(beforeDress.getOnImgPath())) {
                    Drawable drawable =
                        Drawable.createFromStream(is, null);
                    beforeImageView.setImageDrawable(drawable);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // 今回選択した着せ替えを選択状態にする。
                // -----------------------
                KumaDress selectDress = KumaDress.findById(KumaDress.class, selectDressId);

                // Gives the tapped image the highlighted asset.
                try (InputStream is = context.getAssets().open(selectDress.getSelectImgPath())) {
                    Drawable drawable =
                        Drawable.createFromStream(is, null);
                    ((ImageView) v).setImageDrawable(drawable);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // 各着せ替えごとのタップ数
                switch (selectDressId) {
                    // Ids 1 to 11 each send a named tracker event. Any other id sends none.
                    case 1:
                        // 通常
                        ((ApplicationEx) ((Activity) context).getApplication()).sendEventTracker("着せ替え完了", "通常（着替え）");
                        break;
                    case 2:
                        // ウサギ
                        ((ApplicationEx) ((Activity) context).getApplication()).sendEventTracker("着せ替え完了", "うさぎ（着替え）");
                        break;
                    case 3:
                        // リンゴ
                        ((ApplicationEx) ((Activity) context).getApplication()).sendEventTracker("着せ替え完了", "りんご（着替え）");
                        break;
                    case 4:
                        // アフロ
                        ((ApplicationEx) ((Activity) context).getApplication()).sendEventTracker("着せ替え完了", "アフロ（着替え）");
                        break;
                    case 5:
                        // ネコ
                        ((ApplicationEx) ((Activity) context).getApplication()).sendEventTracker("着せ替え完了", "ねこ（着替え）");
                        break;
                    case 6:
                        // ダイエット
                        ((ApplicationEx) ((Activity) context).getApplication()).sendEventTracker("着せ替え完了", "ダイエット（着替え）");
                        break;
                    case 7:
                        // ハチ
                        ((ApplicationEx) ((Activity) context).getApplication()).sendEventTracker("着せ替え完了", "ハチさん（着替え）");
                        break;
                    case 8:
                        // スーパー
                        ((ApplicationEx) ((Activity) context).getApplication()).sendEventTracker("着せ替え完了", "スーパーもぐたん（着替え）");
                        break;
                    case 9:
                        // 幼稚園もぐたん
                        ((ApplicationEx) ((Activity) context).getApplication()).sendEventTracker("着せ替え完了", "幼稚園もぐたん（着替え）");
                        break;
                    case 10:
                        // ソフトクリーム
                        ((ApplicationEx) ((Activity) context).getApplication()).sendEventTracker("着せ替え完了", "ソフトクリーム（着替え）");
                        break;
                    case 11:
                        // 魔法使い
                        ((ApplicationEx) ((Activity) context).getApplication()).sendEventTracker("着せ替え完了", "魔法使い（着替え）");
                        break;
                }

                // 選択状態を表現するために、現在置き換えた着せ替えを保持
                beforeImageView = (ImageView) v;

                // 着せ替え対象に着せ替えタグを設定
                targetImageView.setTag(selectDressId);

                // 着替え完了ダイアログ
                final AlertDialogLikeIos alertDialog = new AlertDialogLikeIos(context);
                // Opens a confirmation alert with one OK item, and tapping that item closes it.
                alertDialog.setTitleText("きせかえたくま（・(ｪ)・）");
                alertDialog.setItemList(new String[]{"OK"});
                alertDialog.create();
                alertDialog.setOnClickItem(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        alertDialog.close();
                    }
                });
                alertDialog.show();

                // Saves the choice in the user data after the grid, the target tag and the alert
                // have been updated.
                userData.setDressId(selectDressId);
            }
            return true;
        }
    };


    /**
     * 非活性状態の着せ替え表示
     */
    private View.OnTouchListener onTouchShowInfo = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {

                // The id comes from the keyed tag set during grid construction, not from the plain
                // tag.
                int selectDressId = (int) v.getTag(R.string.dress_tag_key);

                // 情報ダイアログを表示
                final KumaInfoDialog infoDialog = new KumaInfoDialog(context, selectDressId);
                // Closing the info dialog also cancels this dress dialog.
                infoDialog.setDialogListener(new IDialogListener() {
                    @Override
                    public void onClosedDialog(Dialog dialog) {
                        InputDressDialog.this.cancel();
                    }
                });
                infoDialog.show();
            }
            // Consumes every touch event, whether or not it is the finger-up action.
            return true;
        }
    };

    /**
     * 閉じるボタン
     */
    @OnClick(R.id.cancel_button)
    void onClickCancel() {
        cancel();
        // Cancels, then notifies the dialog listener, in the same order as the food dialog.
        this.onClosedDialog();
    }

    @Override
    public void show() {

        // Runs on every show, so the grid is cleared and rebuilt from the target's current tag. If
        // an asset fails, a toast is shown, and the dialog still opens with the rows built so far.
        try {
            // リストを表示する
            initShowList();
        } catch (IOException e) {
            Toast.makeText(context, "きせかえアイコンの描画に失敗しました。", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }

        // The screen tracker is sent only after the dialog has been shown.
        super.show();

        // 画面をトラッキング
        ((ApplicationEx) ((Activity) context).getApplication()).sendScreenTracker("もぐたん着せ替えダイアログ");
    }

}
