/*
 * Checks Top2Activity's top screen end to end in Robolectric: the bear image, the goal and the
 * balloon, its buttons and swipes, the once-a-day dialog, the chain of popups that follows it, and
 * the dress-up table. The static helpers build state directly. day gives a Calendar offset from
 * today, date formats it the way the app stores dates, and weight and food insert DailyWeight and
 * DailyFood rows for that date. A test sets UserData and rows first, then calls restartApp or boot
 * so that a later launch reads them. Two tests call the mood rule in Utils and the unlock rules in
 * KumaDressCondition directly.
 */
package com.web.halo.memo;

import static com.web.halo.memo.ApplicationEx.KumaDressCondition.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TableLayout;

import com.web.halo.memo.activity.GraphActivity;
import com.web.halo.memo.activity.MogzapActivity;
import com.web.halo.memo.activity.RecentDataListActivity;
import com.web.halo.memo.activity.SettingActivity;
import com.web.halo.memo.activity.SplashActivity;
import com.web.halo.memo.activity.Top2Activity;
import com.web.halo.memo.db.models.DailyFood;
import com.web.halo.memo.db.models.DailyWeight;
import com.web.halo.memo.db.models.KumaDress;
import com.web.halo.memo.dialog.AlertDialogLikeIos;
import com.web.halo.memo.dialog.EveryDayDialogInitializer;
import com.web.halo.memo.dialog.InputDressDialog;
import com.web.halo.memo.dialog.KumaInfoDialog;
import com.web.halo.memo.dialog.ReleaseKumaDressDialog;
import com.web.halo.memo.dialog.ReviewDialog;
import com.web.halo.memo.fragment.DailyFoodFragment;
import com.web.halo.memo.fragment.DailyWeightFragment;
import com.web.halo.memo.libs.Utils;
import com.web.halo.memo.libs.data.UserData;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

/** The top screen, its daily popups and dress-up. */
public class TopScreenTest extends AppTestCase {

    @Test
    public void theTopScreenShowsBearGoalAndBalloonAndOpensEachScreen() {
        startApp();
        UserData user = app().userData;
        Calendar goal = day(30);
        user.setPurposeYear(goal.get(Calendar.YEAR));
        user.setPurposeMonth(goal.get(Calendar.MONTH) + 1);
        user.setPurposeDayOfMonth(goal.get(Calendar.DAY_OF_MONTH));
        // A last boot of yesterday with a count of 4 makes this launch the fifth in a row, the "5"
        // read below.
        user.setBeforeBootDate(DateFormat.format("yyyy-MM-dd", day(-1)).toString());
        user.setContinuousBootCount(4);
        // The latest weight, 60.5 kg, is 10.5 kg above the 50 kg goal that is reached further
        // down; the goal date 30 days ahead gives the 30 in the third text.
        weight(day(-2), 60.5f);
        food(day(0), 900); // of the 1768 kcal a day for 50 kg at 20: the fourth mood
        // restartApp makes the app read the user data and rows set above before the top screen is
        // built.
        restartApp();
        Top2Activity top = (Top2Activity) startApp();

        View screen = top.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        // The bear image must be the one mapped under "01-04", which pairs dress 01 with mood 04,
        // the mood that 900 kcal gives in the mood table tested below.
        assertEquals((int) app().topKumaHashMap.get("01-04"), resId(screen.findViewById(R.id.top_kuma)));
        assertEquals(Arrays.asList("5", "10.5kg", "あと30日"), texts(screen));
        assertEquals(R.drawable.balloon_2, resId(screen.findViewById(R.id.baloon)));
        View promotion = screen.findViewById(R.id.promotion_icon);
        // The promotion icon only appears later, so the test polls with until rather than
        // asserting at once.
        until(() -> promotion.getVisibility() == View.VISIBLE);
        tap(promotion);
        Intent page = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://app.example/pages/1", page.getDataString());

        int[] buttons = {R.id.setting_button, R.id.recent_data_list_button, R.id.graph_button, R.id.mogzap_button};
        Class<?>[] screens = {SettingActivity.class, RecentDataListActivity.class, GraphActivity.class,
                MogzapActivity.class};
        // Each button is paired by index with the activity it must start.
        for (int i = 0; i < buttons.length; i++) {
            tap(screen.findViewById(buttons[i]));
            assertEquals(screens[i].getName(), nextStartedActivity().getComponent().getClassName());
        }
        tap(screen.findViewById(R.id.dress_up_button));
        assertTrue(ShadowDialog.getLatestDialog() instanceof InputDressDialog);

        tap(screen.findViewById(R.id.daily_weight_button));
        showsThenBack(top, DailyWeightFragment.class);
        tap(top.findViewById(R.id.daily_food_button));
        showsThenBack(top, DailyFoodFragment.class);
        // A swipe from x 300 to 100 opens the food screen and one from 100 to 300 opens the weight
        // screen, as the two buttons do.
        swipe(top, 300, 100);
        showsThenBack(top, DailyFoodFragment.class);
        // With today's 50 kg meeting the goal, coming back to the top screen must show the
        // completion board and hide the board text.
        weight(day(0), 50f); // the goal reached
        swipe(top, 100, 300);
        showsThenBack(top, DailyWeightFragment.class);
        assertEquals(View.VISIBLE, top.findViewById(R.id.top_complete_board).getVisibility());
        assertEquals(View.INVISIBLE, top.findViewById(R.id.top_board_text).getVisibility());

        restartApp(); // the same day: the bear's first look of the day is kept as shown
        assertTrue(app().userData.isShowTopMogutan());
    }

    @Test
    public void theDailyDialogShowsOnceADayAndADressALogUnlockedOpensDressUp() {
        startApp();
        // A last boot of yesterday and weights on yesterday and today give two launches in a row
        // and logs on both days, so boot shows the daily dialog first.
        app().userData.setBeforeBootDate(DateFormat.format("yyyy-MM-dd", day(-1)).toString());
        weight(day(-1), 61f);
        weight(day(0), 60f);
        ActivityController<Top2Activity> top = boot();

        Dialog daily = ShadowDialog.getLatestDialog();
        assertTrue(daily instanceof EveryDayDialogInitializer);
        // The "2日" text matches the two launches in a row.
        assertTrue(texts(daily.getWindow().getDecorView()).contains("2日"));
        // Tapping the dialog's content closes it and starts the chain of dress releases.
        tap(content(daily));
        // two launches in a row unlock the afro; then the logs of today, and of today and yesterday
        int[] released = {R.drawable.top_kuma_anime_04_02, R.drawable.re_top_kuma_02_02_1,
                R.drawable.re_top_kuma_03_02_1};
        for (int image : released) {
            Dialog dress = ShadowDialog.getLatestDialog();
            assertTrue(dress instanceof ReleaseKumaDressDialog);
            assertEquals(image, resId(dress.findViewById(R.id.dress_view)));
            // The first two releases are closed; the third's this_tap_btn opens the dress-up
            // dialog, which is checked next.
            tap(dress.findViewById(image == released[2] ? R.id.this_tap_btn : R.id.close_btn));
        }
        assertTrue(ShadowDialog.getLatestDialog() instanceof InputDressDialog);
        // The one dress unlocked at the start plus the three released gives 4.
        assertEquals(4, KumaDress.getAvailableCount());

        restartApp();
        Top2Activity again = (Top2Activity) startApp();
        // After a same-day restart no daily dialog may be showing; a tap on the balloon brings it
        // back.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing() && dialog instanceof EveryDayDialogInitializer);
        }
        tap(again.findViewById(R.id.baloon));
        daily = ShadowDialog.getLatestDialog();
        assertTrue(daily instanceof EveryDayDialogInitializer && daily.isShowing());
    }

    /** TopFragment.showPopup: the daily dialog, then a released dress, then the review request, then the ad. */
    @Test
    public void afterTheDailyDialogTheReviewRequestThenItsDressThenThePopUpAd() {
        startApp();
        ActivityController<Top2Activity> top = boot();
        tap(content(ShadowDialog.getLatestDialog()));
        // At one chance in three per resume, all 80 tries miss the review dialog with probability
        // (2/3)^80, about 8e-15.
        for (int i = 0; i < 80 && !(ShadowDialog.getLatestDialog() instanceof ReviewDialog); i++) {
            top.pause().resume(); // one launch in three, at random, asks for a review
            idle();
        }
        Dialog review = ShadowDialog.getLatestDialog();
        // Row 0 of the review dialog opens the app's store page and marks the user as reviewed.
        shadowOf((ListView) review.findViewById(R.id.dialog_list)).performItemClick(0);
        assertEquals("market://details?id=com.web.halo.memo", nextStartedActivity().getDataString());
        assertTrue(app().userData.isReviewed());

        // The next resume releases the dress that follows the review, shown with the
        // re_top_kuma_07 image.
        top.pause().resume();
        idle();
        Dialog bee = ShadowDialog.getLatestDialog();
        assertTrue(bee instanceof ReleaseKumaDressDialog);
        assertEquals(R.drawable.re_top_kuma_07_02_1, resId(bee.findViewById(R.id.dress_view)));
        tap(bee.findViewById(R.id.close_btn));

        AlertDialog ad = (AlertDialog) nextDialog(bee); // not the list's last ad: that one is for version 2 and up
        assertTrue(texts(ad.getWindow().getDecorView()).contains("Count your steps with Walk Counter."));
        // The positive button opens the ad's click link.
        ad.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("http://ads.example/popad/click/2", nextStartedActivity().getDataString());
    }

    @Test
    public void dressUpListsTheUnlockedDressesAndTheChosenOneDressesTheBear() {
        startApp();
        // The unlock is written to the database and read only after restartApp, so the dress-up
        // table built next includes it.
        KumaDress usagi = KumaDress.findById(KumaDress.class, usagiId);
        usagi.available = 1;
        usagi.update();
        restartApp();
        Top2Activity top = (Top2Activity) startApp();

        tap(top.findViewById(R.id.dress_up_button));
        Dialog dressUp = ShadowDialog.getLatestDialog();
        TableLayout table = dressUp.findViewById(R.id.dress_table);
        assertEquals(4, table.getChildCount()); // 11 dresses, three a row
        // Dress 2 sits in row 0, column 1 of the table; touching it sets the dress id to 2 and
        // asks for confirmation.
        touch(table, 2);
        assertEquals(2, app().userData.getDressId());
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialogLikeIos);
        tap(dressUp.findViewById(R.id.cancel_button));
        // After the confirmation is cancelled, the bear still wears dress 2: its image is one of
        // the map's values under a key starting with "02-".
        int bear = resId(top.findViewById(R.id.top_kuma));
        assertTrue(app().topKumaHashMap.entrySet().stream()
                .anyMatch(e -> e.getKey().startsWith("02-") && e.getValue() == bear));

        tap(top.findViewById(R.id.dress_up_button));
        // Touching dress 3 opens its info dialog with an image and leaves the chosen dress at 2.
        touch(table, 3);
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info instanceof KumaInfoDialog && info.isShowing());
        assertNotNull(((ImageView) info.findViewById(R.id.info_kuma)).getDrawable());
        assertEquals(2, app().userData.getDressId());
    }

    @Test
    public void theBearsMoodFollowsTodaysCaloriesAgainstTheDailyGoal() {
        // A goal of 1768 kcal puts the edges at 176.8 (a tenth), 884 (half), 1502.8 (85%) and
        // 1768. Each pair sits on both sides of one edge: 884 stays mood 3 while 885 is mood 4,
        // and only 0 gives mood 1.
        int[] kcal = {0, 176, 177, 884, 885, 1502, 1503, 1768, 1769};
        int[] mood = {1, 2, 3, 3, 4, 4, 5, 5, 6};
        for (int i = 0; i < kcal.length; i++) {
            assertEquals(mood[i], Utils.getMogutanStatus(kcal[i], 1768));
        }
    }

    @Test
    public void dressesUnlockByLogsOfTodayAndYesterdayAndByShares() {
        UserData user = app().userData;
        food(day(0), 0); // no kcal is no log
        weight(day(-1), 60f);
        // A weight logged only yesterday unlocks nothing.
        assertFalse(updateByInputCount(user));
        weight(day(0), 60f);
        // Once both days have a log, each call releases one dress, first id 2 and then id 3; a
        // third call finds nothing left to release.
        assertTrue(updateByInputCount(user));
        assertEquals(2, getReleaseId());
        assertTrue(updateByInputCount(user));
        assertEquals(3, getReleaseId());
        assertFalse(updateByInputCount(user));

        assertFalse(app().isKumaDressReleased());
        // Sharing is the condition for dress 8: once it is set, the check releases it, so 4
        // dresses are available and possessed.
        user.setShared(true);
        assertTrue(app().isKumaDressReleased());
        assertEquals(8, getReleaseId());
        assertEquals(4, KumaDress.getAvailableCount());
        assertEquals(4, user.getDressPossession());
    }

    @Test
    public void launchesCountInARowOnlyOnConsecutiveDays() {
        restartApp(); // the same day
        // A restart on the day of the last boot leaves the count at 1.
        assertEquals(1, app().userData.getContinuousBootCount());
        // A last boot of yesterday with a count of 4 continues the run to 5; a last boot two days
        // ago breaks it and resets the count to 1.
        for (int daysAgo = 1; daysAgo <= 2; daysAgo++) {
            app().userData.setBeforeBootDate(DateFormat.format("yyyy-MM-dd", day(-daysAgo)).toString());
            app().userData.setContinuousBootCount(4);
            restartApp();
            assertEquals(daysAgo == 1 ? 5 : 1, app().userData.getContinuousBootCount());
        }
    }

    /**
     * Adds whole days to now, so the time of day is kept; a negative offset goes into the past.
     */
    static Calendar day(int fromToday) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, fromToday);
        return day;
    }

    static String date(Calendar day) {
        // Months are 0-based in Calendar and 1-based in the app's date format, hence the +1.
        return Utils.getDateFormat(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
    }

    static DailyWeight weight(Calendar day, float kg) {
        DailyWeight weight = new DailyWeight();
        weight.inputDate = date(day);
        weight.weight = kg;
        weight.insert();
        return weight;
    }

    /**
     * The single breakfast item carries the kcal; the row is inserted before the breakfast is set
     * on it.
     */
    static void food(Calendar day, int kcal) {
        DailyFood food = new DailyFood();
        food.inputDate = date(day);
        food.insert();
        food.setBreakfast(new JSONArray().put(new JSONObject(java.util.Map.of("id", 1, "calory", kcal))));
    }

    static int resId(View image) {
        // Reads back the drawable resource an ImageView was given, through the shadow of its
        // drawable; the view must be an ImageView whose drawable was set from a resource.
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    /**
     * Polls until the condition holds, calling idle(100) and sleeping 20 ms between checks so that
     * background work can post its results; the test fails once 20 s have passed.
     */
    static void until(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            idle(100);
            sleep(20);
        }
    }

    /** A later boot that lands on the top screen, kept under control to pause and resume it. */
    private static ActivityController<Top2Activity> boot() {
        // After restartApp, the intent the splash starts builds the top screen, and its controller
        // is returned so that tests can pause and resume it.
        restartApp();
        Robolectric.buildActivity(SplashActivity.class).setup();
        ActivityController<Top2Activity> top = Robolectric.buildActivity(Top2Activity.class, nextStartedActivity());
        top.setup();
        idle();
        return top;
    }

    private static View content(Dialog dialog) {
        // The first child of the dialog's content frame is the dialog's own layout, the view that
        // a tap on the dialog goes to.
        return ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static void showsThenBack(Top2Activity top, Class<?> fragment) {
        // The expected fragment must be in the container before back returns to the top fragment.
        assertEquals(fragment, top.getSupportFragmentManager().findFragmentById(R.id.container).getClass());
        top.onBackPressed();
        idle();
    }

    private static void swipe(Top2Activity top, float fromX, float toX) {
        View screen = top.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        View.OnTouchListener listener = shadowOf(screen).getOnTouchListener();
        // Down at fromX and up at toX 100 ms later, at the same height, go straight to the
        // fragment view's touch listener.
        long now = SystemClock.uptimeMillis();
        listener.onTouch(screen, MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 400, 0));
        listener.onTouch(screen, MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, toX, 400, 0));
        idle();
    }

    /** Touches a dress of the table (in the order of their ids, three a row). */
    private static void touch(TableLayout dresses, int id) {
        // Counting ids from 1, id 2 lands at row 0, column 1, and id 4 at row 1, column 0.
        tap(((ViewGroup) dresses.getChildAt((id - 1) / 3)).getChildAt((id - 1) % 3));
    }
}
