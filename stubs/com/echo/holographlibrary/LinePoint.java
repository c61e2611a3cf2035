// Stand-in for HoloGraphLibrary's LinePoint (not served): one point of a Line, with its colour.
package com.echo.holographlibrary;

public class LinePoint {
    private float x;
    private float y;
    private int color;

    public LinePoint() {
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setSelectedText(String selectedText) {
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setSelectedColor(int selectedColor) {
    }
}
