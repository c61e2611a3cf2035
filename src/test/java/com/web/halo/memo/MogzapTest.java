/*
 * Robolectric tests of the MOGZAP challenge. Each test drives the app through AppTestCase helpers
 * and reads the newest dialog from ShadowDialog. It then checks the challenge state kept in
 * app().userData. A challenge begins in MogzapStartDialog, whose number picker sets the day limit.
 * assertChallenge then checks that UserData holds that limit and today's date as the start. The
 * @Before hook collects every MediaPlayer created, so a test can follow the promotion sound's
 * state by creation order.
 */
package com.web.halo.memo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;

import com.web.halo.memo.activity.MogzapActivity;
import com.web.halo.memo.activity.Top2Activity;
import com.web.halo.memo.db.models.Food;
import com.web.halo.memo.dialog.*;
import com.web.halo.memo.libs.data.UserData;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The MOGZAP challenge mode, from the top screen's mogzap button. */
public class MogzapTest extends AppTestCase {

    /**
     * Filled by the create listener in creation order. The promotion test reads index 0 for the
     * sound played on launch and index 1 for the promotion reopened from its button.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    /**
     * Robolectric only lets MediaPlayer.create open media a test has declared. Without this entry,
     * the rizap resource would not load.
     */
    @Before
    public void thePromotionSoundIsThere() {
        // Robolectric's MediaPlayer.create opens only media a test declares.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app().getPackageName() + "/"
                + R.raw.rizap), new ShadowMediaPlayer.MediaInfo());
        // Registered before each test so the list fills while the activity under test creates
        // players. Otherwise the test has no handle on the sound's state.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    @Test
    public void aChallengeStartedFromTheTopScreenShowsOnTopAndMarksAViolationOnTheFoodScreen() {
        Top2Activity top = topScreen();
        tap(top.findViewById(R.id.mogzap_button));
        // The intent is kept because receiveResult later has to match this same request.
        Intent intent = nextStartedActivity();
        MogzapActivity mogzap = launch(intent);
        // The screen opens with a dialog over it, which the third test shows to be the promotion.
        // Cancelling it clears the way to the start button.
        ShadowDialog.getLatestDialog().cancel();
        tap(mogzap.findViewById(R.id.mogzap_start_button));
        // The start button shows MogzapStartDialog, which startFor takes as the latest dialog.
        startFor(10);
        assertChallenge(10);
        // On the day it starts, the remaining count equals the limit, so 10 days give 残り10日.
        assertTrue(texts(mogzap.getWindow().getDecorView()).contains("残り10日"));

        // Robolectric does not pass results between activities, so the challenge screen's result
        // code is handed to the top screen by hand. idle then runs the work it posts.
        mogzap.onBackPressed();
        shadowOf(top).receiveResult(intent, shadowOf(mogzap).getResultCode(), null);
        idle();
        // isShown needs the marquee and all its ancestors visible. The text confirms the top
        // screen switched to the challenge state.
        View markee = top.findViewById(R.id.mogzap_markee);
        assertTrue(markee.isShown() && texts(markee).contains("MOGZAP チャレンジ中！ 間食は控えるくま！"));

        tap(top.findViewById(R.id.daily_food_button));
        tap(top.findViewById(R.id.yoshoku_button));
        // Child 1 of the first flipper page is the food that gets dragged. Its dragged_item_key
        // tag holds the Food model, and a violation of 1 marks it as counting against the
        // challenge.
        View bread = ((ViewGroup) ((ViewGroup) top.findViewById(R.id.foods_flipper)).getChildAt(0)).getChildAt(1);
        assertEquals(1, ((Food) bread.getTag(R.string.dragged_item_key)).violation);
        // Dropping a violating food on breakfast during a challenge changes the mascot to
        // daily_food_kuma_08.
        drag(bread, top.findViewById(R.id.breakfast_area));
        ImageView mogu = top.findViewById(R.id.daily_food_mogu);
        assertEquals(R.drawable.daily_food_kuma_08, shadowOf(mogu.getDrawable()).getCreatedFromResId());
        // The meals container is looked up in the daily food view held by the app. Its background
        // switches to bg_mogzap_food.
        View meals = app().getDailyFoodView().findViewById(R.id.container);
        assertEquals(R.drawable.bg_mogzap_food, shadowOf(meals.getBackground()).getCreatedFromResId());
    }

    @Test
    public void afterTheLimitTheTopScreenEndsTheChallengeAndAgainStartsANewOne() {
        startApp();
        UserData user = app().userData;
        // The start is backdated 8 days against a 7-day limit, so the challenge ran out a day ago.
        // Calendar.MONTH is 0-based while UserData stores the month 1-based, hence the +1.
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, -8);
        user.setMogzapMode(true);
        user.setMogzapDayLimit(7);
        user.setMogzapStartYear(start.get(Calendar.YEAR));
        user.setMogzapStartMonth(start.get(Calendar.MONTH) + 1);
        user.setMogzapStartDayOfMonth(start.get(Calendar.DAY_OF_MONTH));
        // The second start's top screen checks the values just written.
        restartApp();
        Top2Activity top = (Top2Activity) startApp();

        // The expired challenge is shown in MogzapFinishedDialog, and the mode flag is already off
        // before any tap.
        Dialog finished = ShadowDialog.getLatestDialog();
        assertTrue(finished instanceof MogzapFinishedDialog && finished.isShowing());
        assertFalse(app().userData.isMogzapMode());
        // The again button leads to the start dialog. Picking 3 days saves a new challenge dated
        // today, and the marquee comes back.
        tap(finished.findViewById(R.id.mogzap_again_button));
        startFor(3);
        idle();
        assertChallenge(3);
        assertTrue(top.findViewById(R.id.mogzap_markee).isShown());
    }

    @Test
    public void theMogzapScreensDialogsOpenItsPromotionPlaysAndItsShareTweets() {
        tap(topScreen().findViewById(R.id.mogzap_button));
        MogzapActivity mogzap = launch(nextStartedActivity());
        Dialog promotion = ShadowDialog.getLatestDialog();
        assertTrue(promotion instanceof MogzapPromotionDialog && promotion.isShowing());
        // The promotion dialog plays the rizap raw resource as soon as it shows, so the first
        // created player is already STARTED.
        ShadowMediaPlayer sound = players.get(0);
        assertEquals(R.raw.rizap, sound.getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, sound.getState());
        ((ViewGroup) promotion.findViewById(android.R.id.content)).getChildAt(0)
                .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // One touch on the dialog's content view ends the player (END follows release) and
        // dismisses the dialog.
        assertEquals(ShadowMediaPlayer.State.END, sound.getState());
        assertFalse(promotion.isShowing());

        assertOpens(mogzap, R.id.mogzap_about_button, MogzapAboutDialog.class);
        assertOpens(mogzap, R.id.mogzap_rule_button, MogzapRuleDialog.class);
        assertOpens(mogzap, R.id.mogzap_menu_button, MogzapMenuDialog.class);
        Dialog again = assertOpens(mogzap, R.id.mogzap_promotion_button, MogzapPromotionDialog.class);
        // Back needs a DOWN then UP pair because a dialog acts on the key release. The reopened
        // promotion's player is the second one created.
        again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(ShadowMediaPlayer.State.END, players.get(1).getState());
        assertFalse(again.isShowing());
        Dialog share = assertOpens(mogzap, R.id.mogzap_share_button, MogzapShareDialog.class);
        // The package is installed before the tap so the share intent can name it, as the next
        // asserts require.
        PackageInfo twitter = new PackageInfo();
        twitter.packageName = "com.twitter.android";
        shadowOf(app().getPackageManager()).installPackage(twitter);
        tap(share.findViewById(R.id.mogzap_share_button_tw));
        Intent tweet = shadowOf(app()).getNextStartedActivity();
        assertEquals("com.twitter.android", tweet.getPackage());
        // The post carries the promotion text and the share image as an android.resource URI for
        // the mogzap_twitter drawable.
        assertTrue(tweet.getStringExtra(Intent.EXTRA_TEXT).startsWith("MOGZAPでマイナス5kg"));
        assertEquals(Uri.parse("android.resource://com.web.halo.memo/drawable/mogzap_twitter"),
                tweet.getParcelableExtra(Intent.EXTRA_STREAM));
        // A completed share sets the shared flag in UserData and closes the dialog.
        assertTrue(app().userData.isMogzapShared() && !share.isShowing());
    }

    /**
     * Starts, restarts, then starts again. The cast fails the test if the second start opens any
     * screen other than Top2Activity.
     */
    private static Top2Activity topScreen() {
        startApp();
        restartApp();
        return (Top2Activity) startApp();
    }

    /** Sets the day limit of the showing MogzapStartDialog and starts. */
    private static void startFor(int days) {
        // The cast fails unless the newest dialog is the start dialog, so callers must have just
        // tapped a start or again button.
        MogzapStartDialog start = (MogzapStartDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) start.findViewById(R.id.mogzap_start_day_limit)).setValue(days);
        // The go button saves the challenge with the picker's value as its limit.
        tap(start.findViewById(R.id.mogzap_start_go_button));
    }

    /** UserData holds a challenge of the days started today. */
    private static void assertChallenge(int days) {
        UserData user = app().userData;
        Calendar now = Calendar.getInstance();
        // Comparing two lists reports all five values in one failure message. The month is
        // compared 1-based, as stored.
        assertEquals(List.of(true, days, now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DATE)),
                List.of(user.isMogzapMode(), user.getMogzapDayLimit(), user.getMogzapStartYear(),
                        user.getMogzapStartMonth(), user.getMogzapStartDayOfMonth()));
    }

    /**
     * Taps the button, checks that the newest dialog has the given type and is showing, and
     * returns it so the caller can work with it.
     */
    private static Dialog assertOpens(MogzapActivity mogzap, int button, Class<? extends Dialog> type) {
        tap(mogzap.findViewById(button));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(type.isInstance(dialog) && dialog.isShowing());
        return dialog;
    }
}
