/*
 * Collects static helpers shared by the app's screens: network checks, kana conversion,
 * date-string parsing, PNG save and load in app-private storage, daily alarm scheduling,
 * ratio-based status bucketing, code-to-label lookups and view cleanup. No method keeps data
 * between calls; the only class state is constants. setLocalNotification cancels any earlier alarm
 * through cancelLocalNotification before setting a new one. Both build the same PendingIntent
 * (same receiver, request code and flags), so the cancel finds the alarm that was set. toCalendar
 * first normalizes its input through format, which pads each field with the fillString overloads,
 * and then reads fixed character positions from the normalized text.
 */
package com.web.halo.memo.libs;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Toast;

import com.web.halo.memo.db.models.DailyFood;
import com.web.halo.memo.db.models.DailyWeight;
import com.web.halo.memo.libs.Receiever.AlarmBroadcastReceiver;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 画面共通クラス
 */
public class Utils {

    /** デバッグ用タグ */
    private static final String TAG = Utils.class.getSimpleName();

    /** SDKバージョン */
    public static final int SDK_VERSION = android.os.Build.VERSION.SDK_INT;

    /**
     * True when the build fingerprint starts with "generic"; evaluated once, when the class loads.
     */
    public static final boolean IS_EMULATOR = Build.FINGERPRINT.startsWith("generic");


    /** 共通フォント */
    public static final String COMMON_FONT = "fonts/A-OTF-ShinMGoPro-Ultra.ttf";

    /** ========== 通信状態取得 ========== */
    /**
     * ネットワーク接続状態判定
     *
     * @param context Context
     * @return boolean
     */
    public static boolean isOnline(final Context context) {
        final ConnectivityManager cm =
                (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, so the null test
        // must come before isConnected.
        final NetworkInfo ni = cm.getActiveNetworkInfo();
        return ((ni != null) && ni.isConnected()) ? true : false;
    }

    /**
     * ネットワーク接続状態判定
     *
     * @param context Context
     * @return boolean
     */
    public static boolean isNetworkConnected(final Context context) {
        final ConnectivityManager cm =
                (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Same test as isOnline, written with an explicit branch instead of a ternary.
        if (cm.getActiveNetworkInfo() != null) {
            return cm.getActiveNetworkInfo().isConnected();
        }
        return false;
    }

    /** ========== カナ変換処理 ========== */

	/**
	 * ひらがな → カタカナ 変換
	 *
	 * @param str
	 * @return
	 */
    public static String HiraganaToKatakana(String str) {
        StringBuffer sb = new StringBuffer(str);
        for (int i = 0; i < sb.length(); i++){
            int c = sb.charAt(i);
            // Covers U+3041..U+3093, the hiragana from small a to n. The katakana block sits 0x60
            // higher, so 'あ' U+3042 becomes 'ア' U+30A2. Any character outside the range, such as
            // kanji or Latin text, is left as it is.
            if(c >= 0x3041 && c <= 0x3093) {
                sb.setCharAt(i, (char)(c + 0x0060));
            }
        }
        return sb.toString();
    }

	/**
	 * カタカナ → ひらがな 変換
	 *
	 * @param str
	 * @return
	 */
	public static String KatakanaToHiragana(String str) {

        StringBuffer sb = new StringBuffer(str);
        for (int i = 0; i < sb.length(); i++){
            int c = sb.charAt(i);

            // カタカナひらがな変換
            if(0x30A1 <= c && c <= 0x30F3){
                // Reverse of HiraganaToKatakana: U+30A1..U+30F3 move down by 0x60 into the
                // hiragana block.
                sb.setCharAt(i, (char)(c - 0x0060));

            // 小書きのヵ・ヶ対応
            } else if(c == 0x30F5){
                // Small ヵ and ヶ lie outside the shifted range, so they are mapped explicitly to
                // full-size か and け.
                sb.setCharAt(i, 'か');

            } else if(c == 0x30F6){
                sb.setCharAt(i, 'け');

            } else if(c == 0x30F4){
                // ヴは「う」に変換し、後ろに濁点を追加
                sb.setCharAt(i, 'う');
                // Pre-incrementing i puts the dakuten right after the う, and the loop's own i++
                // then steps past it. The buffer grows by one character for each ヴ, and
                // sb.length() is re-read each pass, so the loop still reaches the end. For
                // example, "ヴァ" becomes "う゛ぁ".
                sb.insert(++i, '\u309B' );
            }
        }
        return sb.toString();
	}

    /**
     * ====================================================================<br>
     * 日付フォーマット設定<br>
     *
     * @param year
     * @param month
     * @param dayofmonth
     * @return<br>
     */
    public static String getDateFormat(int year, int month, int dayofmonth) {
        // Zero-pads every field and fixes the time at midnight; month is written as given, with no
        // 0-based adjustment. For example, (5, 3, 9) yields "0005-03-09 00:00:00".
        return String.format("%04d-%02d-%02d 00:00:00", year, month, dayofmonth);
    }

    /****
     * マッチする文字列を返します。
     *
     * @param pattern
     * @param value
     * @return
     */
    public static String extractMatchString(String pattern, String value) {

        // A null value returns the empty string, as does a value with no match. Only the first
        // match found is returned.
        if (value != null) {
            // The pattern is compiled on every call, so a malformed pattern throws
            // PatternSyntaxException here.
            Pattern r = Pattern.compile(pattern);
            Matcher m = r.matcher(value);

            if (m != null) {
                if (m.find()) {
                    return m.group();
                }
            }
        }
        return "";
    }


	/**
	 * PNGファイルをローカルストレージに保存する。
	 * @param savename
	 * @param bitmap
	 * @param context
	 * @return
	 */
	public final static boolean savePngLocalStorage(final String savename, final Bitmap bitmap, final Context context) {
        boolean result = false;
        BufferedOutputStream os = null;
        Bitmap copyBitmap = null;

        try {
        	// ファイル名の「/」を「_」に置き換えます。
        	String SAVEPATH = "/";
            String SAVEFILE = savename;

            if (SAVEFILE != null) {
            	// openFileOutput rejects names that contain a path separator, so every "/" becomes
            	// "_". For example, "a/b.png" is stored as "a_b.png".
            	SAVEFILE = SAVEFILE.replaceAll(SAVEPATH, "_");
            }

            // MODE_PRIVATE overwrites any existing file with this name.
            os = new BufferedOutputStream(context.openFileOutput(SAVEFILE, Context.MODE_PRIVATE));

            // Compresses a mutable ARGB_8888 copy rather than the caller's bitmap, which stays
            // untouched. The quality value 100 has no effect for PNG, which is lossless. The
            // result is whatever compress reports.
            copyBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            result = copyBitmap.compress(Bitmap.CompressFormat.PNG, 100, os);

        } catch (IOException e) {
            // FileNotFoundException from openFileOutput is an IOException, so a file that cannot
            // be opened also lands here and returns false.
            Log.d(TAG, "画像保存時にI/Oエラー発生。");
            e.printStackTrace();
        } finally {

        	if (copyBitmap != null) {
        		// Frees the copy's pixel memory; the caller's bitmap is not recycled and stays in
        		// the caller's hands.
        		copyBitmap.recycle();
        	}

            try {
                os.close();
            } catch (Exception e2) {
                // A failed close turns the result false even when compress succeeded.
                result = false;
            }
        }
        return result;
    }


	/**
	 * ローカルストレージ内画像の読み込み
	 *
	 * @param filename 画像ファイル名
	 * @param context
	 * @return
	 */
	public static final Bitmap loadBitmapLocalStorage(final String filename, final Context context) throws IOException, FileNotFoundException {

		BufferedInputStream is = null;
		try {
			// ファイル名の「/」を「_」に置き換えます。
			String SAVEPATH = "/";
            String SAVEFILE = filename;

            if (SAVEFILE != null) {
            	// Uses the same slash-to-underscore mapping as savePngLocalStorage, so a name
            	// saved there resolves to the same file here.
            	SAVEFILE = SAVEFILE.replaceAll(SAVEPATH, "_");
            }

			is = new BufferedInputStream(context.openFileInput(SAVEFILE));
			// A missing file throws FileNotFoundException to the caller. Data that cannot be
			// decoded makes decodeStream return null rather than throw.
			return BitmapFactory.decodeStream(is);
		} finally {
            try {
                // Errors from close are swallowed, so they never replace the returned bitmap or
                // the exception already in flight.
                is.close();
            } catch (Exception e2) {
            }
        }
	}


    /** ========== Alarm 関連 ========== */

    /** 今回、アラームからの定期通知起動リクエスト */
    public static final int ALARM_NOTIFICATION_REQUEST_CODE = 1000;

    /**
     * アラム設定判定
     * @param context
     * @return
     */
    @SuppressLint("NewApi")
    public static boolean isValidAlarm(Context context) {

        // Defaults to true because exact-alarm permission is only checked from Android S on. Below
        // S, this method always reports true.
        boolean valid = true;

        AlarmManager alarmManager
		            = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

		if (SDK_VERSION >= Build.VERSION_CODES.S) {

			valid = alarmManager.canScheduleExactAlarms();
		}

        return valid;
    }


	/**
	 * 通知登録
	 * @param context
	 * @param hhmm
	 */
	@SuppressLint("NewApi")
	public static void setLocalNotification(final Context context, final String hhmm) {

        // 正確なアラームが許可されていない場合は何もしない
        if (isValidAlarm(context) == false || hhmm == null) {
            // Returns without cancelling, so an earlier alarm stays scheduled when permission is
            // missing or hhmm is null.
            return;
        }

        final Intent intent = new Intent(context, AlarmBroadcastReceiver.class);
        // FLAG_IMMUTABLE is added from M on. With the fixed request code and the same target,
        // every call reuses one PendingIntent slot, so at most one such alarm exists.
        int flag = PendingIntent.FLAG_UPDATE_CURRENT;
        if (SDK_VERSION >= Build.VERSION_CODES.M) {
		    flag = flag | PendingIntent.FLAG_IMMUTABLE;
		}
        final PendingIntent pendingIntent = PendingIntent.getBroadcast(context, ALARM_NOTIFICATION_REQUEST_CODE, intent, flag);

        final AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);

        // 既存の通知アラームを解除
        cancelLocalNotification(context);

        try {
            // Expects "HH:MM": characters 0–1 are the hour and 3–4 the minute, and character 2 is
            // skipped. A shorter string throws StringIndexOutOfBoundsException, which is caught
            // below. Non-numeric fields throw NumberFormatException, which reaches the caller.
            // Either way the cancel has already run, so no alarm remains.
            final int hh = Integer.parseInt(hhmm.substring(0, 2));
            final int mm = Integer.parseInt(hhmm.substring(3, 5));

            // Both times are rendered as zero-padded "HHMM", so string comparison orders them like
            // numbers.
            final String alarm = String.format(Locale.getDefault(), "%02d", hh) + String.format(Locale.getDefault(), "%02d", mm);

            final Calendar calendar = Calendar.getInstance();
            final int hh2 = calendar.get(Calendar.HOUR_OF_DAY);
            final int mm2 = calendar.get(Calendar.MINUTE);
            final String current = String.format(Locale.getDefault(), "%02d", hh2) + String.format(Locale.getDefault(), "%02d", mm2);

            // The calendar keeps today's date from getInstance and only its hour, minute and
            // second are changed.
            calendar.set(Calendar.HOUR_OF_DAY, hh);
            calendar.set(Calendar.MINUTE, mm);
            calendar.set(Calendar.SECOND, 0);

            // 現在の時刻よりアラーム時刻の方が小さい場合は TOMORROW
            if (current.compareTo(alarm) >= 0) {
                // Reached when the target time is at or before now. For example, alarm "0730"
                // against current "0815" schedules the next day, and an equal minute also moves to
                // the next day.
                calendar.add(Calendar.DATE, 1);
            }

            // デバッグ用
            final SimpleDateFormat sdf = new SimpleDateFormat("通知設定時間 yyyy年MM月dd日 HH:mm", Locale.getDefault());
            Log.d(TAG, sdf.format(calendar.getTime()));

            //１日１回
            final long dayTime = 1000 * 60 * 60 * 24;   // １日分のミリ秒　1000msec×60sec×60分×24時間

            if (SDK_VERSION >= Build.VERSION_CODES.M) {
                // Fires once and does not repeat. A daily cycle here depends on
                // setLocalNotification being called again; dayTime is used only in the branch
                // below M.
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
            } else {
                alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), dayTime, pendingIntent);
            }

        } catch (StringIndexOutOfBoundsException e) {
            // Reports the failure to the user instead of throwing.
            Toast.makeText(context, "通知の作成に失敗しました。", Toast.LENGTH_LONG).show();
        }
	}


	/**
	 * 通知解除
	 * @param context
	 */
	public static void cancelLocalNotification(final Context context) {
        // インテントの生成
        final Intent intent = new Intent(context, AlarmBroadcastReceiver.class);
        int flag = PendingIntent.FLAG_UPDATE_CURRENT;
        if (SDK_VERSION >= Build.VERSION_CODES.M) {
		    flag = flag | PendingIntent.FLAG_IMMUTABLE;
		}
        // Must match setLocalNotification's PendingIntent (receiver class, request code and flags)
        // for AlarmManager.cancel to find the scheduled alarm.
        final PendingIntent pendingIntent = PendingIntent.getBroadcast(context, ALARM_NOTIFICATION_REQUEST_CODE, intent, flag);
        final AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
	}


    /**
     * 上限値に対する値の割合からステータスを返します
     * @param value 値
     * @param limit 上限値
     * @return ステータス(1〜6)
     */
    public static int getMogutanStatus(final int value, final int limit) {
        // BigDecimal keeps 0.1, 0.5 and 0.85 exact before the borders are truncated. For limit
        // 2000, the borders are 200, 1000 and 1700.
        final BigDecimal limitDecimal = new BigDecimal(limit);
        final BigDecimal rate10 = new BigDecimal("0.1");
        final BigDecimal rate50 = new BigDecimal("0.5");
        final BigDecimal rate85 = new BigDecimal("0.85");

        // 各割合の境界値（小数点以下切り捨て）
        final int border10 = limitDecimal.multiply(rate10).setScale(0, BigDecimal.ROUND_DOWN).intValue();
        final int border50 = limitDecimal.multiply(rate50).setScale(0, BigDecimal.ROUND_DOWN).intValue();
        final int border85 = limitDecimal.multiply(rate85).setScale(0, BigDecimal.ROUND_DOWN).intValue();

        int status = 0;
        // Each bucket includes its upper border. With limit 2000: 0 or below → 1, 1..200 → 2,
        // 201..1000 → 3, 1001..1700 → 4, 1701..2000 → 5, above 2000 → 6. With limit 0, every
        // positive value gives 6.
        if (value <= 0) {
            status = 1;
        } else if (value <= border10) {
            status = 2;
        } else if (border10 < value && value <= border50) {
            status = 3;
        } else if (border50 < value && value <= border85) {
            status = 4;
        } else if (border85 < value && value <= limit) {
            status = 5;
        } else if (limit < value) {
            status = 6;
        }
        return status;
    }


	/** メモ選択画面のカテゴリ　毎食 */
    /** 履歴 */
    public static final int FOODS_CATEGORY_HISTORY = 0;
    /** 和食 */
    public static final int FOODS_CATEGORY_WASHOKU = 1;
    /** 洋食 */
    public static final int FOODS_CATEGORY_YOSHOKU = 2;
    /** 中華 */
    public static final int FOODS_CATEGORY_CHUKA = 3;
    /** その他 */
    public static final int FOODS_CATEGORY_ETC = 4;


    /** その他カテゴリ用 プラスボタンアイコン */
    public static final String FOODS_CATEGORY_ETC_PLUS = "etc_122.png";

    /** その他カテゴリ用 マイナスアイコン */
    public static final String FOODS_CATEGORY_ETC_MINUS = "etc_123.png";

    /** 日別記録メモ一覧画面のスライドアクション　体重の入力 */
    public static final int DAILY_WEIGHT_PAGE = 0;

    /** 日別記録メモ一覧画面のスライドアクション　トップページ */
    public static final int TOP_PAGE = 1;

    /** 画面のスライドアクション　食事ページ */
    public static final int DAILY_FOOD_PAGE = 2;

    /** 選択可能問題選択数　01 */
    public static final int SECRET_QUESTION_PET = 0;

    /** 選択可能問題選択数　02 */
    public static final int SECRET_QUESTION_NICKNAME    = 1;
    /** 選択可能問題選択数　03 */
    public static final int SECRET_QUESTION_SCHOOL      = 2;
    /** 選択可能問題選択数　04 */
    public static final int SECRET_QUESTION_FATHER      = 3;
    /** 選択可能問題選択数　05 */
    public static final int SECRET_QUESTION_MOTHER      = 4;
    /** 選択可能問題選択数　06 */
    public static final int SECRET_QUESTION_SPORTS      = 5;

    /** 個人設定画面の呼び出し時 プログラムコード 性別 */
    public static final int GENDER_FEMALE = 0;
    public static final int GENDER_MALE = 1;

    public static final int RESULT_SET_PASS_CODE = 1000;

    /**
     * 性別を文字列で返します
     * @param code
     * @return
     */
    public static String getGender(final int code) {
        // Any code other than GENDER_FEMALE, including unknown ones, yields the male label.
        String gender = "男性";
        if (code == GENDER_FEMALE) {
            gender = "女性";
        }
        return gender;
    }

    /**
     * 秘密の質問詳細を文字列で返します
     * @param code
     * @return
     */
    public static String getSecretQuestion(final int code) {
        // Unknown codes return the empty string.
        String question = "";
        if (SECRET_QUESTION_PET == code) {
            question = "初めて飼ったペットの名前は？";
        } else if (SECRET_QUESTION_NICKNAME == code) {
            question = "子供の頃のニックネームは？";
        } else if (SECRET_QUESTION_SCHOOL == code) {
            question = "卒業した小学校の名前は？";
        } else if (SECRET_QUESTION_FATHER == code) {
            question = "父親の出身地は？";
        } else if (SECRET_QUESTION_MOTHER == code) {
            question = "母親の旧姓は？";
        } else if (SECRET_QUESTION_SPORTS == code) {
            question = "好きなスポーツチームは？";
        }
        return question;
    }



    /** 日別記録メモ一覧画面 画面表示用 共用データリスト アイテムクラス */
    public static class DailyListItem extends Object {

        /**
         * コンストラクタ
         */
        public DailyListItem() {
            // no-op.
        }

        /** 体重記録 */
        public DailyWeight dailyWeight;

        /** 毎食記録 */
        public DailyFood dailyFood;

        /** 対象日付(YYYY/MM/DD) */
        public String date;
    }


    /** 体重入力ダイアログ表示データ */
    public static class WeightResultInputData implements Serializable {

        /**
         * Serializable, so an instance can be put into a Bundle or Intent extra as a whole. Every
         * field is public and mutable.
         */
        public int year;
        public int month;
        public int dayOfMonth;
        public float weight;
        public int undouId;

        public int undouId01;       // 上限心拍数 時間
        public int undouId02;       // 目標心拍数 時間

        public String dailyMemo;
    }



    /** =======================

     =========== 設定年月日
     * yyyymmddを、元にCalaenderを生成して返します。
     * @param yyyymmdd yyyymmdd
     * @return
     */
    public static Calendar toCalendar(final String yyyymmdd) {

        String dateTimeStr = yyyymmdd;
        // Normalizes separators and widths first, so the substring positions below can be fixed.
        // For example, "1234-5-6 7:08" becomes "1234/05/06 07:08".
        dateTimeStr = Utils.format(dateTimeStr);

        final Calendar cal = Calendar.getInstance();
        // With leniency off, an out-of-range field such as month 13 or day 32 is not rolled over.
        // Instead it throws IllegalArgumentException once the calendar computes its time, not at
        // set.
        cal.setLenient(false);

        // 西暦,月,日
        final int year = Integer.parseInt(dateTimeStr.substring(0, 4));

        // 月は、Calendar.JANUARY(=0)から始まるため、１マイナス
        final int month = Integer.parseInt(dateTimeStr.substring(5, 7));
        final int day = Integer.parseInt(dateTimeStr.substring(8, 10));

        // 時,分,秒,ミリ秒
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        // These hold the current time, but cal.clear() below resets every field. Time fields that
        // are not set again count as zero, so a date-only string gives midnight and a 16-character
        // string gives zero seconds.
        int minute = cal.get(Calendar.MINUTE);
        int second = cal.get(Calendar.SECOND);
        int ms = cal.get(Calendar.MILLISECOND);

        // 一旦、Calendarをクリアし、calenderの設定を年月日オンリーとする
        cal.clear();
        // Calendar months start at 0, so the parsed 1-based month is reduced here.
        cal.set(year, month - 1, day);

        // The normalized length selects the precision: 10 is a date only, 16 adds HH:MM, 19 adds
        // :SS and 23 adds .fff. Any other length throws. For example, "1234/5/6 7" normalizes to
        // 13 characters and is rejected.
        switch (dateTimeStr.length()) {

            case 10 :
                // 日付があるだけなので何もしない
                break;

            case 16 :

                hour = Integer.parseInt(dateTimeStr.substring(11, 13));
                minute = Integer.parseInt(dateTimeStr.substring(14, 16));

                cal.set(Calendar.HOUR_OF_DAY, hour);
                cal.set(Calendar.MINUTE, minute);
                break;

            case 19 :

                hour = Integer.parseInt(dateTimeStr.substring(11, 13));
                minute = Integer.parseInt(dateTimeStr.substring(14, 16));
                second = Integer.parseInt(dateTimeStr.substring(17, 19));

                cal.set(Calendar.HOUR_OF_DAY, hour);
                cal.set(Calendar.MINUTE, minute);
                cal.set(Calendar.SECOND, second);

                break;

            case 23 :

                hour = Integer.parseInt(dateTimeStr.substring(11, 13));
                minute = Integer.parseInt(dateTimeStr.substring(14, 16));
                second = Integer.parseInt(dateTimeStr.substring(17, 19));
                // The fraction was right-padded by format, so an input fraction of "1" reads as
                // 100 ms, not 1 ms.
                ms = Integer.parseInt(dateTimeStr.substring(20, 23));

                cal.set(Calendar.HOUR_OF_DAY, hour);
                cal.set(Calendar.MINUTE, minute);
                cal.set(Calendar.SECOND, second);
                cal.set(Calendar.MILLISECOND, ms);

                break;

            default :

                throw new IllegalArgumentException("引数の文字列[" + dateTimeStr + "]は日付文字列に変換できません");
        }

        return cal;
    }


    /**
     * 日付文字列をフォーマットします。<br>
     * 日付文字列は、以下のような形式である必要があります。
     * <pre>
     * yyyy/mm/dd hh:mm:ss.fff
     * yyyy-mm-dd hh:mm:ss
     * yyyymmdd
     * yyyymmdd hh:mm:ss
     * </pre>
     *
     * @param arg 日付文字列
     * @return 日付文字列
     */
    private static String format(final String arg) {

        StringBuffer sb = new StringBuffer();

        // Fewer than 8 characters after trimming cannot hold a full date, so the input is rejected
        // up front.
        if (arg == null || arg.trim().length() < 8) {
            throw new IllegalArgumentException("引数の文字列[" + arg + "]は日付文字列に変換できません");
        }

        final String dateTimeStr = arg.trim();

        // 「/」、「-」の場合は“-”または“/”で分解
        if(dateTimeStr.indexOf("/") != -1 || dateTimeStr.indexOf("-") != -1){

            // デリミタ
            final String delim ="_/-:. ";
            // Each of "_", "/", "-", ":", "." and space splits a field. Runs of delimiters yield
            // no empty tokens, and tokens past the seventh are ignored.
            final StringTokenizer st = new StringTokenizer(dateTimeStr, delim);
            int count = 0;

            while (st.hasMoreTokens()) {
                final String str = st.nextToken();

                switch (count) {
                    // 年は４桁で作成
                    case 0 : sb.append(fillString(dateTimeStr, str, "L", "20", 4));break;
                    case 1 : sb.append("/" + fillString(dateTimeStr, str, "L", "0", 2)); break;
                    case 2 : sb.append("/" + fillString(dateTimeStr, str, "L", "0", 2)); break;
                    case 3 : sb.append(" " + fillString(dateTimeStr, str, "L", "0", 2)); break;
                    case 4 : sb.append(":" + fillString(dateTimeStr, str, "L", "0", 2)); break;
                    case 5 : sb.append(":" + fillString(dateTimeStr, str, "L", "0", 2)); break;
                    case 6 : sb.append("." + fillString(dateTimeStr, str, "R", "0", 3)); break;
                }
                count++;
            }

        // それ以外の場合は、yyyymmdd または yyyymmdd hh:mm:ss 形式としてとらえる
        } else {

            // Input with no "/" or "-" is read by fixed positions: 8 characters become
            // "yyyy/mm/dd". Otherwise characters 8, 11 and 14 are skipped whatever they hold, so
            // "12345678 07:08:09" becomes "1234/56/78 07:08:09". Anything shorter than 17
            // characters throws StringIndexOutOfBoundsException.
            if (dateTimeStr.length() == 8) {

                return dateTimeStr.substring(0, 4)
                     + "/"
                     + dateTimeStr.substring(4, 6)
                     + "/"
                     + dateTimeStr.substring(6, 8);

            } else {

                return dateTimeStr.substring(0, 4)
                     + "/"
                     + dateTimeStr.substring(4, 6)
                     + "/"
                     + dateTimeStr.substring(6, 8)
                     + " "
                     + dateTimeStr.substring(9, 11)
                     + ":"
                     + dateTimeStr.substring(12, 14)
                     + ":"
                     + dateTimeStr.substring(15, 17);

            }
        }

        return sb.toString();
    }

    private static String fillString(final String arg, final String str, final String direction, final String pad, final int length) {

        // Rejects a field wider than its slot before padding, and the message quotes the whole
        // date string rather than the single field.
        if (str.length() > length) {
            throw new IllegalArgumentException("引数の文字列[" + arg + "]は日付文字列に変換できません");
        }
        return fillString(str, direction, length, pad);
    }


    // 指定した文字で文字列を調節します。元の文字列の長さよりもサイズが小さい場合、
    // 文字列を切り捨て、指定サイズより小さい場合は、最終または先頭に指定した文字列を埋め込みます。
    private static String fillString(final String source, final String direction, final int size, String padstr) {

        // An empty pad could never grow the buffer, so the loop below would never end.
        if (padstr == null || padstr.length() == 0) {
            throw new IllegalArgumentException("挿入する文字列の値が不正です。addStr=" + padstr);
        }

        final String workStr = source == null ? "" : source;
        final StringBuffer sbf = new StringBuffer(workStr);

        // Pads repeatedly until the target size is reached.
        while (size > sbf.length()) {

            if (direction.equalsIgnoreCase("l")) {

                // 足せば長くなる場合、埋め込む文字列の末尾を切り捨て
                if ((sbf.length() + padstr.length()) > size) {
                     // Trims the pad so the result lands exactly on size. For example, source "5",
                     // pad "20", size 4: the first pass gives "205", and the next pass trims the
                     // pad to "2", giving "2205". The trimmed pad is kept for any later passes.
                     String tmp = padstr.substring(0, padstr.length() - ((sbf.length() + padstr.length()) - size));
                    sbf.insert(0, tmp);
                    padstr = tmp;
                } else {
                    sbf.insert(0, padstr);
                }
            } else {
                // Right padding appends the whole pad and may overshoot; the cut below removes the
                // excess.
                sbf.append(padstr);
            }
        }

        if (sbf.length() == size) {
            return sbf.toString();
        } else {
            // Keeps the first size characters, which also truncates a source that was already
            // longer than size.
            return sbf.toString().substring(0, size);
        }
    }




    // =========== バッファクリア

    public static void unbindDrawables(final View view) {

        if (view.getBackground() != null) {
            // Clearing the callback stops the background drawable from holding a reference to this
            // view.
            view.getBackground().setCallback(null);
        }

        if (view instanceof ViewGroup) {

            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children are unbound before removeAllViews detaches them, so every descendant is
                // reached.
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }

            // AdapterView throws UnsupportedOperationException from removeAllViews, so
            // adapter-backed lists are skipped.
            if (view instanceof AdapterView<?> == false) {
                ((ViewGroup) view).removeAllViews();
            }
        }
    }


    // =========== バージョンによる背景設定の振り分け
    public static void setBackgroundImage(View view, Drawable drawable) {

        if (SDK_VERSION < Build.VERSION_CODES.JELLY_BEAN) {
            // setBackground only exists from API 16 (JELLY_BEAN), so older versions use the
            // earlier method.
            view.setBackgroundDrawable(drawable);
        } else {
            view.setBackground(drawable);
        }
    }



    // =========== バージョンに応じてレイアウトリスナーを削除

    public static void removeOnGlobalLayoutListener(final ViewTreeObserver vto, final ViewTreeObserver.OnGlobalLayoutListener listener) {

        // ViewTreeObserver が null の場合は何もしない
        if (vto == null) {
            return;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            // The older API spells this method removeGlobalOnLayoutListener; the new name exists
            // from JELLY_BEAN on.
            vto.removeGlobalOnLayoutListener(listener);
        } else {
            vto.removeOnGlobalLayoutListener(listener);
        }
    }


    /** =======================

     =========== 共通定数
     * 連絡先
     */
    public static final String CONTACT_MAIL_ADDRESS = "contact@support-desk.example";
}
