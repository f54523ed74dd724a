// Stand-in for the MPAndroidChart library (not served by any registry): only the members the app
// calls; the chart description settings (this stand-in draws no description text).
package com.github.mikephil.charting.components;

public class Description {

    private boolean enabled = true;
    private int textColor = 0xFF000000;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }
}
