/*
 * Stand-in for the ad SDK, which is not rebuilt here: under the names MainActivity imports, it
 * answers every load on the main looper (failing when there is no network) and shows each ad as a
 * plain block. See README.md.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public final class InterstitialAd {
    public final String adUnitId;

    private InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest request, AdLoadListener listener) {
        AdRequest.send(context, () -> listener.onAdLoaded(new InterstitialAd(adUnitId)), listener::onAdFailedToLoad);
    }

    /** Shows the ad as a plain block in a dialog over the activity. */
    public void show(Activity activity) {
        TextView block = new TextView(activity);
        block.setText("Test Interstitial Ad");
        block.setGravity(Gravity.CENTER);
        block.setTextColor(Color.WHITE);
        block.setBackgroundColor(Color.rgb(69, 90, 100));
        block.setMinHeight(600);
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(block);
        dialog.show();
    }
}
