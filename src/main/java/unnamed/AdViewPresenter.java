/*
 * Connects an mU base to a concrete ad View. It supplies the view and the requested C70 size,
 * reports a size worked out from layout info, and hands teardown and visibility work to its
 * collaborators. Layout info arrives through i, which pushes it to the web view host, sets minimum
 * dimensions on the container and stores it in lastInfo. From then on f prefers that stored info
 * over config-based sizing, so whether i has run changes what f reports.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;
import java.util.concurrent.Executor;

public final class AdViewPresenter extends mU
{
    /**
     * Null until a call to i gets past both null checks; once set, f derives its size from it
     * instead of from the config.
     */
    public In0 lastInfo;

    public final Context context;
    public final View adView;

    public final AdWebViewHost viewHost;

    public final C70 adSize;

    public final TU loader;

    public final sY eventSink;

    public final rX visibilityTracker;

    public final zk0 interactionLogger;

    public final Executor executor;

    public AdViewPresenter(final Xy xy, final Context context, final C70 adSize, final View adView, final AdWebViewHost adWebViewHost, final TU loader, final sY eventSink, final rX visibilityTracker, final zk0 interactionLogger, final Executor executor) {
        super(xy);
        this.context = context;
        this.adView = adView;
        this.viewHost = adWebViewHost;
        this.adSize = adSize;
        this.loader = loader;
        this.eventSink = eventSink;
        this.visibilityTracker = visibilityTracker;
        this.interactionLogger = interactionLogger;
        this.executor = executor;
    }

    @Override
    public final void a() {
        // The gH task is queued on the executor before super.a() runs, so depending on the
        // executor it may run after super.a() has returned.
        this.executor.execute(new gH(this, 19));
        super.a();
    }

    @Override
    public final int b() {
        return ((D70) a.b.g).d;
    }

    @Override
    public final int c() {
        final RJ featureFlag = YJ.m7;
        final sK settings = sK.d;
        // Returns 0 only when flag m7 is on, b.g0 is set and flag n7 is off; otherwise it reads
        // the same D70 object that b() reads.
        if ((Boolean) settings.c.a(featureFlag) && b.g0 && !(Boolean) settings.c.a(YJ.n7)) {
            return 0;
        }
        return ((D70) a.b.g).c;
    }

    @Override
    public final View d() {
        return this.adView;
    }

    @Override
    public final d20 e() {
        try {
            return this.loader.b_3();
        }
        catch (final N70 error) {
            return null;
        }
    }

    @Override
    public final C70 f() {
        final In0 lastInfo = this.lastInfo;
        if (lastInfo != null) {
            // A stored info with n set yields the fixed C70(-3, 0, true); otherwise width comes
            // from j and height from g.
            return lastInfo.n ? new C70(-3, 0, true) : new C70(lastInfo.j, lastInfo.g, false);
        }
        final B70 config = this.b;
        // With c0 set, the view's current pixel size is returned unless some non-null entry of
        // config.a contains "FirstParty"; a match ends the loop and falls through to the first
        // entry of config.r, which is also the result whenever c0 is off.
        if (config.c0) {
            final Iterator iterator = config.a.iterator();
            String entry;
            do {
                if (!iterator.hasNext()) {
                    return new C70(this.adView.getWidth(), this.adView.getHeight(), false);
                }
                entry = (String) iterator.next();
            } while (entry == null || !entry.contains("FirstParty"));
        }
        return (C70) config.r.get(0);
    }

    @Override
    public final C70 g() {
        return this.adSize;
    }

    @Override
    public final void h() {
        this.visibilityTracker.b();
    }

    @Override
    public final void i(final ViewGroup viewGroup, final In0 in0) {
        if (viewGroup == null) {
            return;
        }
        final AdWebViewHost viewHost = this.viewHost;
        if (viewHost == null) {
            return;
        }
        // Both null checks return before anything is stored, so a rejected call leaves lastInfo
        // and the container unchanged.
        viewHost.o0(gb.a(in0));
        viewGroup.setMinimumHeight(in0.h);
        viewGroup.setMinimumWidth(in0.k);
        this.lastInfo = in0;
    }
}
