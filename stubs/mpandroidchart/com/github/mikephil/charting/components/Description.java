/*
 * Stand-in for MPAndroidChart (served only by JitPack, which the build cannot reach).
 */
package com.github.mikephil.charting.components;

/**
 * The text shown in a corner of the chart.
 */
public class Description {
    private String text = "";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
