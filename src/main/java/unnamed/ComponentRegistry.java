/*
 * Builds, in one constructor pass, the object graph of one component. Every field is a provider or
 * factory made from the parent ServiceModule, from the constructor arguments, or from objects
 * created earlier in the same pass, so statement order alone ensures a value exists before it is
 * read. The constructor first creates the HTTP helper, clock, network, request-routing,
 * page-loader and session providers. It then calls initDelegates to fill all non-final fields, and
 * then wires everything that reads those fields. Related providers are gathered into ComponentSet
 * instances through builders, and into string-keyed UnmodifiableValueMap instances for setting
 * handlers and renderer factories. The later stages join these into the renderer factory, the
 * renderer chain and the ad-manager provider, and the constructor ends by creating a run of
 * further exposed fields.
 */
package unnamed;

import java.util.AbstractMap;

/**
 * Wires the providers of one component on top of the providers of its parent module.
 */
public final class ComponentRegistry {
    /**
     * Every field from here down to hostProvider is non-final because initDelegates, not the
     * constructor body, assigns it. Each one stays null until the constructor reaches its
     * initDelegates call, so any constructor statement that reads one of them, such as
     * deviceProvider, hostProvider or componentSetProvider, must come after that call.
     */
    public SettingFactory cookieSetting;
    public SettingFactory renderInBrowserSetting;
    public Provider contentUrlOptedOutSetting;
    public SettingFactory contentVerticalOptedOutSetting;
    public SettingFactory measurementConsentSetting;
    public SettingFactory inspectorGestureSetting;
    public SettingFactory testModeSetting;
    public SingleProvider privacyConsentSetting;
    public TopicsFactory topicsFactory;
    public SettingFactory topicsSetting;
    public HandlerRegistry handlerRegistry;
    public RenderConfigFactory renderConfigFactory;
    public Provider networkConfigProvider;
    public Provider loaderProvider;
    public Provider taskProvider;
    public SchedulerFactory taskScheduler;
    public InstanceProvider deviceInfoInstance;
    public Provider deviceProvider;
    public Provider componentSetProvider;
    public SettingFactory measurementNpaSetting;
    public SettingFactory inspectorServerDataSetting;
    public UnmodifiableValueMap measurementSettings;
    public Provider hostProvider;
    /**
     * Set by its field initializer before the constructor body runs, so selfHolder can wrap it and
     * hand this same registry to the renderer factories built later.
     */
    public final ComponentRegistry self = this;
    /**
     * Parent module that supplies the shared sources. The constructor reads it through many local
     * aliases (module, services, serviceSet, loaderModule, firstPartyModule, chainModule and
     * others), and all of them refer to this one object.
     */
    public final ServiceModule dependencies;
    public final ComponentContext context;
    /**
     * Single HttpHelper built over baseUrl and shared under several local names (env, http,
     * sharedHttp, loaderHttp, requestHttp). The clock, value, HTTP-client, binding, cache, media
     * and request-assembler wiring all use it.
     */
    public final HttpHelper ticker;
    /**
     * Built from the parent's scheduler source. It is reused by the request router, the
     * service-set factory, the client-key provider, the renderer factory, the network service and
     * the request assembler.
     */
    public final Provider configProvider2;
    public final Provider clockProvider;
    public final Provider networkProvider;
    public final RequestRouter requestRouter;
    public final ClockFactory requestFactory;
    public final Provider hookProvider;
    public final Provider pageLoaderProvider;
    public final Provider signalsProvider;
    public final Provider rendererProvider;
    public final Provider rendererRegistry;
    public final Provider mediaProvider;
    public final Provider appConfigProvider;
    public final SwitchProvider appConfigHolder;
    public final Provider rendererStateProvider;
    public final SessionStore sessionStore;
    public final Provider sessionProvider;
    /**
     * Session-level set assembled before initDelegates is called. initDelegates wraps it in a
     * ComponentSetFactory to produce componentSetProvider, so it must be assigned first.
     */
    public final ComponentSet componentSet;
    public final Provider adRequestProvider;
    public final Provider contextProvider;
    public final Provider clickProvider;
    public final SwitchProvider appConfigSwitch;
    public final AppContextFactory appContextFactory;
    public final Provider valueProvider;
    public final SwitchProvider valueSwitch;
    public final ClientBinding clientBinding;
    public final Provider bindingProvider;
    public final Provider componentHostProvider;
    public final DualProvider signalSourceProvider;
    public final ContextFactory contextFactory;
    public final ItemFactory clientSetItem;
    public final DualProvider storageItem;
    public final ItemFactory clientItem;
    public final QuadProvider inputItem;
    public final QuadProvider outputItem;
    public final ItemFactory signalItem;
    public final QuadProvider eventItem;
    public final DualProvider listItem;
    public final TriProvider mapItem;
    public final ItemFactory recordItem;
    public final SchedulerFactory executorItem;
    public final ItemFactory sourceItem;
    public final QuadProvider queryItem;
    public final ItemFactory clientStateItem;
    public final DualProvider keyConfigItem;
    public final DualProvider httpClientItem;
    public final SchedulerFactory executorEntries;
    public final ItemFactory valueItem;
    public final ItemFactory httpItem;
    public final DualProvider httpLinkItem;
    public final TriProvider reportItem;
    public final ItemFactory clientKeyItem;
    public final QuadProvider traceItem;
    public final ItemFactory clientLinkEntries;
    public final QuadProvider metricItem;
    public final DualProvider clientViewItem;
    public final TriProvider bindingItem;
    public final RendererOptionsFactory rendererOptionsItem;
    public final Provider cacheProvider;
    public final CachedValueFactory cachedValueFactory;
    public final MultiProvider mediaItem;
    public final DualProvider storageHttpItem;
    public final SwitchProvider clientSetSwitch;
    public final SchedulerFactory networkConfigItem;
    public final QuadProvider bindingGroupItem;
    public final Provider indexProvider;
    public final Provider modeProvider;
    public final AdapterFactory adapterFactory;
    public final Provider sessionFactoryProvider;
    public final Provider appContextSetProvider;
    public final Provider loaderGroupProvider;
    public final ContextAdapter contextAdapter;
    public final NetworkConfigAdapter networkConfigAdapter;
    public final AppContextAdapter appContextAdapter;
    public final UnmodifiableValueMap recursiveRenderers;
    public final InstanceProvider selfHolder;
    public final UnmodifiableValueMap thirdPartyRenderers;
    public final Provider clientKeyProvider;
    public final Provider adLoaderGroupProvider;
    public final RendererFactory rendererFactory;
    public final Provider rendererChain;
    public final InstanceProvider emptyInstance;
    public final EventFactory eventFactory;
    public final JoinedFactory joinedFactory;
    public final Provider adManagerProvider;
    public final SwitchProvider appConfigItem;
    public final Holder primaryHolder;
    public final DependentProvider cacheEntry;
    public final SwitchProvider appConfigEntry;
    public final AppContextFactory appContextEntry;
    public final NetworkConfigValue networkConfigValue;
    public final DependentProvider cacheValue;
    public final Provider deviceLink;
    public final SwitchProvider appConfigValue;
    public final AppContextFactory appContextValue;
    public final DependentProvider cacheState;
    public final Provider deviceState;
    public final SwitchProvider appConfigState;
    public final AppContextFactory appContextState;
    public final AppContextFactory appContextOptions;
    public final Holder optionsHolder;
    public final Holder stateHolder;
    public final AppContextFactory appContextSettings;
    public final Provider cacheSettings;
    public final Provider modeSettings;
    public final Provider deviceSettings;
    public final Provider contextSettings;
    public final SwitchProvider appSettingsSwitch;
    public final AppContextFactory appContextConfig;
    public final Holder appContextHolder;
    public final Provider sessionSettings;
    public final Provider appConfigSet;
    public final AppContextFactory appContextDefaults;
    public final Holder settingsHolder;
    public final AppContextFactory appContextSource;
    public final AppContextBinding appContextBinding;
    public final AppContextFactory appContextTarget;
    public final SwitchProvider valueSettings;
    public final Holder configHolder;
    public final Provider appContextSet;

    /**
     * master becomes dependencies, and map is used only by the renderer-options factory. context
     * feeds ContextFactory and ContextAdapter, and networkOptions is used only by
     * appSettingsSwitch. loaderConfig and openedChecker are only forwarded to initDelegates, and
     * reportConfig goes through InstanceProvider.ofNullable. requestProducer and baseUrl are each
     * passed to many factories.
     */
    public ComponentRegistry(ServiceModule master, MapBuilder map, ComponentContext context, AppSettings networkOptions, AppContext requestProducer, NetworkConfig baseUrl, LoaderConfig loaderConfig, DeviceInfo openedChecker, KeyConfig reportConfig) {
        this.dependencies = master;
        this.context = context;
        // Created first because the clock provider built a few lines later already reads it, and
        // almost every later stage reuses it.
        this.ticker = new HttpHelper(baseUrl);
        Provider schedulerSource = master.schedulerSource;
        configProvider2 = Provider.of(new SchedulerFactory(schedulerSource, 14));
        HttpHelper env = this.ticker;
        this.clockProvider = Provider.of(new SwitchProvider(env, 20));
        // One default holder instance is shared by the network provider, the request router, the
        // client set, the HTTP-client factory and the composite factory.
        Holder defaultHolder = Defaults.HOLDER;
        NetworkClient client;
        // The inline assignment keeps the parent's network client in client for reuse by later
        // steps. This provider takes clockProvider, which is why the clock is built before it.
        this.networkProvider = Provider.of(new RoutingProvider(client = master.networkClient, master.connectionProvider, master.taskSource, env, this.clockProvider, defaultHolder, master.routeProvider, 1));
        InstanceProvider configInstance;
        KeyStore keyStore;
        // Inline assignments keep configInstance and keyStore for reuse: configInstance later
        // feeds the app-config provider, and keyStore feeds the page loader. The router takes
        // networkProvider, so it has to be built after that provider.
        this.requestRouter = new RequestRouter(configInstance = master.configInstance, client, keyStore = master.keyStore, env, defaultHolder, configProvider2, this.networkProvider);
        this.requestFactory = new ClockFactory(client);
        this.hookProvider = Provider.of(HookFactory.INSTANCE);
        Holder loaderHolder = LoaderDefaults.HOLDER;
        this.pageLoaderProvider = Provider.of(new NetworkLoader(client, this.requestFactory, keyStore, loaderHolder, this.hookProvider, 4));
        this.signalsProvider = Provider.of(AdLogger.INSTANCE);
        this.rendererProvider = Provider.of(RendererDefaults.INSTANCE);
        int defaultFlags = UnmodifiableValueMap.DEFAULT_FLAGS;
        // Maps the SIGNALS and RENDERER kinds to their providers. Each provider is passed through
        // Preconditions.checkNotNull before insertion, so a null entry is caught while the
        // registry is being built.
        AbstractMap kindMap = MapFactory.create(2);
        ComponentKind signals = ComponentKind.SIGNALS;
        Provider signalsEntry = this.signalsProvider;
        Preconditions.checkNotNull(signalsEntry, "provider");
        kindMap.put(signals, signalsEntry);
        ComponentKind renderer = ComponentKind.RENDERER;
        Provider rendererEntry = this.rendererProvider;
        Preconditions.checkNotNull(rendererEntry, "provider");
        kindMap.put(renderer, rendererEntry);
        UnmodifiableValueMap overlays = new UnmodifiableValueMap(kindMap);
        // The renderer registry bundles the page loader with the kind map, which is why both the
        // signals and renderer providers must exist before this line.
        ComponentBundle bundle = new ComponentBundle(this.pageLoaderProvider, overlays);
        this.rendererRegistry = Provider.of(new LinkedProvider(bundle, 25));
        // Every ComponentSet builder in this file is given two counts equal to the number of add
        // and addLazy calls that follow it. Here that is two plain entries and no lazy ones.
        ComponentSetBuilder builder = ComponentSet.builder(2, 0);
        builder.add(Defaults.SET_ENTRY);
        builder.add(Tags.DEFAULT);
        ComponentSet tagSet = builder.build();
        // Combines the network provider, the tag set just built and the parent's storage provider.
        // Its only use is to create mediaProvider.
        Provider mediaSource = Provider.of(new TripleFactory(this.networkProvider, tagSet, master.storageProvider, 17));
        this.mediaProvider = Provider.of(new SwitchProvider(mediaSource, 0));
        this.appConfigProvider = Provider.of(new DualProvider(master.preferencesProvider, configInstance, 10));
        this.appConfigHolder = new SwitchProvider(this.appConfigProvider, 11);
        this.rendererStateProvider = Provider.of(Holders.INSTANCE);
        // Session wiring runs as a chain. A request wrapper over the network client feeds the
        // SessionStore, and the setter combines the store with the parent's settings. The joiner
        // then combines the setter with the renderer-state provider, and the result becomes
        // sessionProvider. The store is kept as a field because SessionFactory later reuses the
        // same instance.
        QuadRequest quadRequest = new QuadRequest(client);
        this.sessionStore = new SessionStore(quadRequest, master.sessionSource);
        SessionSetter sessionSetter = new SessionSetter(this.sessionStore, master.settingsSource);
        SessionJoiner sessionJoiner = new SessionJoiner(this.rendererStateProvider, sessionSetter);
        this.sessionProvider = Provider.of(new SwitchProvider(sessionJoiner, 23));
        // Two plain and two lazy entries: the renderer registry and the app-config holder go in
        // through addLazy, and the media and session providers through add.
        ComponentSetBuilder sessionBuilder = ComponentSet.builder(2, 2);
        sessionBuilder.addLazy(this.rendererRegistry);
        sessionBuilder.add(this.mediaProvider);
        sessionBuilder.addLazy(this.appConfigHolder);
        sessionBuilder.add(this.sessionProvider);
        this.componentSet = sessionBuilder.build();
        // Must come after componentSet, clockProvider and pageLoaderProvider are assigned, because
        // initDelegates reads all three. It must also come before the next line, which reads the
        // deviceProvider set there.
        initDelegates(baseUrl, loaderConfig, openedChecker);
        Provider device = deviceProvider;
        adRequestProvider = Provider.of(new LinkedProvider(device, 20));
        ServiceModule module = this.dependencies;
        Provider connection = module.connectionProvider;
        // Three providers derive from contextProvider: clickProvider here, and contextLinkProvider
        // and contextSettings further down.
        contextProvider = Provider.of(new DualProvider(this.networkProvider, connection, 8));
        clickProvider = Provider.of(new LinkedProvider(contextProvider, 27));
        appConfigSwitch = new SwitchProvider(this.appConfigProvider, 4);
        // AppContextFactory is built from requestProducer many times in this constructor, each
        // time with a different integer. Each call yields a separate instance, and the component
        // sets and fields receive those distinct objects.
        appContextFactory = new AppContextFactory(requestProducer, 2);
        HttpHelper http = this.ticker;
        valueProvider = Provider.of(new TripleFactory(module.valueSource, http, this.clockProvider, 19));
        valueSwitch = new SwitchProvider(valueProvider, 14);
        // hostProvider is set by initDelegates, so it is non-null here. The same host provider is
        // shared by the client binding, the binding provider and the component-host provider.
        Provider host = this.hostProvider;
        clientBinding = new ClientBinding(host);
        this.bindingProvider = Provider.of(new DualProvider(host, clientBinding, 16));
        Provider components = this.componentSetProvider;
        componentHostProvider = Provider.of(new DualProvider(components, host, 15));
        // Draws the parent's signal provider, network client and node provider together with the
        // shared HTTP helper, and is then paired with the parent's executor. The result becomes
        // the first entry of the large item set.
        SignalSourceFactory signalSource = new SignalSourceFactory(module.signalProvider, http, module.networkClient, module.nodeProvider);
        signalSourceProvider = new DualProvider(signalSource, module.executorProvider, 24);
        // Kept as a field because the renderer loader later takes it as well as this
        // LinkedProvider.
        contextFactory = new ContextFactory(context);
        LinkedProvider contextLink = new LinkedProvider(contextFactory, 7);
        // clientSet holds one lazy context link plus the default holder. It is shared by the
        // client-set factory, the renderer-options factory and clientSetSwitch.
        ComponentSetBuilder clientBuilder = ComponentSet.builder(1, 1);
        clientBuilder.addLazy(contextLink);
        clientBuilder.add(defaultHolder);
        ComponentSet clientSet = clientBuilder.build();
        ServiceModule services = this.dependencies;
        NetworkClient setClient = services.networkClient;
        ClientSetFactory clientSetFactory = new ClientSetFactory(setClient, clientSet);
        Provider executor;
        // executor holds the parent's executor provider. Many of the item factories and Dual, Tri
        // and Quad providers below take it as an argument.
        clientSetItem = new ItemFactory(clientSetFactory, executor = services.executorProvider, 5);
        Provider index;
        StorageFactory storage = new StorageFactory(index = services.indexProvider, services.queueProvider, services.stateProvider);
        storageItem = new DualProvider(storage, executor, 25);
        NetworkClient sharedClient;
        ClientFactory clientFactory = new ClientFactory(sharedClient = services.networkClient);
        clientItem = new ItemFactory(clientFactory, executor, 0);
        Provider common;
        // common holds the parent's common provider. It is passed to the input, output, event,
        // query, trace and metric items alongside their sources and sinks, and also to the map and
        // report items.
        inputItem = new QuadProvider(services.inputSource, services.inputSink, common = services.commonProvider, executor, 22);
        outputItem = new QuadProvider(services.outputSource, services.outputSink, common, executor, 24);
        signalItem = new ItemFactory(services.signalProvider, executor, 9);
        eventItem = new QuadProvider(services.eventSource, services.eventSink, common, executor, 25);
        listItem = new DualProvider(services.listSource, executor, 27);
        mapItem = new TriProvider(services.mapSource, common, executor, 9);
        ClientRecordFactory recordFactory = new ClientRecordFactory(sharedClient, services.recordProvider);
        this.recordItem = new ItemFactory(recordFactory, executor, 7);
        executorItem = new SchedulerFactory(executor, 1);
        SourceFactory sourceFactory = new SourceFactory(services.browserProvider);
        sourceItem = new ItemFactory(sourceFactory, executor, 4);
        queryItem = new QuadProvider(services.querySource, services.querySink, common, executor, 20);
        ClientStateFactory clientStateFactory = new ClientStateFactory(sharedClient);
        clientStateItem = new ItemFactory(clientStateFactory, executor, 8);
        // The resulting instance provider is the only place reportConfig is used.
        InstanceProvider keyConfigInstance = InstanceProvider.ofNullable(reportConfig);
        KeyConfigFactory keyConfigFactory = new KeyConfigFactory(keyConfigInstance);
        keyConfigItem = new DualProvider(keyConfigFactory, executor, 28);
        HttpHelper sharedHttp = this.ticker;
        HttpClientFactory httpClientFactory = new HttpClientFactory(services.clientSettingsProvider, sharedHttp, defaultHolder);
        httpClientItem = new DualProvider(httpClientFactory, executor, 29);
        executorEntries = new SchedulerFactory(executor, 0);
        ValueFactory valueFactory = new ValueFactory(services.valueSource);
        valueItem = new ItemFactory(valueFactory, executor, 3);
        HttpFactory httpFactory = new HttpFactory(sharedHttp);
        httpItem = new ItemFactory(httpFactory, executor, 2);
        HttpLinkFactory httpLinkFactory = new HttpLinkFactory(sharedHttp, services.linkProvider);
        httpLinkItem = new DualProvider(httpLinkFactory, executor, 23);
        reportItem = new TriProvider(services.reportSource, services.reportSink, common, 8);
        KeyStore sharedKeyStore;
        ClientKeyFactory clientKeyFactory = new ClientKeyFactory(sharedClient, sharedHttp, sharedKeyStore = services.keyStore);
        clientKeyItem = new ItemFactory(clientKeyFactory, executor, 6);
        traceItem = new QuadProvider(services.traceSource, services.traceSink, common, executor, 21);
        ClientLinkFactory clientLinkFactory = new ClientLinkFactory(sharedClient);
        clientLinkEntries = new ItemFactory(clientLinkFactory, sharedClient, 1);
        metricItem = new QuadProvider(services.metricSource, services.metricSink, common, executor, 23);
        ClientViewFactory clientViewFactory = new ClientViewFactory(sharedClient);
        clientViewItem = new DualProvider(clientViewFactory, executor, 26);
        Provider binding = this.bindingProvider;
        SettingsSource settings;
        bindingItem = new TriProvider(sharedHttp, binding, settings = services.settingsSource, 10);
        // The MapBuilder passed in as map is wrapped here and reaches only rendererOptionsItem.
        MapBindingFactory mapBinding = new MapBindingFactory(map);
        Provider hostRef = this.hostProvider;
        rendererOptionsItem = new RendererOptionsFactory(mapBinding, hostRef, clientSet);
        Provider storageRef;
        TaskSource tasks;
        // Caching is built in three steps: a task source combined with storage and HTTP, then
        // cacheProvider over storage and those tasks, then cachedValueFactory over cacheProvider.
        // The media item and the loader-group provider both take cachedValueFactory, and
        // cacheProvider also backs several dependent providers further down.
        Provider cachedTasks = Provider.of(new TripleFactory(storageRef = services.storageProvider, tasks = services.taskSource, sharedHttp, 6));
        cacheProvider = Provider.of(new CacheFactory(storageRef, cachedTasks, 13));
        cachedValueFactory = new CachedValueFactory(cacheProvider);
        // taskProvider comes from initDelegates, so this read depends on that call having run.
        Provider task = taskProvider;
        Provider network = this.networkProvider;
        Provider notifier;
        // notifier holds the parent's notifier provider and is reused by the cache link built a
        // few lines later.
        mediaItem = new MultiProvider(sharedClient, cachedValueFactory, services.mediaSource, cacheProvider, task, sharedHttp, network, services.modeSource, notifier = services.notifierProvider, 3);
        storageHttpItem = new DualProvider(storageRef, sharedHttp, 19);
        clientSetSwitch = new SwitchProvider(clientSet, 28);
        NetworkConfigBinding configBinding = new NetworkConfigBinding(baseUrl);
        networkConfigItem = new SchedulerFactory(configBinding, 2);
        bindingGroupItem = new QuadProvider(clientBinding, binding, sharedClient, network, 26);
        InstanceProvider deviceInfo = deviceInfoInstance;
        SchedulerFactory deviceScheduler = new SchedulerFactory(deviceInfo, 4);
        DualProvider taskHttp = new DualProvider(sharedHttp, tasks, 21);
        Provider cacheLink = Provider.of(new QuadProvider(services.cacheSource, sharedClient, sharedHttp, notifier, 15));
        Provider executorRef;
        DualProvider cacheItem = new DualProvider(cacheLink, executorRef = executor, 20);
        Provider indexRef;
        // indexProvider wraps the raw index provider kept earlier. The composite factory takes
        // both the wrapped and the raw form, and the session-entry factory for RTB renderers later
        // takes the wrapped one.
        indexProvider = Provider.of(new SwitchProvider(indexRef = index, 26));
        CompositeFactory composite = new CompositeFactory(executorRef, defaultHolder, services.layoutProvider, hostRef, sharedHttp, indexProvider, indexRef, services.optionsProvider, 6);
        SchedulerFactory clockScheduler = new SchedulerFactory(this.clockProvider, 3);
        TripleFactory nodeFactory = new TripleFactory(sharedClient, services.nodeProvider, executorRef, 27);
        // topicsFactory is created in initDelegates, where it also backs the topics setting, so
        // the topics service and that setting share one factory.
        TopicsFactory topics = topicsFactory;
        ServiceFactory topicsService = new ServiceFactory(settings, sharedClient, executorRef, topics, sharedHttp, sharedKeyStore, 8);
        // Forty plain and two lazy entries; executorEntries and clientLinkEntries are the lazy
        // ones. The set mixes item fields, locals built above and the parent's extraEntry, and it
        // becomes the item set of ServiceSetFactory.
        ComponentSetBuilder itemBuilder = ComponentSet.builder(40, 2);
        itemBuilder.add(signalSourceProvider);
        itemBuilder.add(clientSetItem);
        itemBuilder.add(storageItem);
        itemBuilder.add(clientItem);
        itemBuilder.add(inputItem);
        itemBuilder.add(outputItem);
        itemBuilder.add(signalItem);
        itemBuilder.add(eventItem);
        itemBuilder.add(listItem);
        itemBuilder.add(mapItem);
        itemBuilder.add(this.recordItem);
        itemBuilder.add(executorItem);
        itemBuilder.add(sourceItem);
        itemBuilder.add(queryItem);
        itemBuilder.add(clientStateItem);
        itemBuilder.add(keyConfigItem);
        itemBuilder.add(httpClientItem);
        itemBuilder.addLazy(executorEntries);
        itemBuilder.add(valueItem);
        itemBuilder.add(httpItem);
        itemBuilder.add(httpLinkItem);
        itemBuilder.add(reportItem);
        itemBuilder.add(clientKeyItem);
        itemBuilder.add(traceItem);
        itemBuilder.addLazy(clientLinkEntries);
        itemBuilder.add(metricItem);
        itemBuilder.add(clientViewItem);
        itemBuilder.add(bindingItem);
        itemBuilder.add(rendererOptionsItem);
        itemBuilder.add(mediaItem);
        itemBuilder.add(storageHttpItem);
        itemBuilder.add(clientSetSwitch);
        itemBuilder.add(networkConfigItem);
        itemBuilder.add(bindingGroupItem);
        itemBuilder.add(deviceScheduler);
        itemBuilder.add(taskHttp);
        itemBuilder.add(cacheItem);
        itemBuilder.add(this.dependencies.extraEntry);
        itemBuilder.add(composite);
        itemBuilder.add(clockScheduler);
        itemBuilder.add(nodeFactory);
        itemBuilder.add(topicsService);
        ComponentSet itemSet = itemBuilder.build();
        ServiceModule serviceSet = this.dependencies;
        NetworkClient setClientRef = serviceSet.networkClient;
        // Ties the item set to the shared network client, configProvider2 and the parent's context
        // source. adapterFactory is its only consumer.
        ServiceSetFactory serviceSetFactory = new ServiceSetFactory(setClientRef, itemSet, configProvider2, serviceSet.contextSource);
        // Kept as a field because modeSettings, built at the end, wraps it again. modeLink and
        // modeSet here feed only modeSetProvider, which goes into adapterFactory.
        modeProvider = Provider.of(new QuadProvider(serviceSet.storageProvider, serviceSet.modeSource, this.ticker, this.clockProvider, 5));
        Provider modeLink = Provider.of(new DependentProvider(modeProvider, 12));
        ComponentSetBuilder modeBuilder = ComponentSet.builder(0, 1);
        modeBuilder.addLazy(modeLink);
        ComponentSet modeSet = modeBuilder.build();
        Provider modeSetProvider = Provider.of(new SetProvider(modeSet, 16));
        Provider componentsRef = this.componentSetProvider;
        ServiceModule adapterModule = this.dependencies;
        KeyStore adapterKeyStore = adapterModule.keyStore;
        // Joins the component-set provider, key store, client binding, request factory, binding
        // and component-host providers, settings, hook provider, service-set factory, HTTP helper
        // and mode set. SessionFactory reuses it, and so does the ad-manager provider.
        adapterFactory = new AdapterFactory(componentsRef, adapterKeyStore, clientBinding, this.requestFactory, this.bindingProvider, componentHostProvider, adapterModule.settingsSource, this.hookProvider, serviceSetFactory, this.ticker, modeSetProvider);
        SettingsSource adapterSettings = ServiceModule.settingsOf(adapterModule);
        // Shares sessionStore and rendererStateProvider with the session chain built before
        // initDelegates, so both paths work with the same store object.
        SessionFactory sessionFactory = new SessionFactory(adapterModule.networkClient, adapterFactory, this.rendererStateProvider, this.sessionStore, adapterSettings);
        SettingsSource factorySettings = ServiceModule.settingsOf(adapterModule);
        sessionFactoryProvider = Provider.of(new DualProvider(sessionFactory, factorySettings, 17));
        Provider sessionLink = Provider.of(new SwitchProvider(sessionFactoryProvider, 21));
        // Five plain and two lazy entries. taskScheduler and deviceProvider, the source of
        // adRequestProvider, are both filled by initDelegates. The finished set is bound to
        // requestProducer in appContextSetProvider, which the renderer factory takes.
        ComponentSetBuilder appContextBuilder = ComponentSet.builder(5, 2);
        appContextBuilder.add(taskScheduler);
        appContextBuilder.add(adRequestProvider);
        appContextBuilder.add(clickProvider);
        appContextBuilder.addLazy(appConfigSwitch);
        appContextBuilder.addLazy(appContextFactory);
        appContextBuilder.add(valueSwitch);
        appContextBuilder.add(sessionLink);
        ComponentSet appContextComponentSet = appContextBuilder.build();
        appContextSetProvider = Provider.of(new AppContextSetFactory(requestProducer, appContextComponentSet, 1));
        NetworkConfigSource configSource = new NetworkConfigSource(baseUrl);
        Provider sharedFactory = Provider.of(Defaults.FACTORY);
        Provider loader = loaderProvider;
        ServiceModule loaderModule = this.dependencies;
        KeyStore loaderKeyStore = ServiceModule.keyStoreOf(loaderModule);
        Provider monitor = ServiceModule.monitorOf(loaderModule);
        Provider hostLink = this.hostProvider;
        Provider timer = ServiceModule.timerOf(loaderModule);
        Provider history = ServiceModule.historyOf(loaderModule);
        // Combines loaderProvider from initDelegates with the cached-value factory, a
        // network-config source over baseUrl and several parent helpers. Both the renderer chain
        // factory and the renderer factory take this loader group.
        loaderGroupProvider = Provider.of(new MultiProvider(loader, loaderKeyStore, cachedValueFactory, monitor, hostLink, configSource, sharedFactory, timer, history, 4));
        // These three adapters are shared by the recursive renderer here and by the adapter
        // service later; the two constructors receive them in different argument orders.
        contextAdapter = new ContextAdapter(context);
        networkConfigAdapter = new NetworkConfigAdapter(baseUrl);
        appContextAdapter = new AppContextAdapter(requestProducer);
        InstanceProvider loaderConfigInstance = ServiceModule.configOf(loaderModule);
        Provider configLink = networkConfigProvider;
        ServiceFactory recursiveRenderer = new ServiceFactory(loaderConfigInstance, contextAdapter, networkConfigAdapter, appContextAdapter, loader, configLink, 5);
        // Renderer factories are stored under string keys in three separate maps. There is one
        // recursive entry here, two third-party entries below and one first-party entry later, and
        // all three maps go to the renderer loader together.
        MapBuilder recursiveBuilder = UnmodifiableValueMap.builder(1);
        recursiveBuilder.putFactory("RecursiveRendererNative", recursiveRenderer);
        recursiveRenderers = recursiveBuilder.build();
        // Wraps this registry so renderer factories can reach it; the third-party, RTB and
        // first-party renderers each take selfHolder.
        selfHolder = InstanceProvider.of(this.self);
        Provider rendererHost = this.hostProvider;
        ServiceModule rendererModule = this.dependencies;
        Provider format = ServiceModule.formatOf(rendererModule);
        // The two third-party entries differ in two inputs. ThirdPartyRenderer uses the parent's
        // format provider and renderer source. RtbRendererNative uses the key store and a session
        // entry built over indexProvider and the parent's pool.
        TripleFactory thirdPartyFactory = new TripleFactory(rendererHost, selfHolder, format, 23);
        Provider rendererComponents = this.componentSetProvider;
        Provider journal = ServiceModule.journalOf(rendererModule);
        RendererEntryFactory thirdPartyEntry = new RendererEntryFactory(rendererComponents, journal, rendererModule.rendererSource, thirdPartyFactory);
        Provider pool = ServiceModule.poolOf(rendererModule);
        SessionEntryFactory sessionEntry = new SessionEntryFactory(indexProvider, pool);
        KeyStore rtbKeyStore = ServiceModule.keyStoreOf(rendererModule);
        TripleFactory rtbFactory = new TripleFactory(rendererHost, selfHolder, rtbKeyStore, 24);
        Provider rtbJournal = ServiceModule.journalOf(rendererModule);
        RendererEntryFactory rtbEntry = new RendererEntryFactory(rendererComponents, rtbJournal, sessionEntry, rtbFactory);
        MapBuilder thirdPartyBuilder = UnmodifiableValueMap.builder(2);
        thirdPartyBuilder.putFactory("ThirdPartyRenderer", thirdPartyEntry);
        thirdPartyBuilder.putFactory("RtbRendererNative", rtbEntry);
        thirdPartyRenderers = thirdPartyBuilder.build();
        NetworkClient firstPartyClient = ServiceModule.clientOf(this.dependencies);
        // Layers a setting factory over the first-party client, then pairs it with the parent's
        // timer. Only the ad loader factory takes settingPair.
        SingleProvider settingSingle = SingleProviders.of(new SettingFactory(firstPartyClient, 8));
        Provider firstPartyTimer = ServiceModule.timerOf(this.dependencies);
        SingleProvider settingPair = SingleProviders.of(new DualProvider(settingSingle, firstPartyTimer, 3));
        ServiceModule firstPartyModule = this.dependencies;
        NetworkClient keyClient = ServiceModule.clientOf(firstPartyModule);
        Provider keys = ServiceModule.keysOf(firstPartyModule);
        // Combines the parent's client and keys with configProvider2. The ad loader group below is
        // its only user.
        clientKeyProvider = Provider.of(new TripleFactory(keyClient, keys, configProvider2, 0));
        SetProvider adapterSet = new SetProvider(firstPartyModule.adapterSource, 3);
        Provider loaderHost = this.hostProvider;
        Provider loaderHistory = ServiceModule.historyOf(firstPartyModule);
        KeyStore loaderKeys = ServiceModule.keyStoreOf(firstPartyModule);
        RequestOptions loaderOptions = ServiceModule.requestOptionsOf(firstPartyModule);
        Provider pageLoader = this.pageLoaderProvider;
        Provider quota = ServiceModule.quotaOf(firstPartyModule);
        Provider cache = ServiceModule.cacheOf(firstPartyModule);
        // Gathers the host, history, client keys, key store, request options, page loader, the
        // parent's adapter set, quota and cache. Both the composite loader and the ad loader
        // factory take this group.
        adLoaderGroupProvider = Provider.of(new MultiProvider(loaderHost, loaderHistory, clientKeyProvider, loaderKeys, loaderOptions, pageLoader, adapterSet, quota, cache, 0));
        // Passed to the composite loader, the ad loader factory and the first-party renderer.
        Provider shared = Provider.of(SharedDefaults.INSTANCE);
        HttpHelper loaderHttp = this.ticker;
        Provider loaderFormat = ServiceModule.formatOf(firstPartyModule);
        Provider gateway = ServiceModule.gatewayOf(firstPartyModule);
        Provider scheduler = ServiceModule.schedulerOf(firstPartyModule);
        Provider compositeLoader = Provider.of(new CompositeFactory(loaderHttp, loaderFormat, adLoaderGroupProvider, loaderHost, gateway, scheduler, firstPartyModule.endpointProvider, shared, 0));
        Provider adHistory = ServiceModule.historyOf(firstPartyModule);
        KeyStore adKeys = ServiceModule.keyStoreOf(firstPartyModule);
        RequestOptions adOptions = ServiceModule.requestOptionsOf(firstPartyModule);
        Provider adKeyProvider = ServiceModule.keysOf(firstPartyModule);
        Provider adGateway = ServiceModule.gatewayOf(firstPartyModule);
        Provider adScheduler = ServiceModule.schedulerOf(firstPartyModule);
        Provider adQuota = ServiceModule.quotaOf(firstPartyModule);
        Provider adCache = ServiceModule.cacheOf(firstPartyModule);
        // Takes most inputs of the loader group and the composite loader again, plus settingPair.
        // The pair built two lines below uses it twice: directly, and again through
        // AdLoaderWrapper.
        AdLoaderFactory adLoaderFactory = new AdLoaderFactory(loaderHost, settingPair, adHistory, adKeys, adOptions, pageLoader, loaderHttp, compositeLoader, adLoaderGroupProvider, adKeyProvider, adGateway, adScheduler, firstPartyModule.endpointProvider, shared, adQuota, adCache);
        AdLoaderWrapper adLoaderWrapper = new AdLoaderWrapper(adLoaderFactory);
        AdLoaderPair adLoaderPair = new AdLoaderPair(adLoaderFactory, adLoaderWrapper);
        Provider interceptor = firstPartyModule.interceptorProvider;
        // Combines selfHolder, the loader pair, the parent's interceptor, the shared defaults and
        // the network provider. It is the only entry of the first-party map.
        NetworkLoader firstPartyRenderer = new NetworkLoader(selfHolder, adLoaderPair, interceptor, shared, this.networkProvider, 7);
        MapBuilder firstPartyBuilder = UnmodifiableValueMap.builder(1);
        firstPartyBuilder.putFactory("FirstPartyRenderer", firstPartyRenderer);
        UnmodifiableValueMap firstPartyRenderers = firstPartyBuilder.build();
        ServiceModule chainModule = this.dependencies;
        InstanceProvider chainConfig = ServiceModule.configOf(chainModule);
        Provider chainLoader = loaderProvider;
        Provider adapterService = Provider.of(new ServiceFactory(chainConfig, networkConfigAdapter, appContextAdapter, contextAdapter, chainModule.adapterSource, chainLoader, 3));
        // Joins all three renderer maps with the adapter service and contextFactory. The chain
        // factory and the renderer factory both receive this loader.
        Provider rendererLoader = Provider.of(new NetworkLoader(recursiveRenderers, thirdPartyRenderers, firstPartyRenderers, adapterService, contextFactory, 3));
        Provider chainKeys = ServiceModule.keysOf(chainModule);
        Provider loaderGroup = loaderGroupProvider;
        RendererChainFactory chainFactory = new RendererChainFactory(chainKeys, rendererLoader, chainLoader, loaderGroup);
        NetworkClient rendererClient = ServiceModule.clientOf(chainModule);
        Provider rendererComponentsRef = this.componentSetProvider;
        Provider rendererScheduler = ServiceModule.schedulerOf(chainModule);
        Provider rendererKeys = ServiceModule.keysOf(chainModule);
        Provider rendererConfig = networkConfigProvider;
        // Collects the client, component set, loader, app-context set, loader group, scheduler,
        // renderer loader, keys, network config, configProvider2, chain factory and network
        // provider. Only the ad-manager provider takes the result.
        this.rendererFactory = new RendererFactory(rendererClient, rendererComponentsRef, chainLoader, appContextSetProvider, loaderGroup, rendererScheduler, rendererLoader, rendererKeys, rendererConfig, configProvider2, chainFactory, this.networkProvider);
        // The renderer chain is a set of a cache-dependent provider and a device link, built from
        // cacheProvider and from the deviceProvider filled by initDelegates.
        DependentProvider cacheEntryProvider = new DependentProvider(cacheProvider, 10);
        Provider chainDevice = deviceProvider;
        Provider deviceEntry = Provider.of(new LinkedProvider(chainDevice, 22));
        ComponentSetBuilder chainBuilder = ComponentSet.builder(2, 0);
        chainBuilder.add(cacheEntryProvider);
        chainBuilder.add(deviceEntry);
        ComponentSet chainSet = chainBuilder.build();
        this.rendererChain = Provider.of(new SetProvider(chainSet, 15));
        // Wraps null through ofNullable and is passed to the ad-manager provider.
        this.emptyInstance = InstanceProvider.ofNullable(null);
        ServiceModule eventModule = this.dependencies;
        NetworkClient payloadClient = ServiceModule.clientOf(eventModule);
        ClientPayloadFactory payloadFactory = new ClientPayloadFactory(payloadClient);
        eventFactory = new EventFactory(eventModule.eventFeed);
        NetworkClient tokenClient = ServiceModule.clientOf(eventModule);
        Provider view = ServiceModule.viewOf(eventModule);
        NetworkLoader tokenLoader;
        // lookupLoader and tokenLoader name the same NetworkLoader. The joined factory receives it
        // as tokenLoader, and the lookup pair receives it as lookupLoader.
        NetworkLoader lookupLoader = tokenLoader = new NetworkLoader(tokenClient, eventModule.tokenProvider, eventFactory, eventModule.versionProvider, view, 5);
        Provider joinedView = ServiceModule.viewOf(eventModule);
        NetworkClient joinedClient = ServiceModule.clientOf(eventModule);
        KeyStore joinedKeys = ServiceModule.keyStoreOf(eventModule);
        this.joinedFactory = new JoinedFactory(payloadFactory, tokenLoader, joinedView, joinedClient, joinedKeys);
        Provider lookupHost = this.hostProvider;
        ClientLookupFactory lookupFactory = new ClientLookupFactory(lookupHost);
        LookupPairFactory lookupPair = new LookupPairFactory(lookupFactory, lookupLoader);
        NetworkClient networkEntryClient = ServiceModule.clientOf(eventModule);
        Provider networkKeys = ServiceModule.keysOf(eventModule);
        // Becomes the single value, under the key Network, of the provider map. NetworkMapFactory
        // receives that map together with the worker set.
        ServiceFactory networkService = new ServiceFactory(networkEntryClient, this.ticker, lookupPair, networkKeys, this.rendererStateProvider, configProvider2, 4);
        AbstractMap networkMap = MapFactory.create(1);
        networkMap.put("Network", networkService);
        ProviderMap networkProviders = new ProviderMap(networkMap);
        DependentProvider cacheItemProvider = new DependentProvider(cacheProvider, 9);
        Provider deviceRef = deviceProvider;
        Provider deviceItem = Provider.of(new LinkedProvider(deviceRef, 24));
        ServiceModule workerModule = this.dependencies;
        NetworkClient workerClient = ServiceModule.clientOf(workerModule);
        KeyStore workerKeys = ServiceModule.keyStoreOf(workerModule);
        SettingsSource workerSettings = ServiceModule.settingsOf(workerModule);
        Provider workerView = ServiceModule.viewOf(workerModule);
        // Wrapped in a set provider, it becomes one of the eight plain worker entries.
        Provider workerService = Provider.of(new ServiceFactory(workerClient, this.ticker, workerKeys, workerSettings, workerModule.queueProvider, workerView, 1));
        Provider workerSet = Provider.of(new SetProvider(workerService, 0));
        Provider watcher = Provider.of(new DependentProvider(workerModule.watcherProvider, 28));
        Provider contextLinkProvider = Provider.of(new LinkedProvider(contextProvider, 26));
        SwitchProvider appConfigLink = new SwitchProvider(this.appConfigProvider, 7);
        AppContextFactory appContextLink = new AppContextFactory(requestProducer, 11);
        SwitchProvider valueLink = new SwitchProvider(valueProvider, 13);
        NetworkClient storageClient = ServiceModule.clientOf(workerModule);
        Provider loaderRef = ServiceModule.loaderOf(workerModule);
        StorageLinkFactory storageLink = new StorageLinkFactory(storageClient, loaderRef);
        Provider storageLinkProvider = Provider.of(new SwitchProvider(storageLink, 19));
        NetworkClient gatewayClient = ServiceModule.clientOf(workerModule);
        Provider workerGateway = ServiceModule.gatewayOf(workerModule);
        Provider gatewayPair = Provider.of(new DualProvider(gatewayClient, workerGateway, 14));
        Provider gatewayLink = Provider.of(new SwitchProvider(gatewayPair, 17));
        // Eight plain and two lazy entries. The lazy ones are the app-config link and the
        // app-context link, which are separate objects even though they are built from the same
        // appConfigProvider and requestProducer as other switches and factories.
        ComponentSetBuilder workerBuilder = ComponentSet.builder(8, 2);
        workerBuilder.add(cacheItemProvider);
        workerBuilder.add(deviceItem);
        workerBuilder.add(workerSet);
        workerBuilder.add(watcher);
        workerBuilder.add(contextLinkProvider);
        workerBuilder.addLazy(appConfigLink);
        workerBuilder.addLazy(appContextLink);
        workerBuilder.add(valueLink);
        workerBuilder.add(storageLinkProvider);
        workerBuilder.add(gatewayLink);
        ComponentSet workerComponents = workerBuilder.build();
        // workerWrapper is shared by the network-map factory and the request assembler, so both
        // see the same worker set.
        SetWrapper workerWrapper = new SetWrapper(workerComponents);
        NetworkMapFactory networkMapFactory = new NetworkMapFactory(networkProviders, workerWrapper);
        ServiceModule requestModule = this.dependencies;
        NetworkClient entryClient = ServiceModule.clientOf(requestModule);
        Provider entryKeys = ServiceModule.keysOf(requestModule);
        // Wraps a client entry factory and pairs it with the component-set provider; the
        // ad-manager provider receives the resulting binding.
        ClientEntryFactory clientEntry = new ClientEntryFactory(entryClient, entryKeys);
        EntryWrapper entryWrapper = new EntryWrapper(clientEntry);
        Provider requestComponents = this.componentSetProvider;
        EntryBinding entryBinding = new EntryBinding(entryWrapper, requestComponents);
        NetworkClient optionsClient = ServiceModule.clientOf(requestModule);
        Provider optionsKeys = ServiceModule.keysOf(requestModule);
        ClientOptionsFactory clientOptions = new ClientOptionsFactory(optionsClient, optionsKeys);
        NetworkClient extentClient = ServiceModule.clientOf(requestModule);
        // Reuses eventFactory, so the event feed reaches both the token loader and the options
        // pair.
        QuadProvider extentProvider = new QuadProvider(extentClient, requestModule.windowProvider, requestModule.extentProvider, eventFactory, 16);
        OptionsPairFactory optionsPair = new OptionsPairFactory(clientOptions, extentProvider);
        HttpHelper requestHttp = this.ticker;
        KeyStore requestKeys = ServiceModule.keyStoreOf(requestModule);
        Provider requestView = ServiceModule.viewOf(requestModule);
        NetworkClient requestClient = ServiceModule.clientOf(requestModule);
        // Combines the worker set, options pair, component-set provider, HTTP helper, key store,
        // view, configProvider2 and client.
        RequestAssembler requestAssembler = new RequestAssembler(workerWrapper, optionsPair, requestComponents, requestHttp, requestKeys, requestView, configProvider2, requestClient);
        HandlerRegistry handlers = handlerRegistry;
        Provider requestConfig = networkConfigProvider;
        // The registry's main paths meet here: request routing, the HTTP helper, component sets,
        // handlerRegistry from initDelegates, the renderer factory and chain, emptyInstance, the
        // joined factory, adapters, the network-map factory, network config, the entry binding and
        // the request assembler.
        this.adManagerProvider = Provider.of(new AdManagerFactory(this.requestRouter, requestHttp, requestComponents, handlers, this.rendererFactory, this.rendererChain, this.emptyInstance, this.joinedFactory, adapterFactory, networkMapFactory, requestConfig, entryBinding, requestAssembler, 1));
        Provider appConfig = this.appConfigProvider;
        // From here on the constructor creates more exposed fields from appConfigProvider,
        // cacheProvider, deviceProvider, modeProvider, contextProvider, valueProvider,
        // sessionFactoryProvider and requestProducer. Objects of one type with equal inputs differ
        // only by their integer argument, and each is a separate instance.
        appConfigItem = new SwitchProvider(appConfig, 5);
        primaryHolder = new Holder(17);
        Provider cacheRef = cacheProvider;
        this.cacheEntry = new DependentProvider(cacheRef, 6);
        this.appConfigEntry = new SwitchProvider(appConfig, 3);
        this.appContextEntry = new AppContextFactory(requestProducer, 5);
        this.networkConfigValue = new NetworkConfigValue(baseUrl);
        this.cacheValue = new DependentProvider(cacheRef, 5);
        Provider deviceLinkSource = deviceProvider;
        this.deviceLink = Provider.of(new LinkedProvider(deviceLinkSource, 19));
        this.appConfigValue = new SwitchProvider(appConfig, 9);
        appContextValue = new AppContextFactory(requestProducer, 1);
        this.cacheState = new DependentProvider(cacheRef, 7);
        this.deviceState = Provider.of(new LinkedProvider(deviceLinkSource, 21));
        this.appConfigState = new SwitchProvider(appConfig, 10);
        this.appContextState = new AppContextFactory(requestProducer, 4);
        this.appContextOptions = new AppContextFactory(requestProducer, 10);
        this.optionsHolder = new Holder(20);
        this.stateHolder = new Holder(22);
        this.appContextSettings = new AppContextFactory(requestProducer, 13);
        this.cacheSettings = Provider.of(new DependentProvider(cacheRef, 8));
        modeSettings = Provider.of(new DependentProvider(modeProvider, 11));
        deviceSettings = Provider.of(new LinkedProvider(deviceLinkSource, 23));
        contextSettings = Provider.of(new LinkedProvider(contextProvider, 28));
        // The only use of networkOptions, where it is paired with the app-config provider.
        appSettingsSwitch = new SwitchProvider(networkOptions, appConfig);
        appContextConfig = new AppContextFactory(requestProducer, 6);
        appContextHolder = new Holder(requestProducer);
        sessionSettings = Provider.of(new SwitchProvider(sessionFactoryProvider, 22));
        SwitchProvider appConfigTag = new SwitchProvider(appConfig, 8);
        AppContextFactory appContextTag = new AppContextFactory(requestProducer, 12);
        // Both entries are lazy; the set bundles one more app-config switch and one more
        // app-context factory.
        ComponentSetBuilder appConfigBuilder = ComponentSet.builder(0, 2);
        appConfigBuilder.addLazy(appConfigTag);
        appConfigBuilder.addLazy(appContextTag);
        ComponentSet appConfigComponents = appConfigBuilder.build();
        appConfigSet = Provider.of(new SetProvider(appConfigComponents, 14));
        appContextDefaults = new AppContextFactory(requestProducer, 0);
        settingsHolder = new Holder(23);
        appContextSource = new AppContextFactory(requestProducer, 3);
        appContextBinding = new AppContextBinding(requestProducer);
        appContextTarget = new AppContextFactory(requestProducer, 7);
        valueSettings = new SwitchProvider(valueProvider, 12);
        configHolder = new Holder(21);
        AppContextFactory appContextMember = new AppContextFactory(requestProducer, 8);
        // A single lazy entry, yet another AppContextFactory over requestProducer.
        ComponentSetBuilder appContextSetBuilder = ComponentSet.builder(0, 1);
        appContextSetBuilder.addLazy(appContextMember);
        ComponentSet appContextComponents = appContextSetBuilder.build();
        appContextSet = Provider.of(new SetProvider(appContextComponents, 9));
    }

    /**
     * Fills every non-final field from the parent module and the three arguments, in dependency
     * order: component-set provider, measurement settings, host provider and settings, handler
     * registry, network config, loader, tasks and device provider. It reads componentSet,
     * clockProvider and pageLoaderProvider, so it depends on the constructor having set them. It
     * is public, and a second call would assign new objects to these fields while objects the
     * constructor already built keep the earlier ones.
     */
    public final void initDelegates(NetworkConfig baseUrl, LoaderConfig loaderConfig, DeviceInfo openedChecker) {
        ComponentSetFactory setFactory = new ComponentSetFactory(componentSet);
        ServiceModule master = this.dependencies;
        Provider executor = master.executorProvider;
        // componentSetProvider is read by many factories in the constructor after this method
        // returns.
        this.componentSetProvider = Provider.of(new ItemFactory(executor, setFactory, 12));
        this.measurementNpaSetting = new SettingFactory(master.measurementProvider, 17);
        Provider values;
        // values holds the parent's value source, which is shared by the server-data,
        // inspector-gesture and test-mode settings.
        this.inspectorServerDataSetting = new SettingFactory(values = master.valueSource, 14);
        int defaultFlags = UnmodifiableValueMap.DEFAULT_FLAGS;
        // Two-entry map that becomes measurementSettings; each setting factory passes a null check
        // before insertion.
        AbstractMap settingsMap = MapFactory.create(2);
        SettingFactory npaSetting = this.measurementNpaSetting;
        Preconditions.checkNotNull(npaSetting, "provider");
        settingsMap.put("setAppMeasurementNPA", npaSetting);
        SettingFactory serverDataSetting = this.inspectorServerDataSetting;
        Preconditions.checkNotNull(serverDataSetting, "provider");
        settingsMap.put("setInspectorServerData", serverDataSetting);
        this.measurementSettings = new UnmodifiableValueMap(settingsMap);
        NetworkClient client;
        // hostProvider and networkConfigProvider are two separate NetworkConfigFactory instances
        // over baseUrl: this one uses the network client, and the later one uses the clock
        // provider. client also keeps the parent's network client for reuse below.
        Provider host = hostProvider = Provider.of(new NetworkConfigFactory(baseUrl, client = master.networkClient, 1));
        cookieSetting = new SettingFactory(host, 18);
        renderInBrowserSetting = new SettingFactory(master.browserProvider, 16);
        SettingsSource settings;
        // Unlike the other settings, this one is wrapped with Provider.of, matching its Provider
        // field type.
        contentUrlOptedOutSetting = Provider.of(new SettingFactory(settings = master.settingsSource, 10));
        contentVerticalOptedOutSetting = new SettingFactory(settings, 11);
        measurementConsentSetting = new SettingFactory(client, 15);
        inspectorGestureSetting = new SettingFactory(values, 12);
        testModeSetting = new SettingFactory(values, 19);
        // Built from a shared constant rather than from the parent module.
        privacyConsentSetting = SingleProviders.of(LoaderDefaults.CONSENT);
        TopicsFactory topics = topicsFactory = new TopicsFactory(client);
        topicsSetting = new SettingFactory(topics, 13);
        // Nine handlers keyed by the string names below; together with the two-entry measurement
        // map they form the handler registry.
        MapBuilder handlerBuilder = new MapBuilder(9);
        handlerBuilder.put("setCookie", cookieSetting);
        handlerBuilder.put("setRenderInBrowser", renderInBrowserSetting);
        handlerBuilder.put("contentUrlOptedOutSetting", contentUrlOptedOutSetting);
        handlerBuilder.put("contentVerticalOptedOutSetting", contentVerticalOptedOutSetting);
        handlerBuilder.put("setAppMeasurementConsentConfig", measurementConsentSetting);
        handlerBuilder.put("setInspectorGesture", inspectorGestureSetting);
        handlerBuilder.put("setTestMode", testModeSetting);
        handlerBuilder.put("setPrivacyPreservingApiConsent", privacyConsentSetting);
        handlerBuilder.put("invokeGetTopicsApiWithRecordObservation", topicsSetting);
        UnmodifiableValueMap handlers = handlerBuilder.build();
        UnmodifiableValueMap measurement = this.measurementSettings;
        handlerRegistry = new HandlerRegistry(measurement, handlers);
        renderConfigFactory = new RenderConfigFactory(master.renderProvider, master.handlerProvider, master.contextSource);
        Provider clock = this.clockProvider;
        // Needs clockProvider, which the constructor sets before it calls this method.
        Provider config = networkConfigProvider = Provider.of(new NetworkConfigFactory(baseUrl, clock, 0));
        RenderConfigFactory renderConfig = renderConfigFactory;
        // The loader takes renderConfigFactory and networkConfigProvider, so it must follow both.
        loaderProvider = Provider.of(new NetworkLoader(loaderConfig, master.storageProvider, renderConfig, config, master.fallbackProvider));
        // tasks also backs taskScheduler on the next line.
        Provider tasks = taskProvider = Provider.of(new ItemFactory(client, master.taskSource, 11));
        taskScheduler = new SchedulerFactory(tasks, 11);
        // openedChecker goes through ofNullable. The constructor reads deviceInfoInstance again
        // when it builds the device scheduler.
        InstanceProvider deviceInfo = deviceInfoInstance = InstanceProvider.ofNullable(openedChecker);
        Provider pageLoader = this.pageLoaderProvider;
        // Uses pageLoaderProvider from the constructor. deviceProvider then feeds
        // adRequestProvider, the renderer chain, the worker set and the trailing device fields.
        deviceProvider = Provider.of(new DualProvider(pageLoader, deviceInfo, 7));
    }
}
