/*
 * Declares a single getter that returns an int size.
 */
package unnamed;

public interface SizeProvider {
    int getSize();
}
