/*
 * Records weights through Top2Activity's weight screen and checks the stored DailyWeight rows and
 * the WeightResultActivity layout that follows. openTop boots to the top screen with a 50 kg goal
 * and keeps its controller in top. confirm starts the result screen and stops the top screen; back
 * finishes the result screen and hands its result to the top screen as Android would. Each
 * launched result must therefore go through back before the weight screen is opened again.
 * Robolectric moves no other activity's lifecycle by itself, which is why these helpers drive it
 * by hand.
 */
package com.web.halo.memo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.web.halo.memo.activity.SplashActivity;
import com.web.halo.memo.activity.Top2Activity;
import com.web.halo.memo.activity.WeightResultActivity;
import com.web.halo.memo.db.models.DailyWeight;
import com.web.halo.memo.db.models.Undou;
import com.web.halo.memo.fragment.DailyWeightFragment;
import com.web.halo.memo.fragment.TopFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

/** Weight input, from the top screen's weight button to the result screen and back. */
public class WeightInputTest extends AppTestCase {

    /**
     * Controller of the top screen set by openTop; the helpers that open, confirm or leave the
     * weight screen use it.
     */
    private ActivityController<Top2Activity> top;

    @Test
    public void aWeightWithExercisesAndAMemoIsSavedAndShowsTheFirstTimeResult() {
        openTop();
        View screen = openWeightScreen();
        tap(screen.findViewById(R.id.input_weight));
        keys("62.5");
        int[] lists = {R.id.undou_main_list, R.id.undou_sub01_list, R.id.undou_sub02_list};
        for (int i = 0; i < lists.length; i++) {
            // Takes the i-th item of the i-th list, so the main list and the two sub lists give
            // the first three exercises in findByAll's order, as the asserts below expect.
            View undou = ((ViewGroup) screen.findViewById(lists[i])).getChildAt(i);
            TopScreenTest.until(() -> undou.getWidth() > 0); // its image, loaded by Picasso, gives it its size
            tap(undou);
        }
        ((EditText) screen.findViewById(R.id.daily_memo)).setText("walked");
        // As a first entry, the result shows the first-time layout and the distance to the 50 kg
        // goal: 62.5 - 50 = 12.5 kg.
        WeightResultActivity result = launch(confirm(screen));

        Calendar today = Calendar.getInstance();
        DailyWeight saved = DailyWeight.findByDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1,
                today.get(Calendar.DATE));
        List<Undou> undou = Undou.findByAll();
        assertEquals(62.5f, saved.weight, 0.001f);
        assertEquals(undou.get(0).id, saved.undouId);
        assertEquals(undou.get(1).id, (int) saved.getSubUndouId01());
        assertEquals(undou.get(2).id, (int) saved.getSubUndouId02());
        assertEquals("walked", saved.dailyMemo);
        assertEquals(R.layout.fragment_weight_result_first_time, resultLayout(result));
        assertTrue(shows(result, "目標体重まで12.5kg"));
        assertEquals(1, app().userData.getSavedWeightCount());

        back(result);
        assertTrue(top.get().getSupportFragmentManager().findFragmentById(R.id.container) instanceof TopFragment);
    }

    @Test
    public void theResultComparesWithTheLatestEarlierDayAndWithTheGoal() {
        openTop();
        // Each result compares with the latest entry on an earlier day. Day 4 is the first entry,
        // and day 3 at 60 equals it. Day 1 at 58.5 is 1.5 below day 3, and day 2 at 57.5 is 2.5
        // below day 3, not day 1, since day 1 is later.
        WeightResultActivity result = launch(record(4, "60"));
        assertEquals(R.layout.fragment_weight_result_first_time, resultLayout(result));
        back(result);

        result = launch(record(3, "60"));
        assertEquals(R.layout.fragment_weight_result_same, resultLayout(result));
        assertTrue(shows(result, "目標体重まで10.0kg"));
        back(result);

        result = launch(record(1, "58.5"));
        assertEquals(R.layout.fragment_weight_result_lose_weight, resultLayout(result));
        assertEquals("1.5", texts(result.findViewById(R.id.result_weight_text)).get(0));
        back(result);

        result = launch(record(2, "57.5"));
        assertEquals(R.layout.fragment_weight_result_lose_weight, resultLayout(result));
        assertEquals("2.5", texts(result.findViewById(R.id.result_weight_text)).get(0));
        back(result);

        // Re-entering day 1 at 59 compares with day 2's 57.5, a gain of 1.5, and leaves 9.0 kg to
        // the goal.
        result = launch(record(1, "59"));
        assertEquals(R.layout.fragment_weight_result_got_fat, resultLayout(result));
        assertEquals("1.5", texts(result.findViewById(R.id.result_weight_text)).get(0));
        assertTrue(shows(result, "目標体重まで9.0kg"));
        back(result);

        assertFalse(app().userData.isPurposed());
        Intent intent = record(0, "50");
        // Robolectric's frames would run PurposeDoneDialog's endless animations at once, without end
        ShadowChoreographer.setPaused(true);
        ActivityController<WeightResultActivity> shown = Robolectric.buildActivity(WeightResultActivity.class, intent).setup();
        idle();
        result = shown.get();
        assertEquals(R.layout.fragment_weight_result_purpose_done, resultLayout(result));
        assertTrue(shows(result, "目標体重50.0kg"));
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done instanceof ProgressDialog && done.isShowing());
        assertTrue(done.findViewById(R.id.purpose_done_flash) != null);
        assertTrue(app().userData.isPurposed());
        // Days 4, 3, 2, 1 and 0 give 5 rows even though day 1 was entered twice, so a second entry
        // for a date replaces the first.
        assertEquals(5, DailyWeight.findByDateRange(2000, 1, 1, 2100, 1, 1).size());

        int saved = app().userData.getSavedWeightCount();
        Bundle state = new Bundle(); // a rotation: the same entry, counted and congratulated once
        shown.saveInstanceState(state).pause().stop().destroy();
        // Rebuilt from the saved state, the screen keeps the purpose-done layout without counting
        // the entry again or showing a new dialog.
        result = Robolectric.buildActivity(WeightResultActivity.class, intent).setup(state).get();
        assertEquals(R.layout.fragment_weight_result_purpose_done, resultLayout(result));
        assertEquals(saved, app().userData.getSavedWeightCount());
        assertSame(done, ShadowDialog.getLatestDialog());
    }

    @Test
    public void noWeightIsRefusedAndARecordedDayShowsItsEntryAgain() {
        openTop();
        View screen = openWeightScreen();
        // With the weight field empty, decide shows a toast and starts nothing.
        tap(screen.findViewById(R.id.decide_button));
        assertEquals("体重を入力してください", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app()).getNextStartedActivity());

        pickDate(screen, 2);
        tap(screen.findViewById(R.id.input_weight));
        keys("61");
        ((EditText) screen.findViewById(R.id.daily_memo)).setText("swim");
        back(launch(confirm(screen)));

        // Reopening the weight screen shows an empty form for the date it opens on; picking day 2
        // loads its stored entry, and day 1, which has none, clears the form again.
        screen = openWeightScreen();
        assertEquals("", text(screen.findViewById(R.id.input_weight)) + text(screen.findViewById(R.id.daily_memo)));
        pickDate(screen, 2);
        assertEquals("61.0 swim",
                text(screen.findViewById(R.id.input_weight)) + " " + text(screen.findViewById(R.id.daily_memo)));
        pickDate(screen, 1);
        assertEquals("", text(screen.findViewById(R.id.input_weight)) + text(screen.findViewById(R.id.daily_memo)));
    }

    private static boolean shows(WeightResultActivity result, String text) {
        // Searches every text under the result window's decor view.
        return texts(result.getWindow().getDecorView()).contains(text);
    }

    /** From the top screen: the weight screen, the date daysAgo, the weight typed, confirmed. */
    private Intent record(int daysAgo, String weight) {
        View screen = openWeightScreen();
        pickDate(screen, daysAgo);
        tap(screen.findViewById(R.id.input_weight));
        keys(weight);
        return confirm(screen);
    }

    /** The date picker of the weight or food screen's header, set to daysAgo. */
    static void pickDate(View screen, int daysAgo) {
        Calendar day = Calendar.getInstance();
        // The offset is subtracted, so daysAgo 0 is today and 2 is two days back.
        day.add(Calendar.DATE, -daysAgo);
        tap(screen.findViewById(R.id.header_frame));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is passed unchanged because updateDate takes 0-based months, as Calendar
        // does.
        date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Starts the app to its top screen (a later boot), keeping its controller to stop and restart it. */
    private void openTop() {
        startApp();
        // The goal is set on the first boot, and restartApp makes the next boot a later one, so
        // the splash starts the top screen rather than the tutorial.
        app().userData.setPurposeWeight(50f);
        restartApp();
        Robolectric.buildActivity(SplashActivity.class).setup();
        top = Robolectric.buildActivity(Top2Activity.class, nextStartedActivity()).setup();
        idle();
    }

    private View openWeightScreen() {
        // The weight button swaps the top screen's container fragment for DailyWeightFragment,
        // whose view is returned.
        tap(top.get().findViewById(R.id.daily_weight_button));
        DailyWeightFragment fragment =
                (DailyWeightFragment) top.get().getSupportFragmentManager().findFragmentById(R.id.container);
        return fragment.getView();
    }

    /** Confirms the weight screen and follows the result screen it starts, the top screen stopping behind it. */
    private Intent confirm(View screen) {
        tap(screen.findViewById(R.id.decide_button));
        // The result screen is not built here, since the caller launches the intent; the top
        // screen is paused and stopped as it would be when covered.
        Intent intent = nextStartedActivity();
        top.pause().stop();
        return intent;
    }

    /** The result screen's back, its result delivered to the top screen as it comes back. */
    private void back(WeightResultActivity result) {
        tap(result.findViewById(R.id.go_to_top));
        assertTrue(result.isFinishing());
        // Restart, then the delivered result, then resume is the order Android uses when an
        // activity comes back with a result, so the top screen handles the result before it
        // resumes.
        top.restart();
        shadowOf(top.get()).receiveResult(result.getIntent(), shadowOf(result).getResultCode(), null);
        top.resume();
        idle();
    }

    private static int resultLayout(WeightResultActivity result) {
        // Reads which layout inflated the result fragment's view; that layout tells the
        // first-time, same, lose, got-fat and purpose-done cases apart.
        return result.getSupportFragmentManager().findFragmentById(R.id.container).getView().getSourceLayoutResId();
    }
}
