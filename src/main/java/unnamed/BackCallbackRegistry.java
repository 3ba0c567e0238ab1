/*
 * Wraps the platform's back-callback dispatcher behind Object-typed parameters. createCallback
 * wraps a BackAction in a BackCallbackBridge, and that object is later passed to registerCallback
 * and unregisterCallback, which cast it back to the platform types.
 */
package unnamed;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public final class BackCallbackRegistry {
    public static final BackCallbackRegistry INSTANCE = new BackCallbackRegistry();

    public final void registerCallback(Object dispatcher, int priority, Object callback) {
        ((OnBackInvokedDispatcher) dispatcher).registerOnBackInvokedCallback(priority, (OnBackInvokedCallback) callback);
    }

    public final OnBackInvokedCallback createCallback(BackAction onBackInvoked) {
        return new BackCallbackBridge(onBackInvoked, 1);
    }

    public final void unregisterCallback(Object dispatcher, Object callback) {
        ((OnBackInvokedDispatcher) dispatcher).unregisterOnBackInvokedCallback((OnBackInvokedCallback) callback);
    }
}
