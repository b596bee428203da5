// Stand-in for MPAndroidChart Legend: own minimal code, written from this app's calls.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    public enum LegendForm { LINE }

    public enum LegendVerticalAlignment { TOP }

    public enum LegendHorizontalAlignment { CENTER }

    public enum LegendOrientation { HORIZONTAL }

    /**
     * Empty here, like the setters below; MPAndroidChart applies them.
     */
    public void setForm(LegendForm form) {
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
    }

    public void setOrientation(LegendOrientation orientation) {
    }

    public void setDrawInside(boolean drawInside) {
    }
}
