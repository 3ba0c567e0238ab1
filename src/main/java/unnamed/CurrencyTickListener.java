package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.belvilio.currencycalculator.MainActivity;

/**
 * A row of the currency dialog: shows its own tick, hides the other nine and selects its crypto
 * (1 to 10, in onAddCurrencyClick's order).
 */
public final class CurrencyTickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final ImageView[] ticks;
    public final int index;

    public CurrencyTickListener(MainActivity activity, ImageView tick1, ImageView tick2, ImageView tick3, ImageView tick4, ImageView tick5, ImageView tick6, ImageView tick7, ImageView tick8, ImageView tick9, ImageView tick10, int index) {
        this.activity = activity;
        // Always ten ticks, so index must be 0 to 9.
        this.ticks = new ImageView[]{tick1, tick2, tick3, tick4, tick5, tick6, tick7, tick8, tick9, tick10};
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        for (int i = 0; i < ticks.length; i++) {
            // Sets every tick each time, so exactly one is visible afterwards.
            ticks[i].setVisibility(i == index ? View.VISIBLE : View.INVISIBLE);
        }
        // One-based: index 0 selects crypto 1, index 9 selects 10.
        activity.selectedCrypto = index + 1;
    }
}
