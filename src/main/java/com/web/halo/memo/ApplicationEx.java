/*
 * Sets up and holds process-wide state for the app: user settings, update info, screen size,
 * drawable lookup maps, three cached inflated views and the analytics tracker. onCreate runs in a
 * fixed order: it builds UserData, updates the consecutive-launch counter, initializes and
 * migrates the database, then fills in values that depend on them, such as the dress count and the
 * notification schedule. The nested KumaDressCondition reads KumaDress rows and user flags, marks
 * at most one dress available per call, raises the dress possession count and records the released
 * id. Other methods compute the days left in the mogzap period, manage a PR image file under DCIM,
 * and send screen and event hits that carry the same fixed set of custom dimensions.
 */
package com.web.halo.memo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.squareup.picasso.Picasso;
import com.web.halo.memo.db.DBUtils;
import com.web.halo.memo.db.models.DailyFood;
import com.web.halo.memo.db.models.DailyWeight;
import com.web.halo.memo.db.models.KumaDress;
import com.web.halo.memo.libs.data.UpdateInfoManager;
import com.web.halo.memo.libs.data.UserData;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import jp.co.pridevex.ga.util.Utils;

public class ApplicationEx extends MultiDexApplication {
    /**
     * Log tag shared by every Log.d call in this class.
     */
    private final String TAG = ApplicationEx.class.getSimpleName();
    private HashMap<String, String> screenNameMap = new HashMap<>();
    /**
     * Empty until onCreate sets it to a fixed PNG path under the DCIM folder of external storage.
     */
    public String tmpScreenShotFilePath = "";
    /**
     * Empty means no path has been set yet; existsMogzapPrImag returns false without touching the
     * file system in that case. Both createMogzapPrImage and deleteMogzapPrImage set it to the
     * same fixed path.
     */
    public String tmpMogzapPrFilePath = "";  // もぐりアップ用PR画像の保存パス
    /**
     * Created lazily by getTracker; onCreate calls getTracker, so it is set before the send
     * methods read it directly.
     */
    private Tracker mTracker;
    /**
     * Filled once in onCreate from the default display's metrics, in pixels.
     */
    public class ScreenManager {
        public int screenWidth;
        public int screenHeight;
    }

    /**
     * The three views are inflated together by loadView and cached; each getter inflates all three
     * again when its own view is still null.
     */
    private View topView, dailyWeightView, dailyFoodView;

    /**
     * Holds fixed KumaDress record ids and static unlock checks. Each check loads rows by id, sets
     * available to 1, persists the row with update() and adds 1 to the user's dress possession
     * count.
     */
    public static class KumaDressCondition {
        public static final int usagiId      = 2;
        public static final int appleId      = 3;
        public static final int afuroId      = 4;
        public static final int catId        = 5;
        public static final int dietId       = 6;
        public static final int beeId        = 7;
        public static final int supermanId   = 8;
        public static final int kindergartenId   = 9;
        public static final int softCreamId   = 10;
        public static final int wizardId   = 11;

        /**
         * Id of the most recent dress released by a check that calls setReleaseId;
         * updateByBootCount does not call it, so its releases leave this value unchanged.
         */
        public static int releseId;

        /**
         * Synchronized so that concurrent releases each write a whole id.
         */
        public static synchronized void setReleaseId(int id) {
            releseId = id;
        }
        public static int getReleaseId() {
            return releseId;
        }

        /**
         * クマの衣装の解放条件をチェック
         * データの更新も行う
         * @param userData
         * @return true:新たに解放された false:解放なし
         */
        public static boolean updateByInputCount(UserData userData) {
            {
                // 一度解放してるか
                KumaDress usagi = KumaDress.findById(KumaDress.class, usagiId);
                // Fields of both rows are read directly, so rows with these ids must already exist
                // in the database.
                KumaDress apple = KumaDress.findById(KumaDress.class, appleId);
                // When both dresses are already unlocked, returns before any daily records are
                // queried.
                if (usagi.available == 1 && apple.available == 1) {
                    // 既に解放してるのでチェック終了
                    return false;
                }

                // 本日入力しているか
                Calendar calendar = Calendar.getInstance();
                // Calendar.MONTH is zero-based, so one is added before the lookup; January gives 0
                // and is passed as 1.
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                DailyFood dailyFood = DailyFood.findByDate(year, month, day);
                DailyWeight dailyWeight = DailyWeight.findByDate(year, month, day);
                // Today counts as entered when a food record has more than zero calories or any
                // weight record exists; a food record with 0 calories alone does not qualify.
                if (usagi.available != 1 && (
                        (dailyFood != null && dailyFood.getCalory() > 0)
                     || dailyWeight != null)
                   ) {
                    // 解放済みにして保存
                    usagi.available = 1;
                    // Returning right after the save means at most one dress is released per call,
                    // so apple is only checked on a later call once usagi is unlocked.
                    usagi.update();

                    // 解放IDを保持
                    setReleaseId(usagiId);

                    // 洋服の数を上げる
                    userData.setDressPossession(userData.getDressPossession() + 1);

                    return true;
                }

                // 昨日も入力しているか
                calendar.add(Calendar.DATE, -1);
                // calendar.add has already handled month and year rollover, so on the first day of
                // a month these fields give the last day of the previous month.
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH) + 1;
                day = calendar.get(Calendar.DAY_OF_MONTH);
                DailyFood yesterdayDailyFood = DailyFood.findByDate(year, month, day);
                DailyWeight yesterdayDailyWeight = DailyWeight.findByDate(year, month, day);
                // Needs entries on two days in a row, reusing today's records fetched above
                // together with yesterday's.
                if (apple.available != 1 && (
                        ((dailyFood != null && dailyFood.getCalory() > 0) ||
                        dailyWeight != null)
                                && ((yesterdayDailyFood != null && yesterdayDailyFood.getCalory() > 0) ||
                            yesterdayDailyWeight != null)
                        )) {
                    // 解放済みにして保存
                    apple.available = 1;
                    apple.update();

                    // 解放IDを保持
                    setReleaseId(appleId);

                    // 洋服の数を上げる
                    userData.setDressPossession(userData.getDressPossession() + 1);

                    return true;
                }
            }

            // Reached when neither dress qualifies.
            return false;
        }

        /**
         * クマの衣装の解放条件をチェック
         * データの更新も行う
         * @param userData
         * @return true:新たに解放された false:解放なし
         */
        public static boolean updateByBootCount(UserData userData) {
            {
                // 一度解放してるか
                KumaDress afuro = KumaDress.findById(KumaDress.class, afuroId);
                KumaDress cat = KumaDress.findById(KumaDress.class, catId);
                KumaDress diet = KumaDress.findById(KumaDress.class, dietId);
                KumaDress kindergarten = KumaDress.findById(KumaDress.class, kindergartenId);
                KumaDress softCream = KumaDress.findById(KumaDress.class, softCreamId);
                // When all five boot-count dresses are unlocked, returns before any count is
                // compared.
                if (afuro.available == 1 && cat.available == 1 && diet.available == 1 && kindergarten.available == 1 && softCream.available == 1) {
                    // 既に解放してるのでチェック終了
                    return false;
                }

                // Thresholds are checked in ascending order (2, 4, 7, 14, 21) and the method
                // returns after the first release. With a count of 7 and none unlocked, afuro is
                // released on this call, then cat and diet on the next two calls.
                if (afuro.available != 1 && (userData.getContinuousBootCount() >= 2)) {
                    // 解放済みにして保存
                    afuro.available = 1;
                    afuro.update();

                    // 洋服の数を上げる
                    userData.setDressPossession(userData.getDressPossession() + 1);
                    return true;
                }

                if (cat.available != 1 && (userData.getContinuousBootCount() >= 4)) {
                    // 解放済みにして保存
                    cat.available = 1;
                    cat.update();

                    // 洋服の数を上げる
                    userData.setDressPossession(userData.getDressPossession() + 1);
                    return true;
                }

                if (diet.available != 1 && (userData.getContinuousBootCount() >= 7)) {
                    // 解放済みにして保存
                    diet.available = 1;
                    diet.update();

                    // 洋服の数を上げる
                    userData.setDressPossession(userData.getDressPossession() + 1);
                    return true;
                }

                if (kindergarten.available != 1 && (userData.getContinuousBootCount() >= 14)) {
                    // 解放済みにして保存
                    kindergarten.available = 1;
                    kindergarten.update();

                    // 洋服の数を上げる
                    userData.setDressPossession(userData.getDressPossession() + 1);
                    return true;
                }

                if (softCream.available != 1 && (userData.getContinuousBootCount() >= 21)) {
                    // 解放済みにして保存
                    softCream.available = 1;
                    softCream.update();

                    // 洋服の数を上げる
                    userData.setDressPossession(userData.getDressPossession() + 1);
                    return true;
                }
            }
            return false;
        }

        /**
         * Releases bee only when the stored flag is exactly 0 and the user is marked as reviewed;
         * the id is recorded for later display.
         */
        public static boolean updateByReviewd(UserData userData) {
            KumaDress kumaDress = KumaDress.findById(KumaDress.class, beeId);
            if (kumaDress.available == 0 && userData.isReviewed()) {
                kumaDress.available = 1;
                kumaDress.update();
                setReleaseId(beeId);
                userData.setDressPossession(userData.getDressPossession() + 1);
                return true;
            }
            return false;
        }

        /**
         * Same pattern as updateByReviewd, driven by the shared flag and the superman id.
         */
        public static boolean updateByShared(UserData userData) {
            KumaDress kumaDress = KumaDress.findById(KumaDress.class, supermanId);
            if (kumaDress.available == 0 && userData.isShared()) {
                kumaDress.available = 1;
                kumaDress.update();
                setReleaseId(supermanId);
                userData.setDressPossession(userData.getDressPossession() + 1);
                return true;
            }
            return false;
        }


        /**
         * Same pattern, driven by the purposed flag and the wizard id.
         */
        public static boolean updateByPurpose(UserData userData) {
            KumaDress kumaDress = KumaDress.findById(KumaDress.class, wizardId);
            if (kumaDress.available == 0 && userData.isPurposed()) {
                kumaDress.available = 1;
                kumaDress.update();
                setReleaseId(wizardId);
                userData.setDressPossession(userData.getDressPossession() + 1);
                return true;
            }
            return false;
        }
    }


    public ScreenManager screenManager = new ScreenManager();
    /**
     * Created first in onCreate; almost every other method here reads or writes it.
     */
    public UserData userData;
    public UpdateInfoManager updateInfoManager;

    /**
     * Keys are two zero-padded numbers joined by a dash, "01-01" through "11-10": eleven groups of
     * ten, 110 entries in all.
     */
    public HashMap<String, Integer> topKumaHashMap = new HashMap<>();
    /**
     * Keys 1 to 6, filled in onCreate, each mapping to one comment drawable.
     */
    public HashMap<Integer, Integer> listKumaCommentHashMap = new HashMap<>();
    public boolean showPasscode = true;


    /**
     * もぐりアップモードが終了しているかどうか
     * @return true:終了 false:まだもぐっていい
     */
    public boolean isMogzapFinished() {
        // Outside mogzap mode the result is always false, whatever the remaining day count.
        boolean isFinished = false;
        int dayLimit = getMogzapDayLimit();

        if (userData.isMogzapMode()) {
            Log.d(TAG, "残り" + dayLimit + "日");
            // A count of exactly 0 already counts as finished.
            if (dayLimit <= 0) {
                // 0以下はもういいでしょうという判定
                isFinished = true;
            }
        }

        return isFinished;
    }

    /**
     * もぐりあっぷ期間終了までの残り日数を取得
     * startDateは期間の始まりの日を指定
     * @return 残り日数
     */
    public int getMogzapDayLimit() {
        // Both calendars start at the current instant; startDate then keeps the current time of
        // day, so the gap below comes out in whole days.
        Calendar cl            = Calendar.getInstance();
        Calendar startDate     = Calendar.getInstance();

        // The stored month is 1-based and Calendar months are zero-based, hence the minus one.
        startDate.set(userData.getMogzapStartYear(), userData.getMogzapStartMonth() - 1, userData.getMogzapStartDayOfMonth());

        // Divides by 86,400,000 ms per day and truncates toward zero. With a start date 3 days ago
        // and a stored limit of 7, dif is 3 and the method returns 4; a start date in the future
        // gives a negative dif and more days left.
        long dif = (cl.getTimeInMillis() - startDate.getTimeInMillis()) / (3600 * 24 * 1000);

        return (int) (userData.getMogzapDayLimit() - dif);
    }

    /**
     * クマの洋服の状態を確認する
     * @return true:新しく解放された　false:なにもなし
     */
    public boolean isKumaDressReleased() {
        // Checks run in a fixed order (input, review, share, purpose) and stop at the first
        // release, so one call releases at most one dress; the boot-count check is not part of
        // this chain.
        if (KumaDressCondition.updateByInputCount(userData)) {
            return true;
        }
        if (KumaDressCondition.updateByReviewd(userData)) {
            return true;
        }
        if (KumaDressCondition.updateByShared(userData)) {
            return true;
        }
        if (KumaDressCondition.updateByPurpose(userData)) {
            return true;
        }
        return false;
    }

    /**
     * もぐりアップ用画像を作成
     */
    public void createMogzapPrImage() {
        // The same fixed path is used every time, so each call overwrites the previous image.
        tmpMogzapPrFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_DCIM + "/moguzap_pr.png";

        try {
            // For PNG the quality argument of compress is ignored because the format is lossless.
            // If writing fails, the exception is only printed and the path stays set, so
            // existsMogzapPrImag reports whatever actually exists on disk.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mogzap_twitter);
            File file = new File(tmpMogzapPrFilePath);
            FileOutputStream stream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * 画像を削除
     */
    public void deleteMogzapPrImage() {
        // The path is reset before the check so that the fixed location is checked even when
        // createMogzapPrImage never ran in this process, as is the case in onCreate.
        File dir = Environment.getExternalStorageDirectory();
        tmpMogzapPrFilePath = dir.getAbsolutePath() + "/" + Environment.DIRECTORY_DCIM + "/moguzap_pr.png";

        if (existsMogzapPrImag()) {
            // The parent and child resolve to the same file as tmpMogzapPrFilePath.
            File f = new File( dir.getAbsolutePath() + "/" + Environment.DIRECTORY_DCIM+ "/" , "/moguzap_pr.png" );
            // A failed delete is only seen as the missing log line; no error is raised.
            boolean deleteResult = f.delete();
            if (deleteResult) {
                Log.d(TAG, "PR Image deleted.");
            }
        }
    }

    /**
     * 画像があるかどうか
     * @return true:ある false:ない
     */
    public boolean existsMogzapPrImag() {
        // Skips the file-system check while no path has been set.
        if ("".equals(tmpMogzapPrFilePath)) {
            return false;
        }

        File prImageFile = new File(tmpMogzapPrFilePath);
        return prImageFile.exists();
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // Installs the extra dex files before onCreate or any other app code loads classes from
        // them.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 初期化
        userData = new UserData(getApplicationContext());
        updateInfoManager = new UpdateInfoManager(getApplicationContext());

        // Runs before database setup and updates the stored count and date on every process start.
        checkContinuousBootCount();

        DBUtils.initialize(getApplicationContext());
        // First-time data setup runs only when the stored boot count equals 1.
        if (userData.getBootCount() == 1) {
            // データベース初期化時に必要な処理、データ等があればここで実装
            DBUtils.databaseInitialize(getApplicationContext(), userData);
        }
        // マイグレートが必要な場合、ここに実装
        DBUtils.migrate(getApplicationContext(), userData);

        // 画面サイズを取得しておく
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        // Uses the default display's full pixel size, stored for screens that lay out by screen
        // size.
        WindowManager mWindowManager = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
        mWindowManager.getDefaultDisplay().getMetrics(mDisplayMetrics);
        screenManager.screenHeight = mDisplayMetrics.heightPixels;
        screenManager.screenWidth = mDisplayMetrics.widthPixels;

        // スクリーンショットの一時保存場所を設定
        tmpScreenShotFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_DCIM + "/mogu_screenshot.png";

        // 前回生成したPR画像ファイルを削除
        deleteMogzapPrImage();

        // TOP画面クマ表示用の画像リソースhashmapを生成
        createTopKumaHashMap();

        // 食事一覧クマコメントのリソースを生成
        listKumaCommentHashMap.put(1, R.drawable.recent_data_list_item_comment_01);
        // Keys 2 to 6; key 1 is added just above.
        listKumaCommentHashMap.put(2, R.drawable.recent_data_list_item_comment_02);
        listKumaCommentHashMap.put(3, R.drawable.recent_data_list_item_comment_03);
        listKumaCommentHashMap.put(4, R.drawable.recent_data_list_item_comment_04);
        listKumaCommentHashMap.put(5, R.drawable.recent_data_list_item_comment_05);
        listKumaCommentHashMap.put(6, R.drawable.recent_data_list_item_comment_06);

        // クマの洋服の種類数を更新しておく
        userData.setDressPossession(KumaDress.getAvailableCount());

        // GOOGLE ANALYTCSの設定
        // UncaughtExceptionをトラッキング
        Utils.setupUncaughtExceptionReporter(this, getTracker());

        // ローカルの送信間隔を設定
        GoogleAnalytics.getInstance(this).setLocalDispatchPeriod(10);

        // Picasso throws IllegalStateException when its singleton is already set, so a second call
        // is logged instead of crashing.
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(this).build());
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }


        // Schedules the local notification for the time stored in user data; this runs at the end,
        // after user data and the database are ready.
        com.web.halo.memo.libs.Utils.setLocalNotification(this, userData.getNotificationTime());
    }

    /**
     * TOP画面クマ表示用のリソースIDをHASHMAPにセットしておく
     */
    public void createTopKumaHashMap() {
        // Each key maps to one animation frame drawable. Calling the method again only overwrites
        // the same 110 keys.
        topKumaHashMap.put("01-01", R.drawable.top_kuma_anime_01_01);
        topKumaHashMap.put("01-02", R.drawable.top_kuma_anime_01_02);
        topKumaHashMap.put("01-03", R.drawable.top_kuma_anime_01_03);
        topKumaHashMap.put("01-04", R.drawable.top_kuma_anime_01_04);
        topKumaHashMap.put("01-05", R.drawable.top_kuma_anime_01_05);
        topKumaHashMap.put("01-06", R.drawable.top_kuma_anime_01_06);
        topKumaHashMap.put("01-07", R.drawable.top_kuma_anime_01_07);
        topKumaHashMap.put("01-08", R.drawable.top_kuma_anime_01_08);
        topKumaHashMap.put("01-09", R.drawable.top_kuma_anime_01_09);
        topKumaHashMap.put("01-10", R.drawable.top_kuma_anime_01_10);

        topKumaHashMap.put("02-01", R.drawable.top_kuma_anime_02_01);
        topKumaHashMap.put("02-02", R.drawable.top_kuma_anime_02_02);
        topKumaHashMap.put("02-03", R.drawable.top_kuma_anime_02_03);
        topKumaHashMap.put("02-04", R.drawable.top_kuma_anime_02_04);
        topKumaHashMap.put("02-05", R.drawable.top_kuma_anime_02_05);
        topKumaHashMap.put("02-06", R.drawable.top_kuma_anime_02_06);
        topKumaHashMap.put("02-07", R.drawable.top_kuma_anime_02_07);
        topKumaHashMap.put("02-08", R.drawable.top_kuma_anime_02_08);
        topKumaHashMap.put("02-09", R.drawable.top_kuma_anime_02_09);
        topKumaHashMap.put("02-10", R.drawable.top_kuma_anime_02_10);

        topKumaHashMap.put("03-01", R.drawable.top_kuma_anime_03_01);
        topKumaHashMap.put("03-02", R.drawable.top_kuma_anime_03_02);
        topKumaHashMap.put("03-03", R.drawable.top_kuma_anime_03_03);
        topKumaHashMap.put("03-04", R.drawable.top_kuma_anime_03_04);
        topKumaHashMap.put("03-05", R.drawable.top_kuma_anime_03_05);
        topKumaHashMap.put("03-06", R.drawable.top_kuma_anime_03_06);
        topKumaHashMap.put("03-07", R.drawable.top_kuma_anime_03_07);
        topKumaHashMap.put("03-08", R.drawable.top_kuma_anime_03_08);
        topKumaHashMap.put("03-09", R.drawable.top_kuma_anime_03_09);
        topKumaHashMap.put("03-10", R.drawable.top_kuma_anime_03_10);

        topKumaHashMap.put("04-01", R.drawable.top_kuma_anime_04_01);
        topKumaHashMap.put("04-02", R.drawable.top_kuma_anime_04_02);
        topKumaHashMap.put("04-03", R.drawable.top_kuma_anime_04_03);
        topKumaHashMap.put("04-04", R.drawable.top_kuma_anime_04_04);
        topKumaHashMap.put("04-05", R.drawable.top_kuma_anime_04_05);
        topKumaHashMap.put("04-06", R.drawable.top_kuma_anime_04_06);
        topKumaHashMap.put("04-07", R.drawable.top_kuma_anime_04_07);
        topKumaHashMap.put("04-08", R.drawable.top_kuma_anime_04_08);
        topKumaHashMap.put("04-09", R.drawable.top_kuma_anime_04_09);
        topKumaHashMap.put("04-10", R.drawable.top_kuma_anime_04_10);

        topKumaHashMap.put("05-01", R.drawable.top_kuma_anime_05_01);
        topKumaHashMap.put("05-02", R.drawable.top_kuma_anime_05_02);
        topKumaHashMap.put("05-03", R.drawable.top_kuma_anime_05_03);
        topKumaHashMap.put("05-04", R.drawable.top_kuma_anime_05_04);
        topKumaHashMap.put("05-05", R.drawable.top_kuma_anime_05_05);
        topKumaHashMap.put("05-06", R.drawable.top_kuma_anime_05_06);
        topKumaHashMap.put("05-07", R.drawable.top_kuma_anime_05_07);
        topKumaHashMap.put("05-08", R.drawable.top_kuma_anime_05_08);
        topKumaHashMap.put("05-09", R.drawable.top_kuma_anime_05_09);
        topKumaHashMap.put("05-10", R.drawable.top_kuma_anime_05_10);

        topKumaHashMap.put("06-01", R.drawable.top_kuma_anime_06_01);
        topKumaHashMap.put("06-02", R.drawable.top_kuma_anime_06_02);
        topKumaHashMap.put("06-03", R.drawable.top_kuma_anime_06_03);
        topKumaHashMap.put("06-04", R.drawable.top_kuma_anime_06_04);
        topKumaHashMap.put("06-05", R.drawable.top_kuma_anime_06_05);
        topKumaHashMap.put("06-06", R.drawable.top_kuma_anime_06_06);
        topKumaHashMap.put("06-07", R.drawable.top_kuma_anime_06_07);
        topKumaHashMap.put("06-08", R.drawable.top_kuma_anime_06_08);
        topKumaHashMap.put("06-09", R.drawable.top_kuma_anime_06_09);
        topKumaHashMap.put("06-10", R.drawable.top_kuma_anime_06_10);

        topKumaHashMap.put("07-01", R.drawable.top_kuma_anime_07_01);
        topKumaHashMap.put("07-02", R.drawable.top_kuma_anime_07_02);
        topKumaHashMap.put("07-03", R.drawable.top_kuma_anime_07_03);
        topKumaHashMap.put("07-04", R.drawable.top_kuma_anime_07_04);
        topKumaHashMap.put("07-05", R.drawable.top_kuma_anime_07_05);
        topKumaHashMap.put("07-06", R.drawable.top_kuma_anime_07_06);
        topKumaHashMap.put("07-07", R.drawable.top_kuma_anime_07_07);
        topKumaHashMap.put("07-08", R.drawable.top_kuma_anime_07_08);
        topKumaHashMap.put("07-09", R.drawable.top_kuma_anime_07_09);
        topKumaHashMap.put("07-10", R.drawable.top_kuma_anime_07_10);

        topKumaHashMap.put("08-01", R.drawable.top_kuma_anime_08_01);
        topKumaHashMap.put("08-02", R.drawable.top_kuma_anime_08_02);
        topKumaHashMap.put("08-03", R.drawable.top_kuma_anime_08_03);
        topKumaHashMap.put("08-04", R.drawable.top_kuma_anime_08_04);
        topKumaHashMap.put("08-05", R.drawable.top_kuma_anime_08_05);
        topKumaHashMap.put("08-06", R.drawable.top_kuma_anime_08_06);
        topKumaHashMap.put("08-07", R.drawable.top_kuma_anime_08_07);
        topKumaHashMap.put("08-08", R.drawable.top_kuma_anime_08_08);
        topKumaHashMap.put("08-09", R.drawable.top_kuma_anime_08_09);
        topKumaHashMap.put("08-10", R.drawable.top_kuma_anime_08_10);

        topKumaHashMap.put("09-01", R.drawable.top_kuma_anime_09_01);
        topKumaHashMap.put("09-02", R.drawable.top_kuma_anime_09_02);
        topKumaHashMap.put("09-03", R.drawable.top_kuma_anime_09_03);
        topKumaHashMap.put("09-04", R.drawable.top_kuma_anime_09_04);
        topKumaHashMap.put("09-05", R.drawable.top_kuma_anime_09_05);
        topKumaHashMap.put("09-06", R.drawable.top_kuma_anime_09_06);
        topKumaHashMap.put("09-07", R.drawable.top_kuma_anime_09_07);
        topKumaHashMap.put("09-08", R.drawable.top_kuma_anime_09_08);
        topKumaHashMap.put("09-09", R.drawable.top_kuma_anime_09_09);
        topKumaHashMap.put("09-10", R.drawable.top_kuma_anime_09_10);

        topKumaHashMap.put("10-01", R.drawable.top_kuma_anime_10_01);
        topKumaHashMap.put("10-02", R.drawable.top_kuma_anime_10_02);
        topKumaHashMap.put("10-03", R.drawable.top_kuma_anime_10_03);
        topKumaHashMap.put("10-04", R.drawable.top_kuma_anime_10_04);
        topKumaHashMap.put("10-05", R.drawable.top_kuma_anime_10_05);
        topKumaHashMap.put("10-06", R.drawable.top_kuma_anime_10_06);
        topKumaHashMap.put("10-07", R.drawable.top_kuma_anime_10_07);
        topKumaHashMap.put("10-08", R.drawable.top_kuma_anime_10_08);
        topKumaHashMap.put("10-09", R.drawable.top_kuma_anime_10_09);
        topKumaHashMap.put("10-10", R.drawable.top_kuma_anime_10_10);

        topKumaHashMap.put("11-01", R.drawable.top_kuma_anime_11_01);
        topKumaHashMap.put("11-02", R.drawable.top_kuma_anime_11_02);
        topKumaHashMap.put("11-03", R.drawable.top_kuma_anime_11_03);
        topKumaHashMap.put("11-04", R.drawable.top_kuma_anime_11_04);
        topKumaHashMap.put("11-05", R.drawable.top_kuma_anime_11_05);
        topKumaHashMap.put("11-06", R.drawable.top_kuma_anime_11_06);
        topKumaHashMap.put("11-07", R.drawable.top_kuma_anime_11_07);
        topKumaHashMap.put("11-08", R.drawable.top_kuma_anime_11_08);
        topKumaHashMap.put("11-09", R.drawable.top_kuma_anime_11_09);
        topKumaHashMap.put("11-10", R.drawable.top_kuma_anime_11_10);
    }

    /**
     * Inflates all three layouts with no parent and attachToRoot false, replacing any views cached
     * earlier.
     */
    public void loadView() {
        LayoutInflater layoutInflater = (LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        topView = layoutInflater.inflate(R.layout.fragment_top, null, false);
        dailyWeightView = layoutInflater.inflate(R.layout.fragment_daily_weight, null, false);
        dailyFoodView = layoutInflater.inflate(R.layout.fragment_daily_food, null, false);
    }

    public View getTopView() {
        // The first getter to find its view null triggers inflation of all three views.
        if (topView == null) {
            loadView();
        }
        return topView;
    }
    public View getDailyFoodView() {
        if (dailyFoodView == null) {
            loadView();
        }
        return dailyFoodView;
    }
    public View getDailyWeightView() {
        if (dailyWeightView == null) {
            loadView();
        }
        return dailyWeightView;
    }

    // 移動前にViewを切り替え中ならば移動させない
    boolean finishMove = false;

    /**
     * Defaults to false until setFinishMove is called.
     */
    public boolean isFinishMove() {
        return finishMove;
    }

    /**
     * @param finishMove ページの移動を許可するかどうか
     */
    public void setFinishMove(boolean finishMove) {
        this.finishMove = finishMove;
    }

    /**
     * Synchronized so that concurrent first calls create only one tracker, configured from the
     * app_tracker XML resource.
     */
    synchronized public Tracker getTracker() {
        if (mTracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            mTracker = analytics.newTracker(R.xml.app_tracker);
        }
        return mTracker;
    }

    /**
     * Uses mTracker directly, relying on onCreate having created it through getTracker.
     */
    public void sendScreenTracker(String screenName) {
        mTracker.setScreenName(screenName);
        // Sets the dimension to be associated with the Tracker. Replaces any previous value set for
        // the specified index. Set to null to remove a value.
        //
        // setCustomDimension(int index, String dimension);
        // Parameters
        // (int) dimensionIndex
        // The index of the custom dimension.
        // (String) dimension
        // The dimension value.
        mTracker.send(new HitBuilders.ScreenViewBuilder()
                .setCustomDimension(4, "ネイティブ")
                .setCustomDimension(6, "SP")
                .setCustomDimension(8, userData.getGuid())      // カスタムディメンション GUID
                .setCustomDimension(21, String.valueOf(userData.getHeight())) // 身長
                .setCustomDimension(22, String.valueOf(Math.round(userData.getWeight()))) // 体重
                .setCustomDimension(23, com.web.halo.memo.libs.Utils.getGender(userData.getGender()))
                .setCustomDimension(24, String.valueOf(userData.getAges()))
                .setCustomDimension(25, String.valueOf(userData.getDressPossession()))
                .build());
        // Debug log of the screen name that was sent.
        Log.d("GA", "画面ヒット送信 [" + screenName + "]");
    }
    public void sendEventTracker(String category, String action) {
        // Sets the same custom dimension indices and values as sendScreenTracker; the weight is
        // rounded with Math.round, so 62.5 is sent as "63". Keep the two builders in step when
        // changing a dimension.
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setCustomDimension(4, "ネイティブ")
                .setCustomDimension(6, "SP")
                .setCustomDimension(8, userData.getGuid())
                .setCustomDimension(21, String.valueOf(userData.getHeight())) // 身長
                .setCustomDimension(22, String.valueOf(Math.round(userData.getWeight()))) // 体重
                .setCustomDimension(23, com.web.halo.memo.libs.Utils.getGender(userData.getGender()))
                .setCustomDimension(24, String.valueOf(userData.getAges()))
                .setCustomDimension(25, String.valueOf(userData.getDressPossession()))
                .build());
        // Debug log of the category and action that were sent.
        Log.d("GA", "イベントヒット送信 カテゴリ[" + category + "] アクション[" + action + "]");
    }


    /**
     * 連続起動かどうかをチェック＆カウントアップ
     */
    public void checkContinuousBootCount() {
        // The before, next and current date parts stay 0 unless the stored date parses.
        int    beforeYear     = 0;
        int    beforeMonth    = 0;
        int    beforeDay      = 0;
        int    nextYear       = 0;
        int    nextMonth      = 0;
        int    nextDay        = 0;
        int    currentYear    = 0;
        int    currentMonth   = 0;
        int    currentDay     = 0;
        String beforeBootDate = userData.getBeforeBootDate();
        int    availableCount = userData.getContinuousBootCount();
        // Dates are stored as yyyy-MM-dd text; the same pattern is used to parse the stored date
        // and to write today's date at the end.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        // An empty stored date or a count of 0 is treated as the first launch and starts the count
        // at 1.
        if (beforeBootDate.equals("") || availableCount == 0) {
            // 初回起動時の場合
            userData.setContinuousBootCount(1);
        } else {
            try {
                // If the stored text does not parse, the stack trace is printed, the count is left
                // unchanged, and today's date is still saved below.
                Date bootDate = format.parse(beforeBootDate);

                // 前回起動日の年月日を取得する
                Calendar beforeBootCalendar = Calendar.getInstance();
                beforeBootCalendar.setTime(bootDate);
                beforeYear  = beforeBootCalendar.get(Calendar.YEAR);
                beforeMonth = beforeBootCalendar.get(Calendar.MONTH) + 1;
                beforeDay   = beforeBootCalendar.get(Calendar.DATE);

                // 連続起動判定の為、一日加算してみる
                beforeBootCalendar.add(Calendar.DATE, 1);
                nextYear  = beforeBootCalendar.get(Calendar.YEAR);
                nextMonth = beforeBootCalendar.get(Calendar.MONTH) + 1;
                nextDay   = beforeBootCalendar.get(Calendar.DATE);

                // 本日の年月日を取得する
                Calendar nowBootCalendar = Calendar.getInstance();
                currentYear  = nowBootCalendar.get(Calendar.YEAR);
                currentMonth = nowBootCalendar.get(Calendar.MONTH) + 1;
                currentDay   = nowBootCalendar.get(Calendar.DATE);

                // There are three cases. Launching on the day after the stored date adds 1 (3
                // becomes 4). Launching again on the same day keeps the count. Any other gap, such
                // as two days later, resets it to 1.
                if (currentYear == nextYear && currentMonth == nextMonth && currentDay == nextDay) {
                    // 連続起動判定
                    Log.d(TAG, "連続起動です");
                    userData.setContinuousBootCount(availableCount + 1);
                } else {
                    if (currentYear == beforeYear && currentMonth == beforeMonth && currentDay == beforeDay) {
                        Log.d(TAG, "同じ日にまた開いた");
                    } else {
                        Log.d(TAG, "連続起動じゃないです");
                        userData.setContinuousBootCount(1);
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Today's date is always saved, so the next launch is compared against this launch's day.
        Date date = new Date();
        userData.setBeforeBootDate(format.format(date));
        // Debug log of the resulting count.
        Log.d(TAG, "連続起動回数：" + userData.getContinuousBootCount());
    }
}
