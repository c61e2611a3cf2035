/*
 * Opens the graph and the recent-data list from the top screen after storing weights and meals
 * through TopScreenTest's helpers. The tests then read the drawn LineGraph's first line and the
 * list adapter's rows. open restarts the app and starts it again so that it lands on the top
 * screen, then returns the view of the fragment in the launched activity's container. points
 * flattens the first line into x, y pairs so that whole charts can be compared in one assertion.
 */
package com.web.halo.memo;

import static com.web.halo.memo.TopScreenTest.day;
import static com.web.halo.memo.TopScreenTest.food;
import static com.web.halo.memo.TopScreenTest.until;
import static com.web.halo.memo.TopScreenTest.weight;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.echo.holographlibrary.LineGraph;
import com.echo.holographlibrary.LinePoint;
import com.web.halo.memo.db.models.DailyWeight;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** The graph and the recent list, opened from the top screen. */
public class HistoryTest extends AppTestCase {

    @Test
    public void theGraphChartsTheWeightsAndCaloriesOfAWeekAndOfAMonth() {
        startApp();
        // DAY_OF_WEEK counts Sunday as 1, so on a Wednesday (4) this is day(−3), the week's
        // Sunday.
        Calendar sunday = day(1 - day(0).get(Calendar.DAY_OF_WEEK));
        Calendar saturday = (Calendar) sunday.clone();
        saturday.add(Calendar.DATE, 6);
        // The first and the 20th of the month two months back. Two prev taps in month view reach
        // that month.
        Calendar first = day(0);
        first.add(Calendar.MONTH, -2);
        first.set(Calendar.DAY_OF_MONTH, 1);
        Calendar twentieth = (Calendar) first.clone();
        twentieth.set(Calendar.DAY_OF_MONTH, 20);
        Calendar[] days = {sunday, saturday, first, twentieth};
        float[] kg = {60.5f, 59.5f, 63f, 62f};
        int[] kcal = {1200, 800, 1500, 1800};
        for (int i = 0; i < days.length; i++) {
            weight(days[i], kg[i]);
            food(days[i], kcal[i]);
        }
        View graph = open(R.id.graph_button);
        LineGraph chart = graph.findViewById(R.id.graph_layout);

        // The week chart starts with the weight view, and x is the day's index in the week: Sunday
        // 0 and Saturday 6.
        assertEquals(Arrays.asList(0f, 60.5f, 6f, 59.5f), points(chart));
        assertEquals(4, chart.getLines().size()); // the goal's band of three lines
        assertEquals(50f, chart.getLine(2).getPoints().get(0).getY(), 0.001f);
        // Switching to calories keeps the same week and x positions.
        tap(graph.findViewById(R.id.btn_graph_calory));
        assertEquals(Arrays.asList(0f, 1200f, 6f, 800f), points(chart));
        tap(graph.findViewById(R.id.btn_graph_month));
        tap(graph.findViewById(R.id.btn_graph_prev));
        tap(graph.findViewById(R.id.btn_graph_prev));
        // In month view x is the day of the month, so the 1st and the 20th give 1 and 20.
        assertEquals(Arrays.asList(1f, 1500f, 20f, 1800f), points(chart));
        // Switching back to weight keeps the month that was chosen.
        tap(graph.findViewById(R.id.btn_graph_weight));
        assertEquals(Arrays.asList(1f, 63f, 20f, 62f), points(chart));
    }

    @Test
    public void theRecentListHasADayARowWithWeightChangeKcalExerciseAndMemo() {
        startApp();
        // Two days ago, with a gap for yesterday. Today's change is measured against 61.5: 60.3 −
        // 61.5 = −1.2.
        weight(day(-2), 61.5f);
        DailyWeight today = weight(day(0), 60.3f);
        today.undouId = 1;
        today.setUndouIdJson(2, 3);
        today.dailyMemo = "よく歩いた";
        today.update();
        food(day(0), 900);
        ListView list = open(R.id.recent_data_list_button).findViewById(R.id.recent_data_list_view);

        // The list always holds 30 rows, one per day, including days with no data.
        assertEquals(30, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(Arrays.asList(date(0), "60.3kg", "-1.2kg", "合計900kcal", "よく歩いた"), texts(row));
        // The extra exercise ids set on today show their mark.
        assertEquals(View.VISIBLE, row.findViewById(R.id.undou_kuma_plus_02).getVisibility());
        ImageView stamp = row.findViewById(R.id.recent_data_list_undou_kuma);
        // Waits until the exercise stamp has a drawable other than undou_kuma_non.
        until(() -> stamp.getDrawable() != null
                && shadowOf(stamp.getDrawable()).getCreatedFromResId() != R.drawable.undou_kuma_non);
        // A day with no weight shows 0.0kg and ---kg for the change.
        assertEquals(Arrays.asList(date(-1), "0.0kg", "---kg", "合計0kcal"),
                texts(list.getAdapter().getView(1, null, list)));
        // The oldest stored weight has no earlier one to compare with, so its change shows ---kg.
        assertEquals(Arrays.asList(date(-2), "61.5kg", "---kg", "合計0kcal"),
                texts(list.getAdapter().getView(2, null, list)));
    }

    @Test
    public void theGraphOpensTitledForItsWeightChart() {
        startApp();
        assertEquals("体重グラフ", ((TextView) open(R.id.graph_button).findViewById(R.id.header_title)).getText().toString());
    }

    /**
     * A fresh install stores no weight for today, so neither extra exercise mark may be visible.
     */
    @Test
    public void aDayWithoutAWeightShowsNoExtraExerciseMarks() {
        startApp();
        ListView list = open(R.id.recent_data_list_button).findViewById(R.id.recent_data_list_view);
        View row = list.getAdapter().getView(0, null, list);
        assertNotEquals(View.VISIBLE, row.findViewById(R.id.undou_kuma_plus_01).getVisibility());
        assertNotEquals(View.VISIBLE, row.findViewById(R.id.undou_kuma_plus_02).getVisibility());
    }

    /** Boots to the top screen, taps the button and returns the screen it opens. */
    private static View open(int button) {
        // The test's first startApp was the first boot; this restart and second start reach the
        // top screen.
        restartApp();
        Activity top = startApp();
        tap(top.findViewById(button));
        FragmentActivity screen = launch(nextStartedActivity());
        return screen.getSupportFragmentManager().findFragmentById(R.id.container).getView();
    }

    private static List<Float> points(LineGraph chart) {
        List<Float> xy = new ArrayList<>();
        for (LinePoint point : chart.getLine(0).getPoints()) {
            xy.add(point.getX());
            xy.add(point.getY());
        }
        return xy;
    }

    private static String date(int fromToday) {
        Calendar day = day(fromToday);
        // The month and day padded to two digits, the way each row shows its date, for example
        // 03/07.
        return String.format("%02d/%02d", day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
    }
}
