/*
 * Robolectric tests of the recommended-apps list opened from the top screen. openList reaches
 * TalterelCustomizeDemoViewListActivity through Top2Activity.showAd. rows then waits until the
 * list holds five rows before reading their texts. Tapping a row starts a view intent whose
 * address changes when the listed app is installed.
 */
package com.web.halo.memo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.ListView;

import com.web.halo.memo.activity.Top2Activity;
import com.web.halo.memo.talterel.activity.TalterelCustomizeDemoViewListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The recommended-apps list, filled from the API stand-in's ad list. */
public class RecommendedAppsTest extends AppTestCase {

    @Test
    public void theTopScreensAdButtonListsTheRecommendedAppsAndATapOpensTheAd() {
        ListView list = openList();
        List<String> shown = rows(list);
        // Three app titles are listed, and a final row saying there are no more ends the list.
        assertTrue(shown.containsAll(List.of("Walk Counter", "Light Recipes", "Sleep Log")));
        assertTrue(shown.contains("これ以上ありません"));

        // Tapping row 1 opens its click address with ACTION_VIEW.
        shadowOf(list).performItemClick(1);
        Intent open = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("http://ads.example/talterel/click/1001", open.getDataString());
    }

    @Test
    public void anInstalledAppLeadsToItsInstalledLinkAndAFailedRequestShowsTheNetworkError() {
        PackageInfo recipes = new PackageInfo();
        recipes.packageName = "com.example.stub.recipes";
        // The package is installed before the list loads. After button1, rows waits for the list
        // again, and row 2 then links to the installed-app address with its article, app and
        // market ids.
        shadowOf(app().getPackageManager()).installPackage(recipes);
        ListView list = openList();
        tap(list.findViewById(R.id.button1));
        rows(list);
        shadowOf(list).performItemClick(2);
        String link = shadowOf(app()).getNextStartedActivity().getDataString();
        assertTrue(link, link.contains("talterel/installed?articleId=1002&appId=5002&marketId=com.example.stub.recipes"));

        // serverDown makes the next request fail. nextDialog(before) waits for a dialog other than
        // the current one, which must be the network-error alert.
        serverDown();
        Dialog before = ShadowDialog.getLatestDialog();
        tap(list.findViewById(R.id.button1));
        AlertDialog error = (AlertDialog) nextDialog(before);
        assertEquals("通信エラーが発生しました。", shadowOf(error).getMessage().toString());
    }

    /** The top screen's ad button (kept invisible) calls Top2Activity.showAd; opens the list it starts. */
    private static ListView openList() {
        startApp();
        restartApp();
        Top2Activity top = (Top2Activity) startApp();
        top.showAd();
        TalterelCustomizeDemoViewListActivity apps = launch(nextStartedActivity());
        return apps.getListView();
    }

    /** Waits for the ad rows (the request runs on its own thread), then the texts the list shows. */
    private static List<String> rows(ListView list) {
        // Polls for up to 20 s in short idle and sleep steps, stopping at five rows. A slow
        // request therefore fails the later asserts instead of hanging.
        long deadline = System.currentTimeMillis() + 20000;
        while (list.getCount() < 5 && System.currentTimeMillis() < deadline) {
            idle(100);
            sleep(20);
        }
        // populateItems lays out the ListView's rows so texts can read them.
        shadowOf(list).populateItems();
        return texts(list);
    }
}
