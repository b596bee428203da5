// Stand-in for MPAndroidChart ComponentBase: own minimal code, written from this app's calls.
package com.github.mikephil.charting.components;

/** The look settings the app passes; this stand-in draws none of them. */
public abstract class ComponentBase {

    public void setEnabled(boolean enabled) {
    }

    public void setTextSize(float size) {
    }

    public void setTextColor(int color) {
    }
}
