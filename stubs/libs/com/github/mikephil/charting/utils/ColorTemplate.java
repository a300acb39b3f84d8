// Stand-in for MPAndroidChart's ColorTemplate (com.github.mikephil.charting), which no registry here serves:
// a set of bright slice colours.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {

    public static final int[] COLORFUL_COLORS = {
            Color.rgb(229, 57, 53), Color.rgb(251, 140, 0), Color.rgb(67, 160, 71),
            Color.rgb(30, 136, 229), Color.rgb(142, 36, 170)
    };
}
