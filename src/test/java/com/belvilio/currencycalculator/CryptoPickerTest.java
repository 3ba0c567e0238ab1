/*
 * Opens the crypto dialog from both of its entry points, taps rows and confirms. It checks the
 * ticks, the stored index, the header's code, name and icon, the page address of the reload, and
 * that the dialog closes. Offline, the list button only shows a toast.
 */
package com.belvilio.currencycalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Picking the crypto currency. */
public class CryptoPickerTest extends AppTest {
    private View dialogView(int id) {
        return activity.currencyDialog.findViewById(id);
    }

    @Test
    public void rowAndAddSetTheCrypto() throws Exception {
        start();
        tap(activity.cryptoList);
        assertTrue(activity.currencyDialog.isShowing());
        // Before any pick, Bitcoin's tick shows, matching the default BTC header.
        assertEquals(View.VISIBLE, dialogView(R.id.bitcoin_tick_image).getVisibility());

        tap(dialogView(R.id.etherium_layout_currecny_dialog));
        assertEquals(View.VISIBLE, dialogView(R.id.eth_tick_image).getVisibility());
        assertEquals(View.INVISIBLE, dialogView(R.id.bitcoin_tick_image).getVisibility());
        assertEquals(View.INVISIBLE, dialogView(R.id.uni_tick_image).getVisibility());
        // Ethereum is row index 1, and CurrencyTickListener stores index + 1, so 2.
        assertEquals(2, activity.selectedCrypto);

        tap(dialogView(R.id.add_currency_button_currecncy_dialog));
        assertEquals("ETH", activity.cryptoCodeText.getText().toString());
        assertEquals("Ethereum", activity.cryptoNameText.getText().toString());
        assertEquals(R.drawable.ic_eth_, shadowOf(activity.cryptoImage.getDrawable()).getCreatedFromResId());
        // Confirming reloads the rate for the new pair, ETH against the fiat that is still USD.
        assertEquals(SITE.url() + "ETH-USD", activity.document.location());
        assertFalse(activity.currencyDialog.isShowing());

        // The header's currency button opens the same dialog as the list button.
        tap(activity.buttonCurrency);
        tap(dialogView(R.id.uni_layout_currecny_dialog));
        // Uniswap is the tenth row, index 9, so 9 + 1 = 10.
        assertEquals(10, activity.selectedCrypto);
        tap(dialogView(R.id.add_currency_button_currecncy_dialog));
        assertEquals("UNI", activity.cryptoCodeText.getText().toString());
        assertEquals("Uniswap", activity.cryptoNameText.getText().toString());
        assertEquals(SITE.url() + "UNI-USD", activity.document.location());
    }

    @Test
    public void offlineTapShowsToastAndNoDialog() throws Exception {
        start();
        offline();
        tap(activity.cryptoList);
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.currencyDialog.isShowing());
    }
}
