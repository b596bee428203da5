// Stand-in for MPAndroidChart LineDataSet: own minimal code, written from this app's calls.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;

import java.util.List;

/** Holds the points of one line and the colour, width and circle size LineChart draws it with. */
public class LineDataSet {

    private final List<Entry> entries;
    private int color = Color.BLACK;
    private int circleColor = Color.BLACK;
    private float lineWidth = 1f;
    private float circleRadius = 4f;

    public LineDataSet(List<Entry> entries, String label) {
        // The label is dropped here; MPAndroidChart keeps it for the legend.
        this.entries = entries;
    }

    public int getEntryCount() {
        return entries.size();
    }

    public Entry getEntryForIndex(int index) {
        return entries.get(index);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * Ignores index; MPAndroidChart picks from a colour list by index.
     */
    public int getCircleColor(int index) {
        return circleColor;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    public void setCircleRadius(float radius) {
        circleRadius = radius;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
    }

    /**
     * Empty here, like the setters after it.
     */
    public void setFillColor(int color) {
    }

    public void setHighLightColor(int color) {
    }

    public void setFillAlpha(int alpha) {
    }

    public void setDrawCircleHole(boolean enabled) {
    }
}
