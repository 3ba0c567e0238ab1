package com.belvilio.currencycalculator;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Converting the amount at the fetched rate. */
public class ConvertTest extends AppTest {
    private String result() {
        return activity.resultText.getText().toString();
    }

    @Test
    public void convertShowsAmountTimesRate() throws Exception {
        start();
        // Amount 2 at 43,000 USD per BTC gives 2 x 43,000 = 86000.00.
        tap(activity.buttonTwo);
        tap(activity.converterButton);
        // The stand-in prices BTC at 43,000 USD, ETH at 2,300 USD, and 0.92 EUR to the dollar.
        assertEquals("86000.00", result());
        assertEquals(SITE.url() + "BTC-USD", activity.document.location());
        assertEquals(View.GONE, activity.loadingBar.getVisibility());
        // Five is appended, so the amount reads 25, and 25 x 43,000 = 1075000.00.
        tap(activity.buttonFive);
        assertEquals("1075000.00", result());

        tap(activity.cryptoList);
        tap(activity.currencyDialog.findViewById(R.id.etherium_layout_currecny_dialog));
        tap(activity.currencyDialog.findViewById(R.id.add_currency_button_currecncy_dialog));
        tap(activity.countriesList);
        search("EUR");
        tap(list().getChildAt(0));
        tap(activity.countryDialog.findViewById(R.id.add_country_button));
        // Clear and then three make the amount 3. ETH at 2,300 USD is 2,300 x 0.92 = 2,116 EUR,
        // and 3 x 2,116 = 6348.00.
        tap(activity.buttonClear);
        tap(activity.buttonThree);
        tap(activity.converterButton);
        assertEquals(SITE.url() + "ETH-EUR", activity.document.location());
        assertEquals("6348.00", result());
    }

    @Test
    public void missingPageLeavesResultAsLoadSetIt() throws Exception {
        String siteUrl = RateSource.baseUrl;
        // Every pair under this path gets a 404 page with no rate div, so the result keeps the
        // value the load left.
        RateSource.baseUrl = SITE.url() + "gone/";
        try {
            start();
            tap(activity.buttonTwo);
            tap(activity.converterButton);
        } finally {
            RateSource.baseUrl = siteUrl;
        }
        assertEquals("0", result());
        assertEquals(View.GONE, activity.loadingBar.getVisibility());
    }

    @Test
    public void offlineConvertClearsResultAndAmount() throws Exception {
        start();
        tap(activity.buttonTwo);
        offline();
        tap(activity.converterButton);
        assertEquals("", result());
        assertEquals("0", activity.inputValue.getText().toString());
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
    }
}
