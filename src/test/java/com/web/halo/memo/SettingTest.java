/*
 * Robolectric tests of the settings screen and the contact screen it opens. They cover profile
 * inputs saved to UserData, the reminder time with its alarm, pages opened in the browser, the
 * share chooser, and sending a message by mail. The @Before hook allows exact alarms so the
 * reminder row is offered. openSettings is package-visible and reused by PassCodeTest and
 * ReminderTest.
 */
package com.web.halo.memo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;

import com.web.halo.memo.activity.ContactActivity;
import com.web.halo.memo.activity.SettingActivity;
import com.web.halo.memo.libs.AccessUrls;
import com.web.halo.memo.libs.Utils;
import com.web.halo.memo.libs.data.UserData;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** The settings screen and the contact screen it opens. */
public class SettingTest extends AppTestCase {

    /** Android grants exact alarms to an app whose manifest declares USE_EXACT_ALARM; Robolectric does not. */
    @Before
    public void grantExactAlarms() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
    }

    @Test
    public void settingsChangeTheProfileAndTheReminderAndOpenThePagesAndTheShare() {
        // Each row opens an input that keys fills. The values are saved as a float, an int and a
        // float, and shown again in the screen.
        SettingActivity setting = openSettings();
        UserData user = app().userData;
        tap(setting.findViewById(R.id.setting_purpose_weight));
        keys("52.5");
        tap(setting.findViewById(R.id.setting_current_height));
        keys("158");
        tap(setting.findViewById(R.id.setting_current_weight));
        keys("60.2");
        assertEquals(52.5f, user.getPurposeWeight(), 0.001f);
        assertEquals(158, user.getHeight());
        assertEquals(60.2f, user.getWeight(), 0.001f);
        assertTrue(texts(setting.findViewById(R.id.container)).containsAll(java.util.Arrays.asList("52.5", "158", "60.2")));

        // OK on the time picker saves the time zero-padded as HH:mm, so 7:30 becomes 07:30.
        tap(setting.findViewById(R.id.setting_notification));
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        TimePicker time = picker.findViewById(R.id.time);
        time.setHour(7);
        time.setMinute(30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("07:30", user.getNotificationTime());
        assertEquals("07:30", text(setting.findViewById(R.id.notification_time)));
        // The alarm is set for the next 7:30, so it lies after now and at most 24 hours ahead.
        Calendar alarm = Calendar.getInstance();
        alarm.setTimeInMillis(shadowOf(alarmManager()).getNextScheduledAlarm().getTriggerAtMs());
        assertEquals(7, alarm.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, alarm.get(Calendar.MINUTE));
        long ahead = alarm.getTimeInMillis() - System.currentTimeMillis();
        assertTrue(ahead > 0 && ahead <= 24 * 3600 * 1000L);

        // Each row opens its page with ACTION_VIEW. browse returns the address for comparison.
        assertEquals(AccessUrls.Mogutan.TermsOfService.Url(), browse(setting, R.id.kiyaku));
        assertEquals(AccessUrls.Mogutan.FAQ.Url(), browse(setting, R.id.faq));
        assertEquals("http://corporate.example/", browse(setting, R.id.introduction_company));

        // Item 2 of the share list wraps a text share in a chooser and sets the shared flag.
        tap(setting.findViewById(R.id.share_app));
        ListView items = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list);
        shadowOf(items).performItemClick(2);
        Intent chooser = nextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("続かないダイエットはもうおしまい"));
        assertTrue(user.isShared());
    }

    @Test
    public void contactSendsTheMessageByMailAndGoToTopClosesSettingsToo() {
        SettingActivity setting = openSettings();
        tap(setting.findViewById(R.id.contact));
        Intent started = nextStartedActivity();
        // The contact intent is kept so its result can later be matched in receiveResult.
        ContactActivity contact = launch(started);

        ((EditText) contact.findViewById(R.id.contact_message)).setText("グラフを見やすくしてください");
        tap(contact.findViewById(R.id.contact_send_button));
        Intent mail = nextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + Utils.CONTACT_MAIL_ADDRESS, mail.getDataString());
        assertEquals("グラフを見やすくしてください", mail.getStringExtra(Intent.EXTRA_TEXT));

        // go_to_top finishes the contact screen with a result. Once that result reaches settings,
        // settings finishes too.
        tap(contact.findViewById(R.id.go_to_top));
        assertTrue(contact.isFinishing());
        shadowOf(setting).receiveResult(started, shadowOf(contact).getResultCode(), null);
        idle();
        assertTrue(setting.isFinishing());
    }

    @Test
    public void cancellingTheTimePickerTurnsTheReminderOffAndTheNextBootKeepsItOff() {
        SettingActivity setting = openSettings();
        // A boot schedules the default reminder alarm.
        assertEquals(1, shadowOf(alarmManager()).getScheduledAlarms().size());

        tap(setting.findViewById(R.id.setting_notification));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertNull(app().userData.getNotificationTime());
        assertEquals("通知しない", text(setting.findViewById(R.id.notification_time)));
        assertTrue(shadowOf(alarmManager()).getScheduledAlarms().isEmpty());

        // After a restart there is still no time and no alarm, so a cleared reminder stays off.
        restartApp();
        assertNull(app().userData.getNotificationTime());
        assertTrue(shadowOf(alarmManager()).getScheduledAlarms().isEmpty());
    }

    @Test
    public void aContactMessageEmptyOrWithNoMailAppIsNotSent() {
        SettingActivity setting = openSettings();
        tap(setting.findViewById(R.id.contact));
        ContactActivity contact = launch(nextStartedActivity());
        // An empty message shows a toast, starts nothing and keeps the screen open.
        tap(contact.findViewById(R.id.contact_send_button));
        assertEquals("ご意見・ご要望を入力してください。", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertFalse(contact.isFinishing());

        // checkActivities(true) makes startActivity throw ActivityNotFoundException when no
        // activity matches. The screen turns that into a toast and stays open.
        shadowOf(app()).checkActivities(true); // no mail app on the device
        ((EditText) contact.findViewById(R.id.contact_message)).setText("グラフを見やすくしてください");
        tap(contact.findViewById(R.id.contact_send_button));
        assertEquals("メールアプリが見つかりません。", ShadowToast.getTextOfLatestToast());
        assertFalse(contact.isFinishing());
    }

    /**
     * Starts, restarts and starts again, then taps the top screen's settings button and launches
     * the screen it starts.
     */
    static SettingActivity openSettings() {
        startApp();
        restartApp();
        Activity top = startApp();
        tap(top.findViewById(R.id.setting_button));
        return launch(nextStartedActivity());
    }

    private static AlarmManager alarmManager() {
        return (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
    }

    /** Taps a row and returns the address of the page it opens in the browser. */
    private static String browse(Activity screen, int row) {
        // Taps the row and checks that the started intent is ACTION_VIEW before returning its data
        // string.
        tap(screen.findViewById(row));
        Intent intent = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }
}
