// Stand-in for MPAndroidChart YAxis: own minimal code, written from this app's calls.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency { LEFT }
}
