// Stand-in for MPAndroidChart's OnChartValueSelectedListener (com.github.mikephil.charting), which no registry here serves:
// told which entry a tap on a chart picked, or that the tap picked none.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {

    void onValueSelected(Entry e, int dataSetIndex, Highlight h);

    void onNothingSelected();
}
