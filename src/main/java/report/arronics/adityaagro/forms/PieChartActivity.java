/*
 * Shows seven totals passed in the launching intent as a pie chart with one labelled slice per
 * total. onCreate reads the floats from the intent extras and gives each one an x-index from 0 to
 * 6. Each index matches, by position, a label in a separate list. onCreate then builds the data
 * set, styles the chart and registers the activity as its selection listener. Selection callbacks
 * only log, and both the up arrow and back close the screen.
 */
package report.arronics.adityaagro.forms;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;

import report.arronics.adityaagro.R;

public class PieChartActivity extends AppCompatActivity implements OnChartValueSelectedListener  {

    /**
     * Totals are read once in onCreate; a key missing from the extras leaves its field at 0.
     */
    float tsale,tpurchase,tecash,tebank,tprawmat,tpfingood,tploss;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pie_chart);
        PieChart chart = findViewById(R.id.piechart);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        android.os.Bundle extras = getIntent().getExtras();
        // Bundle.getFloat returns 0f for an absent key, so a caller that leaves out a total gets
        // an empty slice rather than an error.
        tsale=extras.getFloat("tsale");
        tpurchase=extras.getFloat("tpurchase");
        tecash=extras.getFloat("tecash");
        tebank=extras.getFloat("tebank");
        tprawmat=extras.getFloat("tprawmat");
        tpfingood=extras.getFloat("tpfingood");
        tploss=extras.getFloat("tploss");
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();

            // The second argument is the x-index that ties a value to the label at the same
            // position in xVals; for example, tsale at 0 pairs with "Sale" and tploss at 6 with
            // "Loss". Reordering one list without the other mislabels the slices.
            yVals1.add(new Entry(tsale,0));
            yVals1.add(new Entry(tpurchase,1));
            yVals1.add(new Entry(tecash,2));
            yVals1.add(new Entry(tebank,3));
            yVals1.add(new Entry(tprawmat,4));
            yVals1.add(new Entry(tpfingood,5));
            yVals1.add(new Entry(tploss,6));
            PieDataSet set = new PieDataSet(yVals1,"");
ArrayList<String> xVals = new ArrayList<>();
            xVals.add("Sale");
            xVals.add("Purchase");
            xVals.add("Cash");
            xVals.add("Bank");
            xVals.add("Raw");
            xVals.add("Finish");
            xVals.add("Loss");

      // Labels and the single data set are joined here, so both lists must stay at seven items.
      PieData data = new PieData(xVals,set);
      // Zero decimal digits, so a total of 1234.56 is drawn as a whole number.
      data.setValueFormatter(new DefaultValueFormatter(0));
        chart.setData(data);
        chart.setDrawHoleEnabled(true);
        chart.setTransparentCircleRadius(10);
        chart.setHoleRadius(10);
// Colours are applied after setData; the chart reads them at draw time and picks one per slice
// index from the template.
set.setColors(ColorTemplate.COLORFUL_COLORS);
        data.setValueTextSize(12f);
        data.setValueTextColor(Color.WHITE);

        chart.setOnChartValueSelectedListener(this);
        // Both axes animate for 2500 ms, and this also starts the first draw.
        chart.animateXY(2500, 2500);

    }
    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
        // Returns early when the callback has no entry, so the log line never reads from null.
        if (e == null)
            return;
        Log.i("VAL SELECTED",
                "Value: " + e.getVal() + ", xIndex: " + e.getXIndex()
                        + ", DataSet index: " + dataSetIndex);
    }

    @Override
    public void onNothingSelected() {
        Log.i("PieChart", "nothing selected");
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home arrow acts like back: it pops and then finishes. Any other item goes to the
        // default handler.
        if(item.getItemId() == android.R.id.home) {

            super.onBackPressed();
            this.finish();

            return true;
        }else {

            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }
}
