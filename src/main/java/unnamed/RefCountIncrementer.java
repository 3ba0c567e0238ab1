/*
 * Implements CountTask by adding one to the Integer stored under key.name in registry.counts,
 * doing the read and the write while holding registry.lock so that two increments cannot
 * interleave.
 */
package unnamed;

/** Increments the count stored in a registry for the key's name. */
public final class RefCountIncrementer implements CountTask {

  public final CounterRegistry registry;

  public final CounterKey key;

  public RefCountIncrementer(CounterRegistry registry, CounterKey key) {
    this.registry = registry;
    this.key = key;
  }

  @Override
  public final void incrementCount() {
    String name = key.name;
    synchronized (registry.lock) {
      Integer counter = (Integer) registry.counts.get(name);
      // A missing entry starts the count at 1, and an existing 4 becomes 5.
      int counterValue = counter == null ? 1 : counter + 1;
      registry.counts.put(name, counterValue);
    }
  }
}
