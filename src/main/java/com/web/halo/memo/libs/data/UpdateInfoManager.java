/*
 * Tracks, per section, whether the newest update notice has been seen, keeping the last-seen
 * version number in the "UpdateInfo" preferences. The constructor loads the stored versions (0 if
 * absent) and maps version numbers to view IDs. Each has method compares the stored version with
 * the current one; each getLatest method records the current version as seen and returns its view
 * ID, so the matching has method then returns false.
 */
package com.web.halo.memo.libs.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseArray;

import com.web.halo.memo.R;

public class UpdateInfoManager {
    private final String TAG = UpdateInfoManager.class.getSimpleName();

    /**
     * Raising this makes the has method true again, but the array needs an entry for the new
     * number, since unboxing a missing key's null throws.
     */
    public final int UPDATE_INFO_CURRENT_VERSION_TOP = 1;
    public final int UPDATE_INFO_CURRENT_VERSION_DAILY_FOOD = 1;

    //バージョンと紐付いたID
    public SparseArray<Integer> updateInfoTopArray = new SparseArray<>();
    public SparseArray<Integer> updateInfoDailyFoodArray = new SparseArray<>();

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    private int mCheckedTop = 0;
    private int mCheckedDailyFood = 0;

    public UpdateInfoManager(Context context) {
        sharedPreferences = context.getSharedPreferences("UpdateInfo", Context.MODE_PRIVATE);
        mCheckedTop = sharedPreferences.getInt("mCheckedTop", mCheckedTop);
        mCheckedDailyFood = sharedPreferences.getInt("mCheckedDailyFood", mCheckedDailyFood);

        updateInfoTopArray.put(1, R.id.update_info_top_01);

        updateInfoDailyFoodArray.put(1, R.id.update_info_daily_food_01);

        editor = sharedPreferences.edit();
    }

    public int getLatestUpdateInfoTop() {
        checkTop();
        return updateInfoTopArray.get(UPDATE_INFO_CURRENT_VERSION_TOP);
    }

    public boolean hasUpdateInfoTop() {
        // With nothing stored, 0 < 1 gives true.
        return mCheckedTop < UPDATE_INFO_CURRENT_VERSION_TOP;
    }

    private void checkTop(){
        mCheckedTop = UPDATE_INFO_CURRENT_VERSION_TOP;
        // commit writes synchronously before returning.
        editor.putInt("mCheckedTop", mCheckedTop).commit();
    }

    public int getLatestUpdateInfoDailyFood() {
        checkDailyFood();
        return updateInfoDailyFoodArray.get(UPDATE_INFO_CURRENT_VERSION_DAILY_FOOD);
    }

    public boolean hasUpdateInfoDailyFood() {
        return mCheckedDailyFood < UPDATE_INFO_CURRENT_VERSION_DAILY_FOOD;
    }

    private void checkDailyFood(){
        mCheckedDailyFood = UPDATE_INFO_CURRENT_VERSION_DAILY_FOOD;
        editor.putInt("mCheckedDailyFood", mCheckedDailyFood).commit();
    }
}
