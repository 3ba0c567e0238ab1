/*
 * Builds and holds the object graph behind an app-open ad. The constructor wires providers and
 * factories from the parent ClientComponent, the passed-in modules and the optional
 * RequestConfiguration and AdOptions into a chain that ends in mainControllerProvider. Each
 * factory receives providers built on earlier statements, so the constructor's statement order is
 * also its dependency order. Listener, handler, setting and renderer contributions are gathered
 * into ProviderSet and ProviderMap collections, which the larger factories then receive. The three
 * accessor methods return the ad settings, the logger and a MainController taken from this graph.
 */
package unnamed;

import java.util.AbstractMap;

/**
 * Every field is public and final and is assigned exactly once, in the constructor. The graph
 * therefore cannot be rewired after construction, and any code in the package can read any
 * provider directly.
 */
public final class AppOpenAdComponentImpl implements AppOpenAdComponent {
    /**
     * Set by its initializer before the constructor body runs, so it already points at this
     * component when componentInstance wraps it. Through componentInstance the component is handed
     * to the RTB renderer source, the first-party renderer factory and the third-party web view
     * handler.
     */
    public final AppOpenAdComponentImpl self = this;
    /**
     * Supplies most shared inputs: the context factory, executors, flags, version info, ad state
     * sources and the request queue. The constructor reads these both through public fields and
     * through static ClientComponent getters. Because the constructor dereferences this argument
     * on its first reads, a null parent throws a NullPointerException.
     */
    public final ClientComponent parentComponent;
    /**
     * Source of the logger that getLogger returns. It is also passed into httpClientFactory, both
     * ModuleBinding providers (web view and ad format), ModuleSource, ModuleFormatSource,
     * ModuleRequestSource and ModuleClickSource.
     */
    public final AppOpenAdModule adModule;
    /**
     * Holds the AdSettings that getSettings returns. It also feeds every ContextListenerFactory
     * built here, AdEventListenerFactory, ContextRequestSource and contextReporter.
     */
    public final AppContextModule appContext;
    public final HttpClientFactory httpClientFactory;
    /**
     * A single CachedProvider around the parent's clock source. The request builder, the handler
     * registry, the first-party config, the ad loader factory, the network adapter and the
     * mediation runner all receive this same object, so they share one clock binding.
     */
    public final CachedProvider clockProvider;
    /**
     * Built from httpClientFactory and shared by reference with the ad request, the ad format
     * binding, the session provider, a handler in the handler set and the web view event provider.
     */
    public final CachedProvider httpClientProvider;
    public final CachedProvider adRequestProvider;
    public final RequestBuilderFactory requestBuilderFactory;
    public final ContextWrapperFactory contextWrapperFactory;
    /**
     * Holds ListenerRegistryBinding.instance. The signal collector and webViewFactory both receive
     * this same provider.
     */
    public final CachedProvider listenerRegistryProvider;
    public final CachedProvider signalCollectorProvider;
    public final CachedProvider signalsProvider;
    public final CachedProvider rendererProvider;
    public final CachedProvider signalSourceProvider;
    public final CachedProvider requestStateProvider;
    public final CachedProvider eventEmitterProvider;
    public final ListenerFactory eventListenerFactory;
    /**
     * Shared by the mraid bridge binding, MraidControllerFactory and the "Network" mediation
     * adapter.
     */
    public final CachedProvider bridgeProvider;
    public final MraidStateFactory mraidStateFactory;
    public final CachedProvider mraidListenerProvider;
    public final CachedProvider adListenerProvider;
    public final CachedProvider webViewProvider;
    public final TopicsApiFactory topicsApiFactory;
    /**
     * Combines the two-entry setting map with the nine-entry settings map built in the
     * constructor. Its only consumer here is ControllerFactory.
     */
    public final ConsentManager consentManager;
    public final CachedProvider adFormatProvider;
    public final CachedProvider adLoaderProvider;
    public final CachedProvider requestParamsProvider;
    public final SingleDependencyFactory requestParamsListener;
    public final InstanceProvider requestConfigurationInstance;
    public final CachedProvider signalEventProvider;
    public final CachedProvider signalEventListener;
    public final CachedProvider requestEventProvider;
    public final CachedProvider requestEventListener;
    public final ListenerFactory emitterListener;
    public final ContextListenerFactory contextListener;
    public final CachedProvider webViewEventProvider;
    public final ListenerFactory webViewEventListener;
    public final WebViewClientFactory webViewClientFactory;
    public final CachedProvider webViewClientProvider;
    public final CachedProvider webViewListenerProvider;
    public final HandlerFactory clickHandler;
    public final HandlerBindingFactory openHandler;
    public final HandlerFactory closeHandler;
    public final HandlerBindingFactory logHandler;
    public final CompositeHandlerFactory appEventHandler;
    public final CompositeHandlerFactory videoEventHandler;
    public final HandlerBindingFactory touchHandler;
    public final CompositeHandlerFactory precacheHandler;
    public final HandlerFactory trackingHandler;
    public final MediaHandlerFactory adMetadataHandler;
    public final HandlerBindingFactory loadHandler;
    public final SingleDependencyFactory resizeHandler;
    public final HandlerBindingFactory expandHandler;
    public final CompositeHandlerFactory customCloseHandler;
    public final HandlerBindingFactory orientationHandler;
    public final HandlerFactory optionsHandler;
    public final HandlerFactory contentUrlHandler;
    public final SingleDependencyFactory extraHandlers;
    public final HandlerBindingFactory storageHandler;
    public final HandlerBindingFactory playbackHandler;
    public final HandlerFactory gestureHandler;
    public final MediaHandlerFactory mediaHandler;
    public final HandlerBindingFactory fileHandler;
    public final CompositeHandlerFactory inspectorHandler;
    public final HandlerBindingFactory settingHandlers;
    public final CompositeHandlerFactory offlineHandler;
    public final HandlerFactory topicsHandler;
    /**
     * Built from the ad state source and adStateConfig. It backs adStateFactory, the ad state
     * handler and the state-based click, impression, open, reward and mediation listeners.
     */
    public final CachedProvider adStateProvider;
    public final AdStateSource adStateFactory;
    public final StateManagerFactory adStateHandler;
    public final HandlerFactory networkHandler;
    public final ListenerFactory interceptorHandler;
    public final SingleDependencyFactory moduleHandler;
    public final CachedProvider overlayProvider;
    public final CachedProvider sessionProvider;
    public final WebViewFactory webViewFactory;
    public final CachedProvider mraidControllerProvider;
    public final CachedProvider adEventListenersProvider;
    public final CachedProvider adLoadResultProvider;
    public final CompositeHandlerFactory rtbRendererFactory;
    public final CachedProvider firstPartyConfigProvider;
    public final AdLoaderFactory adLoaderFactory;
    public final CachedProvider adClickListenerProvider;
    public final InstanceProvider emptyAdInstance;
    public final MediationConfigFactory mediationConfigFactory;
    public final MediationAdapterFactory mediationAdapterFactory;
    /**
     * The end of the graph. getMainController reads every MainController it returns from this
     * provider.
     */
    public final CachedProvider mainControllerProvider;
    public final ListenerFactory impressionListener;
    public final ReporterFactory impressionReporter;
    public final StateListenerFactory stateImpressionListener;
    public final ListenerFactory clickListener;
    public final ContextListenerFactory contextClickListener;
    public final ModuleClickSource moduleClickListener;
    public final StateListenerFactory stateClickListener;
    public final CachedProvider signalClickListener;
    public final ListenerFactory openListener;
    public final ContextListenerFactory contextOpenListener;
    public final ContextListenerFactory contextCloseListener;
    public final StateListenerFactory stateOpenListener;
    public final CachedProvider signalOpenListener;
    public final ListenerFactory closeListener;
    public final ContextListenerFactory contextLoadListener;
    public final ReporterFactory loadReporter;
    public final ReporterFactory closeReporter;
    public final ContextListenerFactory contextRewardListener;
    public final CachedProvider stateRewardListener;
    public final CachedProvider sessionRewardListener;
    public final CachedProvider signalRewardListener;
    public final CachedProvider requestRewardListener;
    public final ListenerFactory appEventListener;
    public final ContextListenerFactory contextAppEventListener;
    public final ReporterFactory contextReporter;
    public final CachedProvider mraidEventListener;
    public final CachedProvider videoListenersProvider;
    public final ContextListenerFactory contextVideoListener;
    public final ReporterFactory videoReporter;
    public final ContextListenerFactory contextMetadataListener;
    public final CachedProvider metadataListenersProvider;
    public final ReporterFactory adapterReporter;
    public final ReporterFactory loggingReporter;

    /**
     * Builds the whole graph in a single pass. requestConfiguration and adOptions are wrapped with
     * InstanceProvider.ofNullable, the same call that wraps a literal null for emptyAdInstance;
     * the other arguments are stored or passed on as they are. listenerModule is read only once,
     * for appEventListener, and adLoaderModule only once, for adLoaderProvider. Locals and final
     * fields must be definitely assigned before they are read, so moving a statement above the one
     * that builds its inputs does not compile.
     */
    public AppOpenAdComponentImpl(ClientComponent parentComponent, ListenerModule listenerModule, AppContextModule appContext, AppOpenAdModule adModule, AdLoaderModule adLoaderModule, RequestConfiguration requestConfiguration, AdOptions adOptions) {
        this.parentComponent = parentComponent;
        this.adModule = adModule;
        this.appContext = appContext;
        // Created first because the HTTP client provider, the ad request, the request builder,
        // several handlers, the session provider and the controller all take it.
        this.httpClientFactory = new HttpClientFactory(adModule);
        CachedProvider clockSource = parentComponent.clockSourceProvider;
        // The trailing integer on these factory constructors is passed through unchanged, and
        // bindings with the same inputs can differ only in it. For example, ListenerFactory is
        // built from eventEmitterProvider with 11, 4, 7, 5, 3, 10, 9 and 8. Copying a line
        // therefore means choosing its integer deliberately.
        this.clockProvider = CachedProvider.of(new SingleDependencyFactory(clockSource, 14));
        HttpClientFactory httpFactory = this.httpClientFactory;
        this.httpClientProvider = CachedProvider.of(new ListenerFactory(httpFactory, 20));
        ReporterFactory defaultReporter = SharedBindings.defaultReporter;
        ApplicationContextFactory contextFactory;
        // The inline assignment saves parentComponent.contextFactory in contextFactory, which is
        // reused for the request builder, contextWrapperFactory, the signal collector and
        // MraidStateSource. The ad request combines it with the parent's request queue, request
        // parameters and request id, httpClientFactory, the shared HTTP client and the default
        // reporter.
        this.adRequestProvider = CachedProvider.of(new RequestFactory(contextFactory = parentComponent.contextFactory, parentComponent.requestQueueProvider, parentComponent.requestParamsSource, httpFactory, this.httpClientProvider, defaultReporter, parentComponent.requestIdProvider, 1));
        InstanceProvider adRequestInstance;
        VersionInfoFactory versionInfo;
        // adRequestInstance and versionInfo are captured inline here. eventEmitterProvider reuses
        // the first, and the signal collector reuses the second.
        this.requestBuilderFactory = new RequestBuilderFactory(adRequestInstance = parentComponent.adRequestInstance, contextFactory, versionInfo = parentComponent.versionInfoFactory, httpFactory, defaultReporter, this.clockProvider, this.adRequestProvider);
        this.contextWrapperFactory = new ContextWrapperFactory(contextFactory);
        this.listenerRegistryProvider = CachedProvider.of(ListenerRegistryBinding.instance);
        ReporterFactory coreReporter = CoreBindings.coreReporter;
        this.signalCollectorProvider = CachedProvider.of(new LoaderFactory(contextFactory, this.contextWrapperFactory, versionInfo, coreReporter, this.listenerRegistryProvider, 4));
        this.signalsProvider = CachedProvider.of(SignalsBinding.instance);
        this.rendererProvider = CachedProvider.of(RendererBinding.instance);
        int capacityHint = ProviderMap.capacityHint;
        // Both signal providers are checked with Checks.checkNotNull under the label "provider"
        // before being stored under their ProviderKind. The expected size of 2 matches the two
        // puts.
        AbstractMap signalSources = MapSizing.newMapWithExpectedSize(2);
        ProviderKind signalsKind = ProviderKind.SIGNALS;
        CachedProvider signals = this.signalsProvider;
        Checks.checkNotNull(signals, "provider");
        signalSources.put(signalsKind, signals);
        ProviderKind rendererKind = ProviderKind.RENDERER;
        CachedProvider renderer = this.rendererProvider;
        Checks.checkNotNull(renderer, "provider");
        signalSources.put(rendererKind, renderer);
        ProviderMap signalSourceMap = new ProviderMap(signalSources);
        // Pairs the signal collector with the kind-keyed map. SignalListenerFactory then wraps the
        // pair, and the result is cached as signalSourceProvider, which adListenerBuilder later
        // adds as a collection contribution.
        SignalSourceMap signalSourceBinding = new SignalSourceMap(this.signalCollectorProvider, signalSourceMap);
        this.signalSourceProvider = CachedProvider.of(new SignalListenerFactory(signalSourceBinding, 25));
        // Wherever ProviderSet.builder is called in this constructor, its two counts equal the
        // number of addProvider and addCollectionProvider calls that follow. Here there are two
        // single providers and no collections.
        ProviderSetBuilder coreListenerBuilder = ProviderSet.builder(2, 0);
        coreListenerBuilder.addProvider(CoreBindings.coreListener);
        coreListenerBuilder.addProvider(SharedBindings.defaultListener);
        ProviderSet coreListeners = coreListenerBuilder.build();
        // The request state is cached twice: once as the ConfigFactory over the ad request, the
        // core listeners and the parent executor, and again after ListenerFactory wraps it. Only
        // the outer provider is kept in a field.
        CachedProvider requestState = CachedProvider.of(new ConfigFactory(this.adRequestProvider, coreListeners, parentComponent.executorProvider, 17));
        this.requestStateProvider = CachedProvider.of(new ListenerFactory(requestState, 0));
        // Combines the parent event emitter source with adRequestInstance. Many ListenerFactory
        // bindings below read events through this one provider.
        this.eventEmitterProvider = CachedProvider.of(new HandlerFactory(parentComponent.eventEmitterSource, adRequestInstance, 10));
        this.eventListenerFactory = new ListenerFactory(this.eventEmitterProvider, 11);
        this.bridgeProvider = CachedProvider.of(BridgeBinding.instance);
        // The mraid chain runs in four steps. MraidStateSource reads the context,
        // MraidStateFactory adds the parent's mraid config, MraidStateListener adds flags, and
        // MraidBridgeBinding joins bridgeProvider. mraidStateFactory is kept in a field because
        // MraidControllerFactory reuses it.
        MraidStateSource mraidStateSource = new MraidStateSource(contextFactory);
        this.mraidStateFactory = new MraidStateFactory(mraidStateSource, parentComponent.mraidConfigProvider);
        MraidStateListener mraidStateListener = new MraidStateListener(this.mraidStateFactory, parentComponent.flagsFactory);
        MraidBridgeBinding mraidBridge = new MraidBridgeBinding(this.bridgeProvider, mraidStateListener);
        this.mraidListenerProvider = CachedProvider.of(new ListenerFactory(mraidBridge, 23));
        // The counts 2 and 2 match the calls below. signalSourceProvider and eventListenerFactory
        // go in as collection providers, and requestStateProvider and mraidListenerProvider go in
        // as single providers.
        ProviderSetBuilder adListenerBuilder = ProviderSet.builder(2, 2);
        adListenerBuilder.addCollectionProvider(this.signalSourceProvider);
        adListenerBuilder.addProvider(this.requestStateProvider);
        adListenerBuilder.addCollectionProvider(this.eventListenerFactory);
        adListenerBuilder.addProvider(this.mraidListenerProvider);
        ProviderSet adListeners = adListenerBuilder.build();
        ListenerSetAggregator adListenerAggregator = new ListenerSetAggregator(adListeners);
        ClientComponent listenersParent = this.parentComponent;
        CachedProvider listenerExecutor = listenersParent.listenerExecutor;
        // Pairs the listener executor with the aggregated listener set. The resulting provider
        // also reaches webViewListenerProvider, webViewFactory, the RTB and third-party renderers,
        // adLoaderFactory, the mediation timeout listener, the mediation runner and
        // ControllerFactory.
        this.adListenerProvider = CachedProvider.of(new HandlerBindingFactory(listenerExecutor, adListenerAggregator, 12));
        SettingFactory measurementNpaSetting = new SettingFactory(listenersParent.measurementNpaProvider, 17);
        SettingFactory inspectorServerDataSetting = new SettingFactory(listenersParent.inspectorProvider, 14);
        // Two setting entries keyed by method-style string names. Unlike the signal-source map,
        // nothing is null-checked before these puts.
        AbstractMap settings = MapSizing.newMapWithExpectedSize(2);
        settings.put("setAppMeasurementNPA", measurementNpaSetting);
        settings.put("setInspectorServerData", inspectorServerDataSetting);
        ProviderMap settingMap = new ProviderMap(settings);
        ClientComponent settingsParent = this.parentComponent;
        ApplicationContextFactory settingsContext = settingsParent.contextFactory;
        // Must be built before cookieSetting, which wraps it. It is the same ModuleBinding class
        // as adFormatProvider, but takes the settings context and the integer 1, where
        // adFormatProvider takes the HTTP client and 0.
        this.webViewProvider = CachedProvider.of(new ModuleBinding(adModule, settingsContext, 1));
        SettingFactory cookieSetting = new SettingFactory(this.webViewProvider, 18);
        SettingFactory renderInBrowserSetting = new SettingFactory(settingsParent.renderInBrowserProvider, 16);
        FlagsFactory flags;
        // contentUrlOptOut is the only entry in either settings map that is wrapped with
        // CachedProvider.of. The flags factory captured inline here is shared with
        // contentVerticalOptOut.
        CachedProvider contentUrlOptOut = CachedProvider.of(new SettingFactory(flags = settingsParent.flagsFactory, 10));
        SettingFactory contentVerticalOptOut = new SettingFactory(flags, 11);
        SettingFactory measurementConsentSetting = new SettingFactory(settingsParent.contextFactory, 15);
        CachedProvider inspector;
        SettingFactory inspectorGestureSetting = new SettingFactory(inspector = settingsParent.inspectorProvider, 12);
        SettingFactory testModeSetting = new SettingFactory(inspector, 19);
        // Unlike the other entries, this one is not built with SettingFactory;
        // PrivacyConsentBinding.instance is adapted through ProviderAdapters.adapt.
        AdaptedProvider privacyConsent = ProviderAdapters.adapt(PrivacyConsentBinding.instance);
        ApplicationContextFactory topicsContext = this.parentComponent.contextFactory;
        this.topicsApiFactory = new TopicsApiFactory(topicsContext);
        SettingFactory topicsSetting = new SettingFactory(this.topicsApiFactory, 13);
        // Sized for nine entries, matching the nine putProvider calls below. ConsentManager
        // receives the built map together with the two-entry settingMap.
        ProviderMapBuilder settingsBuilder = new ProviderMapBuilder(9);
        settingsBuilder.putProvider("setCookie", cookieSetting);
        settingsBuilder.putProvider("setRenderInBrowser", renderInBrowserSetting);
        settingsBuilder.putProvider("contentUrlOptedOutSetting", contentUrlOptOut);
        settingsBuilder.putProvider("contentVerticalOptedOutSetting", contentVerticalOptOut);
        settingsBuilder.putProvider("setAppMeasurementConsentConfig", measurementConsentSetting);
        settingsBuilder.putProvider("setInspectorGesture", inspectorGestureSetting);
        settingsBuilder.putProvider("setTestMode", testModeSetting);
        settingsBuilder.putProvider("setPrivacyPreservingApiConsent", privacyConsent);
        settingsBuilder.putProvider("invokeGetTopicsApiWithRecordObservation", topicsSetting);
        ProviderMap settingProviders = settingsBuilder.build();
        this.consentManager = new ConsentManager(settingMap, settingProviders);
        ClientComponent loaderParent = this.parentComponent;
        CachedProvider adLoadConfig = loaderParent.adLoadConfigProvider;
        // AdLoadConfig joins the parent's load config, app info and load timeout. LoaderFactory
        // then combines it with adLoaderModule, the parent executor, the ad format provider and
        // the loader executor to form adLoaderProvider.
        AdLoadConfig loadConfig = new AdLoadConfig(adLoadConfig, loaderParent.appInfoProvider, loaderParent.adLoadTimeoutProvider);
        CachedProvider httpClient = this.httpClientProvider;
        this.adFormatProvider = CachedProvider.of(new ModuleBinding(adModule, httpClient, 0));
        // adLoadResultProvider, the recursive renderer, AdLoadCoordinator and adLoaderFactory all
        // read from this one provider.
        adLoaderProvider = CachedProvider.of(new LoaderFactory(adLoaderModule, loaderParent.executorProvider, loadConfig, this.adFormatProvider, loaderParent.adLoaderExecutor));
        ApplicationContextFactory loaderContext;
        // The inline assignment saves the context factory as loaderContext for the click handler
        // source below. requestParamsProvider is later passed to the ad state handler as well as
        // to requestParamsListener.
        requestParamsProvider = CachedProvider.of(new HandlerBindingFactory(loaderContext = loaderParent.contextFactory, loaderParent.requestParamsSource, 11));
        requestParamsListener = new SingleDependencyFactory(requestParamsProvider, 11);
        // Read by signalEventProvider and by requestConfigurationHandler in the handler set.
        requestConfigurationInstance = InstanceProvider.ofNullable(requestConfiguration);
        // Signal events feed several SignalListenerFactory wrappers with distinct integers: 20
        // here, then 22, 24, 21, 19 and 23 further down.
        signalEventProvider = CachedProvider.of(new HandlerFactory(this.signalCollectorProvider, requestConfigurationInstance, 7));
        signalEventListener = CachedProvider.of(new SignalListenerFactory(signalEventProvider, 20));
        // Request events combine the ad request with the parent request queue. Listener wrappers
        // over them use 27 here, then 26 and 28 further down.
        requestEventProvider = CachedProvider.of(new HandlerFactory(this.adRequestProvider, loaderParent.requestQueueProvider, 8));
        requestEventListener = CachedProvider.of(new SignalListenerFactory(requestEventProvider, 27));
        emitterListener = new ListenerFactory(this.eventEmitterProvider, 4);
        contextListener = new ContextListenerFactory(appContext, 2);
        HttpClientFactory loaderHttpFactory = this.httpClientFactory;
        // Joins the inspector provider, httpClientFactory and the shared HTTP client. Both
        // webViewEventListener and webViewMediationListener wrap this same provider.
        webViewEventProvider = CachedProvider.of(new ConfigFactory(loaderParent.inspectorProvider, loaderHttpFactory, httpClient, 19));
        webViewEventListener = new ListenerFactory(webViewEventProvider, 14);
        CachedProvider webView = this.webViewProvider;
        // Read directly by webViewHandler and webViewFactory. It is also paired with webView to
        // form webViewClientProvider.
        webViewClientFactory = new WebViewClientFactory(webView);
        webViewClientProvider = CachedProvider.of(new HandlerFactory(webView, webViewClientFactory, 16));
        webViewListenerProvider = CachedProvider.of(new HandlerFactory(this.adListenerProvider, webView, 15));
        // From here up to handlerSet, each handler joins a source with an executor. That executor
        // is either listenerExecutor (saved as handlerExecutor) or the result of
        // ClientComponent.getMainExecutor, which is called once for each handler instead of being
        // stored.
        ClickHandlerSource clickSource = new ClickHandlerSource(loaderParent.touchSource, loaderHttpFactory, loaderContext, loaderParent.deviceInfoProvider);
        clickHandler = new HandlerFactory(clickSource, loaderParent.listenerExecutor, 24);
        // Holds only defaultReporter, matching the count of one. OpenHandlerSource and
        // interceptorHandler share this set.
        ProviderSetBuilder reporterSetBuilder = ProviderSet.builder(1, 0);
        reporterSetBuilder.addProvider(defaultReporter);
        ProviderSet reporterSet = reporterSetBuilder.build();
        ClientComponent handlersParent = this.parentComponent;
        ApplicationContextFactory openContext = handlersParent.contextFactory;
        OpenHandlerSource openSource = new OpenHandlerSource(openContext, reporterSet);
        CachedProvider handlerExecutor;
        // The inline assignment saves listenerExecutor as handlerExecutor. The close, log, app
        // event, video event, touch, precache, tracking, ad metadata, load, resize and expand
        // handlers all reuse it.
        openHandler = new HandlerBindingFactory(openSource, handlerExecutor = handlersParent.listenerExecutor, 5);
        CloseHandlerSource closeSource = new CloseHandlerSource(handlersParent.closeNameSource, handlersParent.networkSource, handlersParent.closeConfig);
        closeHandler = new HandlerFactory(closeSource, handlerExecutor, 25);
        ApplicationContextFactory logContext;
        LogHandlerSource logSource = new LogHandlerSource(logContext = handlersParent.contextFactory);
        logHandler = new HandlerBindingFactory(logSource, handlerExecutor, 0);
        CachedProvider handlerThread;
        // handlerThread is captured from handlerThreadProvider and reused by the video event,
        // precache and ad metadata handlers. These CompositeHandlerFactory handlers take a name
        // source, a data source, the thread and the executor.
        appEventHandler = new CompositeHandlerFactory(handlersParent.appEventNameSource, handlersParent.appEventDataSource, handlerThread = handlersParent.handlerThreadProvider, handlerExecutor, 22);
        videoEventHandler = new CompositeHandlerFactory(handlersParent.videoEventNameSource, handlersParent.videoEventDataSource, handlerThread, handlerExecutor, 24);
        touchHandler = new HandlerBindingFactory(handlersParent.touchSource, handlerExecutor, 9);
        precacheHandler = new CompositeHandlerFactory(handlersParent.precacheNameSource, handlersParent.precacheDataSource, handlerThread, handlerExecutor, 25);
        trackingHandler = new HandlerFactory(handlersParent.trackingSource, handlerExecutor, 27);
        adMetadataHandler = new MediaHandlerFactory(handlersParent.adMetadataSource, handlerThread, handlerExecutor, 9);
        LoadHandlerSource loadSource = new LoadHandlerSource(logContext, handlersParent.loadSource);
        loadHandler = new HandlerBindingFactory(loadSource, handlerExecutor, 7);
        resizeHandler = new SingleDependencyFactory(handlerExecutor, 1);
        ExpandHandlerSource expandSource = new ExpandHandlerSource(handlersParent.renderInBrowserProvider);
        expandHandler = new HandlerBindingFactory(expandSource, handlerExecutor, 4);
        // From the custom close handler on, parent values are read through static ClientComponent
        // getters instead of through fields.
        CachedProvider customCloseHandlerSource = ClientComponent.getHandlerSource(handlersParent);
        CachedProvider customCloseExecutor = ClientComponent.getMainExecutor(handlersParent);
        customCloseHandler = new CompositeHandlerFactory(handlersParent.customCloseNameSource, handlersParent.customCloseDataSource, customCloseHandlerSource, customCloseExecutor, 20);
        ApplicationContextFactory orientationContext = ClientComponent.getContext(handlersParent);
        OrientationHandlerSource orientationSource = new OrientationHandlerSource(orientationContext);
        CachedProvider orientationExecutor = ClientComponent.getMainExecutor(handlersParent);
        orientationHandler = new HandlerBindingFactory(orientationSource, orientationExecutor, 8);
        InstanceProvider adOptionsInstance = InstanceProvider.ofNullable(adOptions);
        OptionsHandlerSource optionsSource = new OptionsHandlerSource(adOptionsInstance);
        CachedProvider optionsExecutor = ClientComponent.getMainExecutor(handlersParent);
        optionsHandler = new HandlerFactory(optionsSource, optionsExecutor, 28);
        HttpClientFactory handlerHttpFactory = this.httpClientFactory;
        ContentUrlHandlerSource contentUrlHandlerSource = new ContentUrlHandlerSource(handlersParent.contentUrlConfig, handlerHttpFactory, defaultReporter);
        CachedProvider contentUrlExecutor = ClientComponent.getMainExecutor(handlersParent);
        contentUrlHandler = new HandlerFactory(contentUrlHandlerSource, contentUrlExecutor, 29);
        new DeferredHandlerFactory(22);
        CachedProvider extraHandlersExecutor = ClientComponent.getMainExecutor(handlersParent);
        extraHandlers = new SingleDependencyFactory(extraHandlersExecutor, 0);
        CachedProvider storage = ClientComponent.getStorage(handlersParent);
        StorageHandlerSource storageSource = new StorageHandlerSource(storage);
        CachedProvider storageExecutor = ClientComponent.getMainExecutor(handlersParent);
        storageHandler = new HandlerBindingFactory(storageSource, storageExecutor, 3);
        PlaybackHandlerSource playbackSource = new PlaybackHandlerSource(handlerHttpFactory);
        CachedProvider playbackExecutor = ClientComponent.getMainExecutor(handlersParent);
        playbackHandler = new HandlerBindingFactory(playbackSource, playbackExecutor, 2);
        GestureHandlerSource gestureSource = new GestureHandlerSource(handlerHttpFactory, handlersParent.gestureConfig);
        CachedProvider gestureExecutor = ClientComponent.getMainExecutor(handlersParent);
        gestureHandler = new HandlerFactory(gestureSource, gestureExecutor, 23);
        CachedProvider mediaHandlerSource = ClientComponent.getHandlerSource(handlersParent);
        mediaHandler = new MediaHandlerFactory(handlersParent.mediaNameSource, handlersParent.mediaDataSource, mediaHandlerSource, 8);
        ApplicationContextFactory fileContext = ClientComponent.getContext(handlersParent);
        VersionInfoFactory fileVersionInfo = ClientComponent.getVersionInfo(handlersParent);
        FileHandlerSource fileSource = new FileHandlerSource(fileContext, handlerHttpFactory, fileVersionInfo);
        CachedProvider fileExecutor = ClientComponent.getMainExecutor(handlersParent);
        fileHandler = new HandlerBindingFactory(fileSource, fileExecutor, 6);
        CachedProvider inspectorHandlerSource = ClientComponent.getHandlerSource(handlersParent);
        CachedProvider inspectorExecutor = ClientComponent.getMainExecutor(handlersParent);
        inspectorHandler = new CompositeHandlerFactory(handlersParent.inspectorNameSource, handlersParent.inspectorDataSource, inspectorHandlerSource, inspectorExecutor, 21);
        ApplicationContextFactory settingContext = ClientComponent.getContext(handlersParent);
        SettingHandlerSource settingSource = new SettingHandlerSource(settingContext);
        ApplicationContextFactory settingHandlerContext = ClientComponent.getContext(handlersParent);
        settingHandlers = new HandlerBindingFactory(settingSource, settingHandlerContext, 1);
        CachedProvider offlineHandlerSource = ClientComponent.getHandlerSource(handlersParent);
        CachedProvider offlineExecutor = ClientComponent.getMainExecutor(handlersParent);
        offlineHandler = new CompositeHandlerFactory(handlersParent.offlineNameSource, handlersParent.offlineDataSource, offlineHandlerSource, offlineExecutor, 23);
        ApplicationContextFactory topicsHandlerContext = ClientComponent.getContext(handlersParent);
        TopicsHandlerSource topicsSource = new TopicsHandlerSource(topicsHandlerContext);
        CachedProvider topicsExecutor = ClientComponent.getMainExecutor(handlersParent);
        topicsHandler = new HandlerFactory(topicsSource, topicsExecutor, 26);
        // Ad state is built in three layers. ConfigFactory joins the state source, the background
        // executor and httpClientFactory. StateFactory combines the state source again with that
        // config, and AdStateSource wraps the result. adStateProvider must exist before
        // adStateFactory.
        CachedProvider adStateSource = ClientComponent.getAdStateSource(handlersParent);
        BackgroundExecutor stateExecutor = ClientComponent.getBackgroundExecutor(handlersParent);
        CachedProvider adStateConfig = CachedProvider.of(new ConfigFactory(adStateSource, stateExecutor, handlerHttpFactory, 6));
        CachedProvider adStateSourceForState = ClientComponent.getAdStateSource(handlersParent);
        this.adStateProvider = CachedProvider.of(new StateFactory(adStateSourceForState, adStateConfig, 13));
        adStateFactory = new AdStateSource(this.adStateProvider);
        ApplicationContextFactory stateContext = ClientComponent.getContext(handlersParent);
        CachedProvider adStateStore = ClientComponent.getAdStateStore(handlersParent);
        CachedProvider adRequest = this.adRequestProvider;
        CachedProvider sessionSource = ClientComponent.getSessionSource(handlersParent);
        CachedProvider rendererOptions = ClientComponent.getRendererOptions(handlersParent);
        // Takes nine dependencies plus the integer 3. The same class is built again for
        // adLoadResultProvider with 4 and for the first-party renderer with 0.
        adStateHandler = new StateManagerFactory(stateContext, adStateFactory, adStateStore, this.adStateProvider, requestParamsProvider, handlerHttpFactory, adRequest, sessionSource, rendererOptions, 3);
        CachedProvider networkStateSource = ClientComponent.getAdStateSource(handlersParent);
        networkHandler = new HandlerFactory(networkStateSource, handlerHttpFactory, 19);
        interceptorHandler = new ListenerFactory(reporterSet, 28);
        ModuleSource moduleSource = new ModuleSource(adModule);
        moduleHandler = new SingleDependencyFactory(moduleSource, 2);
        ApplicationContextFactory webViewHandlerContext = ClientComponent.getContext(handlersParent);
        // Kept only as a local. It joins the web view client factory, the client provider, the
        // context and the ad request, and reaches the graph only through the handler set.
        CompositeHandlerFactory webViewHandler = new CompositeHandlerFactory(webViewClientFactory, webViewClientProvider, webViewHandlerContext, adRequest, 26);
        SingleDependencyFactory requestConfigurationHandler = new SingleDependencyFactory(requestConfigurationInstance, 4);
        BackgroundExecutor httpExecutor = ClientComponent.getBackgroundExecutor(handlersParent);
        HandlerFactory httpHandler = new HandlerFactory(handlerHttpFactory, httpExecutor, 21);
        CachedProvider appInfoSource = ClientComponent.getAppInfoSource(handlersParent);
        ApplicationContextFactory appInfoContext = ClientComponent.getContext(handlersParent);
        CachedProvider appInfoOptions = ClientComponent.getRendererOptions(handlersParent);
        // The app info config is cached first, then wrapped with the main executor by
        // appInfoHandler.
        CachedProvider appInfoConfig = CachedProvider.of(new CompositeHandlerFactory(appInfoSource, appInfoContext, handlerHttpFactory, appInfoOptions, 15));
        CachedProvider appInfoExecutor = ClientComponent.getMainExecutor(handlersParent);
        HandlerFactory appInfoHandler = new HandlerFactory(appInfoConfig, appInfoExecutor, 20);
        CachedProvider overlaySource = ClientComponent.getOverlaySource(handlersParent);
        overlayProvider = CachedProvider.of(new ListenerFactory(overlaySource, 26));
        CachedProvider rendererExecutor = ClientComponent.getMainExecutor(handlersParent);
        CachedProvider rendererOverlaySource = ClientComponent.getOverlaySource(handlersParent);
        // The same RendererConfigFactory class later builds firstPartyRendererFactory with 3. This
        // instance gathers the main executor, defaultReporter, renderer config and options, the
        // web view, httpClientFactory and both overlay sources.
        RendererConfigFactory rendererConfigHandler = new RendererConfigFactory(rendererExecutor, defaultReporter, handlersParent.rendererConfigSource, this.webViewProvider, handlerHttpFactory, overlayProvider, rendererOverlaySource, handlersParent.rendererOptionsSource, 6);
        SingleDependencyFactory httpClientHandler = new SingleDependencyFactory(this.httpClientProvider, 3);
        ApplicationContextFactory deviceContext = ClientComponent.getContext(handlersParent);
        CachedProvider deviceExecutor = ClientComponent.getMainExecutor(handlersParent);
        ConfigFactory deviceInfoHandler = new ConfigFactory(deviceContext, handlersParent.deviceInfoProvider, deviceExecutor, 27);
        FlagsFactory networkFlags = ClientComponent.getFlags(handlersParent);
        ApplicationContextFactory networkContext = ClientComponent.getContext(handlersParent);
        CachedProvider networkExecutor = ClientComponent.getMainExecutor(handlersParent);
        VersionInfoFactory networkVersionInfo = ClientComponent.getVersionInfo(handlersParent);
        NetworkFactory networkHandlerFactory = new NetworkFactory(networkFlags, networkContext, networkExecutor, this.topicsApiFactory, handlerHttpFactory, networkVersionInfo, 8);
        // Counting the forty calls below, extraHandlers and settingHandlers are the two collection
        // contributions, and the remaining 38 are single providers. One of those,
        // parentComponent.extraHandler, comes straight from the parent. Adding a handler means
        // adding a call and raising the matching count.
        ProviderSetBuilder handlerSetBuilder = ProviderSet.builder(38, 2);
        handlerSetBuilder.addProvider(clickHandler);
        handlerSetBuilder.addProvider(openHandler);
        handlerSetBuilder.addProvider(closeHandler);
        handlerSetBuilder.addProvider(logHandler);
        handlerSetBuilder.addProvider(appEventHandler);
        handlerSetBuilder.addProvider(videoEventHandler);
        handlerSetBuilder.addProvider(touchHandler);
        handlerSetBuilder.addProvider(precacheHandler);
        handlerSetBuilder.addProvider(trackingHandler);
        handlerSetBuilder.addProvider(adMetadataHandler);
        handlerSetBuilder.addProvider(loadHandler);
        handlerSetBuilder.addProvider(resizeHandler);
        handlerSetBuilder.addProvider(expandHandler);
        handlerSetBuilder.addProvider(customCloseHandler);
        handlerSetBuilder.addProvider(orientationHandler);
        handlerSetBuilder.addProvider(optionsHandler);
        handlerSetBuilder.addProvider(contentUrlHandler);
        handlerSetBuilder.addCollectionProvider(extraHandlers);
        handlerSetBuilder.addProvider(storageHandler);
        handlerSetBuilder.addProvider(playbackHandler);
        handlerSetBuilder.addProvider(gestureHandler);
        handlerSetBuilder.addProvider(mediaHandler);
        handlerSetBuilder.addProvider(fileHandler);
        handlerSetBuilder.addProvider(inspectorHandler);
        handlerSetBuilder.addCollectionProvider(settingHandlers);
        handlerSetBuilder.addProvider(offlineHandler);
        handlerSetBuilder.addProvider(topicsHandler);
        handlerSetBuilder.addProvider(adStateHandler);
        handlerSetBuilder.addProvider(networkHandler);
        handlerSetBuilder.addProvider(interceptorHandler);
        handlerSetBuilder.addProvider(moduleHandler);
        handlerSetBuilder.addProvider(webViewHandler);
        handlerSetBuilder.addProvider(requestConfigurationHandler);
        handlerSetBuilder.addProvider(httpHandler);
        handlerSetBuilder.addProvider(appInfoHandler);
        handlerSetBuilder.addProvider(this.parentComponent.extraHandler);
        handlerSetBuilder.addProvider(rendererConfigHandler);
        handlerSetBuilder.addProvider(httpClientHandler);
        handlerSetBuilder.addProvider(deviceInfoHandler);
        handlerSetBuilder.addProvider(networkHandlerFactory);
        ProviderSet handlerSet = handlerSetBuilder.build();
        ClientComponent registryParent = this.parentComponent;
        ApplicationContextFactory registryContext = ClientComponent.getContext(registryParent);
        CachedProvider handlerSettings = ClientComponent.getHandlerSettings(registryParent);
        // The registry receives the whole handler set together with the context, the shared clock
        // and the parent's handler settings. Only webViewFactory receives the registry.
        HandlerRegistryFactory handlerRegistry = new HandlerRegistryFactory(registryContext, handlerSet, this.clockProvider, handlerSettings);
        CachedProvider sessionStateSource = ClientComponent.getAdStateSource(registryParent);
        CachedProvider sessionSourceForSession = ClientComponent.getSessionSource(registryParent);
        // The session provider combines the state source, the session source, httpClientFactory
        // and the shared HTTP client. StateListenerFactory wraps it as the single collection
        // contribution of a set, and ListenerSetFactory with 16 wraps that set in turn.
        // sessionRewardListener reuses the same sessionProvider.
        sessionProvider = CachedProvider.of(new CompositeHandlerFactory(sessionStateSource, sessionSourceForSession, this.httpClientFactory, this.httpClientProvider, 5));
        CachedProvider sessionListener = CachedProvider.of(new StateListenerFactory(sessionProvider, 12));
        ProviderSetBuilder sessionListenerBuilder = ProviderSet.builder(0, 1);
        sessionListenerBuilder.addCollectionProvider(sessionListener);
        ProviderSet sessionListeners = sessionListenerBuilder.build();
        CachedProvider sessionListenerSet = CachedProvider.of(new ListenerSetFactory(sessionListeners, 16));
        ClientComponent webViewParent = this.parentComponent;
        VersionInfoFactory webViewVersionInfo = ClientComponent.getVersionInfo(webViewParent);
        FlagsFactory webViewFlags = ClientComponent.getFlags(webViewParent);
        // Joins the ad listeners, version info, the web view client factory and provider, the web
        // view listener, flags, the listener registry, the handler registry, httpClientFactory and
        // the session listener set. Both MraidControllerFactory and ControllerFactory receive it.
        webViewFactory = new WebViewFactory(this.adListenerProvider, webViewVersionInfo, webViewClientFactory, this.contextWrapperFactory, webViewClientProvider, webViewListenerProvider, webViewFlags, this.listenerRegistryProvider, handlerRegistry, this.httpClientFactory, sessionListenerSet);
        ApplicationContextFactory mraidContext = ClientComponent.getContext(webViewParent);
        FlagsFactory mraidFlags = ClientComponent.getFlags(webViewParent);
        // MraidControllerFactory builds on webViewFactory, bridgeProvider and mraidStateFactory.
        // The cached controller provider then feeds two ListenerFactory wrappers: 21 for the ad
        // event set and 22 for mraidEventListener.
        MraidControllerFactory mraidController = new MraidControllerFactory(mraidContext, webViewFactory, this.bridgeProvider, this.mraidStateFactory, mraidFlags);
        FlagsFactory mraidControllerFlags = ClientComponent.getFlags(webViewParent);
        mraidControllerProvider = CachedProvider.of(new HandlerFactory(mraidController, mraidControllerFlags, 17));
        CachedProvider mraidEventSource = CachedProvider.of(new ListenerFactory(mraidControllerProvider, 21));
        // The counts 5 and 2 match the calls below. emitterListener and contextListener are the
        // collection contributions, and the other five are single providers.
        ProviderSetBuilder adEventListenerBuilder = ProviderSet.builder(5, 2);
        adEventListenerBuilder.addProvider(requestParamsListener);
        adEventListenerBuilder.addProvider(signalEventListener);
        adEventListenerBuilder.addProvider(requestEventListener);
        adEventListenerBuilder.addCollectionProvider(emitterListener);
        adEventListenerBuilder.addCollectionProvider(contextListener);
        adEventListenerBuilder.addProvider(webViewEventListener);
        adEventListenerBuilder.addProvider(mraidEventSource);
        ProviderSet adEventListeners = adEventListenerBuilder.build();
        adEventListenersProvider = CachedProvider.of(new AdEventListenerFactory(appContext, adEventListeners, 1));
        ModuleFormatSource formatSource = new ModuleFormatSource(adModule);
        CachedProvider coreStateSource = CachedProvider.of(CoreBindings.coreStateSource);
        ClientComponent stateParent = this.parentComponent;
        VersionInfoFactory stateVersionInfo = ClientComponent.getVersionInfo(stateParent);
        CachedProvider stateStore = ClientComponent.getAdStateStore(stateParent);
        CachedProvider stateSource = ClientComponent.getAdStateSource(stateParent);
        CachedProvider stateAppInfo = ClientComponent.getAppInfoSource(stateParent);
        // The ad load result draws on adLoaderProvider, version info, adStateFactory, the state
        // store, the web view, ModuleFormatSource, the core state source, the parent state source
        // and app info.
        adLoadResultProvider = CachedProvider.of(new StateManagerFactory(adLoaderProvider, stateVersionInfo, adStateFactory, stateStore, this.webViewProvider, formatSource, coreStateSource, stateSource, stateAppInfo, 4));
        // componentInstance gives the renderer bindings built after it access to this component
        // through the self field.
        InstanceProvider componentInstance = InstanceProvider.of(this.self);
        CachedProvider rendererWebView = this.webViewProvider;
        RtbRendererSource rtbSource = new RtbRendererSource(rendererWebView, componentInstance);
        ClientComponent rendererParent = this.parentComponent;
        CachedProvider rendererOverlay = ClientComponent.getOverlaySource(rendererParent);
        // OverlaySource pairs the cached overlayProvider with the parent's overlay source.
        // rtbRendererFactory then combines it with the ad listeners, the ad format and rtbSource.
        OverlaySource overlayBinding = new OverlaySource(overlayProvider, rendererOverlay);
        CachedProvider rendererListeners = this.adListenerProvider;
        CachedProvider rendererFormat = ClientComponent.getAdFormatSource(rendererParent);
        rtbRendererFactory = new CompositeHandlerFactory(rendererListeners, rendererFormat, rtbSource, overlayBinding, 1);
        ApplicationContextFactory firstPartyContext = ClientComponent.getContext(rendererParent);
        CachedProvider firstPartyExecutor = ClientComponent.getMainExecutor(rendererParent);
        firstPartyConfigProvider = CachedProvider.of(new ConfigFactory(firstPartyContext, firstPartyExecutor, this.clockProvider, 0));
        ListenerSetFactory firstPartyRendererSet = new ListenerSetFactory(rendererParent.firstPartyRendererSource, 3);
        CachedProvider firstPartyAppInfo = ClientComponent.getAppInfoSource(rendererParent);
        VersionInfoFactory firstPartyVersionInfo = ClientComponent.getVersionInfo(rendererParent);
        AdapterRegistry adapterRegistry = ClientComponent.getAdapterRegistry(rendererParent);
        CachedProvider rendererTimeout = ClientComponent.getRendererTimeout(rendererParent);
        CachedProvider firstPartyRendererExecutor = ClientComponent.getRendererExecutor(rendererParent);
        // The first-party renderer combines the web view, app info, the first-party config,
        // version info, the adapter registry, the signal collector, the first-party renderer set,
        // the renderer timeout and the renderer executor.
        CachedProvider firstPartyRenderer = CachedProvider.of(new StateManagerFactory(rendererWebView, firstPartyAppInfo, firstPartyConfigProvider, firstPartyVersionInfo, adapterRegistry, this.signalCollectorProvider, firstPartyRendererSet, rendererTimeout, firstPartyRendererExecutor, 0));
        CachedProvider firstPartySource = ClientComponent.getFirstPartySource(rendererParent);
        VersionInfoFactory firstPartyRendererVersionInfo = ClientComponent.getVersionInfo(rendererParent);
        CachedProvider firstPartyRendererTimeout = ClientComponent.getRendererTimeout(rendererParent);
        RendererConfigFactory firstPartyRendererFactory = new RendererConfigFactory(componentInstance, rendererWebView, firstPartySource, firstPartyRenderer, this.httpClientFactory, firstPartyRendererVersionInfo, firstPartyRendererTimeout, this.adRequestProvider, 3);
        ModuleRequestSource requestSource = new ModuleRequestSource(adModule);
        ContextRequestSource contextRequestSource = new ContextRequestSource(appContext);
        InstanceProvider recursiveRequestInstance = ClientComponent.getAdRequestInstance(rendererParent);
        // The recursive renderer reuses adLoaderProvider and adFormatProvider, with request data
        // from the parent request instance, ModuleRequestSource and ContextRequestSource.
        LoaderFactory recursiveRendererFactory = new LoaderFactory(recursiveRequestInstance, requestSource, contextRequestSource, adLoaderProvider, this.adFormatProvider, 8);
        HandlerFactory thirdPartyWebViewHandler = new HandlerFactory(rendererWebView, componentInstance, 18);
        CachedProvider thirdPartyFormat = ClientComponent.getAdFormatSource(rendererParent);
        ThirdPartyRendererFactory thirdPartyRendererFactory = new ThirdPartyRendererFactory(rendererListeners, thirdPartyFormat, rendererParent.thirdPartyRendererSource, thirdPartyWebViewHandler);
        // Renderers keyed by renderer type name
        ProviderMapBuilder rendererMapBuilder = ProviderMap.builder(4);
        rendererMapBuilder.putFactory("RtbRendererAppOpenInterstitial", rtbRendererFactory);
        rendererMapBuilder.putFactory("FirstPartyRendererAppOpenInterstitial", firstPartyRendererFactory);
        rendererMapBuilder.putFactory("RecursiveRendererAppOpenInterstitial", recursiveRendererFactory);
        rendererMapBuilder.putFactory("ThirdPartyRendererAppOpenInterstitial", thirdPartyRendererFactory);
        // The map is sized for four and holds the four renderer factories under their type-name
        // strings. StateListenerFactory with 1 wraps it into rendererSelector, which both
        // AdLoadCoordinator and adLoaderFactory receive.
        ProviderMap rendererMap = rendererMapBuilder.build();
        CachedProvider rendererSelector = CachedProvider.of(new StateListenerFactory(rendererMap, 1));
        ClientComponent coordinatorParent = this.parentComponent;
        CachedProvider coordinatorExecutor = ClientComponent.getMainExecutor(coordinatorParent);
        CachedProvider adLoader = adLoaderProvider;
        CachedProvider adLoadResult = adLoadResultProvider;
        // Combines the main executor, rendererSelector, adLoaderProvider and adLoadResultProvider.
        // adLoaderFactory receives these same providers again alongside the coordinator.
        AdLoadCoordinator adLoadCoordinator = new AdLoadCoordinator(coordinatorExecutor, rendererSelector, adLoader, adLoadResult);
        ApplicationContextFactory adLoaderContext = ClientComponent.getContext(coordinatorParent);
        CachedProvider adLoadTimeout = ClientComponent.getAdLoadTimeout(coordinatorParent);
        CachedProvider loaderMainExecutor = ClientComponent.getMainExecutor(coordinatorParent);
        // Takes twelve inputs, including the ad listeners, the ad event listeners, the load
        // timeout, the clock and the ad request. It is the loader that ControllerFactory receives.
        adLoaderFactory = new AdLoaderFactory(adLoaderContext, this.adListenerProvider, adLoader, adEventListenersProvider, adLoadResult, adLoadTimeout, rendererSelector, loaderMainExecutor, this.adFormatProvider, this.clockProvider, adLoadCoordinator, this.adRequestProvider);
        StateListenerFactory stateClickSource = new StateListenerFactory(this.adStateProvider, 10);
        CachedProvider signalClickSource = CachedProvider.of(new SignalListenerFactory(signalEventProvider, 22));
        // The click listener set holds two single providers: the state listener with 10 and the
        // signal listener with 22. ListenerSetFactory with 15 wraps the set, and the result is
        // cached.
        ProviderSetBuilder clickListenerBuilder = ProviderSet.builder(2, 0);
        clickListenerBuilder.addProvider(stateClickSource);
        clickListenerBuilder.addProvider(signalClickSource);
        ProviderSet clickListeners = clickListenerBuilder.build();
        adClickListenerProvider = CachedProvider.of(new ListenerSetFactory(clickListeners, 15));
        // Wraps a literal null. ControllerFactory receives this instance as one of its inputs.
        emptyAdInstance = InstanceProvider.ofNullable(null);
        ClientComponent mediationParent = this.parentComponent;
        ApplicationContextFactory mediationContext = ClientComponent.getContext(mediationParent);
        MediationConfigSource mediationConfig = new MediationConfigSource(mediationContext);
        mediationConfigFactory = new MediationConfigFactory(mediationParent.mediationConfigProvider);
        ApplicationContextFactory adapterContext = ClientComponent.getContext(mediationParent);
        CachedProvider mediationExecutor = ClientComponent.getMediationExecutor(mediationParent);
        LoaderFactory adapterLoader;
        // The chained assignment makes adapterLoader and webViewAdapterLoader the same object.
        // mediationAdapterFactory reads it through the first name, and MediationLoaderFactory
        // through the second.
        LoaderFactory webViewAdapterLoader = adapterLoader = new LoaderFactory(adapterContext, mediationParent.mediationAdapterSource, mediationConfigFactory, mediationParent.mediationSettingsSource, mediationExecutor, 5);
        CachedProvider adapterExecutor = ClientComponent.getMediationExecutor(mediationParent);
        ApplicationContextFactory adapterFactoryContext = ClientComponent.getContext(mediationParent);
        VersionInfoFactory adapterVersionInfo = ClientComponent.getVersionInfo(mediationParent);
        mediationAdapterFactory = new MediationAdapterFactory(mediationConfig, adapterLoader, adapterExecutor, adapterFactoryContext, adapterVersionInfo);
        MediationWebViewSource mediationWebView = new MediationWebViewSource(this.webViewProvider);
        MediationLoaderFactory mediationLoader = new MediationLoaderFactory(mediationWebView, webViewAdapterLoader);
        ApplicationContextFactory networkAdapterContext = ClientComponent.getContext(mediationParent);
        CachedProvider networkAdapterExecutor = ClientComponent.getMainExecutor(mediationParent);
        NetworkFactory networkAdapter = new NetworkFactory(networkAdapterContext, this.httpClientFactory, mediationLoader, networkAdapterExecutor, this.bridgeProvider, this.clockProvider, 4);
        // The adapter map has a single "Network" entry, matching the expected size of one.
        // MediationDispatcher receives it wrapped in NamedProviderMap.
        AbstractMap adapters = MapSizing.newMapWithExpectedSize(1);
        adapters.put("Network", networkAdapter);
        NamedProviderMap adapterMap = new NamedProviderMap(adapters);
        StateListenerFactory stateMediationListener = new StateListenerFactory(this.adStateProvider, 9);
        CachedProvider signalMediationListener = CachedProvider.of(new SignalListenerFactory(signalEventProvider, 24));
        ClientComponent networkParent = this.parentComponent;
        ApplicationContextFactory mediationNetworkContext = ClientComponent.getContext(networkParent);
        VersionInfoFactory mediationNetworkVersionInfo = ClientComponent.getVersionInfo(networkParent);
        FlagsFactory mediationFlags = ClientComponent.getFlags(networkParent);
        CachedProvider mediationNetworkExecutor = ClientComponent.getMediationExecutor(networkParent);
        CachedProvider mediationNetwork = CachedProvider.of(new NetworkFactory(mediationNetworkContext, this.httpClientFactory, mediationNetworkVersionInfo, mediationFlags, networkParent.networkSource, mediationNetworkExecutor, 1));
        CachedProvider mediationNetworkListener = CachedProvider.of(new ListenerSetFactory(mediationNetwork, 0));
        CachedProvider networkStateListener = CachedProvider.of(new StateListenerFactory(networkParent.networkStateSource, 28));
        CachedProvider requestMediationListener = CachedProvider.of(new SignalListenerFactory(requestEventProvider, 26));
        ListenerFactory emitterMediationListener = new ListenerFactory(this.eventEmitterProvider, 7);
        ContextListenerFactory contextMediationListener = new ContextListenerFactory(appContext, 11);
        ListenerFactory webViewMediationListener = new ListenerFactory(webViewEventProvider, 13);
        ApplicationContextFactory signalContext = ClientComponent.getContext(networkParent);
        CachedProvider mediationSignals = ClientComponent.getMediationSignals(networkParent);
        MediationSignalSource mediationSignalSource = new MediationSignalSource(signalContext, mediationSignals);
        CachedProvider mediationSignalListener = CachedProvider.of(new ListenerFactory(mediationSignalSource, 19));
        ApplicationContextFactory mediationSettingsContext = ClientComponent.getContext(networkParent);
        CachedProvider mediationHandlerSettings = ClientComponent.getHandlerSettings(networkParent);
        CachedProvider mediationSettings = CachedProvider.of(new HandlerFactory(mediationSettingsContext, mediationHandlerSettings, 14));
        CachedProvider mediationSettingsListener = CachedProvider.of(new ListenerFactory(mediationSettings, 17));
        // The counts 8 and 2 match the calls below. emitterMediationListener and
        // contextMediationListener are the collection contributions, and the other eight are
        // single providers.
        ProviderSetBuilder mediationListenerBuilder = ProviderSet.builder(8, 2);
        mediationListenerBuilder.addProvider(stateMediationListener);
        mediationListenerBuilder.addProvider(signalMediationListener);
        mediationListenerBuilder.addProvider(mediationNetworkListener);
        mediationListenerBuilder.addProvider(networkStateListener);
        mediationListenerBuilder.addProvider(requestMediationListener);
        mediationListenerBuilder.addCollectionProvider(emitterMediationListener);
        mediationListenerBuilder.addCollectionProvider(contextMediationListener);
        mediationListenerBuilder.addProvider(webViewMediationListener);
        mediationListenerBuilder.addProvider(mediationSignalListener);
        mediationListenerBuilder.addProvider(mediationSettingsListener);
        ProviderSet mediationListeners = mediationListenerBuilder.build();
        // The same wrapper is shared by MediationDispatcher and MediationRunner, so both work with
        // one listener set.
        ListenerSetWrapper mediationListenerSet = new ListenerSetWrapper(mediationListeners);
        MediationDispatcher mediationDispatcher = new MediationDispatcher(adapterMap, mediationListenerSet);
        ClientComponent retryParent = this.parentComponent;
        ApplicationContextFactory timeoutContext = ClientComponent.getContext(retryParent);
        CachedProvider timeoutExecutor = ClientComponent.getMainExecutor(retryParent);
        // The timeout path builds MediationTimeoutSource from the context and the main executor,
        // wraps it in MediationTimeoutFactory, and joins that factory with the ad listeners in
        // MediationTimeoutListener.
        MediationTimeoutSource timeoutSource = new MediationTimeoutSource(timeoutContext, timeoutExecutor);
        MediationTimeoutFactory timeoutFactory = new MediationTimeoutFactory(timeoutSource);
        CachedProvider controllerListeners = this.adListenerProvider;
        MediationTimeoutListener timeoutListener = new MediationTimeoutListener(timeoutFactory, controllerListeners);
        ApplicationContextFactory retryContext = ClientComponent.getContext(retryParent);
        CachedProvider retryExecutor = ClientComponent.getMainExecutor(retryParent);
        MediationRetrySource retrySource = new MediationRetrySource(retryContext, retryExecutor);
        ApplicationContextFactory retryPolicyContext = ClientComponent.getContext(retryParent);
        // The retry policy combines the context, the parent's retry policy and delay sources, and
        // mediationConfigFactory. MediationRetryFactory pairs the policy with the
        // context-and-executor retry source.
        CompositeHandlerFactory retryPolicy = new CompositeHandlerFactory(retryPolicyContext, retryParent.retryPolicySource, retryParent.retryDelaySource, mediationConfigFactory, 16);
        MediationRetryFactory retryFactory = new MediationRetryFactory(retrySource, retryPolicy);
        HttpClientFactory controllerHttpFactory = this.httpClientFactory;
        VersionInfoFactory runnerVersionInfo = ClientComponent.getVersionInfo(retryParent);
        CachedProvider runnerExecutor = ClientComponent.getMediationExecutor(retryParent);
        ApplicationContextFactory runnerContext = ClientComponent.getContext(retryParent);
        // The runner receives the mediation listener set, the retry factory, the ad listeners,
        // httpClientFactory, version info, the mediation executor, the shared clock and the
        // context.
        MediationRunner mediationRunner = new MediationRunner(mediationListenerSet, retryFactory, controllerListeners, controllerHttpFactory, runnerVersionInfo, runnerExecutor, this.clockProvider, runnerContext);
        // ControllerFactory takes thirteen dependencies plus the integer 1. It joins the request
        // builder, HTTP, listeners, consent, loading, click listeners, the empty-ad instance, the
        // mediation adapter, the web view, the dispatcher, the ad format, the timeout listener and
        // the runner. Every branch above feeds into this provider.
        mainControllerProvider = CachedProvider.of(new ControllerFactory(this.requestBuilderFactory, controllerHttpFactory, controllerListeners, this.consentManager, adLoaderFactory, adClickListenerProvider, emptyAdInstance, mediationAdapterFactory, webViewFactory, mediationDispatcher, this.adFormatProvider, timeoutListener, mediationRunner, 1));
        CachedProvider eventEmitter = this.eventEmitterProvider;
        // The per-event listeners below (impression, click, open, close, load and reward) are
        // built from eventEmitter, appContext, adState, signal events, request events or
        // sessionProvider, each with its own integer. Here, ReporterFactory takes only an integer.
        impressionListener = new ListenerFactory(eventEmitter, 5);
        impressionReporter = new ReporterFactory(17);
        CachedProvider adState = this.adStateProvider;
        stateImpressionListener = new StateListenerFactory(adState, 6);
        clickListener = new ListenerFactory(eventEmitter, 3);
        contextClickListener = new ContextListenerFactory(appContext, 5);
        moduleClickListener = new ModuleClickSource(adModule);
        stateClickListener = new StateListenerFactory(adState, 7);
        CachedProvider signalEvent = signalEventProvider;
        signalClickListener = CachedProvider.of(new SignalListenerFactory(signalEvent, 21));
        openListener = new ListenerFactory(eventEmitter, 10);
        contextOpenListener = new ContextListenerFactory(appContext, 4);
        contextCloseListener = new ContextListenerFactory(appContext, 10);
        stateOpenListener = new StateListenerFactory(adState, 5);
        signalOpenListener = CachedProvider.of(new SignalListenerFactory(signalEvent, 19));
        closeListener = new ListenerFactory(eventEmitter, 9);
        contextLoadListener = new ContextListenerFactory(appContext, 1);
        loadReporter = new ReporterFactory(20);
        closeReporter = new ReporterFactory(22);
        this.contextRewardListener = new ContextListenerFactory(appContext, 13);
        this.stateRewardListener = CachedProvider.of(new StateListenerFactory(adState, 8));
        this.sessionRewardListener = CachedProvider.of(new StateListenerFactory(sessionProvider, 11));
        this.signalRewardListener = CachedProvider.of(new SignalListenerFactory(signalEvent, 23));
        requestRewardListener = CachedProvider.of(new SignalListenerFactory(requestEventProvider, 28));
        // The only ListenerFactory built from a module and a provider instead of a provider and an
        // integer. It is the only use of listenerModule.
        this.appEventListener = new ListenerFactory(listenerModule, eventEmitter);
        this.contextAppEventListener = new ContextListenerFactory(appContext, 6);
        // Unlike the other reporters, which take only an integer, this one takes appContext.
        this.contextReporter = new ReporterFactory(appContext);
        this.mraidEventListener = CachedProvider.of(new ListenerFactory(mraidControllerProvider, 22));
        ListenerFactory emitterVideoListener = new ListenerFactory(eventEmitter, 8);
        ContextListenerFactory contextVideoSource = new ContextListenerFactory(appContext, 12);
        // Both contributions are collection providers, matching the counts 0 and 2.
        // ListenerSetFactory with 14 wraps the set, and the result is cached.
        ProviderSetBuilder videoListenerBuilder = ProviderSet.builder(0, 2);
        videoListenerBuilder.addCollectionProvider(emitterVideoListener);
        videoListenerBuilder.addCollectionProvider(contextVideoSource);
        ProviderSet videoListeners = videoListenerBuilder.build();
        this.videoListenersProvider = CachedProvider.of(new ListenerSetFactory(videoListeners, 14));
        this.contextVideoListener = new ContextListenerFactory(appContext, 0);
        this.videoReporter = new ReporterFactory(23);
        this.contextMetadataListener = new ContextListenerFactory(appContext, 3);
        ContextListenerFactory contextMetadataSource = new ContextListenerFactory(appContext, 8);
        // Holds one collection contribution, matching the counts 0 and 1. It is wrapped by
        // ListenerSetFactory with 9.
        ProviderSetBuilder metadataListenerBuilder = ProviderSet.builder(0, 1);
        metadataListenerBuilder.addCollectionProvider(contextMetadataSource);
        ProviderSet metadataListeners = metadataListenerBuilder.build();
        this.metadataListenersProvider = CachedProvider.of(new ListenerSetFactory(metadataListeners, 9));
        adapterReporter = new ReporterFactory(21);
        this.loggingReporter = new ReporterFactory(19);
    }

    @Override
    public final AdSettings getSettings() {
        // Returns the adSettings field of appContext directly, without the null check that
        // getLogger applies.
        return appContext.adSettings;
    }

    @Override
    public final AdLogger getLogger() {
        AdLogger logger = adModule.logger;
        // The module's logger passes through Checks.checkNotNullFromComponent before it is
        // returned.
        Checks.checkNotNullFromComponent(logger);
        return logger;
    }

    @Override
    public final MainController getMainController() {
        // Each call goes through mainControllerProvider.get(). If get() returned an object that is
        // not a MainController, the cast would throw ClassCastException.
        return (MainController) mainControllerProvider.get();
    }
}
