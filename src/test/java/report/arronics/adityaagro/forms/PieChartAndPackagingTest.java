/*
 * Tests that the pie chart screen draws its seven totals and that the packaging journal screen
 * opens. The totals reach `PieChartActivity` as float extras. The chart is then drawn onto a
 * bitmap canvas, whose shadow records each arc and text drawn.
 */
package report.arronics.adityaagro.forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.PieChart;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCanvas;

import report.arronics.adityaagro.AppTestCase;
import report.arronics.adityaagro.R;

/**
 * Legacy graphics mode is needed for `ShadowCanvas` to keep the arc and text history read below.
 */
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class PieChartAndPackagingTest extends AppTestCase {

    @Test
    public void pieDrawsTheSevenTotalsAsLabelledSlices() throws Exception {
        login("admin", "admin123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PieChartActivity.class)
                .putExtra("tsale", 400f).putExtra("tpurchase", 200f).putExtra("tecash", 100f)
                .putExtra("tebank", 100f).putExtra("tprawmat", 50f).putExtra("tpfingood", 1000f).putExtra("tploss", 150f);
        PieChart chart = open(intent, PieChartActivity.class).findViewById(R.id.piechart);
        // Runs main-thread work delayed by up to three seconds before the chart is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        Canvas canvas = new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888));
        chart.draw(canvas);
        ShadowCanvas drawn = shadowOf(canvas);
        assertEquals(7, drawn.getArcPaintHistoryCount());
        // The values sum to 2000, so each sweep is value / 2000 × 360. For example, 400 gives 72
        // and 1000 gives 180, and the seven sweeps add up to 360.
        float[] sweeps = {72, 36, 18, 18, 9, 180, 27};
        for (int i = 0; i < 7; i++) {
            assertEquals(sweeps[i], drawn.getDrawnArc(i).sweepAngle, 0.01f);
        }
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < drawn.getTextHistoryCount(); i++) {
            texts.add(drawn.getDrawnTextEvent(i).text);
        }
        // Labels alternate name and value, and values print with grouping, so 1000 shows as
        // `1,000`.
        assertEquals("[Sale, 400, Purchase, 200, Cash, 100, Bank, 100, Raw, 50, Finish, 1,000, Loss, 150]", texts.toString());
    }

    @Test
    public void packagingJournalOpensItsScreen() throws Exception {
        login("admin", "admin123");
        PackagingJournalSiddhant screen = open(PackagingJournalSiddhant.class);
        assertFalse(screen.isFinishing());
        // The screen has set a single content view.
        assertEquals(1, ((ViewGroup) screen.findViewById(android.R.id.content)).getChildCount());
    }
}
