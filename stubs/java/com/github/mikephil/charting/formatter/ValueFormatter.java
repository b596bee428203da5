// Stand-in for MPAndroidChart ValueFormatter: own minimal code, written from this app's calls.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {

    public abstract String getFormattedValue(float value);
}
