/*
 * Collects ad loader settings into two holders: RequestParams for request-side values and
 * AdListenerSet for callbacks and handlers. Setters only overwrite fields. build() turns the
 * listener set into an AdLoaderConfig and derives format ids and handler names from it into the
 * request params. It also fills in a default ad spec when none is set, then creates the
 * AdLoaderImpl.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

public final class AdLoaderBuilder extends AbstractAdLoaderBuilder {
    public final Context context;
    public final ServiceModule serviceModule;
    public AdEventCallback adListener;
    public final RequestParams requestParams = new RequestParams();
    public final AdListenerSet adOptions = new AdListenerSet();

    public AdLoaderBuilder(ServiceModule serviceModule, Context context, String adUnitId) {
        this.serviceModule = serviceModule;
        requestParams.adUnitId = adUnitId;
        this.context = context;
    }

    @Override
    public final void setAdLoadListener(AdLoadCallback listener) {
        adOptions.adLoadListener = listener;
    }

    @Override
    public final void setNetworkConfig(NetworkConfig config) {
        requestParams.networkConfig = config;
        // Setting any network config also replaces the feature flags with a fixed combination,
        // whatever the config holds.
        requestParams.featureFlags = new FeatureFlags(false, true, false);
    }

    @Override
    public final void setAdErrorListener(AdErrorCallback listener) {
        adOptions.adErrorListener = listener;
    }

    @Override
    public final AdLoaderHandle build() {
        AdLoaderConfig nativeAdOptions = new AdLoaderConfig(adOptions);
        ArrayList extras = new ArrayList();
        // Format ids are added as strings in the fixed order 6, 1, 2, 3, 7. Id 3 depends on the
        // named-handler map being non-empty rather than on a single handler; for example, a
        // format-one handler plus one named handler yields ["1", "3"].
        if (nativeAdOptions.formatSixHandler != null) {
            extras.add(Integer.toString(6));
        }
        if (nativeAdOptions.formatOneHandler != null) {
            extras.add(Integer.toString(1));
        }
        if (nativeAdOptions.formatTwoHandler != null) {
            extras.add(Integer.toString(2));
        }
        IndexedMap namedHandlers = nativeAdOptions.namedHandlers;
        if (!namedHandlers.isEmpty()) {
            extras.add(Integer.toString(3));
        }
        if (nativeAdOptions.formatSevenHandler != null) {
            extras.add(Integer.toString(7));
        }
        requestParams.formatIds = extras;
        // Handler names follow the map's index order, from 0 to size − 1.
        ArrayList handlerNames = new ArrayList(namedHandlers.size);
        for (int i = 0; i < namedHandlers.size; i++) {
            handlerNames.add((String) namedHandlers.keyAt(i));
        }
        requestParams.handlerNames = handlerNames;
        // A default spec is created only when none is set, so a value from setMediaOptions is kept
        // unless it was null.
        if (requestParams.adSpec == null) {
            requestParams.adSpec = AdSpec.createDefault();
        }
        return new AdLoaderImpl(context, serviceModule, requestParams, nativeAdOptions, adListener);
    }

    @Override
    public final void setAdListener(AdEventCallback listener) {
        this.adListener = listener;
    }

    @Override
    public final void setMediaOptions(MediaOptionsHandler options, AdSpec colors) {
        adOptions.mediaOptions = options;
        requestParams.adSpec = colors;
    }

    @Override
    public final void setAdSizeInfo(AdSizeInfo adSizes) {
        requestParams.adSizeInfo = adSizes;
    }

    @Override
    public final void setAppEventListener(AppEventCallback listener) {
        requestParams.appEventListener = listener;
        // The option is copied only from a non-null listener; a null listener leaves the previous
        // option in place.
        if (listener != null) {
            requestParams.option = listener.option;
        }
    }

    @Override
    public final void setVideoOptions(VideoOptionsHandler options) {
        adOptions.videoOptions = options;
    }

    @Override
    public final void setNativeAdOptions(NativeOptions options) {
        requestParams.nativeOptions = options;
        // As with the app event listener, a null options object leaves option and extraOption
        // unchanged.
        if (options != null) {
            requestParams.option = options.option;
            requestParams.extraOption = options.extraOption;
        }
    }

    @Override
    public final void setAdRequestListener(AdRequestCallback listener) {
        requestParams.adRequestListener = listener;
    }

    @Override
    public final void setOnCustomClickListener(CustomClickCallback listener) {
        adOptions.customClickListener = listener;
    }

    @Override
    public final void addCustomEventListener(String name, CustomEventCallback listener, CustomClickHandler clickListener) {
        ((IndexedMap)adOptions.customEventListeners).put(name, listener);
        // A null click handler skips the put, so any handler stored earlier under that name stays
        // in place.
        if (clickListener != null) {
            ((IndexedMap)adOptions.customClickHandlers).put(name, clickListener);
        }
    }
}
