// Stand-in for HoloGraphLibrary's Line (not served): the points of one polyline, its colour and stroke.
package com.echo.holographlibrary;

import java.util.ArrayList;

public class Line {
    private final ArrayList<LinePoint> points = new ArrayList<>();
    private int color;
    private int strokeWidth = 1;
    private boolean showingPoints = true;

    public Line() {
    }

    public void addPoint(LinePoint point) {
        points.add(point);
    }

    public ArrayList<LinePoint> getPoints() {
        return points;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public boolean isShowingPoints() {
        return showingPoints;
    }

    public void setShowingPoints(boolean showingPoints) {
        this.showingPoints = showingPoints;
    }
}
