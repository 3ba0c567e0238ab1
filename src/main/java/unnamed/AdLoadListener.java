package unnamed;

import android.util.Log;

import com.belvilio.currencycalculator.MainActivity;

/**
 * The interstitial's load callback: keeps the ad, closes the loading HUD and shows the ad; on a
 * failed load it only closes the HUD.
 */
public final class AdLoadListener {
    public final MainActivity activity;

    public AdLoadListener(MainActivity activity) {
        this.activity = activity;
    }

    public final void onAdLoaded(InterstitialAd ad) {
        // Kept on the activity before show, so it holds the ad on screen.
        activity.interstitialAd = ad;
        activity.hud.dialog.dismiss();
        ad.show(activity);
    }

    public final void onAdFailedToLoad(String error) {
        Log.d("ads", error);
        // Closed on failure too, so a failed load leaves no HUD up.
        activity.hud.dialog.dismiss();
    }
}
