// Stand-in for MPAndroidChart's PieDataSet (com.github.mikephil.charting), which no registry here serves:
// the entries of a pie and the colours of its slices, used in turn.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class PieDataSet {

    private final List<Entry> entries;
    private int[] colors = { Color.LTGRAY };

    public PieDataSet(List<Entry> entries, String label) {
        this.entries = entries;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public int getColor(int index) {
        return colors[index % colors.length];
    }
}
