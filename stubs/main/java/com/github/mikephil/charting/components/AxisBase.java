// Stand-in for MPAndroidChart's AxisBase: the axis type handed to a value formatter.
package com.github.mikephil.charting.components;

public class AxisBase extends ComponentBase {
}
