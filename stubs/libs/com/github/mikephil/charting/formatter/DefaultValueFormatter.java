// Stand-in for MPAndroidChart's DefaultValueFormatter (com.github.mikephil.charting), which no registry here serves:
// writes a value with thousands grouping and the given number of decimal digits.
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public class DefaultValueFormatter {

    private final DecimalFormat format;

    public DefaultValueFormatter(int digits) {
        StringBuilder pattern = new StringBuilder("#,##0");
        if (digits > 0) {
            pattern.append('.');
            for (int i = 0; i < digits; i++) {
                pattern.append('0');
            }
        }
        format = new DecimalFormat(pattern.toString());
    }

    public String format(float value) {
        return format.format(value);
    }
}
