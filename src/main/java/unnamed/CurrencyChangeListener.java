/*
 * Handles two unrelated clicks, chosen by which constructor built the listener. In mode 0 it
 * clears every country item's selected flag and hides the keyboard. It then reads the currency
 * name saved under "value" and shows that name's flag, code and label. Last it empties the input,
 * reloads the rate and closes the country dialog. In mode 1 it forwards a prebuilt home menu item
 * to the wrapper's window callback, if one is set and enabled. The listener holds only final
 * references; all changing state lives in the activity or wrapper passed in.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import android.widget.EditText;

import androidx.appcompat.view.menu.ActionMenuItem;

import com.belvilio.currencycalculator.MainActivity;
import com.belvilio.currencycalculator.R;

// mode 0: a currency was picked in the country dialog; mode 1: toolbar navigation click
public final class CurrencyChangeListener implements View.OnClickListener {
    /**
     * Set by the constructor: 0 for the activity-and-EditText form, 1 for the toolbar form.
     * onClick treats any value other than 0 as the toolbar path.
     */
    public final int mode;
    /**
     * The MainActivity in mode 0 or the ToolbarWrapper in mode 1. onClick casts it according to
     * mode, so owner and mode must stay paired.
     */
    public final Object owner;
    /**
     * EditText in mode 0, the toolbar's home ActionMenuItem in mode 1.
     */
    public final Object payload;

    /**
     * In mode 0 the activity supplies everything onClick updates: the country list, preferences,
     * views, dialog and adapter. The EditText is the input field that onClick clears.
     */
    public CurrencyChangeListener(MainActivity owner, EditText payload) {
        this.mode = 0;
        this.owner = owner;
        this.payload = payload;
    }

    public CurrencyChangeListener(ToolbarWrapper owner) {
        this.mode = 1;
        this.owner = owner;
        // The item is built once, with android.R.id.home as its id and the wrapper's title as its
        // title. The same instance goes to the window callback on every click. owner.toolbar must
        // already be set, because its context is read here.
        this.payload = new ActionMenuItem(owner.toolbar.getContext(), 0, android.R.id.home, 0, 0, owner.title);
    }

    @Override
    public final void onClick(View view) {
        // The mode selects the whole behaviour, and the two branches share no state.
        switch (this.mode) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.owner;
                EditText editText = (EditText) this.payload;
                int index = 0;
                // Every item, the last included, loses its selected flag; with an empty list the
                // loop does not run.
                while (index < mainActivity.countries.size()) {
                    // A failure on one item is swallowed. Because the increment sits outside the
                    // try, the loop still moves on to the next index.
                    try {
                        ((CountryItem) mainActivity.countries.get(index)).selected = false;
                    } catch (Exception e) {
                    }
                    index++;
                }
                mainActivity.hideKeyboard();
                // When the key is absent, the default "US Dollar" is used, which matches its own
                // case below and shows USD. The name read is copied into the activity's
                // selectedCurrency before any view changes, so that field is updated even if the
                // switch later throws.
                String selectedCurrency = mainActivity.preferences.getString("value", "US Dollar");
                mainActivity.selectedCurrency = selectedCurrency;
                // One try covers everything from here to the dialog's create call. An exception in
                // a view update, the clear or create is swallowed, the remaining steps inside the
                // try are skipped, and loadRate still runs afterwards.
                try {
                    // Switching on hashCode picks a case in one step, and each case then confirms
                    // the name with equals. A new currency needs a case label equal to
                    // String.hashCode of its exact stored name, or its branch is never reached.
                    // Case order does not affect matching; here the labels run in ascending order.
                    switch (selectedCurrency.hashCode()) {
                        // Each case sets three views together: the flag drawable, the three-letter
                        // code and the label text. A matched name updates all three; a name that
                        // only shares the hash updates none and breaks out.
                        case -2103827515:
                            if (selectedCurrency.equals("Vietnamese Dong")) {
                                mainActivity.flagImage.setImageResource(R.drawable.ic_vietnam);
                                mainActivity.countryCodeText.setText("VND");
                                mainActivity.countryCurrencyText.setText("Vietnamese Dong");
                            }
                            break;
                        case -2074383073:
                            if (selectedCurrency.equals("Hong Kong Dollar")) {
                                mainActivity.flagImage.setImageResource(R.drawable.ic_hong_kong);
                                mainActivity.countryCodeText.setText("HKD");
                                mainActivity.countryCurrencyText.setText("Hong Kong Dollar");
                            }
                            break;
                        case -1874481703:
                            if (selectedCurrency.equals("Indonesian Rupiah")) {
                                mainActivity.flagImage.setImageResource(R.drawable.ic_indonesia);
                                mainActivity.countryCodeText.setText("IDR");
                                mainActivity.countryCurrencyText.setText("Indonesian Rupiah");
                            }
                            break;
                        case -1854326426:
                            if (selectedCurrency.equals("Argentine Peso")) {
                                mainActivity.flagImage.setImageResource(R.drawable.ic_argentina);
                                mainActivity.countryCodeText.setText("ARS");
                                mainActivity.countryCurrencyText.setText("Argentine Peso");
                            }
                            break;
                        case -1707450993:
                            // equals is exact and case-sensitive, so a stored "thai baht" or "Thai
                            // Baht " with a trailing space never shows THB.
                            if (selectedCurrency.equals("Thai Baht")) {
                                mainActivity.flagImage.setImageResource(R.drawable.ic_thailand);
                                mainActivity.countryCodeText.setText("THB");
                                mainActivity.countryCurrencyText.setText("Thai Baht");
                            }
                            break;
                        case -1609007860:
                            if (selectedCurrency.equals("Danish Krone")) {
                                mainActivity.flagImage.setImageResource(R.drawable.ic_denmark);
                                mainActivity.countryCodeText.setText("DKK");
                                mainActivity.countryCurrencyText.setText("Danish Krone");
                            }
                            break;
                        case -1400304341:
                            if (selectedCurrency.equals("Russian Ruble")) {
                                mainActivity.flagImage.setImageResource(R.drawable.ic_russia);
                                mainActivity.countryCodeText.setText("RUB");
                                mainActivity.countryCurrencyText.setText("Russian Ruble");
                            }
                            break;
                        case -1332107169:
                            if (selectedCurrency.equals("Israeli New Sheqel")) {
                                mainActivity.flagImage.setImageResource(R.drawable.ic_israel);
                                mainActivity.countryCodeText.setText("ILS");
                                mainActivity.countryCurrencyText.setText("Israeli New Sheqel");
                            }
                            break;
                        case -1271240244:
                            // The comparison uses the spelling "Ukranian Hryvnia", while the label
                            // written below is the separate literal "Ukrainian Hryvnia". The
                            // stored preference must hold the first form to reach this branch.
                            if (selectedCurrency.equals("Ukranian Hryvnia")) {
                                mainActivity.flagImage.setImageResource(R.drawable.ic_ukraine);
                                mainActivity.countryCodeText.setText("UAH");
                                mainActivity.countryCurrencyText.setText("Ukrainian Hryvnia");
                            }
                            break;
                        // Each case ends with break, so a matched branch never runs into the next
                        // case. Without a break, the following currency's flag, code and label
                        // would overwrite these.
                        case -1153195868:
                            if (selectedCurrency.equals("Indian Rupee")) {
                                mainActivity.flagImage.setImageResource(R.drawable.ic_india);
                                mainActivity.countryCodeText.setText("INR");
                                mainActivity.countryCurrencyText.setText("Indian Rupee");
                            }
                            break;
                        case -1111157121:
                            if (selectedCurrency.equals("Philippine Peso")) {
                                mainActivity.flagImage.setImageResource(R.drawable.ic_philippines);
                                mainActivity.countryCodeText.setText("PHP");
                                mainActivity.countryCurrencyText.setText("Philippine Peso");
                            }
                            break;
                        case -1088943535:
                            if (selectedCurrency.equals("Czech Republic Koruna")) {
                                mainActivity.flagImage.setImageResource(R.drawable.ic_czech_republic);
                                mainActivity.countryCodeText.setText("CZK");
                                mainActivity.countryCurrencyText.setText("Czech Republic Koruna");
                            }
                            break;
                        case -1017702919:
                            if (selectedCurrency.equals("Canadian Dollar")) {
                                mainActivity.flagImage.setImageResource(R.drawable.ic_canada);
                                mainActivity.countryCodeText.setText("CAD");
                                mainActivity.countryCurrencyText.setText("Canadian Dollar");
                            }
                            break;
                        case -891596851:
                            if (selectedCurrency.equals("South Korean Won")) {
                                mainActivity.flagImage.setImageResource(R.drawable.ic_south_korea);
                                mainActivity.countryCodeText.setText("KRW");
                                mainActivity.countryCurrencyText.setText("South Korean Won");
                            }
                            break;
                        case -726543175:
                            // The key compared is "Pakistani Rupee", but the label shown is
                            // "Pakistani Rupees". Only the key has to match the stored value.
                            if (selectedCurrency.equals("Pakistani Rupee")) {
                                mainActivity.flagImage.setImageResource(R.drawable.ic_pakistan);
                                mainActivity.countryCodeText.setText("PKR");
                                mainActivity.countryCurrencyText.setText("Pakistani Rupees");
                            }
                            break;
                        case -713560100:
                            if (selectedCurrency.equals("Chinese Yuan")) {
                                mainActivity.flagImage.setImageResource(R.drawable.ic_china);
                                mainActivity.countryCodeText.setText("CNY");
                                mainActivity.countryCurrencyText.setText("Chinese Yuan");
                            }
                            break;
                        case -606833337:
                            if (selectedCurrency.equals("Hungarian Forint")) {
                                mainActivity.flagImage.setImageResource(R.drawable.ic_hungary);
                                mainActivity.countryCodeText.setText("HUF");
                                mainActivity.countryCurrencyText.setText("Hungarian Forint");
                            }
                            break;
                        case -381610549:
                            if (selectedCurrency.equals("Icelandic Krona")) {
                                mainActivity.flagImage.setImageResource(R.drawable.ic_iceland);
                                mainActivity.countryCodeText.setText("ISK");
                                mainActivity.countryCurrencyText.setText("Icelandic Krona");
                            }
                            break;
                        case -344684700:
                            if (selectedCurrency.equals("South African Rand")) {
                                mainActivity.flagImage.setImageResource(R.drawable.ic_south_africa);
                                mainActivity.countryCodeText.setText("ZAR");
                                mainActivity.countryCurrencyText.setText("South African Rand");
                            }
                            break;
                        case -92709093:
                            if (selectedCurrency.equals("New Zealand Dollar")) {
                                mainActivity.flagImage.setImageResource(R.drawable.ic_new_zealand);
                                mainActivity.countryCodeText.setText("NZD");
                                mainActivity.countryCurrencyText.setText("New Zealand Dollar");
                            }
                            break;
                        case -41666061:
                            if (selectedCurrency.equals("Japanese Yen")) {
                                mainActivity.flagImage.setImageResource(R.drawable.ic_japan);
                                mainActivity.countryCodeText.setText("JPY");
                                mainActivity.countryCurrencyText.setText("Japanese Yen");
                            }
                            break;
                        case -2472802:
                            // This branch is also reached when nothing is stored, through the
                            // getString default above.
                            if (selectedCurrency.equals("US Dollar")) {
                                mainActivity.flagImage.setImageResource(R.drawable.ic_united_states_of_america);
                                mainActivity.countryCodeText.setText("USD");
                                mainActivity.countryCurrencyText.setText("US Dollar");
                            }
                            break;
                        case 2171661:
                            // The Euro entry shows the ic_germany drawable as its flag.
                            if (selectedCurrency.equals("Euro")) {
                                mainActivity.flagImage.setImageResource(R.drawable.ic_germany);
                                mainActivity.countryCodeText.setText("EUR");
                                mainActivity.countryCurrencyText.setText("Euro");
                            }
                            break;
                        case 68563879:
                            if (selectedCurrency.equals("Chilean Peso")) {
                                mainActivity.flagImage.setImageResource(R.drawable.ic_chile);
                                mainActivity.countryCodeText.setText("CLP");
                                mainActivity.countryCurrencyText.setText("Chilean Peso");
                            }
                            break;
                        case 83482581:
                            if (selectedCurrency.equals("British Pound Sterling")) {
                                // GBP is shown with the ic_england drawable.
                                mainActivity.flagImage.setImageResource(R.drawable.ic_england);
                                mainActivity.countryCodeText.setText("GBP");
                                mainActivity.countryCurrencyText.setText("British Pound Sterling");
                            }
                            break;
                        case 351513976:
                            if (selectedCurrency.equals("Singapore Dollar")) {
                                mainActivity.flagImage.setImageResource(R.drawable.ic_singapore);
                                mainActivity.countryCodeText.setText("SGD");
                                mainActivity.countryCurrencyText.setText("Singapore Dollar");
                            }
                            break;
                        case 959170803:
                            if (selectedCurrency.equals("Polish Zloty")) {
                                mainActivity.flagImage.setImageResource(R.drawable.ic_republic_of_poland);
                                mainActivity.countryCodeText.setText("PLN");
                                mainActivity.countryCurrencyText.setText("Polish Zloty");
                            }
                            break;
                        case 1140526893:
                            if (selectedCurrency.equals("Norwegian Krone")) {
                                mainActivity.flagImage.setImageResource(R.drawable.ic_norway);
                                mainActivity.countryCodeText.setText("NOK");
                                mainActivity.countryCurrencyText.setText("Norwegian Krone");
                            }
                            break;
                        case 1168894614:
                            if (selectedCurrency.equals("Swedish Krona")) {
                                mainActivity.flagImage.setImageResource(R.drawable.ic_sweden);
                                mainActivity.countryCodeText.setText("SEK");
                                mainActivity.countryCurrencyText.setText("Swedish Krona");
                            }
                            break;
                        case 1209248628:
                            if (selectedCurrency.equals("New Taiwan Dollar")) {
                                mainActivity.flagImage.setImageResource(R.drawable.ic_taiwan);
                                mainActivity.countryCodeText.setText("TWD");
                                mainActivity.countryCurrencyText.setText("New Taiwan Dollar");
                            }
                            break;
                        case 1285137679:
                            if (selectedCurrency.equals("Swiss Franc")) {
                                mainActivity.flagImage.setImageResource(R.drawable.ic_switzerland);
                                mainActivity.countryCodeText.setText("CHF");
                                mainActivity.countryCurrencyText.setText("Swiss Franc");
                            }
                            break;
                        case 1408134702:
                            if (selectedCurrency.equals("Australian Dollar")) {
                                mainActivity.flagImage.setImageResource(R.drawable.ic_australia);
                                mainActivity.countryCodeText.setText("AUD");
                                mainActivity.countryCurrencyText.setText("Australian Dollar");
                            }
                            break;
                        // As in every case, only the name string decides the branch. The code and
                        // label text are never read back, so changing them does not affect
                        // matching.
                        case 1444317994:
                            if (selectedCurrency.equals("Mexican Peso")) {
                                mainActivity.flagImage.setImageResource(R.drawable.ic_mexico);
                                mainActivity.countryCodeText.setText("MXN");
                                mainActivity.countryCurrencyText.setText("Mexican Peso");
                            }
                            break;
                        case 1489758479:
                            if (selectedCurrency.equals("Bolivian Boliviano")) {
                                mainActivity.flagImage.setImageResource(R.drawable.ic_bolivia);
                                mainActivity.countryCodeText.setText("BOB");
                                mainActivity.countryCurrencyText.setText("Bolivian Boliviano");
                            }
                            break;
                        case 1715852680:
                            if (selectedCurrency.equals("Turkish Lira")) {
                                mainActivity.flagImage.setImageResource(R.drawable.ic_turkey);
                                mainActivity.countryCodeText.setText("TRY");
                                mainActivity.countryCurrencyText.setText("Turkish Lira");
                            }
                            break;
                        case 1730048994:
                            if (selectedCurrency.equals("Nigerian Naira")) {
                                mainActivity.flagImage.setImageResource(R.drawable.ic_nigeria);
                                mainActivity.countryCodeText.setText("NGN");
                                mainActivity.countryCurrencyText.setText("Nigerian Naira");
                            }
                            break;
                        case 1946722516:
                            if (selectedCurrency.equals("Brazilian Real")) {
                                mainActivity.flagImage.setImageResource(R.drawable.ic_brazil);
                                mainActivity.countryCodeText.setText("BRL");
                                mainActivity.countryCurrencyText.setText("Brazilian Real");
                            }
                            break;
                        case 2008245119:
                            if (selectedCurrency.equals("Peruvian Nuevo Sol")) {
                                mainActivity.flagImage.setImageResource(R.drawable.ic_peru);
                                mainActivity.countryCodeText.setText("PEN");
                                mainActivity.countryCurrencyText.setText("Peruvian Nuevo Sol");
                            }
                            break;
                        case 2141473695:
                            if (selectedCurrency.equals("Colombian Peso")) {
                                mainActivity.flagImage.setImageResource(R.drawable.ic_colombia);
                                mainActivity.countryCodeText.setText("COP");
                                mainActivity.countryCurrencyText.setText("Colombian Peso");
                            }
                            break;
                        // A name with no case, for example a misspelled one, ends up here. The
                        // flag, code and label keep whatever the previous selection set, yet the
                        // input is still cleared and the rate reloaded.
                        default:
                            break;
                    }
                    // This runs after any branch, matched or not, so the typed amount is emptied
                    // whenever the switch itself did not throw.
                    editText.getText().clear();
                    // If countryDialog is null, this call throws NullPointerException, which the
                    // surrounding catch swallows.
                    mainActivity.countryDialog.create();
                } catch (Exception e) {
                }
                // This sits outside the try, so it runs even when a view update, the clear or
                // create failed. It comes after selectedCurrency was set, so anything it reads
                // from that field sees the new name.
                mainActivity.loadRate();
                // This null check guards only dismiss and cancel. The earlier create call has no
                // check and relies on the catch instead.
                if (mainActivity.countryDialog != null) {
                    mainActivity.countryDialog.dismiss();
                    // Dialog.cancel also invokes a cancel listener if one was set on the dialog.
                    mainActivity.countryDialog.cancel();
                }
                // The adapter is notified last, after the loop above cleared every selected flag,
                // so the list redraws with no item marked.
                mainActivity.countryAdapter.notifyDataSetChanged();
                return;
            default:
                // Any mode other than 0 lands here and expects a ToolbarWrapper owner. Another
                // owner type would fail this cast with ClassCastException.
                ToolbarWrapper wrapper = (ToolbarWrapper) this.owner;
                Window.Callback callback = wrapper.windowCallback;
                // The click is forwarded only when the callback is non-null and callbackEnabled is
                // true. Otherwise the click does nothing.
                if (callback != null && wrapper.callbackEnabled) {
                    // The options panel's feature id is passed together with the item that was
                    // built in the constructor.
                    callback.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, (ActionMenuItem) this.payload);
                    return;
                }
                // This is reached when the callback is missing or disabled, and the click is
                // dropped without any effect.
                return;
        }
    }
}
