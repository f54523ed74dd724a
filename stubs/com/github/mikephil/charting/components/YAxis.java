// Stand-in for the MPAndroidChart library (not served by any registry): only the members the app
// calls; a value axis (labels at its lowest and highest value).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
