package unnamed;

import android.view.View;

import com.belvilio.currencycalculator.MainActivity;

import org.jsoup.Jsoup;

import java.util.Locale;

/**
 * Mode 0 fetches the rate page (off the main thread); mode 1, on the main thread, hides the
 * spinner and shows amount x rate, when the page gave a rate.
 */
public final class RateTask implements Runnable {
    public final MainActivity activity;
    public final int mode;

    public RateTask(MainActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void run() {
        if (mode == 0) {
            activity.fetchRate();
            return;
        }
        // Hidden before parsing, so the spinner also goes away when no rate is found.
        activity.loadingBar.setVisibility(View.GONE);
        double rate;
        try {
            // Commas are dropped as thousands separators: "1,234.5" parses as 1234.5.
            rate = Double.parseDouble(Jsoup.parse(activity.response).selectFirst("div.mb10").text().replace(",", ""));
        } catch (Exception e) {
            // No page yet, no div, or no number in it: the result stays as it is.
            return;
        }
        double amount;
        try {
            amount = Double.parseDouble(activity.inputValue.getText().toString());
        } catch (NumberFormatException e) {
            // An empty or non-numeric amount counts as zero, showing "0.00".
            amount = 0;
        }
        // Locale.US keeps the dot decimal; amount 3 at rate 1.2345 gives "3.70".
        activity.resultValue = String.format(Locale.US, "%.2f", amount * rate);
        activity.resultText.setText(activity.resultValue);
    }
}
