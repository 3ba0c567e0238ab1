/*
 * Stand-in for the ad SDK, which is not rebuilt here: under the names MainActivity imports, it
 * answers every load on the main looper (failing when there is no network) and shows each ad as a
 * plain block. See README.md.
 */
package unnamed;

public final class AdSize {
    public static final AdSize DEFAULT = new AdSize(320, 50);
    /** The size given when the screen is unknown: an empty block. */
    public static final AdSize FALLBACK = new AdSize(0, 0);

    public final int width;
    public final int height;
    public boolean fluid;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
