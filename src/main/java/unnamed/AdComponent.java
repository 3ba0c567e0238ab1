/*
 * Builds the ad component's whole object graph at construction time. The constructor receives a
 * ServiceModule plus the app-level inputs, then creates providers, factories, setting maps and
 * renderers in dependency order: each object is built only after everything it takes as an
 * argument exists. Many instances are created once and handed to several consumers, such as
 * httpHelper, bundleProvider, resourceProvider, eventHub, requestCache and eventSet. The
 * constructor finishes by calling initContextFields and then initRemainingFields, which fill the
 * non-final fields from providers built earlier. Near the end, componentProvider gathers the
 * top-level services: request pipeline, script bridge, render coordinator, network loader and
 * dispatch, ad services and event router.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds and holds the providers of the ad component's object graph.
 */
public final class AdComponent {
    /**
     * Fields from here to fallbackSelector are non-final. The constructor does not assign them
     * directly; initContextFields and initRemainingFields set them as its last two steps. Until
     * then they hold null.
     */
    public Transformer topicsTransformer;
    public CachedProvider requestReader;
    public Delegate topicsLink;
    public ContextFactory contextSupplier;
    public Transformer topicsConverter;
    public CachedProvider requestWriter;
    public Delegate topicsBridge;
    public ContextFactory contextAccessor;
    public ContextFactory contextBridge;
    public Selector primarySelector;
    public Selector secondarySelector;
    public ContextFactory contextAdapter;
    public CachedProvider topicsCache;
    public CachedProvider requestsCache;
    public CachedProvider requestBuffer;
    public CachedProvider storageCache;
    public CachedProvider tokensCache;
    public ContextFactory contextHandle;
    public Delegate topicsHandle;
    public ContextFactory contextSource;
    public CachedProvider handleSources;
    public ContextFactory contextRoot;
    public Selector tertiarySelector;
    public ContextFactory contextLink;
    public ConfigStore configStore;
    public Delegate preferencesDelegate;
    public ContextFactory contextView;
    public Selector contextSelector;
    public StateStore stateStore;
    public ContextFactory contextReader;
    public Delegate signalsLink;
    public ConfigReader configReader;
    public ContextFactory contextWriter;
    public CachedProvider writerSources;
    public Selector finalSelector;
    public Selector fallbackSelector;
    public final AdComponent sharedState = this;
    /**
     * Every final field from here down is assigned exactly once in the constructor. Java rejects a
     * read of one of these fields before its assignment, so the order of statements below cannot
     * be rearranged freely.
     */
    public final ServiceModule appModule;
    public final AppContext context;
    public final AppBindings bindings;
    public final Config config;
    public final CachedProvider scopedLooperProvider;
    public final SchedulerFactory cookieFactory;
    public final ClockFactory clockFactory;
    public final CachedProvider payloadProvider;
    public final CachedProvider requestCombiner;
    public final InstanceProvider identifiersInstance;
    public final CachedProvider identifiedRequests;
    public final CachedProvider requestWrapper;
    public final HttpHelper httpHelper;
    public final CachedProvider httpDelegate;
    public final CachedProvider storageProvider;
    public final CachedProvider storageHolder;
    public final CachedProvider storageWrapper;
    public final CachedProvider topicsPair;
    public final Delegate topicsDelegate;
    public final ContextFactory contextFactory;
    public final CachedProvider signalsProvider;
    public final Delegate signalsDelegate;
    public final CachedProvider loggerProvider;
    public final CachedProvider emptyProvider;
    public final CachedProvider slotRouterProvider;
    public final CachedProvider defaultFactoryProvider;
    public final RequestCache requestCache;
    public final CachedProvider bundleProvider;
    public final CachedProvider resourceProvider;
    public final LazyResources lazyResources;
    public final CachedProvider lazyResourcePair;
    public final CachedProvider bundleResourcePair;
    public final EventHub eventHub;
    public final ContextualFactory auctionStoreFactory;
    public final ContextualFactory loaderFactory;
    public final ContextualFactory registryFactory;
    public final PairFactory requestBundleFactory;
    public final ScopedFactory typeCacheFactory;
    public final PairFactory configPartsFactory;
    public final ScopedFactory pingFactory;
    public final QuadFactory topicsFactory;
    public final QuadFactory callbackFactory;
    public final ScopedFactory adRequestFactory;
    public final QuadFactory requesterFactory;
    public final PairFactory omidFactory;
    public final TripleFactory configSourceFactory;
    public final ScopedFactory responseMapperFactory;
    public final SchedulerFactory clockSchedulerFactory;
    public final ScopedFactory topicsGateFactory;
    public final QuadFactory httpObserverFactory;
    public final ScopedFactory interceptorFactory;
    public final PairFactory optionalConsentFactory;
    public final PairFactory urlFactory;
    public final SchedulerFactory signalsSchedulerFactory;
    public final ScopedFactory appInfoFactory;
    public final ScopedFactory timerFactory;
    public final PairFactory dispatchFactory;
    public final TripleFactory privacyFactory;
    public final ScopedFactory trackerFactory;
    public final QuadFactory sessionTrackerFactory;
    public final ScopedFactory clickTrackerFactory;
    public final QuadFactory storeFactory;
    public final PairFactory storeObserverFactory;
    public final CachedProvider topicsProvider;
    public final StorageWrapper topicsStorage;
    public final CachedProvider cacheDelegate;
    public final TopicsApiClient topicsApiClient;
    public final CachedProvider configScheduler;
    public final CachedProvider requestsProvider;
    public final AdServices adServices;
    public final CachedProvider tokensProvider;
    public final CachedProvider contextSetProvider;
    public final RequestPipeline requestPipeline;
    public final ScriptBridge scriptBridge;
    public final CachedProvider resourceHolder;
    public final CachedProvider rendererConfigProvider;
    public final CachedProvider rendererBundleProvider;
    public final QuadFactory rtbRenderer;
    public final CachedProvider looperSignalsProvider;
    public final WebViewWrapper webViewWrapper;
    public final CachedProvider rendererMapProvider;
    public final RenderCoordinator renderCoordinator;
    public final CachedProvider topicsSources;
    public final InstanceProvider nullInstance;
    public final NetworkConfig networkConfig;
    public final NetworkLoader networkLoader;
    public final CachedProvider componentProvider;
    public final Delegate topicsBinding;
    public final Selector defaultSelector;
    public final Transformer topicsMapper;
    public final Delegate topicsAccessor;
    public final ContextFactory contextBinding;
    public final BindingsObserver bindingsObserver;

    /**
     * Some parameters reach only one consumer: flags feeds only the renderer config Combiner,
     * consent only the OptionalWrapper, identifiers only identifiersInstance, mapBuilder only
     * EventHub, and preferences only initRemainingFields. network feeds NetworkRendererSource and
     * CustomRendererSource. webViewSource feeds WebViewWrapper and two PluginFactory instances.
     * config is stored, wrapped in ConfigInfo for the recursive renderer, and passed on to
     * initRemainingFields.
     */
    public AdComponent(ServiceModule module, MapBuilder mapBuilder, Config config, UserPreferences preferences,
                       AppContext context, AppBindings bindings, Flags flags, Network network,
                       WebViewSource webViewSource, Identifiers identifiers, Consent consent) {
        this.appModule = module;
        this.context = context;
        this.bindings = bindings;
        this.config = config;
        LooperSource looper = module.looper;
        ExecutorSource executor;
        this.scopedLooperProvider = CachedProvider.of(new ScopedFactory(looper, executor = module.executor, 11));
        this.cookieFactory = new SchedulerFactory(this.scopedLooperProvider, 11);
        LooperSource moduleLooper;
        this.clockFactory = new ClockFactory(moduleLooper = module.looper);
        payloadProvider = CachedProvider.of(DefaultPayloads.EMPTY);
        Selector defaultTag = Tags.DEFAULT_TAG;
        this.requestCombiner = CachedProvider.of(new Combiner(moduleLooper, this.clockFactory, module.requestSource, defaultTag, payloadProvider, 4));
        this.identifiersInstance = InstanceProvider.of(identifiers);
        // identifiedRequests combines the request Combiner with the identifiers instance.
        // WrapperFactory wraps it six times across the class, with trailing integers 19 through
        // 24, each used once.
        this.identifiedRequests = CachedProvider.of(new PairFactory(this.requestCombiner, this.identifiersInstance, 7));
        this.requestWrapper = CachedProvider.of(new WrapperFactory(this.identifiedRequests, 20));
        // A single HttpHelper built from bindings is shared throughout the graph. Storage,
        // signals, AuctionStore, Loader, URL and timer builders, tracker, registrar, pipelines,
        // renderers and network transformers all receive this same instance.
        this.httpHelper = new HttpHelper(bindings);
        // httpDelegate wraps the shared HttpHelper once. It is reused by storageProvider,
        // signalsProvider, httpScheduler, requestsProvider and resourceHolder, so all of them see
        // one delegate rather than building their own.
        this.httpDelegate = CachedProvider.of(new Delegate(this.httpHelper, 20));
        Selector defaultType = Types.DEFAULT;
        CachedProvider httpClientSource;
        this.storageProvider = CachedProvider.of(new MultiFactory(moduleLooper, httpClientSource = module.httpClientSource, executor, this.httpHelper, this.httpDelegate, defaultType, module.bannerSource, 1));
        this.storageHolder = CachedProvider.of(new PairFactory(this.storageProvider, httpClientSource, 8));
        this.storageWrapper = CachedProvider.of(new WrapperFactory(this.storageHolder, 27));
        // topicsPair is the base of every Delegate over topics. Trailing integers 3, 4, 5, 7, 8,
        // 9, 10 and 11 appear once each across those Delegates, and initRemainingFields also hands
        // topicsPair to the preferences Delegate.
        this.topicsPair = CachedProvider.of(new PairFactory(module.topicsSource, module.storageSource, 10));
        this.topicsDelegate = new Delegate(this.topicsPair, 4);
        // Fourteen ContextFactory instances are built over the same AppContext across the
        // constructor and the two init methods. Their trailing integers run from 0 to 13, each
        // used once.
        this.contextFactory = new ContextFactory(context, 2);
        // signalsProvider pairs the signals source with the shared HTTP helper and delegate.
        // Delegates over it use trailing integers 12, 13 and 14.
        this.signalsProvider = CachedProvider.of(new Pairing(module.signalsSource, this.httpHelper, this.httpDelegate, 19));
        this.signalsDelegate = new Delegate(this.signalsProvider, 14);
        this.loggerProvider = CachedProvider.of(AdLogger.INSTANCE);
        this.emptyProvider = CachedProvider.of(Empties.EMPTY);
        int mapFlags = UnmodifiableValueMap.DEFAULT_FLAGS;
        // The slot map is sized for two entries. It receives exactly two: SIGNALS mapped to the
        // logger provider and RENDERER mapped to the empty provider.
        AbstractMap slotMap = MapSizing.newMap(2);
        SlotType signalsSlot = SlotType.SIGNALS;
        CachedProvider logger = this.loggerProvider;
        // Each provider goes through Checks.checkNotNull before it is stored, so a missing
        // provider is reported at this point, not later when the map is read.
        Checks.checkNotNull(logger, "provider");
        slotMap.put(signalsSlot, logger);
        SlotType rendererSlot = SlotType.RENDERER;
        CachedProvider empty = this.emptyProvider;
        Checks.checkNotNull(empty, "provider");
        slotMap.put(rendererSlot, empty);
        // The map is wrapped as an UnmodifiableValueMap before SignalRouter receives it together
        // with the request Combiner.
        UnmodifiableValueMap slotProviders = new UnmodifiableValueMap(slotMap);
        SignalRouter slotRouter = new SignalRouter(this.requestCombiner, slotProviders);
        this.slotRouterProvider = CachedProvider.of(new WrapperFactory(slotRouter, 25));
        // ComponentList.create takes two counts that match the calls below it: here 2 and 0, for
        // two add calls and no addProvider calls. The other builders in this class follow the same
        // pattern.
        ComponentListBuilder ruleBuilder = ComponentList.create(2, 0);
        ruleBuilder.add(Guards.PRIMARY);
        ruleBuilder.add(Rules.VIEW);
        ComponentList rules = ruleBuilder.build();
        // The rule Pairing joins storageProvider, the two-entry rule list and the module's flag
        // source. A Delegate then wraps it and is added to the bundle list.
        CachedProvider ruleStorage = CachedProvider.of(new Pairing(this.storageProvider, rules, module.flagSource, 17));
        CachedProvider ruleDelegate = CachedProvider.of(new Delegate(ruleStorage, 0));
        Delegate topicsListDelegate = new Delegate(this.topicsPair, 11);
        defaultFactoryProvider = CachedProvider.of(Factories.DEFAULT);
        Pool pool = new Pool(module.looper);
        requestCache = new RequestCache(pool, module.cookieSource);
        Router router = new Router(requestCache, module.clickSource);
        Linker linker = new Linker(defaultFactoryProvider, router);
        CachedProvider linkerDelegate = CachedProvider.of(new Delegate(linker, 23));
        // create(2, 2) matches the four calls below. ruleDelegate and linkerDelegate go through
        // add; slotRouterProvider and topicsListDelegate go through addProvider.
        ComponentListBuilder bundleBuilder = ComponentList.create(2, 2);
        bundleBuilder.addProvider(this.slotRouterProvider);
        bundleBuilder.add(ruleDelegate);
        bundleBuilder.addProvider(topicsListDelegate);
        bundleBuilder.add(linkerDelegate);
        ComponentList bundleList = bundleBuilder.build();
        ComponentBundle componentBundle = new ComponentBundle(bundleList);
        ServiceModule bundleModule = this.appModule;
        CachedProvider bundleClock = bundleModule.clockSource;
        // bundleProvider scopes the component bundle to the module's clock source. It is one of
        // the most widely shared providers: bundleResourcePair, AdServices, the RTB and
        // third-party renderers, the custom Combiner, renderCoordinator, the monitor bridge, the
        // event router and componentProvider all take it.
        bundleProvider = CachedProvider.of(new ScopedFactory(bundleClock, componentBundle, 12));
        LooperSource resourceLooper;
        resourceProvider = CachedProvider.of(new ResourceFactory(bindings, resourceLooper = bundleModule.looper, 1));
        lazyResources = new LazyResources(resourceProvider);
        // lazyResources and lazyResourcePair are both handed to AdServices and to resourcesQuad.
        // Every one of these consumers therefore works with the same lazy wrapper.
        lazyResourcePair = CachedProvider.of(new PairFactory(resourceProvider, lazyResources, 16));
        bundleResourcePair = CachedProvider.of(new PairFactory(bundleProvider, resourceProvider, 15));
        // One EventHub, built from the mapBuilder parameter, is shared by the AuctionStore, the
        // Registry and the RecursiveBannerRenderer.
        eventHub = new EventHub(mapBuilder);
        HttpHelper helper = this.httpHelper;
        AuctionStore auctionStore = new AuctionStore(resourceLooper, helper, eventHub);
        CachedProvider clock;
        // The clock source is captured inline so that loaderFactory can reuse it on the next
        // lines. Both factories, together with registryFactory, scope their object to the module's
        // clock source.
        auctionStoreFactory = new ContextualFactory(auctionStore, clock = bundleModule.clockSource, 10);
        Loader loader = new Loader(helper);
        loaderFactory = new ContextualFactory(loader, clock, 11);
        ComponentListBuilder typeBuilder = ComponentList.create(1, 0);
        typeBuilder.add(defaultType);
        ComponentList types = typeBuilder.build();
        Registry registry = new Registry(eventHub, resourceProvider, types);
        ServiceModule sources = this.appModule;
        CachedProvider registryClock = sources.clockSource;
        registryFactory = new ContextualFactory(registry, registryClock, 12);
        HttpHelper http = this.httpHelper;
        CachedProvider adRequestSource;
        LooperSource sourceLooper;
        CachedProvider httpSource;
        RequestBundleFactory requestBundle = new RequestBundleFactory(adRequestSource = sources.adRequestSource, http, sourceLooper = sources.looper, httpSource = sources.httpSource);
        CachedProvider sourceClock;
        // sourceClock is the module's clock source. Every factory from here through
        // interceptorFactory scopes its object with it.
        requestBundleFactory = new PairFactory(requestBundle, sourceClock = sources.clockSource, 24);
        CacheFactory typeCache = new CacheFactory(sourceLooper, types);
        typeCacheFactory = new ScopedFactory(typeCache, sourceClock, 5);
        ConfigFactory configParts = new ConfigFactory(sources.appInfoSource, sources.rendererSource, sources.consentSource);
        configPartsFactory = new PairFactory(configParts, sourceClock, 25);
        PingFactoryBuilder pingBuilder = new PingFactoryBuilder(sourceLooper);
        pingFactory = new ScopedFactory(pingBuilder, sourceClock, 0);
        TopicsFactory topics = new TopicsFactory(sourceLooper);
        CachedProvider visibility;
        // visibility is captured inline. The callback, requester, config-source and HTTP-observer
        // factories below reuse it alongside sourceClock.
        topicsFactory = new QuadFactory(topics, sources.clickTrackerSource, visibility = sources.visibilitySource, sourceClock, 22);
        CallbackRouter callbackRouter = new CallbackRouter(sourceLooper, sources.requestSource, sources.measurementSource);
        callbackFactory = new QuadFactory(callbackRouter, sources.verificationSource, visibility, sourceClock, 24);
        adRequestFactory = new ScopedFactory(adRequestSource, sourceClock, 9);
        Requester requester = new Requester(sourceLooper);
        requesterFactory = new QuadFactory(requester, sources.omidSource, visibility, sourceClock, 25);
        omidFactory = new PairFactory(sources.omidConfigSource, sourceClock, 27);
        configSourceFactory = new TripleFactory(sources.configSource, visibility, sourceClock, 9);
        ResponseMapper responseMapper = new ResponseMapper(sourceLooper, sources.responseSource);
        responseMapperFactory = new ScopedFactory(responseMapper, sourceClock, 7);
        clockSchedulerFactory = new SchedulerFactory(sourceClock, 1);
        TopicsGate topicsGate = new TopicsGate(sources.consentStoreSource);
        topicsGateFactory = new ScopedFactory(topicsGate, sourceClock, 4);
        SourceObserver httpObserver = new SourceObserver(httpSource);
        httpObserverFactory = new QuadFactory(httpObserver, sources.privacySource, visibility, sourceClock, 20);
        RequestInterceptor interceptor = new RequestInterceptor(sourceLooper);
        interceptorFactory = new ScopedFactory(interceptor, sourceClock, 8);
        InstanceProvider consentInstance = InstanceProvider.of(consent);
        OptionalWrapper optionalConsent = new OptionalWrapper(consentInstance);
        // From here on, most dependencies come from the static ServiceModule.provide methods,
        // called once per consumer, not from stored locals. Each consumer receives whatever that
        // call returns at this point.
        CachedProvider optionalSignals = ServiceModule.provideSignals(sources);
        optionalConsentFactory = new PairFactory(optionalConsent, optionalSignals, 28);
        UrlBuilder urlBuilder = new UrlBuilder(sources.urlSource, http, defaultType);
        CachedProvider urlSignals = ServiceModule.provideSignals(sources);
        urlFactory = new PairFactory(urlBuilder, urlSignals, 29);
        new Marker(22);
        CachedProvider schedulerSignals = ServiceModule.provideSignals(sources);
        this.signalsSchedulerFactory = new SchedulerFactory(schedulerSignals, 0);
        CachedProvider scheduler = ServiceModule.provideScheduler(sources);
        AppInfoWrapper appInfo = new AppInfoWrapper(scheduler);
        CachedProvider appInfoSignals = ServiceModule.provideSignals(sources);
        appInfoFactory = new ScopedFactory(appInfo, appInfoSignals, 3);
        TimerMapper timerMapper = new TimerMapper(http);
        CachedProvider timerSignals = ServiceModule.provideSignals(sources);
        timerFactory = new ScopedFactory(timerMapper, timerSignals, 2);
        DispatchBuilder dispatchBuilder = new DispatchBuilder(http, sources.topicsObserverSource);
        CachedProvider dispatchSignals = ServiceModule.provideSignals(sources);
        dispatchFactory = new PairFactory(dispatchBuilder, dispatchSignals, 23);
        // This factory is a triple rather than a scoped or pair factory. The privacy part gets a
        // looper, and the triple adds the privacy config source and a queue.
        LooperSource privacyLooper = ServiceModule.provideLooper(sources);
        PrivacyFactory privacyPart = new PrivacyFactory(privacyLooper);
        CachedProvider privacyQueue = ServiceModule.provideQueue(sources);
        privacyFactory = new TripleFactory(privacyPart, sources.privacyConfigSource, privacyQueue, 8);
        LooperSource trackerLooper = ServiceModule.provideLooper(sources);
        Storage trackerStorage = ServiceModule.provideStorage(sources);
        Tracker tracker = new Tracker(trackerLooper, http, trackerStorage);
        CachedProvider trackerSignals = ServiceModule.provideSignals(sources);
        trackerFactory = new ScopedFactory(tracker, trackerSignals, 6);
        Storage sessionStorage = ServiceModule.provideStorage(sources);
        SessionTracker sessionTracker = new SessionTracker(sessionStorage);
        CachedProvider sessionQueue = ServiceModule.provideQueue(sources);
        CachedProvider sessionSignals = ServiceModule.provideSignals(sources);
        sessionTrackerFactory = new QuadFactory(sessionTracker, sources.sessionSource, sessionQueue, sessionSignals, 21);
        LooperSource clickLooper = ServiceModule.provideLooper(sources);
        ClickTracker clickTracker = new ClickTracker(clickLooper);
        LooperSource clickTrackerLooper = ServiceModule.provideLooper(sources);
        this.clickTrackerFactory = new ScopedFactory(clickTracker, clickTrackerLooper, 1);
        LooperSource storeLooper = ServiceModule.provideLooper(sources);
        CachedProvider storeSource = sources.storeSource;
        StoreBuilder storeBuilder = new StoreBuilder(storeLooper, storeSource);
        CachedProvider storeQueue = ServiceModule.provideQueue(sources);
        CachedProvider storeSignals = ServiceModule.provideSignals(sources);
        storeFactory = new QuadFactory(storeBuilder, sources.storeConfigSource, storeQueue, storeSignals, 23);
        LooperSource observerLooper = ServiceModule.provideLooper(sources);
        ObserverFactory observerPart = new ObserverFactory(observerLooper);
        CachedProvider observerSignals = ServiceModule.provideSignals(sources);
        storeObserverFactory = new PairFactory(observerPart, observerSignals, 26);
        // Topics are obtained twice from provideTopics. The first feeds the Pairing with an
        // executor source and HTTP; the second is the root that ContextualFactory combines with
        // that Pairing to make topicsProvider.
        CachedProvider topicsSource = ServiceModule.provideTopics(sources);
        ExecutorSource topicsExecutor = ServiceModule.provideExecutorSource(sources);
        CachedProvider topicsPairing = CachedProvider.of(new Pairing(topicsSource, topicsExecutor, http, 6));
        CachedProvider topicsRoot = ServiceModule.provideTopics(sources);
        topicsProvider = CachedProvider.of(new ContextualFactory(topicsRoot, topicsPairing, 13));
        topicsStorage = new StorageWrapper(topicsProvider);
        LooperSource bundleLooper = ServiceModule.provideLooper(sources);
        CachedProvider metrics = ServiceModule.provideMetrics(sources);
        CachedProvider storage = this.storageProvider;
        CachedProvider requests = ServiceModule.provideRequests(sources);
        CachedProvider ids = ServiceModule.provideIdentifiers(sources);
        // The metrics bundle combines nine dependencies, including topicsStorage, topicsProvider,
        // scopedLooperProvider, the shared HTTP helper and storageProvider. It is one of the 41
        // individual entries in the factory list.
        BundleFactory metricsBundle = new BundleFactory(bundleLooper, topicsStorage, metrics, topicsProvider, this.scopedLooperProvider, http, storage, requests, ids, 3);
        CachedProvider topicsForHttp = ServiceModule.provideTopics(sources);
        PairFactory topicsHttpPair = new PairFactory(topicsForHttp, http, 19);
        Delegate typesDelegate = new Delegate(types, 28);
        BindingsAdapter bindingsAdapter = new BindingsAdapter(bindings);
        SchedulerFactory bindingsScheduler = new SchedulerFactory(bindingsAdapter, 2);
        LooperSource resourcesLooper = ServiceModule.provideLooper(sources);
        QuadFactory resourcesQuad = new QuadFactory(lazyResources, lazyResourcePair, resourcesLooper, storage, 26);
        SchedulerFactory identifiersScheduler = new SchedulerFactory(this.identifiersInstance, 4);
        ExecutorSource httpExecutor = ServiceModule.provideExecutorSource(sources);
        PairFactory httpExecutorPair = new PairFactory(http, httpExecutor, 21);
        CachedProvider handler = ServiceModule.provideHandler(sources);
        LooperSource handlerLooper = ServiceModule.provideLooper(sources);
        CachedProvider handlerIds = ServiceModule.provideIdentifiers(sources);
        // The handler QuadFactory is cached and then paired with a signals provider. The resulting
        // pair is what enters the factory list.
        CachedProvider handlerQuad = CachedProvider.of(new QuadFactory(handler, handlerLooper, http, handlerIds, 15));
        CachedProvider handlerSignals = ServiceModule.provideSignals(sources);
        PairFactory handlerPair = new PairFactory(handlerQuad, handlerSignals, 20);
        CachedProvider cacheSource = ServiceModule.provideCache(sources);
        cacheDelegate = CachedProvider.of(new Delegate(cacheSource, 26));
        CachedProvider registrarSignals = ServiceModule.provideSignals(sources);
        CachedProvider registrarCache = ServiceModule.provideCache(sources);
        // The Registrar receives two separate cache results: cacheDelegate, which wraps one
        // provideCache call, and registrarCache, which comes from a second call.
        Registrar registrar = new Registrar(registrarSignals, defaultType, sources.logSource, resourceProvider, http, cacheDelegate, registrarCache, sources.httpClientConfigSource, 6);
        SchedulerFactory httpScheduler = new SchedulerFactory(this.httpDelegate, 3);
        LooperSource pairingLooper = ServiceModule.provideLooper(sources);
        CachedProvider pairingSignals = ServiceModule.provideSignals(sources);
        Pairing httpPairing = new Pairing(pairingLooper, httpSource, pairingSignals, 27);
        LooperSource topicsApiLooper = ServiceModule.provideLooper(sources);
        // One TopicsApiClient is built here. The NetworkTransformer below and the
        // invokeGetTopicsApiWithRecordObservation setting both receive it.
        topicsApiClient = new TopicsApiClient(topicsApiLooper);
        SessionSource session = ServiceModule.provideSession(sources);
        LooperSource networkLooper = ServiceModule.provideLooper(sources);
        CachedProvider networkSignals = ServiceModule.provideSignals(sources);
        Storage networkStorage = ServiceModule.provideStorage(sources);
        NetworkTransformer topicsNetwork = new NetworkTransformer(session, networkLooper, networkSignals, topicsApiClient, http, networkStorage, 8);
        // create(41, 2) matches the calls below: 41 add calls and two addProvider calls, for
        // signalsSchedulerFactory and clickTrackerFactory. If an entry is added or removed, the
        // matching count has to change with it.
        ComponentListBuilder factoryBuilder = ComponentList.create(41, 2);
        factoryBuilder.add(auctionStoreFactory);
        factoryBuilder.add(loaderFactory);
        factoryBuilder.add(registryFactory);
        factoryBuilder.add(requestBundleFactory);
        factoryBuilder.add(typeCacheFactory);
        factoryBuilder.add(configPartsFactory);
        factoryBuilder.add(pingFactory);
        factoryBuilder.add(topicsFactory);
        factoryBuilder.add(callbackFactory);
        factoryBuilder.add(adRequestFactory);
        factoryBuilder.add(requesterFactory);
        factoryBuilder.add(omidFactory);
        factoryBuilder.add(configSourceFactory);
        factoryBuilder.add(responseMapperFactory);
        factoryBuilder.add(clockSchedulerFactory);
        factoryBuilder.add(topicsGateFactory);
        factoryBuilder.add(httpObserverFactory);
        factoryBuilder.add(interceptorFactory);
        factoryBuilder.add(optionalConsentFactory);
        factoryBuilder.add(urlFactory);
        factoryBuilder.addProvider(this.signalsSchedulerFactory);
        factoryBuilder.add(appInfoFactory);
        factoryBuilder.add(timerFactory);
        factoryBuilder.add(dispatchFactory);
        factoryBuilder.add(privacyFactory);
        factoryBuilder.add(trackerFactory);
        factoryBuilder.add(sessionTrackerFactory);
        factoryBuilder.addProvider(this.clickTrackerFactory);
        factoryBuilder.add(storeFactory);
        factoryBuilder.add(storeObserverFactory);
        factoryBuilder.add(metricsBundle);
        factoryBuilder.add(topicsHttpPair);
        factoryBuilder.add(typesDelegate);
        factoryBuilder.add(bindingsScheduler);
        factoryBuilder.add(resourcesQuad);
        factoryBuilder.add(identifiersScheduler);
        factoryBuilder.add(httpExecutorPair);
        factoryBuilder.add(handlerPair);
        // The module's network source is added as is, without a wrapping factory, unlike most of
        // its neighbours.
        factoryBuilder.add(this.appModule.networkSource);
        factoryBuilder.add(registrar);
        factoryBuilder.add(httpScheduler);
        factoryBuilder.add(httpPairing);
        factoryBuilder.add(topicsNetwork);
        ComponentList factoryList = factoryBuilder.build();
        ServiceModule configModule = this.appModule;
        CachedProvider configSource = ServiceModule.provideConfig(configModule);
        // configScheduler must be assigned before its consumers. It is used by TimeFactory,
        // requestPipeline, looperSignalsProvider, renderCoordinator, the network transformer and
        // the event router.
        this.configScheduler = CachedProvider.of(new SchedulerFactory(configSource, 14));
        LooperSource timeLooper = ServiceModule.provideLooper(configModule);
        CachedProvider settingsSource = ServiceModule.provideSettings(configModule);
        TimeFactory timeFactory = new TimeFactory(timeLooper, factoryList, this.configScheduler, settingsSource);
        CachedProvider requestsTopics = ServiceModule.provideTopics(configModule);
        CachedProvider requestsSource = ServiceModule.provideRequests(configModule);
        // requestsProvider combines topics, requests and both HTTP objects. A Transformer over it
        // feeds the single-provider requests list, and initContextFields builds a second
        // Transformer over it.
        requestsProvider = CachedProvider.of(new QuadFactory(requestsTopics, requestsSource, this.httpHelper, this.httpDelegate, 5));
        CachedProvider requestsTransformer = CachedProvider.of(new Transformer(requestsProvider, 12));
        ComponentListBuilder requestsBuilder = ComponentList.create(0, 1);
        requestsBuilder.addProvider(requestsTransformer);
        ComponentList requestsList = requestsBuilder.build();
        CachedProvider requestsSources = CachedProvider.of(new Sources(requestsList, 16));
        ServiceModule servicesModule = this.appModule;
        Storage servicesStorage = ServiceModule.provideStorage(servicesModule);
        SessionSource servicesSession = ServiceModule.provideSession(servicesModule);
        // AdServices gathers bundle, storage, lazy resources, clock, both resource pairs, session,
        // payloads, TimeFactory, HTTP and requestsSources. It has to be built before Tokens, which
        // takes it on the next lines.
        adServices = new AdServices(bundleProvider, servicesStorage, lazyResources, this.clockFactory, lazyResourcePair, bundleResourcePair, servicesSession, payloadProvider, timeFactory, this.httpHelper, requestsSources);
        LooperSource tokensLooper = ServiceModule.provideLooper(servicesModule);
        SessionSource tokensSession = ServiceModule.provideSession(servicesModule);
        Tokens tokens = new Tokens(tokensLooper, adServices, defaultFactoryProvider, requestCache, tokensSession);
        SessionSource tokensSessionRef = ServiceModule.provideSession(servicesModule);
        tokensProvider = CachedProvider.of(new PairFactory(tokens, tokensSessionRef, 17));
        CachedProvider tokensDelegate = CachedProvider.of(new Delegate(tokensProvider, 21));
        // create(5, 2) matches the calls below: five add calls and addProvider calls for
        // topicsDelegate and contextFactory. tokensDelegate can only be added here, after
        // AdServices and Tokens exist.
        ComponentListBuilder contextBuilder = ComponentList.create(5, 2);
        contextBuilder.add(this.cookieFactory);
        contextBuilder.add(this.requestWrapper);
        contextBuilder.add(this.storageWrapper);
        contextBuilder.addProvider(this.topicsDelegate);
        contextBuilder.addProvider(this.contextFactory);
        contextBuilder.add(this.signalsDelegate);
        contextBuilder.add(tokensDelegate);
        ComponentList contextList = contextBuilder.build();
        // contextSetProvider binds the context to the seven-entry list. Both the delayed banner
        // renderer and renderCoordinator take it.
        contextSetProvider = CachedProvider.of(new ConfigBinding(context, contextList, 1));
        ServiceModule pipelineModule = this.appModule;
        InstanceProvider environment = ServiceModule.provideEnvironment(pipelineModule);
        LooperSource pipelineLooper = ServiceModule.provideLooper(pipelineModule);
        Storage pipelineStorage = ServiceModule.provideStorage(pipelineModule);
        // requestPipeline combines the environment, looper, storage, HTTP, default type,
        // configScheduler and storageProvider. componentProvider later takes it as its first
        // argument.
        requestPipeline = new RequestPipeline(environment, pipelineLooper, pipelineStorage, this.httpHelper, defaultType, this.configScheduler, this.storageProvider);
        SettingBinding npaSetting = new SettingBinding(pipelineModule.npaSource, 17);
        CachedProvider inspectorScheduler = ServiceModule.provideScheduler(pipelineModule);
        SettingBinding inspectorServerSetting = new SettingBinding(inspectorScheduler, 14);
        // Two-entry map of initial settings keyed by setAppMeasurementNPA and
        // setInspectorServerData. ScriptBridge takes it as its first argument.
        MapBuilder initialSettingsBuilder = UnmodifiableValueMap.createWithSize(2);
        initialSettingsBuilder.put("setAppMeasurementNPA", npaSetting);
        initialSettingsBuilder.put("setInspectorServerData", inspectorServerSetting);
        UnmodifiableValueMap initialSettings = initialSettingsBuilder.build();
        SettingBinding cookieSetting = new SettingBinding(resourceProvider, 18);
        ServiceModule settingsModule = this.appModule;
        CachedProvider consentStore = settingsModule.consentStoreSource;
        SettingBinding renderInBrowserSetting = new SettingBinding(consentStore, 16);
        SessionSource urlSession = ServiceModule.provideSession(settingsModule);
        // Of the nine setting bindings, only this one is wrapped in CachedProvider.of before it
        // goes into the map.
        CachedProvider urlOptOutSetting = CachedProvider.of(new SettingBinding(urlSession, 10));
        SessionSource verticalSession = ServiceModule.provideSession(settingsModule);
        SettingBinding verticalOptOutSetting = new SettingBinding(verticalSession, 11);
        LooperSource consentLooper = ServiceModule.provideLooper(settingsModule);
        SettingBinding consentConfigSetting = new SettingBinding(consentLooper, 15);
        CachedProvider gestureScheduler = ServiceModule.provideScheduler(settingsModule);
        SettingBinding gestureSetting = new SettingBinding(gestureScheduler, 12);
        CachedProvider testModeScheduler = ServiceModule.provideScheduler(settingsModule);
        SettingBinding testModeSetting = new SettingBinding(testModeScheduler, 19);
        // Among the map values this is the only one not built as a SettingBinding: it is a holder
        // of a fixed default consent constant.
        SingleHolder privacyConsentSetting = Holders.of(ConsentConstants.DEFAULT_CONSENT);
        SettingBinding topicsSetting = new SettingBinding(topicsApiClient, 13);
        // Sized for nine entries, and the nine put calls below fill it exactly.
        MapBuilder settingsBuilder = UnmodifiableValueMap.createWithSize(9);
        settingsBuilder.put("setCookie", cookieSetting);
        settingsBuilder.put("setRenderInBrowser", renderInBrowserSetting);
        settingsBuilder.put("contentUrlOptedOutSetting", urlOptOutSetting);
        settingsBuilder.put("contentVerticalOptedOutSetting", verticalOptOutSetting);
        settingsBuilder.put("setAppMeasurementConsentConfig", consentConfigSetting);
        settingsBuilder.put("setInspectorGesture", gestureSetting);
        settingsBuilder.put("setTestMode", testModeSetting);
        settingsBuilder.put("setPrivacyPreservingApiConsent", privacyConsentSetting);
        settingsBuilder.put("invokeGetTopicsApiWithRecordObservation", topicsSetting);
        UnmodifiableValueMap settings = settingsBuilder.build();
        // ScriptBridge receives both maps: the two initial settings and the nine settings built
        // above.
        scriptBridge = new ScriptBridge(initialSettings, settings);
        ServiceModule rendererModule = this.appModule;
        CachedProvider configSourceProvider = rendererModule.rendererConfigSource;
        CachedProvider rendererSettings = ServiceModule.provideSettings(rendererModule);
        RendererConfig rendererConfig = new RendererConfig(configSourceProvider, rendererModule.rendererStateSource, rendererSettings);
        // resourceHolder combines bindings and httpDelegate. It is shared by the renderer config
        // Combiner, the recursive banner renderer, renderCoordinator and componentProvider.
        resourceHolder = CachedProvider.of(new ResourceFactory(bindings, this.httpDelegate, 0));
        CachedProvider rendererTopics = ServiceModule.provideTopics(rendererModule);
        CachedProvider rendererRegistry = ServiceModule.provideRegistry(rendererModule);
        // The only use of the flags parameter. The resulting provider feeds the renderer
        // BundleFactory, the recursive renderer, the RendererSelector and renderCoordinator.
        this.rendererConfigProvider = CachedProvider.of(new Combiner(flags, rendererTopics, rendererConfig, resourceHolder, rendererRegistry));
        BindingsGateway bindingsGateway = new BindingsGateway(bindings);
        CachedProvider secondaryGuard = CachedProvider.of(Guards.SECONDARY);
        Storage rendererStorage = ServiceModule.provideStorage(rendererModule);
        CachedProvider rendererMetrics = ServiceModule.provideMetrics(rendererModule);
        CachedProvider bundleTopics = ServiceModule.provideTopics(rendererModule);
        CachedProvider rendererHandler = ServiceModule.provideHandler(rendererModule);
        // rendererBundleProvider has to come after rendererConfigProvider and topicsStorage, since
        // it takes both. The RendererSelector and renderCoordinator reuse it.
        this.rendererBundleProvider = CachedProvider.of(new BundleFactory(this.rendererConfigProvider, rendererStorage, topicsStorage, rendererMetrics, resourceProvider, bindingsGateway, secondaryGuard, bundleTopics, rendererHandler, 4));
        // componentInstance wraps this component through sharedState. It is passed to the RTB
        // request factory, the first-party, delayed and third-party renderers, and the custom
        // Combiner.
        InstanceProvider componentInstance = InstanceProvider.ofNonNull(this.sharedState);
        CachedProvider resources = resourceProvider;
        RtbRequestFactory rtbRequest = new RtbRequestFactory(resources, componentInstance);
        ServiceModule bannerModule = this.appModule;
        CachedProvider rtbCache = ServiceModule.provideCache(bannerModule);
        RtbResponseFactory rtbResponse = new RtbResponseFactory(cacheDelegate, rtbCache);
        CachedProvider bundles = bundleProvider;
        CachedProvider rtbGate = ServiceModule.provideGate(bannerModule);
        // The RTB renderer combines bundles, a gate, and the request and response factories. It is
        // stored as a field and also entered in the renderer map under RtbRendererBanner.
        rtbRenderer = new QuadFactory(bundles, rtbGate, rtbRequest, rtbResponse, 3);
        LooperSource signalsLooper = ServiceModule.provideLooper(bannerModule);
        CachedProvider looperSignals = ServiceModule.provideSignals(bannerModule);
        looperSignalsProvider = CachedProvider.of(new Pairing(signalsLooper, looperSignals, this.configScheduler, 0));
        webViewWrapper = new WebViewWrapper(webViewSource);
        CachedProvider bannerHandler = ServiceModule.provideHandler(bannerModule);
        Storage bannerStorage = ServiceModule.provideStorage(bannerModule);
        TrackingSource tracking = ServiceModule.provideTracking(bannerModule);
        CachedProvider dispatcher = ServiceModule.provideDispatcher(bannerModule);
        CachedProvider client = ServiceModule.provideClient(bannerModule);
        // The banner bundle reuses the request Combiner, looperSignalsProvider and the shared
        // webViewWrapper. The first-party renderer then receives it.
        CachedProvider bannerBundle = CachedProvider.of(new BundleFactory(resources, bannerHandler, looperSignalsProvider, bannerStorage, tracking, this.requestCombiner, webViewWrapper, dispatcher, client, 0));
        Storage firstPartyStorage = ServiceModule.provideStorage(bannerModule);
        HttpHelper bannerHttp = this.httpHelper;
        CachedProvider firstPartyPairing = CachedProvider.of(new Pairing(resources, firstPartyStorage, bannerHttp, 8));
        CachedProvider store = ServiceModule.provideStore(bannerModule);
        CachedProvider bannerStorageProvider = this.storageProvider;
        // firstPartyRenderer is not a map entry on its own. It reaches the map through the delayed
        // renderer and through the FirstPartyRendererBanner pairing.
        FirstPartyBannerRenderer firstPartyRenderer = new FirstPartyBannerRenderer(componentInstance, resources, store, bannerBundle, bannerHttp, firstPartyPairing, bannerStorageProvider);
        CachedProvider delaySignals = ServiceModule.provideSignals(bannerModule);
        DelayedBannerRenderer delayedRendererRef;
        // delayedRendererRef is just an alias of the same object. The map stores delayedRenderer
        // under FirstPartyDelayBannerRenderer.
        DelayedBannerRenderer delayedRenderer = delayedRendererRef = new DelayedBannerRenderer(componentInstance, firstPartyRenderer, contextSetProvider, delaySignals, bannerStorageProvider);
        Pairing firstPartyBanner = new Pairing(bannerHttp, delayedRenderer, firstPartyRenderer, 3);
        RendererSwitchCondition switchCondition = new RendererSwitchCondition(bannerHttp);
        BindingsInfo bindingsInfo = new BindingsInfo(bindings);
        NetworkRendererSource networkRendererSource = new NetworkRendererSource(network);
        AppContextInfo contextInfo = new AppContextInfo(context);
        ConfigInfo configInfo = new ConfigInfo(config);
        CachedProvider webViewPlugin = CachedProvider.of(new PluginFactory(webViewSource, 1));
        InstanceProvider bannerEnvironment = ServiceModule.provideEnvironment(bannerModule);
        // The recursive renderer collects bindings, network, context and config info,
        // webViewWrapper, eventHub, a web view plugin, the renderer config and resourceHolder.
        RecursiveBannerRenderer recursiveBanner = new RecursiveBannerRenderer(bannerEnvironment, bindingsInfo, networkRendererSource, contextInfo, configInfo, webViewWrapper, eventHub, webViewPlugin, this.rendererConfigProvider, resourceHolder);
        CachedProvider thirdPartyStore = ServiceModule.provideStore(bannerModule);
        InstanceProvider thirdPartyInstance;
        Pairing thirdPartyPairing = new Pairing(resources, thirdPartyInstance = componentInstance, thirdPartyStore, 21);
        CachedProvider thirdPartyGate = ServiceModule.provideGate(bannerModule);
        CachedProvider thirdPartyBundles;
        ThirdPartyBannerRenderer thirdPartyBanner = new ThirdPartyBannerRenderer(thirdPartyBundles = bundles, thirdPartyGate, bannerModule.thirdPartySource, thirdPartyPairing);
        // The switcher pairs a condition built on HTTP with the recursive and third-party
        // renderers. Both of those renderers also appear in the map under their own keys.
        Pairing recursiveSwitcher = new Pairing(switchCondition, recursiveBanner, thirdPartyBanner, 4);
        CustomRendererSource customSource = new CustomRendererSource(network);
        CachedProvider customGate = ServiceModule.provideGate(bannerModule);
        Combiner customRenderer = new Combiner(resources, thirdPartyInstance, thirdPartyBundles, customGate, customSource, 9);
        // Sized for seven entries, and the seven renderer keys below fill it. RendererSelector and
        // renderCoordinator both read this map through rendererMapProvider.
        MapBuilder rendererMapBuilder = UnmodifiableValueMap.createWithSize(7);
        rendererMapBuilder.put("RtbRendererBanner", rtbRenderer);
        rendererMapBuilder.put("FirstPartyRendererBanner", firstPartyBanner);
        rendererMapBuilder.put("RecursiveRendererSwitcher", recursiveSwitcher);
        rendererMapBuilder.put("ThirdPartyRendererBanner", thirdPartyBanner);
        rendererMapBuilder.put("FirstPartyDelayBannerRenderer", delayedRenderer);
        rendererMapBuilder.put("CustomRenderer", customRenderer);
        rendererMapBuilder.put("RecursiveRendererBanner", recursiveBanner);
        UnmodifiableValueMap rendererMap = rendererMapBuilder.build();
        rendererMapProvider = CachedProvider.of(new Transformer(rendererMap, 1));
        ServiceModule coordinatorModule = this.appModule;
        CachedProvider selectorSignals = ServiceModule.provideSignals(coordinatorModule);
        CachedProvider rendererConfigRef = this.rendererConfigProvider;
        CachedProvider rendererBundleRef = this.rendererBundleProvider;
        RendererSelector rendererSelector = new RendererSelector(selectorSignals, rendererMapProvider, rendererConfigRef, rendererBundleRef);
        LooperSource coordinatorLooper = ServiceModule.provideLooper(coordinatorModule);
        CachedProvider coordinatorRegistry = ServiceModule.provideRegistry(coordinatorModule);
        CachedProvider coordinatorSignals = ServiceModule.provideSignals(coordinatorModule);
        // renderCoordinator takes the bundle, config, context-set, renderer-bundle, registry, map,
        // signals, resource-holder, scheduler, selector and storage providers. Every one of them
        // has to exist before this line.
        renderCoordinator = new RenderCoordinator(coordinatorLooper, bundleProvider, rendererConfigRef, contextSetProvider, rendererBundleRef, coordinatorRegistry, rendererMapProvider, coordinatorSignals, resourceHolder, this.configScheduler, rendererSelector, this.storageProvider);
        Transformer topicsSourcesTransformer = new Transformer(topicsProvider, 10);
        CachedProvider requestSourcesWrapper = CachedProvider.of(new WrapperFactory(this.identifiedRequests, 22));
        ComponentListBuilder topicsSourcesBuilder = ComponentList.create(2, 0);
        topicsSourcesBuilder.add(topicsSourcesTransformer);
        topicsSourcesBuilder.add(requestSourcesWrapper);
        ComponentList topicsSourcesList = topicsSourcesBuilder.build();
        // topicsSources holds two entries: a Transformer over topicsProvider and a WrapperFactory
        // over identifiedRequests.
        topicsSources = CachedProvider.of(new Sources(topicsSourcesList, 15));
        // nullInstance wraps a literal null and is passed as is to componentProvider.
        nullInstance = InstanceProvider.of(null);
        ServiceModule networkModule = this.appModule;
        LooperSource adapterLooper = ServiceModule.provideLooper(networkModule);
        NetworkAdapterSource adapterSource = new NetworkAdapterSource(adapterLooper);
        networkConfig = new NetworkConfig(networkModule.networkConfigSource);
        LooperSource clientLooper = ServiceModule.provideLooper(networkModule);
        CachedProvider clientConfig = ServiceModule.provideConfig(networkModule);
        Combiner networkClientRef;
        // networkClient and networkClientRef are the same Combiner. NetworkLoader takes one and
        // NetworkRequestBuilder takes the other, so both share one client.
        Combiner networkClient = networkClientRef = new Combiner(clientLooper, networkModule.networkClientSource, networkConfig, networkModule.networkQueueSource, clientConfig, 5);
        CachedProvider loaderConfig = ServiceModule.provideConfig(networkModule);
        LooperSource loaderLooper = ServiceModule.provideLooper(networkModule);
        Storage loaderStorage = ServiceModule.provideStorage(networkModule);
        // networkLoader must exist before componentProvider. It combines the adapter source, the
        // client, config, a looper and storage.
        networkLoader = new NetworkLoader(adapterSource, networkClientRef, loaderConfig, loaderLooper, loaderStorage);
        NetworkRequestFactory requestFactory = new NetworkRequestFactory(resourceProvider);
        NetworkRequestBuilder requestBuilder = new NetworkRequestBuilder(requestFactory, networkClient);
        LooperSource transformerLooper = ServiceModule.provideLooper(networkModule);
        CachedProvider transformerSignals = ServiceModule.provideSignals(networkModule);
        NetworkTransformer networkTransformer = new NetworkTransformer(transformerLooper, this.httpHelper, requestBuilder, transformerSignals, defaultFactoryProvider, this.configScheduler, 4);
        // One-entry map holding the network transformer under the key Network. NetworkDispatch
        // receives it wrapped as a KeyedProviderMap.
        AbstractMap networkMap = MapSizing.newMap(1);
        networkMap.put("Network", networkTransformer);
        KeyedProviderMap networkProviders = new KeyedProviderMap(networkMap);
        Transformer topicsEvents = new Transformer(topicsProvider, 9);
        CachedProvider requestEvents = CachedProvider.of(new WrapperFactory(this.identifiedRequests, 24));
        ServiceModule eventModule = this.appModule;
        LooperSource eventLooper = ServiceModule.provideLooper(eventModule);
        Storage eventStorage = ServiceModule.provideStorage(eventModule);
        SessionSource eventSession = ServiceModule.provideSession(eventModule);
        CachedProvider eventConfig = ServiceModule.provideConfig(eventModule);
        CachedProvider rendererNetwork = CachedProvider.of(new NetworkTransformer(eventLooper, this.httpHelper, eventStorage, eventSession, eventModule.rendererSource, eventConfig, 1));
        CachedProvider rendererSources = CachedProvider.of(new Sources(rendererNetwork, 0));
        CachedProvider webViewProvider = CachedProvider.of(new Transformer(eventModule.webViewSource, 28));
        CachedProvider storageEvents = CachedProvider.of(new WrapperFactory(this.storageHolder, 26));
        Delegate topicsEventDelegate = new Delegate(this.topicsPair, 7);
        ContextFactory contextEvents = new ContextFactory(context, 11);
        Delegate signalsEvents = new Delegate(this.signalsProvider, 13);
        LooperSource cacheReaderLooper = ServiceModule.provideLooper(eventModule);
        CachedProvider eventLogger = ServiceModule.provideLogger(eventModule);
        NetworkCacheReader cacheReader = new NetworkCacheReader(cacheReaderLooper, eventLogger);
        CachedProvider cacheReaderDelegate = CachedProvider.of(new Delegate(cacheReader, 19));
        LooperSource settingsLooper = ServiceModule.provideLooper(eventModule);
        CachedProvider eventSettings = ServiceModule.provideSettings(eventModule);
        CachedProvider settingsPair = CachedProvider.of(new PairFactory(settingsLooper, eventSettings, 14));
        CachedProvider settingsDelegate = CachedProvider.of(new Delegate(settingsPair, 17));
        CachedProvider pluginProvider = CachedProvider.of(new PluginFactory(webViewSource, 0));
        // create(9, 2) matches the calls below: nine add calls, with addProvider for
        // topicsEventDelegate and contextEvents.
        ComponentListBuilder eventBuilder = ComponentList.create(9, 2);
        eventBuilder.add(topicsEvents);
        eventBuilder.add(requestEvents);
        eventBuilder.add(rendererSources);
        eventBuilder.add(webViewProvider);
        eventBuilder.add(storageEvents);
        eventBuilder.addProvider(topicsEventDelegate);
        eventBuilder.addProvider(contextEvents);
        eventBuilder.add(signalsEvents);
        eventBuilder.add(cacheReaderDelegate);
        eventBuilder.add(settingsDelegate);
        eventBuilder.add(pluginProvider);
        ComponentList eventList = eventBuilder.build();
        // One EventSet is built here and shared by NetworkDispatch and NetworkEventRouter, so both
        // see the same event list.
        EventSet eventSet = new EventSet(eventList);
        NetworkDispatch networkDispatch = new NetworkDispatch(networkProviders, eventSet);
        ServiceModule monitorModule = this.appModule;
        LooperSource monitorLooper = ServiceModule.provideLooper(monitorModule);
        CachedProvider monitorSignals = ServiceModule.provideSignals(monitorModule);
        NetworkMonitor monitor = new NetworkMonitor(monitorLooper, monitorSignals);
        NetworkMonitorAdapter monitorAdapter = new NetworkMonitorAdapter(monitor);
        CachedProvider monitorBundles = bundleProvider;
        // The monitor bridge pairs the monitor adapter with bundleProvider. componentProvider
        // takes it as one of its arguments.
        NetworkMonitorBridge monitorBridge = new NetworkMonitorBridge(monitorAdapter, monitorBundles);
        LooperSource stateLooper = ServiceModule.provideLooper(monitorModule);
        CachedProvider stateSignals = ServiceModule.provideSignals(monitorModule);
        NetworkStateReader stateReader = new NetworkStateReader(stateLooper, stateSignals);
        LooperSource mergeLooper = ServiceModule.provideLooper(monitorModule);
        QuadFactory loaderQuad = new QuadFactory(mergeLooper, monitorModule.loaderSource, monitorModule.loaderConfigSource, networkConfig, 16);
        // The state merger joins the network state reader with a QuadFactory over the loader
        // source, loader config and the shared networkConfig.
        NetworkStateMerger stateMerger = new NetworkStateMerger(stateReader, loaderQuad);
        HttpHelper routerHttp = this.httpHelper;
        Storage routerStorage = ServiceModule.provideStorage(monitorModule);
        CachedProvider routerConfig = ServiceModule.provideConfig(monitorModule);
        LooperSource routerLooper = ServiceModule.provideLooper(monitorModule);
        CachedProvider routerBundles;
        NetworkEventRouter eventRouter = new NetworkEventRouter(eventSet, stateMerger, routerBundles = monitorBundles, routerHttp, routerStorage, routerConfig, this.configScheduler, routerLooper);
        // componentProvider is the last and widest node, built after every service it gathers:
        // pipeline, HTTP, bundles, script bridge, render coordinator, topics sources,
        // nullInstance, network loader, ad services, dispatch, resource holder, monitor bridge and
        // event router.
        componentProvider = CachedProvider.of(new ComponentFactory(requestPipeline, routerHttp, routerBundles, scriptBridge, renderCoordinator, topicsSources, nullInstance, networkLoader, adServices, networkDispatch, resourceHolder, monitorBridge, eventRouter, 1));
        CachedProvider topicsPairRef = this.topicsPair;
        topicsBinding = new Delegate(topicsPairRef, 5);
        defaultSelector = new Selector(17);
        topicsMapper = new Transformer(topicsProvider, 6);
        topicsAccessor = new Delegate(topicsPairRef, 3);
        contextBinding = new ContextFactory(context, 5);
        bindingsObserver = new BindingsObserver(bindings);
        // These calls come last because both methods read final fields assigned above:
        // topicsProvider, identifiedRequests, topicsPair, requestsProvider, storageHolder,
        // tokensProvider and signalsProvider. Called earlier, those reads would see null.
        // initContextFields runs before initRemainingFields.
        initContextFields(context);
        initRemainingFields(config, preferences, context);
    }

    /**
     * Fills the context-related non-final fields with Transformers over topicsProvider and
     * requestsProvider, Wrappers over identifiedRequests and storageHolder, Delegates over
     * topicsPair and tokensProvider, ContextFactory instances over the given context, and
     * Selectors. Calling it again replaces every field it sets with new objects.
     */
    public final void initContextFields(AppContext app) {
        CachedProvider topics;
        // The inline assignment keeps topicsProvider in a local. topicsConverter and topicsCache
        // reuse it below.
        topicsTransformer = new Transformer(topics = this.topicsProvider, 5);
        CachedProvider requests = this.identifiedRequests;
        requestReader = CachedProvider.of(new WrapperFactory(requests, 19));
        CachedProvider topicsPairRef = this.topicsPair;
        topicsLink = new Delegate(topicsPairRef, 9);
        contextSupplier = new ContextFactory(app, 1);
        topicsConverter = new Transformer(topics, 7);
        requestWriter = CachedProvider.of(new WrapperFactory(requests, 21));
        topicsBridge = new Delegate(topicsPairRef, 10);
        contextAccessor = new ContextFactory(app, 4);
        contextBridge = new ContextFactory(app, 10);
        primarySelector = new Selector(20, false);
        secondarySelector = new Selector(22, false);
        contextAdapter = new ContextFactory(app, 13);
        topicsCache = CachedProvider.of(new Transformer(topics, 8));
        requestsCache = CachedProvider.of(new Transformer(requestsProvider, 11));
        requestBuffer = CachedProvider.of(new WrapperFactory(requests, 23));
        CachedProvider storage = this.storageHolder;
        storageCache = CachedProvider.of(new WrapperFactory(storage, 28));
        tokensCache = CachedProvider.of(new Delegate(tokensProvider, 22));
        contextHandle = new ContextFactory(app, 9);
        topicsHandle = new Delegate(topicsPairRef, 8);
        contextSource = new ContextFactory(app, 12);
        int listFlags = ComponentList.DEFAULT_FLAGS;
        List individual = Collections.emptyList();
        List collections = new ArrayList<>(2);
        collections.add(topicsHandle);
        collections.add(contextSource);
        // Built directly, without a builder, from an empty individual list and two collection
        // entries. It must follow the assignments of topicsHandle and contextSource, or the list
        // would hold nulls.
        ComponentList handles = new ComponentList(individual, collections);
        handleSources = CachedProvider.of(new Sources(handles, 14));
        contextRoot = new ContextFactory(app, 0);
        tertiarySelector = new Selector(23, false);
        contextLink = new ContextFactory(app, 3);
    }

    /**
     * Sets the remaining non-final fields from the config, preferences and context parameters,
     * plus the stored topicsPair and signalsProvider.
     */
    public final void initRemainingFields(Config cfg, UserPreferences prefs, AppContext app) {
        configStore = new ConfigStore(cfg);
        CachedProvider topicsPairRef = this.topicsPair;
        // Unlike the other Delegates in the class, this one takes the preferences object together
        // with topicsPair, not a provider and an integer.
        preferencesDelegate = new Delegate(prefs, topicsPairRef);
        contextView = new ContextFactory(app, 6);
        contextSelector = new Selector(app);
        stateStore = new StateStore(app);
        contextReader = new ContextFactory(app, 7);
        CachedProvider signals = this.signalsProvider;
        signalsLink = new Delegate(signals, 12);
        configReader = new ConfigReader(cfg);
        contextWriter = new ContextFactory(app, 8);
        int listFlags = ComponentList.DEFAULT_FLAGS;
        List individual = Collections.emptyList();
        List collections = new ArrayList<>(1);
        collections.add(contextWriter);
        // Built the same way as the handles list in initContextFields, with one collection entry.
        // contextWriter must be assigned before this line.
        ComponentList writers = new ComponentList(individual, collections);
        writerSources = CachedProvider.of(new Sources(writers, 9));
        finalSelector = new Selector(21, false);
        fallbackSelector = new Selector(19, false);
    }
}
