/*
 * Drives the food input screen from the top screen through real touch events and checks three
 * places against each other: the meal slots, the total shown, and the DailyFood row stored for the
 * date. openFoodScreen boots twice to reach the top screen, opens the food screen and stores its
 * view in screen. food and slot read views of that screen, so openFoodScreen must run first in
 * each test that uses them. Each meal is kept as a JSON array of {id, calory} items, and the
 * totals checked are sums of those calories.
 */
package com.web.halo.memo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.web.halo.memo.activity.Top2Activity;
import com.web.halo.memo.db.models.DailyFood;
import com.web.halo.memo.db.models.Food;
import com.web.halo.memo.dialog.FoodLibraryDialog;
import com.web.halo.memo.dialog.InputWeightDialogForFood;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** Food input, from the top screen's food button: foods dragged onto the meals. */
public class FoodInputTest extends AppTestCase {

    /**
     * Root view of the food screen fragment, set by openFoodScreen.
     */
    private View screen;

    @Test
    public void foodsDraggedOntoBreakfastAndLunchFillTheSlotsTheTotalAndTheDaysRow() {
        openFoodScreen();
        drag(food(0), screen.findViewById(R.id.breakfast_area));
        drag(food(1), screen.findViewById(R.id.breakfast_area));
        drag(food(2), screen.findViewById(R.id.lunch_area));

        // Two foods dragged onto one meal fill its first two slots in drag order, and the third
        // stays empty.
        assertEquals("ごはん", slot(R.id.breakfast_1).name);
        assertEquals("みそ汁", slot(R.id.breakfast_2).name);
        assertNull(slot(R.id.breakfast_3));
        assertEquals("焼き魚", slot(R.id.lunch_1).name);
        // 252 + 40 + 180 = 472, the three foods' calories as stored in the row below.
        assertEquals("472", text(screen.findViewById(R.id.my_total_calory)));
        DailyFood day = day(0);
        assertEquals("[{\"id\":1,\"calory\":252},{\"id\":2,\"calory\":40}]", day.breakfast);
        assertEquals("[{\"id\":3,\"calory\":180}]", day.lunch);
        // Breakfast alone: 252 + 40 = 292.
        assertEquals(292, day.breakfastCalory);
        assertEquals(472, day.getCalory());
    }

    @Test
    public void plusAndMinusItemsTakeTheirKcalOnTheKeypad() {
        openFoodScreen();
        // The etc button shows the page of plus and minus items; dropping one opens the keypad
        // instead of adding a fixed calory.
        tap(screen.findViewById(R.id.etc_button));
        drag(food(0), screen.findViewById(R.id.dinner_area));
        assertTrue(ShadowDialog.getLatestDialog() instanceof InputWeightDialogForFood);
        keys("300");
        drag(food(1), screen.findViewById(R.id.dinner_area));
        keys("120");
        // The second item is stored as −120, so the total is 300 − 120 = 180.
        assertEquals("180", text(screen.findViewById(R.id.my_total_calory)));
        assertEquals("[{\"id\":10,\"calory\":300},{\"id\":11,\"calory\":-120}]", day(0).dinner);

        // Tapping a filled plus item reopens the keypad with its current 300; entering 250 gives
        // 250 − 120 = 130.
        tap(screen.findViewById(R.id.dinner_1));
        assertEquals("300", texts(ShadowDialog.getLatestDialog().findViewById(R.id.input_weight_dialog_weight)).get(0));
        keys("250");
        assertEquals("130", text(screen.findViewById(R.id.my_total_calory)));
        assertEquals(130, day(0).dinnerCalory);
    }

    @Test
    public void aFoodInAMealTakesAPortionIsRemovedOrIsMovedToAnotherMeal() {
        openFoodScreen();
        drag(food(0), screen.findViewById(R.id.breakfast_area));
        drag(food(1), screen.findViewById(R.id.breakfast_area));
        drag(food(2), screen.findViewById(R.id.breakfast_area));

        // Half of the 252 rice is 126, so the total becomes 126 + 40 + 180 = 346.
        portion(R.id.breakfast_1, R.id.calory_half_button);
        assertEquals("346", text(screen.findViewById(R.id.my_total_calory)));
        assertEquals(Food.CALORY_STATUS.HALF, slot(R.id.breakfast_1).getCaloryStatus());

        // Reopening the slot's dialog shows the half button selected, which confirms the status
        // was kept.
        tap(screen.findViewById(R.id.breakfast_1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.findViewById(R.id.calory_half_button).isSelected());
        tap(dialog.findViewById(R.id.calory_little_button));
        assertEquals("ごはん\n75kcal", texts(dialog.findViewById(R.id.food_item_text)).get(0));
        // The dialog already shows 75kcal for the little portion. Once it is closed, the total is
        // 75 + 40 + 180 = 295.
        back(dialog);
        assertEquals("295", text(screen.findViewById(R.id.my_total_calory)));

        // Deleting the second breakfast food moves the fish up into slot 2 and leaves slot 3
        // empty. The total becomes 75 + 180 = 255.
        tap(screen.findViewById(R.id.breakfast_2));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.calory_del_button));
        assertEquals("焼き魚", slot(R.id.breakfast_2).name);
        assertNull(slot(R.id.breakfast_3));
        assertEquals("255", text(screen.findViewById(R.id.my_total_calory)));
        assertEquals("[{\"id\":1,\"calory\":75},{\"id\":3,\"calory\":180}]", day(0).breakfast);
        assertEquals(255, day(0).breakfastCalory);

        // Moving a food between meals keeps its portion (75 on lunch) and leaves the total at 255.
        // The remaining breakfast food moves up into slot 1.
        drag(screen.findViewById(R.id.breakfast_1), screen.findViewById(R.id.lunch_area));
        assertEquals("焼き魚", slot(R.id.breakfast_1).name);
        assertEquals(75, slot(R.id.lunch_1).getActualCalory());
        assertEquals("255", text(screen.findViewById(R.id.my_total_calory)));
        assertEquals("[{\"id\":1,\"calory\":75}]", day(0).lunch);
        assertEquals(255, day(0).getCalory());
    }

    @Test
    public void anotherDateKeepsItsOwnMeals() {
        openFoodScreen();
        drag(food(0), screen.findViewById(R.id.breakfast_area));
        portion(R.id.breakfast_1, R.id.calory_half_button);

        // pickDate's second argument is days back; day 1 starts with empty meals and a total of 0.
        WeightInputTest.pickDate(screen, 1);
        assertNull(slot(R.id.breakfast_1));
        assertEquals("0", text(screen.findViewById(R.id.my_total_calory)));
        drag(food(1), screen.findViewById(R.id.lunch_area));

        WeightInputTest.pickDate(screen, 0);
        assertEquals(Food.CALORY_STATUS.HALF, slot(R.id.breakfast_1).getCaloryStatus());
        assertNull(slot(R.id.lunch_1));
        // Back on today, the half rice is still there and the total is 126. Lunch stays empty
        // because the food dropped on day 1 was stored on that day (40).
        assertEquals("126", text(screen.findViewById(R.id.my_total_calory)));
        DailyFood before = day(1);
        assertEquals("[{\"id\":2,\"calory\":40}]", before.lunch);
        assertEquals(40, before.getCalory());
    }

    @Test
    public void theLibraryAndTheHistoryListTheFoods() {
        openFoodScreen();
        tap(screen.findViewById(R.id.food_library_button));
        Dialog library = ShadowDialog.getLatestDialog();
        assertTrue(library instanceof FoodLibraryDialog && library.isShowing());
        ListView list = library.findViewById(R.id.food_list);
        // The library opens on category 1 and lists every food in it.
        assertEquals(Food.findByCategory(1).size(), list.getAdapter().getCount());
        // After switching to the yoshoku tab, the first row is rendered straight from the adapter
        // and reads its name and calories.
        tap(library.findViewById(R.id.dlg_yoshoku_button));
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("[ハンバーグ, 450kcal]", texts(row).toString());
        tap(library.findViewById(R.id.cancel_button));
        assertFalse(library.isShowing());

        drag(food(2), screen.findViewById(R.id.lunch_area));
        drag(food(0), screen.findViewById(R.id.lunch_area));
        // The history button shows only the two foods used, rice and fish, and leaves a third
        // position with no child.
        tap(screen.findViewById(R.id.rireki_button));
        assertEquals("ごはん", ((Food) food(0).getTag(R.string.dragged_item_key)).name);
        assertEquals("焼き魚", ((Food) food(1).getTag(R.string.dragged_item_key)).name);
        assertNull(food(2));
    }

    @Test
    public void aSwipeAcrossTheFoodsTurnsOnePage() {
        openFoodScreen();
        for (int i = 0; i < 20; i++) { // a long list: three pages of ten
            Food food = new Food();
            food.name = "おにぎり";
            food.img = "wa_001.png";
            food.category = 1;
            food.imageStatus = "O";
            food.insert();
        }
        // Switching to yoshoku and back reloads the washoku page, so it now includes the 20 foods
        // just inserted.
        tap(screen.findViewById(R.id.yoshoku_button));
        tap(screen.findViewById(R.id.washoku_button));
        ViewFlipper foods = screen.findViewById(R.id.foods_flipper);
        int[] at = new int[2];
        foods.getLocationInWindow(at);
        // Two pixels in from the flipper's bottom-right corner.
        int x = at[0] + foods.getWidth() - 2, y = at[1] + foods.getHeight() - 2; // between the icons
        View window = foods.getRootView();
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // A 150px leftward move while held should advance the flipper by one page, not two, so the
        // displayed child goes from 0 to 1.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x - 150, y, 0));
        idle(1000); // the finger held until the page has slid in
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x - 150, y, 0));
        assertEquals(1, foods.getDisplayedChild());
    }

    @Test
    public void aDragTakenByTheScreenLeavesNoCopyAndTheNextDragWorks() {
        openFoodScreen();
        // Window count before the gesture. A drag adds a window for the copy that follows the
        // finger.
        int windows = WindowManagerGlobal.getInstance().getWindowViews().size();
        View food = food(0);
        int[] at = new int[2];
        food.getLocationInWindow(at);
        View window = food.getRootView();
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5, 0));
        // DOWN then CANCEL simulates the screen taking the gesture. No copy window may remain, and
        // a full drag afterwards must still fill breakfast_1.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, at[0] + 5, at[1] + 5, 0));
        idle();
        assertEquals(windows, WindowManagerGlobal.getInstance().getWindowViews().size());
        drag(food(0), screen.findViewById(R.id.breakfast_area));
        assertEquals("ごはん", slot(R.id.breakfast_1).name);
    }

    /**
     * Deletes rice and soup, setting the soup's calory to 0, and stores a day whose breakfast is
     * the plain id list [1,2].
     */
    @Test
    public void aDayKeptInTheOldFormatHasItsDeletedFoodsOnThePlusAndMinusItems() {
        startApp();
        Food rice = Food.findById(Food.class, 1);
        rice.deleted = 1;
        rice.update();
        Food soup = Food.findById(Food.class, 2);
        soup.deleted = 1;
        soup.calory = 0;
        soup.update();
        DailyFood old = new DailyFood();
        old.setInputDate(2015, 6, 1);
        old.breakfast = "[1,2]";
        old.insert();
        // Reading the day back gives objects on ids 10 and 11. They carry the calories of the
        // deleted foods: rice's 252 and the soup's 0 set above.
        assertEquals("[{\"id\":10,\"calory\":252},{\"id\":11,\"calory\":0}]", DailyFood.findByDate(2015, 6, 1).breakfast);
    }

    /** A food in a meal tapped, a button of its portion dialog tapped, the dialog closed by the back key. */
    private void portion(int slotId, int buttonId) {
        tap(screen.findViewById(slotId));
        tap(ShadowDialog.getLatestDialog().findViewById(buttonId));
        back(ShadowDialog.getLatestDialog());
    }

    /**
     * A back-key down alone is dispatched, followed by idle so that the dismissal takes effect.
     */
    private static void back(Dialog dialog) {
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
    }

    /**
     * The first start is the first boot. After restartApp, the second start lands on the top
     * screen, from which the food button opens the food fragment in container.
     */
    private void openFoodScreen() {
        startApp();
        restartApp();
        Top2Activity top = (Top2Activity) startApp();
        tap(top.findViewById(R.id.daily_food_button));
        screen = top.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        tap(screen.findViewById(R.id.cancel_button));
    }

    /** The i-th food of the page the food flipper shows. */
    private View food(int i) {
        // Returns child i of the page the flipper currently shows, or null when the page has fewer
        // children.
        return ((ViewGroup) ((ViewFlipper) screen.findViewById(R.id.foods_flipper)).getCurrentView()).getChildAt(i);
    }

    private Food slot(int id) {
        // A meal slot carries its Food as the tag under dragged_item_key; null means the slot is
        // empty.
        return (Food) screen.findViewById(id).getTag(R.string.dragged_item_key);
    }

    private static DailyFood day(int daysAgo) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -daysAgo);
        // Calendar months count from 0, hence the +1 to match the month stored in DailyFood.
        return DailyFood.findByDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DATE));
    }
}
