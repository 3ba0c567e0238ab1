package unnamed;

/** Receives events. */
public interface EventCallback {
  /**
   * Called once for each delivered event.
   */
  void onEvent(Event event);
}
