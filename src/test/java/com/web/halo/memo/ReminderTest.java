/*
 * Robolectric tests of the daily reminder. With exact alarms allowed, a boot schedules one alarm
 * at hour 20, and firing it posts notification 1000 with one of five phrases. That notification
 * opens the top screen. Without the grant no alarm exists and the settings row is hidden.
 */
package com.web.halo.memo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;

import com.web.halo.memo.activity.Top2Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Arrays;
import java.util.Calendar;

/** The daily reminder the app's alarm posts. */
public class ReminderTest extends AppTestCase {

    @Test
    public void theDailyAlarmPostsTheReminderThatOpensTheTopScreen() throws Exception {
        // Android grants exact alarms to an app whose manifest declares USE_EXACT_ALARM; Robolectric does not.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        // The alarm is scheduled during the boot. Its hour is read in local time through Calendar.
        startApp();
        restartApp();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(20, at.get(Calendar.HOUR_OF_DAY));

        // Firing posts notification 1000, whose text must be one of the five phrases.
        alarms.fireAlarm(alarm);
        idle();
        Notification reminder = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(1000);
        assertTrue(Arrays.asList("ダイエットは続いてるくま？", "あきらめたらそこで試合終了くま！", "10の運動より1の食事制限くま！",
                "空腹は綺麗のスパイスくま！", "ダイエットの敵はだいたい自分くま！")
                .contains(reminder.extras.getCharSequence(Notification.EXTRA_TEXT).toString()));
        // After firing, exactly one alarm is still scheduled.
        assertEquals(1, alarms.getScheduledAlarms().size());

        // The content intent opens the top screen.
        reminder.contentIntent.send();
        assertTrue(launch(nextStartedActivity()) instanceof Top2Activity);
    }

    @Test
    public void whereExactAlarmsAreNotAllowedNoAlarmIsSetAndSettingsDoNotOfferTheReminder() {
        // This class grants no exact alarms, so Robolectric's default refusal holds.
        View row = SettingTest.openSettings().findViewById(R.id.setting_notification);
        assertEquals(View.GONE, row.getVisibility());
        assertTrue(shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().isEmpty());
    }
}
