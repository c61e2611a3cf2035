package com.web.halo.memo.libs.food;

import com.web.halo.memo.db.models.Food;

// Drag 앤 drop 이벤트 발생시 전달해야할 이벤트들
public interface IDraggedListener {
    public void droppedDraggedItem(Food food);
    public void droppedSelectedItem(Food food);
    /**
     * Collision callbacks carry no data, so implementers keep any needed item state.
     */
    public void collidedDraggedItem();
    public void notCollidedDraggedItem();
    public void changedSelectedFoodCalory(int fixedCalory);
}
