/*
 * Implements AdRequestComponent by building, once in the constructor, a graph of factory and
 * provider objects from a ServiceModule, a SessionModule, an AppContext and a few extra arguments,
 * and then exposing three entry points over it. The constructor works in dependency order. It
 * builds the shared HTTP and assembly pieces first, then the pipeline stages and message handlers.
 * Next come a set of device and environment signal factories that feed a signal aggregator and a
 * loader, then renderer factories keyed by type and the network request and response pieces. Last
 * is a RootFactory, which getRenderer reads. Many intermediates are kept in public final fields
 * and passed to several later factories, so those factories share the same provider objects.
 * getRuntimeConfig and getEventSink skip the graph and read straight from the app context and the
 * session module.
 */
package unnamed;

import java.util.AbstractMap;

/**
 * Every field is final and assigned exactly once, either in its initializer or in the constructor.
 * Java rejects a read of this.x before its assignment, so the statement order in the constructor
 * is also the dependency order, and a reordering that uses a field too early will not compile.
 */
public final class AdRequestComponentImpl implements AdRequestComponent {
    /**
     * Initializers run before the constructor body, so this is already set when the constructor
     * hands it to the renderer factories through InstanceProvider.of. Any code that reaches the
     * component through it before construction ends sees fields assigned later in the constructor,
     * such as renderPipeline and rendererRoot, as null.
     */
    public final AdRequestComponentImpl self = this;
    /**
     * One module instance serves the whole graph: later sections read it through local aliases
     * such as signalModule, rendererModule and networkModule, and through the static ServiceModule
     * lookup helpers.
     */
    public final ServiceModule serviceModule;
    /**
     * Read by getEventSink on each call, and passed to HttpHelper, both ModuleBoundFactory
     * instances, ModuleFactory, ModuleScopeFactory, ModuleInfoFactory and ModuleEventFactory.
     */
    public final SessionModule sessionModule;
    /**
     * Source of getRuntimeConfig and of every AppContextFactory, ContextSetFactory,
     * AppContextInfoFactory and the StaticFactory built over it. The AppContextFactory instances
     * differ from one another only by their integer argument.
     */
    public final AppContext appContext;
    /**
     * A single helper instance is shared by both HTTP links, httpDelegate, assembly,
     * requestFactory, several signal factories, stateQuad, loaderFactory and the renderer and
     * network factories.
     */
    public final HttpHelper httpHelper;
    /**
     * Passed to assembly and requestFactory, wrapped in the one-element httpLinkSet, and given to
     * the request and bundle signal factories. httpLinkAlt wraps the same helper and differs only
     * by its integer argument (17 versus 16).
     */
    public final LinkedFactory httpLink;
    /**
     * Built from the module's scheduler provider. It reaches requestFactory, the signal
     * aggregator, contextTriple, renderPipeline, the network sources and networkResponse.
     */
    public final Provider scheduler;
    public final Provider httpDelegate;
    /**
     * Assembly provider over the application context, device info, session state, layout and the
     * three HTTP pieces. It is consumed by requestFactory, signalAssembly, assemblyPair,
     * sessionAggregate, configurationQuad, firstPartyRenderer and renderPipeline.
     */
    public final Provider assembly;
    public final RequestFactory requestFactory;
    public final ClockFactory clockFactory;
    public final LinkedFactory httpLinkAlt;
    public final Provider coreState;
    /**
     * Composite over the context, the clock factory, background tasks, httpLinkAlt and coreState.
     * It feeds the stage map, listenerPair and firstPartyAggregate.
     */
    public final Provider compositeCore;
    public final Provider signalsLogger;
    public final Provider rendererBinding;
    public final Provider stageMapLink;
    public final Provider signalAssemblyDelegate;
    public final Provider signalStore;
    public final DelegatingFactory storeBinding11;
    public final Provider callState;
    public final ApiClientFactory apiClientFactory;
    /**
     * Stage set paired with the module's signal executor. loaderFactory, stageModulePair, all
     * three adapter-based renderers, renderPipeline, networkLoader and networkResponse receive
     * this same provider.
     */
    public final Provider stageSet;
    public final Provider moduleBound;
    public final TopicsFactory topicsFactory;
    /**
     * Holds both command-name handler maps built in the constructor. RootFactory receives it.
     */
    public final MessageHandlerRegistry messageHandlers;
    public final Provider moduleBoundHttp;
    public final Provider adapterComposite;
    public final Provider sessionPair;
    public final SchedulerFactory sessionScheduler;
    public final InstanceProvider requestListener;
    public final Provider listenerPair;
    public final Provider listenerLink20;
    public final Provider assemblyPair;
    public final Provider assemblyLink27;
    public final DelegatingFactory storeBinding4;
    public final AppContextFactory appContextBinding2;
    public final Provider inspectorTriple;
    public final DelegatingFactory inspectorDelegate;
    public final ConfigurationFactory configurationFactory;
    public final Provider configurationPair;
    public final Provider stageModulePair;
    /**
     * This field and the twenty-six below it, through contextStateSignal, are in the same order
     * the first twenty-seven entries of the signal provider set built in the constructor.
     */
    public final BinaryFactory compositeSignal;
    public final PairedFactory signalSetSignal;
    public final BinaryFactory networkInfoSignal;
    public final PairedFactory contextSignal;
    public final QuadFactory audioSignal;
    public final QuadFactory batterySignal;
    public final PairedFactory deviceSignal;
    public final QuadFactory screenSignal;
    public final BinaryFactory localeSignal;
    public final CombinedFactory memorySignal;
    public final PairedFactory packageSignal;
    public final SchedulerFactory executorSignal;
    public final PairedFactory browserSignal;
    public final QuadFactory volumeSignal;
    public final PairedFactory contextInfoSignal;
    public final BinaryFactory optionsSignal;
    public final BinaryFactory requestSignal;
    public final SchedulerFactory executorSignalAlt;
    public final PairedFactory storageSignal;
    public final PairedFactory httpSignal;
    public final BinaryFactory locationSignal;
    public final CombinedFactory networkSignal;
    public final PairedFactory taskSignal;
    public final QuadFactory diskSignal;
    public final PairedFactory contextDetailSignal;
    public final QuadFactory timezoneSignal;
    public final BinaryFactory contextStateSignal;
    /**
     * Chain over module state and a triple of state, state source and the HTTP helper.
     * sessionFactory wraps it, and so do the WrappingFactory instances numbered 5 through 10.
     */
    public final Provider sessionChain;
    public final SessionFactory sessionFactory;
    public final Provider cacheDelegate;
    public final Provider stateQuad;
    /**
     * Loader assembled from the stage set, configuration pieces, clock, signal aggregator and
     * state set. requestLoaderFactory and RootFactory both receive it.
     */
    public final LoaderFactory loaderFactory;
    public final Provider requestLoader;
    public final Provider contextSetBinding;
    public final ModuleScopeFactory moduleScopeFactory;
    public final Provider secondarySignalBinding;
    public final Provider adapterAggregate;
    public final Provider contextTriple;
    public final RenderPipelineFactory renderPipeline;
    public final Provider sessionSetBinding;
    public final InstanceProvider absentInstance;
    public final NetworkClientFactory networkClientFactory;
    public final NetworkPipelineFactory networkPipeline;
    public final Provider rendererRoot;
    /**
     * This field and the ones after it are assigned at the tail of the constructor, after
     * rendererRoot. They reuse signalStore, sessionChain, listenerPair, assemblyPair, stateQuad,
     * requestLoader and appContext with their own integer arguments.
     */
    public final DelegatingFactory storeBinding5;
    public final StaticFactory staticBinding17;
    public final WrappingFactory sessionWrapper6;
    public final DelegatingFactory storeBinding3;
    public final AppContextFactory appContextBinding5;
    public final LinkedFactory cacheLink;
    public final ModuleEventFactory moduleEventFactory;
    public final WrappingFactory sessionWrapper7;
    public final Provider listenerLink21;
    public final DelegatingFactory storeBinding10;
    public final AppContextFactory appContextBinding4;
    public final AppContextFactory appContextBinding10;
    public final WrappingFactory sessionWrapper5;
    public final Provider listenerLink19;
    public final DelegatingFactory storeBinding9;
    public final AppContextFactory appContextBinding1;
    public final StaticFactory staticBinding20;
    public final StaticFactory staticBinding22;
    public final AppContextFactory appContextBinding13;
    public final Provider sessionWrapper8;
    public final Provider stateWrapper11;
    public final Provider listenerLink23;
    public final Provider assemblyLink28;
    public final DelegatingFactory requestStoreBinding;
    public final AppContextFactory appContextBinding6;
    public final StaticFactory appContextStatic;
    public final Provider requestLoaderDelegate;
    public final Provider appContextSet;
    public final AppContextFactory appContextBinding0;
    public final StaticFactory staticBinding23;
    public final AppContextFactory appContextBinding3;
    public final Provider appContextSetAlt;
    public final StaticFactory staticBinding21;
    public final StaticFactory staticBinding19;

    /**
     * Builds the whole graph in one pass and calls no provider's get method itself; it only
     * creates and links factory objects. listener and signalOptions may be null, because each goes
     * through InstanceProvider.ofNullable. adapterRegistry is used only for adapterComposite, and
     * requestScope only for requestStoreBinding.
     */
    public AdRequestComponentImpl(ServiceModule serviceModule, RequestScope requestScope, AppContext appContext, SessionModule sessionModule, AdapterRegistry adapterRegistry, RequestListener listener, SignalOptions signalOptions) {
        this.serviceModule = serviceModule;
        this.sessionModule = sessionModule;
        this.appContext = appContext;
        // Created first because both HTTP links, httpDelegate, assembly and requestFactory take
        // it. Moving it down would break compilation wherever this.httpHelper is read before it.
        this.httpHelper = new HttpHelper(sessionModule);
        this.httpLink = new LinkedFactory(this.httpHelper, 17);
        // The scheduler comes from the module's own provider, not from the session module. This
        // one provider object is the one every later consumer shares.
        Provider schedulerSource = serviceModule.schedulerProvider;
        this.scheduler = Provider.of(new SchedulerFactory(schedulerSource, 14));
        this.httpDelegate = Provider.of(new DelegatingFactory(this.httpHelper, 20));
        LinkedFactory httpLinkLocal = this.httpLink;
        ContextSource context = serviceModule.applicationContext;
        // assembly needs httpHelper, httpDelegate and httpLink, so all three are built above it.
        // requestFactory, on the next lines, in turn needs assembly and scheduler.
        this.assembly = Provider.of(new AssemblyFactory(context, serviceModule.deviceInfoProvider, serviceModule.sessionStateProvider, this.httpHelper, this.httpDelegate, httpLinkLocal, serviceModule.layoutProvider, 1));
        InstanceProvider registry = serviceModule.registryInstance;
        TaskSource backgroundTasks = serviceModule.backgroundTasks;
        this.requestFactory = new RequestFactory(registry, context, backgroundTasks, this.httpHelper, httpLinkLocal, this.scheduler, this.assembly);
        // The clock factory depends only on the application context. compositeCore and
        // loaderFactory both take it.
        this.clockFactory = new ClockFactory(context);
        this.httpLinkAlt = new LinkedFactory(this.httpHelper, 16);
        // coreState, signalsLogger and rendererBinding wrap constants rather than factories built
        // here. Any change to them reaches every consumer at once.
        this.coreState = Provider.of(CoreBindings.STATE);
        this.compositeCore = Provider.of(new CompositeFactory(context, this.clockFactory, backgroundTasks, this.httpLinkAlt, this.coreState, 4));
        this.signalsLogger = Provider.of(AdLogger.SIGNALS);
        this.rendererBinding = Provider.of(RendererBindings.RENDERER);
        int mapFlags = UnmodifiableValueMap.DEFAULT_FLAGS;
        // Sized for exactly the two stages put into it. Each provider passes through
        // Checks.requireNonNull before insertion, and the filled map is then wrapped in
        // UnmodifiableValueMap before StageMapFactory sees it.
        AbstractMap stageProviders = CollectionSizing.newLinkedMap(2);
        PipelineStage signalsStage = PipelineStage.SIGNALS;
        Provider signalsProvider = this.signalsLogger;
        Checks.requireNonNull(signalsProvider, "provider");
        stageProviders.put(signalsStage, signalsProvider);
        PipelineStage rendererStage = PipelineStage.RENDERER;
        Provider rendererProvider = this.rendererBinding;
        Checks.requireNonNull(rendererProvider, "provider");
        stageProviders.put(rendererStage, rendererProvider);
        UnmodifiableValueMap stageMap = new UnmodifiableValueMap(stageProviders);
        // StageMapFactory combines compositeCore with the two-stage map. The LinkedFactory over it
        // becomes stageMapLink, which enters the stage set as a collection provider.
        StageMapFactory stageMapFactory = new StageMapFactory(this.compositeCore, stageMap);
        this.stageMapLink = Provider.of(new LinkedFactory(stageMapFactory, 25));
        // Two plain entries, the PRIMARY signal constant and the default listener constant.
        // Together with assembly and the module flags they form signalAssembly, and only its
        // DelegatingFactory view is kept in a field.
        ProviderSetBuilder listenerSetBuilder = ProviderSet.builder(2, 0);
        listenerSetBuilder.addProvider(SignalBindings.PRIMARY);
        listenerSetBuilder.addProvider(ListenerBindings.DEFAULT);
        ProviderSet listenerSet = listenerSetBuilder.build();
        Provider signalAssembly = Provider.of(new TripleFactory(this.assembly, listenerSet, serviceModule.flagsProvider, 17));
        this.signalAssemblyDelegate = Provider.of(new DelegatingFactory(signalAssembly, 0));
        // signalStore pairs the module's store provider with the registry instance.
        // DelegatingFactory views of it numbered 3, 4, 5, 7, 8, 9, 10 and 11 appear in different
        // provider sets and fields, plus one scoped by requestScope.
        this.signalStore = Provider.of(new BinaryFactory(serviceModule.signalStoreProvider, registry, 10));
        this.storeBinding11 = new DelegatingFactory(this.signalStore, 11);
        this.callState = Provider.of(SharedBindings.CALL_STATE);
        // API call path: GApi over the application context, wrapped with the module's client
        // provider, then with the privacy settings into a request factory, then with callState
        // into a call factory. apiClientFactory is a field because requestLoaderFactory also takes
        // it.
        GApi api = new GApi(context);
        this.apiClientFactory = new ApiClientFactory(api, serviceModule.apiClientProvider);
        SettingsSource privacySettings = serviceModule.privacySettings;
        ApiRequestFactory apiRequestFactory = new ApiRequestFactory(this.apiClientFactory, privacySettings);
        ApiCallFactory apiCallFactory = new ApiCallFactory(this.callState, apiRequestFactory);
        Provider apiCallDelegate = Provider.of(new DelegatingFactory(apiCallFactory, 23));
        // The two counts passed to builder match the calls that follow: two addProvider and two
        // addCollectionProvider. The same match holds for every ProviderSet.builder call in this
        // constructor, for example 38 and 2 for the signal set, so keep the counts in step when
        // adding or removing entries.
        ProviderSetBuilder stageSetBuilder = ProviderSet.builder(2, 2);
        stageSetBuilder.addCollectionProvider(this.stageMapLink);
        stageSetBuilder.addProvider(this.signalAssemblyDelegate);
        stageSetBuilder.addCollectionProvider(this.storeBinding11);
        stageSetBuilder.addProvider(apiCallDelegate);
        ProviderSet stageProviderSet = stageSetBuilder.build();
        StageSetFactory stageSetFactory = new StageSetFactory(stageProviderSet);
        // Pairs the module's signal executor with the four-entry stage set. The result is the
        // shared stageSet used by the loader, renderer and network sections.
        this.stageSet = Provider.of(new PairedFactory(serviceModule.signalExecutorProvider, stageSetFactory, 12));
        // Handlers looked up by command name.
        MessageHandlerFactory npaHandler = new MessageHandlerFactory(serviceModule.measurementNpaProvider, 17);
        // The inspector provider backs three handlers with the integer arguments 14, 12 and 19,
        // and later inspectorTriple.
        Provider inspector = serviceModule.inspectorProvider;
        MessageHandlerFactory inspectorDataHandler = new MessageHandlerFactory(inspector, 14);
        // Sized for its two entries and wrapped unmodifiable. It is kept apart from the nine-entry
        // handlerMap below, and MessageHandlerRegistry receives both, this one first.
        AbstractMap appHandlers = CollectionSizing.newLinkedMap(2);
        appHandlers.put("setAppMeasurementNPA", npaHandler);
        appHandlers.put("setInspectorServerData", inspectorDataHandler);
        UnmodifiableValueMap appHandlerMap = new UnmodifiableValueMap(appHandlers);
        ContextSource handlerContext = serviceModule.applicationContext;
        // Module-bound provider over the session module and application context. It backs the
        // setCookie handler and is reused by configurationFactory, stageModulePair, bundleFactory,
        // adapterAggregate, every renderer factory and NetworkConfigFactory.
        this.moduleBound = Provider.of(new ModuleBoundFactory(sessionModule, handlerContext, 1));
        MessageHandlerFactory cookieHandler = new MessageHandlerFactory(this.moduleBound, 18);
        MessageHandlerFactory renderInBrowserHandler = new MessageHandlerFactory(serviceModule.renderInBrowserProvider, 16);
        // Both contentUrlHandler and contentVerticalHandler wrap privacySettings and differ by
        // their integer argument (10 versus 11), but only this one is wrapped in Provider.of
        // before going into the map.
        Provider contentUrlHandler = Provider.of(new MessageHandlerFactory(privacySettings, 10));
        MessageHandlerFactory contentVerticalHandler = new MessageHandlerFactory(privacySettings, 11);
        MessageHandlerFactory consentConfigHandler = new MessageHandlerFactory(handlerContext, 15);
        MessageHandlerFactory inspectorGestureHandler = new MessageHandlerFactory(inspector, 12);
        MessageHandlerFactory testModeHandler = new MessageHandlerFactory(inspector, 19);
        // This handler is a constant adapted into a provider rather than a MessageHandlerFactory.
        // It takes the setPrivacyPreservingApiConsent key below.
        ConstantProvider privacyConsentHandler = ProviderAdapter.adapt(ConsentBindings.PRIVACY_PRESERVING_API_CONSENT);
        ContextSource topicsContext = this.serviceModule.applicationContext;
        // Kept as a field because the topics handler here and the topicsSources signal entry later
        // both take this instance.
        this.topicsFactory = new TopicsFactory(topicsContext);
        MessageHandlerFactory topicsHandler = new MessageHandlerFactory(this.topicsFactory, 13);
        // Sized for the nine handlers put into it below. Keys are exact strings, so a lookup under
        // any other name finds no entry in this map.
        MapBuilder handlerBuilder = new MapBuilder(9);
        handlerBuilder.put("setCookie", cookieHandler);
        handlerBuilder.put("setRenderInBrowser", renderInBrowserHandler);
        handlerBuilder.put("contentUrlOptedOutSetting", contentUrlHandler);
        handlerBuilder.put("contentVerticalOptedOutSetting", contentVerticalHandler);
        handlerBuilder.put("setAppMeasurementConsentConfig", consentConfigHandler);
        handlerBuilder.put("setInspectorGesture", inspectorGestureHandler);
        handlerBuilder.put("setTestMode", testModeHandler);
        handlerBuilder.put("setPrivacyPreservingApiConsent", privacyConsentHandler);
        handlerBuilder.put("invokeGetTopicsApiWithRecordObservation", topicsHandler);
        UnmodifiableValueMap handlerMap = handlerBuilder.build();
        this.messageHandlers = new MessageHandlerRegistry(appHandlerMap, handlerMap);
        ServiceModule module = this.serviceModule;
        Provider renderConfig = module.renderConfigProvider;
        // Render config combines three module providers. It then joins adapterRegistry, the module
        // flags, moduleBoundHttp and the module's composite input in adapterComposite, which the
        // adapter aggregate, the recursive renderer, the renderer selector and renderPipeline all
        // share.
        RenderConfigFactory renderConfigFactory = new RenderConfigFactory(renderConfig, module.renderOptionsProvider, module.renderStateProvider);
        Provider httpDelegateLocal = this.httpDelegate;
        // Second ModuleBoundFactory, over httpDelegate and with integer argument 0, distinct from
        // moduleBound (context, 1). RootFactory and the recursive renderer both take it.
        this.moduleBoundHttp = Provider.of(new ModuleBoundFactory(sessionModule, httpDelegateLocal, 0));
        this.adapterComposite = Provider.of(new CompositeFactory(adapterRegistry, module.flagsProvider, renderConfigFactory, this.moduleBoundHttp, module.compositeInputProvider));
        ContextSource sessionContext = module.applicationContext;
        // sessionPair joins the application context with module session state. The scheduler view
        // built over it is the first entry of the context provider set.
        this.sessionPair = Provider.of(new PairedFactory(sessionContext, module.sessionStateProvider, 11));
        this.sessionScheduler = new SchedulerFactory(this.sessionPair, 11);
        // listener may be null; ofNullable accepts that. The resulting provider feeds listenerPair
        // and listenerScheduler.
        this.requestListener = InstanceProvider.ofNullable(listener);
        // listenerPair joins compositeCore with the listener. The LinkedFactory views numbered 19
        // to 24 built over it are spread across the context, session and event sets and the tail
        // fields.
        this.listenerPair = Provider.of(new BinaryFactory(this.compositeCore, this.requestListener, 7));
        this.listenerLink20 = Provider.of(new LinkedFactory(this.listenerPair, 20));
        // assemblyPair joins assembly with device info. LinkedFactory views numbered 26, 27 and 28
        // built over it go to the event set, the context set and the tail fields.
        this.assemblyPair = Provider.of(new BinaryFactory(this.assembly, module.deviceInfoProvider, 8));
        this.assemblyLink27 = Provider.of(new LinkedFactory(this.assemblyPair, 27));
        this.storeBinding4 = new DelegatingFactory(this.signalStore, 4);
        this.appContextBinding2 = new AppContextFactory(appContext, 2);
        HttpHelper http = this.httpHelper;
        // The inspector triple joins the module's inspector provider with httpHelper and
        // httpDelegate. DelegatingFactory views numbered 14 and 13 built over it go to the context
        // set and the event set.
        this.inspectorTriple = Provider.of(new TripleFactory(module.inspectorProvider, http, httpDelegateLocal, 19));
        this.inspectorDelegate = new DelegatingFactory(this.inspectorTriple, 14);
        // configurationFactory wraps moduleBound. configurationPair pairs moduleBound with it, and
        // stageModulePair pairs stageSet with moduleBound. loaderFactory takes all three, and
        // configurationQuad also takes the first two.
        this.configurationFactory = new ConfigurationFactory(this.moduleBound);
        this.configurationPair = Provider.of(new BinaryFactory(this.moduleBound, this.configurationFactory, 16));
        this.stageModulePair = Provider.of(new BinaryFactory(this.stageSet, this.moduleBound, 15));
        // The composite signal gathers the device signal, HTTP helper, context and signal
        // settings, and is paired with the signal executor.
        CompositeSignalFactory compositeSignalFactory = new CompositeSignalFactory(module.deviceSignalProvider, http, sessionContext, module.signalSettingsProvider);
        this.compositeSignal = new BinaryFactory(compositeSignalFactory, module.signalExecutorProvider, 24);
        // One-element set holding httpLink. The same set object goes to SignalSetFactory and,
        // through httpLinkSetDelegate, into the signal set.
        ProviderSetBuilder httpLinkSetBuilder = ProviderSet.builder(1, 0);
        httpLinkSetBuilder.addProvider(this.httpLink);
        ProviderSet httpLinkSet = httpLinkSetBuilder.build();
        // Most signals from here on follow one pattern: a source factory, a fresh executorOf
        // lookup on the same module, and a wrapper whose integer argument is different for each
        // signal. Signals that also depend on timing add a timingOf lookup.
        ServiceModule signalModule = this.serviceModule;
        ContextSource signalContext = signalModule.applicationContext;
        SignalSetFactory signalSetFactory = new SignalSetFactory(signalContext, httpLinkSet);
        this.signalSetSignal = new PairedFactory(signalSetFactory, signalModule.signalExecutorProvider, 5);
        TripleSignalFactory networkInfoFactory = new TripleSignalFactory(signalModule.networkInfoProvider, signalModule.networkStateProvider, signalModule.networkTypeProvider);
        Provider networkInfoExecutor = ServiceModule.executorOf(signalModule);
        this.networkInfoSignal = new BinaryFactory(networkInfoFactory, networkInfoExecutor, 25);
        ContextSource contextSignalSource = ServiceModule.contextOf(signalModule);
        ContextSignalFactory contextSignalFactory = new ContextSignalFactory(contextSignalSource);
        Provider contextSignalExecutor = ServiceModule.executorOf(signalModule);
        this.contextSignal = new PairedFactory(contextSignalFactory, contextSignalExecutor, 0);
        Provider audioTiming = ServiceModule.timingOf(signalModule);
        Provider audioExecutor = ServiceModule.executorOf(signalModule);
        // Quad signals take the module's signal provider, its config provider, timing and
        // executor, in that order. battery, screen, volume, disk and timezone repeat this shape
        // with their own providers and numbers.
        this.audioSignal = new QuadFactory(signalModule.audioSignalProvider, signalModule.audioConfigProvider, audioTiming, audioExecutor, 22);
        Provider batteryTiming = ServiceModule.timingOf(signalModule);
        Provider batteryExecutor = ServiceModule.executorOf(signalModule);
        this.batterySignal = new QuadFactory(signalModule.batterySignalProvider, signalModule.batteryConfigProvider, batteryTiming, batteryExecutor, 24);
        Provider deviceExecutor = ServiceModule.executorOf(signalModule);
        this.deviceSignal = new PairedFactory(signalModule.deviceSignalProvider, deviceExecutor, 9);
        Provider screenTiming = ServiceModule.timingOf(signalModule);
        Provider screenExecutor = ServiceModule.executorOf(signalModule);
        this.screenSignal = new QuadFactory(signalModule.screenSignalProvider, signalModule.screenConfigProvider, screenTiming, screenExecutor, 25);
        Provider localeExecutor = ServiceModule.executorOf(signalModule);
        this.localeSignal = new BinaryFactory(signalModule.localeSignalProvider, localeExecutor, 27);
        Provider memoryTiming = ServiceModule.timingOf(signalModule);
        Provider memoryExecutor = ServiceModule.executorOf(signalModule);
        // memorySignal has no config provider, so it uses CombinedFactory over the signal
        // provider, timing and executor.
        this.memorySignal = new CombinedFactory(signalModule.memorySignalProvider, memoryTiming, memoryExecutor, 9);
        Provider packageInfo = ServiceModule.infoOf(signalModule);
        ContextSource packageContext = ServiceModule.contextOf(signalModule);
        ContextPairSignalFactory packageSignalFactory = new ContextPairSignalFactory(packageContext, packageInfo);
        Provider packageExecutor = ServiceModule.executorOf(signalModule);
        this.packageSignal = new PairedFactory(packageSignalFactory, packageExecutor, 7);
        new PlaceholderFactory(24);
        Provider executorForSignal = ServiceModule.executorOf(signalModule);
        // Wraps the executor lookup itself with integer argument 1. executorSignalAlt below does
        // the same with 0, and it enters the signal set as a collection provider.
        this.executorSignal = new SchedulerFactory(executorForSignal, 1);
        SingleSignalFactory browserSignalFactory = new SingleSignalFactory(signalModule.renderInBrowserProvider);
        Provider browserExecutor = ServiceModule.executorOf(signalModule);
        this.browserSignal = new PairedFactory(browserSignalFactory, browserExecutor, 4);
        Provider volumeTiming = ServiceModule.timingOf(signalModule);
        Provider volumeExecutor = ServiceModule.executorOf(signalModule);
        this.volumeSignal = new QuadFactory(signalModule.volumeSignalProvider, signalModule.volumeConfigProvider, volumeTiming, volumeExecutor, 20);
        ContextSource contextInfoSource = ServiceModule.contextOf(signalModule);
        ContextInfoSignalFactory contextInfoFactory = new ContextInfoSignalFactory(contextInfoSource);
        Provider contextInfoExecutor = ServiceModule.executorOf(signalModule);
        this.contextInfoSignal = new PairedFactory(contextInfoFactory, contextInfoExecutor, 8);
        // signalOptions may be null; it is wrapped the same way as listener before
        // InstanceSignalFactory receives it.
        InstanceProvider optionsInstance = InstanceProvider.ofNullable(signalOptions);
        InstanceSignalFactory optionsSignalFactory = new InstanceSignalFactory(optionsInstance);
        Provider optionsExecutor = ServiceModule.executorOf(signalModule);
        this.optionsSignal = new BinaryFactory(optionsSignalFactory, optionsExecutor, 28);
        HttpHelper signalHttp = this.httpHelper;
        LinkedFactory signalHttpLink = this.httpLink;
        // The request signal combines the module's request signal provider with both httpHelper
        // and httpLink.
        HttpPairSignalFactory requestSignalFactory = new HttpPairSignalFactory(signalModule.requestSignalProvider, signalHttp, signalHttpLink);
        Provider requestExecutor = ServiceModule.executorOf(signalModule);
        this.requestSignal = new BinaryFactory(requestSignalFactory, requestExecutor, 29);
        new PlaceholderFactory(22);
        Provider executorForSignalAlt = ServiceModule.executorOf(signalModule);
        this.executorSignalAlt = new SchedulerFactory(executorForSignalAlt, 0);
        Provider storage = ServiceModule.storageOf(signalModule);
        ProviderSignalFactory storageSignalFactory = new ProviderSignalFactory(storage);
        Provider storageExecutor = ServiceModule.executorOf(signalModule);
        this.storageSignal = new PairedFactory(storageSignalFactory, storageExecutor, 3);
        HttpSignalFactory httpSignalFactory = new HttpSignalFactory(signalHttp);
        Provider httpExecutor = ServiceModule.executorOf(signalModule);
        this.httpSignal = new PairedFactory(httpSignalFactory, httpExecutor, 2);
        HttpSourceSignalFactory locationSignalFactory = new HttpSourceSignalFactory(signalHttp, signalModule.locationProvider);
        Provider locationExecutor = ServiceModule.executorOf(signalModule);
        this.locationSignal = new BinaryFactory(locationSignalFactory, locationExecutor, 23);
        Provider networkTiming = ServiceModule.timingOf(signalModule);
        this.networkSignal = new CombinedFactory(signalModule.networkSignalProvider, signalModule.networkConfigProvider, networkTiming, 8);
        ContextSource taskContext = ServiceModule.contextOf(signalModule);
        TaskSource taskSource = ServiceModule.tasksOf(signalModule);
        // The task signal reads context, the HTTP helper and the module's task source.
        TaskSignalFactory taskSignalFactory = new TaskSignalFactory(taskContext, signalHttp, taskSource);
        Provider taskExecutor = ServiceModule.executorOf(signalModule);
        this.taskSignal = new PairedFactory(taskSignalFactory, taskExecutor, 6);
        Provider diskTiming = ServiceModule.timingOf(signalModule);
        Provider diskExecutor = ServiceModule.executorOf(signalModule);
        this.diskSignal = new QuadFactory(signalModule.diskSignalProvider, signalModule.diskConfigProvider, diskTiming, diskExecutor, 21);
        ContextSource detailContext = ServiceModule.contextOf(signalModule);
        ContextDetailSignalFactory detailSignalFactory = new ContextDetailSignalFactory(detailContext);
        ContextSource detailContextAlt = ServiceModule.contextOf(signalModule);
        this.contextDetailSignal = new PairedFactory(detailSignalFactory, detailContextAlt, 1);
        Provider timezoneTiming = ServiceModule.timingOf(signalModule);
        Provider timezoneExecutor = ServiceModule.executorOf(signalModule);
        this.timezoneSignal = new QuadFactory(signalModule.timezoneSignalProvider, signalModule.timezoneConfigProvider, timezoneTiming, timezoneExecutor, 23);
        ContextSource stateContext = ServiceModule.contextOf(signalModule);
        ContextStateSignalFactory stateSignalFactory = new ContextStateSignalFactory(stateContext);
        Provider stateExecutor = ServiceModule.executorOf(signalModule);
        this.contextStateSignal = new BinaryFactory(stateSignalFactory, stateExecutor, 26);
        // stateOf is looked up twice. One result goes inside stateTriple, and the other becomes
        // the head of sessionChain, which sessionFactory then wraps.
        Provider stateForTriple = ServiceModule.stateOf(signalModule);
        StateSource stateSource = ServiceModule.stateSourceOf(signalModule);
        Provider stateTriple = Provider.of(new TripleFactory(stateForTriple, stateSource, signalHttp, 6));
        Provider stateForChain = ServiceModule.stateOf(signalModule);
        this.sessionChain = Provider.of(new ChainedFactory(stateForChain, stateTriple, 13));
        this.sessionFactory = new SessionFactory(this.sessionChain);
        ContextSource aggregateContext = ServiceModule.contextOf(signalModule);
        Provider aggregateSession = ServiceModule.sessionOf(signalModule);
        Provider assemblyLocal = this.assembly;
        Provider aggregateConfig = ServiceModule.configOf(signalModule);
        Provider aggregateOptions = ServiceModule.optionsOf(signalModule);
        // sessionAggregate ties together context, sessionFactory, module session, sessionChain,
        // sessionPair, HTTP, assembly, config and options. It is a signal-set entry, not a field.
        AggregateFactory sessionAggregate = new AggregateFactory(aggregateContext, this.sessionFactory, aggregateSession, this.sessionChain, this.sessionPair, signalHttp, assemblyLocal, aggregateConfig, aggregateOptions, 3);
        Provider stateForHttp = ServiceModule.stateOf(signalModule);
        BinaryFactory stateHttpPair = new BinaryFactory(stateForHttp, signalHttp, 19);
        DelegatingFactory httpLinkSetDelegate = new DelegatingFactory(httpLinkSet, 28);
        ModuleFactory moduleFactory = new ModuleFactory(sessionModule);
        SchedulerFactory moduleScheduler = new SchedulerFactory(moduleFactory, 2);
        ContextSource configurationContext = ServiceModule.contextOf(signalModule);
        QuadFactory configurationQuad = new QuadFactory(this.configurationFactory, this.configurationPair, configurationContext, assemblyLocal, 26);
        SchedulerFactory listenerScheduler = new SchedulerFactory(this.requestListener, 4);
        StateSource httpStateSource = ServiceModule.stateSourceOf(signalModule);
        BinaryFactory httpStatePair = new BinaryFactory(signalHttp, httpStateSource, 21);
        Provider history = ServiceModule.historyOf(signalModule);
        ContextSource historyContext = ServiceModule.contextOf(signalModule);
        Provider historyOptions = ServiceModule.optionsOf(signalModule);
        // History quad over history, context, HTTP and options, then paired with an executor. Only
        // the pair enters the signal set.
        Provider historyQuad = Provider.of(new QuadFactory(history, historyContext, signalHttp, historyOptions, 15));
        Provider historyExecutor = ServiceModule.executorOf(signalModule);
        BinaryFactory historyPair = new BinaryFactory(historyQuad, historyExecutor, 20);
        Provider cacheForDelegate = ServiceModule.cacheOf(signalModule);
        // Kept as a field because bundleFactory here and rtbCachePair in the renderer section both
        // take it.
        this.cacheDelegate = Provider.of(new DelegatingFactory(cacheForDelegate, 26));
        Provider bundleExecutor = ServiceModule.executorOf(signalModule);
        Provider bundleCache = ServiceModule.cacheOf(signalModule);
        // The bundle signal reads the executor, httpLink, bundle config and options, moduleBound,
        // HTTP, cacheDelegate and a separate cacheOf lookup.
        BundleFactory bundleFactory = new BundleFactory(bundleExecutor, signalHttpLink, signalModule.bundleConfigProvider, this.moduleBound, signalHttp, this.cacheDelegate, bundleCache, signalModule.bundleOptionsProvider, 6);
        SchedulerFactory httpDelegateScheduler = new SchedulerFactory(this.httpDelegate, 3);
        ContextSource settingsContext = ServiceModule.contextOf(signalModule);
        Provider settingsExecutor = ServiceModule.executorOf(signalModule);
        TripleFactory settingsTriple = new TripleFactory(settingsContext, signalModule.signalSettingsProvider, settingsExecutor, 27);
        SettingsSource topicsSettings = ServiceModule.settingsOf(signalModule);
        ContextSource topicsSourceContext = ServiceModule.contextOf(signalModule);
        Provider topicsExecutor = ServiceModule.executorOf(signalModule);
        TaskSource topicsTasks = ServiceModule.tasksOf(signalModule);
        // Topics sources reuse the topicsFactory field alongside settings, context, executor, HTTP
        // and tasks.
        MultiSourceFactory topicsSources = new MultiSourceFactory(topicsSettings, topicsSourceContext, topicsExecutor, this.topicsFactory, signalHttp, topicsTasks, 8);
        // Forty entries in all: the twenty-seven signal fields followed by thirteen local or
        // module-supplied factories. Only executorSignalAlt and contextDetailSignal are added as
        // collection providers.
        ProviderSetBuilder signalSetBuilder = ProviderSet.builder(38, 2);
        signalSetBuilder.addProvider(this.compositeSignal);
        signalSetBuilder.addProvider(this.signalSetSignal);
        signalSetBuilder.addProvider(this.networkInfoSignal);
        signalSetBuilder.addProvider(this.contextSignal);
        signalSetBuilder.addProvider(this.audioSignal);
        signalSetBuilder.addProvider(this.batterySignal);
        signalSetBuilder.addProvider(this.deviceSignal);
        signalSetBuilder.addProvider(this.screenSignal);
        signalSetBuilder.addProvider(this.localeSignal);
        signalSetBuilder.addProvider(this.memorySignal);
        signalSetBuilder.addProvider(this.packageSignal);
        signalSetBuilder.addProvider(this.executorSignal);
        signalSetBuilder.addProvider(this.browserSignal);
        signalSetBuilder.addProvider(this.volumeSignal);
        signalSetBuilder.addProvider(this.contextInfoSignal);
        signalSetBuilder.addProvider(this.optionsSignal);
        signalSetBuilder.addProvider(this.requestSignal);
        signalSetBuilder.addCollectionProvider(this.executorSignalAlt);
        signalSetBuilder.addProvider(this.storageSignal);
        signalSetBuilder.addProvider(this.httpSignal);
        signalSetBuilder.addProvider(this.locationSignal);
        signalSetBuilder.addProvider(this.networkSignal);
        signalSetBuilder.addProvider(this.taskSignal);
        signalSetBuilder.addProvider(this.diskSignal);
        signalSetBuilder.addCollectionProvider(this.contextDetailSignal);
        signalSetBuilder.addProvider(this.timezoneSignal);
        signalSetBuilder.addProvider(this.contextStateSignal);
        signalSetBuilder.addProvider(sessionAggregate);
        signalSetBuilder.addProvider(stateHttpPair);
        signalSetBuilder.addProvider(httpLinkSetDelegate);
        signalSetBuilder.addProvider(moduleScheduler);
        signalSetBuilder.addProvider(configurationQuad);
        signalSetBuilder.addProvider(listenerScheduler);
        signalSetBuilder.addProvider(httpStatePair);
        signalSetBuilder.addProvider(historyPair);
        // Added straight from the module with no wrapper, unlike the neighbouring entries.
        signalSetBuilder.addProvider(this.serviceModule.extraSignalProvider);
        signalSetBuilder.addProvider(bundleFactory);
        signalSetBuilder.addProvider(httpDelegateScheduler);
        signalSetBuilder.addProvider(settingsTriple);
        signalSetBuilder.addProvider(topicsSources);
        ProviderSet signalSet = signalSetBuilder.build();
        ServiceModule aggregatorModule = this.serviceModule;
        ContextSource aggregatorContext = ServiceModule.contextOf(aggregatorModule);
        Provider aggregatorGlobal = ServiceModule.globalOf(aggregatorModule);
        // The aggregator receives the full forty-entry set, the shared scheduler and the module's
        // global provider. It reaches the graph only through loaderFactory.
        SignalAggregatorFactory signalAggregator = new SignalAggregatorFactory(aggregatorContext, signalSet, this.scheduler, aggregatorGlobal);
        Provider quadState = ServiceModule.stateOf(aggregatorModule);
        Provider quadConfig = ServiceModule.configOf(aggregatorModule);
        // stateQuad joins state, config, httpHelper and httpDelegate. WrappingFactory views with
        // integer arguments 12 and 11 are built over it, and the first of them is the single
        // collection entry of stateSetBinding.
        this.stateQuad = Provider.of(new QuadFactory(quadState, quadConfig, this.httpHelper, this.httpDelegate, 5));
        Provider stateWrapper = Provider.of(new WrappingFactory(this.stateQuad, 12));
        ProviderSetBuilder stateSetBuilder = ProviderSet.builder(0, 1);
        stateSetBuilder.addCollectionProvider(stateWrapper);
        ProviderSet stateProviders = stateSetBuilder.build();
        Provider stateSetBinding = Provider.of(new SetBackedFactory(stateProviders, 16));
        ServiceModule loaderModule = this.serviceModule;
        TaskSource loaderTasks = ServiceModule.tasksOf(loaderModule);
        SettingsSource loaderSettings = ServiceModule.settingsOf(loaderModule);
        // Combines stageSet, tasks, the three configuration pieces, clock, settings, coreState,
        // the signal aggregator, httpHelper and stateSetBinding. All of them must already be
        // built, which is why the signal section comes first.
        this.loaderFactory = new LoaderFactory(this.stageSet, loaderTasks, this.configurationFactory, this.clockFactory, this.configurationPair, this.stageModulePair, loaderSettings, this.coreState, signalAggregator, this.httpHelper, stateSetBinding);
        ContextSource requestLoaderContext = ServiceModule.contextOf(loaderModule);
        SettingsSource requestLoaderSettings = ServiceModule.settingsOf(loaderModule);
        // requestLoaderFactory wraps loaderFactory with context, callState, apiClientFactory and
        // settings. The pair with settings becomes requestLoader, whose DelegatingFactory views
        // numbered 21 and 22 go to the context set and the tail fields.
        RequestLoaderFactory requestLoaderFactory = new RequestLoaderFactory(requestLoaderContext, this.loaderFactory, this.callState, this.apiClientFactory, requestLoaderSettings);
        SettingsSource requestLoaderPairSettings = ServiceModule.settingsOf(loaderModule);
        this.requestLoader = Provider.of(new BinaryFactory(requestLoaderFactory, requestLoaderPairSettings, 17));
        Provider requestLoaderDelegate21 = Provider.of(new DelegatingFactory(this.requestLoader, 21));
        // Seven entries, five plain and two collections. With appContext they form
        // contextSetBinding, which renderPipeline takes.
        ProviderSetBuilder contextSetBuilder = ProviderSet.builder(5, 2);
        contextSetBuilder.addProvider(this.sessionScheduler);
        contextSetBuilder.addProvider(this.listenerLink20);
        contextSetBuilder.addProvider(this.assemblyLink27);
        contextSetBuilder.addCollectionProvider(this.storeBinding4);
        contextSetBuilder.addCollectionProvider(this.appContextBinding2);
        contextSetBuilder.addProvider(this.inspectorDelegate);
        contextSetBuilder.addProvider(requestLoaderDelegate21);
        ProviderSet contextProviders = contextSetBuilder.build();
        this.contextSetBinding = Provider.of(new ContextSetFactory(appContext, contextProviders, 1));
        this.moduleScopeFactory = new ModuleScopeFactory(sessionModule);
        this.secondarySignalBinding = Provider.of(SignalBindings.SECONDARY);
        ServiceModule adapterModule = this.serviceModule;
        TaskSource adapterTasks = ServiceModule.tasksOf(adapterModule);
        Provider adapterSession = ServiceModule.sessionOf(adapterModule);
        Provider adapterState = ServiceModule.stateOf(adapterModule);
        Provider adapterHistory = ServiceModule.historyOf(adapterModule);
        // The adapter aggregate shares sessionFactory, moduleBound and moduleScopeFactory with
        // earlier sections, and adds the SECONDARY signal constant. The renderer selector and
        // renderPipeline both take it.
        this.adapterAggregate = Provider.of(new AggregateFactory(this.adapterComposite, adapterTasks, this.sessionFactory, adapterSession, this.moduleBound, this.moduleScopeFactory, this.secondarySignalBinding, adapterState, adapterHistory, 4));
        // The only place the component passes itself into its own graph. The third-party,
        // rewarded, RTB and first-party renderers each receive this provider.
        InstanceProvider selfInstance = InstanceProvider.of(this.self);
        Provider moduleBoundLocal = this.moduleBound;
        ServiceModule rendererModule = this.serviceModule;
        Provider thirdPartyFlags = ServiceModule.flagsOf(rendererModule);
        // The third-party and rewarded triples differ by integer argument (26 versus 25). Their
        // renderers differ in which adapter config provider they read: adapterConfigProvider or
        // secondaryAdapterConfigProvider.
        TripleFactory thirdPartyTriple = new TripleFactory(moduleBoundLocal, thirdPartyFlags, selfInstance, 26);
        Provider stageSetLocal = this.stageSet;
        Provider thirdPartyAdapters = ServiceModule.adaptersOf(rendererModule);
        Provider adapterConfig = rendererModule.adapterConfigProvider;
        AdapterRendererFactory thirdPartyRenderer = new AdapterRendererFactory(stageSetLocal, thirdPartyAdapters, adapterConfig, thirdPartyTriple);
        Provider rewardedFlags = ServiceModule.flagsOf(rendererModule);
        TripleFactory rewardedTriple = new TripleFactory(moduleBoundLocal, rewardedFlags, selfInstance, 25);
        Provider rewardedAdapters = ServiceModule.adaptersOf(rendererModule);
        AdapterRendererFactory rewardedRenderer = new AdapterRendererFactory(stageSetLocal, rewardedAdapters, rendererModule.secondaryAdapterConfigProvider, rewardedTriple);
        HttpHelper rendererHttp = this.httpHelper;
        // Joins both adapter renderers with the HTTP helper into the value stored under the
        // ThirdPartyRenderer key.
        TripleFactory thirdPartyRendererFactory = new TripleFactory(thirdPartyRenderer, rewardedRenderer, rendererHttp, 15);
        // RTB renderer: stageSet, adapters, a pair of moduleBound and the component, and a pair of
        // cacheDelegate and a cacheOf lookup, in a QuadFactory with integer argument 14.
        InstancePairFactory rtbInstances = new InstancePairFactory(moduleBoundLocal, selfInstance);
        Provider rtbCache = ServiceModule.cacheOf(rendererModule);
        ProviderPairFactory rtbCachePair = new ProviderPairFactory(this.cacheDelegate, rtbCache);
        Provider rtbAdapters = ServiceModule.adaptersOf(rendererModule);
        QuadFactory rtbRendererFactory = new QuadFactory(stageSetLocal, rtbAdapters, rtbInstances, rtbCachePair, 14);
        ContextSource tripleContext = ServiceModule.contextOf(rendererModule);
        Provider tripleExecutor = ServiceModule.executorOf(rendererModule);
        // contextTriple joins context, executor and the shared scheduler. firstPartyAggregate
        // takes it.
        this.contextTriple = Provider.of(new TripleFactory(tripleContext, tripleExecutor, this.scheduler, 0));
        // Pending tasks come from the module's provider wrapped in a set-backed factory.
        // firstPartyAggregate takes them together with history, tasks, components, compositeCore,
        // queue and callbacks.
        SetBackedFactory pendingTasks = new SetBackedFactory(rendererModule.pendingTasksProvider, 3);
        Provider firstPartyHistory = ServiceModule.historyOf(rendererModule);
        TaskSource firstPartyTasks = ServiceModule.tasksOf(rendererModule);
        ComponentSource components = ServiceModule.componentsOf(rendererModule);
        Provider firstPartyQueue = ServiceModule.queueOf(rendererModule);
        Provider firstPartyCallbacks = ServiceModule.callbacksOf(rendererModule);
        Provider firstPartyAggregate = Provider.of(new AggregateFactory(moduleBoundLocal, firstPartyHistory, this.contextTriple, firstPartyTasks, components, this.compositeCore, pendingTasks, firstPartyQueue, firstPartyCallbacks, 0));
        TaskSource bundleTasks = ServiceModule.tasksOf(rendererModule);
        Provider bundleFlags = ServiceModule.flagsOf(rendererModule);
        Provider bundleQueue = ServiceModule.queueOf(rendererModule);
        // The first-party renderer adds flags, the component, the queue and assembly on top of
        // firstPartyAggregate.
        BundleFactory firstPartyRenderer = new BundleFactory(moduleBoundLocal, bundleTasks, rendererHttp, bundleFlags, selfInstance, firstPartyAggregate, bundleQueue, this.assembly, 5);
        ModuleInfoFactory moduleInfo = new ModuleInfoFactory(sessionModule);
        AppContextInfoFactory appContextInfo = new AppContextInfoFactory(appContext);
        InstanceProvider registryLocal = ServiceModule.registryOf(rendererModule);
        // The recursive renderer reuses the registry, module and app-context info,
        // moduleScopeFactory, adapterComposite and moduleBoundHttp.
        MultiSourceFactory recursiveRenderer = new MultiSourceFactory(registryLocal, moduleInfo, appContextInfo, this.moduleScopeFactory, this.adapterComposite, this.moduleBoundHttp, 7);
        // Renderers keyed by renderer type.
        MapBuilder rendererBuilder = UnmodifiableValueMap.builder(4);
        // putProvider stores factories, not built renderers. The finished map is wrapped once, and
        // that wrapper goes to both rendererSelector and renderPipeline, so both see the same four
        // entries.
        rendererBuilder.putProvider("ThirdPartyRenderer", thirdPartyRendererFactory);
        rendererBuilder.putProvider("RtbRendererRewarded", rtbRendererFactory);
        rendererBuilder.putProvider("FirstPartyRenderer", firstPartyRenderer);
        rendererBuilder.putProvider("RecursiveRenderer", recursiveRenderer);
        UnmodifiableValueMap rendererMap = rendererBuilder.build();
        Provider rendererWrapper = Provider.of(new WrappingFactory(rendererMap, 1));
        ServiceModule pipelineModule = this.serviceModule;
        Provider pipelineExecutor = ServiceModule.executorOf(pipelineModule);
        Provider compositeLocal = this.adapterComposite;
        Provider aggregateLocal = this.adapterAggregate;
        // The selector combines an executor, the renderer map, adapterComposite and
        // adapterAggregate. renderPipeline receives it as one argument.
        RendererSelectorFactory rendererSelector = new RendererSelectorFactory(pipelineExecutor, rendererWrapper, compositeLocal, aggregateLocal);
        ContextSource pipelineContext = ServiceModule.contextOf(pipelineModule);
        Provider renderHistory = ServiceModule.renderHistoryOf(pipelineModule);
        Provider pipelineExecutorAlt = ServiceModule.executorOf(pipelineModule);
        // Takes twelve pieces built above, including stageSet, contextSetBinding, the renderer
        // map, the selector and assembly. It is a field because RootFactory takes it.
        this.renderPipeline = new RenderPipelineFactory(pipelineContext, this.stageSet, compositeLocal, this.contextSetBinding, aggregateLocal, renderHistory, rendererWrapper, pipelineExecutorAlt, this.moduleBoundHttp, this.scheduler, rendererSelector, this.assembly);
        // sessionSetBinding holds sessionChain wrapped with integer argument 10 and listenerPair
        // linked with 22. RootFactory takes it.
        WrappingFactory sessionWrapper10 = new WrappingFactory(this.sessionChain, 10);
        Provider listenerLink22 = Provider.of(new LinkedFactory(this.listenerPair, 22));
        ProviderSetBuilder sessionSetBuilder = ProviderSet.builder(2, 0);
        sessionSetBuilder.addProvider(sessionWrapper10);
        sessionSetBuilder.addProvider(listenerLink22);
        ProviderSet sessionProviders = sessionSetBuilder.build();
        this.sessionSetBinding = Provider.of(new SetBackedFactory(sessionProviders, 15));
        // An explicitly empty instance provider built from null. It is passed to RootFactory.
        this.absentInstance = InstanceProvider.ofNullable(null);
        ServiceModule networkModule = this.serviceModule;
        ContextSource networkContext = ServiceModule.contextOf(networkModule);
        NetworkContextFactory networkContextFactory = new NetworkContextFactory(networkContext);
        // The network client factory wraps the module's client provider. networkComposite and
        // networkCacheQuad both take it.
        this.networkClientFactory = new NetworkClientFactory(networkModule.networkClientProvider);
        ContextSource networkCompositeContext = ServiceModule.contextOf(networkModule);
        Provider networkProviderLocal = ServiceModule.networkOf(networkModule);
        // networkComposite is shared by networkPipeline and networkRequest, so both reach the same
        // composite over request, client, retry and network providers.
        CompositeFactory networkComposite = new CompositeFactory(networkCompositeContext, networkModule.networkRequestProvider, this.networkClientFactory, networkModule.networkRetryProvider, networkProviderLocal, 5);
        Provider networkProviderAlt = ServiceModule.networkOf(networkModule);
        ContextSource networkPipelineContext = ServiceModule.contextOf(networkModule);
        TaskSource networkTasks = ServiceModule.tasksOf(networkModule);
        this.networkPipeline = new NetworkPipelineFactory(networkContextFactory, networkComposite, networkProviderAlt, networkPipelineContext, networkTasks);
        NetworkConfigFactory networkConfig = new NetworkConfigFactory(this.moduleBound);
        NetworkRequestFactory networkRequest = new NetworkRequestFactory(networkConfig, networkComposite);
        ContextSource networkSourceContext = ServiceModule.contextOf(networkModule);
        Provider networkExecutor = ServiceModule.executorOf(networkModule);
        MultiSourceFactory networkSources = new MultiSourceFactory(networkSourceContext, this.httpHelper, networkRequest, networkExecutor, this.callState, this.scheduler, 4);
        // A single entry under the Network key. Through ProviderMapFactory it joins eventSet in
        // networkMap.
        AbstractMap networkHandlers = CollectionSizing.newLinkedMap(1);
        networkHandlers.put("Network", networkSources);
        ProviderMapFactory networkHandlerMap = new ProviderMapFactory(networkHandlers);
        WrappingFactory sessionWrapper9 = new WrappingFactory(this.sessionChain, 9);
        Provider listenerLink24 = Provider.of(new LinkedFactory(this.listenerPair, 24));
        ServiceModule eventModule = this.serviceModule;
        ContextSource eventContext = ServiceModule.contextOf(eventModule);
        TaskSource eventTasks = ServiceModule.tasksOf(eventModule);
        SettingsSource eventSettings = ServiceModule.settingsOf(eventModule);
        Provider eventNetwork = ServiceModule.networkOf(eventModule);
        Provider eventSources = Provider.of(new MultiSourceFactory(eventContext, this.httpHelper, eventTasks, eventSettings, eventModule.networkStateProvider, eventNetwork, 1));
        Provider eventSourceSet = Provider.of(new SetBackedFactory(eventSources, 0));
        Provider loggingWrapper = Provider.of(new WrappingFactory(eventModule.loggingProvider, 28));
        Provider assemblyLink26 = Provider.of(new LinkedFactory(this.assemblyPair, 26));
        DelegatingFactory storeBinding7 = new DelegatingFactory(this.signalStore, 7);
        AppContextFactory appContextBinding11 = new AppContextFactory(appContext, 11);
        DelegatingFactory inspectorDelegate13 = new DelegatingFactory(this.inspectorTriple, 13);
        ContextSource networkSignalContext = ServiceModule.contextOf(eventModule);
        Provider networkSignalInfo = ServiceModule.infoOf(eventModule);
        NetworkSignalFactory networkSignalFactory = new NetworkSignalFactory(networkSignalContext, networkSignalInfo);
        Provider networkSignalDelegate = Provider.of(new DelegatingFactory(networkSignalFactory, 19));
        ContextSource globalContext = ServiceModule.contextOf(eventModule);
        Provider globalSource = ServiceModule.globalOf(eventModule);
        Provider globalPair = Provider.of(new BinaryFactory(globalContext, globalSource, 14));
        Provider globalDelegate = Provider.of(new DelegatingFactory(globalPair, 17));
        // Ten event entries, eight plain and two collections. eventSet is passed to both
        // networkMap and networkResponse.
        ProviderSetBuilder eventSetBuilder = ProviderSet.builder(8, 2);
        eventSetBuilder.addProvider(sessionWrapper9);
        eventSetBuilder.addProvider(listenerLink24);
        eventSetBuilder.addProvider(eventSourceSet);
        eventSetBuilder.addProvider(loggingWrapper);
        eventSetBuilder.addProvider(assemblyLink26);
        eventSetBuilder.addCollectionProvider(storeBinding7);
        eventSetBuilder.addCollectionProvider(appContextBinding11);
        eventSetBuilder.addProvider(inspectorDelegate13);
        eventSetBuilder.addProvider(networkSignalDelegate);
        eventSetBuilder.addProvider(globalDelegate);
        ProviderSet eventProviders = eventSetBuilder.build();
        EventSetFactory eventSet = new EventSetFactory(eventProviders);
        NetworkMapFactory networkMap = new NetworkMapFactory(networkHandlerMap, eventSet);
        ServiceModule responseModule = this.serviceModule;
        ContextSource infoContext = ServiceModule.contextOf(responseModule);
        Provider infoExecutor = ServiceModule.executorOf(responseModule);
        NetworkInfoFactory networkInfo = new NetworkInfoFactory(infoContext, infoExecutor);
        NetworkInfoWrapperFactory networkInfoWrapper = new NetworkInfoWrapperFactory(networkInfo);
        Provider stageSetForLoader = this.stageSet;
        // networkLoader wraps the network info factory with the shared stageSet.
        NetworkLoaderFactory networkLoader = new NetworkLoaderFactory(networkInfoWrapper, stageSetForLoader);
        ContextSource networkStateContext = ServiceModule.contextOf(responseModule);
        Provider networkStateExecutor = ServiceModule.executorOf(responseModule);
        NetworkStateFactory networkState = new NetworkStateFactory(networkStateContext, networkStateExecutor);
        ContextSource cacheContext = ServiceModule.contextOf(responseModule);
        // Cache quad over context, cache, cookie and the client factory. It is paired with
        // networkState into networkStatePair for networkResponse.
        QuadFactory networkCacheQuad = new QuadFactory(cacheContext, responseModule.networkCacheProvider, responseModule.networkCookieProvider, this.networkClientFactory, 16);
        NetworkStatePairFactory networkStatePair = new NetworkStatePairFactory(networkState, networkCacheQuad);
        HttpHelper responseHttp = this.httpHelper;
        TaskSource responseTasks = ServiceModule.tasksOf(responseModule);
        Provider responseNetwork = ServiceModule.networkOf(responseModule);
        ContextSource responseContext = ServiceModule.contextOf(responseModule);
        // networkResponse reuses eventSet, stageSet, the HTTP helper and the shared scheduler,
        // along with tasks, network and context lookups.
        NetworkResponseFactory networkResponse = new NetworkResponseFactory(eventSet, networkStatePair, stageSetForLoader, responseHttp, responseTasks, responseNetwork, this.scheduler, responseContext);
        // Last link of the graph, and the one getRenderer reads. Every piece passed to RootFactory
        // must be assigned above this line, so anything built after it cannot appear here.
        this.rendererRoot = Provider.of(new RootFactory(this.requestFactory, responseHttp, stageSetForLoader, this.messageHandlers, this.renderPipeline, this.sessionSetBinding, this.absentInstance, this.networkPipeline, this.loaderFactory, networkMap, this.moduleBoundHttp, networkLoader, networkResponse, 1));
        Provider store = this.signalStore;
        this.storeBinding5 = new DelegatingFactory(store, 5);
        this.staticBinding17 = new StaticFactory(17);
        Provider chain = this.sessionChain;
        this.sessionWrapper6 = new WrappingFactory(chain, 6);
        this.storeBinding3 = new DelegatingFactory(store, 3);
        this.appContextBinding5 = new AppContextFactory(appContext, 5);
        Provider cacheBinding = Provider.of(SharedBindings.CACHE);
        this.cacheLink = new LinkedFactory(cacheBinding, 15);
        this.moduleEventFactory = new ModuleEventFactory(sessionModule);
        this.sessionWrapper7 = new WrappingFactory(chain, 7);
        Provider listenerPairLocal = this.listenerPair;
        this.listenerLink21 = Provider.of(new LinkedFactory(listenerPairLocal, 21));
        this.storeBinding10 = new DelegatingFactory(store, 10);
        this.appContextBinding4 = new AppContextFactory(appContext, 4);
        this.appContextBinding10 = new AppContextFactory(appContext, 10);
        this.sessionWrapper5 = new WrappingFactory(chain, 5);
        this.listenerLink19 = Provider.of(new LinkedFactory(listenerPairLocal, 19));
        this.storeBinding9 = new DelegatingFactory(store, 9);
        this.appContextBinding1 = new AppContextFactory(appContext, 1);
        this.staticBinding20 = new StaticFactory(20);
        this.staticBinding22 = new StaticFactory(22);
        this.appContextBinding13 = new AppContextFactory(appContext, 13);
        this.sessionWrapper8 = Provider.of(new WrappingFactory(chain, 8));
        this.stateWrapper11 = Provider.of(new WrappingFactory(this.stateQuad, 11));
        this.listenerLink23 = Provider.of(new LinkedFactory(listenerPairLocal, 23));
        this.assemblyLink28 = Provider.of(new LinkedFactory(this.assemblyPair, 28));
        // The only use of requestScope. Unlike the numbered store views, this DelegatingFactory is
        // keyed by the scope object.
        this.requestStoreBinding = new DelegatingFactory(requestScope, store);
        this.appContextBinding6 = new AppContextFactory(appContext, 6);
        // StaticFactory over appContext, as opposed to the integer-argument StaticFactory fields
        // around it.
        this.appContextStatic = new StaticFactory(appContext);
        this.requestLoaderDelegate = Provider.of(new DelegatingFactory(this.requestLoader, 22));
        DelegatingFactory storeBinding8 = new DelegatingFactory(store, 8);
        AppContextFactory appContextBinding12 = new AppContextFactory(appContext, 12);
        // Two collection entries, store view 8 and app-context view 12, in a set-backed provider
        // with integer argument 14.
        ProviderSetBuilder appContextSetBuilder = ProviderSet.builder(0, 2);
        appContextSetBuilder.addCollectionProvider(storeBinding8);
        appContextSetBuilder.addCollectionProvider(appContextBinding12);
        ProviderSet appContextProviders = appContextSetBuilder.build();
        this.appContextSet = Provider.of(new SetBackedFactory(appContextProviders, 14));
        this.appContextBinding0 = new AppContextFactory(appContext, 0);
        this.staticBinding23 = new StaticFactory(23);
        this.appContextBinding3 = new AppContextFactory(appContext, 3);
        AppContextFactory appContextBinding8 = new AppContextFactory(appContext, 8);
        // A one-entry set over app-context view 8. It mirrors appContextSet with a smaller set and
        // integer argument 9.
        ProviderSetBuilder appContextAltBuilder = ProviderSet.builder(0, 1);
        appContextAltBuilder.addCollectionProvider(appContextBinding8);
        ProviderSet appContextAltProviders = appContextAltBuilder.build();
        this.appContextSetAlt = Provider.of(new SetBackedFactory(appContextAltProviders, 9));
        this.staticBinding21 = new StaticFactory(21);
        this.staticBinding19 = new StaticFactory(19);
    }

    /**
     * Returns the runtime config held by the AppContext given to the constructor. No provider
     * built in the constructor is involved.
     */
    @Override
    public final RuntimeConfig getRuntimeConfig() {
        return this.appContext.runtimeConfig;
    }

    /**
     * Reads the sink from the session module on every call, rather than from the graph, so it
     * reflects whatever that module holds at call time.
     */
    @Override
    public final EventSink getEventSink() {
        EventSink eventSink = this.sessionModule.eventSink;
        Checks.checkProvided(eventSink);
        return eventSink;
    }

    /**
     * Each call asks rendererRoot for a value and casts it. If the root ever yields something
     * other than an AdRenderer, the cast throws ClassCastException.
     */
    @Override
    public final AdRenderer getRenderer() {
        return (AdRenderer) this.rendererRoot.get();
    }
}
