/*
 * Stand-in for the ad SDK, which is not rebuilt here: under the names MainActivity imports, it
 * answers every load on the main looper (failing when there is no network) and shows each ad as a
 * plain block. See README.md.
 */
package unnamed;

public final class ServiceLocator {
    public static final TaskExecutor defaultExecutor = new TaskExecutor();
}
