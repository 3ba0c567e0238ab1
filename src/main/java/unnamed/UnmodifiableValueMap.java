/*
 * Turns a map of ValueProvider entries into a read-only snapshot. get calls each provider once and
 * copies the results, under the same keys, into a new map sized from the provider count, which it
 * returns unmodifiable.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

public final class UnmodifiableValueMap extends ProviderMapBase {
    public static final int DEFAULT_FLAGS = 0;

    static {
        // Runs once when the class loads, using an empty map; the result is discarded.
        InstanceProvider.fromMap(Collections.emptyMap());
    }

    public static MapBuilder createWithSize(int size) {
        return new MapBuilder(size);
    }

    @Override
    public final Map get() {
        Map map = this.providerMap;
        Map result = MapSizing.newMapWithCapacity(map.size());
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            result.put(entry.getKey(), ((ValueProvider) entry.getValue()).get());
        }
        return Collections.unmodifiableMap(result);
    }

    public UnmodifiableValueMap(Map map) {
        super(map);
    }
}
