/*
 * Drives WeightResultActivity's share button in Robolectric and checks the intent each share route
 * sends. weightResult builds the same input the weight screen passes, dated by an offset in days,
 * and launches the result screen. share taps the button, then clicks a row of the share dialog,
 * whose rows are Twitter (0), LINE (1) and the system chooser (2). Sharing also marks the user as
 * having shared, and that flag must survive a restart.
 */
package com.web.halo.memo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ListView;

import com.web.halo.memo.activity.WeightResultActivity;
import com.web.halo.memo.libs.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Calendar;

/** Share the weight result (text and screenshot) through the chooser, Twitter or LINE. */
public class ShareTest extends AppTestCase {

    @Test
    public void theWeightResultIsSharedThroughTheChooser() {
        startApp();
        WeightResultActivity result = weightResult(0, 60.5f);
        // Row 2 is the chooser; with no earlier weight recorded, the text sent is the first-time
        // message.
        share(result, 2);

        Intent chooser = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("今日からダイエット始めたよ"));
        // The shared flag is read again after restartApp, so it must be stored, not only held in
        // memory.
        assertTrue(app().userData.isShared());
        restartApp();
        assertTrue(app().userData.isShared());
    }

    @Test
    public void twitterGetsTheTextAndTheScreenshotLineTheTextAndWithoutTheAppsAToastSaysSo() {
        startApp();
        // An entry the day before at 62 kg makes today's 60.5 kg a loss of 62 - 60.5 = 1.5 kg, the
        // number the tweet text must carry.
        weightResult(-1, 62f);
        WeightResultActivity result = weightResult(0, 60.5f);
        share(result, 0);
        assertEquals("Twitterがインストールされていません", ShadowToast.getTextOfLatestToast());
        share(result, 1);
        assertEquals("LINEがインストールされていません", ShadowToast.getTextOfLatestToast());
        // A missing app only shows a toast; neither route may start an activity.
        assertNull(shadowOf(app()).getNextStartedActivity());

        // Registering both package names with the shadow package manager is what makes the two
        // routes treat the apps as installed.
        for (String app : new String[] {"com.twitter.android", "jp.naver.line.android"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = app;
            shadowOf(app().getPackageManager()).installPackage(info);
        }
        share(result, 0);
        Intent tweet = shadowOf(app()).getNextStartedActivity();
        assertEquals("com.twitter.android", tweet.getPackage());
        assertEquals("image/png", tweet.getType());
        assertTrue(tweet.getStringExtra(Intent.EXTRA_TEXT).startsWith("前回の計測から1.5kg痩せたよ"));
        // The screenshot travels as a stream Uri whose path must be the app's temporary screenshot
        // file, and that file must decode to a real bitmap.
        File png = new File(((Uri) tweet.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals(app().tmpScreenShotFilePath, png.getPath());
        assertTrue(BitmapFactory.decodeFile(png.getPath()).getWidth() > 0);

        share(result, 1);
        Intent line = shadowOf(app()).getNextStartedActivity();
        // LINE gets no stream: the text rides in the path of a Uri with the line scheme.
        assertEquals("line", line.getData().getScheme());
        assertTrue(line.getData().getPath().contains("前回の計測から1.5kg痩せたよ"));
    }

    /** Opens the weight result as DailyWeightFragment does, for a weight of today or of days before. */
    private static WeightResultActivity weightResult(int days, float weight) {
        Calendar now = Calendar.getInstance();
        // A negative offset dates the entry in the past, so -1 is yesterday.
        now.add(Calendar.DAY_OF_MONTH, days);
        Utils.WeightResultInputData data = new Utils.WeightResultInputData();
        data.year = now.get(Calendar.YEAR);
        // Calendar months start at 0 and the input data's at 1, hence the +1.
        data.month = now.get(Calendar.MONTH) + 1;
        data.dayOfMonth = now.get(Calendar.DAY_OF_MONTH);
        data.weight = weight;
        data.dailyMemo = "";
        Intent intent = new Intent(app(), WeightResultActivity.class);
        intent.putExtra("weight_result_input_data", data);
        return launch(intent);
    }

    /** Taps the share button and picks the row of the share dialog. */
    private static void share(WeightResultActivity result, int row) {
        tap(result.findViewById(R.id.share_button));
        ListView items = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list);
        // idle() follows the click so that whatever the click posted has run before the caller
        // asserts on it.
        shadowOf(items).performItemClick(row);
        idle();
    }
}
