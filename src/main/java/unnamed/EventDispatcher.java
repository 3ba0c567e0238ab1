/*
 * Turns six sn0 callbacks into calls to the inherited A1, each with a newly built yD, vD or pj
 * object; every method is synchronized, so dispatches on one instance never overlap.
 */
package unnamed;

import java.util.Set;

public final class EventDispatcher extends wj0 implements sn0
{
    @Override
    public final synchronized void P() {
        this.A1(new yD(27));
    }

    @Override
    public final synchronized void T2(final int n) {
        // Only T2 passes an argument on.
        this.A1(new pj(n, 4));
    }

    @Override
    public final synchronized void X2() {
        this.A1(new yD(28));
    }

    @Override
    public final synchronized void r3() {
        this.A1(new vD(27));
    }

    @Override
    public final synchronized void s1() {
        this.A1(new yD(26));
    }

    @Override
    public final synchronized void v2() {
        this.A1(new vD(28));
    }

    public EventDispatcher(final Set listeners) {
        super(listeners);
    }
}
