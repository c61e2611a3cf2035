/*
 * Boots the app through SplashActivity under different server and network conditions and checks
 * where the start lands: TutorialActivity on a first boot, Top2Activity on a later one. The first
 * boot must seed the dress and food tables and fetch the server's foods and exercises, with their
 * images, into the files directory. Server failures, an offline device, empty lists and late
 * replies must still let the start move on. The tests switch the server stub with serverDown and
 * serverUp, the network with the shadow ConnectivityManager, and the stub's data with a system
 * property.
 */
package com.web.halo.memo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ListView;

import com.web.halo.memo.activity.SplashActivity;
import com.web.halo.memo.activity.Top2Activity;
import com.web.halo.memo.activity.TutorialActivity;
import com.web.halo.memo.db.models.Food;
import com.web.halo.memo.db.models.KumaDress;
import com.web.halo.memo.db.models.Undou;
import com.web.halo.memo.fragment.TutorialFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;

/** The start, from ApplicationEx to the screen SplashActivity moves on to. */
public class StartTest extends AppTestCase {

    @Test
    public void firstBootSeedsTheDatabaseFetchesTheMasterDataAndOpensTheTutorial() {
        Activity screen = startApp();

        assertTrue(screen instanceof TutorialActivity);
        assertTrue(((TutorialActivity) screen).getSupportFragmentManager().findFragmentById(R.id.container)
                instanceof TutorialFragment);
        // Eleven dresses exist after seeding, and only one of them is unlocked at the start.
        assertEquals(11, KumaDress.findAllByOrders().size());
        assertEquals(1, KumaDress.getAvailableCount());
        for (int category = 1; category <= 4; category++) {
            assertTrue(Food.findByCategory(category).size() > 1);
        }
        // wa_004.png and undou_5.png come only from the server; each "O" status is checked
        // together with its image file in the files directory.
        Food newFood = Food.isExistOnDataBase("wa_004.png");
        assertEquals("O", newFood.imageStatus);
        assertTrue(new File(app().getFilesDir(), "wa_004.png").exists());
        Undou newUndou = Undou.isExistOnDataBase("undou_5.png");
        assertEquals("OOO", newUndou.stampStatus + newUndou.popStatus + newUndou.miniStatus);
        assertTrue(new File(app().getFilesDir(), "mini_5.png").exists());
    }

    @Test
    public void aLaterBootWithNewFoodsOnTheServerSaysSoThenOpensTheTopScreen() {
        // With the server down on the first boot, the new food is never stored, so the later boot
        // has something new to offer.
        serverDown();
        assertTrue(startApp() instanceof TutorialActivity);
        assertNull(Food.isExistOnDataBase("wa_004.png"));
        serverUp();
        restartApp();

        startSplash();
        // The splash first asks whether to add the new foods; row 0 accepts, and only then does it
        // start the top screen, with the food's image fetched.
        Dialog dialog = nextDialog(null);
        assertTrue(texts(dialog.getWindow().getDecorView()).get(0).startsWith("新しい食べものを追加したくぅ"));
        ListView items = dialog.findViewById(R.id.dialog_list);
        shadowOf(items).performItemClick(0);

        Activity top = launch(nextStartedActivity());
        assertTrue(top instanceof Top2Activity);
        assertEquals("O", Food.isExistOnDataBase("wa_004.png").imageStatus);
    }

    @Test
    public void offlineOrWithTheServerDownTheStartStillMovesOn() {
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // A null active network makes the device look offline; the original info is kept so it can
        // be restored below.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertTrue(startApp() instanceof TutorialActivity);

        shadowOf(connectivity).setActiveNetworkInfo(network);
        serverDown();
        restartApp();
        // This boot is a later one, so it lands on the top screen even with the server down.
        assertTrue(startApp() instanceof Top2Activity);
    }

    @Test
    public void emptyListsFromTheServerStillMoveTheStartOn() throws Exception {
        Path data = Files.createTempDirectory("empty");
        Files.write(data.resolve("foods.json"), "[]".getBytes());
        Files.write(data.resolve("exercises.json"), "[]".getBytes());
        // The stub reads the foods and exercises from this directory, where both are empty JSON
        // arrays; the property is cleared in finally so later tests get the normal data.
        System.setProperty("mogutan.stub.data", data.toString());
        try {
            assertTrue(startApp() instanceof TutorialActivity);
        } finally {
            System.clearProperty("mogutan.stub.data");
        }
    }

    @Test
    public void repliesAfterTheOnlineTimeoutStillMoveTheStartOn() throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).create();
        // start is a private field, so it is reached by reflection; it is set after create() and
        // before start(), so the later lifecycle steps see a start 31 s in the past.
        Field start = SplashActivity.class.getDeclaredField("start");
        start.setAccessible(true);
        start.setLong(splash.get(), System.currentTimeMillis() - 31000); // both replies come after the 30 s timeout
        splash.start().resume().visible();
        assertTrue(launch(nextStartedActivity()) instanceof TutorialActivity);
    }

    /**
     * Runs SplashActivity through its whole setup without keeping a controller; the caller then
     * reads the dialog or the started intent it left behind.
     */
    private static void startSplash() {
        org.robolectric.Robolectric.buildActivity(com.web.halo.memo.activity.SplashActivity.class).setup();
    }
}
