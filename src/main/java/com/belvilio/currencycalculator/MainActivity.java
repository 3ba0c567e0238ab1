/*
 * Drives a crypto-to-fiat converter screen. A keypad builds an amount in inputValue, two
 * bottom-sheet dialogs pick one of ten coins (selectedCrypto 1 to 10) and one of 39 fiat
 * currencies (selectedCurrency, by full English name), and the rate page for the chosen pair is
 * downloaded and parsed with Jsoup. loadRate shows the spinner and starts a background thread
 * running a RateTask; fetchRate builds the pair URL from the two selections, keeps the matching
 * page elements in response, and posts another RateTask to the UI thread. onCreate must run first:
 * it binds every view, fills the shared countries list, builds both dialogs, and starts the
 * banner, the progress HUD and the interstitial load. onResume rereads the stored currency name
 * from SharedPreferences under key "value" and redraws the fiat header from the matching list
 * item.
 */
package com.belvilio.currencycalculator;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kaopiz.kprogresshud.ProgressDialog;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.AdEventListener;
import unnamed.AdLoadListener;
import unnamed.AdRequest;
import unnamed.AdRequestBuilder;
import unnamed.AdSize;
import unnamed.AdView;
import unnamed.BaseActivity;
import unnamed.ClickListener;
import unnamed.CountryAdapter;
import unnamed.CountryItem;
import unnamed.CurrencyChangeListener;
import unnamed.CurrencyRegistry;
import unnamed.CurrencyTickListener;
import unnamed.HudBuilder;
import unnamed.InputWatcher;
import unnamed.InterstitialAd;
import unnamed.MobileAdsManager;
import unnamed.RateTask;
import unnamed.TestDeviceConfig;

/**
 * Every field is public, so the helper objects that receive this activity (ClickListener,
 * InputWatcher, RateTask, CurrencyTickListener and the rest) can reach them directly. fetchRate
 * blocks on the network and posts its result with runOnUiThread, while the selections it reads are
 * plain fields that the UI handlers can change at any time. Keep that shared state in mind when
 * adding fields or reordering steps.
 */
public class MainActivity extends BaseActivity {

    /**
     * Adapter for the country dialog's list. onCreate builds it with countries as both its items
     * and its filteredItems, so all three names refer to one list object.
     */
    public CountryAdapter countryAdapter;
    /**
     * Container in the main layout. onCreate creates the banner AdView in code and adds it here at
     * run time, instead of declaring it in the layout.
     */
    public LinearLayout adsmultyViews;
    public TextView appNameText;
    public AdView adView;
    /**
     * The digit handlers append the text of these TextViews, not literal characters, so the label
     * on each key is exactly what enters the amount. Changing a key's label therefore changes what
     * it types.
     */
    public TextView digitOne;
    /**
     * HUD builder set up in onCreate. Its ProgressDialog is shown before this field is assigned,
     * so any later reader finds a builder whose dialog has already been asked to show.
     */
    public HudBuilder hud;
    public TextView digitZero;
    public InterstitialAd interstitialAd;
    public TextView digitTwo;
    public TextView digitThree;
    public TextView digitFour;
    public TextView digitFive;
    public TextView digitSix;
    public TextView digitSeven;
    public TextView digitEight;
    public TextView digitNine;
    /**
     * The amount being typed. It starts as "0" in onCreate, the keypad handlers below edit it, and
     * it carries two text watchers: InputWatcher selector 0 from onCreate and resumeWatcher from
     * onResume.
     */
    public TextView inputValue;
    /**
     * Keypad containers. Each one gets its own ClickListener selector in onCreate, and the text it
     * adds comes from the matching digit TextView.
     */
    public LinearLayout buttonZero, buttonOne, buttonTwo, buttonThree, buttonFour, buttonFive, buttonSix, buttonSeven, buttonEight, buttonNine, buttonClear, buttonDot, buttonCut;
    /**
     * Set to GONE in onCreate, so it takes no layout space until something makes it visible.
     */
    public LinearLayout converterLayout;
    public LinearLayout converterButton;
    public LinearLayout countriesList;
    public TextView countryCodeText;
    public ImageView flagImage;
    public TextView countryCurrencyText;
    public TextView cryptoCodeText;
    public ImageView cryptoImage;
    public LinearLayout cryptoList;
    public TextView cryptoNameText;
    /**
     * Bottom-sheet dialog with ten coin rows, each carrying a tick image. The three currency
     * handlers show it only when a network is available.
     */
    public Dialog currencyDialog;
    /**
     * Bottom-sheet dialog with a search field and the fiat list. The three country handlers clear
     * the selection flags and show it; onCountryCancelClick closes it.
     */
    public Dialog countryDialog;
    /**
     * Last page parsed by fetchRate. It is replaced only when a switch case matches, so an unknown
     * currency name or coin number leaves the previous load's page in place, or null before any
     * load.
     */
    public Document document;
    /**
     * Outer HTML of the page's div[class=mb10] elements from the last load, or null after a failed
     * one. It is written on the fetching thread before RateTask selector 1 is posted to the UI
     * thread.
     */
    public String response;
    /**
     * Spinner that loadRate makes visible. Hiding it again is left to whatever handles the result.
     */
    public ProgressBar loadingBar;
    /**
     * Raw list of CountryItem objects. onCreate fills it once through CurrencyRegistry.add; the
     * country handlers and onResume cast each element back to CountryItem when they read it.
     */
    public ArrayList countries;
    public String resultValue;
    /**
     * Header buttons that open the two dialogs. In onCreate they get ClickListener selectors 6 to
     * 9.
     */
    public LinearLayout buttonCountry, buttonCountry2, buttonCurrency, buttonCurrency2;
    /**
     * Shows the converted amount. loadRate resets it to "0", and onConvertClick empties it when
     * there is no network.
     */
    public TextView resultText;
    /**
     * The app's default SharedPreferences. The chosen fiat name is stored under key "value";
     * onCreate and onResume read it with "US Dollar" as the fallback.
     */
    public SharedPreferences preferences;
    /**
     * Full English currency name, the key that fetchRate switches on. It must match a case label
     * exactly, spelling included (for example "Ukranian Hryvnia"). The empty start value matches
     * no case until onCreate loads the stored name.
     */
    public String selectedCurrency = "";
    /**
     * Coin number 1 to 10, in this order: BTC, ETH, USDT, BNB, ADA, XRP, USDC, DOGE, DOT, UNI.
     * fetchRate and onAddCurrencyClick both branch on it and do nothing for any other value. It
     * starts at 1, which matches the bitcoin image set in onCreate.
     */
    public int selectedCrypto = 1;
    /**
     * Prefix taken from RateSource. fetchRate appends a pair such as "BTC-USD" directly with +,
     * adding no separator, so the full URL is this string followed by the pair.
     */
    public final String apiBaseUrl = RateSource.baseUrl;
    /**
     * One InputWatcher kept for the whole life of the activity, so onResume removes and re-adds
     * the very same object. A new instance on each resume could not be removed by reference, and
     * the watchers would pile up.
     */
    public final InputWatcher resumeWatcher = new InputWatcher(this, 1);

    // Scrapes the rate page for the selected crypto / fiat pair, then updates the UI. Loads run one
    // at a time, so the page of the last load is the one that stays in document and response.
    public final synchronized void fetchRate() {
        // Any exception in the lookup, the download or the parse goes to the single catch at the
        // end. The UI task after the try is posted in every case.
        try {
            // Coin 1 (BTC). The inner switch maps the fiat name to its three-letter code; for
            // example "Euro" fetches apiBaseUrl + "BTC-EUR". Jsoup.connect(...).get() blocks for a
            // full HTTP GET and parse, and Android refuses network calls on the main thread, so
            // this method has to run off it.
            if (selectedCrypto == 1) {
                Log.d("one", "btc");
                // A null selectedCurrency makes this String switch throw NullPointerException,
                // which the catch turns into a null response. A non-null name with no matching
                // case simply leaves document unchanged.
                switch (selectedCurrency) {
                    case "US Dollar":
                        this.document = Jsoup.connect(apiBaseUrl + "BTC-USD").get();
                        break;
                    case "Pakistani Rupee":
                        this.document = Jsoup.connect(apiBaseUrl + "BTC-PKR").get();
                        // Only the PKR case of each branch also logs the whole parsed page, under
                        // tag "one". The word "bitcoin" is appended whatever the coin is.
                        Log.d("one", this.document + "bitcoin");
                        break;
                    case "Polish Zloty":
                        this.document = Jsoup.connect(apiBaseUrl + "BTC-PLN").get();
                        break;
                    case "Ukranian Hryvnia":
                        this.document = Jsoup.connect(apiBaseUrl + "BTC-UAH").get();
                        break;
                    case "Brazilian Real":
                        this.document = Jsoup.connect(apiBaseUrl + "BTC-BRL").get();
                        break;
                    case "Hungarian Forint":
                        this.document = Jsoup.connect(apiBaseUrl + "BTC-HUF").get();
                        break;
                    case "Swedish Krona":
                        this.document = Jsoup.connect(apiBaseUrl + "BTC-SEK").get();
                        break;
                    case "Peruvian Nuevo Sol":
                        this.document = Jsoup.connect(apiBaseUrl + "BTC-PEN").get();
                        break;
                    case "Colombian Peso":
                        this.document = Jsoup.connect(apiBaseUrl + "BTC-COP").get();
                        break;
                    case "Euro":
                        this.document = Jsoup.connect(apiBaseUrl + "BTC-EUR").get();
                        break;
                    case "Russian Ruble":
                        this.document = Jsoup.connect(apiBaseUrl + "BTC-RUB").get();
                        break;
                    case "Hong Kong Dollar":
                        this.document = Jsoup.connect(apiBaseUrl + "BTC-HKD").get();
                        break;
                    case "Thai Baht":
                        this.document = Jsoup.connect(apiBaseUrl + "BTC-THB").get();
                        break;
                    case "Indonesian Rupiah":
                        this.document = Jsoup.connect(apiBaseUrl + "BTC-IDR").get();
                        break;
                    case "New Taiwan Dollar":
                        this.document = Jsoup.connect(apiBaseUrl + "BTC-TWD").get();
                        break;
                    case "Argentine Peso":
                        this.document = Jsoup.connect(apiBaseUrl + "BTC-ARS").get();
                        break;
                    case "South Korean Won":
                        this.document = Jsoup.connect(apiBaseUrl + "BTC-KRW").get();
                        break;
                    case "Turkish Lira":
                        this.document = Jsoup.connect(apiBaseUrl + "BTC-TRY").get();
                        break;
                    case "Singapore Dollar":
                        this.document = Jsoup.connect(apiBaseUrl + "BTC-SGD").get();
                        break;
                    case "Chilean Peso":
                        this.document = Jsoup.connect(apiBaseUrl + "BTC-CLP").get();
                        break;
                    case "Israeli New Sheqel":
                        this.document = Jsoup.connect(apiBaseUrl + "BTC-ILS").get();
                        break;
                    case "South African Rand":
                        this.document = Jsoup.connect(apiBaseUrl + "BTC-ZAR").get();
                        break;
                    case "Icelandic Krona":
                        this.document = Jsoup.connect(apiBaseUrl + "BTC-ISK").get();
                        break;
                    case "British Pound Sterling":
                        this.document = Jsoup.connect(apiBaseUrl + "BTC-GBP").get();
                        break;
                    case "New Zealand Dollar":
                        this.document = Jsoup.connect(apiBaseUrl + "BTC-NZD").get();
                        break;
                    case "Nigerian Naira":
                        this.document = Jsoup.connect(apiBaseUrl + "BTC-NGN").get();
                        break;
                    case "Chinese Yuan":
                        this.document = Jsoup.connect(apiBaseUrl + "BTC-CNY").get();
                        break;
                    case "Indian Rupee":
                        this.document = Jsoup.connect(apiBaseUrl + "BTC-INR").get();
                        break;
                    case "Vietnamese Dong":
                        this.document = Jsoup.connect(apiBaseUrl + "BTC-VND").get();
                        break;
                    case "Canadian Dollar":
                        this.document = Jsoup.connect(apiBaseUrl + "BTC-CAD").get();
                        break;
                    case "Australian Dollar":
                        this.document = Jsoup.connect(apiBaseUrl + "BTC-AUD").get();
                        break;
                    case "Philippine Peso":
                        this.document = Jsoup.connect(apiBaseUrl + "BTC-PHP").get();
                        break;
                    case "Czech Republic Koruna":
                        this.document = Jsoup.connect(apiBaseUrl + "BTC-CZK").get();
                        break;
                    case "Norwegian Krone":
                        this.document = Jsoup.connect(apiBaseUrl + "BTC-NOK").get();
                        break;
                    case "Bolivian Boliviano":
                        this.document = Jsoup.connect(apiBaseUrl + "BTC-BOB").get();
                        break;
                    case "Japanese Yen":
                        this.document = Jsoup.connect(apiBaseUrl + "BTC-JPY").get();
                        break;
                    case "Swiss Franc":
                        this.document = Jsoup.connect(apiBaseUrl + "BTC-CHF").get();
                        break;
                    case "Mexican Peso":
                        this.document = Jsoup.connect(apiBaseUrl + "BTC-MXN").get();
                        break;
                    case "Danish Krone":
                        this.document = Jsoup.connect(apiBaseUrl + "BTC-DKK").get();
                        break;
                }
            } else if (selectedCrypto == 2) {
                // Coin 2 (ETH). The cases match the BTC branch one for one; only the pair prefix
                // changes, so "Japanese Yen" fetches apiBaseUrl + "ETH-JPY".
                Log.d("one", "ethereum");
                switch (selectedCurrency) {
                    case "US Dollar":
                        this.document = Jsoup.connect(apiBaseUrl + "ETH-USD").get();
                        break;
                    case "Pakistani Rupee":
                        this.document = Jsoup.connect(apiBaseUrl + "ETH-PKR").get();
                        Log.d("one", this.document + "bitcoin");
                        break;
                    case "Polish Zloty":
                        this.document = Jsoup.connect(apiBaseUrl + "ETH-PLN").get();
                        break;
                    case "Ukranian Hryvnia":
                        this.document = Jsoup.connect(apiBaseUrl + "ETH-UAH").get();
                        break;
                    case "Brazilian Real":
                        this.document = Jsoup.connect(apiBaseUrl + "ETH-BRL").get();
                        break;
                    case "Hungarian Forint":
                        this.document = Jsoup.connect(apiBaseUrl + "ETH-HUF").get();
                        break;
                    case "Swedish Krona":
                        this.document = Jsoup.connect(apiBaseUrl + "ETH-SEK").get();
                        break;
                    case "Peruvian Nuevo Sol":
                        this.document = Jsoup.connect(apiBaseUrl + "ETH-PEN").get();
                        break;
                    case "Colombian Peso":
                        this.document = Jsoup.connect(apiBaseUrl + "ETH-COP").get();
                        break;
                    case "Euro":
                        this.document = Jsoup.connect(apiBaseUrl + "ETH-EUR").get();
                        break;
                    case "Russian Ruble":
                        this.document = Jsoup.connect(apiBaseUrl + "ETH-RUB").get();
                        break;
                    case "Hong Kong Dollar":
                        this.document = Jsoup.connect(apiBaseUrl + "ETH-HKD").get();
                        break;
                    case "Thai Baht":
                        this.document = Jsoup.connect(apiBaseUrl + "ETH-THB").get();
                        break;
                    case "Indonesian Rupiah":
                        this.document = Jsoup.connect(apiBaseUrl + "ETH-IDR").get();
                        break;
                    case "New Taiwan Dollar":
                        this.document = Jsoup.connect(apiBaseUrl + "ETH-TWD").get();
                        break;
                    case "Argentine Peso":
                        this.document = Jsoup.connect(apiBaseUrl + "ETH-ARS").get();
                        break;
                    case "South Korean Won":
                        this.document = Jsoup.connect(apiBaseUrl + "ETH-KRW").get();
                        break;
                    case "Turkish Lira":
                        this.document = Jsoup.connect(apiBaseUrl + "ETH-TRY").get();
                        break;
                    case "Singapore Dollar":
                        this.document = Jsoup.connect(apiBaseUrl + "ETH-SGD").get();
                        break;
                    case "Chilean Peso":
                        this.document = Jsoup.connect(apiBaseUrl + "ETH-CLP").get();
                        break;
                    case "Israeli New Sheqel":
                        this.document = Jsoup.connect(apiBaseUrl + "ETH-ILS").get();
                        break;
                    case "South African Rand":
                        this.document = Jsoup.connect(apiBaseUrl + "ETH-ZAR").get();
                        break;
                    case "Icelandic Krona":
                        this.document = Jsoup.connect(apiBaseUrl + "ETH-ISK").get();
                        break;
                    case "British Pound Sterling":
                        this.document = Jsoup.connect(apiBaseUrl + "ETH-GBP").get();
                        break;
                    case "New Zealand Dollar":
                        this.document = Jsoup.connect(apiBaseUrl + "ETH-NZD").get();
                        break;
                    case "Nigerian Naira":
                        this.document = Jsoup.connect(apiBaseUrl + "ETH-NGN").get();
                        break;
                    case "Chinese Yuan":
                        this.document = Jsoup.connect(apiBaseUrl + "ETH-CNY").get();
                        break;
                    case "Indian Rupee":
                        this.document = Jsoup.connect(apiBaseUrl + "ETH-INR").get();
                        break;
                    case "Vietnamese Dong":
                        this.document = Jsoup.connect(apiBaseUrl + "ETH-VND").get();
                        break;
                    case "Canadian Dollar":
                        this.document = Jsoup.connect(apiBaseUrl + "ETH-CAD").get();
                        break;
                    case "Australian Dollar":
                        this.document = Jsoup.connect(apiBaseUrl + "ETH-AUD").get();
                        break;
                    case "Philippine Peso":
                        this.document = Jsoup.connect(apiBaseUrl + "ETH-PHP").get();
                        break;
                    case "Czech Republic Koruna":
                        this.document = Jsoup.connect(apiBaseUrl + "ETH-CZK").get();
                        break;
                    case "Norwegian Krone":
                        this.document = Jsoup.connect(apiBaseUrl + "ETH-NOK").get();
                        break;
                    case "Bolivian Boliviano":
                        this.document = Jsoup.connect(apiBaseUrl + "ETH-BOB").get();
                        break;
                    case "Japanese Yen":
                        this.document = Jsoup.connect(apiBaseUrl + "ETH-JPY").get();
                        break;
                    case "Swiss Franc":
                        this.document = Jsoup.connect(apiBaseUrl + "ETH-CHF").get();
                        break;
                    case "Mexican Peso":
                        this.document = Jsoup.connect(apiBaseUrl + "ETH-MXN").get();
                        break;
                    case "Danish Krone":
                        this.document = Jsoup.connect(apiBaseUrl + "ETH-DKK").get();
                        break;
                }
            } else if (selectedCrypto == 3) {
                // Coin 3 (USDT). For example "Indian Rupee" fetches apiBaseUrl + "USDT-INR". The
                // prefix has four letters here, so pair strings differ in length between branches.
                Log.d("one", "usdt");
                switch (selectedCurrency) {
                    case "US Dollar":
                        this.document = Jsoup.connect(apiBaseUrl + "USDT-USD").get();
                        break;
                    case "Pakistani Rupee":
                        this.document = Jsoup.connect(apiBaseUrl + "USDT-PKR").get();
                        Log.d("one", this.document + "bitcoin");
                        break;
                    case "Polish Zloty":
                        this.document = Jsoup.connect(apiBaseUrl + "USDT-PLN").get();
                        break;
                    case "Ukranian Hryvnia":
                        this.document = Jsoup.connect(apiBaseUrl + "USDT-UAH").get();
                        break;
                    case "Brazilian Real":
                        this.document = Jsoup.connect(apiBaseUrl + "USDT-BRL").get();
                        break;
                    case "Hungarian Forint":
                        this.document = Jsoup.connect(apiBaseUrl + "USDT-HUF").get();
                        break;
                    case "Swedish Krona":
                        this.document = Jsoup.connect(apiBaseUrl + "USDT-SEK").get();
                        break;
                    case "Peruvian Nuevo Sol":
                        this.document = Jsoup.connect(apiBaseUrl + "USDT-PEN").get();
                        break;
                    case "Colombian Peso":
                        this.document = Jsoup.connect(apiBaseUrl + "USDT-COP").get();
                        break;
                    case "Euro":
                        this.document = Jsoup.connect(apiBaseUrl + "USDT-EUR").get();
                        break;
                    case "Russian Ruble":
                        this.document = Jsoup.connect(apiBaseUrl + "USDT-RUB").get();
                        break;
                    case "Hong Kong Dollar":
                        this.document = Jsoup.connect(apiBaseUrl + "USDT-HKD").get();
                        break;
                    case "Thai Baht":
                        this.document = Jsoup.connect(apiBaseUrl + "USDT-THB").get();
                        break;
                    case "Indonesian Rupiah":
                        this.document = Jsoup.connect(apiBaseUrl + "USDT-IDR").get();
                        break;
                    case "New Taiwan Dollar":
                        this.document = Jsoup.connect(apiBaseUrl + "USDT-TWD").get();
                        break;
                    case "Argentine Peso":
                        this.document = Jsoup.connect(apiBaseUrl + "USDT-ARS").get();
                        break;
                    case "South Korean Won":
                        this.document = Jsoup.connect(apiBaseUrl + "USDT-KRW").get();
                        break;
                    case "Turkish Lira":
                        this.document = Jsoup.connect(apiBaseUrl + "USDT-TRY").get();
                        break;
                    case "Singapore Dollar":
                        this.document = Jsoup.connect(apiBaseUrl + "USDT-SGD").get();
                        break;
                    case "Chilean Peso":
                        this.document = Jsoup.connect(apiBaseUrl + "USDT-CLP").get();
                        break;
                    case "Israeli New Sheqel":
                        this.document = Jsoup.connect(apiBaseUrl + "USDT-ILS").get();
                        break;
                    case "South African Rand":
                        this.document = Jsoup.connect(apiBaseUrl + "USDT-ZAR").get();
                        break;
                    case "Icelandic Krona":
                        this.document = Jsoup.connect(apiBaseUrl + "USDT-ISK").get();
                        break;
                    case "British Pound Sterling":
                        this.document = Jsoup.connect(apiBaseUrl + "USDT-GBP").get();
                        break;
                    case "New Zealand Dollar":
                        this.document = Jsoup.connect(apiBaseUrl + "USDT-NZD").get();
                        break;
                    case "Nigerian Naira":
                        this.document = Jsoup.connect(apiBaseUrl + "USDT-NGN").get();
                        break;
                    case "Chinese Yuan":
                        this.document = Jsoup.connect(apiBaseUrl + "USDT-CNY").get();
                        break;
                    case "Indian Rupee":
                        this.document = Jsoup.connect(apiBaseUrl + "USDT-INR").get();
                        break;
                    case "Vietnamese Dong":
                        this.document = Jsoup.connect(apiBaseUrl + "USDT-VND").get();
                        break;
                    case "Canadian Dollar":
                        this.document = Jsoup.connect(apiBaseUrl + "USDT-CAD").get();
                        break;
                    case "Australian Dollar":
                        this.document = Jsoup.connect(apiBaseUrl + "USDT-AUD").get();
                        break;
                    case "Philippine Peso":
                        this.document = Jsoup.connect(apiBaseUrl + "USDT-PHP").get();
                        break;
                    case "Czech Republic Koruna":
                        this.document = Jsoup.connect(apiBaseUrl + "USDT-CZK").get();
                        break;
                    case "Norwegian Krone":
                        this.document = Jsoup.connect(apiBaseUrl + "USDT-NOK").get();
                        break;
                    case "Bolivian Boliviano":
                        this.document = Jsoup.connect(apiBaseUrl + "USDT-BOB").get();
                        break;
                    case "Japanese Yen":
                        this.document = Jsoup.connect(apiBaseUrl + "USDT-JPY").get();
                        break;
                    case "Swiss Franc":
                        this.document = Jsoup.connect(apiBaseUrl + "USDT-CHF").get();
                        break;
                    case "Mexican Peso":
                        this.document = Jsoup.connect(apiBaseUrl + "USDT-MXN").get();
                        break;
                    case "Danish Krone":
                        this.document = Jsoup.connect(apiBaseUrl + "USDT-DKK").get();
                        break;
                }
            } else if (selectedCrypto == 4) {
                // Coin 4 (BNB). "British Pound Sterling" maps to "BNB-GBP". The display name and
                // the code are unrelated strings, so adding a currency needs a case in all ten
                // branches plus a matching CurrencyRegistry.add entry in onCreate.
                Log.d("one", "bnb");
                switch (selectedCurrency) {
                    case "US Dollar":
                        this.document = Jsoup.connect(apiBaseUrl + "BNB-USD").get();
                        break;
                    case "Pakistani Rupee":
                        this.document = Jsoup.connect(apiBaseUrl + "BNB-PKR").get();
                        Log.d("one", this.document + "bitcoin");
                        break;
                    case "Polish Zloty":
                        this.document = Jsoup.connect(apiBaseUrl + "BNB-PLN").get();
                        break;
                    case "Ukranian Hryvnia":
                        this.document = Jsoup.connect(apiBaseUrl + "BNB-UAH").get();
                        break;
                    case "Brazilian Real":
                        this.document = Jsoup.connect(apiBaseUrl + "BNB-BRL").get();
                        break;
                    case "Hungarian Forint":
                        this.document = Jsoup.connect(apiBaseUrl + "BNB-HUF").get();
                        break;
                    case "Swedish Krona":
                        this.document = Jsoup.connect(apiBaseUrl + "BNB-SEK").get();
                        break;
                    case "Peruvian Nuevo Sol":
                        this.document = Jsoup.connect(apiBaseUrl + "BNB-PEN").get();
                        break;
                    case "Colombian Peso":
                        this.document = Jsoup.connect(apiBaseUrl + "BNB-COP").get();
                        break;
                    case "Euro":
                        this.document = Jsoup.connect(apiBaseUrl + "BNB-EUR").get();
                        break;
                    case "Russian Ruble":
                        this.document = Jsoup.connect(apiBaseUrl + "BNB-RUB").get();
                        break;
                    case "Hong Kong Dollar":
                        this.document = Jsoup.connect(apiBaseUrl + "BNB-HKD").get();
                        break;
                    case "Thai Baht":
                        this.document = Jsoup.connect(apiBaseUrl + "BNB-THB").get();
                        break;
                    case "Indonesian Rupiah":
                        this.document = Jsoup.connect(apiBaseUrl + "BNB-IDR").get();
                        break;
                    case "New Taiwan Dollar":
                        this.document = Jsoup.connect(apiBaseUrl + "BNB-TWD").get();
                        break;
                    case "Argentine Peso":
                        this.document = Jsoup.connect(apiBaseUrl + "BNB-ARS").get();
                        break;
                    case "South Korean Won":
                        this.document = Jsoup.connect(apiBaseUrl + "BNB-KRW").get();
                        break;
                    case "Turkish Lira":
                        this.document = Jsoup.connect(apiBaseUrl + "BNB-TRY").get();
                        break;
                    case "Singapore Dollar":
                        this.document = Jsoup.connect(apiBaseUrl + "BNB-SGD").get();
                        break;
                    case "Chilean Peso":
                        this.document = Jsoup.connect(apiBaseUrl + "BNB-CLP").get();
                        break;
                    case "Israeli New Sheqel":
                        this.document = Jsoup.connect(apiBaseUrl + "BNB-ILS").get();
                        break;
                    case "South African Rand":
                        this.document = Jsoup.connect(apiBaseUrl + "BNB-ZAR").get();
                        break;
                    case "Icelandic Krona":
                        this.document = Jsoup.connect(apiBaseUrl + "BNB-ISK").get();
                        break;
                    case "British Pound Sterling":
                        this.document = Jsoup.connect(apiBaseUrl + "BNB-GBP").get();
                        break;
                    case "New Zealand Dollar":
                        this.document = Jsoup.connect(apiBaseUrl + "BNB-NZD").get();
                        break;
                    case "Nigerian Naira":
                        this.document = Jsoup.connect(apiBaseUrl + "BNB-NGN").get();
                        break;
                    case "Chinese Yuan":
                        this.document = Jsoup.connect(apiBaseUrl + "BNB-CNY").get();
                        break;
                    case "Indian Rupee":
                        this.document = Jsoup.connect(apiBaseUrl + "BNB-INR").get();
                        break;
                    case "Vietnamese Dong":
                        this.document = Jsoup.connect(apiBaseUrl + "BNB-VND").get();
                        break;
                    case "Canadian Dollar":
                        this.document = Jsoup.connect(apiBaseUrl + "BNB-CAD").get();
                        break;
                    case "Australian Dollar":
                        this.document = Jsoup.connect(apiBaseUrl + "BNB-AUD").get();
                        break;
                    case "Philippine Peso":
                        this.document = Jsoup.connect(apiBaseUrl + "BNB-PHP").get();
                        break;
                    case "Czech Republic Koruna":
                        this.document = Jsoup.connect(apiBaseUrl + "BNB-CZK").get();
                        break;
                    case "Norwegian Krone":
                        this.document = Jsoup.connect(apiBaseUrl + "BNB-NOK").get();
                        break;
                    case "Bolivian Boliviano":
                        this.document = Jsoup.connect(apiBaseUrl + "BNB-BOB").get();
                        break;
                    case "Japanese Yen":
                        this.document = Jsoup.connect(apiBaseUrl + "BNB-JPY").get();
                        break;
                    case "Swiss Franc":
                        this.document = Jsoup.connect(apiBaseUrl + "BNB-CHF").get();
                        break;
                    case "Mexican Peso":
                        this.document = Jsoup.connect(apiBaseUrl + "BNB-MXN").get();
                        break;
                    case "Danish Krone":
                        this.document = Jsoup.connect(apiBaseUrl + "BNB-DKK").get();
                        break;
                }
            } else if (selectedCrypto == 5) {
                // Coin 5 (ADA). For example "Swiss Franc" fetches apiBaseUrl + "ADA-CHF".
                Log.d("one", "ada");
                switch (selectedCurrency) {
                    case "US Dollar":
                        this.document = Jsoup.connect(apiBaseUrl + "ADA-USD").get();
                        break;
                    case "Pakistani Rupee":
                        this.document = Jsoup.connect(apiBaseUrl + "ADA-PKR").get();
                        Log.d("one", this.document + "bitcoin");
                        break;
                    case "Polish Zloty":
                        this.document = Jsoup.connect(apiBaseUrl + "ADA-PLN").get();
                        break;
                    case "Ukranian Hryvnia":
                        this.document = Jsoup.connect(apiBaseUrl + "ADA-UAH").get();
                        break;
                    case "Brazilian Real":
                        this.document = Jsoup.connect(apiBaseUrl + "ADA-BRL").get();
                        break;
                    case "Hungarian Forint":
                        this.document = Jsoup.connect(apiBaseUrl + "ADA-HUF").get();
                        break;
                    case "Swedish Krona":
                        this.document = Jsoup.connect(apiBaseUrl + "ADA-SEK").get();
                        break;
                    case "Peruvian Nuevo Sol":
                        this.document = Jsoup.connect(apiBaseUrl + "ADA-PEN").get();
                        break;
                    case "Colombian Peso":
                        this.document = Jsoup.connect(apiBaseUrl + "ADA-COP").get();
                        break;
                    case "Euro":
                        this.document = Jsoup.connect(apiBaseUrl + "ADA-EUR").get();
                        break;
                    case "Russian Ruble":
                        this.document = Jsoup.connect(apiBaseUrl + "ADA-RUB").get();
                        break;
                    case "Hong Kong Dollar":
                        this.document = Jsoup.connect(apiBaseUrl + "ADA-HKD").get();
                        break;
                    case "Thai Baht":
                        this.document = Jsoup.connect(apiBaseUrl + "ADA-THB").get();
                        break;
                    case "Indonesian Rupiah":
                        this.document = Jsoup.connect(apiBaseUrl + "ADA-IDR").get();
                        break;
                    case "New Taiwan Dollar":
                        this.document = Jsoup.connect(apiBaseUrl + "ADA-TWD").get();
                        break;
                    case "Argentine Peso":
                        this.document = Jsoup.connect(apiBaseUrl + "ADA-ARS").get();
                        break;
                    case "South Korean Won":
                        this.document = Jsoup.connect(apiBaseUrl + "ADA-KRW").get();
                        break;
                    case "Turkish Lira":
                        this.document = Jsoup.connect(apiBaseUrl + "ADA-TRY").get();
                        break;
                    case "Singapore Dollar":
                        this.document = Jsoup.connect(apiBaseUrl + "ADA-SGD").get();
                        break;
                    case "Chilean Peso":
                        this.document = Jsoup.connect(apiBaseUrl + "ADA-CLP").get();
                        break;
                    case "Israeli New Sheqel":
                        this.document = Jsoup.connect(apiBaseUrl + "ADA-ILS").get();
                        break;
                    case "South African Rand":
                        this.document = Jsoup.connect(apiBaseUrl + "ADA-ZAR").get();
                        break;
                    case "Icelandic Krona":
                        this.document = Jsoup.connect(apiBaseUrl + "ADA-ISK").get();
                        break;
                    case "British Pound Sterling":
                        this.document = Jsoup.connect(apiBaseUrl + "ADA-GBP").get();
                        break;
                    case "New Zealand Dollar":
                        this.document = Jsoup.connect(apiBaseUrl + "ADA-NZD").get();
                        break;
                    case "Nigerian Naira":
                        this.document = Jsoup.connect(apiBaseUrl + "ADA-NGN").get();
                        break;
                    case "Chinese Yuan":
                        this.document = Jsoup.connect(apiBaseUrl + "ADA-CNY").get();
                        break;
                    case "Indian Rupee":
                        this.document = Jsoup.connect(apiBaseUrl + "ADA-INR").get();
                        break;
                    case "Vietnamese Dong":
                        this.document = Jsoup.connect(apiBaseUrl + "ADA-VND").get();
                        break;
                    case "Canadian Dollar":
                        this.document = Jsoup.connect(apiBaseUrl + "ADA-CAD").get();
                        break;
                    case "Australian Dollar":
                        this.document = Jsoup.connect(apiBaseUrl + "ADA-AUD").get();
                        break;
                    case "Philippine Peso":
                        this.document = Jsoup.connect(apiBaseUrl + "ADA-PHP").get();
                        break;
                    case "Czech Republic Koruna":
                        this.document = Jsoup.connect(apiBaseUrl + "ADA-CZK").get();
                        break;
                    case "Norwegian Krone":
                        this.document = Jsoup.connect(apiBaseUrl + "ADA-NOK").get();
                        break;
                    case "Bolivian Boliviano":
                        this.document = Jsoup.connect(apiBaseUrl + "ADA-BOB").get();
                        break;
                    case "Japanese Yen":
                        this.document = Jsoup.connect(apiBaseUrl + "ADA-JPY").get();
                        break;
                    case "Swiss Franc":
                        this.document = Jsoup.connect(apiBaseUrl + "ADA-CHF").get();
                        break;
                    case "Mexican Peso":
                        this.document = Jsoup.connect(apiBaseUrl + "ADA-MXN").get();
                        break;
                    case "Danish Krone":
                        this.document = Jsoup.connect(apiBaseUrl + "ADA-DKK").get();
                        break;
                }
            } else if (selectedCrypto == 6) {
                // Coin 6 (XRP). For example "Mexican Peso" fetches apiBaseUrl + "XRP-MXN".
                Log.d("one", "xrp");
                switch (selectedCurrency) {
                    case "US Dollar":
                        this.document = Jsoup.connect(apiBaseUrl + "XRP-USD").get();
                        break;
                    case "Pakistani Rupee":
                        this.document = Jsoup.connect(apiBaseUrl + "XRP-PKR").get();
                        Log.d("one", this.document + "bitcoin");
                        break;
                    case "Polish Zloty":
                        this.document = Jsoup.connect(apiBaseUrl + "XRP-PLN").get();
                        break;
                    case "Ukranian Hryvnia":
                        this.document = Jsoup.connect(apiBaseUrl + "XRP-UAH").get();
                        break;
                    case "Brazilian Real":
                        this.document = Jsoup.connect(apiBaseUrl + "XRP-BRL").get();
                        break;
                    case "Hungarian Forint":
                        this.document = Jsoup.connect(apiBaseUrl + "XRP-HUF").get();
                        break;
                    case "Swedish Krona":
                        this.document = Jsoup.connect(apiBaseUrl + "XRP-SEK").get();
                        break;
                    case "Peruvian Nuevo Sol":
                        this.document = Jsoup.connect(apiBaseUrl + "XRP-PEN").get();
                        break;
                    case "Colombian Peso":
                        this.document = Jsoup.connect(apiBaseUrl + "XRP-COP").get();
                        break;
                    case "Euro":
                        this.document = Jsoup.connect(apiBaseUrl + "XRP-EUR").get();
                        break;
                    case "Russian Ruble":
                        this.document = Jsoup.connect(apiBaseUrl + "XRP-RUB").get();
                        break;
                    case "Hong Kong Dollar":
                        this.document = Jsoup.connect(apiBaseUrl + "XRP-HKD").get();
                        break;
                    case "Thai Baht":
                        this.document = Jsoup.connect(apiBaseUrl + "XRP-THB").get();
                        break;
                    case "Indonesian Rupiah":
                        this.document = Jsoup.connect(apiBaseUrl + "XRP-IDR").get();
                        break;
                    case "New Taiwan Dollar":
                        this.document = Jsoup.connect(apiBaseUrl + "XRP-TWD").get();
                        break;
                    case "Argentine Peso":
                        this.document = Jsoup.connect(apiBaseUrl + "XRP-ARS").get();
                        break;
                    case "South Korean Won":
                        this.document = Jsoup.connect(apiBaseUrl + "XRP-KRW").get();
                        break;
                    case "Turkish Lira":
                        this.document = Jsoup.connect(apiBaseUrl + "XRP-TRY").get();
                        break;
                    case "Singapore Dollar":
                        this.document = Jsoup.connect(apiBaseUrl + "XRP-SGD").get();
                        break;
                    case "Chilean Peso":
                        this.document = Jsoup.connect(apiBaseUrl + "XRP-CLP").get();
                        break;
                    case "Israeli New Sheqel":
                        this.document = Jsoup.connect(apiBaseUrl + "XRP-ILS").get();
                        break;
                    case "South African Rand":
                        this.document = Jsoup.connect(apiBaseUrl + "XRP-ZAR").get();
                        break;
                    case "Icelandic Krona":
                        this.document = Jsoup.connect(apiBaseUrl + "XRP-ISK").get();
                        break;
                    case "British Pound Sterling":
                        this.document = Jsoup.connect(apiBaseUrl + "XRP-GBP").get();
                        break;
                    case "New Zealand Dollar":
                        this.document = Jsoup.connect(apiBaseUrl + "XRP-NZD").get();
                        break;
                    case "Nigerian Naira":
                        this.document = Jsoup.connect(apiBaseUrl + "XRP-NGN").get();
                        break;
                    case "Chinese Yuan":
                        this.document = Jsoup.connect(apiBaseUrl + "XRP-CNY").get();
                        break;
                    case "Indian Rupee":
                        this.document = Jsoup.connect(apiBaseUrl + "XRP-INR").get();
                        break;
                    case "Vietnamese Dong":
                        this.document = Jsoup.connect(apiBaseUrl + "XRP-VND").get();
                        break;
                    case "Canadian Dollar":
                        this.document = Jsoup.connect(apiBaseUrl + "XRP-CAD").get();
                        break;
                    case "Australian Dollar":
                        this.document = Jsoup.connect(apiBaseUrl + "XRP-AUD").get();
                        break;
                    case "Philippine Peso":
                        this.document = Jsoup.connect(apiBaseUrl + "XRP-PHP").get();
                        break;
                    case "Czech Republic Koruna":
                        this.document = Jsoup.connect(apiBaseUrl + "XRP-CZK").get();
                        break;
                    case "Norwegian Krone":
                        this.document = Jsoup.connect(apiBaseUrl + "XRP-NOK").get();
                        break;
                    case "Bolivian Boliviano":
                        this.document = Jsoup.connect(apiBaseUrl + "XRP-BOB").get();
                        break;
                    case "Japanese Yen":
                        this.document = Jsoup.connect(apiBaseUrl + "XRP-JPY").get();
                        break;
                    case "Swiss Franc":
                        this.document = Jsoup.connect(apiBaseUrl + "XRP-CHF").get();
                        break;
                    case "Mexican Peso":
                        this.document = Jsoup.connect(apiBaseUrl + "XRP-MXN").get();
                        break;
                    case "Danish Krone":
                        this.document = Jsoup.connect(apiBaseUrl + "XRP-DKK").get();
                        break;
                }
            } else if (selectedCrypto == 7) {
                // Coin 7 (USDC). For example "Canadian Dollar" fetches apiBaseUrl + "USDC-CAD".
                Log.d("one", "usdc");
                switch (selectedCurrency) {
                    case "US Dollar":
                        this.document = Jsoup.connect(apiBaseUrl + "USDC-USD").get();
                        break;
                    case "Pakistani Rupee":
                        this.document = Jsoup.connect(apiBaseUrl + "USDC-PKR").get();
                        Log.d("one", this.document + "bitcoin");
                        break;
                    case "Polish Zloty":
                        this.document = Jsoup.connect(apiBaseUrl + "USDC-PLN").get();
                        break;
                    case "Ukranian Hryvnia":
                        this.document = Jsoup.connect(apiBaseUrl + "USDC-UAH").get();
                        break;
                    case "Brazilian Real":
                        this.document = Jsoup.connect(apiBaseUrl + "USDC-BRL").get();
                        break;
                    case "Hungarian Forint":
                        this.document = Jsoup.connect(apiBaseUrl + "USDC-HUF").get();
                        break;
                    case "Swedish Krona":
                        this.document = Jsoup.connect(apiBaseUrl + "USDC-SEK").get();
                        break;
                    case "Peruvian Nuevo Sol":
                        this.document = Jsoup.connect(apiBaseUrl + "USDC-PEN").get();
                        break;
                    case "Colombian Peso":
                        this.document = Jsoup.connect(apiBaseUrl + "USDC-COP").get();
                        break;
                    case "Euro":
                        this.document = Jsoup.connect(apiBaseUrl + "USDC-EUR").get();
                        break;
                    case "Russian Ruble":
                        this.document = Jsoup.connect(apiBaseUrl + "USDC-RUB").get();
                        break;
                    case "Hong Kong Dollar":
                        this.document = Jsoup.connect(apiBaseUrl + "USDC-HKD").get();
                        break;
                    case "Thai Baht":
                        this.document = Jsoup.connect(apiBaseUrl + "USDC-THB").get();
                        break;
                    case "Indonesian Rupiah":
                        this.document = Jsoup.connect(apiBaseUrl + "USDC-IDR").get();
                        break;
                    case "New Taiwan Dollar":
                        this.document = Jsoup.connect(apiBaseUrl + "USDC-TWD").get();
                        break;
                    case "Argentine Peso":
                        this.document = Jsoup.connect(apiBaseUrl + "USDC-ARS").get();
                        break;
                    case "South Korean Won":
                        this.document = Jsoup.connect(apiBaseUrl + "USDC-KRW").get();
                        break;
                    case "Turkish Lira":
                        this.document = Jsoup.connect(apiBaseUrl + "USDC-TRY").get();
                        break;
                    case "Singapore Dollar":
                        this.document = Jsoup.connect(apiBaseUrl + "USDC-SGD").get();
                        break;
                    case "Chilean Peso":
                        this.document = Jsoup.connect(apiBaseUrl + "USDC-CLP").get();
                        break;
                    case "Israeli New Sheqel":
                        this.document = Jsoup.connect(apiBaseUrl + "USDC-ILS").get();
                        break;
                    case "South African Rand":
                        this.document = Jsoup.connect(apiBaseUrl + "USDC-ZAR").get();
                        break;
                    case "Icelandic Krona":
                        this.document = Jsoup.connect(apiBaseUrl + "USDC-ISK").get();
                        break;
                    case "British Pound Sterling":
                        this.document = Jsoup.connect(apiBaseUrl + "USDC-GBP").get();
                        break;
                    case "New Zealand Dollar":
                        this.document = Jsoup.connect(apiBaseUrl + "USDC-NZD").get();
                        break;
                    case "Nigerian Naira":
                        this.document = Jsoup.connect(apiBaseUrl + "USDC-NGN").get();
                        break;
                    case "Chinese Yuan":
                        this.document = Jsoup.connect(apiBaseUrl + "USDC-CNY").get();
                        break;
                    case "Indian Rupee":
                        this.document = Jsoup.connect(apiBaseUrl + "USDC-INR").get();
                        break;
                    case "Vietnamese Dong":
                        this.document = Jsoup.connect(apiBaseUrl + "USDC-VND").get();
                        break;
                    case "Canadian Dollar":
                        this.document = Jsoup.connect(apiBaseUrl + "USDC-CAD").get();
                        break;
                    case "Australian Dollar":
                        this.document = Jsoup.connect(apiBaseUrl + "USDC-AUD").get();
                        break;
                    case "Philippine Peso":
                        this.document = Jsoup.connect(apiBaseUrl + "USDC-PHP").get();
                        break;
                    case "Czech Republic Koruna":
                        this.document = Jsoup.connect(apiBaseUrl + "USDC-CZK").get();
                        break;
                    case "Norwegian Krone":
                        this.document = Jsoup.connect(apiBaseUrl + "USDC-NOK").get();
                        break;
                    case "Bolivian Boliviano":
                        this.document = Jsoup.connect(apiBaseUrl + "USDC-BOB").get();
                        break;
                    case "Japanese Yen":
                        this.document = Jsoup.connect(apiBaseUrl + "USDC-JPY").get();
                        break;
                    case "Swiss Franc":
                        this.document = Jsoup.connect(apiBaseUrl + "USDC-CHF").get();
                        break;
                    case "Mexican Peso":
                        this.document = Jsoup.connect(apiBaseUrl + "USDC-MXN").get();
                        break;
                    case "Danish Krone":
                        this.document = Jsoup.connect(apiBaseUrl + "USDC-DKK").get();
                        break;
                }
            } else if (selectedCrypto == 8) {
                // Coin 8 (DOGE). For example "Turkish Lira" fetches apiBaseUrl + "DOGE-TRY".
                Log.d("one", "doge");
                switch (selectedCurrency) {
                    case "US Dollar":
                        this.document = Jsoup.connect(apiBaseUrl + "DOGE-USD").get();
                        break;
                    case "Pakistani Rupee":
                        this.document = Jsoup.connect(apiBaseUrl + "DOGE-PKR").get();
                        Log.d("one", this.document + "bitcoin");
                        break;
                    case "Polish Zloty":
                        this.document = Jsoup.connect(apiBaseUrl + "DOGE-PLN").get();
                        break;
                    case "Ukranian Hryvnia":
                        this.document = Jsoup.connect(apiBaseUrl + "DOGE-UAH").get();
                        break;
                    case "Brazilian Real":
                        this.document = Jsoup.connect(apiBaseUrl + "DOGE-BRL").get();
                        break;
                    case "Hungarian Forint":
                        this.document = Jsoup.connect(apiBaseUrl + "DOGE-HUF").get();
                        break;
                    case "Swedish Krona":
                        this.document = Jsoup.connect(apiBaseUrl + "DOGE-SEK").get();
                        break;
                    case "Peruvian Nuevo Sol":
                        this.document = Jsoup.connect(apiBaseUrl + "DOGE-PEN").get();
                        break;
                    case "Colombian Peso":
                        this.document = Jsoup.connect(apiBaseUrl + "DOGE-COP").get();
                        break;
                    case "Euro":
                        this.document = Jsoup.connect(apiBaseUrl + "DOGE-EUR").get();
                        break;
                    case "Russian Ruble":
                        this.document = Jsoup.connect(apiBaseUrl + "DOGE-RUB").get();
                        break;
                    case "Hong Kong Dollar":
                        this.document = Jsoup.connect(apiBaseUrl + "DOGE-HKD").get();
                        break;
                    case "Thai Baht":
                        this.document = Jsoup.connect(apiBaseUrl + "DOGE-THB").get();
                        break;
                    case "Indonesian Rupiah":
                        this.document = Jsoup.connect(apiBaseUrl + "DOGE-IDR").get();
                        break;
                    case "New Taiwan Dollar":
                        this.document = Jsoup.connect(apiBaseUrl + "DOGE-TWD").get();
                        break;
                    case "Argentine Peso":
                        this.document = Jsoup.connect(apiBaseUrl + "DOGE-ARS").get();
                        break;
                    case "South Korean Won":
                        this.document = Jsoup.connect(apiBaseUrl + "DOGE-KRW").get();
                        break;
                    case "Turkish Lira":
                        this.document = Jsoup.connect(apiBaseUrl + "DOGE-TRY").get();
                        break;
                    case "Singapore Dollar":
                        this.document = Jsoup.connect(apiBaseUrl + "DOGE-SGD").get();
                        break;
                    case "Chilean Peso":
                        this.document = Jsoup.connect(apiBaseUrl + "DOGE-CLP").get();
                        break;
                    case "Israeli New Sheqel":
                        this.document = Jsoup.connect(apiBaseUrl + "DOGE-ILS").get();
                        break;
                    case "South African Rand":
                        this.document = Jsoup.connect(apiBaseUrl + "DOGE-ZAR").get();
                        break;
                    case "Icelandic Krona":
                        this.document = Jsoup.connect(apiBaseUrl + "DOGE-ISK").get();
                        break;
                    case "British Pound Sterling":
                        this.document = Jsoup.connect(apiBaseUrl + "DOGE-GBP").get();
                        break;
                    case "New Zealand Dollar":
                        this.document = Jsoup.connect(apiBaseUrl + "DOGE-NZD").get();
                        break;
                    case "Nigerian Naira":
                        this.document = Jsoup.connect(apiBaseUrl + "DOGE-NGN").get();
                        break;
                    case "Chinese Yuan":
                        this.document = Jsoup.connect(apiBaseUrl + "DOGE-CNY").get();
                        break;
                    case "Indian Rupee":
                        this.document = Jsoup.connect(apiBaseUrl + "DOGE-INR").get();
                        break;
                    case "Vietnamese Dong":
                        this.document = Jsoup.connect(apiBaseUrl + "DOGE-VND").get();
                        break;
                    case "Canadian Dollar":
                        this.document = Jsoup.connect(apiBaseUrl + "DOGE-CAD").get();
                        break;
                    case "Australian Dollar":
                        this.document = Jsoup.connect(apiBaseUrl + "DOGE-AUD").get();
                        break;
                    case "Philippine Peso":
                        this.document = Jsoup.connect(apiBaseUrl + "DOGE-PHP").get();
                        break;
                    case "Czech Republic Koruna":
                        this.document = Jsoup.connect(apiBaseUrl + "DOGE-CZK").get();
                        break;
                    case "Norwegian Krone":
                        this.document = Jsoup.connect(apiBaseUrl + "DOGE-NOK").get();
                        break;
                    case "Bolivian Boliviano":
                        this.document = Jsoup.connect(apiBaseUrl + "DOGE-BOB").get();
                        break;
                    case "Japanese Yen":
                        this.document = Jsoup.connect(apiBaseUrl + "DOGE-JPY").get();
                        break;
                    case "Swiss Franc":
                        this.document = Jsoup.connect(apiBaseUrl + "DOGE-CHF").get();
                        break;
                    case "Mexican Peso":
                        this.document = Jsoup.connect(apiBaseUrl + "DOGE-MXN").get();
                        break;
                    case "Danish Krone":
                        this.document = Jsoup.connect(apiBaseUrl + "DOGE-DKK").get();
                        break;
                }
            } else if (selectedCrypto == 9) {
                // Coin 9 (DOT). For example "Norwegian Krone" fetches apiBaseUrl + "DOT-NOK".
                Log.d("one", "dot");
                switch (selectedCurrency) {
                    case "US Dollar":
                        this.document = Jsoup.connect(apiBaseUrl + "DOT-USD").get();
                        break;
                    case "Pakistani Rupee":
                        this.document = Jsoup.connect(apiBaseUrl + "DOT-PKR").get();
                        Log.d("one", this.document + "bitcoin");
                        break;
                    case "Polish Zloty":
                        this.document = Jsoup.connect(apiBaseUrl + "DOT-PLN").get();
                        break;
                    case "Ukranian Hryvnia":
                        this.document = Jsoup.connect(apiBaseUrl + "DOT-UAH").get();
                        break;
                    case "Brazilian Real":
                        this.document = Jsoup.connect(apiBaseUrl + "DOT-BRL").get();
                        break;
                    case "Hungarian Forint":
                        this.document = Jsoup.connect(apiBaseUrl + "DOT-HUF").get();
                        break;
                    case "Swedish Krona":
                        this.document = Jsoup.connect(apiBaseUrl + "DOT-SEK").get();
                        break;
                    case "Peruvian Nuevo Sol":
                        this.document = Jsoup.connect(apiBaseUrl + "DOT-PEN").get();
                        break;
                    case "Colombian Peso":
                        this.document = Jsoup.connect(apiBaseUrl + "DOT-COP").get();
                        break;
                    case "Euro":
                        this.document = Jsoup.connect(apiBaseUrl + "DOT-EUR").get();
                        break;
                    case "Russian Ruble":
                        this.document = Jsoup.connect(apiBaseUrl + "DOT-RUB").get();
                        break;
                    case "Hong Kong Dollar":
                        this.document = Jsoup.connect(apiBaseUrl + "DOT-HKD").get();
                        break;
                    case "Thai Baht":
                        this.document = Jsoup.connect(apiBaseUrl + "DOT-THB").get();
                        break;
                    case "Indonesian Rupiah":
                        this.document = Jsoup.connect(apiBaseUrl + "DOT-IDR").get();
                        break;
                    case "New Taiwan Dollar":
                        this.document = Jsoup.connect(apiBaseUrl + "DOT-TWD").get();
                        break;
                    case "Argentine Peso":
                        this.document = Jsoup.connect(apiBaseUrl + "DOT-ARS").get();
                        break;
                    case "South Korean Won":
                        this.document = Jsoup.connect(apiBaseUrl + "DOT-KRW").get();
                        break;
                    case "Turkish Lira":
                        this.document = Jsoup.connect(apiBaseUrl + "DOT-TRY").get();
                        break;
                    case "Singapore Dollar":
                        this.document = Jsoup.connect(apiBaseUrl + "DOT-SGD").get();
                        break;
                    case "Chilean Peso":
                        this.document = Jsoup.connect(apiBaseUrl + "DOT-CLP").get();
                        break;
                    case "Israeli New Sheqel":
                        this.document = Jsoup.connect(apiBaseUrl + "DOT-ILS").get();
                        break;
                    case "South African Rand":
                        this.document = Jsoup.connect(apiBaseUrl + "DOT-ZAR").get();
                        break;
                    case "Icelandic Krona":
                        this.document = Jsoup.connect(apiBaseUrl + "DOT-ISK").get();
                        break;
                    case "British Pound Sterling":
                        this.document = Jsoup.connect(apiBaseUrl + "DOT-GBP").get();
                        break;
                    case "New Zealand Dollar":
                        this.document = Jsoup.connect(apiBaseUrl + "DOT-NZD").get();
                        break;
                    case "Nigerian Naira":
                        this.document = Jsoup.connect(apiBaseUrl + "DOT-NGN").get();
                        break;
                    case "Chinese Yuan":
                        this.document = Jsoup.connect(apiBaseUrl + "DOT-CNY").get();
                        break;
                    case "Indian Rupee":
                        this.document = Jsoup.connect(apiBaseUrl + "DOT-INR").get();
                        break;
                    case "Vietnamese Dong":
                        this.document = Jsoup.connect(apiBaseUrl + "DOT-VND").get();
                        break;
                    case "Canadian Dollar":
                        this.document = Jsoup.connect(apiBaseUrl + "DOT-CAD").get();
                        break;
                    case "Australian Dollar":
                        this.document = Jsoup.connect(apiBaseUrl + "DOT-AUD").get();
                        break;
                    case "Philippine Peso":
                        this.document = Jsoup.connect(apiBaseUrl + "DOT-PHP").get();
                        break;
                    case "Czech Republic Koruna":
                        this.document = Jsoup.connect(apiBaseUrl + "DOT-CZK").get();
                        break;
                    case "Norwegian Krone":
                        this.document = Jsoup.connect(apiBaseUrl + "DOT-NOK").get();
                        break;
                    case "Bolivian Boliviano":
                        this.document = Jsoup.connect(apiBaseUrl + "DOT-BOB").get();
                        break;
                    case "Japanese Yen":
                        this.document = Jsoup.connect(apiBaseUrl + "DOT-JPY").get();
                        break;
                    case "Swiss Franc":
                        this.document = Jsoup.connect(apiBaseUrl + "DOT-CHF").get();
                        break;
                    case "Mexican Peso":
                        this.document = Jsoup.connect(apiBaseUrl + "DOT-MXN").get();
                        break;
                    case "Danish Krone":
                        this.document = Jsoup.connect(apiBaseUrl + "DOT-DKK").get();
                        break;
                }
            } else if (selectedCrypto == 10) {
                // Coin 10 (UNI), the last branch. A selectedCrypto outside 1 to 10 skips every
                // branch and leaves document as it was.
                Log.d("one", "uni");
                switch (selectedCurrency) {
                    case "US Dollar":
                        this.document = Jsoup.connect(apiBaseUrl + "UNI-USD").get();
                        break;
                    case "Pakistani Rupee":
                        this.document = Jsoup.connect(apiBaseUrl + "UNI-PKR").get();
                        Log.d("one", this.document + "bitcoin");
                        break;
                    case "Polish Zloty":
                        this.document = Jsoup.connect(apiBaseUrl + "UNI-PLN").get();
                        break;
                    case "Ukranian Hryvnia":
                        this.document = Jsoup.connect(apiBaseUrl + "UNI-UAH").get();
                        break;
                    case "Brazilian Real":
                        this.document = Jsoup.connect(apiBaseUrl + "UNI-BRL").get();
                        break;
                    case "Hungarian Forint":
                        this.document = Jsoup.connect(apiBaseUrl + "UNI-HUF").get();
                        break;
                    case "Swedish Krona":
                        this.document = Jsoup.connect(apiBaseUrl + "UNI-SEK").get();
                        break;
                    case "Peruvian Nuevo Sol":
                        this.document = Jsoup.connect(apiBaseUrl + "UNI-PEN").get();
                        break;
                    case "Colombian Peso":
                        this.document = Jsoup.connect(apiBaseUrl + "UNI-COP").get();
                        break;
                    case "Euro":
                        this.document = Jsoup.connect(apiBaseUrl + "UNI-EUR").get();
                        break;
                    case "Russian Ruble":
                        this.document = Jsoup.connect(apiBaseUrl + "UNI-RUB").get();
                        break;
                    case "Hong Kong Dollar":
                        this.document = Jsoup.connect(apiBaseUrl + "UNI-HKD").get();
                        break;
                    case "Thai Baht":
                        this.document = Jsoup.connect(apiBaseUrl + "UNI-THB").get();
                        break;
                    case "Indonesian Rupiah":
                        this.document = Jsoup.connect(apiBaseUrl + "UNI-IDR").get();
                        break;
                    case "New Taiwan Dollar":
                        this.document = Jsoup.connect(apiBaseUrl + "UNI-TWD").get();
                        break;
                    case "Argentine Peso":
                        this.document = Jsoup.connect(apiBaseUrl + "UNI-ARS").get();
                        break;
                    case "South Korean Won":
                        this.document = Jsoup.connect(apiBaseUrl + "UNI-KRW").get();
                        break;
                    case "Turkish Lira":
                        this.document = Jsoup.connect(apiBaseUrl + "UNI-TRY").get();
                        break;
                    case "Singapore Dollar":
                        this.document = Jsoup.connect(apiBaseUrl + "UNI-SGD").get();
                        break;
                    case "Chilean Peso":
                        this.document = Jsoup.connect(apiBaseUrl + "UNI-CLP").get();
                        break;
                    case "Israeli New Sheqel":
                        this.document = Jsoup.connect(apiBaseUrl + "UNI-ILS").get();
                        break;
                    case "South African Rand":
                        this.document = Jsoup.connect(apiBaseUrl + "UNI-ZAR").get();
                        break;
                    case "Icelandic Krona":
                        this.document = Jsoup.connect(apiBaseUrl + "UNI-ISK").get();
                        break;
                    case "British Pound Sterling":
                        this.document = Jsoup.connect(apiBaseUrl + "UNI-GBP").get();
                        break;
                    case "New Zealand Dollar":
                        this.document = Jsoup.connect(apiBaseUrl + "UNI-NZD").get();
                        break;
                    case "Nigerian Naira":
                        this.document = Jsoup.connect(apiBaseUrl + "UNI-NGN").get();
                        break;
                    case "Chinese Yuan":
                        this.document = Jsoup.connect(apiBaseUrl + "UNI-CNY").get();
                        break;
                    case "Indian Rupee":
                        this.document = Jsoup.connect(apiBaseUrl + "UNI-INR").get();
                        break;
                    case "Vietnamese Dong":
                        this.document = Jsoup.connect(apiBaseUrl + "UNI-VND").get();
                        break;
                    case "Canadian Dollar":
                        this.document = Jsoup.connect(apiBaseUrl + "UNI-CAD").get();
                        break;
                    case "Australian Dollar":
                        this.document = Jsoup.connect(apiBaseUrl + "UNI-AUD").get();
                        break;
                    case "Philippine Peso":
                        this.document = Jsoup.connect(apiBaseUrl + "UNI-PHP").get();
                        break;
                    case "Czech Republic Koruna":
                        this.document = Jsoup.connect(apiBaseUrl + "UNI-CZK").get();
                        break;
                    case "Norwegian Krone":
                        this.document = Jsoup.connect(apiBaseUrl + "UNI-NOK").get();
                        break;
                    case "Bolivian Boliviano":
                        this.document = Jsoup.connect(apiBaseUrl + "UNI-BOB").get();
                        break;
                    case "Japanese Yen":
                        this.document = Jsoup.connect(apiBaseUrl + "UNI-JPY").get();
                        break;
                    case "Swiss Franc":
                        this.document = Jsoup.connect(apiBaseUrl + "UNI-CHF").get();
                        break;
                    case "Mexican Peso":
                        this.document = Jsoup.connect(apiBaseUrl + "UNI-MXN").get();
                        break;
                    case "Danish Krone":
                        this.document = Jsoup.connect(apiBaseUrl + "UNI-DKK").get();
                        break;
                }
            }
            // The page is reduced to its "div[class=mb10]" elements as text. If document is null,
            // select throws into the catch below, which clears response.
            this.response = String.valueOf(this.document.select("div[class=mb10]"));
            // Logs the extracted markup under tag "get" after each parse that did not throw.
            Log.d("get", "" + this.response);
        } catch (Exception exp) {
            // A network or parsing failure clears response, so the UI update below, which always
            // runs, shows no rate from an earlier page.
            this.response = null;
        }
        // runOnUiThread queues the task on the main thread when called from another thread, and
        // runs it at once when already on the main thread. Because this method is synchronized,
        // the task is posted before the lock is released.
        runOnUiThread(new RateTask(this, 1));
    }

    /**
     * Prepares the result area, then starts a new Thread running RateTask selector 0 and returns
     * at once. Every call creates and starts its own thread, so repeated taps start repeated
     * threads.
     */
    public final void loadRate() {
        // The visibility and text changes happen on the calling thread, before any background work
        // exists.
        loadingBar.setVisibility(View.VISIBLE);
        resultText.setVisibility(View.VISIBLE);
        resultText.setText("0");
        try {
            // MainActivity.this is passed so the task can reach this activity's public fields and
            // methods from the worker thread.
            new Thread(new RateTask(MainActivity.this, 0)).start();
        } catch (Exception exp) {
            // On failure the stack trace is printed, and the spinner and the "0" stay as set
            // above.
            exp.printStackTrace();
        }
    }

    /**
     * Hides the soft keyboard for the view that holds focus. With no focused view there is no
     * window token to pass, so nothing happens. HIDE_NOT_ALWAYS leaves open a keyboard that was
     * shown with SHOW_FORCED.
     */
    public final void hideKeyboard() {
        View currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * True only when the system reports an active default network that is connected.
     * getActiveNetworkInfo returns null when there is no default network, for example in airplane
     * mode, and that counts as offline. Each dialog opener, onConvertClick and onAddCurrencyClick
     * check this first.
     */
    public final boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Opens the fiat dialog with no item marked as selected. When offline it shows a short toast
     * and returns before touching the list or the dialog.
     */
    public void onCountryButtonClick(View view) {
        if (!isNetworkAvailable()) {
            Toast.makeText(MainActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
            return;
        }
        // The adapter sees the cleared flags because it holds this same list object as both items
        // and filteredItems.
        int i = 0;
        // Every item, the last included, loses its selected flag.
        while (i < this.countries.size()) {
            ((CountryItem) this.countries.get(i)).selected = false;
            i++;
        }
        this.countryDialog.show();
    }

    /**
     * Same as onCountryButtonClick, for the second country button. A change to one of the three
     * country openers usually belongs in all three.
     */
    public void onCountryButton2Click(View view) {
        if (!isNetworkAvailable()) {
            Toast.makeText(MainActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
            return;
        }
        int i = 0;
        while (i < this.countries.size()) {
            ((CountryItem) this.countries.get(i)).selected = false;
            i++;
        }
        this.countryDialog.show();
    }

    /**
     * Third copy of the country opener, for the countries list row.
     */
    public void onCountriesListClick(View view) {
        if (!isNetworkAvailable()) {
            Toast.makeText(MainActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
            return;
        }
        int i = 0;
        while (i < this.countries.size()) {
            ((CountryItem) this.countries.get(i)).selected = false;
            i++;
        }
        this.countryDialog.show();
    }

    /**
     * Starts a conversion load. When offline it empties the result, resets the typed amount to "0"
     * and shows a long toast, so no earlier figure stays next to an amount it was not computed
     * for.
     */
    public void onConvertClick(View view) {
        if (!isNetworkAvailable()) {
            resultText.setText("");
            inputValue.setText("0");
            Toast.makeText(MainActivity.this, "No Internet Connection", Toast.LENGTH_LONG).show();
            return;
        }
        // loadRate returns before the background fetch ends; the spinner stays until its result
        // is shown.
        loadRate();
        resultText.setVisibility(View.VISIBLE);
    }

    /**
     * Confirms the coin chosen in the currency dialog: it starts a rate load, redraws the coin
     * header and closes the dialog. When offline the dialog stays open with a toast;
     * setCancelable(false) in onCreate blocks back and outside taps, so this handler is the one
     * shown here that closes it.
     */
    public void onAddCurrencyClick(View view) {
        if (isNetworkAvailable()) {
            // The load is started first; the header below is then set on this thread from the same
            // selectedCrypto value.
            loadRate();
            // Numbers outside 1 to 10 match no case, so the previous image and texts stay in
            // place.
            switch (selectedCrypto) {
                // Each case sets the image, the code and the display name together. The code
                // string is the same prefix fetchRate uses for that number; for example case 4
                // shows "BNB" and loads pairs such as "BNB-USD".
                case 1:
                    cryptoImage.setImageResource(R.drawable.ic_bitcoin);
                    this.cryptoCodeText.setText("BTC");
                    this.cryptoNameText.setText("Bitcoin");
                    break;
                case 2:
                    cryptoImage.setImageResource(R.drawable.ic_eth_);
                    this.cryptoCodeText.setText("ETH");
                    this.cryptoNameText.setText("Ethereum");
                    break;
                case 3:
                    cryptoImage.setImageResource(R.drawable.ic_usdt);
                    this.cryptoCodeText.setText("USDT");
                    this.cryptoNameText.setText("Tether");
                    break;
                case 4:
                    cryptoImage.setImageResource(R.drawable.bnb);
                    this.cryptoCodeText.setText("BNB");
                    this.cryptoNameText.setText("Binance Coin");
                    break;
                case 5:
                    cryptoImage.setImageResource(R.drawable.ic_ada);
                    this.cryptoCodeText.setText("ADA");
                    this.cryptoNameText.setText("Cardano");
                    break;
                case 6:
                    cryptoImage.setImageResource(R.drawable.xrp);
                    this.cryptoCodeText.setText("XRP");
                    this.cryptoNameText.setText("XRP");
                    break;
                case 7:
                    cryptoImage.setImageResource(R.drawable.usdc);
                    this.cryptoCodeText.setText("USDC");
                    this.cryptoNameText.setText("USD Coin");
                    break;
                case 8:
                    cryptoImage.setImageResource(R.drawable.doge);
                    this.cryptoCodeText.setText("DOGE");
                    this.cryptoNameText.setText("Doge Coin");
                    break;
                case 9:
                    cryptoImage.setImageResource(R.drawable.dot);
                    this.cryptoCodeText.setText("DOT");
                    this.cryptoNameText.setText("Polkadot");
                    break;
                case 10:
                    cryptoImage.setImageResource(R.drawable.uni);
                    this.cryptoCodeText.setText("UNI");
                    this.cryptoNameText.setText("Uniswap");
                    break;
            }
            // cancel() dismisses the dialog and also notifies any cancel listener, which dismiss()
            // alone does not.
            this.currencyDialog.cancel();
        } else {
            Toast.makeText(MainActivity.this, "No Internet, Please check your internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the whole screen in a fixed order: window flags and layout, the banner, the loading
     * HUD, the interstitial load, view lookups, keypad listeners, the country dialog and its list,
     * the currency dialog and its rows, and then the remaining listeners. The countries list must
     * be filled here, because onResume runs after onCreate and scans it.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The window flags are set before setContentView. FLAG_FULLSCREEN hides the status bar for
        // this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        adsmultyViews = findViewById(R.id.adsmultyViews);
        // The banner view is created in code from the application context and then added to
        // adsmultyViews.
        adView = new AdView(getApplicationContext());
        adView.setAdUnitId("ca-app-pub-3940256099942544/9214589741");

        adsmultyViews.addView(adView);
        // Request built from AdRequestBuilder with argument 1. The interstitial below uses a
        // second request built the same way.
        AdRequest adRequest = new AdRequest( new AdRequestBuilder( 1 ) );
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics( outMetrics);
        // Banner width is computed in dp as pixel width divided by density. Example: 1080 px at
        // density 2.75 gives 392.7, which the int cast cuts down to 392.
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        AdSize size = AdSize.DEFAULT;
        // Falls back to the activity itself if the application context is null.
        Context context = getApplicationContext()!=null ? getApplicationContext() : this;
        Resources resources = context.getResources();
        // Screen height in dp, rounded. The value -1 marks that resources, display metrics or
        // configuration were unavailable. Example: 2340 px at density 2.75 gives 850.9, rounded to
        // 851.
        int adHeight = resources != null && resources.getDisplayMetrics() != null && resources.getConfiguration() != null ? Math.round( resources.getDisplayMetrics().heightPixels / resources.getDisplayMetrics().density ) : -1;
        if (adHeight == -1) {
            // With no height available, the predefined FALLBACK size is used instead of a computed
            // one.
            size = AdSize.FALLBACK;
        } else {
            // Height cap: 15 percent of the screen height, but never above 90. With 851 dp: 851 ×
            // 0.15 = 127.65, rounded to 128, then capped to 90.
            int adHeight2 = Math.min( 90, Math.round( adHeight * 0.15f ) );
            // The width band picks a height. Above 655 dp it scales 90 by width/728; 633 to 655
            // gives 81; 527 to 632 scales 60 by width/468; 433 to 526 gives 68; anything narrower
            // scales 50 by width/320. For 392 dp: 50 × 392 / 320 = 61.25, rounded to 61.
            int scaledHeight = adWidth > 655 ? Math.round( 90.0f * (adWidth / 728.0f) ) : adWidth > 632 ? 81 : adWidth > 526 ? Math.round( 60.0f * (adWidth / 468.0f) ) : adWidth > 432 ? 68 : Math.round( 50.0f * (adWidth / 320.0f) );
            // The final height is the band height limited by the cap, then raised to at least 50.
            // In the example, min(61, 90) = 61 and max(61, 50) = 61, giving a 392 × 61 size. On
            // screens under about 333 dp tall the cap falls below 50, and the floor of 50 wins.
            size = new AdSize( adWidth, Math.max( Math.min( scaledHeight, adHeight2 ), 50 ) );
        }
        // fluid is set on whichever size was chosen, FALLBACK included.
        size.fluid = true;
        adView.setAdSize( size );
        // The size is set before loadAd. AdEventListener with selector 0 is attached after the
        // load call.
        adView.loadAd( adRequest );
        adView.setAdListener( new AdEventListener( 0 ) );

        // Builds the loading HUD by hand. The builder and its ProgressDialog point at each other:
        // the dialog is constructed with the builder, then stored back in hudBuilder.dialog before
        // any styling is applied.
        HudBuilder hudBuilder = new HudBuilder();
        hudBuilder.context = this;
        ProgressDialog progressDialog = new ProgressDialog(hudBuilder, this);
        hudBuilder.dialog = progressDialog;
        // dimAmount is 0 while applyStyle runs and is raised to 0.5 afterwards, just before the
        // dialog is shown.
        hudBuilder.dimAmount = 0.0f;
        hudBuilder.windowColor = getResources().getColor(R.color.kprogresshud_default_color);
        // animateSpeed is 1 during both applyStyle calls and 2 afterwards.
        hudBuilder.animateSpeed = 1;
        hudBuilder.cornerRadius = 10.0f;
        hudBuilder.applyStyle();
        hudBuilder.applyStyle();
        hudBuilder.animateSpeed = 2;
        // Each text is stored in the dialog's field and, only when the matching TextView already
        // exists, also written to it and made visible. A null TextView is skipped without error.
        progressDialog.label = "Ads Loading...";
        if (progressDialog.labelText != null) {
            progressDialog.labelText.setText("Ads Loading...");
            progressDialog.labelText.setVisibility(View.VISIBLE);
        }
        progressDialog.details = "Please wait";
        if (progressDialog.detailsText != null) {
            progressDialog.detailsText.setText("Please wait");
            progressDialog.detailsText.setVisibility(View.VISIBLE);
        }
        // Cancelable, so the back key can close the HUD.
        progressDialog.setCancelable(true);
        hudBuilder.dimAmount = 0.5f;
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        // The field is assigned only after show() has been requested above.
        hud = hudBuilder;

        AdRequest adRequest2 = new AdRequest( new AdRequestBuilder( 1 ) );
        ArrayList testDeviceIds = new ArrayList();
        // The single id string is placed in the list unchanged, wrapped in a TestDeviceConfig and
        // stored on the MobileAdsManager singleton.
        testDeviceIds.addAll( Arrays.asList( "1AE610B81956124632117C29798F7EA8" ) );
        TestDeviceConfig config = new TestDeviceConfig( testDeviceIds );
        MobileAdsManager instance = MobileAdsManager.getInstance();
        // The config is written while holding the manager's lock object, so other code that
        // synchronizes on the same lock sees a complete assignment.
        synchronized (instance.lock) {
            instance.testDeviceConfig = config;
        }

        // Starts the full-screen ad load with the second request. AdLoadListener receives this
        // activity, so it can reach public fields such as interstitialAd.
        InterstitialAd.load( getApplicationContext(), "ca-app-pub-3940256099942544/1033173712", adRequest2, new AdLoadListener(MainActivity.this) );

        this.appNameText = findViewById( R.id.app_name_tv);
        // Custom fonts are loaded from assets/fonts. The same bold font is used for this title and
        // for both dialog headings.
        this.appNameText.setTypeface( Typeface.createFromAsset( getAssets(), "fonts/bold_g.ttf" ));
        this.buttonCurrency = findViewById( R.id.open_crypto_currencies_listener );
        this.buttonCurrency2 = findViewById( R.id.open_crypto_currencies_listener2 );
        this.buttonCountry = findViewById( R.id.open_crypto_countries_listener );
        this.buttonCountry2 = findViewById( R.id.open_crypto_countries_listener2 );
        // Preferences must be bound here, before selectedCurrency is read from them further down.
        this.preferences = PreferenceManager.getDefaultSharedPreferences( this );
        this.converterLayout = findViewById( R.id.converter_Layout_Main);
        this.converterLayout.setVisibility(View.GONE);
        this.inputValue = findViewById( R.id.user_input_value_edit_text);
        // The amount starts at "0". onZeroClick's zero stripping works from this starting text.
        this.inputValue.setText("0");
        this.converterButton = findViewById( R.id.converter_button_res);
        this.cryptoList = findViewById( R.id.crypto_list);
        this.countriesList = findViewById( R.id.countries_list);
        this.resultText = findViewById( R.id.result_res);
        this.loadingBar = findViewById( R.id.loading_animatin_iamge );
        this.cryptoCodeText = findViewById( R.id.home_activity_crypto_code );
        this.cryptoNameText = findViewById( R.id.home_activity_crypto_name );
        this.cryptoImage = findViewById( R.id.home_activity_crypto_image );
        this.flagImage = findViewById( R.id.home_activity_flag_image );
        this.countryCodeText = findViewById( R.id.home_activity_country_code );
        this.countryCurrencyText = findViewById( R.id.home_activity_country_currency );
        // Default header images are the US flag and bitcoin, matching the default currency name
        // and selectedCrypto = 1. onResume then replaces the flag, code and name using the stored
        // name.
        this.flagImage.setImageResource(R.drawable.ic_united_states_of_america);
        this.cryptoImage.setImageResource(R.drawable.ic_bitcoin);
        buttonOne = findViewById( R.id.one_button );
        buttonTwo = findViewById( R.id.two_button );
        buttonThree = findViewById( R.id.three_button );
        buttonFour = findViewById( R.id.four_button );
        buttonFive = findViewById( R.id.five_button );
        buttonSix = findViewById( R.id.six_button );
        buttonSeven = findViewById( R.id.seven_button );
        buttonEight = findViewById( R.id.eight_button );
        buttonNine = findViewById( R.id.nine_button );
        buttonZero = findViewById( R.id.zero_button );
        buttonDot = findViewById( R.id.dot_button );
        buttonClear = findViewById( R.id.clear_button );
        buttonCut = findViewById( R.id.cut_button );
        digitZero = findViewById( R.id.tvzero );
        digitOne = findViewById( R.id.tv1 );
        digitTwo = findViewById( R.id.tv2 );
        digitThree = findViewById( R.id.tv3 );
        digitFour = findViewById( R.id.tv4 );
        digitFive = findViewById( R.id.tv5 );
        digitSix = findViewById( R.id.tv6 );
        digitSeven = findViewById( R.id.tv7 );
        digitEight = findViewById( R.id.tv8 );
        digitNine = findViewById( R.id.tv9 );
        // Reads the stored fiat name, falling back to "US Dollar" on first launch. onResume reads
        // it again on every resume.
        this.selectedCurrency = this.preferences.getString( "value", "US Dollar");
        // Selector numbers do not follow key order: zero to six use 15 to 21, seven to nine use 0
        // to 2, and dot, clear and cut use 3 to 5. ClickListener turns each number into an action,
        // so a renumbering must change both sides together.
        buttonZero.setOnClickListener(new ClickListener(MainActivity.this, 15));
        buttonOne.setOnClickListener(new ClickListener(MainActivity.this, 16));
        buttonTwo.setOnClickListener(new ClickListener(MainActivity.this, 17));
        buttonThree.setOnClickListener(new ClickListener(MainActivity.this, 18));
        buttonFour.setOnClickListener(new ClickListener(MainActivity.this, 19));
        buttonFive.setOnClickListener(new ClickListener(MainActivity.this, 20));
        buttonSix.setOnClickListener(new ClickListener(MainActivity.this, 21));
        buttonSeven.setOnClickListener(new ClickListener(MainActivity.this, 0));
        buttonEight.setOnClickListener(new ClickListener(MainActivity.this, 1));
        buttonNine.setOnClickListener(new ClickListener(MainActivity.this, 2));
        buttonDot.setOnClickListener(new ClickListener(MainActivity.this, 3));
        buttonClear.setOnClickListener(new ClickListener(MainActivity.this, 4));
        buttonCut.setOnClickListener(new ClickListener(MainActivity.this, 5));
        // Country dialog, built as a bottom sheet that holds a search field and the fiat list.
        this.countryDialog = new Dialog(MainActivity.this);
        // The title must be turned off before setContentView.
        this.countryDialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
        this.countryDialog.setContentView( R.layout.country_list);
        // A transparent window background, so only the layout's own background shows.
        this.countryDialog.getWindow().setBackgroundDrawable( new ColorDrawable( Color.TRANSPARENT ) );
        // At the bottom, with the full width and the layout's own height below, the dialog
        // appears as a bottom sheet.
        this.countryDialog.getWindow().setGravity( Gravity.BOTTOM );
        // Attributes are copied from the window first, so only width and height change.
        // MATCH_PARENT width with WRAP_CONTENT height makes the sheet span the screen and size
        // itself to its content.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = this.countryDialog.getWindow();
        layoutParams.copyFrom( window.getAttributes() );
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity( Gravity.BOTTOM );
        window.setAttributes( layoutParams );
        ((TextView) this.countryDialog.findViewById( R.id.bold_country_list_tv)).setTypeface( Typeface.createFromAsset( getAssets(), "fonts/bold_g.ttf" ));
        ((Button) this.countryDialog.findViewById( R.id.dialog_cancel_btn)).setOnClickListener( new ClickListener(MainActivity.this, 13) );
        // Search field of the country dialog. It gets InputWatcher selector 2 and is also passed
        // to CurrencyChangeListener for the add button.
        final EditText editText = this.countryDialog.findViewById( R.id.alertdialog_edittext);
        editText.setTypeface( Typeface.createFromAsset( getAssets(), "fonts/italic_g.ttf" ));
        final RecyclerView recyclerView = this.countryDialog.findViewById( R.id.alertdialog_recycler);
        // One list serves three roles: this.countries, adapter.items and adapter.filteredItems all
        // hold the same object, so the registry entries added below appear in all three.
        ArrayList countryList = new ArrayList();
        this.countries = countryList;
        CountryAdapter adapter = new CountryAdapter();
        adapter.items = countryList;
        adapter.activity = MainActivity.this;
        adapter.filteredItems = countryList;
        this.countryAdapter = adapter;
        // Each entry is a name, a three-letter code, a flag drawable and the target list.
        // fetchRate switches on the name and onResume compares it with the stored preference, so
        // it must match those strings exactly; the header shows the code.
        CurrencyRegistry.add("US Dollar", "USD", R.drawable.ic_united_states_of_america, this.countries);
        CurrencyRegistry.add("Pakistani Rupee", "PKR", R.drawable.ic_pakistan, this.countries);
        CurrencyRegistry.add("Polish Zloty", "PLN", R.drawable.ic_republic_of_poland, this.countries);
        CurrencyRegistry.add("Ukranian Hryvnia", "UAH", R.drawable.ic_ukraine, this.countries);
        CurrencyRegistry.add("Brazilian Real", "BRL", R.drawable.ic_brazil, this.countries);
        CurrencyRegistry.add("Hungarian Forint", "HUF", R.drawable.ic_hungary, this.countries);
        CurrencyRegistry.add("Swedish Krona", "SEK", R.drawable.ic_sweden, this.countries);
        CurrencyRegistry.add("Peruvian Nuevo Sol", "PEN", R.drawable.ic_peru, this.countries);
        CurrencyRegistry.add("Colombian Peso", "COP", R.drawable.ic_colombia, this.countries);
        // The Euro entry uses the German flag drawable, which onResume then shows for it.
        CurrencyRegistry.add("Euro", "EUR", R.drawable.ic_germany, this.countries);
        CurrencyRegistry.add("Russian Ruble", "RUB", R.drawable.ic_russia, this.countries);
        CurrencyRegistry.add("Hong Kong Dollar", "HKD", R.drawable.ic_hong_kong, this.countries);
        CurrencyRegistry.add("Thai Baht", "THB", R.drawable.ic_thailand, this.countries);
        CurrencyRegistry.add("Indonesian Rupiah", "IDR", R.drawable.ic_indonesia, this.countries);
        CurrencyRegistry.add("New Taiwan Dollar", "TWD", R.drawable.ic_taiwan, this.countries);
        CurrencyRegistry.add("Argentine Peso", "ARS", R.drawable.ic_argentina, this.countries);
        CurrencyRegistry.add("South Korean Won", "KRW", R.drawable.ic_south_korea, this.countries);
        CurrencyRegistry.add("Turkish Lira", "TRY", R.drawable.ic_turkey, this.countries);
        CurrencyRegistry.add("Singapore Dollar", "SGD", R.drawable.ic_singapore, this.countries);
        CurrencyRegistry.add("Chilean Peso", "CLP", R.drawable.ic_chile, this.countries);
        CurrencyRegistry.add("Israeli New Sheqel", "ILS", R.drawable.ic_israel, this.countries);
        CurrencyRegistry.add("South African Rand", "ZAR", R.drawable.ic_south_africa, this.countries);
        CurrencyRegistry.add("Icelandic Krona", "ISK", R.drawable.ic_iceland, this.countries);
        CurrencyRegistry.add("British Pound Sterling", "GBP", R.drawable.ic_england, this.countries);
        CurrencyRegistry.add("New Zealand Dollar", "NZD", R.drawable.ic_new_zealand, this.countries);
        CurrencyRegistry.add("Nigerian Naira", "NGN", R.drawable.ic_nigeria, this.countries);
        CurrencyRegistry.add("Chinese Yuan", "CNY", R.drawable.ic_china, this.countries);
        CurrencyRegistry.add("Indian Rupee", "INR", R.drawable.ic_india, this.countries);
        CurrencyRegistry.add("Vietnamese Dong", "VND", R.drawable.ic_vietnam, this.countries);
        CurrencyRegistry.add("Canadian Dollar", "CAD", R.drawable.ic_canada, this.countries);
        CurrencyRegistry.add("Australian Dollar", "AUD", R.drawable.ic_australia, this.countries);
        CurrencyRegistry.add("Philippine Peso", "PHP", R.drawable.ic_philippines, this.countries);
        CurrencyRegistry.add("Czech Republic Koruna", "CZK", R.drawable.ic_czech_republic, this.countries);
        CurrencyRegistry.add("Norwegian Krone", "NOK", R.drawable.ic_norway, this.countries);
        CurrencyRegistry.add("Bolivian Boliviano", "BOB", R.drawable.ic_bolivia, this.countries);
        CurrencyRegistry.add("Japanese Yen", "JPY", R.drawable.ic_japan, this.countries);
        CurrencyRegistry.add("Swiss Franc", "CHF", R.drawable.ic_switzerland, this.countries);
        CurrencyRegistry.add("Mexican Peso", "MXN", R.drawable.ic_mexico, this.countries);
        // Last of 39 entries, listed in the same order as the case labels in each branch of
        // fetchRate.
        CurrencyRegistry.add("Danish Krone", "DKK", R.drawable.ic_denmark, this.countries);
        // A fixed size lets RecyclerView skip measuring itself again when the adapter content
        // changes; the items can still change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(this.countryAdapter);
        // Selector 2 watcher on the search text, separate from the selector 0 and resume watchers
        // on inputValue.
        editText.addTextChangedListener(new InputWatcher(this, 2));
        ((Button) this.countryDialog.findViewById( R.id.add_country_button)).setOnClickListener(new CurrencyChangeListener(MainActivity.this, editText));
        // Currency (coin) dialog, with the same bottom-sheet window setup as the country dialog.
        this.currencyDialog = new Dialog(this);
        this.currencyDialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
        this.currencyDialog.setContentView( R.layout.currency_list);
        this.currencyDialog.getWindow().setBackgroundDrawable( new ColorDrawable( Color.TRANSPARENT ) );
        this.currencyDialog.getWindow().setGravity( Gravity.BOTTOM );
        WindowManager.LayoutParams layoutParams2 = new WindowManager.LayoutParams();
        Window window2 = this.currencyDialog.getWindow();
        layoutParams2.copyFrom( window2.getAttributes() );
        // The currency dialog cannot be dismissed with back or an outside tap; it closes through
        // onAddCurrencyClick.
        this.currencyDialog.setCancelable( false );
        layoutParams2.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams2.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window2.setGravity( Gravity.BOTTOM );
        window2.setAttributes( layoutParams2 );
        // The add button and ten rows. Each row has a tick image, and every row's listener
        // receives all ten ticks, so a single tap can reach any of them.
        Button addCurrencyButton = this.currencyDialog.findViewById( R.id.add_currency_button_currecncy_dialog);
        LinearLayout bitcoinRow = this.currencyDialog.findViewById( R.id.bitcoin_layout_currecny_dialog);
        LinearLayout ethereumRow = this.currencyDialog.findViewById( R.id.etherium_layout_currecny_dialog);
        LinearLayout usdtRow = this.currencyDialog.findViewById( R.id.usdt_layout_currecny_dialog);
        LinearLayout bnbRow = this.currencyDialog.findViewById( R.id.bnb_layout_currency_dialog);
        LinearLayout adaRow = this.currencyDialog.findViewById( R.id.ada_layout_currecny_dialog);
        LinearLayout xrpRow = this.currencyDialog.findViewById( R.id.xrp_layout_currecny_dialog);
        LinearLayout usdcRow = this.currencyDialog.findViewById( R.id.usdc_layout_currecny_dialog);
        LinearLayout dogeRow = this.currencyDialog.findViewById( R.id.doge_layout_currecny_dialog);
        LinearLayout dotRow = this.currencyDialog.findViewById( R.id.dot_layout_currecny_dialog);
        LinearLayout uniRow = this.currencyDialog.findViewById( R.id.uni_layout_currecny_dialog);
        ImageView bitcoinTick = this.currencyDialog.findViewById( R.id.bitcoin_tick_image);
        ImageView ethereumTick = this.currencyDialog.findViewById( R.id.eth_tick_image);
        ImageView usdtTick = this.currencyDialog.findViewById( R.id.usdt_tick_image);
        ImageView bnbTick = this.currencyDialog.findViewById( R.id.bnb_tick_image);
        ImageView adaTick = this.currencyDialog.findViewById( R.id.ada_tick_image);
        ImageView xrpTick = this.currencyDialog.findViewById( R.id.xrp_tick_image);
        ImageView usdcTick = this.currencyDialog.findViewById( R.id.usdc_tick_image);
        ImageView dogeTick = this.currencyDialog.findViewById( R.id.doge_tick_image);
        ImageView dotTick = this.currencyDialog.findViewById( R.id.dot_tick_image);
        ImageView uniTick = this.currencyDialog.findViewById( R.id.uni_tick_image);
        ((TextView) this.currencyDialog.findViewById( R.id.bold_font_tv_currency_select)).setTypeface( Typeface.createFromAsset( getAssets(), "fonts/bold_g.ttf" ));
        // Row indices 0 to 9 follow the same coin order as selectedCrypto 1 to 10, with BTC first
        // and UNI last. The trailing index is the only argument that differs between rows.
        bitcoinRow.setOnClickListener(new CurrencyTickListener(MainActivity.this, bitcoinTick, ethereumTick, usdtTick, bnbTick, adaTick, xrpTick, usdcTick, dogeTick, dotTick, uniTick, 0));
        ethereumRow.setOnClickListener(new CurrencyTickListener(MainActivity.this, bitcoinTick, ethereumTick, usdtTick, bnbTick, adaTick, xrpTick, usdcTick, dogeTick, dotTick, uniTick, 1));
        usdtRow.setOnClickListener(new CurrencyTickListener(MainActivity.this, bitcoinTick, ethereumTick, usdtTick, bnbTick, adaTick, xrpTick, usdcTick, dogeTick, dotTick, uniTick, 2));
        bnbRow.setOnClickListener(new CurrencyTickListener(MainActivity.this, bitcoinTick, ethereumTick, usdtTick, bnbTick, adaTick, xrpTick, usdcTick, dogeTick, dotTick, uniTick, 3));
        adaRow.setOnClickListener(new CurrencyTickListener(MainActivity.this, bitcoinTick, ethereumTick, usdtTick, bnbTick, adaTick, xrpTick, usdcTick, dogeTick, dotTick, uniTick, 4));
        xrpRow.setOnClickListener(new CurrencyTickListener(MainActivity.this, bitcoinTick, ethereumTick, usdtTick, bnbTick, adaTick, xrpTick, usdcTick, dogeTick, dotTick, uniTick, 5));
        usdcRow.setOnClickListener(new CurrencyTickListener(MainActivity.this, bitcoinTick, ethereumTick, usdtTick, bnbTick, adaTick, xrpTick, usdcTick, dogeTick, dotTick, uniTick, 6));
        dogeRow.setOnClickListener(new CurrencyTickListener(MainActivity.this, bitcoinTick, ethereumTick, usdtTick, bnbTick, adaTick, xrpTick, usdcTick, dogeTick, dotTick, uniTick, 7));
        dotRow.setOnClickListener(new CurrencyTickListener(MainActivity.this, bitcoinTick, ethereumTick, usdtTick, bnbTick, adaTick, xrpTick, usdcTick, dogeTick, dotTick, uniTick, 8));
        uniRow.setOnClickListener(new CurrencyTickListener(MainActivity.this, bitcoinTick, ethereumTick, usdtTick, bnbTick, adaTick, xrpTick, usdcTick, dogeTick, dotTick, uniTick, 9));
        // The add button uses selector 14.
        addCurrencyButton.setOnClickListener(new ClickListener(MainActivity.this, 14));

        // The header buttons and the two list rows that open the dialogs use selectors 6 to 11.
        this.buttonCurrency.setOnClickListener(new ClickListener(MainActivity.this, 6));
        this.buttonCurrency2.setOnClickListener(new ClickListener(MainActivity.this, 7));
        this.buttonCountry.setOnClickListener(new ClickListener(MainActivity.this, 8));
        this.buttonCountry2.setOnClickListener(new ClickListener(MainActivity.this, 9));

        this.cryptoList.setOnClickListener(new ClickListener(MainActivity.this, 10));

        this.countriesList.setOnClickListener(new ClickListener(MainActivity.this, 11));
        // The selector 0 watcher stays attached for the life of the activity; onResume adds the
        // separate resumeWatcher next to it.
        this.inputValue.addTextChangedListener(new InputWatcher(MainActivity.this, 0));
        // The converter button uses selector 12. It is registered last, after every view above has
        // been bound.
        this.converterButton.setOnClickListener(new ClickListener(MainActivity.this, 12));
    }

    /**
     * Appends "0" and then strips the leading zeros that stand before another digit. For example,
     * "0" becomes "00" and then "0", "0." becomes "0.0", and "50" becomes "500" and stays unchanged.
     */
    public void onZeroClick(View view) {
        this.inputValue.append(this.digitZero.getText().toString());
        // The lookahead (?=\d) removes only zeros that have another digit after them, so the last
        // zero before a dot or at the end survives. setText replaces the whole text, which is how
        // the stripped result takes effect after the append.
        inputValue.setText(inputValue.getText().toString().replaceAll("^0+(?=\\d)", ""));
    }

    /**
     * Appends the label of digitNine to the end of the current text. The other non-zero digit
     * handlers below follow the same pattern.
     */
    public void onNineClick(View view) {
        this.inputValue.append(this.digitNine.getText().toString());
    }

    /**
     * Example: "12" becomes "12.", while "12.5" already has a dot and stays "12.5". An empty input
     * becomes ".".
     */
    public void onDotClick(View view) {
        // A dot is appended only if the input has none yet.
        if (!this.inputValue.getText().toString().contains(".")) {
            this.inputValue.setText(this.inputValue.getText().toString() + ".");
        }
    }

    /**
     * Removes the last character, so "12.5" becomes "12.". On an empty text, substring(0, -1)
     * throws StringIndexOutOfBoundsException and the empty catch swallows it, so the text stays
     * empty. Removing the only character leaves an empty string, not "0".
     */
    public void onCutClick(View view) {
        try {
            String text = this.inputValue.getText().toString();
            this.inputValue.setText(text.substring(0, text.length() - 1));
        } catch (Exception unused) {
        }
    }

    /**
     * Opens the coin dialog when a network is available. The same body serves three entry points:
     * this one, onCurrencyButton2Click and onCryptoListClick.
     */
    public void onCurrencyButtonClick(View view) {
        if (!isNetworkAvailable()) {
            Toast.makeText(MainActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        } else {
            currencyDialog.show();
        }
    }

    /**
     * Second header entry to the coin dialog, with the same network check.
     */
    public void onCurrencyButton2Click(View view) {
        if (!isNetworkAvailable()) {
            Toast.makeText(MainActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        } else {
            currencyDialog.show();
        }
    }

    /**
     * Third entry to the coin dialog, from the crypto list row.
     */
    public void onCryptoListClick(View view) {
        if (!isNetworkAvailable()) {
            Toast.makeText(MainActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        } else {
            currencyDialog.show();
        }
    }

    /**
     * Digits one through eight follow the same one-line pattern: append the key's label to the end
     * of inputValue.
     */
    public void onOneClick(View view) {
        this.inputValue.append(this.digitOne.getText().toString());
    }

    public void onTwoClick(View view) {
        this.inputValue.append(this.digitTwo.getText().toString());
    }

    public void onThreeClick(View view) {
        this.inputValue.append(this.digitThree.getText().toString());
    }

    public void onFourClick(View view) {
        this.inputValue.append(this.digitFour.getText().toString());
    }

    public void onFiveClick(View view) {
        this.inputValue.append(this.digitFive.getText().toString());
    }

    public void onSixClick(View view) {
        this.inputValue.append(this.digitSix.getText().toString());
    }

    public void onSevenClick(View view) {
        this.inputValue.append(this.digitSeven.getText().toString());
    }

    public void onEightClick(View view) {
        this.inputValue.append(this.digitEight.getText().toString());
    }

    /**
     * Closes the country dialog. dismiss() hides it first; the cancel() that follows can still
     * notify a cancel listener. The null check covers a call made before onCreate built the
     * dialog.
     */
    public void onCountryCancelClick(View view) {
        if (this.countryDialog != null) {
            this.countryDialog.dismiss();
            this.countryDialog.cancel();
        }
    }

    /**
     * Reloads the stored currency name and shows its flag, code and name.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // The same watcher is taken off and attached again, so resumes do not pile up watchers
        // beside the one added in onCreate.
        this.inputValue.removeTextChangedListener(this.resumeWatcher);
        this.inputValue.addTextChangedListener(this.resumeWatcher);
        // The catch covers anything thrown during the scan, such as an element that is not a
        // CountryItem. The header then keeps what it showed before.
        try {
            // The stored name replaces the value read in onCreate, so a name saved under "value"
            // while the activity was away shows up on return.
            this.selectedCurrency = this.preferences.getString("value", "US Dollar");
            // Every item is compared and there is no break, so with duplicate names the last match
            // wins. With no match, the flag, code and name texts are left unchanged.
            for (Object obj : this.countries) {
                CountryItem item = (CountryItem) obj;
                if (item.name.equals(this.selectedCurrency)) {
                    // The header shows the item's code next to its full name, for example "EUR"
                    // and "Euro" with the German flag.
                    this.flagImage.setImageResource(item.flag);
                    this.countryCodeText.setText(item.code);
                    this.countryCurrencyText.setText(item.name);
                }
            }
        } catch (Exception unused) {
        }
    }
}
