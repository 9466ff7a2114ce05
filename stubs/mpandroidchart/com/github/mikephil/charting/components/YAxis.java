/*
 * Stand-in for MPAndroidChart (served only by JitPack, which the build cannot reach).
 */
package com.github.mikephil.charting.components;

/**
 * A value axis, which can be switched off.
 */
public class YAxis {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
