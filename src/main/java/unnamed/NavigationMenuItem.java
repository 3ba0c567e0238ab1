package unnamed;

import android.content.Context;

import androidx.appcompat.view.menu.ActionMenuItem;

/**
 * The menu item that a toolbar's navigation click sends: android.R.id.home with the toolbar's
 * title.
 */
public final class NavigationMenuItem extends ActionMenuItem {
    public NavigationMenuItem(Context context, CharSequence title) {
        super(context, 0, android.R.id.home, 0, 0, title);
    }
}
