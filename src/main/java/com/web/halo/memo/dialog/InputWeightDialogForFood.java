package com.web.halo.memo.dialog;

import android.app.Activity;

import com.web.halo.memo.db.models.Food;

/**
 * ＋／−アイテムのカロリー入力ダイアログ
 * 整数の kcal を入力する（符号は呼び出し側が付ける）。
 */
public class InputWeightDialogForFood extends InputWeightDialog {

    /**
     * @param food     ＋／−アイテム（現在のカロリーを初期値に使う）
     * @param activity アクティビティ
     * @param flag     呼び出し元はすべて false（使っていない）
     */
    public InputWeightDialogForFood(Food food, Activity activity, boolean flag) {
        super(String.valueOf(Math.abs(food.getActualCalory())), activity);
        // 9999kcal まで
        setMaxLength(4);
    }
}
