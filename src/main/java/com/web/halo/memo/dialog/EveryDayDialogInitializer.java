/*
 * Dialog showing the consecutive-launch count once a day, and possibly unlocking a dress. show
 * records today's date and clears the close flag, and closing sets the flag again, so isShowDialog
 * turns false only once today's dialog has been closed. If show unlocked a dress, closing opens a
 * ReleaseKumaDressDialog that reports to the new-dress listener instead of the normal one. Opened
 * from the balloon, it skips the recording and the unlock.
 */
package com.web.halo.memo.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.web.halo.memo.ApplicationEx;
import com.web.halo.memo.ApplicationEx.KumaDressCondition;
import com.web.halo.memo.R;
import com.web.halo.memo.db.models.KumaDress;
import com.web.halo.memo.libs.data.UserData;

import java.util.Calendar;

/**
 * 毎日のダイアログ（連続起動回数）
 * 連続起動で新しい服が解放されたら、閉じた後に新しい服のダイアログを出す。
 */
public class EveryDayDialogInitializer extends BaseDialog implements View.OnClickListener {

    // 連続起動回数
    TextView countText;

    private ApplicationEx app;
    // 吹き出しから開いた（今日表示済みでも表示する。記録と服の解放はしない）
    private boolean fromBaloon;
    /**
     * Passed to the dress dialog; the normal listener is not called when a dress was unlocked.
     */
    private IDialogListener newDressDialogListener = null;
    // 今回解放した服のID（0:解放なし）
    private int releaseId = 0;

    public EveryDayDialogInitializer(Activity activity, boolean fromBaloon) {

        super(activity);
        this.fromBaloon = fromBaloon;
        app = (ApplicationEx) activity.getApplication();

        // コンテキストを渡し、LayoutInflaterを取得
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // レイアウトXMLを元にビューを生成
        View view = inflater.inflate(R.layout.dialog_every_day, null);
        int width = displayRect.width();
        int height = displayRect.height();
        view.setMinimumWidth(width);
        view.setMinimumHeight(height);

        // A tap anywhere on the full-screen view closes the dialog.
        view.setOnClickListener(this);

        // ダイアログにビューを追加
        setContentView(view);

        countText = (TextView) view.findViewById(R.id.every_day_dialog_count);
    }

    /**
     * 今日のダイアログを出すか（今日開いて、閉じるところまで済んでいれば出さない）
     */
    public boolean isShowDialog() {
        UserData userData = app.userData;
        // Example: opened today and closed gives false; opened today but never closed, or last
        // opened on another day, gives true.
        return !(today().equals(userData.getOpenContinuousDialogDate()) && userData.isNextCloseContinuousDialog());
    }

    public void setEveryDayDialogListener(IDialogListener listener) {
        setDialogListener(listener);
    }

    /**
     * 新しい服のダイアログのリスナー（statusOk:着せ替えへ）
     */
    public void setNewDressDialogListener(IDialogListener listener) {
        newDressDialogListener = listener;
    }

    @Override
    public void show() {
        // Guards against a second show recording the day or unlocking again.
        if (isShowing()) {
            return;
        }

        UserData userData = app.userData;
        countText.setText(userData.getContinuousBootCount() + "日");

        if (!fromBaloon) {
            // 今日開いた（閉じたら次回は出さない）
            userData.setOpenContinuousDialogDate(today());
            userData.setNextCloseContinuousDialog(false);

            // Stored so onClosedDialog can open the dress dialog after this one.
            releaseId = releaseDressByBootCount(userData);
        }

        super.show();
    }

    @Override
    public void onClick(View v) {
        cancel();
        onClosedDialog();
    }

    @Override
    protected void onClosedDialog() {
        if (!fromBaloon) {
            app.userData.setNextCloseContinuousDialog(true);
        }

        if (releaseId == 0) {
            super.onClosedDialog();
            return;
        }

        // 新しい服ゲットダイアログ（連続起動の服には専用画像がないので、トップのクマ画像を出す）
        final int dressId = releaseId;
        // Cleared before the new dialog opens, so a second close call does not open it twice.
        releaseId = 0;
        ReleaseKumaDressDialog releaseKumaDressDialog = new ReleaseKumaDressDialog(context) {
            @Override
            protected int getResourceId() {
                // Key built as the two-digit id plus "-02"; for example, id 7 gives "07-02".
                return app.topKumaHashMap.get(String.format("%02d-02", dressId));
            }
        };
        releaseKumaDressDialog.setDialogListener(newDressDialogListener);
        releaseKumaDressDialog.show();
    }

    /**
     * 連続起動回数で服を解放する
     * updateByBootCount はまだ解放していない最初の服から一着ずつ解放する
     * @return 解放した服のID（0:解放なし）
     */
    private int releaseDressByBootCount(UserData userData) {
        // Fixed unlock order; only the first dress not yet available is tried per show.
        int[] dressIds = {KumaDressCondition.afuroId, KumaDressCondition.catId, KumaDressCondition.dietId,
                KumaDressCondition.kindergartenId, KumaDressCondition.softCreamId};
        for (int id : dressIds) {
            if (KumaDress.findById(KumaDress.class, id).available != 1) {
                // updateByBootCount decides from the launch count; false means no unlock this
                // time.
                return KumaDressCondition.updateByBootCount(userData) ? id : 0;
            }
        }
        // All five already available: nothing left to unlock.
        return 0;
    }

    private String today() {
        // Day-level string, so equal strings mean the same calendar day.
        return DateFormat.format("yyyy-MM-dd", Calendar.getInstance()).toString();
    }
}
