/*
 * Stand-in for the ad SDK, which is not rebuilt here: under the names MainActivity imports, it
 * answers every load on the main looper (failing when there is no network) and shows each ad as a
 * plain block. See README.md.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public final class AdRequest {
    public final AdRequestBuilder builder;

    public AdRequest(AdRequestBuilder builder) {
        this.builder = builder;
    }

    /** Answers on the main looper: loaded when there is a connected network, else failed. */
    static void send(Context context, Runnable loaded, Consumer<String> failed) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        boolean online = network != null && network.isConnected();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (online) {
                loaded.run();
            } else {
                failed.accept("Network error");
            }
        });
    }
}
