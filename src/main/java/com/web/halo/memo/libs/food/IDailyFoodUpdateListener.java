/*
 * Callback that delivers a refreshed list of foods, then the last food.
 */
package com.web.halo.memo.libs.food;

import com.web.halo.memo.db.models.Food;

import java.util.LinkedList;

public interface IDailyFoodUpdateListener {
    public void updateData(LinkedList<Food> resultFoodList);
    public void afterUpdateData(Food lastFood);
}
