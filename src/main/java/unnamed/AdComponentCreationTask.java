/*
 * Resolves the loaded native ad and its web view bridge, then builds a per-ad set of providers on
 * top of the renderer's shared component graph and service module. These providers cover the
 * request config, the ad JSON, listener collections for clicks, rendering, native events and
 * messages, and the bindings that produce the rendered ad. The method then installs the resulting
 * listener sets into the web view's event router, the active-view configurator and the renderer's
 * event router. It returns the rendered ad obtained through a delegating result provider. When the
 * rendering-times flag is on, phase boundaries are recorded in the renderer's timings bundle.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

import org.json.JSONObject;

/**
 * ad component creation and configuration task.
 */
public final class AdComponentCreationTask implements Callable {
    /**
     * Source of the shared component graph, the timings bundle and the event-router holder that
     * call() reads and writes.
     */
    public final WebViewAdRenderer renderer;
    /**
     * Yields the LoadedNativeAd, which is resolved first in call() and cast without a type check.
     */
    public final BaseFuture adFuture;
    /**
     * Yields the WebViewBridge that receives the router wiring and the custom-click handler.
     */
    public final BaseFuture webViewFuture;
    public final RequestConfig requestConfig;
    public final ListenerBundle listeners;
    public final JSONObject adJson;

    /**
     * Only stores its arguments; all waiting and wiring happens in call(), so constructing the
     * task has no side effects.
     */
    public AdComponentCreationTask(WebViewAdRenderer renderer, ChainedFuture adFuture, BaseFuture webViewFuture, RequestConfig requestConfig, ListenerBundle listeners, JSONObject adJson) {
        this.renderer = renderer;
        this.adFuture = adFuture;
        this.webViewFuture = webViewFuture;
        this.requestConfig = requestConfig;
        this.listeners = listeners;
        this.adJson = adJson;
    }

    @Override
    public final Object call() throws InterruptedException, ExecutionException {
        // Both get() calls block until their futures finish; a failed future surfaces as
        // ExecutionException from call() before any provider is built or any listener is
        // installed.
        LoadedNativeAd ad = (LoadedNativeAd) adFuture.get();
        WebViewBridge webView = (WebViewBridge) webViewFuture.get();
        Bool5 timingFlag = Flags.RENDERING_TIMES;
        FlagStore flagStore = FlagStore.INSTANCE;

        // The same flag is read again at three later points, so all four timing marks are written
        // only when it is on.
        if ((Boolean) flagStore.store.get(timingFlag)) {
            Bundle bundle = renderer.timings.values;
            ServiceLocator active = ServiceLocator.instance;
            // Marks the moment both futures have resolved, which is the end of web view creation.
            TimingUtils.recordTime(active.clock, bundle, "rendering-webview-creation-end");
        }

        // Wiring of the per-ad bindings on top of the shared component graph.
        RecipientInfo dependencies = renderer.component;
        // Per-ad modules hold the request config and listeners, the loaded ad, and the ad JSON
        // together with the web view; every later provider reaches them through
        // RequestConfigProvider, RequestListenersProvider, AdModuleProvider, JsonProvider or
        // JsonWebViewProvider.
        RequestModule requestModule = new RequestModule(requestConfig, listeners, null);
        AdModule adModule = new AdModule(ad, 7);
        JsonModule token = new JsonModule(adJson, 13, webView);
        // Bindings read from graph and services belong to the shared component, while the
        // providers created below depend on this ad's modules.
        RecipientInfo graph = dependencies.parent;
        ServiceModule services = dependencies.services;
        CachedProvider clockProvider = services.clockProvider;
        CachedProvider clockBinding = CachedProvider.of(new BasicFactory(clockProvider, 20));
        RequestConfigProvider requestConfigProvider = new RequestConfigProvider(requestModule);
        JsonProvider jsonProvider = new JsonProvider(token);
        // The JSON binding combines request config and ad JSON; derivedJson and parsedAd build on
        // it, and parsedAd is reused by the asset-listener, asset-render and asset-web-view
        // groups.
        CachedProvider jsonBinding = CachedProvider.of(new BinaryFactory(requestConfigProvider, jsonProvider, 29));
        DerivedProvider derivedJson = new DerivedProvider(jsonBinding);
        CachedProvider parsedAd = CachedProvider.of(new UnaryFactory(derivedJson, 8));
        ServiceBinding backgroundService = services.backgroundService;
        IndexedFactory sharedIndexedFactory = SharedFactories.indexed;
        // The shared indexed factory is used here and again in the composed factory, whereas the
        // core binding receives a separately created IndexedFactory.
        CachedProvider adLoader = CachedProvider.of(new TernaryFactory(backgroundService, parsedAd, sharedIndexedFactory, 2));
        ContextSource contextSource = services.contextSource;
        CachedProvider contextBinding = CachedProvider.of(new BinaryFactory(contextSource, adLoader, 4));
        CachedProvider timedLoader = CachedProvider.of(new BinaryFactory(adLoader, clockBinding, 5));
        CachedProvider mainExecutor = services.mainExecutor;
        CachedProvider backgroundExecutor = services.backgroundExecutor;
        // The asset loader draws on the clock binding, context binding, both executors and the
        // timed loader, and it backs three per-ad listener groups as well as the renderer binding.
        CachedProvider assetLoader = CachedProvider.of(new PentaryFactory(clockBinding, contextBinding, mainExecutor, timedLoader, backgroundExecutor, 0));
        CachedProvider assetListener = CachedProvider.of(new BinaryFactory(assetLoader, parsedAd, 7));
        CachedProvider contextProvider = graph.contextProvider;
        CachedProvider webViewContext = CachedProvider.of(new BinaryFactory(contextProvider, requestConfigProvider, 24));
        CachedProvider webViewListener = CachedProvider.of(new SingleBinding(webViewContext, 26));
        int setSize = CollectionBinding.DEFAULT_COUNT;
        // Each listener set is a CollectionBinding of individual entries (first list) and group
        // providers (second list), typically the graph's shared ones plus any per-ad ones. Each
        // ArrayList's initial capacity equals the number of adds that follow, for example 3 groups
        // and 1 item here.
        List adLoadedItems = new ArrayList<>(1);
        List adLoadedGroups = new ArrayList<>(3);
        adLoadedGroups.add(graph.adLoadedGroup);
        adLoadedGroups.add(graph.adLoadedExtraGroup);
        adLoadedGroups.add(assetListener);
        adLoadedItems.add(webViewListener);
        CollectionBinding adLoadedSet = new CollectionBinding(adLoadedItems, adLoadedGroups);
        CachedProvider adLoadedListeners = CachedProvider.of(new WrappingFactory(adLoadedSet, 6));
        // The default providers paired with the main executor at different integer arguments
        // supply one default entry to the click source, click sink, render, media, active-view,
        // message and impression collections.
        CachedProvider defaults = CachedProvider.of(ProviderConstants.DEFAULT);
        CachedProvider clickEntry = CachedProvider.of(new BinaryFactory(defaults, mainExecutor, 17));
        RequestListenersProvider requestListeners = new RequestListenersProvider(requestModule);
        RequestExtraProvider requestExtras = new RequestExtraProvider(requestModule);
        CachedProvider appContext = CachedProvider.of(new ContextFactory(contextSource, 25));
        CachedProvider utilities = CachedProvider.of(UtilityProviders.DEFAULT);
        SharedSource preferences = services.preferences;
        CachedProvider versionInfo = services.versionInfo;
        CachedProvider deviceInfo = services.deviceInfo;
        // The environment combines context, preferences, app context, utilities, version and
        // device info; it is consumed by the request environment, both listener-set configs and
        // the active-view configurator.
        CachedProvider environment = CachedProvider.of(new HexaryFactory(contextSource, preferences, appContext, utilities, versionInfo, deviceInfo, 0));
        CachedProvider scheduledExecutor = services.scheduledExecutor;
        CachedProvider lightExecutor = services.lightExecutor;
        CachedProvider graphExecutor = graph.executorProvider;
        CachedProvider requestEnvironment = CachedProvider.of(new HexaryFactory(scheduledExecutor, lightExecutor, requestConfigProvider, requestExtras, environment, graphExecutor, 11));
        ConstantFactory constantFactory = new ConstantFactory(1);
        IndexedFactory localIndexedFactory = new IndexedFactory(29);
        CachedProvider scheduler = graph.scheduler;
        CachedProvider clock = services.clock;
        CachedProvider ticker = graph.ticker;
        EventSource eventSource = graph.eventSource;
        // The core binding is shared across sets: wrapped in a SingleBinding at different integer
        // arguments, it contributes an entry to the click source, click sink, render, visibility,
        // native event and impression lists.
        CachedProvider coreBinding = CachedProvider.of(new CoreBindingFactory(contextSource, mainExecutor, deviceInfo, requestListeners, requestConfigProvider, scheduler, requestEnvironment, constantFactory, localIndexedFactory, clock, ticker, graphExecutor, eventSource, 0));
        SingleBinding coreClickEntry = new SingleBinding(coreBinding, 15);
        TaskSource taskRunner = services.taskRunner;
        CachedProvider requestTask = CachedProvider.of(new BinaryFactory(requestConfigProvider, taskRunner, 3));
        WrappingFactory requestTaskEntry = new WrappingFactory(requestTask, 2);
        // Click sources receive four items (the graph entry, the default entry, the core entry and
        // the request-task entry) and the graph's two groups.
        List clickSourceItems = new ArrayList<>(4);
        List clickSourceGroups = new ArrayList<>(2);
        clickSourceItems.add(graph.clickSourceEntry);
        clickSourceGroups.add(graph.clickSourceGroup);
        clickSourceGroups.add(graph.clickSourceExtraGroup);
        clickSourceItems.add(clickEntry);
        clickSourceItems.add(coreClickEntry);
        clickSourceItems.add(requestTaskEntry);
        // Wrapped click sources also feed the message set below through clickSourceMessages, so
        // click sources and message sinks share this one binding.
        CollectionBinding clickSourceSet = new CollectionBinding(clickSourceItems, clickSourceGroups);
        CachedProvider clickSources = CachedProvider.of(new WrappingFactory(clickSourceSet, 7));
        CachedProvider requestQueue = services.requestQueue;
        CachedProvider network = services.networkProvider;
        // The composed binding adds network, request queue and request-scoped inputs; it supplies
        // entries to click sinks, render listeners, reports and close handling.
        CachedProvider composed = CachedProvider.of(new ComposedFactory(contextSource, requestQueue, network, requestListeners, requestConfigProvider, scheduledExecutor, sharedIndexedFactory, 0));
        CachedProvider composedClickSink = CachedProvider.of(new SingleBinding(composed, 24));
        CachedProvider defaultClickSink = CachedProvider.of(new BinaryFactory(defaults, mainExecutor, 16));
        CachedProvider memoryInfo = services.memoryInfo;
        HandlerSource handlerSource = graph.handlerSource;
        CachedProvider memoryHandler = CachedProvider.of(new BinaryFactory(memoryInfo, handlerSource, 14));
        CachedProvider memoryClickGroup = CachedProvider.of(new SingleBinding(memoryHandler, 22));
        SingleBinding coreClickSink = new SingleBinding(coreBinding, 14);
        // Click sinks receive five items and three groups, the per-ad group coming from memory
        // info paired with the graph's handler source.
        List clickSinkItems = new ArrayList<>(5);
        List clickSinkGroups = new ArrayList<>(3);
        clickSinkItems.add(graph.clickSinkEntry);
        clickSinkItems.add(graph.clickSinkExtraEntry);
        clickSinkGroups.add(graph.clickSinkGroup);
        clickSinkGroups.add(graph.clickSinkExtraGroup);
        clickSinkItems.add(composedClickSink);
        clickSinkItems.add(defaultClickSink);
        clickSinkGroups.add(memoryClickGroup);
        clickSinkItems.add(coreClickSink);
        CollectionBinding clickSinkSet = new CollectionBinding(clickSinkItems, clickSinkGroups);
        CachedProvider clickSinks = CachedProvider.of(new WrappingFactory(clickSinkSet, 4));
        CachedProvider assetRenderGroup = CachedProvider.of(new BinaryFactory(assetLoader, parsedAd, 6));
        CachedProvider composedRender = CachedProvider.of(new SingleBinding(composed, 25));
        CachedProvider defaultRender = CachedProvider.of(new BinaryFactory(defaults, mainExecutor, 19));
        CachedProvider defaultMedia = CachedProvider.of(new BinaryFactory(defaults, mainExecutor, 22));
        CachedProvider miscDefaults = CachedProvider.of(MiscProviders.DEFAULT);
        UnaryFactory miscMedia = new UnaryFactory(miscDefaults, 13);
        // Media events combine a default entry and a misc entry with the graph's media group; the
        // set is then paired with request config and enters the render set as one item.
        List mediaEventItems = new ArrayList<>(2);
        List mediaEventGroups = new ArrayList<>(1);
        mediaEventGroups.add(graph.mediaEventGroup);
        mediaEventItems.add(defaultMedia);
        mediaEventItems.add(miscMedia);
        CollectionBinding mediaEventSet = new CollectionBinding(mediaEventItems, mediaEventGroups);
        CachedProvider mediaEvents = CachedProvider.of(new BinaryFactory(mediaEventSet, requestConfigProvider, 25));
        SingleBinding mediaRender = new SingleBinding(mediaEvents, 3);
        SingleBinding coreRender = new SingleBinding(coreBinding, 17);
        AdModuleProvider adProvider = new AdModuleProvider(adModule);
        // The ad loader task pairs the ad module with the derived JSON on the main executor and
        // becomes the last render item.
        CachedProvider adLoaderTask = CachedProvider.of(new TernaryFactory(adProvider, derivedJson, mainExecutor, 12));
        UnaryFactory adRender = new UnaryFactory(adLoaderTask, 10);
        // Render listeners receive seven items and three groups; the asset render group is the
        // only per-ad group.
        List renderItems = new ArrayList<>(7);
        List renderGroups = new ArrayList<>(3);
        renderItems.add(graph.renderEntry);
        renderItems.add(graph.renderExtraEntry);
        renderGroups.add(graph.renderGroup);
        renderGroups.add(graph.renderExtraGroup);
        renderGroups.add(assetRenderGroup);
        renderItems.add(composedRender);
        renderItems.add(defaultRender);
        renderItems.add(mediaRender);
        renderItems.add(coreRender);
        renderItems.add(adRender);
        CollectionBinding renderSet = new CollectionBinding(renderItems, renderGroups);
        CachedProvider renderListeners = CachedProvider.of(new WrappingFactory(renderSet, 5));
        // Visibility listeners hold only the core entry and the graph's visibility group and are
        // passed to the native ad binding.
        SingleBinding coreVisibility = new SingleBinding(coreBinding, 19);
        List visibilityItems = new ArrayList<>(1);
        List visibilityGroups = new ArrayList<>(1);
        visibilityGroups.add(graph.visibilityGroup);
        visibilityItems.add(coreVisibility);
        CollectionBinding visibilitySet = new CollectionBinding(visibilityItems, visibilityGroups);
        CachedProvider visibilityListeners = CachedProvider.of(new WrappingFactory(visibilitySet, 18));
        CachedProvider dismissTask = CachedProvider.of(new BinaryFactory(requestConfigProvider, lightExecutor, 26));
        SingleBinding dismissEntry = new SingleBinding(dismissTask, 13);
        List dismissItems = new ArrayList<>(1);
        new ArrayList<>(1).add(graph.dismissGroup);
        dismissItems.add(dismissEntry);
        int dismissSetSize = CollectionBinding.DEFAULT_COUNT;
        // Active-view listeners, a default entry plus the graph group, are consumed by the
        // renderer binding and the event listener config.
        CachedProvider defaultActiveView = CachedProvider.of(new BinaryFactory(defaults, mainExecutor, 23));
        List activeViewItems = new ArrayList<>(1);
        List activeViewGroups = new ArrayList<>(1);
        activeViewGroups.add(graph.activeViewGroup);
        activeViewItems.add(defaultActiveView);
        CollectionBinding activeViewSet = new CollectionBinding(activeViewItems, activeViewGroups);
        CachedProvider activeViewListeners = CachedProvider.of(new WrappingFactory(activeViewSet, 19));
        CachedProvider webViewNativeEvent = CachedProvider.of(new SingleBinding(webViewContext, 27));
        SingleBinding coreNativeEvent = new SingleBinding(coreBinding, 18);
        // Native events receive six items and four groups; apart from the web view context and
        // core entries, all come from the graph.
        List nativeEventItems = new ArrayList<>(6);
        List nativeEventGroups = new ArrayList<>(4);
        nativeEventItems.add(graph.nativeEventEntry);
        nativeEventGroups.add(graph.nativeEventGroup);
        nativeEventItems.add(graph.nativeEventSecondEntry);
        nativeEventItems.add(graph.nativeEventThirdEntry);
        nativeEventGroups.add(graph.nativeEventSecondGroup);
        nativeEventGroups.add(graph.nativeEventThirdGroup);
        nativeEventGroups.add(graph.nativeEventFourthGroup);
        nativeEventItems.add(graph.nativeEventFourthEntry);
        nativeEventItems.add(webViewNativeEvent);
        nativeEventItems.add(coreNativeEvent);
        CollectionBinding nativeEventSet = new CollectionBinding(nativeEventItems, nativeEventGroups);
        CachedProvider nativeEventListeners = CachedProvider.of(new WrappingFactory(nativeEventSet, 8));
        CachedProvider clickSourceMessages = CachedProvider.of(new SingleBinding(clickSources, 2));
        SingleBinding messageEntry = new SingleBinding(clickSourceMessages, 21);
        CachedProvider defaultMessages = CachedProvider.of(new BinaryFactory(defaults, mainExecutor, 21));
        // Message sinks receive the click-source entry, a default entry and the graph's message
        // group; both listener-set configs read them.
        List messageItems = new ArrayList<>(2);
        List messageGroups = new ArrayList<>(1);
        messageGroups.add(graph.messageSinkGroup);
        messageItems.add(messageEntry);
        messageItems.add(defaultMessages);
        CollectionBinding messageSet = new CollectionBinding(messageItems, messageGroups);
        CachedProvider messageSinks = CachedProvider.of(new WrappingFactory(messageSet, 11));
        Collections.emptyList();
        new ArrayList<>(1).add(graph.reportGroup);
        int reportGroupSetSize = CollectionBinding.DEFAULT_COUNT;
        CachedProvider composedReport = CachedProvider.of(new SingleBinding(composed, 23));
        List reportItems = new ArrayList<>(1);
        Collections.emptyList();
        reportItems.add(composedReport);
        int reportSetSize = CollectionBinding.DEFAULT_COUNT;
        CachedProvider defaultImpressions = CachedProvider.of(new BinaryFactory(defaults, mainExecutor, 18));
        SingleBinding coreImpressions = new SingleBinding(coreBinding, 16);
        List impressionItems = new ArrayList<>(2);
        new ArrayList<>(1).add(graph.impressionGroup);
        impressionItems.add(defaultImpressions);
        impressionItems.add(coreImpressions);
        int impressionSetSize = CollectionBinding.DEFAULT_COUNT;
        CachedProvider composedClose = CachedProvider.of(new SingleBinding(composed, 20));
        List closeItems = new ArrayList<>(1);
        Collections.emptyList();
        closeItems.add(composedClose);
        int closeSetSize = CollectionBinding.DEFAULT_COUNT;
        RequestStateProvider requestState = new RequestStateProvider(requestModule);
        CachedProvider assetStore = graph.assetStore;
        CachedProvider settings = graph.settings;
        // The asset binding links request config and state to the graph's asset store and
        // settings.
        AssetBinding assetBinding = new AssetBinding(requestConfigProvider, requestState, assetStore, requestExtras, settings);
        // Asset listeners use only the graph's entry and group, with no per-ad additions.
        List assetItems = new ArrayList<>(1);
        List assetGroups = new ArrayList<>(1);
        assetGroups.add(graph.assetGroup);
        assetItems.add(graph.assetEntry);
        CollectionBinding assetSet = new CollectionBinding(assetItems, assetGroups);
        SetWrapper assetListeners = new SetWrapper(assetSet);
        BindingSource assetBindingSource = graph.assetBindingSource;
        // The native ad binding gathers request listeners and config with the ad-loaded,
        // native-event, asset and visibility listener sets; the result binding consumes it.
        NativeAdBinding nativeAdBinding = new NativeAdBinding(requestListeners, requestConfigProvider, adLoadedListeners, nativeEventListeners, assetBindingSource, assetBinding, defaults, assetListeners, visibilityListeners);
        JsonWebViewProvider jsonWebView = new JsonWebViewProvider(token);
        // Pairs the web view obtained from the JSON module with the background executor for the
        // renderer binding.
        CachedProvider jsonWebViewTask = CachedProvider.of(new PairBinding(jsonWebView, backgroundExecutor, 0));
        CachedProvider assetWebViewGroup = CachedProvider.of(new BinaryFactory(assetLoader, parsedAd, 8));
        // The web-view event set has no individual items, only the graph group and the per-ad
        // asset group.
        List webViewEventItems = Collections.emptyList();
        List webViewEventGroups = new ArrayList<>(2);
        webViewEventGroups.add(graph.webViewEventGroup);
        webViewEventGroups.add(assetWebViewGroup);
        CollectionBinding webViewEventSet = new CollectionBinding(webViewEventItems, webViewEventGroups);
        CachedProvider webViewEvents = CachedProvider.of(new TernaryFactory(contextProvider, webViewEventSet, requestConfigProvider, 11));
        TemplateSource templateSource = graph.templateSource;
        CachedProvider signalSource = services.signalSource;
        // The renderer binding collects the render listeners, click sinks and active-view
        // listeners with the asset loader, JSON and ad providers, executors and signal source;
        // rendererProvider exposes it to the view factory and the result binding.
        CachedProvider rendererBinding = CachedProvider.of(new RendererBinding(contextProvider, templateSource, jsonProvider, jsonWebView, adProvider, clock, renderListeners, clickSinks, activeViewListeners, requestConfigProvider, backgroundService, handlerSource, assetLoader, jsonWebViewTask, backgroundExecutor, webViewEvents, lightExecutor, graphExecutor,
                signalSource, utilities));
        RendererProvider rendererProvider = new RendererProvider(rendererBinding);
        CachedProvider serviceTask = CachedProvider.of(new UnaryFactory(backgroundService, 9));
        CachedProvider viewLoader = CachedProvider.of(new QuaternaryFactory(serviceTask, mainExecutor, contextProvider, backgroundExecutor, 9));
        CachedProvider activityProvider = graph.activityProvider;
        // The view factory and the activity binding both draw on the graph's activity provider and
        // the JSON web view.
        QuaternaryFactory viewFactory = new QuaternaryFactory(activityProvider, jsonWebView, viewLoader, rendererProvider, 10);
        PairBinding activityBinding = new PairBinding(activityProvider, jsonWebView, 1);
        AdModuleChildProvider adChild = new AdModuleChildProvider(adProvider);
        CachedProvider adChildTask = CachedProvider.of(new UnaryFactory(adChild, 11));
        ViewBinding viewBinding = new ViewBinding(preferences, handlerSource, derivedJson, adProvider, viewFactory, activityBinding, mainExecutor, adChildTask);
        // Created empty because the request-state task, check and fetch, the result binding and
        // the view result all take result as input, while the ResultBinding installed at
        // setDelegate takes those same providers. The delegate must be set before anything calls
        // result.get().
        DelegatingProvider result = new DelegatingProvider();
        CachedProvider requestStateTask = CachedProvider.of(new TernaryFactory(requestState, result, adProvider, 14));
        CachedProvider requestStateCheck = CachedProvider.of(new TernaryFactory(requestState, result, adProvider, 13));
        CachedProvider requestStateFetch = CachedProvider.of(new QuaternaryFactory(requestState, result, adProvider, network, 13));
        CachedProvider resultBinding = CachedProvider.of(new PairBinding(result, adProvider, 4));
        CachedProvider viewResult = CachedProvider.of(new QuaternaryFactory(contextSource, adProvider, viewBinding, result, 12));
        ContextBinding handlerContext = new ContextBinding(contextSource, handlerSource);
        CachedProvider threadPool = services.threadPool;
        // Closes the dependency cycle; from here on, result resolves through ResultBinding.
        DelegatingProvider.setDelegate(result,
                CachedProvider.of(new ResultBinding(nativeAdBinding, mainExecutor, adProvider, rendererProvider, viewBinding, derivedJson, templateSource, requestStateTask, requestStateCheck, requestStateFetch, resultBinding, viewResult, handlerContext, clock, backgroundService, contextSource, adChildTask, miscDefaults,
                threadPool)));
        CachedProvider eventSinks = graph.eventSinkSet;
        CachedProvider overlaySinks = graph.overlaySinkSet;
        // The web-view listener set and the event listener set share the click, event, message and
        // overlay sinks; the event config adds active-view listeners, network and executors.
        CachedProvider webViewListenerSet = CachedProvider.of(new WebViewConfigBinding(clickSinks, clickSources, eventSinks, messageSinks, overlaySinks, requestConfigProvider, requestExtras, environment, 1));
        CachedProvider contextRequest = CachedProvider.of(new BinaryFactory(contextProvider, requestConfigProvider, 28));
        CachedProvider activeViewConfigurator = CachedProvider.of(new QuaternaryFactory(mainExecutor, viewLoader, contextRequest, environment, 11));
        CachedProvider eventListenerSet = CachedProvider.of(new EventConfigBinding(clickSinks, clickSources, eventSinks, messageSinks, overlaySinks, activeViewListeners, network, lightExecutor, scheduledExecutor, environment, 2));
        // One timestamp is written to both keys, so the end of component creation and the start of
        // web view configuration record the same instant.
        if ((Boolean) flagStore.store.get(timingFlag)) {
            long currentTimeMillis = System.currentTimeMillis();
            renderer.timings.values.putLong("rendering-ad-component-creation-end", currentTimeMillis);
            renderer.timings.values.putLong("rendering-configure-webview-start", currentTimeMillis);
        }
        
        // The loader config comes from the graph's config module; it, the ad and the web view are
        // checked non-null before the custom-click handler takes them.
        AdLoaderConfig loaderConfig = (AdLoaderConfig) graph.configModule.loaderConfig;
        Checks.notNull(loaderConfig);
        Checks.notNull(ad);
        Checks.notNull(webView);
        // The view result is handed over as a LazyValue rather than as a resolved value.
        LazyValue viewResultLazy = CachedProvider.lazyOf(viewResult);
        CustomClickGmsgHandler customClickHandler = new CustomClickGmsgHandler(loaderConfig, ad, webView, viewResultLazy);
        // The handler is registered on the web view for "/nativeAdCustomClick" only when its click
        // handler is non-null; otherwise no custom-click route is added.
        if (((CustomClickHandler) customClickHandler.clickHandler) != null) {
            ((WebViewBridge) customClickHandler.webView).registerHandler("/nativeAdCustomClick", customClickHandler);
        }
        
        // Resolving the listener set builds the sinks from the bindings above. They are assigned
        // to the web view's router inside one synchronized block, so code that also locks the
        // router sees all five fields change together.
        WebViewListenerSet listenerSet = (WebViewListenerSet) webViewListenerSet.get();
        ClickListenerSource clickSource = listenerSet.clickSource;
        EventRouter router = webView.eventRouter;
        ListenerAdapter clickListener = new ListenerAdapter(clickSource, 0);
        ClickSink friend = listenerSet.clickSink;
        EventSink eventSink = listenerSet.eventSink;
        MessageSink messageSink = listenerSet.messageSink;
        OverlaySink overlaySink = listenerSet.overlaySink;
        synchronized (router) {
            router.clickSink = friend;
            router.eventSink = eventSink;
            router.messageSink = messageSink;
            router.overlaySink = overlaySink;
            router.clickListener = clickListener;
        }
        ListenerBundle responseListeners = listenerSet.listeners;
        ResponseData response = listenerSet.response;
        ClickTracker clickTracker = listenerSet.clickTracker;
        // A pending load is checked under the web view's lock. When present, a callback applies
        // the response listeners, response and click tracker once the load finishes, on the web
        // view's executor. When it is null, no deferred configuration is scheduled.
        synchronized (webView) {
            PendingResult pendingLoad = webView.pendingLoad;
            if (pendingLoad != null) {
                DeferredConfig deferredConfig = new DeferredConfig(webView, responseListeners, response, clickTracker, 9);
                Executor executor = webView.executor;
                pendingLoad.addCallback(new ResultCallback(pendingLoad, 0, deferredConfig), executor);
            }
        }

        // Active-view wiring runs only when the ad has a web view. Two ViewEventHandler variants
        // and the view tracker listen on the configurator's executor, and the tracker is pointed
        // at that web view.
        ActiveViewConfigurator configurator = (ActiveViewConfigurator) activeViewConfigurator.get();
        AdWebView adWebView = ad.getWebView();
        if (adWebView != null) {
            View view = adWebView.getView();
            ViewEventSource viewEvents = configurator.viewEvents;
            viewEvents.attachView(view);
            ViewEventHandler attachHandler = new ViewEventHandler(adWebView, 0);
            Executor executor2 = configurator.executor;
            viewEvents.addListener(attachHandler, executor2);
            viewEvents.addListener(new ViewEventHandler(adWebView, 1), executor2);
            ViewTracker viewTracker = configurator.viewTracker;
            viewEvents.addListener(viewTracker, executor2);
            viewTracker.webView = adWebView;
            WebViewClientBridge clientBridge = adWebView.getClientBridge();
            Bool5 clickFlag = Flags.WEBVIEW_CLICK_HANDLER;
            // With the web-view click flag on and a client bridge present, existing "/click"
            // handlers are removed before one bound to the configurator's click tracker is added,
            // so only that handler serves the route.
            if (((Boolean) flagStore.store.get(clickFlag)).booleanValue() && clientBridge != null) {
                clientBridge.removeHandlers("/click");
                ClickContext clickContext = clientBridge.clickContext;
                ClickTracker configTracker = configurator.clickTracker;
                clientBridge.putHandler("/click", new ClickGmsgHandler(clickContext, 0, configTracker));
                clientBridge.configure(configTracker, null, null);
            }
            // Track and untrack messages both reach the configurator, distinguished by the
            // handler's integer argument.
            adWebView.addHandler("/trackActiveViewUnit", new ActiveViewGmsgHandler(configurator, 0));
            adWebView.addHandler("/untrackActiveViewUnit", new ActiveViewGmsgHandler(configurator, 1));
        }
        
        // The ad's web view is read under the ad's lock; it is then used only for the
        // message-handler setup further down.
        EventListenerSet eventListeners = (EventListenerSet) eventListenerSet.get();
        EventRouterHolder routerHolder = renderer.eventRouterHolder;
        AdWebView loadedWebView;
        synchronized (ad) {
            loadedWebView = ad.webView;
        }
        ConfigurableEventRouter eventRouter = routerHolder.router;
        ClickListenerSource eventClickSource = eventListeners.clickSource;
        ListenerAdapter eventClickListener = new ListenerAdapter(eventClickSource, 1);
        ClickSink eventClickSink = eventListeners.clickSink;
        EventSink eventEventSink = eventListeners.eventSink;
        MessageSink eventMessageSink = eventListeners.messageSink;
        OverlaySink eventOverlaySink = eventListeners.overlaySink;
        ViewSink viewSink = eventListeners.viewSink;
        // The renderer's event router receives the event listener set's sinks, click listener and
        // view sink while its lock is held; the inner block on the same object reenters that lock.
        synchronized (eventRouter) {
            synchronized (eventRouter) {
                eventRouter.clickSink = eventClickSink;
                eventRouter.eventSink = eventEventSink;
                eventRouter.messageSink = eventMessageSink;
                eventRouter.overlaySink = eventOverlaySink;
                eventRouter.clickListener = eventClickListener;
            }
            eventRouter.viewSink = viewSink;
        }

        Bool5 gmsgFlag = Flags.WEBVIEW_GMSG_HANDLERS;
        // Runs only with the flag on and a web view that has a client bridge. init uses
        // initOptions and configure uses configOptions, each with the same click tracker and
        // gesture listener.
        if (((Boolean) flagStore.store.get(gmsgFlag)).booleanValue() && loadedWebView != null && loadedWebView.getClientBridge() != null) {
            WebViewClientBridge clientBridge = loadedWebView.getClientBridge();
            clientBridge.init(eventListeners.clickTracker, eventListeners.gestureListener, eventListeners.initOptions);
            clientBridge.configure(eventListeners.clickTracker, eventListeners.gestureListener, eventListeners.configOptions);
        }
        
        // Closes the web-view configuration phase with the service locator's clock.
        if (((Boolean) flagStore.store.get(timingFlag)).booleanValue()) {
            Bundle bundle2 = renderer.timings.values;
            ServiceLocator active = ServiceLocator.instance;
            TimingUtils.recordTime(active.clock, bundle2, "rendering-configure-webview-end");
        }
        
        // Resolves ResultBinding through the delegate set earlier and returns its value cast to
        // RenderedAd.
        return (RenderedAd) result.get();
    }
}
