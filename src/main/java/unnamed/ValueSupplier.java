/*
 * Extends BaseSupplier with a no-argument get that returns an Object.
 */
package unnamed;

public interface ValueSupplier extends BaseSupplier {
   Object get();
}
