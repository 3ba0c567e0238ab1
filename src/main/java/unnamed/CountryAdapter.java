/*
 * Binds fiat currency rows to the country dialog's RecyclerView and keeps a single selection
 * across the whole list. It draws filteredItems, which InputWatcher replaces on each search. A tap
 * clears the flag on every entry of items, including entries a search has hidden, and stores the
 * chosen name in the activity's preferences under "value". Both lists are raw Lists cast to
 * CountryItem at bind and tap time.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvilio.currencycalculator.MainActivity;
import com.belvilio.currencycalculator.R;

import java.util.List;

/**
 * The country dialog's list: flag, name, code and, for the selected item, a tick. A tap selects
 * that item alone and stores its name under "value".
 */
public final class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.Holder> {
    /**
     * InputWatcher sets filteredItems to this same list or to a list of its objects, so a flag set
     * through either list shows in both.
     */
    public List items;
    public List filteredItems;
    public MainActivity activity;

    public static final class Holder extends RecyclerView.ViewHolder {
        final ImageView flag;
        final TextView name;
        final TextView code;
        final ImageView tick;

        Holder(View view) {
            super(view);
            flag = view.findViewById(R.id.country_flag);
            name = view.findViewById(R.id.country_name);
            code = view.findViewById(R.id.country_code);
            tick = view.findViewById(R.id.country_tick);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.country_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Position counts in filteredItems: while the search "EUR" is active, position 0 is the
        // Euro row, wherever Euro sits in the full list.
        CountryItem item = (CountryItem) filteredItems.get(position);
        holder.flag.setImageResource(item.flag);
        holder.name.setText(item.name);
        holder.code.setText(item.code);
        holder.tick.setVisibility(item.selected ? View.VISIBLE : View.INVISIBLE);
        // The listener captures this row's item, so a rebound holder gets a fresh listener for its
        // new item.
        holder.itemView.setOnClickListener(view -> {
            // Clears every entry, not only the visible ones, so exactly one item stays selected
            // after the tap.
            for (Object other : items) {
                ((CountryItem) other).selected = false;
            }
            item.selected = true;
            // apply() updates the in-memory preferences at once and writes to disk later, so a
            // read right after the tap already sees the name.
            activity.preferences.edit().putString("value", item.name).apply();
            // Redraws every row, since the tick may move to or away from any row that is bound.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return filteredItems.size();
    }
}
