// Stand-in for the chart library (no registry serves it): the chart legend's switch. The app turns every
// legend off, so the stand-in's charts draw none.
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
