/*
 * Checks the ad start-up through MainActivity: the banner's size on a 392dp-wide screen, the HUD's
 * two texts, the HUD closing, and the interstitial being kept and shown. Offline, the load fails,
 * the HUD still closes and no ad is kept.
 */
package com.belvilio.currencycalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Banner, interstitial and the loading HUD. */
public class AdsTest extends AppTest {
    @Test
    @Config(qualifiers = "w392dp-h800dp")
    public void bannerAndInterstitialLoadAndHudCloses() throws Exception {
        start();
        assertSame(activity.adView, activity.adsmultyViews.getChildAt(0));
        assertEquals(392, activity.adView.adSize.width);
        assertEquals(61, activity.adView.adSize.height);
        assertEquals(61, activity.adView.getHeight());
        assertEquals("Ads Loading...", activity.hud.dialog.labelText.getText().toString());
        assertEquals("Please wait", activity.hud.dialog.detailsText.getText().toString());
        assertFalse(activity.hud.dialog.isShowing());
        assertNotNull(activity.interstitialAd);
        // The HUD is dismissed before the ad shows, so the latest dialog must be a different one
        // that is still open.
        Dialog shown = ShadowDialog.getLatestDialog();
        assertNotSame(activity.hud.dialog, shown);
        assertTrue(shown.isShowing());
    }

    @Test
    public void failedLoadClosesHudAndKeepsNoAd() throws Exception {
        // Set before start, so the ad load made during start already finds no network.
        offline();
        start();
        assertFalse(activity.hud.dialog.isShowing());
        assertNull(activity.interstitialAd);
    }
}
