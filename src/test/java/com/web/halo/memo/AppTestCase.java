package com.web.halo.memo;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.web.halo.memo.activity.SplashActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.ApiServer;

/**
 * Runs the app as Android does, under Robolectric: Robolectric starts ApplicationEx from the manifest before each
 * test (a fresh data directory: the first boot); the tests start the launcher and follow the activities it starts.
 * The app's API is the stand-in server.ApiServer on localhost, reached through the setting mogutan.api.url.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    static {
        // Retrofit and OkHttp deliver their callbacks on the main thread only on Android's VM, as the app expects.
        System.setProperty("java.vm.name", "Dalvik");
    }

    /**
     * Runs before every test, so the app reads mogutan.api.url only after ApiServer.start has
     * returned the URL.
     */
    @Before
    public void pointTheAppAtTheApiStandIn() {
        serverUp();
    }

    protected static void serverUp() {
        System.setProperty("mogutan.api.url", ApiServer.start(0));
    }

    protected static void serverDown() {
        ApiServer.stop();
    }

    protected static ApplicationEx app() {
        return (ApplicationEx) RuntimeEnvironment.getApplication();
    }

    /** A later start of the app's process: ApplicationEx.onCreate again (boot count, DB, alarm). */
    protected static void restartApp() {
        // Calls onCreate again on the existing Application object. Nothing is torn down first.
        app().onCreate();
    }

    /** Runs what is due on the main looper. */
    protected static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** Lets the main looper's clock move on by ms, running what falls due. */
    protected static void idle(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main looper (real time passing too, for the app's threads) until an activity is started. */
    protected static Intent nextStartedActivity() {
        // The limit is 40 seconds of wall time. Each round moves the looper's clock 100 ms but
        // sleeps only 20 ms of real time, giving the app's threads time to post their results.
        long deadline = System.currentTimeMillis() + 40000;
        while (System.currentTimeMillis() < deadline) {
            // Each started intent is handed out once. Later calls return the next one or null.
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            idle(100);
            sleep(20);
        }
        throw new AssertionError("no activity was started");
    }

    /** Runs the main looper until a dialog other than the given one shows. */
    protected static Dialog nextDialog(Dialog before) {
        long deadline = System.currentTimeMillis() + 40000;
        while (System.currentTimeMillis() < deadline) {
            idle(100);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Skips the dialog that was already showing and any dialog that has since been
            // dismissed.
            if (dialog != null && dialog != before && dialog.isShowing()) {
                return dialog;
            }
            sleep(20);
        }
        throw new AssertionError("no dialog showed");
    }

    /** Starts the activity an intent names, as Android does (created, started, resumed, visible). */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T launch(Intent intent) {
        try {
            // The intent must name an explicit component, otherwise getComponent() is null.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the launcher, SplashActivity, and returns the screen it moves on to. */
    protected static Activity startApp() {
        // setup creates, starts and resumes Splash. The instance is not kept, only the intent it
        // starts.
        Robolectric.buildActivity(SplashActivity.class).setup();
        return launch(nextStartedActivity());
    }

    /** The texts a view shows, in order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // GONE and INVISIBLE views add nothing, and neither do any of their children.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // Empty texts are skipped. A view's own text comes before its children's, depth first.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * Taps the centre of a view as a finger does, so a view with no size on screen cannot be tapped: the view scrolled
     * into sight if it is in a scrolling view, then down and up dispatched to its window, and the main looper run
     * (Butterknife ignores a second tap until then).
     */
    protected static void tap(View view) {
        // immediate is true, so any scroll is done before the location below is read.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // For example, a view at (100, 200) sized 80x40 is tapped at (140, 220).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View window = view.getRootView();
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms after the down, well within the long-press timeout, so the gesture is
        // a click.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Running the looper also lets the next tap through the click debouncing.
        idle();
    }

    /** The text a TextView shows. */
    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Types the number on the keys of the keypad dialog showing and presses OK. */
    protected static void keys(String number) {
        int[] digits = {R.id.weight_key_0, R.id.weight_key_1, R.id.weight_key_2, R.id.weight_key_3, R.id.weight_key_4,
                R.id.weight_key_5, R.id.weight_key_6, R.id.weight_key_7, R.id.weight_key_8, R.id.weight_key_9};
        // Types into the newest dialog, which must be the keypad.
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (char c : number.toCharArray()) {
            // Only digits and '.' are allowed. "60.5" taps 6, 0, dot, 5, and any other character
            // indexes outside digits.
            tap(dialog.findViewById(c == '.' ? R.id.weight_key_dot : digits[c - '0']));
        }
        tap(dialog.findViewById(R.id.input_weight_dialog_ok));
    }

    /**
     * Drags a food of the food screen onto a meal as a finger does: put on the food, held (a food in a meal moves on
     * a long press), moved until the copy that follows it (in its own window, above the finger) is over the meal,
     * and lifted.
     */
    protected static void drag(View food, View meal) {
        int[] from = new int[2], to = new int[2];
        food.getLocationOnScreen(from);
        meal.getLocationOnScreen(to);
        int x = from[0] + food.getWidth() / 2, y = from[1] + food.getHeight() / 2;
        View screen = food.getRootView();
        long now = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Held 100 ms past the long-press timeout so the drag starts and its copy's window is
        // added.
        idle(ViewConfiguration.getLongPressTimeout() + 100);
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        // The copy is the newest window.
        ViewGroup copy = (ViewGroup) windows.get(windows.size() - 1);
        WindowManager.LayoutParams at = (WindowManager.LayoutParams) copy.getLayoutParams();
        // The finger moves by the distance from the copy's centre to the meal's centre. The copy's
        // vertical point is at.y plus its first child's height plus half its height, since the
        // copy sits above the finger.
        x += to[0] + meal.getWidth() / 2 - (at.x + copy.getWidth() / 2);
        y += to[1] + meal.getHeight() / 2 - (at.y + copy.getChildAt(0).getHeight() + copy.getHeight() / 2);
        // The move and the up are sent at the same point, with the looper run after each, so the
        // drop lands where the move put the copy.
        for (int action : new int[] {MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            now = SystemClock.uptimeMillis();
            screen.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
            idle();
        }
    }

    protected static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // An interrupt fails the test instead of being swallowed.
            throw new AssertionError(e);
        }
    }
}
