/*
 * Wraps name, code and flag in an unselected CountryItem and appends it.
 */
package unnamed;

import java.util.List;

public final class CurrencyRegistry {
    public static void add(String name, String code, int flag, List list) {
        list.add(new CountryItem(name, code, flag));
    }
}
