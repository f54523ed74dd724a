// Stand-in for the MPAndroidChart library (not served by any registry): only the members the app
// calls; whether the legend (colour and label of each data set) is drawn.
package com.github.mikephil.charting.components;

public class Legend {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
