/*
 * Covers the fiat dialog: its 39 entries with US Dollar first, search by name or code in any case,
 * and the tick and preference that a tap sets. It also checks confirming into the header and the
 * rate address, cancel leaving the header alone, a stored choice applied at start, and the offline
 * toast. One test confirms Danish Krone after a search and checks that entry 38, the last of the
 * 39, ends up unselected.
 */
package com.belvilio.currencycalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import unnamed.CountryItem;

/** Picking the fiat currency, with search. */
public class FiatPickerTest extends AppTest {
    @Test
    public void pickedCurrencyShowsInHeader() throws Exception {
        start();
        tap(activity.countriesList);
        assertTrue(activity.countryDialog.isShowing());
        assertEquals(39, list().getAdapter().getItemCount());
        // An empty search restores the full list, whose first drawn row is US Dollar.
        assertEquals("US Dollar", search("").get(0));

        assertEquals(List.of("Euro"), search("Euro"));
        tap(list().getChildAt(0));
        // The tap redraws the list, and row 0 of the filtered list, Euro, now shows its tick.
        assertEquals(android.view.View.VISIBLE, list().getChildAt(0).findViewById(R.id.country_tick).getVisibility());
        assertEquals("Euro", activity.preferences.getString("value", null));

        tap(activity.countryDialog.findViewById(R.id.add_country_button));
        assertEquals("EUR", activity.countryCodeText.getText().toString());
        assertEquals("Euro", activity.countryCurrencyText.getText().toString());
        // Euro's flag is the Germany drawable.
        assertEquals(R.drawable.ic_germany, shadowOf(activity.flagImage.getDrawable()).getCreatedFromResId());
        // The crypto is still BTC, so the reload asks for BTC-EUR.
        assertEquals(SITE.url() + "BTC-EUR", activity.document.location());
        assertFalse(activity.countryDialog.isShowing());

        tap(activity.buttonCountry);
        // Cancel closes without applying anything, so the header keeps EUR from the earlier
        // confirm.
        tap(activity.countryDialog.findViewById(R.id.dialog_cancel_btn));
        assertFalse(activity.countryDialog.isShowing());
        assertEquals("EUR", activity.countryCodeText.getText().toString());
    }

    @Test
    public void addClearsTheLastItemsMarkToo() throws Exception {
        start();
        tap(activity.countriesList);
        assertEquals(List.of("Danish Krone"), search("DKK"));
        tap(list().getChildAt(0));
        tap(activity.countryDialog.findViewById(R.id.add_country_button));
        assertEquals("DKK", activity.countryCodeText.getText().toString());
        // Index 38 is the last of the 39 entries; after the DKK confirm, its flag must be false
        // even though the search had hidden it.
        assertFalse(((CountryItem) activity.countries.get(38)).selected);
    }

    @Test
    public void storedCurrencyShowsAfterRestart() throws Exception {
        // commit() writes synchronously, so the value is stored before start reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("value", "Euro").commit();
        start();
        assertEquals("EUR", activity.countryCodeText.getText().toString());
        assertEquals("Euro", activity.countryCurrencyText.getText().toString());
        assertEquals(R.drawable.ic_germany, shadowOf(activity.flagImage.getDrawable()).getCreatedFromResId());
        // The convert load uses the restored EUR, so the address ends in BTC-EUR.
        tap(activity.converterButton);
        assertEquals(SITE.url() + "BTC-EUR", activity.document.location());
    }

    @Test
    public void searchMatchesNameOrCodeInAnyCase() throws Exception {
        start();
        tap(activity.countriesList);
        assertEquals(List.of("Euro"), search("eur"));
        // Both names contain "rupee" once lower-cased, and they appear in the full list's order.
        assertEquals(List.of("Pakistani Rupee", "Indian Rupee"), search("RUPEE"));
        assertEquals(List.of("Japanese Yen"), search("jpy"));
        // A query that matches nothing leaves the list with no rows.
        assertEquals(List.of(), search("zzz"));
        search("");
        assertEquals(39, list().getAdapter().getItemCount());
    }

    @Test
    public void offlineTapShowsToastAndNoDialog() throws Exception {
        start();
        offline();
        tap(activity.countriesList);
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.countryDialog.isShowing());
    }
}
