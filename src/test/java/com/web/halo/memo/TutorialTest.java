/*
 * Walks the first-boot TutorialActivity through its pages: four intro pages, then the profile page
 * with gender, height, weight and age, then the goal page with weight and date. It then checks
 * what UserData stored and that the top screen opens, where the tutorial's end dialog must give
 * way to the daily dialog. pick serves the number pickers, keys serves the typed fields, and the
 * date goes through the date dialog.
 */
package com.web.halo.memo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import com.web.halo.memo.activity.Top2Activity;
import com.web.halo.memo.activity.TutorialActivity;
import com.web.halo.memo.dialog.EveryDayDialogInitializer;
import com.web.halo.memo.dialog.TutorialEndDialog;
import com.web.halo.memo.libs.data.UserData;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The tutorial of the first boot, with the profile and the goal, then the top screen. */
public class TutorialTest extends AppTestCase {

    @Test
    public void theTutorialTakesTheProfileAndTheGoalThenTheTopScreenEndsIt() {
        TutorialActivity tutorial = (TutorialActivity) startApp();
        View page = tutorial.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        // Four taps of next move past the pages that come before the profile form.
        for (int i = 0; i < 4; i++) {
            tap(page.findViewById(R.id.tutorial_next_button));
        }

        pick(page.findViewById(R.id.setting_gender), 1);
        tap(page.findViewById(R.id.setting_current_height));
        keys("170");
        tap(page.findViewById(R.id.setting_current_weight));
        keys("62.5");
        pick(page.findViewById(R.id.setting_ages), 35);
        tap(page.findViewById(R.id.tutorial_next_button));

        tap(page.findViewById(R.id.setting_purpose_weight));
        keys("55");
        tap(page.findViewById(R.id.setting_purpose_year));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are 0-based, so month 5 here is stored as purpose month 6 below.
        date.updateDate(2027, 5, 30);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        tap(page.findViewById(R.id.tutorial_next_button));

        UserData user = app().userData;
        assertEquals(1, user.getGender());
        assertEquals(170, user.getHeight());
        assertEquals(62.5f, user.getWeight(), 0.001f);
        assertEquals(35, user.getAges());
        assertEquals(55f, user.getPurposeWeight(), 0.001f);
        assertEquals(2027, user.getPurposeYear());
        assertEquals(6, user.getPurposeMonth());
        assertEquals(30, user.getPurposeDayOfMonth());

        assertTrue(launch(nextStartedActivity()) instanceof Top2Activity);
        Dialog end = ShadowDialog.getLatestDialog();
        assertTrue(end instanceof TutorialEndDialog);
        // Tapping the end dialog's content replaces it with the daily dialog, which must be
        // showing.
        tap(((android.view.ViewGroup) end.findViewById(android.R.id.content)).getChildAt(0));
        assertTrue(ShadowDialog.getLatestDialog() instanceof EveryDayDialogInitializer);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, user.getBootCount());
    }

    /** Opens a PickerDialog from the view, picks the value and presses OK. */
    private static void pick(View view, int value) {
        tap(view);
        // The picker is read from the latest dialog, so the tap above must have opened it.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(R.id.number_picker)).setValue(value);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }
}
