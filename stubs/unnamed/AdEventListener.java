/*
 * Stand-in for the ad SDK, which is not rebuilt here: under the names MainActivity imports, it
 * answers every load on the main looper (failing when there is no network) and shows each ad as a
 * plain block. See README.md.
 */
package unnamed;

import android.util.Log;

public class AdEventListener {
    public final int kind;

    public AdEventListener(int kind) {
        this.kind = kind;
    }

    public void onAdLoaded() {
        Log.d("ads", "banner loaded");
    }

    public void onAdFailedToLoad(String error) {
        Log.d("ads", "banner failed: " + error);
    }
}
