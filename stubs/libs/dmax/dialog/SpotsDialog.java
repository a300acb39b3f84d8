// Stand-in for the spots progress dialog (dmax.dialog.SpotsDialog), which no registry here serves:
// an AlertDialog in the given theme that shows a spinning progress bar and "Loading..." while a request runs.
package dmax.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ProgressBar;

public class SpotsDialog extends AlertDialog {

    public SpotsDialog(Context context, int theme) {
        super(context, theme);
        setMessage("Loading...");
        setView(new ProgressBar(context));
    }
}
