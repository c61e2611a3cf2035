// Stand-in for HoloGraphLibrary's LineGraph (not served): a View that keeps its lines, ranges, axis labels,
// title and colours, and draws the axes, labels and each line as a polyline.
package com.echo.holographlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class LineGraph extends View {

    public interface OnPointClickedListener {
        void onClick(int lineIndex, int pointIndex);
    }

    private final ArrayList<Line> lines = new ArrayList<>();
    private float minX, maxX = 1, minY, maxY = 1;
    private ArrayList<String> xAxisValues = new ArrayList<>();
    private ArrayList<String> yAxisValues = new ArrayList<>();
    private String yAxisTitle;
    private int axisColor = Color.GRAY;
    private int xLabelsColor = Color.GRAY;
    private int yLabelsColor = Color.GRAY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineGraph(Context context) {
        super(context);
    }

    public LineGraph(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void removeAllLines() {
        lines.clear();
        invalidate();
    }

    public void addLine(Line line) {
        lines.add(line);
        invalidate();
    }

    public ArrayList<Line> getLines() {
        return lines;
    }

    public Line getLine(int index) {
        return lines.get(index);
    }

    public void setRangeX(float min, float max) {
        minX = min;
        maxX = max;
        invalidate();
    }

    public void setRangeY(float min, float max) {
        minY = min;
        maxY = max;
        invalidate();
    }

    public void setAxisColor(int color) {
        axisColor = color;
        invalidate();
    }

    public void setXLabelsColor(int color) {
        xLabelsColor = color;
        invalidate();
    }

    public void setYLabelsColor(int color) {
        yLabelsColor = color;
        invalidate();
    }

    public void setXAxisValues(ArrayList<String> values) {
        xAxisValues = values;
        invalidate();
    }

    public void setYAxisValues(ArrayList<String> values) {
        yAxisValues = values;
        invalidate();
    }

    public void setYAxisTitle(String title) {
        yAxisTitle = title;
        invalidate();
    }

    /**
     * The listener is ignored, so tapping a point never calls onClick in this stub, unlike
     * HoloGraphLibrary's LineGraph, which keeps the listener and reports the line and point index
     * of a tapped point.
     */
    public void setOnPointClickedListener(OnPointClickedListener listener) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float pad = 40f;
        float left = pad, top = pad / 2, right = getWidth() - pad / 2, bottom = getHeight() - pad;
        if (right <= left || bottom <= top) {
            return;
        }
        float spanX = maxX - minX == 0 ? 1 : maxX - minX;
        float spanY = maxY - minY == 0 ? 1 : maxY - minY;

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2f);
        paint.setColor(axisColor);
        canvas.drawLine(left, bottom, right, bottom, paint);
        canvas.drawLine(left, top, left, bottom, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(20f);
        paint.setColor(xLabelsColor);
        for (int i = 0; i < xAxisValues.size(); i++) {
            float x = left + (right - left) * (xAxisValues.size() == 1 ? 0 : i / (float) (xAxisValues.size() - 1));
            canvas.drawText(xAxisValues.get(i), x, bottom + pad / 2, paint);
        }
        paint.setColor(yLabelsColor);
        for (int i = 0; i < yAxisValues.size(); i++) {
            float y = bottom - (bottom - top) * (yAxisValues.size() == 1 ? 0 : i / (float) (yAxisValues.size() - 1));
            canvas.drawText(yAxisValues.get(i), 0, y, paint);
        }
        if (yAxisTitle != null) {
            canvas.drawText(yAxisTitle, 0, top, paint);
        }

        for (Line line : lines) {
            paint.setStrokeWidth(line.getStrokeWidth());
            float prevX = 0, prevY = 0;
            for (int i = 0; i < line.getPoints().size(); i++) {
                LinePoint p = line.getPoints().get(i);
                float x = left + (p.getX() - minX) / spanX * (right - left);
                float y = bottom - (p.getY() - minY) / spanY * (bottom - top);
                if (i > 0) {
                    paint.setColor(line.getColor());
                    canvas.drawLine(prevX, prevY, x, y, paint);
                }
                if (line.isShowingPoints()) {
                    paint.setColor(p.getColor());
                    canvas.drawCircle(x, y, line.getStrokeWidth() + 3f, paint);
                }
                prevX = x;
                prevY = y;
            }
        }
    }
}
