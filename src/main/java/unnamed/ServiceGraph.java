/*
 * Builds one graph of providers for ad requests, signals, rendering and loading inside a single
 * constructor, and exposes the results as public final fields. The constructor starts with leaf
 * providers taken from the service module and the supplied modules, such as executors, the app
 * context, the HTTP helper, the cache and the database. It then composes them into larger
 * factories: event routing, a forty-entry signal set that feeds the signal collector and ad
 * service, preference handlers keyed by setting name, six renderers keyed by renderer name, and
 * the ad loader graph. A shared provider is built once, held in a field or local, and that same
 * object is passed to each consumer. newSession passes this graph and the module to each new
 * SessionGraph.
 */
package unnamed;

import java.util.AbstractMap;

/**
 * Wires the providers of the service graph from the service module and the supplied modules.
 */
public final class ServiceGraph {
  /**
   * Set by the field initializer, which runs before the constructor body, so it already refers to
   * this graph when the renderer section wraps it with InstanceProvider.of and when newSession
   * passes it on. Consumers that receive it during construction see fields assigned later in the
   * constructor still unset until the constructor returns.
   */
  public final ServiceGraph selfRef = this;
  /**
   * The module passed to the constructor. Its source fields and the static ServiceModule accessors
   * supply most leaf dependencies, and newSession hands it to each session graph.
   */
  public final ServiceModule serviceModule;
  public final AppContext appContext;
  /**
   * Built from the module's app context and background executor. The scheduler factory and the
   * extra renderer factory both take this one instance.
   */
  public final Provider executorProvider;
  public final IndexedUnaryFactory schedulerFactory;
  public final ClockFactory clockFactory;
  public final Provider timestampProvider;
  /**
   * A single shared instance read by the config provider, the keyed renderer-map factory and the
   * first-party renderer source.
   */
  public final Provider networkClientProvider;
  public final InstanceProvider requestProvider;
  /**
   * The base for six IndexedWrapperFactory instances with trailing integers 20, 22, 24, 21, 19 and
   * 23: settingsProvider, the timer's config signals, the network config signals,
   * configReaderProvider, configValueProvider and configStateProvider.
   */
  public final Provider configProvider;
  public final Provider settingsProvider;
  public final HttpHelper httpHelper;
  public final Provider rateLimiterProvider;
  /**
   * Consumed by the storage provider, the request cache, the policy signal factory, the extra and
   * first-party renderers, the ad session factory and the ad renderer factory.
   */
  public final Provider cacheProvider;
  public final Provider storageProvider;
  public final Provider cacheManagerProvider;
  /**
   * The base for IndexedDelegateFactory instances with trailing integers 4, 11, 7, 5, 3, 10, 9 and
   * 8, plus the two-argument instance that pairs it with the ad wrapper module.
   */
  public final Provider databaseProvider;
  public final IndexedDelegateFactory databaseFactory;
  public final AppContextFactory contextFactory;
  public final Provider fileProvider;
  public final IndexedDelegateFactory fileFactory;
  public final Provider signalsProvider;
  public final Provider rendererProvider;
  public final Provider rendererMapProvider;
  public final Provider eventProvider;
  public final EventBusFactory eventBusFactory;
  public final Provider adRequestProvider;
  public final Provider adPolicyProvider;
  public final PolicyHolderFactory policyHolder;
  public final Provider policyChecker;
  public final Provider adRequestValidator;
  public final IndexedPairFactory adSlotProvider;
  public final IndexedBinaryFactory topicsProvider;
  public final IndexedPairFactory observationProvider;
  public final IndexedBinaryFactory appMeasurementProvider;
  public final IndexedQuadFactory consentProvider;
  public final IndexedQuadFactory consentCheckProvider;
  public final IndexedBinaryFactory cookieProvider;
  public final IndexedQuadFactory contentProvider;
  public final IndexedPairFactory sessionProvider;
  public final IndexedTripleSourceFactory networkProvider;
  public final IndexedBinaryFactory inspectorProvider;
  public final IndexedUnaryFactory testModeProvider;
  public final IndexedBinaryFactory clientInfoProvider;
  public final IndexedQuadFactory remoteConfigProvider;
  public final IndexedBinaryFactory signalProvider;
  public final IndexedPairFactory locationProvider;
  public final IndexedPairFactory deviceProvider;
  public final IndexedUnaryFactory loggerProvider;
  public final IndexedBinaryFactory pingProvider;
  public final IndexedBinaryFactory trackingProvider;
  public final IndexedPairFactory routerProvider;
  public final IndexedTripleSourceFactory mediaProvider;
  public final IndexedBinaryFactory webViewProvider;
  public final IndexedQuadFactory sessionIdProvider;
  public final IndexedBinaryFactory bannerFactory;
  /**
   * Memoized over a worker pool and a memoized registry source. ExtraFactory and the extra
   * renderer take it, and six IndexedSourceFactory instances read it with trailing integers 10, 9,
   * 6, 7, 5 and 8.
   */
  public final Provider rendererRegistry;
  public final ExtraFactory extraFactory;
  public final Provider queueProvider;
  public final Provider clientSettingsProvider;
  public final Provider requestQueueProvider;
  public final AdServiceFactory adServiceFactory;
  public final Provider serviceProvider;
  public final Provider adLoaderProvider;
  public final AdSessionFactory adSessionFactory;
  public final PreferenceHandlerFactory preferenceFactory;
  public final Provider netClientProvider;
  public final Provider scripterProvider;
  public final Provider scriptingContextProvider;
  public final Provider renderQueueProvider;
  public final AdRendererFactory adRendererFactory;
  public final Provider timerFactory;
  public final InstanceProvider optionalConfig;
  public final NetworkInfoFactory infoFactory;
  public final TimeoutFactory timeoutFactory;
  public final Provider adLoaderGraphProvider;
  public final IndexedDelegateFactory databaseReaderFactory;
  public final SelectorFactory listenerFactory;
  public final IndexedSourceFactory identifierProvider;
  public final IndexedDelegateFactory cookieFactory;
  public final AppContextFactory urlFactory;
  public final IndexedWrapperFactory eventDispatchFactory;
  public final ClientAdapterFactory netClientAdapter;
  public final IndexedSourceFactory mediaFactory;
  public final Provider configReaderProvider;
  public final IndexedDelegateFactory databaseQueryFactory;
  public final AppContextFactory adFormatFactory;
  public final AppContextFactory appStateFactory;
  public final IndexedSourceFactory registryEntryProvider;
  public final Provider configValueProvider;
  public final IndexedDelegateFactory databaseWriterFactory;
  public final AppContextFactory appInfoFactory;
  public final SelectorFactory adWrapperFactory;
  public final SelectorFactory callbackFactory;
  public final AppContextFactory signalFactory;
  public final Provider attributionProvider;
  public final Provider queueReaderProvider;
  public final Provider configStateProvider;
  public final Provider storageStateProvider;
  public final IndexedDelegateFactory wrappedDatabaseFactory;
  public final AppContextFactory appEventFactory;
  public final SelectorFactory rendererRegistryFactory;
  public final Provider serviceStateProvider;
  public final Provider contextSetProvider;
  public final AppContextFactory appContextReaderFactory;
  public final SelectorFactory handlerFactory;
  public final AppContextFactory appSettingsFactory;
  public final Provider clockProvider;
  public final SelectorFactory responseFactory;
  public final SelectorFactory statusFactory;

  /**
   * Each provider is built below the lines that assign its inputs, so the block order follows the
   * dependency edges; a block moved above one of its inputs would read that input before it is
   * assigned. Besides the service module and app context, each parameter feeds only a few sites:
   * the executor module feeds the request provider, the timestamp module the location source, the
   * clock module the custom and recursive renderers, the scheduler module the scripter, and the ad
   * wrapper module one database factory. The net client module feeds the HTTP helper and several
   * client-bound factories.
   */
  public ServiceGraph(ServiceModule serviceModuleParam, AdWrapperModule adWrapper, AppContext appContext,
      NetClientModule netClientFactory, SchedulerModule schedulerFactory_, ClockModule clockFactory_,
      ExecutorModule executorFactory, TimestampModule timestampProvider_) {
    this.serviceModule = serviceModuleParam;
    this.appContext = appContext;
    // The module's appContextProvider is also read into clockContext, eventContext and
    // topicsContext further down. module is this.serviceModule, the same object as
    // serviceModuleParam, so all of these locals hold one value.
    ContextSource appContextSource = serviceModuleParam.appContextProvider;
    SchedulerSource backgroundExecutor;
    // The assignment inside the argument list sets backgroundExecutor as it is evaluated, so the
    // cache provider can reuse that local further down.
    this.executorProvider = Provider.memoize(
        new IndexedBinaryFactory(appContextSource, backgroundExecutor = serviceModuleParam.backgroundExecutor, 11));
    // Assigns the field, which is distinct from the schedulerFactory_ parameter that only the
    // scripter takes. The field later joins the ad loader's provider set.
    schedulerFactory = new IndexedUnaryFactory(this.executorProvider, 11);
    ContextSource clockContext;
    // clockContext is assigned inline. It is reused by the network client and cache providers.
    this.clockFactory = new ClockFactory(clockContext = serviceModuleParam.appContextProvider);
    // A single timestamp instance that the network client provider and the ad service factory both
    // take.
    this.timestampProvider = Provider.memoize(TimestampSourceFactory.INSTANCE);
    SelectorFactory networkSelector = NetworkClientDefaults.SELECTOR;
    // Takes five dependencies followed by the trailing integer 4. The clock factory built just
    // above is passed in, so the two constructions must keep this order.
    this.networkClientProvider = Provider.memoize(
        new FiveDependencyFactory(clockContext, this.clockFactory, serviceModuleParam.clockSource, networkSelector,
            this.timestampProvider, 4));
    // Wraps the executor module. The wrapper feeds the config provider here and, through an
    // IndexedUnaryFactory with integer 4, the signal set.
    requestProvider = InstanceProvider.ofNullable(executorFactory);
    this.configProvider = Provider.memoize(
        new IndexedPairFactory(this.networkClientProvider, requestProvider, 7));
    this.settingsProvider = Provider.memoize(
        new IndexedWrapperFactory(this.configProvider, 20));
    // Built once from the net client module. The rate limiter, cache, file provider, ad slot,
    // device, tracking, routing and web view sources, the registry, the request queue, the ad
    // service, the ad session, the network renderer and the request executor all take this same
    // helper.
    this.httpHelper = new HttpHelper(netClientFactory);
    // The rate limiter is passed to the cache, the file provider, the request queue,
    // netClientProvider and the rate-limit signals, so all of them share one instance.
    this.rateLimiterProvider = Provider.memoize(
        new IndexedDelegateFactory(this.httpHelper, 20));
    // The request flags are shared by the cache, the one-entry flag set, the device source, the
    // first-party signals and the ad session factory.
    SelectorFactory requestFlags = RequestFlagDefaults.SELECTOR;
    Provider workerProvider;
    // Takes seven dependencies followed by the trailing integer 1. workerProvider is assigned
    // inline here and reused by the storage provider just below.
    this.cacheProvider = Provider.memoize(
        new SevenDependencyFactory(clockContext, workerProvider = serviceModuleParam.workerProvider,
            backgroundExecutor, this.httpHelper, this.rateLimiterProvider, requestFlags,
            serviceModuleParam.flagsProvider, 1));
    // Storage pairs the cache with the same worker provider. IndexedWrapperFactory instances with
    // integers 27, 26 and 28 then read storage for the cache manager, the network storage signals
    // and storageStateProvider.
    this.storageProvider = Provider.memoize(
        new IndexedPairFactory(this.cacheProvider, workerProvider, 8));
    this.cacheManagerProvider = Provider.memoize(
        new IndexedWrapperFactory(this.storageProvider, 27));
    // Built from the module's database source and config. The constructor adds no other database
    // input, so every database view shares this one instance.
    this.databaseProvider = Provider.memoize(
        new IndexedPairFactory(serviceModuleParam.databaseSource, serviceModuleParam.databaseConfig, 10));
    this.databaseFactory = new IndexedDelegateFactory(this.databaseProvider, 4);
    // One of twelve AppContextFactory instances over the same appContext. Their trailing integers
    // 0–6, 8 and 10–13 are each used once.
    this.contextFactory = new AppContextFactory(appContext, 2);
    // Combines the module's file source with the HTTP helper and rate limiter. fileFactory here
    // and fileSignals in the network signal set read it with integers 14 and 13.
    this.fileProvider = Provider.memoize(
        new IndexedTripleFactory(serviceModuleParam.fileSource, this.httpHelper, this.rateLimiterProvider, 19));
    this.fileFactory = new IndexedDelegateFactory(this.fileProvider, 14);
    this.signalsProvider = Provider.memoize(SignalDefaults.INSTANCE);
    this.rendererProvider = Provider.memoize(RendererDefaults.INSTANCE);
    int mapMarker = UnmodifiableValueMap.MARKER;
    // The map is created for two entries, matching the two puts below. It is keyed by
    // ProviderKind, and each value goes through NullChecks.checkNotNull before it is put.
    AbstractMap kindMap = MapSizing.newMapWithExpectedSize(2);
    ProviderKind signalsKind = ProviderKind.SIGNALS;
    Provider signalsSource = this.signalsProvider;
    NullChecks.checkNotNull(signalsSource, "provider");
    kindMap.put(signalsKind, signalsSource);
    ProviderKind rendererKind = ProviderKind.RENDERER;
    Provider rendererSource = this.rendererProvider;
    NullChecks.checkNotNull(rendererSource, "provider");
    kindMap.put(rendererKind, rendererSource);
    UnmodifiableValueMap rendererMap = new UnmodifiableValueMap(kindMap);
    // Pairs the network client with the map of the signals and renderer providers. The memoized
    // wrapper below is added as a collection provider to the ad request set.
    KeyedProviderFactory providerMap = new KeyedProviderFactory(this.networkClientProvider, rendererMap);
    this.rendererMapProvider = Provider.memoize(
        new IndexedWrapperFactory(providerMap, 25));
    // Each ProviderSet.builder call here takes two counts. The first equals the number of
    // addProvider calls that follow and the second the number of addCollectionProvider calls; for
    // example, (2, 0) here is followed by two addProvider calls. Keep both counts in step when an
    // entry is added or removed.
    ProviderSetBuilder requestSetBuilder = ProviderSet.builder(2, 0);
    requestSetBuilder.addProvider(CommonFactories.SET_ELEMENT);
    requestSetBuilder.addProvider(ExtraFactories.SET_ELEMENT);
    ProviderSet requestSet = requestSetBuilder.build();
    // The request cache combines the cache, the two-entry request set and the module's logging
    // provider. It is only read through requestCacheReader, which joins the ad request set.
    Provider requestCache = Provider.memoize(
        new IndexedTripleFactory(this.cacheProvider, requestSet, serviceModuleParam.loggingProvider, 17));
    Provider requestCacheReader = Provider.memoize(new IndexedDelegateFactory(requestCache, 0));
    // A separate database view with integer 11, distinct from databaseFactory (4). It enters the
    // ad request set as a collection provider.
    IndexedDelegateFactory databaseRequests = new IndexedDelegateFactory(this.databaseProvider, 11);
    this.eventProvider = Provider.memoize(EventFactories.EVENT_SOURCE);
    ContextSource eventContext;
    // The event chain is built in four steps: the queue from the app context, the bus from the
    // queue and the module's event source, the bus config from the bus and the event config, and
    // the router from the event provider and the config. Each step takes the previous one, so the
    // order is fixed.
    EventQueueFactory eventQueue = new EventQueueFactory(eventContext = serviceModuleParam.appContextProvider);
    this.eventBusFactory = new EventBusFactory(eventQueue, serviceModuleParam.eventSource);
    EventBusConfigFactory eventBusConfig = new EventBusConfigFactory(this.eventBusFactory, serviceModuleParam.eventConfig);
    EventRouterFactory eventRouter = new EventRouterFactory(this.eventProvider, eventBusConfig);
    // The memoized router is the single-provider entry that joins the ad request set.
    Provider eventRouterProvider = Provider.memoize(new IndexedDelegateFactory(eventRouter, 23));
    // Counts (2, 2): two single providers, the cache reader and the event router, and two
    // collection providers, the renderer map and the database requests.
    ProviderSetBuilder adRequestSetBuilder = ProviderSet.builder(2, 2);
    adRequestSetBuilder.addCollectionProvider(this.rendererMapProvider);
    adRequestSetBuilder.addProvider(requestCacheReader);
    adRequestSetBuilder.addCollectionProvider(databaseRequests);
    adRequestSetBuilder.addProvider(eventRouterProvider);
    ProviderSet adRequestSet = adRequestSetBuilder.build();
    RequestSetFactory requestSetFactory = new RequestSetFactory(adRequestSet);
    Provider uiExecutor;
    // uiExecutor is assigned inline. The ad request provider is consumed by the validator, the ad
    // service, the interstitial, third-party and custom renderers, request dispatch, the request
    // executor, the ad renderer and the ad loader graph.
    adRequestProvider = Provider.memoize(
        new IndexedBinaryFactory(uiExecutor = serviceModuleParam.uiExecutor, requestSetFactory, 12));
    // Same class as netClientProvider further down, but it takes the event context and integer 1,
    // where netClientProvider takes the rate limiter and integer 0.
    adPolicyProvider = Provider.memoize(
        new ClientBoundFactory(netClientFactory, eventContext, 1));
    // The holder wraps the policy provider. The checker pairs the two, so both must be built after
    // adPolicyProvider.
    policyHolder = new PolicyHolderFactory(adPolicyProvider);
    policyChecker = Provider.memoize(
        new IndexedPairFactory(adPolicyProvider, policyHolder, 16));
    adRequestValidator = Provider.memoize(
        new IndexedPairFactory(adRequestProvider, adPolicyProvider, 15));
    // The ad slot source reads the module's request and ad unit sources. adUnitSignals in the
    // signal set reuses the same ad unit source.
    AdSlotSourceFactory adSlotSource = new AdSlotSourceFactory(serviceModuleParam.requestSource, this.httpHelper,
        eventContext, serviceModuleParam.adUnitSource);
    // This pair is the first entry in the signal set.
    adSlotProvider = new IndexedPairFactory(adSlotSource, uiExecutor, 24);
    // Counts (1, 0): the single entry is the request flags. The topics source and flagSetProvider
    // (28) both take this set.
    ProviderSetBuilder flagSetBuilder = ProviderSet.builder(1, 0);
    flagSetBuilder.addProvider(requestFlags);
    ProviderSet flagSet = flagSetBuilder.build();
    ServiceModule module = this.serviceModule;
    ContextSource topicsContext = module.appContextProvider;
    TopicsSourceFactory topicsSource = new TopicsSourceFactory(topicsContext, flagSet);
    Provider mainExecutor;
    // mainExecutor is assigned inline from module.uiExecutor, the same field that uiExecutor read,
    // so both locals hold one value.
    topicsProvider = new IndexedBinaryFactory(topicsSource, mainExecutor = module.uiExecutor, 5);
    ObservationSourceFactory observationSource = new ObservationSourceFactory(module.signalSource,
        module.sdkVersionSource, module.sdkInfoSource);
    observationProvider = new IndexedPairFactory(observationSource, mainExecutor, 25);
    MeasurementSourceFactory measurementSource = new MeasurementSourceFactory(module.appContextProvider);
    appMeasurementProvider = new IndexedBinaryFactory(measurementSource, mainExecutor, 0);
    Provider lightExecutor;
    // lightExecutor is assigned inline. The consent, consent check and content factories share the
    // (source, store, light executor, main executor) shape and differ only in their module sources
    // and the integers 22, 24 and 25.
    consentProvider = new IndexedQuadFactory(module.consentSource, module.consentStore,
        lightExecutor = module.lightweightExecutor, mainExecutor, 22);
    consentCheckProvider = new IndexedQuadFactory(module.consentCheckSource, module.consentCheckStore,
        lightExecutor, mainExecutor, 24);
    cookieProvider = new IndexedBinaryFactory(module.requestSource, mainExecutor, 9);
    contentProvider = new IndexedQuadFactory(module.contentSource, module.contentStore,
        lightExecutor, mainExecutor, 25);
    sessionProvider = new IndexedPairFactory(module.sessionSource, mainExecutor, 27);
    // From here each consumer gets its own ServiceModule.taskExecutor(module) call, rather than a
    // local shared across consumers as in the entries above.
    Provider networkExecutor = ServiceModule.taskExecutor(module);
    networkProvider = new IndexedTripleSourceFactory(module.networkSource, lightExecutor, networkExecutor, 9);
    Provider inspectorStorage = ServiceModule.storageAccess(module);
    ContextSource inspectorContext = ServiceModule.context(module);
    InspectorSourceFactory inspectorSource = new InspectorSourceFactory(inspectorContext, inspectorStorage);
    Provider inspectorExecutor = ServiceModule.taskExecutor(module);
    inspectorProvider = new IndexedBinaryFactory(inspectorSource, inspectorExecutor, 7);
    // The instance is created and discarded.
    new DetachedFactory(24);
    Provider testModeExecutor = ServiceModule.taskExecutor(module);
    // The test mode provider takes only a task executor and integer 1. Unlike its neighbours, it
    // has no source factory.
    testModeProvider = new IndexedUnaryFactory(testModeExecutor, 1);
    ClientInfoSourceFactory clientInfoSource = new ClientInfoSourceFactory(module.browserSettingSource);
    Provider clientInfoExecutor = ServiceModule.taskExecutor(module);
    clientInfoProvider = new IndexedBinaryFactory(clientInfoSource, clientInfoExecutor, 4);
    Provider remoteConfigLightExecutor = ServiceModule.lightExecutor(module);
    Provider remoteConfigExecutor = ServiceModule.taskExecutor(module);
    // Same quad shape as consent, but its light and task executors come from the ServiceModule
    // accessors.
    remoteConfigProvider = new IndexedQuadFactory(module.remoteConfigSource, module.remoteConfigStore,
        remoteConfigLightExecutor, remoteConfigExecutor, 20);
    ContextSource signalContext = ServiceModule.context(module);
    SignalSourceFactory signalSource = new SignalSourceFactory(signalContext);
    Provider signalExecutor = ServiceModule.taskExecutor(module);
    signalProvider = new IndexedBinaryFactory(signalSource, signalExecutor, 8);
    // The timestamp module is wrapped here and reaches only the location source.
    InstanceProvider timestampInstance = InstanceProvider.ofNullable(timestampProvider_);
    LocationSourceFactory locationSource = new LocationSourceFactory(timestampInstance);
    Provider locationExecutor = ServiceModule.taskExecutor(module);
    locationProvider = new IndexedPairFactory(locationSource, locationExecutor, 28);
    HttpHelper http = this.httpHelper;
    DeviceSourceFactory deviceSource = new DeviceSourceFactory(module.deviceSource, http, requestFlags);
    Provider deviceExecutor = ServiceModule.taskExecutor(module);
    deviceProvider = new IndexedPairFactory(deviceSource, deviceExecutor, 29);
    // The instance is created and discarded.
    new DetachedFactory(22);
    Provider loggerExecutor = ServiceModule.taskExecutor(module);
    // The logger provider is added to the signal set as a collection provider rather than a single
    // one.
    loggerProvider = new IndexedUnaryFactory(loggerExecutor, 0);
    Provider pingInspector = ServiceModule.inspectorAccess(module);
    PingSourceFactory pingSource = new PingSourceFactory(pingInspector);
    Provider pingExecutor = ServiceModule.taskExecutor(module);
    pingProvider = new IndexedBinaryFactory(pingSource, pingExecutor, 3);
    TrackingSourceFactory trackingSource = new TrackingSourceFactory(http);
    Provider trackingExecutor = ServiceModule.taskExecutor(module);
    trackingProvider = new IndexedBinaryFactory(trackingSource, trackingExecutor, 2);
    RouteSourceFactory routeSource = new RouteSourceFactory(http, module.routeSource);
    Provider routeExecutor = ServiceModule.taskExecutor(module);
    routerProvider = new IndexedPairFactory(routeSource, routeExecutor, 23);
    Provider mediaLightExecutor = ServiceModule.lightExecutor(module);
    // The media provider takes a store and a light executor but no task executor, unlike
    // networkProvider, which shares its class.
    mediaProvider = new IndexedTripleSourceFactory(module.mediaSource, module.mediaStore, mediaLightExecutor, 8);
    ContextSource webViewContext = ServiceModule.context(module);
    DeviceInfoSource webViewDeviceInfo = ServiceModule.deviceInfo(module);
    WebViewSourceFactory webViewSource = new WebViewSourceFactory(webViewContext, http, webViewDeviceInfo);
    Provider webViewExecutor = ServiceModule.taskExecutor(module);
    webViewProvider = new IndexedBinaryFactory(webViewSource, webViewExecutor, 6);
    Provider sessionIdLightExecutor = ServiceModule.lightExecutor(module);
    Provider sessionIdExecutor = ServiceModule.taskExecutor(module);
    this.sessionIdProvider = new IndexedQuadFactory(module.sessionIdSource, module.sessionIdStore,
        sessionIdLightExecutor, sessionIdExecutor, 21);
    ContextSource bannerContext = ServiceModule.context(module);
    BannerSourceFactory bannerSource = new BannerSourceFactory(bannerContext);
    ContextSource bannerOwnerContext = ServiceModule.context(module);
    // The second argument is another context source rather than an executor. The result enters the
    // signal set as a collection provider.
    bannerFactory = new IndexedBinaryFactory(bannerSource, bannerOwnerContext, 1);
    Provider attestationLightExecutor = ServiceModule.lightExecutor(module);
    Provider attestationExecutor = ServiceModule.taskExecutor(module);
    // Kept only in a local, so attestation reaches consumers solely through the signal set;
    // contextSignalProvider below works the same way.
    IndexedQuadFactory attestationProvider = new IndexedQuadFactory(module.attestationSource,
        module.attestationStore, attestationLightExecutor, attestationExecutor, 23);
    ContextSource contextSignalContext = ServiceModule.context(module);
    ContextSignalFactory contextSignalSource = new ContextSignalFactory(contextSignalContext);
    Provider contextSignalExecutor = ServiceModule.taskExecutor(module);
    IndexedPairFactory contextSignalProvider = new IndexedPairFactory(contextSignalSource, contextSignalExecutor, 26);
    Provider registryWorkers = ServiceModule.workerPool(module);
    SchedulerSource registryScheduler = ServiceModule.scheduler(module);
    // The registry source is memoized over workers, a scheduler and HTTP. The registry below wraps
    // another worker pool together with this source.
    Provider registrySource = Provider.memoize(
        new IndexedTripleFactory(registryWorkers, registryScheduler, http, 6));
    Provider registryOwnerWorkers = ServiceModule.workerPool(module);
    this.rendererRegistry = Provider.memoize(
        new RegistryFactory(registryOwnerWorkers, registrySource, 13));
    // ExtraFactory depends on the registry. The extra renderer and the scripting context provider
    // both take this one instance.
    extraFactory = new ExtraFactory(this.rendererRegistry);
    ContextSource extraContext = ServiceModule.context(module);
    Provider extraCache = ServiceModule.cacheAccess(module);
    Provider cache = this.cacheProvider;
    Provider extraSerialExecutor = ServiceModule.serialExecutor(module);
    Provider extraRenderState = ServiceModule.renderState(module);
    // Takes nine dependencies followed by the integer 3. It is added to the signal set as a single
    // provider.
    NineDependencyFactory extraRendererFactory = new NineDependencyFactory(extraContext,
        extraFactory,
        extraCache,
        this.rendererRegistry,
        this.executorProvider,
        http,
        cache,
        extraSerialExecutor,
        extraRenderState,
        3);
    Provider customWorkers = ServiceModule.workerPool(module);
    IndexedPairFactory customRendererProvider = new IndexedPairFactory(customWorkers, http, 19);
    IndexedDelegateFactory flagSetProvider = new IndexedDelegateFactory(flagSet, 28);
    ClientSourceFactory clientSource = new ClientSourceFactory(netClientFactory);
    IndexedUnaryFactory clientSourceProvider = new IndexedUnaryFactory(clientSource, 2);
    ContextSource policyContext = ServiceModule.context(module);
    // Combines the policy holder, the policy checker, a context and the cache, so it must follow
    // all of them.
    IndexedQuadFactory policyProvider = new IndexedQuadFactory(policyHolder, policyChecker, policyContext, cache, 26);
    IndexedUnaryFactory requestInstanceProvider = new IndexedUnaryFactory(requestProvider, 4);
    SchedulerSource httpScheduler = ServiceModule.scheduler(module);
    IndexedPairFactory rendererHolder = new IndexedPairFactory(http, httpScheduler, 21);
    Provider timeoutSource = ServiceModule.requestTimeout(module);
    ContextSource timeoutContext = ServiceModule.context(module);
    Provider timeoutRenderState = ServiceModule.renderState(module);
    // The timeout provider is memoized. It reaches the signal set only through the executor pair
    // on the next lines.
    Provider timeoutProvider = Provider.memoize(
        new IndexedQuadFactory(timeoutSource, timeoutContext, http, timeoutRenderState, 15));
    Provider timeoutExecutor = ServiceModule.taskExecutor(module);
    IndexedPairFactory timeoutSignalProvider = new IndexedPairFactory(timeoutProvider, timeoutExecutor, 20);
    Provider uriProviderSource = ServiceModule.uriAccess(module);
    // The queue provider reads the module's URI access. The first-party signals and the
    // interstitial config both take this shared instance.
    queueProvider = Provider.memoize(new IndexedDelegateFactory(uriProviderSource, 26));
    Provider firstPartyExecutor = ServiceModule.taskExecutor(module);
    Provider firstPartyUris = ServiceModule.uriAccess(module);
    // Takes eight dependencies followed by the integer 6, including the policy provider and the
    // queue provider.
    EightDependencyFactory firstPartySignals = new EightDependencyFactory(firstPartyExecutor, requestFlags,
        module.uriSource, adPolicyProvider, http, queueProvider, firstPartyUris, module.renderStateSource, 6);
    IndexedUnaryFactory rateLimitSignals = new IndexedUnaryFactory(this.rateLimiterProvider, 3);
    ContextSource adUnitContext = ServiceModule.context(module);
    Provider adUnitExecutor = ServiceModule.taskExecutor(module);
    IndexedTripleFactory adUnitSignals = new IndexedTripleFactory(adUnitContext, module.adUnitSource,
        adUnitExecutor, 27);
    ContextSource topicsObserverContext = ServiceModule.context(module);
    // The topics observer is shared by the SDK signals and the topics preference handler.
    TopicsObserverFactory topicsObserver = new TopicsObserverFactory(topicsObserverContext);
    SdkInfoSource sdkInfo = ServiceModule.sdkInfo(module);
    ContextSource sdkContext = ServiceModule.context(module);
    Provider sdkExecutor = ServiceModule.taskExecutor(module);
    DeviceInfoSource sdkDeviceInfo = ServiceModule.deviceInfo(module);
    SixDependencyFactory sdkSignals = new SixDependencyFactory(sdkInfo, sdkContext, sdkExecutor, topicsObserver,
        http, sdkDeviceInfo, 8);
    // Counts (38, 2): thirty-eight single providers plus the logger and banner factories as
    // collections. The built set feeds only the signal collector.
    ProviderSetBuilder signalSetBuilder = ProviderSet.builder(38, 2);
    signalSetBuilder.addProvider(adSlotProvider);
    signalSetBuilder.addProvider(topicsProvider);
    signalSetBuilder.addProvider(observationProvider);
    signalSetBuilder.addProvider(appMeasurementProvider);
    signalSetBuilder.addProvider(consentProvider);
    signalSetBuilder.addProvider(consentCheckProvider);
    signalSetBuilder.addProvider(cookieProvider);
    signalSetBuilder.addProvider(contentProvider);
    signalSetBuilder.addProvider(sessionProvider);
    signalSetBuilder.addProvider(networkProvider);
    signalSetBuilder.addProvider(inspectorProvider);
    signalSetBuilder.addProvider(testModeProvider);
    signalSetBuilder.addProvider(clientInfoProvider);
    signalSetBuilder.addProvider(remoteConfigProvider);
    signalSetBuilder.addProvider(signalProvider);
    signalSetBuilder.addProvider(locationProvider);
    signalSetBuilder.addProvider(deviceProvider);
    signalSetBuilder.addCollectionProvider(loggerProvider);
    signalSetBuilder.addProvider(pingProvider);
    signalSetBuilder.addProvider(trackingProvider);
    signalSetBuilder.addProvider(routerProvider);
    signalSetBuilder.addProvider(mediaProvider);
    signalSetBuilder.addProvider(webViewProvider);
    signalSetBuilder.addProvider(this.sessionIdProvider);
    signalSetBuilder.addCollectionProvider(bannerFactory);
    signalSetBuilder.addProvider(attestationProvider);
    signalSetBuilder.addProvider(contextSignalProvider);
    signalSetBuilder.addProvider(extraRendererFactory);
    signalSetBuilder.addProvider(customRendererProvider);
    signalSetBuilder.addProvider(flagSetProvider);
    signalSetBuilder.addProvider(clientSourceProvider);
    signalSetBuilder.addProvider(policyProvider);
    signalSetBuilder.addProvider(requestInstanceProvider);
    signalSetBuilder.addProvider(rendererHolder);
    signalSetBuilder.addProvider(timeoutSignalProvider);
    // Added straight from the module without any wrapping factory.
    signalSetBuilder.addProvider(this.serviceModule.extraSignalSource);
    signalSetBuilder.addProvider(firstPartySignals);
    signalSetBuilder.addProvider(rateLimitSignals);
    signalSetBuilder.addProvider(adUnitSignals);
    signalSetBuilder.addProvider(sdkSignals);
    ProviderSet signalSet = signalSetBuilder.build();
    ServiceModule collectorModule = this.serviceModule;
    Provider collectorSettings = ServiceModule.settingsAccess(collectorModule);
    // The client settings provider is shared by the signal collector, the ad session, the render
    // queue, the ad renderer, the network renderer and the request executor.
    clientSettingsProvider = Provider.memoize(new IndexedUnaryFactory(collectorSettings, 14));
    ContextSource collectorContext = ServiceModule.context(collectorModule);
    Provider collectorClock = ServiceModule.clockAccess(collectorModule);
    // Collects the forty-entry signal set together with the client settings and a clock. The
    // result goes only to the ad service factory.
    SignalCollectorFactory signalCollector = new SignalCollectorFactory(collectorContext, signalSet,
        clientSettingsProvider, collectorClock);
    Provider queueWorkers = ServiceModule.workerPool(collectorModule);
    Provider queueSerialExecutor = ServiceModule.serialExecutor(collectorModule);
    // The request queue is read by queueSignals (12) and queueReaderProvider (11).
    requestQueueProvider = Provider.memoize(
        new IndexedQuadFactory(queueWorkers, queueSerialExecutor, this.httpHelper, this.rateLimiterProvider, 5));
    Provider queueSignals = Provider.memoize(new IndexedSourceFactory(requestQueueProvider, 12));
    // Counts (0, 1): the memoized queue signals form the only entry. The consumer built from it is
    // passed to the ad service factory.
    ProviderSetBuilder queueSetBuilder = ProviderSet.builder(0, 1);
    queueSetBuilder.addCollectionProvider(queueSignals);
    ProviderSet queueSet = queueSetBuilder.build();
    Provider queueConsumer = Provider.memoize(new SetConsumerFactory(queueSet, 16));
    ServiceModule adServiceModule = this.serviceModule;
    DeviceInfoSource adServiceDeviceInfo = ServiceModule.deviceInfo(adServiceModule);
    SdkInfoSource adServiceSdkInfo = ServiceModule.sdkInfo(adServiceModule);
    // Takes eleven dependencies, so it must follow the request, policy, validator, collector and
    // queue-consumer blocks.
    adServiceFactory = new AdServiceFactory(adRequestProvider, adServiceDeviceInfo, policyHolder, this.clockFactory,
        policyChecker, adRequestValidator, adServiceSdkInfo, this.timestampProvider, signalCollector,
        this.httpHelper, queueConsumer);
    ContextSource serviceContext = ServiceModule.context(adServiceModule);
    SdkInfoSource serviceSdkInfo = ServiceModule.sdkInfo(adServiceModule);
    // The service is built in three steps: the factory over the ad service and the event bus, the
    // memoized provider, and then serviceSignals (21) for the loader set. serviceStateProvider
    // (22) also reads the memoized provider.
    ServiceFactory serviceFactory = new ServiceFactory(serviceContext, adServiceFactory, this.eventProvider,
        this.eventBusFactory, serviceSdkInfo);
    SdkInfoSource serviceProviderSdkInfo = ServiceModule.sdkInfo(adServiceModule);
    serviceProvider = Provider.memoize(new IndexedPairFactory(serviceFactory, serviceProviderSdkInfo, 17));
    Provider serviceSignals = Provider.memoize(new IndexedDelegateFactory(serviceProvider, 21));
    // Counts (5, 2): the database and context factories are the two collection providers.
    ProviderSetBuilder loaderSetBuilder = ProviderSet.builder(5, 2);
    loaderSetBuilder.addProvider(schedulerFactory);
    loaderSetBuilder.addProvider(this.settingsProvider);
    loaderSetBuilder.addProvider(this.cacheManagerProvider);
    loaderSetBuilder.addCollectionProvider(this.databaseFactory);
    loaderSetBuilder.addCollectionProvider(this.contextFactory);
    loaderSetBuilder.addProvider(this.fileFactory);
    loaderSetBuilder.addProvider(serviceSignals);
    ProviderSet loaderSet = loaderSetBuilder.build();
    // The ad loader provider combines the app context with the loader set and integer 1. The ad
    // renderer factory takes it.
    adLoaderProvider = Provider.memoize(new AdLoaderFactory(appContext, loaderSet, 1));
    ServiceModule sessionModule = this.serviceModule;
    InstanceProvider sessionApp = ServiceModule.appInstance(sessionModule);
    ContextSource sessionContext = ServiceModule.context(sessionModule);
    DeviceInfoSource sessionDeviceInfo = ServiceModule.deviceInfo(sessionModule);
    adSessionFactory = new AdSessionFactory(sessionApp, sessionContext, sessionDeviceInfo, this.httpHelper,
        requestFlags, clientSettingsProvider, this.cacheProvider);
    // The ten SettingHandlerFactory instances use the integers 10 through 19, each once, across
    // the early and late maps.
    SettingHandlerFactory npaHandler = new SettingHandlerFactory(sessionModule.npaSettingSource, 17);
    Provider inspectorDataSource = ServiceModule.inspectorAccess(sessionModule);
    SettingHandlerFactory inspectorDataHandler = new SettingHandlerFactory(inspectorDataSource, 14);
    // The early map has two keys and the late map nine, each matching its builder argument.
    // Handlers are looked up by setting-name string, so a key must match the name used by whatever
    // reads the map.
    UnmodifiableValueMapBuilder earlyHandlers = UnmodifiableValueMap.builder(2);
    earlyHandlers.put("setAppMeasurementNPA", npaHandler);
    earlyHandlers.put("setInspectorServerData", inspectorDataHandler);
    UnmodifiableValueMap earlyHandlerMap = earlyHandlers.build();
    SettingHandlerFactory cookieHandler = new SettingHandlerFactory(adPolicyProvider, 18);
    ServiceModule handlerModule = this.serviceModule;
    Provider browserSetting = handlerModule.browserSettingSource;
    SettingHandlerFactory renderInBrowserHandler = new SettingHandlerFactory(browserSetting, 16);
    SdkInfoSource urlSdkInfo = ServiceModule.sdkInfo(handlerModule);
    Provider urlOptOutHandler = Provider.memoize(new SettingHandlerFactory(urlSdkInfo, 10));
    SdkInfoSource verticalSdkInfo = ServiceModule.sdkInfo(handlerModule);
    SettingHandlerFactory verticalOptOutHandler = new SettingHandlerFactory(verticalSdkInfo, 11);
    ContextSource consentContext = ServiceModule.context(handlerModule);
    SettingHandlerFactory consentConfigHandler = new SettingHandlerFactory(consentContext, 15);
    Provider gestureSource = ServiceModule.inspectorAccess(handlerModule);
    SettingHandlerFactory gestureHandler = new SettingHandlerFactory(gestureSource, 12);
    Provider testModeSource = ServiceModule.inspectorAccess(handlerModule);
    SettingHandlerFactory testModeHandler = new SettingHandlerFactory(testModeSource, 19);
    // Unlike the other late handlers, this one is a LazyProvider from LazyProviders.single. The
    // URL opt-out handler is also memoized, so the map values are not all of one type.
    LazyProvider privacyConsentHandler = LazyProviders.single(PrivacyApiDefaults.CONSENT_PROVIDER);
    SettingHandlerFactory topicsHandler = new SettingHandlerFactory(topicsObserver, 13);
    UnmodifiableValueMapBuilder lateHandlers = UnmodifiableValueMap.builder(9);
    lateHandlers.put("setCookie", cookieHandler);
    lateHandlers.put("setRenderInBrowser", renderInBrowserHandler);
    lateHandlers.put("contentUrlOptedOutSetting", urlOptOutHandler);
    lateHandlers.put("contentVerticalOptedOutSetting", verticalOptOutHandler);
    lateHandlers.put("setAppMeasurementConsentConfig", consentConfigHandler);
    lateHandlers.put("setInspectorGesture", gestureHandler);
    lateHandlers.put("setTestMode", testModeHandler);
    lateHandlers.put("setPrivacyPreservingApiConsent", privacyConsentHandler);
    lateHandlers.put("invokeGetTopicsApiWithRecordObservation", topicsHandler);
    UnmodifiableValueMap lateHandlerMap = lateHandlers.build();
    // Both maps go into the preference factory, which the ad loader graph takes.
    preferenceFactory = new PreferenceHandlerFactory(earlyHandlerMap, lateHandlerMap);
    ServiceModule rendererModule = this.serviceModule;
    Provider rendererConfigSource = rendererModule.rendererConfigSource;
    Provider rendererConfigClock = ServiceModule.clockAccess(rendererModule);
    // The renderer config combines the module's renderer config, request timeout and clock. It
    // feeds only the scripter.
    RendererConfigFactory rendererConfig = new RendererConfigFactory(rendererConfigSource,
        rendererModule.requestTimeoutSource, rendererConfigClock);
    // The net client provider is shared by the scripter, the recursive renderer, the ad renderer
    // and the ad loader graph.
    netClientProvider = Provider.memoize(new ClientBoundFactory(netClientFactory, this.rateLimiterProvider, 0));
    Provider scripterWorkers = ServiceModule.workerPool(rendererModule);
    Provider scripterAdapters = ServiceModule.adapterRegistry(rendererModule);
    // This scripter is the one taken by the scripting context, the recursive renderer, the
    // renderer selector and the ad renderer factory.
    this.scripterProvider = Provider.memoize(
        new FiveDependencyFactory(schedulerFactory_, scripterWorkers, rendererConfig, netClientProvider,
            scripterAdapters));
    ClientConfigFactory clientConfig = new ClientConfigFactory(netClientFactory);
    Provider sharedState = Provider.memoize(CommonFactories.SHARED_STATE);
    DeviceInfoSource scriptingDeviceInfo = ServiceModule.deviceInfo(rendererModule);
    Provider scriptingCache = ServiceModule.cacheAccess(rendererModule);
    Provider scriptingWorkers = ServiceModule.workerPool(rendererModule);
    Provider scriptingTimeout = ServiceModule.requestTimeout(rendererModule);
    // Takes nine dependencies followed by the integer 4. It reuses extraFactory and the policy
    // provider.
    this.scriptingContextProvider = Provider.memoize(
        new NineDependencyFactory(this.scripterProvider, scriptingDeviceInfo, extraFactory, scriptingCache,
            adPolicyProvider, clientConfig, sharedState, scriptingWorkers, scriptingTimeout, 4));
    // Wraps this graph while its constructor is still running. Fields assigned after this point,
    // from adRendererFactory on, are unset until construction ends, so the renderers that get
    // graphInstance must not read them earlier.
    InstanceProvider graphInstance = InstanceProvider.of(this.selfRef);
    Provider policy = adPolicyProvider;
    // The interstitial renderer takes the ad requests, a renderer host, this source and a config
    // over the shared queue provider.
    RtbInterstitialSourceFactory interstitialSource = new RtbInterstitialSourceFactory(policy, graphInstance);
    ServiceModule renderModule = this.serviceModule;
    Provider interstitialUris = ServiceModule.uriAccess(renderModule);
    RtbInterstitialConfigFactory interstitialConfig = new RtbInterstitialConfigFactory(queueProvider, interstitialUris);
    Provider adRequests = adRequestProvider;
    Provider interstitialHost = ServiceModule.rendererHost(renderModule);
    IndexedQuadFactory interstitialRenderer = new IndexedQuadFactory(adRequests, interstitialHost,
        interstitialSource, interstitialConfig, 8);
    DeviceInfoSource thirdPartyDeviceInfo = ServiceModule.deviceInfo(renderModule);
    IndexedTripleFactory thirdPartySource = new IndexedTripleFactory(policy, thirdPartyDeviceInfo, graphInstance, 22);
    Provider thirdPartyHost = ServiceModule.rendererHost(renderModule);
    ThirdPartyRendererFactory thirdPartyRenderer = new ThirdPartyRendererFactory(adRequests, thirdPartyHost,
        renderModule.thirdPartyRendererSource, thirdPartySource);
    ContextSource renderQueueContext = ServiceModule.context(renderModule);
    Provider renderQueueExecutor = ServiceModule.taskExecutor(renderModule);
    // The render queue combines a context, an executor and the client settings. It is read only by
    // the first-party source.
    renderQueueProvider = Provider.memoize(
        new IndexedTripleFactory(renderQueueContext, renderQueueExecutor, clientSettingsProvider, 0));
    // Like sdkSignalConsumer further down, this consumer reads a provider that was not built with
    // ProviderSetBuilder, here the module's adapter source.
    SetConsumerFactory adapterConsumer = new SetConsumerFactory(renderModule.adapterSource, 3);
    Provider firstPartyTimeout = ServiceModule.requestTimeout(renderModule);
    DeviceInfoSource firstPartyDeviceInfo = ServiceModule.deviceInfo(renderModule);
    TaskQueueSource firstPartyQueue = ServiceModule.taskQueue(renderModule);
    Provider firstPartyState = ServiceModule.rendererState(renderModule);
    Provider firstPartyTracker = ServiceModule.renderTracker(renderModule);
    // Takes nine dependencies followed by the integer 0. The first-party renderer below wraps it.
    Provider firstPartySource = Provider.memoize(
        new NineDependencyFactory(policy, firstPartyTimeout, renderQueueProvider, firstPartyDeviceInfo,
            firstPartyQueue, this.networkClientProvider, adapterConsumer, firstPartyState, firstPartyTracker, 0));
    DeviceInfoSource firstPartyRendererDeviceInfo = ServiceModule.deviceInfo(renderModule);
    Provider firstPartyWebView = ServiceModule.webViewSource(renderModule);
    Provider firstPartyRendererState = ServiceModule.rendererState(renderModule);
    EightDependencyFactory firstPartyRenderer = new EightDependencyFactory(policy, firstPartyRendererDeviceInfo,
        this.httpHelper, firstPartyWebView, graphInstance, firstPartySource, firstPartyRendererState,
        this.cacheProvider, 4);
    // Uses the clock module parameter rather than the clockFactory field built near the top.
    CustomRendererSourceFactory customSource = new CustomRendererSourceFactory(clockFactory_);
    CustomRendererGraphFactory customGraph = new CustomRendererGraphFactory(graphInstance);
    Provider customHost = ServiceModule.rendererHost(renderModule);
    IndexedQuadFactory customRenderer = new IndexedQuadFactory(adRequests, customHost, customSource, customGraph, 19);
    Provider customTabsWebView = ServiceModule.webViewSource(renderModule);
    IndexedQuadFactory customTabsRenderer = new IndexedQuadFactory(policy, customTabsWebView, graphInstance,
        renderModule.browserSettingSource, 18);
    // The recursive renderer wraps the net client module, the clock module and the app context,
    // then adds the app instance, the scripter and netClientProvider.
    RecursiveClientFactory recursiveClient = new RecursiveClientFactory(netClientFactory);
    RecursiveClockFactory recursiveClock = new RecursiveClockFactory(clockFactory_);
    RecursiveContextFactory recursiveContext = new RecursiveContextFactory(appContext);
    InstanceProvider recursiveApp = ServiceModule.appInstance(renderModule);
    SixDependencyFactory recursiveRenderer = new SixDependencyFactory(recursiveApp, recursiveClient,
        recursiveClock, recursiveContext, this.scripterProvider, netClientProvider, 6);
    // Six renderer kinds keyed by name, matching the builder argument. The memoized provider over
    // them is read by the renderer selector and the ad renderer factory.
    UnmodifiableValueMapBuilder rendererBuilder = UnmodifiableValueMap.builder(6);
    rendererBuilder.put("RtbRendererInterstitial", interstitialRenderer);
    rendererBuilder.put("ThirdPartyRenderer", thirdPartyRenderer);
    rendererBuilder.put("FirstPartyRenderer", firstPartyRenderer);
    rendererBuilder.put("CustomRenderer", customRenderer);
    rendererBuilder.put("CustomTabsRenderer", customTabsRenderer);
    rendererBuilder.put("RecursiveRenderer", recursiveRenderer);
    UnmodifiableValueMap rendererTypes = rendererBuilder.build();
    Provider rendererTypeProvider = Provider.memoize(new IndexedSourceFactory(rendererTypes, 1));
    ServiceModule adRendererModule = this.serviceModule;
    Provider selectorExecutor = ServiceModule.taskExecutor(adRendererModule);
    Provider scripter = this.scripterProvider;
    RendererSelectorFactory rendererSelector = new RendererSelectorFactory(selectorExecutor, rendererTypeProvider,
        scripter, this.scriptingContextProvider);
    ContextSource adRendererContext = ServiceModule.context(adRendererModule);
    Provider adRendererAdapters = ServiceModule.adapterRegistry(adRendererModule);
    Provider adRendererExecutor = ServiceModule.taskExecutor(adRendererModule);
    // Takes twelve dependencies, including the ad loader provider, so this must follow the loader
    // and renderer blocks.
    adRendererFactory = new AdRendererFactory(adRendererContext, adRequestProvider, scripter, adLoaderProvider,
        this.scriptingContextProvider, adRendererAdapters, rendererTypeProvider, adRendererExecutor,
        netClientProvider, clientSettingsProvider, rendererSelector, this.cacheProvider);
    IndexedSourceFactory registrySignals = new IndexedSourceFactory(this.rendererRegistry, 10);
    Provider configSignals = Provider.memoize(new IndexedWrapperFactory(this.configProvider, 22));
    // Counts (2, 0): registry signals (10) and config signals (22).
    ProviderSetBuilder timerSetBuilder = ProviderSet.builder(2, 0);
    timerSetBuilder.addProvider(registrySignals);
    timerSetBuilder.addProvider(configSignals);
    ProviderSet timerSet = timerSetBuilder.build();
    timerFactory = Provider.memoize(new SetConsumerFactory(timerSet, 15));
    // Built from a null argument. The ad loader graph takes it as one of its factories.
    optionalConfig = InstanceProvider.ofNullable(null);
    ServiceModule networkModule = this.serviceModule;
    ContextSource networkContext = ServiceModule.context(networkModule);
    NetworkContextFactory networkContextFactory = new NetworkContextFactory(networkContext);
    // The info factory is shared by the network info factory and the retry timeouts.
    infoFactory = new NetworkInfoFactory(networkModule.networkInfoConfig);
    ContextSource networkInfoContext = ServiceModule.context(networkModule);
    Provider networkSettings = ServiceModule.settingsAccess(networkModule);
    // Takes five dependencies followed by the integer 5. The timeout factory and the network
    // adapter both read it.
    FiveDependencyFactory networkInfo = new FiveDependencyFactory(networkInfoContext,
        networkModule.networkInfoSource, infoFactory, networkModule.networkInfoStore, networkSettings, 5);
    Provider timeoutSettings = ServiceModule.settingsAccess(networkModule);
    ContextSource timeoutOwnerContext = ServiceModule.context(networkModule);
    DeviceInfoSource timeoutDeviceInfo = ServiceModule.deviceInfo(networkModule);
    timeoutFactory = new TimeoutFactory(networkContextFactory, networkInfo, timeoutSettings, timeoutOwnerContext,
        timeoutDeviceInfo);
    NetworkPolicyFactory networkPolicy = new NetworkPolicyFactory(adPolicyProvider);
    NetworkAdapterFactory networkAdapter = new NetworkAdapterFactory(networkPolicy, networkInfo);
    ContextSource networkAdapterContext = ServiceModule.context(networkModule);
    Provider networkAdapterExecutor = ServiceModule.taskExecutor(networkModule);
    SixDependencyFactory networkRenderer = new SixDependencyFactory(networkAdapterContext, this.httpHelper,
        networkAdapter, networkAdapterExecutor, this.eventProvider, clientSettingsProvider, 4);
    // A one-entry map keyed "Network" holds the network renderer. NetworkSignalFactory pairs it
    // with the network signals.
    AbstractMap adapterMap = MapSizing.newMapWithExpectedSize(1);
    adapterMap.put("Network", networkRenderer);
    ProviderValueMap adapters = new ProviderValueMap(adapterMap);
    IndexedSourceFactory registryAdapterSignals = new IndexedSourceFactory(this.rendererRegistry, 9);
    Provider configAdapterSignals = Provider.memoize(new IndexedWrapperFactory(this.configProvider, 24));
    ServiceModule signalModule = this.serviceModule;
    ContextSource sdkSignalContext = ServiceModule.context(signalModule);
    DeviceInfoSource sdkSignalDeviceInfo = ServiceModule.deviceInfo(signalModule);
    SdkInfoSource sdkSignalInfo = ServiceModule.sdkInfo(signalModule);
    Provider sdkSignalSettings = ServiceModule.settingsAccess(signalModule);
    Provider sdkSignalSource = Provider.memoize(
        new SixDependencyFactory(sdkSignalContext, this.httpHelper, sdkSignalDeviceInfo, sdkSignalInfo,
            signalModule.sdkVersionSource, sdkSignalSettings, 1));
    // The consumer wraps the memoized SDK signal source directly rather than a ProviderSetBuilder
    // result.
    Provider sdkSignalConsumer = Provider.memoize(new SetConsumerFactory(sdkSignalSource, 0));
    Provider cacheSettingSignals = Provider.memoize(new IndexedSourceFactory(signalModule.cacheSettingSource, 28));
    Provider storageSignals = Provider.memoize(new IndexedWrapperFactory(this.storageProvider, 26));
    IndexedDelegateFactory databaseSignals = new IndexedDelegateFactory(this.databaseProvider, 7);
    AppContextFactory appContextSignals = new AppContextFactory(appContext, 11);
    IndexedDelegateFactory fileSignals = new IndexedDelegateFactory(this.fileProvider, 13);
    ContextSource storageReaderContext = ServiceModule.context(signalModule);
    Provider storageReaderAccess = ServiceModule.storageAccess(signalModule);
    StorageReaderFactory storageReader = new StorageReaderFactory(storageReaderContext, storageReaderAccess);
    Provider storageReaderSignals = Provider.memoize(new IndexedDelegateFactory(storageReader, 19));
    ContextSource clockSignalContext = ServiceModule.context(signalModule);
    Provider clockSignalAccess = ServiceModule.clockAccess(signalModule);
    Provider clockSignalSource = Provider.memoize(
        new IndexedPairFactory(clockSignalContext, clockSignalAccess, 14));
    Provider clockSignals = Provider.memoize(new IndexedDelegateFactory(clockSignalSource, 17));
    // Counts (8, 2): the database (7) and app-context (11) views are the collection providers.
    ProviderSetBuilder networkSignalBuilder = ProviderSet.builder(8, 2);
    networkSignalBuilder.addProvider(registryAdapterSignals);
    networkSignalBuilder.addProvider(configAdapterSignals);
    networkSignalBuilder.addProvider(sdkSignalConsumer);
    networkSignalBuilder.addProvider(cacheSettingSignals);
    networkSignalBuilder.addProvider(storageSignals);
    networkSignalBuilder.addCollectionProvider(databaseSignals);
    networkSignalBuilder.addCollectionProvider(appContextSignals);
    networkSignalBuilder.addProvider(fileSignals);
    networkSignalBuilder.addProvider(storageReaderSignals);
    networkSignalBuilder.addProvider(clockSignals);
    ProviderSet networkSignalSet = networkSignalBuilder.build();
    // The network signals are passed both to the network signal factory and to the request
    // executor factory.
    SignalSetFactory networkSignals = new SignalSetFactory(networkSignalSet);
    NetworkSignalFactory networkSignalFactory = new NetworkSignalFactory(adapters, networkSignals);
    ServiceModule requestModule = this.serviceModule;
    ContextSource requestContext = ServiceModule.context(requestModule);
    Provider requestExecutor = ServiceModule.taskExecutor(requestModule);
    // Request building forms a chain: builder, then wrapper, then dispatch over the shared ad
    // requests.
    RequestBuilderFactory requestBuilder = new RequestBuilderFactory(requestContext, requestExecutor);
    RequestWrapperFactory requestWrapper = new RequestWrapperFactory(requestBuilder);
    Provider requests = adRequestProvider;
    RequestDispatchFactory requestDispatch = new RequestDispatchFactory(requestWrapper, requests);
    ContextSource retryContextSource = ServiceModule.context(requestModule);
    Provider retryExecutor = ServiceModule.taskExecutor(requestModule);
    // Retry combines a context-and-executor factory with the timeouts, which use the module's
    // network timeout and retry sources together with the info factory.
    RetryContextFactory retryContext = new RetryContextFactory(retryContextSource, retryExecutor);
    ContextSource retryTimeoutContext = ServiceModule.context(requestModule);
    IndexedQuadFactory retryTimeouts = new IndexedQuadFactory(retryTimeoutContext,
        requestModule.networkTimeoutSource, requestModule.networkRetrySource, infoFactory, 16);
    RetryFactory retry = new RetryFactory(retryContext, retryTimeouts);
    HttpHelper requestHttp = this.httpHelper;
    DeviceInfoSource requestDeviceInfo = ServiceModule.deviceInfo(requestModule);
    Provider requestSettings = ServiceModule.settingsAccess(requestModule);
    ContextSource requestOwnerContext = ServiceModule.context(requestModule);
    RequestExecutorFactory requestExecutorFactory = new RequestExecutorFactory(networkSignals, retry, requests,
        requestHttp, requestDeviceInfo, requestSettings, clientSettingsProvider, requestOwnerContext);
    // Takes thirteen factories followed by the integer 1, so it must come after all of them in the
    // constructor.
    adLoaderGraphProvider = Provider.memoize(
        new AdLoaderGraphFactory(adSessionFactory, requestHttp, requests, preferenceFactory, adRendererFactory,
            timerFactory, optionalConfig, timeoutFactory, adServiceFactory, networkSignalFactory,
            netClientProvider, requestDispatch, requestExecutorFactory, 1));
    // The remaining fields are not read elsewhere in this class. They are public views over the
    // database, registry, config, storage, queue and service providers.
    Provider database = this.databaseProvider;
    databaseReaderFactory = new IndexedDelegateFactory(database, 5);
    // The SelectorFactory instances take the integers 17, 20, 22, 23, 21 and 19; one other
    // instance takes the app context instead.
    listenerFactory = new SelectorFactory(17);
    Provider registry = this.rendererRegistry;
    identifierProvider = new IndexedSourceFactory(registry, 6);
    cookieFactory = new IndexedDelegateFactory(database, 3);
    urlFactory = new AppContextFactory(appContext, 5);
    Provider dispatchSource = Provider.memoize(EventFactories.DISPATCH_SOURCE);
    eventDispatchFactory = new IndexedWrapperFactory(dispatchSource, 5);
    netClientAdapter = new ClientAdapterFactory(netClientFactory);
    mediaFactory = new IndexedSourceFactory(registry, 7);
    Provider config = this.configProvider;
    configReaderProvider = Provider.memoize(new IndexedWrapperFactory(config, 21));
    databaseQueryFactory = new IndexedDelegateFactory(database, 10);
    adFormatFactory = new AppContextFactory(appContext, 4);
    appStateFactory = new AppContextFactory(appContext, 10);
    registryEntryProvider = new IndexedSourceFactory(registry, 5);
    configValueProvider = Provider.memoize(new IndexedWrapperFactory(config, 19));
    databaseWriterFactory = new IndexedDelegateFactory(database, 9);
    appInfoFactory = new AppContextFactory(appContext, 1);
    adWrapperFactory = new SelectorFactory(20);
    callbackFactory = new SelectorFactory(22);
    signalFactory = new AppContextFactory(appContext, 13);
    attributionProvider = Provider.memoize(new IndexedSourceFactory(registry, 8));
    queueReaderProvider = Provider.memoize(new IndexedSourceFactory(requestQueueProvider, 11));
    configStateProvider = Provider.memoize(new IndexedWrapperFactory(config, 23));
    storageStateProvider = Provider.memoize(new IndexedWrapperFactory(this.storageProvider, 28));
    // The only use of the ad wrapper module, paired with the database provider through the
    // two-argument constructor.
    wrappedDatabaseFactory = new IndexedDelegateFactory(adWrapper, database);
    appEventFactory = new AppContextFactory(appContext, 6);
    rendererRegistryFactory = new SelectorFactory(appContext);
    serviceStateProvider = Provider.memoize(new IndexedDelegateFactory(serviceProvider, 22));
    IndexedDelegateFactory databaseEntries = new IndexedDelegateFactory(database, 8);
    AppContextFactory appContextEntries = new AppContextFactory(appContext, 12);
    // Counts (0, 2): database entries (8) and app-context entries (12) are both collection
    // providers.
    ProviderSetBuilder contextSetBuilder = ProviderSet.builder(0, 2);
    contextSetBuilder.addCollectionProvider(databaseEntries);
    contextSetBuilder.addCollectionProvider(appContextEntries);
    ProviderSet contextSet = contextSetBuilder.build();
    contextSetProvider = Provider.memoize(new SetConsumerFactory(contextSet, 14));
    appContextReaderFactory = new AppContextFactory(appContext, 0);
    this.handlerFactory = new SelectorFactory(23);
    this.appSettingsFactory = new AppContextFactory(appContext, 3);
    AppContextFactory clockEntries = new AppContextFactory(appContext, 8);
    // Counts (0, 1): app-context entries (8) form the only entry.
    ProviderSetBuilder clockSetBuilder = ProviderSet.builder(0, 1);
    clockSetBuilder.addCollectionProvider(clockEntries);
    ProviderSet clockSet = clockSetBuilder.build();
    this.clockProvider = Provider.memoize(new SetConsumerFactory(clockSet, 9));
    responseFactory = new SelectorFactory(21);
    statusFactory = new SelectorFactory(19);
  }

  /**
   * Creates a new SessionGraph on every call. Each session receives the same module and this
   * graph, so sessions share the providers built here.
   */
  public final SessionGraph newSession(SessionReference sessionRef, TaggedTask task) {
    ServiceGraph graph = this.selfRef;
    ServiceModule module = this.serviceModule;
    return new SessionGraph(module, graph, sessionRef, task);
  }
}
