/*
 * Robolectric tests of the passcode lock. Registration from Settings runs PassCodeActivity in
 * MODE_REGISTER and then SecreteQuestionActivity, with each result passed back by hand through
 * receiveResult. A later boot opens the lock in MODE_UNLOCK, and the top screen coming back to the
 * front opens it in MODE_RETURN. The code, question number and answer live in app().userData, and
 * unlocked() counts the lock as gone only when all three are null. key() taps keys through
 * resource ids built from each digit.
 */
package com.web.halo.memo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import com.web.halo.memo.activity.PassCodeActivity;
import com.web.halo.memo.activity.SecreteQuestionActivity;
import com.web.halo.memo.activity.SettingActivity;
import com.web.halo.memo.activity.Top2Activity;
import com.web.halo.memo.libs.Utils;
import com.web.halo.memo.libs.data.UserData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The passcode lock, set in Settings, asked at the start and when the app comes back to the front. */
public class PassCodeTest extends AppTestCase {

    @Test
    public void aPasscodeSetInSettingsLocksTheNextStartUntilTheRightCode() {
        SettingActivity setting = SettingTest.openSettings();
        tap(setting.findViewById(R.id.passcode_lock));
        Intent register = nextStartedActivity();
        // The mode extra tells the lock screen what it is for. A default of -1 makes a missing
        // extra fail the check.
        assertEquals(PassCodeActivity.MODE_REGISTER, register.getIntExtra("mode", -1));
        PassCodeActivity lock = launch(register);
        key(lock, "1234");
        // Keying four digits in register mode is enough to start the question screen, with no
        // further tap.
        Intent ask = nextStartedActivity();
        SecreteQuestionActivity question = launch(ask);
        // The question row opens an AlertDialog with a NumberPicker whose value is the question
        // number. OK stores that pick.
        tap(question.findViewById(R.id.question_list));
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.number_picker)).setValue(Utils.SECRET_QUESTION_SCHOOL);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The answer finishes the question screen with a result. Delivered to the lock, it makes
        // the lock's own result RESULT_SET_PASS_CODE.
        answer(question, "さくら小学校");
        shadowOf(lock).receiveResult(ask, shadowOf(question).getResultCode(), null);
        assertEquals(Utils.RESULT_SET_PASS_CODE, shadowOf(lock).getResultCode());
        // the settings screen rebuilt from its saved state meanwhile (a rotation) takes the result
        setting = Robolectric.buildActivity(SettingActivity.class, setting.getIntent()).setup().recreate().get();
        // The recreated settings screen still turns this result into ON, and the code, question
        // and answer are saved.
        shadowOf(setting).receiveResult(register, shadowOf(lock).getResultCode(), null);
        assertEquals("ON", text(setting.findViewById(R.id.passcode_lock_status)));
        UserData user = app().userData;
        assertEquals("1234", user.getPassCode());
        // The question is stored as the string form of its number.
        assertEquals(String.valueOf(Utils.SECRET_QUESTION_SCHOOL), user.getQuestion());
        assertEquals("さくら小学校", user.getAnswer());

        restartApp();
        // With a code saved, a fresh boot opens the lock first, in MODE_UNLOCK.
        lock = (PassCodeActivity) startApp();
        assertEquals(PassCodeActivity.MODE_UNLOCK, lock.getIntent().getIntExtra("mode", -1));
        // A wrong code keeps the lock open and starts nothing. The message image shows no_image
        // and the first indicator shows the button drawable.
        key(lock, "4321");
        assertFalse(lock.isFinishing());
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertEquals(R.drawable.no_image, resourceOf(lock, R.id.pass_code_msg));
        assertEquals(R.drawable.button, resourceOf(lock, R.id.pass_icon_1));
        // The right code finishes the lock and starts the top screen.
        key(lock, "1234");
        assertTrue(lock.isFinishing());
        assertTrue(launch(nextStartedActivity()) instanceof Top2Activity);
    }

    @Test
    public void aForgottenPasscodeIsClearedByTheRightAnswerOnly() {
        // lock() writes the values straight into UserData, so this boot opens the lock without any
        // registration.
        lock("1234", Utils.SECRET_QUESTION_FATHER, "たろう");
        PassCodeActivity lock = (PassCodeActivity) startApp();
        // Cancel on the unlock screen leads to the secret question.
        tap(lock.findViewById(R.id.cancel_button));
        Intent ask = nextStartedActivity();
        SecreteQuestionActivity question = launch(ask);
        // The question screen shows the text of the stored question number.
        assertEquals(Utils.getSecretQuestion(Utils.SECRET_QUESTION_FATHER), text(question.findViewById(R.id.question_list)));

        // An empty answer and a wrong one both show the error label, keep the screen open and
        // leave the code in place.
        for (String wrong : new String[] {"", "じろう"}) {
            answer(question, wrong);
            assertEquals(View.VISIBLE, question.findViewById(R.id.error_label).getVisibility());
            assertFalse(question.isFinishing());
            assertEquals("1234", app().userData.getPassCode());
        }
        // The right answer clears all three values and starts the top screen itself. The lock
        // finishes only once the question's result reaches it.
        answer(question, "たろう");
        assertTrue(unlocked());
        assertTrue(launch(nextStartedActivity()) instanceof Top2Activity);
        shadowOf(lock).receiveResult(ask, shadowOf(question).getResultCode(), null);
        assertTrue(lock.isFinishing());
    }

    @Test
    public void turningItOffClearsTheLockAndAnUnfinishedRegistrationSavesNothing() {
        SettingActivity setting = SettingTest.openSettings();
        UserData user = app().userData;
        // A lock is written directly, so the row's first tap finds a code and turns it off with a
        // toast.
        user.setPassCode("1234");
        user.setQuestion("0");
        user.setAnswer("ぽち");
        tap(setting.findViewById(R.id.passcode_lock));
        assertEquals("パスコードを解除しました。", ShadowToast.getTextOfLatestToast());
        assertEquals("OFF", text(setting.findViewById(R.id.passcode_lock_status)));
        assertTrue(unlocked());

        // A second tap starts a new registration, and the empty answer is rejected.
        tap(setting.findViewById(R.id.passcode_lock));
        Intent register = nextStartedActivity();
        PassCodeActivity lock = launch(register);
        key(lock, "5678");
        Intent ask = nextStartedActivity();
        SecreteQuestionActivity question = launch(ask);
        answer(question, "");
        assertEquals(View.VISIBLE, question.findViewById(R.id.error_label).getVisibility());
        // Backing out of the question gives the lock a result that leaves it open.
        question.onBackPressed();
        shadowOf(lock).receiveResult(ask, shadowOf(question).getResultCode(), null);
        assertFalse(lock.isFinishing());
        // Cancel then finishes the lock. Its result leaves the setting OFF and stores nothing,
        // although 5678 was keyed.
        tap(lock.findViewById(R.id.cancel_button));
        assertTrue(lock.isFinishing());
        shadowOf(setting).receiveResult(register, shadowOf(lock).getResultCode(), null);
        assertEquals("OFF", text(setting.findViewById(R.id.passcode_lock_status)));
        assertTrue(unlocked());
    }

    @Test
    public void comingBackToTheFrontAsksAgainButMovesBetweenTheAppsScreensDoNot() {
        lock("1234", Utils.SECRET_QUESTION_PET, "ぽち");
        // The boot-time lock is passed first. The top screen is then built with a controller so
        // each lifecycle step can be driven, and idle runs its posted work.
        key((PassCodeActivity) startApp(), "1234");
        ActivityController<Top2Activity> top = Robolectric.buildActivity(Top2Activity.class, nextStartedActivity()).setup();
        idle();

        // Stopping and then restarting the top screen, as when the app leaves the front and
        // returns, makes it start the lock in MODE_RETURN.
        top.pause().stop();
        top.restart().start().resume();
        unlockAndComeBack(top);

        // Opening Settings also stops the top screen. Coming back through go_to_top starts no
        // lock, so a stop alone does not bring the lock.
        tap(top.get().findViewById(R.id.setting_button));
        SettingActivity setting = launch(nextStartedActivity());
        top.pause().stop();
        tap(setting.findViewById(R.id.go_to_top));
        top.restart().start().resume();
        idle();
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void theReminderOpensTheAppBehindTheLock() throws Exception {
        // Exact alarms must be allowed or the reminder is never scheduled, as ReminderTest's
        // second test shows.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        lock("1234", Utils.SECRET_QUESTION_PET, "ぽち");
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
        // Firing the one scheduled alarm posts notification 1000. Sending its content intent opens
        // the top screen, which then asks in MODE_RETURN.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        idle();
        shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(1000).contentIntent.send();
        unlockAndComeBack(Robolectric.buildActivity(Top2Activity.class, nextStartedActivity()).setup());
    }

    /** The lock the top screen asked for (MODE_RETURN) takes the right code, and the top screen shows without asking again. */
    private static void unlockAndComeBack(ActivityController<Top2Activity> top) {
        Intent intent = nextStartedActivity();
        assertEquals(PassCodeActivity.MODE_RETURN, intent.getIntExtra("mode", -1));
        PassCodeActivity lock = launch(intent);
        // The top screen is stopped while the lock is in front, as on a device.
        top.pause().stop();
        key(lock, "1234");
        assertTrue(lock.isFinishing());
        // After the right code the top screen resumes and starts nothing, so one unlock is not
        // asked for twice.
        top.restart().start().resume();
        idle();
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    /** A lock set earlier; the next start is a later boot. */
    private static void lock(String code, int question, String answer) {
        // Starts once so the values are written into a running app. The restart makes the next
        // startApp a new boot.
        startApp();
        UserData user = app().userData;
        user.setPassCode(code);
        user.setQuestion(String.valueOf(question));
        user.setAnswer(answer);
        restartApp();
    }

    private static void answer(Activity question, String answer) {
        ((EditText) question.findViewById(R.id.answer_text)).setText(answer);
        tap(question.findViewById(R.id.ok_button));
    }

    private static boolean unlocked() {
        UserData user = app().userData;
        // The lock counts as cleared only when all three values are null; an empty string does not
        // count.
        return user.getPassCode() == null && user.getQuestion() == null && user.getAnswer() == null;
    }

    private static void key(Activity lock, String code) {
        // Each character becomes a view id named passcode_key_ followed by the digit, found
        // through getIdentifier.
        for (char digit : code.toCharArray()) {
            tap(lock.findViewById(app().getResources().getIdentifier("passcode_key_" + digit, "id", app().getPackageName())));
        }
    }

    private static int resourceOf(Activity screen, int id) {
        // Reads which drawable resource the image view was created from, through Robolectric's
        // drawable shadow.
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
