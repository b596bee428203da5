// Stand-in for MPAndroidChart Description: own minimal code, written from this app's calls.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
