/*
 * Relays global-layout callbacks from a view's tree observer to a listener held only by weak
 * reference, so registering the relay does not keep that listener reachable. Callers register and
 * unregister it with attachListener and detachListener. When a callback arrives after the listener
 * is gone, the relay removes itself from the view's observer.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public final class GlobalLayoutRelay extends WeakViewHolder implements ViewTreeObserver.OnGlobalLayoutListener {

    public final WeakReference listenerRef;
    public GlobalLayoutRelay(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        super(view);
        this.listenerRef = new WeakReference<>(listener);
    }

    public final void attachListener(ViewTreeObserver v) {
        v.addOnGlobalLayoutListener(this);
    }

    public final void detachListener(ViewTreeObserver v) {
        v.removeOnGlobalLayoutListener(this);
    }

    // Forwards to the listener; once it has been collected, this relay unregisters itself.
    @Override
    public final void onGlobalLayout() {
        ViewTreeObserver.OnGlobalLayoutListener listener = (ViewTreeObserver.OnGlobalLayoutListener) this.listenerRef.get();
        if (listener != null) {
            listener.onGlobalLayout();
            return;
        }
        WeakReference viewReference = (WeakReference) this.viewRef;
        View view = (View) viewReference.get();
        ViewTreeObserver aliveObserver = null;
        if (view != null) {
            ViewTreeObserver observer = view.getViewTreeObserver();
            // Removing from a dead observer throws, so a collected view or a dead observer leaves
            // the relay registered.
            if (observer != null && observer.isAlive()) {
                aliveObserver = observer;
            }
        }
        if (aliveObserver != null) {
            this.detachListener(aliveObserver);
        }
    }
}
