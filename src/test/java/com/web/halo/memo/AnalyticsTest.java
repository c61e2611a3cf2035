/*
 * Walks the app through its main screens and checks two things from the log. First, each shown
 * screen's banner slot must hold an ADG view that reported NO_AD and never logged a retry. Second,
 * every analytics hit must carry the user's guid as &cd8, and together the hits must name the
 * seven screens listed. BaseFragment log entries feed the ad checks and GAv4-stub entries feed the
 * hit checks. noAds carries the NO_AD count from one banner check to the next, so the checks
 * depend on the screens' order.
 */
package com.web.halo.memo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.socdm.d.adgeneration.ADG;
import com.web.halo.memo.activity.Top2Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Every screen's GA hits go through the stand-in; every screen's ADG banner gets NO_AD and is not retried. */
public class AnalyticsTest extends AppTestCase {

    @Test
    public void everyScreenSendsItsHitsAndTakesNoAdForItsBannerWithoutRetrying() {
        // The first start takes the first-boot path. After restartApp counts a further boot, the
        // second start must land on Top2Activity or the cast fails.
        startApp();
        restartApp();
        Top2Activity top = (Top2Activity) startApp();
        assertBanner(top);
        // The weight and food screens open inside the top activity, so the back press and idle
        // return to it before the next button.
        for (int button : new int[] {R.id.daily_weight_button, R.id.daily_food_button}) {
            tap(top.findViewById(button));
            assertBanner(top);
            top.onBackPressed();
            idle();
        }
        // These three buttons start new activities, so each banner is checked on the activity
        // launched from the started intent.
        for (int button : new int[] {R.id.graph_button, R.id.recent_data_list_button, R.id.setting_button}) {
            tap(top.findViewById(button));
            assertBanner(launch(nextStartedActivity()));
        }
        assertEquals(0, count("retry."));

        List<String> screens = new ArrayList<>();
        for (ShadowLog.LogItem hit : ShadowLog.getLogsForTag("GAv4-stub")) {
            // Only messages beginning with "hit " are hits; other lines under the tag are skipped.
            if (!hit.msg.startsWith("hit ")) {
                continue;
            }
            assertTrue(hit.msg, hit.msg.contains("&cd8=" + app().userData.getGuid()));
            // Keeps the word after screen=; for example "hit (not sent) screen=グラフ画面 …" gives
            // グラフ画面.
            screens.add(hit.msg.replaceAll("^hit \\(not sent\\) screen=(\\S*) .*", "$1"));
        }
        // containsAll ignores order and duplicates, so a screen hit more than once still passes.
        assertTrue(screens.toString(), screens.containsAll(List.of("初回チュートリアル①画面", "トップ画面",
                "体重入力画面", "食べたもの入力画面", "グラフ画面", "一覧画面", "設定画面")));
    }

    /**
     * NO_AD count seen at the last banner check. Each check must see it grow.
     */
    private int noAds = 0;

    /** The screen's banner slot holds the ADG banner, which has been asked for an ad and got none. */
    private void assertBanner(Activity screen) {
        idle();
        ViewGroup slot = screen.findViewById(R.id.ad_layout);
        assertTrue(slot.getChildAt(0) instanceof ADG);
        // Strictly greater, so every screen must add at least one NO_AD of its own.
        assertTrue(count("Failed to receive an ad. => NO_AD") > noAds);
        noAds = count("Failed to receive an ad. => NO_AD");
    }

    /**
     * Counts exact matches only, among BaseFragment entries, across everything logged in the test
     * so far.
     */
    private static int count(String message) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("BaseFragment")) {
            count += item.msg.equals(message) ? 1 : 0;
        }
        return count;
    }
}
