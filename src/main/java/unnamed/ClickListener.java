/*
 * Routes a click on any keypad key, picker, convert button or dialog button to one MainActivity
 * handler, chosen by the code fixed at construction. The listener holds no other state, so many
 * instances can share one activity. A code outside 0 to 21 matches no case, and the click then
 * does nothing.
 */
package unnamed;

import android.view.View;

import com.belvilio.currencycalculator.MainActivity;

/**
 * Runs the MainActivity handler that its code selects: 15 to 21 are the digits zero to six, 0 to 2
 * the digits seven to nine, 3 the dot, 4 clear, 5 cut, 6 to 12 the pickers and convert, 13 and 14
 * the dialogs' buttons.
 */
public final class ClickListener implements View.OnClickListener {
    public final MainActivity activity;
    /**
     * Set once in the constructor; the switch in onClick reads it on every click.
     */
    public final int code;

    public ClickListener(MainActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        // The codes don't follow the digits: seven to nine take 0 to 2, while zero to six take 15
        // to 21.
        switch (code) {
            case 0: activity.onSevenClick(view); break;
            case 1: activity.onEightClick(view); break;
            case 2: activity.onNineClick(view); break;
            case 3: activity.onDotClick(view); break;
            // Clear writes "0" straight into the amount field instead of calling a handler, so
            // after it the amount reads "0", not empty.
            case 4: activity.inputValue.setText("0"); break;
            case 5: activity.onCutClick(view); break;
            case 6: activity.onCurrencyButtonClick(view); break;
            case 7: activity.onCurrencyButton2Click(view); break;
            case 8: activity.onCountryButtonClick(view); break;
            case 9: activity.onCountryButton2Click(view); break;
            case 10: activity.onCryptoListClick(view); break;
            case 11: activity.onCountriesListClick(view); break;
            case 12: activity.onConvertClick(view); break;
            case 13: activity.onCountryCancelClick(view); break;
            case 14: activity.onAddCurrencyClick(view); break;
            case 15: activity.onZeroClick(view); break;
            case 16: activity.onOneClick(view); break;
            case 17: activity.onTwoClick(view); break;
            case 18: activity.onThreeClick(view); break;
            case 19: activity.onFourClick(view); break;
            case 20: activity.onFiveClick(view); break;
            case 21: activity.onSixClick(view); break;
        }
    }
}
