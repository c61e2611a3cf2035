/*
 * Draws a line graph of either daily body weight or daily calorie totals for a one-week or
 * one-month window around an anchor date, inside a fragment. Two enum fields choose the series and
 * the window length, and a Calendar field holds the anchor. The click handlers change one of these
 * three values and then call update(). update() rewrites the period label and hands off to the
 * weight or calorie drawer. Each drawer works out a date range from a copy of the anchor, loads
 * records for that range, sizes both axes, plots positive values and sets the axis labels; the
 * weight drawer also adds a goal-weight band.
 */
package com.web.halo.memo.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.echo.holographlibrary.Line;
import com.echo.holographlibrary.LineGraph;
import com.echo.holographlibrary.LinePoint;
import com.web.halo.memo.ApplicationEx;
import com.web.halo.memo.R;
import com.web.halo.memo.db.models.DailyFood;
import com.web.halo.memo.db.models.DailyWeight;
import com.web.halo.memo.libs.Ex.TextViewEx;
import com.web.halo.memo.libs.Envs;
import com.web.halo.memo.libs.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class GraphFragment extends BaseFragment {

    /**
     * Selects the series drawGraph() plots; WEIGHT also shows the goal-line image and the goal
     * band.
     */
    enum GRAPH_TARGET_DATA {
        WEIGHT,
        CALORY
    }
    /**
     * Window length: WEEK plots Sunday through Saturday as x 0 to 6, and MONTH plots day numbers 1
     * to the month's last day.
     */
    enum GRAPH_TIME_STATUS {
        WEEK,
        MONTH,
    }

    // ステータス
    GRAPH_TIME_STATUS graphTimeStatus = GRAPH_TIME_STATUS.WEEK;
    /**
     * The four toggle handlers are the only code that changes these two fields, and every drawing
     * step branches on them, so a redraw after a change uses the new state.
     */
    GRAPH_TARGET_DATA graphDataStatus = GRAPH_TARGET_DATA.WEIGHT;

    @BindView(R.id.btn_graph_next) TextViewEx btnGraphNext;
    @BindView(R.id.btn_graph_prev) TextViewEx btnGraphPrev;

    @BindView(R.id.btn_graph_week) ImageView btnGraphWeek;
    @BindView(R.id.btn_graph_month) ImageView btnGraphMonth;
    @BindView(R.id.btn_graph_weight) ImageView btnGraphWeight;
    @BindView(R.id.btn_graph_calory) ImageView btnGraphCalory;

    @BindView(R.id.graph_target_time) TextViewEx graphTargetTime;
    @BindView(R.id.header_title) TextView headerTitle;
    @BindView(R.id.graph_layout) LineGraph lineGraph;
    @BindView(R.id.mokuhyo_line) ImageView mokuhyoLine;

    /**
     * Anchor date for the shown period, initialised to the current moment. Prev/next move it, and
     * the header and draw methods clone it, so the anchor itself is never moved back to Sunday. In
     * MONTH mode Calendar.add clamps the day: adding one month to Jan 31 gives the end of
     * February, and later moves keep that smaller day.
     */
    private Calendar targetCalendar = Calendar.getInstance();
    private final String TAG = GraphFragment.class.getSimpleName();

    public static GraphFragment newInstance() {
        GraphFragment fragment = new GraphFragment();
        return fragment;
    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them;
     * newInstance() uses it with no arguments.
     */
    public GraphFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationEx app = (ApplicationEx) getActivity().getApplication();
        app.sendScreenTracker("グラフ画面");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_graph, container, false);
        // Views must be bound before update(), because update() writes to the bound header,
        // buttons and graph.
        ButterKnife.bind(this, view);

        // Loads and draws only when the fragment is attached, since the draw methods cast and read
        // from getActivity().
        if (getActivity() != null) {
            setAd(view, Envs.AdvertiseIds.Graph);

            update();
        }

        return view;
    }

    /**
     * Leaves the screen by handing control to the activity's back handling.
     */
    @OnClick(R.id.header_gotoTop_btn)void onClickGotoTop() {
        getActivity().onBackPressed();
    }

    @OnClick(R.id.btn_graph_prev)void onClickBtnGraphPrev() {
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        if (graphTimeStatus == GRAPH_TIME_STATUS.MONTH) {
            targetCalendar.add(Calendar.MONTH, -1);
        } else if (graphTimeStatus == GRAPH_TIME_STATUS.WEEK) {
            // WEEK_OF_MONTH steps of one move the date by seven days and carry across month and
            // year boundaries, so the week shown moves by exactly one week.
            targetCalendar.add(Calendar.WEEK_OF_MONTH, -1);
        }

        update();
    }

    @OnClick(R.id.btn_graph_next)void onClickBtnGraphNext() {
        if (graphTimeStatus == GRAPH_TIME_STATUS.MONTH) {
            targetCalendar.add(Calendar.MONTH, 1);
        } else if (graphTimeStatus == GRAPH_TIME_STATUS.WEEK) {
            targetCalendar.add(Calendar.WEEK_OF_MONTH, 1);
        }

        update();
    }

    /**
     * Switching to week view keeps the anchor, so the week shown is the Sunday-to-Saturday week
     * that contains the current anchor date.
     */
    @OnClick(R.id.btn_graph_week)void onClickBtnGraphWeek(View v) {

        graphTimeStatus = GRAPH_TIME_STATUS.WEEK;
        btnGraphWeek.setImageResource(R.drawable.graph_week_on);
        btnGraphMonth.setImageResource(R.drawable.graph_month_off);

        ApplicationEx app = (ApplicationEx) getActivity().getApplication();
        app.sendEventTracker("タップ", "週表示（グラフ）");

        update();
    }

    @OnClick(R.id.btn_graph_month)void onClickBtnGraphMonth(View v) {

        graphTimeStatus = GRAPH_TIME_STATUS.MONTH;
        btnGraphMonth.setImageResource(R.drawable.graph_month_on);
        btnGraphWeek.setImageResource(R.drawable.graph_week_off);

        ApplicationEx app = (ApplicationEx) getActivity().getApplication();
        app.sendEventTracker("タップ", "月表示（グラフ）");

        update();
    }

    @OnClick(R.id.btn_graph_weight)void onClickBtnGraphWeight(View v) {

        // The goal-line image is visible only with the weight graph; the calorie handler hides it
        // again.
        mokuhyoLine.setVisibility(View.VISIBLE);
        graphDataStatus = GRAPH_TARGET_DATA.WEIGHT;
        headerTitle.setText("体重グラフ");
        btnGraphWeight.setImageResource(R.drawable.graph_weight_on);
        btnGraphCalory.setImageResource(R.drawable.graph_calory_off);

        ApplicationEx app = (ApplicationEx) getActivity().getApplication();
        app.sendEventTracker("タップ", "体重表示（グラフ）");

        update();
    }

    @OnClick(R.id.btn_graph_calory)void onClickBtnGraphCalory(View v) {

        mokuhyoLine.setVisibility(View.INVISIBLE);
        graphDataStatus = GRAPH_TARGET_DATA.CALORY;
        headerTitle.setText("カロリーグラフ");
        btnGraphCalory.setImageResource(R.drawable.graph_calory_on);
        btnGraphWeight.setImageResource(R.drawable.graph_weight_off);

        ApplicationEx app = (ApplicationEx) getActivity().getApplication();
        app.sendEventTracker("タップ", "カロリー表示（グラフ）");

        update();
    }


    /**
     * Refreshes the period label first, then the graph; both read the same anchor and state, so
     * they always describe the same period.
     */
    private void update() {

        Log.d(TAG, String.format("time:data=%s:%s", graphTimeStatus.name(), graphDataStatus.name()));
        // Logs the zero-based Calendar month, so January prints as 00 here.
        Log.d(TAG, String.format("targetCalendar : %04d-%02d-%02d",
                targetCalendar.get(Calendar.YEAR),
                targetCalendar.get(Calendar.MONTH),
                targetCalendar.get(Calendar.DAY_OF_MONTH)));

        updateGraphHeader();
        drawGraph();
    }

   private void updateGraphHeader() {

        Calendar cal = (Calendar) targetCalendar.clone();
        if (graphTimeStatus == GRAPH_TIME_STATUS.WEEK) {
            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting (value − 1) days
            // lands on Sunday: a Wednesday (4) moves back 3 days. Adding 6 then reaches Saturday,
            // whatever the locale's first day of week is.
            cal.add(Calendar.DATE, -(cal.get(Calendar.DAY_OF_WEEK) - 1));
            // Calendar.MONTH is zero-based, hence the +1 for display.
            String targetStartTime = String.format("%d月%d日", cal.get(Calendar.MONTH)+1, cal.get(Calendar.DAY_OF_MONTH));
            cal.add(Calendar.DATE, 6);
            String targetEndTime = String.format("%d月%d日", cal.get(Calendar.MONTH)+1, cal.get(Calendar.DAY_OF_MONTH));
            graphTargetTime.setText(targetStartTime+"-"+targetEndTime);

        } else if (graphTimeStatus == GRAPH_TIME_STATUS.MONTH) {
            // Month view reads the anchor directly, since no day shift is needed.
            String targetTime = String.format("%d年%d月", targetCalendar.get(Calendar.YEAR), targetCalendar.get(Calendar.MONTH) + 1);
            graphTargetTime.setText(targetTime);
        }
    }

    private void drawGraph() {
        if (graphDataStatus == GRAPH_TARGET_DATA.WEIGHT) {
            drawWeightGraph();
        } else if (graphDataStatus == GRAPH_TARGET_DATA.CALORY) {
            drawCaloryGraph();
        }
    }

    /**
     * 体重グラフ描画
     */
    private void drawWeightGraph() {

        // 取得範囲
        int startYear = 0;
        int startMonth = 0;
        int startDay = 0;

        int endYear = 0;
        int endMonth = 0;
        int endDay = 0;

        List<Date> targetDates = new ArrayList<>();

        Calendar cal = (Calendar) targetCalendar.clone();
        if (graphTimeStatus == GRAPH_TIME_STATUS.WEEK) {

            // 1週間のみ
            cal.add(Calendar.DATE, -(cal.get(Calendar.DAY_OF_WEEK) - 1));
            startYear = cal.get(Calendar.YEAR);
            startMonth = cal.get(Calendar.MONTH) + 1;
            startDay = cal.get(Calendar.DATE);

            cal.add(Calendar.DATE, 6);
            endYear = cal.get(Calendar.YEAR);
            endMonth = cal.get(Calendar.MONTH) + 1;
            endDay = cal.get(Calendar.DATE);

        } else if (graphTimeStatus == GRAPH_TIME_STATUS.MONTH) {

            // 1ヶ月まで
            startYear = cal.get(Calendar.YEAR);
            startMonth = cal.get(Calendar.MONTH) + 1;
            startDay = 1;

            endYear = startYear;
            endMonth = startMonth;
            // getActualMaximum gives that month's real length (28 to 31), which also becomes x_max
            // and the last x label.
            endDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        }

        List<DailyWeight> weights = DailyWeight.findByDateRange(startYear, startMonth, startDay, endYear, endMonth, endDay);

        // 目標体重の取得
        ApplicationEx app = (ApplicationEx) getActivity().getApplication();
        float purposeWeight = app.userData.getPurposeWeight();

        int x_min = 0;
        int x_max = 0;

        // Starting y_min far above any real weight lets the first positive weight replace it. With
        // no positive weights the goal weight alone sets both bounds: a goal of 55 gives 55 to 55,
        // then 54 to 57 after padding.
        double y_min = 1500.0;
        double y_max = 0.0;

        // The x range matches the x values given to points below: 0 to 6 for weekdays, or 1 to
        // endDay for days of the month.
        if (this.graphTimeStatus == GRAPH_TIME_STATUS.WEEK) {
            x_min = 0;
            x_max = 6;
        } else if (this.graphTimeStatus == GRAPH_TIME_STATUS.MONTH) {
            x_min = 1;
            x_max = endDay;
        }

        for (DailyWeight weight: weights) {
            // Weights of zero or less are left out of both the range and the plot.
            if (weight.weight > 0) {
                y_min = Math.min(weight.weight, y_min);
                y_max = Math.max(weight.weight, y_max);
            }
        }

        // 目標体重も表示範囲に含める
        if (purposeWeight < y_min) y_min = purposeWeight;
        if (purposeWeight > y_max) y_max = purposeWeight;

        // Pads 1 kg below and 2 kg above. For example, weights 58.2 to 60.0 with a goal of 55 give
        // a range of 54 to 62.
        y_min = y_min - 1;
        y_max = y_max + 2;

        Log.d(TAG, "x = "+x_min + "~"+x_max);
        Log.d(TAG, "y = "+ y_min + "~"+y_max);


        // グラフ描画
        lineGraph.removeAllLines();
        Line l = new Line();
        for (DailyWeight weight: weights) {

            if (weight.weight > 0) {
                LinePoint p = new LinePoint();

                Calendar inputDate = Utils.toCalendar(weight.inputDate);

                // x軸
                if (this.graphTimeStatus == GRAPH_TIME_STATUS.WEEK) {
                    // Sunday maps to 0 and Saturday to 6, matching the order of the weekday
                    // labels.
                    p.setX(inputDate.get(Calendar.DAY_OF_WEEK) - 1);
                } else if (this.graphTimeStatus == GRAPH_TIME_STATUS.MONTH) {
                    p.setX(inputDate.get(Calendar.DAY_OF_MONTH));
                } else {
                    p.setX(0);
                }

                // y軸
                p.setY(weight.weight);

                // Text shown for a selected point, as zero-padded month/day, such as 03/07.
                String dateStr = String.format("%02d/%02d", inputDate.get(Calendar.MONTH) + 1, inputDate.get(Calendar.DAY_OF_MONTH));
                p.setSelectedText(dateStr);
                p.setColor(ContextCompat.getColor(getActivity(), R.color.pink));
                p.setSelectedColor(ContextCompat.getColor(getActivity(), R.color.dark_brown));

                l.addPoint(p);
            }
        }

        l.setColor(ContextCompat.getColor(getActivity(), R.color.pink));
        l.setStrokeWidth(2);
        lineGraph.addLine(l);

        lineGraph.setRangeY((float)y_min, (float)y_max);
        lineGraph.setRangeX(x_min, x_max);

        lineGraph.setAxisColor(ContextCompat.getColor(getActivity(), R.color.pink));

        // 目標体重のラインを書く
        float yOffset = (float)((y_max-y_min) / 7.0)  / 30.0f;

        List<Line> lines = getTargetLines(x_min, x_max, purposeWeight, yOffset);
        for (Line line : lines) {
            lineGraph.addLine(line);
        }


        // x軸
        ArrayList<String> xaxis = new ArrayList<>();

        // Weekday labels Sunday through Saturday, one for each x value 0 to 6.
        if (this.graphTimeStatus == GRAPH_TIME_STATUS.WEEK) {
            xaxis.add("日");
            xaxis.add("月");
            xaxis.add("火");
            xaxis.add("水");
            xaxis.add("木");
            xaxis.add("金");
            xaxis.add("土");
        } else if (this.graphTimeStatus == GRAPH_TIME_STATUS.MONTH) {
            // Month view labels only the first, middle and last days; integer division makes the
            // middle 15 for 31 or 30 days and 14 for 28.
            xaxis.add("1");
            xaxis.add("" + endDay/2);
            xaxis.add("" + endDay);
        }
        lineGraph.setXAxisValues(xaxis);

        // y軸
        ArrayList<String> yaxis = new ArrayList<>();
        // Eight labels at seven equal steps from y_min to y_max. For 54 to 62 the step is about
        // 1.143, which gives 54.0, 55.1, 56.3, 57.4, 58.6, 59.7, 60.9, 62.0. No labels are made
        // when there are no records, or when y_min is not under 1000.
        if (weights.size() > 0) {
            if (y_min < 1000) {
                double diff = (y_max - y_min);
                float stepVal = (float) diff / 7;
                Log.d(TAG, "" + stepVal);
                for (int idx = 0; idx < 8; ++idx) {
                    yaxis.add(String.format("%.1f", y_min));
                    y_min += stepVal;
                }
                Log.d(TAG, yaxis.toString());
            }
        }

        lineGraph.setYAxisTitle("kg");
        lineGraph.setYAxisValues(yaxis);

        lineGraph.setOnPointClickedListener(new LineGraph.OnPointClickedListener() {
            @Override
            public void onClick(int lineIndex, int pointIndex) {
                // point touch
            }
        });
    }

    /**
     * 目標体重のラインを取得する
     *
     * @param x_min
     * @param x_max
     * @param weight
     * @param yOffset
     * @return
     */
    private List<Line> getTargetLines(int x_min, int x_max, float weight, float yOffset) {

        List<Line> lines = new ArrayList<>();

        Line targetLine1 = getTargetLine(x_min, x_max, weight - yOffset);
        lines.add(targetLine1);

        Line targetLine2 = getTargetLine(x_min, x_max, weight);
        lines.add(targetLine2);

        Line targetLine3 = getTargetLine(x_min, x_max, weight + yOffset);
        lines.add(targetLine3);

        return lines;
    }

    /**
     * Builds a two-point horizontal line at height y with its points hidden. It runs from x_min to
     * x_max plus 0.6 in week view or plus 3.0 in month view, so it reaches past the last day's x
     * value.
     */
    private Line getTargetLine(int x_min, int x_max, float y) {

        // 目標線
        float add = 0.0f;
        if (graphTimeStatus == GRAPH_TIME_STATUS.WEEK) {
            add = 0.6f;
        } else if (graphTimeStatus == GRAPH_TIME_STATUS.MONTH) {
            add = 3.0f;
        }

        Line targetLine = new Line();

        LinePoint targetPoint1 = new LinePoint();
        targetPoint1.setX(x_min);
        targetPoint1.setY(y);
        targetLine.addPoint(targetPoint1);

        LinePoint targetPoint2 = new LinePoint();
        targetPoint2.setX(x_max + add);
        targetPoint2.setY(y);
        targetLine.addPoint(targetPoint2);

        targetLine.setStrokeWidth(2);
        targetLine.setColor(Color.parseColor("#7AC5E7"));
        targetLine.setShowingPoints(false);

        return targetLine;
    }

    /**
     * カロリーグラフ表示
     */
    private void drawCaloryGraph() {

        // 取得範囲
        int startYear = 0;
        int startMonth = 0;
        int startDay = 0;

        int endYear = 0;
        int endMonth = 0;
        int endDay = 0;

        Calendar cal = (Calendar) targetCalendar.clone();
        if (graphTimeStatus == GRAPH_TIME_STATUS.WEEK) {

            // 1週間のみ
            cal.add(Calendar.DATE, -(cal.get(Calendar.DAY_OF_WEEK) - 1));
            startYear = cal.get(Calendar.YEAR);
            startMonth = cal.get(Calendar.MONTH) + 1;
            startDay = cal.get(Calendar.DATE);

            cal.add(Calendar.DATE, 6);
            endYear = cal.get(Calendar.YEAR);
            endMonth = cal.get(Calendar.MONTH) + 1;
            endDay = cal.get(Calendar.DATE);

        } else if (graphTimeStatus == GRAPH_TIME_STATUS.MONTH) {

            // 1ヶ月まで
            startYear = cal.get(Calendar.YEAR);
            startMonth = cal.get(Calendar.MONTH) + 1;
            startDay = 1;

            endYear = startYear;
            endMonth = startMonth;
            endDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        }

        ArrayList<Float> values = new ArrayList<>();

        List<DailyFood> foods = DailyFood.findByDateRange(startYear, startMonth, startDay, endYear, endMonth, endDay);

        int x_min = 0;
        int x_max = 0;

        // With no records the loop never runs, so the range stays 100 to 1000 (y_max 0 plus the
        // 1000 padding), and no y labels are made.
        double y_min = 100.0;
        double y_max = 0.0;

        if (this.graphTimeStatus == GRAPH_TIME_STATUS.WEEK) {
            x_min = 0;
            x_max = 6;
        } else if (this.graphTimeStatus == GRAPH_TIME_STATUS.MONTH) {
            x_min = 1;
            x_max = endDay;
        }

        // 最大値の取得 (データがあれば下限は0)
        for (DailyFood food: foods) {
            // The maximum includes records of any calorie value, but only positive totals are
            // plotted below.
            y_max = Math.max(food.getCalory(), y_max);
            y_min = 0.0;
        }

        // Leaves 1000 kcal of space above the highest total; for a maximum of 2300 the range is 0
        // to 3300.
        y_max = y_max + 1000;

        Log.d(TAG, "x = "+x_min + "~"+x_max);
        Log.d(TAG, "y = "+ y_min + "~"+y_max);

        // グラフ描画
        lineGraph.removeAllLines();
        Line l = new Line();

        for (DailyFood food: foods) {
            if (food.getCalory() > 0) {

                LinePoint p = new LinePoint();

                Calendar inputDate = Utils.toCalendar(food.inputDate);

                // x軸
                if (this.graphTimeStatus == GRAPH_TIME_STATUS.WEEK) {
                    p.setX(inputDate.get(Calendar.DAY_OF_WEEK) - 1);
                } else if (this.graphTimeStatus == GRAPH_TIME_STATUS.MONTH) {
                    p.setX(inputDate.get(Calendar.DAY_OF_MONTH));
                } else {
                    p.setX(0);
                }

                // y軸
                p.setY(food.getCalory());

                String dateStr = String.format("%02d/%02d", inputDate.get(Calendar.MONTH) + 1, inputDate.get(Calendar.DAY_OF_MONTH));
                p.setSelectedText(dateStr);
                p.setColor(ContextCompat.getColor(getActivity(), R.color.pink));
                p.setSelectedColor(ContextCompat.getColor(getActivity(), R.color.dark_brown));

                l.addPoint(p);
            }
        }

        l.setColor(ContextCompat.getColor(getActivity(), R.color.pink));
        l.setStrokeWidth(2);
        lineGraph.addLine(l);

        lineGraph.setRangeY((float)y_min, (float)y_max);
        lineGraph.setRangeX(x_min, x_max);
        lineGraph.setAxisColor(ContextCompat.getColor(getActivity(), R.color.pink));
        // Label colours are set only on this path; the weight drawer never sets them.
        lineGraph.setXLabelsColor(ContextCompat.getColor(getActivity(), R.color.dark_brown));
        lineGraph.setYLabelsColor(ContextCompat.getColor(getActivity(), R.color.dark_brown));

        // x軸
        ArrayList<String> xaxis = new ArrayList<>();

        if (this.graphTimeStatus == GRAPH_TIME_STATUS.WEEK) {
            xaxis.add("日");
            xaxis.add("月");
            xaxis.add("火");
            xaxis.add("水");
            xaxis.add("木");
            xaxis.add("金");
            xaxis.add("土");
        } else if (this.graphTimeStatus == GRAPH_TIME_STATUS.MONTH) {
            xaxis.add("1");
            xaxis.add("" + endDay/2);
            xaxis.add("" + endDay);
        }
        lineGraph.setXAxisValues(xaxis);

        // y軸
        ArrayList<String> yaxis = new ArrayList<>();
        // Unlike the weight graph, labels are made whenever records exist. For 0 to 3300 the step
        // is about 471.4, giving truncated values 0, 471, 942, 1414, 1885, 2357, 2828 and one near
        // 3300.
        if (foods.size() > 0) {
            double diff = (y_max - y_min);
            float stepVal = (float) diff / 7;
            Log.d(TAG, "" + stepVal);
            for (int idx = 0; idx < 8; ++idx) {
                yaxis.add(String.format("%d", (int)y_min));
                y_min += stepVal;
            }
            Log.d(TAG, yaxis.toString());
        }

        lineGraph.setYAxisTitle("kcal");
        lineGraph.setYAxisValues(yaxis);

        lineGraph.setOnPointClickedListener(new LineGraph.OnPointClickedListener() {
            @Override
            public void onClick(int lineIndex, int pointIndex) {
                // point touch
            }
        });
    }


    /**
     * リソースの破棄 (画像やviewのキャッシュの破棄)
     */
    @Override
    public void onDestroyView() {

        super.onDestroyView();

        Log.d(TAG, "onDestroyView");

        Utils.unbindDrawables(getView());

        System.gc();
    }

}
