/*
 * Stand-in for MPAndroidChart (served only by JitPack, which the build cannot reach).
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The data sets of a bar chart. The value formatter and text size set here go to every data set.
 */
public class BarData {
    private final List<BarDataSet> dataSets;

    public BarData(BarDataSet... dataSets) {
        this.dataSets = new ArrayList<>(Arrays.asList(dataSets));
    }

    public List<BarDataSet> getDataSets() {
        return dataSets;
    }

    public BarDataSet getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public void setValueFormatter(ValueFormatter formatter) {
        for (BarDataSet set : dataSets)
            set.setValueFormatter(formatter);
    }

    public void setValueTextSize(float size) {
        for (BarDataSet set : dataSets)
            set.setValueTextSize(size);
    }
}
