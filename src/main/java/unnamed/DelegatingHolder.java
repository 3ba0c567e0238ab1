/*
 * A final subclass of DelegateHolderBase whose constructor only passes its HolderDelegate to the
 * base.
 */
package unnamed;

public final class DelegatingHolder extends DelegateHolderBase {
    public DelegatingHolder(HolderDelegate delegate) {
        super(delegate);
    }
}
