// Stand-in for MPAndroidChart's Highlight (com.github.mikephil.charting), which no registry here serves:
// the mark a tap on a chart leaves; the app reads nothing from it.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
