/*
 * Stand-in for the ad SDK, which is not rebuilt here: under the names MainActivity imports, it
 * answers every load on the main looper (failing when there is no network) and shows each ad as a
 * plain block. See README.md.
 */
package unnamed;

public final class MobileAdsManager {
    private static final MobileAdsManager INSTANCE = new MobileAdsManager();

    public final Object lock = new Object();
    public TestDeviceConfig testDeviceConfig;

    public static MobileAdsManager getInstance() {
        return INSTANCE;
    }
}
