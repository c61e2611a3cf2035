// Stand-in for HoloGraphLibrary's LinePoint (not served): one point of a Line, with its label and colours.
package com.echo.holographlibrary;

public class LinePoint {
    private float x;
    private float y;
    private String selectedText;
    private int color;
    private int selectedColor;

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
        this.selectedText = selectedText;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }
}
