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
    CounterKey key;
    key = this.key;
    CounterRegistry registry;
    registry = this.registry;
    String name = key.name;
    // The read and the write happen under the registry lock so concurrent increments for one name
    // are not lost.
    synchronized (registry.lock) {
      Object counter2 = registry.counts.get(name);
      Integer counter = (Integer) counter2;
      // A name with no entry starts at 1, so after the first call the stored count is 1 and after
      // the next it is 2.
      int counterValue = counter == null ? 1 : counter + 1;
      registry.counts.put(name, counterValue);
    }
  }
}
