/*
 * Keeps the user's profile, goal, counters and app flags in the private "UserData"
 * SharedPreferences file, with each value mirrored in a member field. The constructor loads every
 * key once into the fields, falling back to the field initializers. It also creates a GUID if none
 * is stored, adds one to the boot count and logs a JSON dump of the instance without the passcode
 * and answer. Each setter updates its field and then writes that single key at once through the
 * shared editor. Getters return the cached field, so a change made through another instance is not
 * seen until a new UserData is built.
 */
package com.web.halo.memo.libs.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateFormat;
import android.util.Log;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Calendar;
import java.util.UUID;

public class UserData {

    /**
     * Tag used for the debug dump written at the end of the constructor.
     */
    private final String TAG = UserData.class.getSimpleName();

    /**
     * Preference keys. Stored data is found only by these exact strings, so renaming one makes its
     * old value unreadable and the field falls back to its default.
     */
    private final String BOOT_COUNT = "boot_count";
    private final String PURPOSE_WEIGHT = "purpose_weight";
    private final String PURPOSE_YEAR = "purpose_year";
    private final String PURPOSE_MONTH = "purpose_month";
    private final String PURPOSE_DAY_OF_MONTH = "purpose_day_of_month";
    private final String PURPOSE = "purpose";
    private final String GENDER = "gender";
    private final String HEIGHT = "height";
    private final String WEIGHT = "weight";
    private final String AGES = "ages";
    private final String PASSCODE = "passcode";
    private final String QUESTION = "question";
    private final String ANSWER = "answer";
    private final String SAVED_WEIGHT_COUNT = "saved_weight_count";
    private final String SAVED_FOODS_COUNT = "saved_foods_count";
    private final String NOTIFICATION_TIME = "notification_time";
    private final String TOP_MOGUTAN_SHOW_DATE_BEFORE = "top_mogutan_show_date_before";
    private final String SHOW_TOP_MOGUTAN = "show_top_mogutan";
    private final String REVIEWED = "reviewed";
    private final String NOT_REVIEW = "not_review";
    private final String SHARED = "shared";
    private final String DRESS_KUMA = "dress_kuma";
    private final String CONTINUOUS_BOOT_COUNT = "continuous_boot_count";
    private final String BEFORE_BOOT_DATE = "before_boot_date";
    private final String DATABASE_VERSION = "database_version";
    private final String MOGZAP_MODE = "mogzap_mode";
    private final String MOGZAP_DAY_LIMIT = "mogzap_day_limit";
    private final String MOGZAP_SHARED = "mogzap_shared";
    private final String SHOW_PR_MOGZAP = "show_pr_mogzap";
    private final String MOGZAP_START_YEAR = "mogzap_start_year";
    private final String MOGZAP_START_MONTH = "mogzap_start_month";
    private final String MOGZAP_START_DAY_OF_MONTH = "mogzap_start_day_of_month";
    private final String GUID = "guid";
    private final String DRESS_POSSESSION = "dressPossession";
    private final String CONTINUOUS_DIALOG_NEXT_CLOSE = "continuousDialogNextClose";
    private final String OPEN_CONTINUOUS_DIALOG_DATE = "open_continuous_dialog_date";
    private final String PURPOSED = "Purposed";

    //ユーザー
    private SharedPreferences sharedPreferences;
    /**
     * One editor serves every setter. Setters call commit, which writes synchronously before
     * returning. The constructor's boot-count write uses apply, which writes in the background.
     */
    private SharedPreferences.Editor editor;

    //起動回数
    private int mBootCount = 0;
    //目標体重と期限日
    private float mPurposeWeight = 50f;
    /**
     * Initializers double as the defaults passed to the getters in the constructor, so they are
     * what a fresh install reports.
     */
    private int mPurposeYear = 2015;
    private int mPurposeMonth = 12;
    private int mPurposeDayOfMonth = 31;
    private String mPurpose = "";
    //ジェンダー、身長、体重、年齢のデフォルト値
    private int mGender = 0;
    private int mHeight = 150;
    private float mWeight = 55f;
    private int mAges = 20;
    //パスワード、秘密の質問、秘密の答え
    private String mPassCode = null;
    private String mQuestion = null;
    private String mAnswer = null;
    //体重保存数と食べ物保存数
    private int mSavedWeightCount = 0;
    private int mSavedFoodsCount = 0;
    //トップモグタンをその日に表示済かどうか判断するために利用
    private boolean mShowTopMogutan;
    private String mBeforeMogutanShowDate = "";
    //レビューしたかどうか
    private boolean mReviewed = false;
    //レビューしないかどうか
    private boolean mNotReview = false;
    //シェアしたかどうか
    private boolean mShared = false;
    //服ID
    private int mDressId = 1;
    //連続起動回数
    private int mContinuousBootCount = 0;
    //前回起動日
    private String mBeforeBootDate = "";
    //データベースバージョン
    private int mDatabaseVersion = 1;
    //通知時間
    private String mNotificationTime = "20:00";
    /**
     * A start year, month and day of 0, together with mode false and limit 0, are the values that
     * initializeMogzap writes back.
     */
    private boolean mMogzapMode = false;
    private int mMogzapDayLimit = 0;
    private boolean mMogzapShared = false;
    private boolean mShowPRMogzap = false;
    private int mMogzapStartYear = 0;
    private int mMogzapStartMonth = 0;
    private int mMogzapStartDayOfMonth = 0;
    /**
     * Replaced in the constructor by the stored GUID or by a newly generated one.
     */
    private String mGuid = "";
    private int mDressPossession = 0;
    private boolean mContinuousDialogNextClose = false;
    private String mOpenContinuousDialogDate = "";
    private boolean mPurposed = false;


    /**
     * Every load happens in the constructor, so each new instance rereads the file. Each
     * construction also writes the GUID and the boot count.
     */
    public UserData(Context context) {
        sharedPreferences = context.getSharedPreferences("UserData", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        mBootCount = sharedPreferences.getInt(BOOT_COUNT, mBootCount);
        mPurposeWeight = sharedPreferences.getFloat(PURPOSE_WEIGHT, mPurposeWeight);
        mPurposeYear = sharedPreferences.getInt(PURPOSE_YEAR, mPurposeYear);
        mPurposeMonth = sharedPreferences.getInt(PURPOSE_MONTH, mPurposeMonth);
        mPurposeDayOfMonth = sharedPreferences.getInt(PURPOSE_DAY_OF_MONTH, mPurposeDayOfMonth);
        mPurpose = sharedPreferences.getString(PURPOSE, mPurpose);
        mGender = sharedPreferences.getInt(GENDER, mGender);
        mHeight = sharedPreferences.getInt(HEIGHT, mHeight);
        mWeight = sharedPreferences.getFloat(WEIGHT, mWeight);
        mAges = sharedPreferences.getInt(AGES, mAges);
        mPassCode = sharedPreferences.getString(PASSCODE, mPassCode);
        mQuestion = sharedPreferences.getString(QUESTION, mQuestion);
        mAnswer = sharedPreferences.getString(ANSWER, mAnswer);
        mSavedWeightCount = sharedPreferences.getInt(SAVED_WEIGHT_COUNT, mSavedWeightCount);
        mSavedFoodsCount = sharedPreferences.getInt(SAVED_FOODS_COUNT, mSavedFoodsCount);
        mNotificationTime = sharedPreferences.getString(NOTIFICATION_TIME, mNotificationTime);
        // An empty stored string means notifications are off and maps to null here. An absent key
        // still yields the "20:00" default.
        if ("".equals(mNotificationTime)) mNotificationTime = null; // 通知しない
        mShowTopMogutan = sharedPreferences.getBoolean(SHOW_TOP_MOGUTAN, mShowTopMogutan);
        // Uses a literal "" default rather than the field. The value is the same, and an empty
        // date tells isShowTopMogutan that no show date has been recorded.
        mBeforeMogutanShowDate = sharedPreferences.getString(TOP_MOGUTAN_SHOW_DATE_BEFORE, "");
        mReviewed = sharedPreferences.getBoolean(REVIEWED, mReviewed);
        mNotReview = sharedPreferences.getBoolean(NOT_REVIEW, mNotReview);
        mShared = sharedPreferences.getBoolean(SHARED, mShared);
        mDressId = sharedPreferences.getInt(DRESS_KUMA, mDressId);
        mContinuousBootCount = sharedPreferences.getInt(CONTINUOUS_BOOT_COUNT, mContinuousBootCount);
        mBeforeBootDate = sharedPreferences.getString(BEFORE_BOOT_DATE, mBeforeBootDate);
        mDatabaseVersion = sharedPreferences.getInt(DATABASE_VERSION, mDatabaseVersion);
        mMogzapMode = sharedPreferences.getBoolean(MOGZAP_MODE, mMogzapMode);
        mMogzapDayLimit = sharedPreferences.getInt(MOGZAP_DAY_LIMIT, mMogzapDayLimit);
        mMogzapShared = sharedPreferences.getBoolean(MOGZAP_SHARED, mMogzapShared);
        mShowPRMogzap = sharedPreferences.getBoolean(SHOW_PR_MOGZAP, mShowPRMogzap);
        mMogzapStartYear = sharedPreferences.getInt(MOGZAP_START_YEAR, mMogzapStartYear);
        mMogzapStartMonth = sharedPreferences.getInt(MOGZAP_START_MONTH, mMogzapStartMonth);
        mMogzapStartDayOfMonth = sharedPreferences.getInt(MOGZAP_START_DAY_OF_MONTH, mMogzapStartDayOfMonth);
        // A random UUID is built on every construction, but it is used only when no GUID is stored
        // yet.
        mGuid = sharedPreferences.getString(GUID, UUID.randomUUID().toString());
        // Persisting the GUID makes the first generated value the one returned on every later
        // construction. The commit also runs when the GUID was already stored.
        editor.putString(GUID, mGuid).commit();
        mDressPossession = sharedPreferences.getInt(DRESS_POSSESSION, mDressPossession);
        mContinuousDialogNextClose = sharedPreferences.getBoolean(CONTINUOUS_DIALOG_NEXT_CLOSE,
                mContinuousDialogNextClose);
        mOpenContinuousDialogDate = sharedPreferences.getString(OPEN_CONTINUOUS_DIALOG_DATE,
                mOpenContinuousDialogDate);
        mPurposed = sharedPreferences.getBoolean(PURPOSED, mPurposed);

        // Pre-increment, so a stored count of 4 becomes 5 both in memory and on disk. Each
        // UserData construction counts as one boot.
        editor.putInt(BOOT_COUNT, ++mBootCount).apply();

        //パスワードと秘密の答えはログに出さない
        Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                // Both names must match the declared field names exactly, character for character.
                return f.getName().equals("mPassCode") || f.getName().equals("mAnswer");
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        }).create();
        Log.d(TAG, gson.toJson(this));
    }

    //もぐザップ関係　スタート

    public int getMogzapStartYear() {
        return mMogzapStartYear;
    }

    /**
     * Every setter follows the same pattern: assign the field, then commit the single key, so
     * memory and storage agree after the call returns.
     */
    public void setMogzapStartYear(int mMogzapStartYear) {
        this.mMogzapStartYear = mMogzapStartYear;
        editor.putInt(MOGZAP_START_YEAR, mMogzapStartYear).commit();
    }

    public int getMogzapStartMonth() {
        return mMogzapStartMonth;
    }

    public void setMogzapStartMonth(int mMogzapStartMonth) {
        this.mMogzapStartMonth = mMogzapStartMonth;
        editor.putInt(MOGZAP_START_MONTH, mMogzapStartMonth).commit();
    }

    public int getMogzapStartDayOfMonth() {
        return mMogzapStartDayOfMonth;
    }

    public void setMogzapStartDayOfMonth(int mMogzapStartDayOfMonth) {
        this.mMogzapStartDayOfMonth = mMogzapStartDayOfMonth;
        editor.putInt(MOGZAP_START_DAY_OF_MONTH, mMogzapStartDayOfMonth).commit();
    }

    public boolean isShowPRMogzap() {
        return mShowPRMogzap;
    }

    public void setShowPRMogzap(boolean mShowPRMogzap) {
        this.mShowPRMogzap = mShowPRMogzap;
        editor.putBoolean(SHOW_PR_MOGZAP, mShowPRMogzap).commit();
    }

    public boolean isMogzapShared() {
        return mMogzapShared;
    }

    public void setMogzapShared(boolean mMogzapShared) {
        this.mMogzapShared = mMogzapShared;
        editor.putBoolean(MOGZAP_SHARED, mMogzapShared).commit();
    }

    public int getMogzapDayLimit() {
        return mMogzapDayLimit;
    }

    public void setMogzapDayLimit(int mMogzapDayLimit) {
        this.mMogzapDayLimit = mMogzapDayLimit;
        editor.putInt(MOGZAP_DAY_LIMIT, mMogzapDayLimit).commit();
    }

    public boolean isMogzapMode() {
        return mMogzapMode;
    }

    public void setMogzapMode(boolean mMogzapMode) {
        this.mMogzapMode = mMogzapMode;
        editor.putBoolean(MOGZAP_MODE, mMogzapMode).commit();
    }

    //もぐザップ関係　エンド

    //メモ関係

    public String getPassCode() {
        return mPassCode;
    }

    /**
     * Per the SharedPreferences contract, storing null removes the key, and the next construction
     * reads null back as the default.
     */
    public void setPassCode(String mPassCode) {
        this.mPassCode = mPassCode;
        editor.putString(PASSCODE, mPassCode).commit();
    }

    public String getQuestion() {
        return mQuestion;
    }

    public void setQuestion(String mQuestion) {
        this.mQuestion = mQuestion;
        editor.putString(QUESTION, mQuestion).commit();
    }

    public String getAnswer() {
        return mAnswer;
    }

    public void setAnswer(String mAnswer) {
        this.mAnswer = mAnswer;
        editor.putString(ANSWER, mAnswer).commit();
    }

    // ユーザー情報

    public int getDatabaseVersion() {
        return mDatabaseVersion;
    }

    /**
     * Stored as given, with no check that it only grows.
     */
    public void setDatabaseVersion(int mDatabaseVersion) {
        this.mDatabaseVersion = mDatabaseVersion;
        editor.putInt(DATABASE_VERSION, mDatabaseVersion).commit();
    }

    public String getBeforeBootDate() {
        return mBeforeBootDate;
    }

    /**
     * Stored verbatim; no date format is enforced here.
     */
    public void setBeforeBootDate(String mBeforeBootDate) {
        this.mBeforeBootDate = mBeforeBootDate;
        editor.putString(BEFORE_BOOT_DATE, mBeforeBootDate).commit();
    }

    public int getContinuousBootCount() {
        return mContinuousBootCount;
    }

    /**
     * Any int is accepted. Deciding whether a boot continues a streak is left to the caller.
     */
    public void setContinuousBootCount(int mContinuousBootCount) {
        this.mContinuousBootCount = mContinuousBootCount;
        editor.putInt(CONTINUOUS_BOOT_COUNT, mContinuousBootCount).commit();
    }

    public int getDressId() {
        return mDressId;
    }

    /**
     * Saved under the "dress_kuma" key, which does not share the field's name.
     */
    public void setDressId(int mDressId) {
        this.mDressId = mDressId;
        editor.putInt(DRESS_KUMA, mDressId).commit();
    }

    public boolean isReviewed() {
        return mReviewed;
    }

    public void setReviewed(boolean mReviewed) {
        this.mReviewed = mReviewed;
        editor.putBoolean(REVIEWED, mReviewed).commit();
    }

    public boolean isNotReview() {
        return mNotReview;
    }

    public void setNotReview(boolean mNotReview) {
        this.mNotReview = mNotReview;
        editor.putBoolean(NOT_REVIEW, mNotReview).commit();
    }

    public boolean isShared() {
        return mShared;
    }

    public void setShared(boolean mShared) {
        this.mShared = mShared;
        editor.putBoolean(SHARED, mShared).commit();
    }

    /**
     * Returns the stored flag only on the same calendar day it was set. For example, after
     * setShowTopMogutan(true) on one day, a call the next day sees a different "yyyy-MM-dd" string
     * and returns false.
     */
    public boolean isShowTopMogutan() {
        // An empty date means setShowTopMogutan has never run, so the loaded flag is returned
        // unchanged.
        if (!mBeforeMogutanShowDate.equals("")) {
            CharSequence format = DateFormat.format("yyyy-MM-dd", Calendar.getInstance());
            // Both sides are zero-padded "yyyy-MM-dd" strings, so compareTo is 0 only for the same
            // day.
            if (mBeforeMogutanShowDate.compareTo(format.toString()) != 0) {
                // This reset is made only in memory. The stored flag keeps its old value, but the
                // date check repeats after every reload, so the result stays false.
                mShowTopMogutan = false;
            }
        }
        return mShowTopMogutan;
    }

    /**
     * Stamps today's date on every call, including calls with false, so the value is treated as
     * current for the rest of the day.
     */
    public void setShowTopMogutan(boolean showTopMogutan) {
        CharSequence format = DateFormat.format("yyyy-MM-dd", Calendar.getInstance());
        mBeforeMogutanShowDate = format.toString();
        mShowTopMogutan = showTopMogutan;
        // The flag and the date are put on one editor chain and committed together, so neither is
        // saved without the other.
        editor.putBoolean(SHOW_TOP_MOGUTAN, mShowTopMogutan)
                .putString(TOP_MOGUTAN_SHOW_DATE_BEFORE, mBeforeMogutanShowDate).commit();
    }

    public String getNotificationTime() {
        return mNotificationTime;
    }

    /**
     * Zero-pads both parts, so hour 7 and minute 5 give "07:05". The arguments are not
     * range-checked.
     */
    public void setNotificationTime(int hour, int minute) {
        mNotificationTime = String.format("%02d:%02d", hour, minute);
        editor.putString(NOTIFICATION_TIME, mNotificationTime).commit();
    }

    /**
     * Writes "" instead of null. Storing null would remove the key, which would read back as the
     * "20:00" default and turn notifications on again.
     */
    public void clearNotificationTime() {
        mNotificationTime = null;
        editor.putString(NOTIFICATION_TIME, "").commit();
    }

    /**
     * Increments the field, then persists it through the setter; a count of 3 becomes 4 in both
     * places.
     */
    public void incrementSavedWeightCount() {
        setSavedWeightCount(++mSavedWeightCount);
    }

    public void incrementSavedFoodsCount() {
        setSavedFoodsCount(++mSavedFoodsCount);
    }

    public int getSavedWeightCount() {
        return mSavedWeightCount;
    }

    public void setSavedWeightCount(int mSavedWeightCount) {
        this.mSavedWeightCount = mSavedWeightCount;
        editor.putInt(SAVED_WEIGHT_COUNT, mSavedWeightCount).commit();
    }

    public int getSavedFoodsCount() {
        return mSavedFoodsCount;
    }

    public void setSavedFoodsCount(int mSavedFoodsCount) {
        this.mSavedFoodsCount = mSavedFoodsCount;
        editor.putInt(SAVED_FOODS_COUNT, mSavedFoodsCount).commit();
    }

    //目標体重と期限日
    public float getPurposeWeight() {
        return mPurposeWeight;
    }

    /**
     * This value, not the current weight, drives getMyDailyPurposeCalory.
     */
    public void setPurposeWeight(float mPurposeWeight) {
        this.mPurposeWeight = mPurposeWeight;
        editor.putFloat(PURPOSE_WEIGHT, mPurposeWeight).commit();
    }

    public int getPurposeYear() {
        return mPurposeYear;
    }

    public void setPurposeYear(int mPurposeYear) {
        this.mPurposeYear = mPurposeYear;
        editor.putInt(PURPOSE_YEAR, mPurposeYear).commit();
    }

    public int getPurposeMonth() {
        return mPurposeMonth;
    }

    public void setPurposeMonth(int mPurposeMonth) {
        this.mPurposeMonth = mPurposeMonth;
        editor.putInt(PURPOSE_MONTH, mPurposeMonth).commit();
    }

    public int getPurposeDayOfMonth() {
        return mPurposeDayOfMonth;
    }

    public void setPurposeDayOfMonth(int mPurposeDayOfMonth) {
        this.mPurposeDayOfMonth = mPurposeDayOfMonth;
        editor.putInt(PURPOSE_DAY_OF_MONTH, mPurposeDayOfMonth).commit();
    }

    public String getPurpose() {
        return mPurpose;
    }

    public void setPurpose(String mPurpose) {
        this.mPurpose = mPurpose;
        editor.putString(PURPOSE, mPurpose).commit();
    }
    //ジェンダー、身長、体重、年齢
    public float getWeight() {
        return mWeight;
    }

    public void setWeight(float mWeight) {
        this.mWeight = mWeight;
        editor.putFloat(WEIGHT, mWeight).commit();
    }

    public int getAges() {
        return mAges;
    }

    /**
     * The age chooses the factor band in getMyDailyPurposeCalory.
     */
    public void setAges(int mAges) {
        this.mAges = mAges;
        editor.putInt(AGES, mAges).commit();
    }

    public int getHeight() {
        return mHeight;
    }

    public void setHeight(int mHeight) {
        this.mHeight = mHeight;
        editor.putInt(HEIGHT, mHeight).commit();
    }

    public int getGender() {
        return mGender;
    }

    public void setGender(int mGender) {
        this.mGender = mGender;
        editor.putInt(GENDER, mGender).commit();
    }

    public int getBootCount() {
        return mBootCount;
    }

    /**
     * Overrides the count from the constructor. The next construction adds one to whatever value
     * is written here.
     */
    public void setBootCount(int mBootCount) {
        this.mBootCount = mBootCount;
        editor.putInt(BOOT_COUNT, mBootCount).commit();
    }

    public String getGuid() {
        return mGuid;
    }

    /**
     * Replaces the identifier that the constructor would otherwise keep for the life of the
     * install.
     */
    public void setGuid(String mGuid) {
        this.mGuid = mGuid;
        editor.putString(GUID, mGuid).commit();
    }

    public int getDressPossession() {
        return mDressPossession;
    }

    public void setDressPossession(int mDressPossession) {
        this.mDressPossession = mDressPossession;
        editor.putInt(DRESS_POSSESSION, mDressPossession).commit();
    }

    public boolean isNextCloseContinuousDialog() {
        return mContinuousDialogNextClose;
    }

    /**
     * Unlike most setters, this one writes the parameter directly; the field and the parameter
     * hold the same value.
     */
    public void setNextCloseContinuousDialog(boolean continuousDialogNextClose) {
        mContinuousDialogNextClose = continuousDialogNextClose;
        editor.putBoolean(CONTINUOUS_DIALOG_NEXT_CLOSE, continuousDialogNextClose).commit();
    }

    public String getOpenContinuousDialogDate() {
        return mOpenContinuousDialogDate;
    }

    /**
     * Stored verbatim. Callers decide the date format and how it is compared.
     */
    public void setOpenContinuousDialogDate(String openContinuousDialogDate) {
        mOpenContinuousDialogDate = openContinuousDialogDate;
        editor.putString(OPEN_CONTINUOUS_DIALOG_DATE, openContinuousDialogDate).commit();
    }

    public boolean isPurposed() {
        return mPurposed;
    }

    public void setPurposed(boolean mPurposed) {
        this.mPurposed = mPurposed;
        editor.putBoolean(PURPOSED, mPurposed).commit();
    }
    /**
     * 年齢区分け:1～17歳で25.3、18歳～29歳で22.1、30歳～49歳で21.7、50歳以上で20.1
     * 目標体重にこの値と1.6をかける
     */
    //目標体重での一日の目安カロリーを取得
    public int getMyDailyPurposeCalory(){
        // Bands are upper-inclusive, checked in order: up to 17, up to 29, up to 49, then
        // everything above. An age of 0 or less falls in the first band. For example, age 20 with
        // a goal weight of 50 gives 50 × 22.1 × 1.6, which is 1768.
        float mBasalMetabolism = 0;
        if (mAges <= 17) {
            mBasalMetabolism = 25.3f;
        } else if (mAges <= 29) {
            mBasalMetabolism = 22.1f;
        } else if (mAges <= 49) {
            mBasalMetabolism = 21.7f;
        } else {
            mBasalMetabolism = 20.1f;
        }
        // The int cast drops the fractional part instead of rounding.
        return (int) (mPurposeWeight * mBasalMetabolism * 1.6f);
    }

    /**
     * Resets mode, day limit and start date through their setters, which makes five separate
     * commits. The shared and PR flags are left as they are.
     */
    public void initializeMogzap() {
        setMogzapMode(false);
        setMogzapDayLimit(0);
        setMogzapStartYear(0);
        setMogzapStartMonth(0);
        setMogzapStartDayOfMonth(0);
    }
}
