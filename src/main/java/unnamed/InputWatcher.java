/*
 * Reacts to finished edits in two kinds of field, chosen by mode. Any mode other than 2 treats the
 * change as a new amount and asks the activity to reload the rate, but only when its network check
 * passes. Mode 2 rebuilds the country adapter's visible list from its full list and redraws it.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.belvilio.currencycalculator.MainActivity;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Modes 0 and 1 watch the amount and, when online, start a rate load; mode 2 watches the country
 * search box and filters the country list by name or code, in any case.
 */
public final class InputWatcher implements TextWatcher {
    public final MainActivity activity;
    public final int mode;

    public InputWatcher(MainActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (mode != 2) {
            if (activity.isNetworkAvailable()) {
                activity.loadRate();
            }
            return;
        }
        CountryAdapter adapter = activity.countryAdapter;
        // Locale.ROOT keeps the matching the same whatever the device language; "RUPEE" becomes
        // "rupee" and matches both rupee names.
        String query = editable.toString().toLowerCase(Locale.ROOT);
        // An empty query restores the full list object itself, not a copy.
        if (query.isEmpty()) {
            adapter.filteredItems = adapter.items;
        } else {
            ArrayList filtered = new ArrayList();
            for (Object obj : adapter.items) {
                CountryItem item = (CountryItem) obj;
                // A substring of either field counts: "eur" matches Euro through both its name and
                // its code.
                if (item.name.toLowerCase(Locale.ROOT).contains(query) || item.code.toLowerCase(Locale.ROOT).contains(query)) {
                    filtered.add(item);
                }
            }
            adapter.filteredItems = filtered;
        }
        adapter.notifyDataSetChanged();
    }
}
