/*
 * Replacement for the progress HUD library, which no registry serves: a dialog with a spinner, a
 * label and a details text on a rounded block of the window colour. See README.md.
 */
package unnamed;

import android.content.Context;
import android.widget.ProgressBar;

import com.kaopiz.kprogresshud.ProgressDialog;

/** Holds the HUD's settings, which its dialog reads when it is shown. */
public final class HudBuilder {
    public Context context;
    public ProgressDialog dialog;
    public float dimAmount;
    public int windowColor;
    public int animateSpeed;
    public float cornerRadius;

    /** Gives the dialog its spinning indicator. */
    public void applyStyle() {
        dialog.spinner = new ProgressBar(context);
    }
}
