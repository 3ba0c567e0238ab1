/*
 * Builds a dependency graph of Provider objects from a ServiceModule, an AdRequestComponentImpl, a
 * ServiceOwner and a ServiceScope, then uses it to assemble ServiceSession objects. The
 * constructor creates each factory after the providers it takes, so the order of statements
 * follows the order of dependencies. Most factories are wrapped by Provider.memoize and then
 * stored as final fields or passed on as locals. Several aggregate providers come from
 * ProviderLists, which join element providers supplied by the component with bindings built here.
 * buildSession reads these providers together with the component and owner to construct
 * SessionCore, FetcherRequest and finally ServiceSession.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Wires the providers of a service and builds its {@link ServiceSession}.
 */
public final class ServiceSessionGraph extends ServiceGraphBase {

  /**
   * Supplies the module-level inputs, among them sharedState, mediaKitProvider, analyticsProvider,
   * inboundProvider, outboundProvider and extraProvider. buildSession also reads
   * completedTaskProvider from it.
   */
  public final ServiceModule serviceModule;
  /**
   * Supplies the application context and the element lists merged into each ProviderLists. It also
   * holds the accessor, name, entry, count and adExistenceChecker providers that buildSession
   * reads directly.
   */
  public final AdRequestComponentImpl component;
  /**
   * buildSession reads its handle, config, descriptor and tracerName. The constructor wraps it
   * separately in OwnerWrapper, OwnerBinding, OwnerAdapter and OwnerSource.
   */
  public final ServiceOwner owner;
  /**
   * Given to HolderFactory, ScopeFactory, ScopedFactory and ScopeBinding. buildSession treats it
   * as a TaggedTask to read its primary and secondary values and to create the subscription set.
   */
  public final ServiceScope scope;
  /**
   * One instance is shared by the many factories below, so all of them see the same wrapper for
   * the owner.
   */
  public final OwnerWrapper ownerWrapper;
  /**
   * Every field is final and assigned exactly once in the constructor. A field can only be used by
   * code that runs after it has been assigned.
   */
  public final Provider contextProvider;
  public final Provider wrapperProvider;
  public final Provider clientProvider;
  public final HolderFactory holderFactory;
  /**
   * buildSession reads it as the ServiceBundle for SessionCore. The constructor also wraps it
   * again through bundleMapperProvider for the combined set.
   */
  public final Provider bundleProvider;
  public final Provider loggerProvider;
  public final Provider adLoggerProvider;
  public final Provider defaultProvider;
  public final Provider bridgeProvider;
  public final Provider engineProvider;
  public final ProviderMapper engineFactory;
  public final ProviderFactory handlerFactory;
  public final Provider tokenProvider;
  public final Provider storeProvider;
  public final Provider networkProvider;
  public final Provider listProvider;
  /**
   * Built from listProvider. buildSession passes its value to scope.createSubscriptionSet, and the
   * scoped, token, preload and linked bindings take it as an input.
   */
  public final Provider sessionProvider;
  public final Provider requestProvider;
  public final Provider bannerProvider;
  public final Provider cookieListProvider;
  public final Provider adUnitProvider;
  public final Provider engineProviderB;
  /**
   * Separate from sessionProvider: it is built from the session element lists, and buildSession
   * reads it as the SessionData for SessionCore.
   */
  public final Provider sessionProviderB;
  public final Provider sessionTaskErrorProvider;
  public final Provider adManagerProvider;
  public final Provider componentSetProvider;
  public final Provider tokenSetProvider;
  public final Provider auctionLifecycleProvider;
  public final Provider sessionLoadConfigProvider;
  public final Provider combinedManagerProvider;
  public final Provider bannerSetProvider;
  public final Provider sessionAssemblyProvider;
  public final Provider sessionCollectionProvider;

  public ServiceSessionGraph(
      ServiceModule serviceModule,
      final AdRequestComponentImpl component,
      ServiceOwner owner,
      final ServiceScope scope) {
    this.serviceModule = serviceModule;
    this.component = component;
    this.owner = owner;
    this.scope = scope;

    // Created first because nearly every later factory takes this same wrapper as an input.
    ownerWrapper = new OwnerWrapper(owner);

    Provider applicationContextProvider = component.applicationContextProvider;
    ModuleSetting setting = serviceModule.setting;
    // Pairs the component's application context with the owner wrapper. It is kept as a field
    // because a later session binding maps it again.
    contextProvider =
        Provider.memoize(new PairFactory(applicationContextProvider, ownerWrapper, 24));

    Provider contextMapperProvider = Provider.memoize(new ProviderMapper(contextProvider, 26));
    Provider baseProvider = serviceModule.baseProvider;
    Provider baseSourceProvider = Provider.memoize(new SourceFactory(baseProvider, 20));

    wrapperProvider = Provider.memoize(new SourceFactory(ownerWrapper, 21));

    DependentFactory dnsResolverProvider = component.dnsResolverProvider;
    SharedState sharedState = serviceModule.sharedState;
    // From here to clientProvider the intermediate providers are created in dependency order.
    // observerFactoryProvider feeds both dataRefreshStateProvider and client2Provider, and
    // baseSourceProvider feeds client2Provider and clientProvider, so each one must exist before
    // any factory that takes it.
    Provider observerFactoryProvider =
        Provider.memoize(new TripleFactory(sharedState, wrapperProvider, dnsResolverProvider, 2));
    KitProvider mediaKitProvider = serviceModule.mediaKitProvider;
    Provider dataRefreshStateProvider =
        Provider.memoize(new PairFactory(mediaKitProvider, observerFactoryProvider, 4));
    Provider client2Provider =
        Provider.memoize(new PairFactory(observerFactoryProvider, baseSourceProvider, 5));
    Provider analyticsProvider = serviceModule.analyticsProvider;
    Provider mSource = serviceModule.sourceProvider;
    clientProvider =
        Provider.memoize(
            new QuintFactory(baseSourceProvider, dataRefreshStateProvider, analyticsProvider,
                client2Provider, mSource, 0));

    // clientProvider and wrapperProvider are paired here and again later in separate PairFactory
    // instances for the list, manager and linked collections. Each of those is its own memoized
    // provider.
    Provider accessPointManagerProvider =
        Provider.memoize(new PairFactory(clientProvider, wrapperProvider, 7));

    // This field is reused by engineProvider, storeProvider and networkProvider, while the
    // HolderRef and DependentFactory wrappers expose it to the bundle entries.
    holderFactory = new HolderFactory(scope);
    HolderRef holderProvider = new HolderRef(holderFactory);
    DependentFactory holderBinding = new DependentFactory(holderProvider, 18);

    int defaultSize = ProviderLists.defaultSize;
    // Each ProviderLists takes two lists. Here entries receives contextMapperProvider and
    // holderBinding, two items matching its capacity of 2, and sets receives the component's two
    // bundle element sources plus accessPointManagerProvider, three items. The add calls alternate
    // between the lists, but ProviderLists only sees the order within each list.
    List bundleEntries = new ArrayList<>(2);
    List bundleSets = new ArrayList<>(3);
    bundleSets.add(component.bundleElements);
    bundleSets.add(component.bundleExtraElements);
    bundleEntries.add(contextMapperProvider);
    bundleSets.add(accessPointManagerProvider);
    bundleEntries.add(holderBinding);
    ProviderLists bundleLists = new ProviderLists(bundleEntries, bundleSets);
    bundleProvider = Provider.memoize(new ProviderFactory(bundleLists, 6));

    loggerProvider = Provider.memoize(AdLogger.instance);

    // loggerProvider and analyticsProvider are paired again later for the list, mapped, cookie,
    // engine, manager and preload collections. Those PairFactory instances differ only in their
    // trailing integer and are separate memoized providers, not reuses of this one.
    adLoggerProvider = Provider.memoize(new PairFactory(loggerProvider, analyticsProvider, 17));

    OwnerBinding ownerBinding = new OwnerBinding(owner);

    OwnerAdapter ownerAdapter = new OwnerAdapter(owner);

    Provider configLoaderProvider = Provider.memoize(new KitFactory(mediaKitProvider, 25));

    defaultProvider = Provider.memoize(DefaultBinding.instance);
    DataRetention dataRetentionProvider = serviceModule.dataRetentionProvider;
    Provider engineOptionsProvider = serviceModule.engineOptionsProvider;
    Provider adIDProvider = serviceModule.adIDProvider;

    // Built before bridgeConsumerProvider, which takes it as an input. It is also passed straight
    // to sessionAssemblyProvider.
    bridgeProvider = Provider.memoize(new SextetFactory(
        mediaKitProvider, dataRetentionProvider, configLoaderProvider,
        defaultProvider, engineOptionsProvider, adIDProvider,
        0));

    Provider sharedProvider = component.sharedProvider;
    Provider inboundProvider = serviceModule.inboundProvider;
    Provider outboundProvider = serviceModule.outboundProvider;
    Provider bridgeConsumerProvider = Provider.memoize(new SextetFactory(
        inboundProvider, outboundProvider, ownerWrapper,
        ownerAdapter,
        bridgeProvider, sharedProvider,
        11));

    ScopeFactory scopeFactory = new ScopeFactory(scope, 0);

    // Takes thirteen inputs, so it must follow bridgeConsumerProvider, scopeFactory and
    // holderFactory. It must also come before the ProviderMapper bindings that wrap it for the
    // banner, list, cookie, ad unit, session and preload collections.
    engineProvider =
        Provider.memoize(
            new CompositeFactory(
                mediaKitProvider,
                analyticsProvider,
                adIDProvider,
                ownerBinding,
                ownerWrapper,
                component.engineSourceProvider,
                bridgeConsumerProvider,
                scopeFactory,
                holderFactory,
                serviceModule.coordinatorProvider,
                component.engineExtraProvider,
                sharedProvider,
                component.engineSetting,
                0));

    engineFactory = new ProviderMapper(engineProvider, 15);

    ModuleOption option = serviceModule.option;
    Provider optionProvider = Provider.memoize(new PairFactory(ownerWrapper, option, 3));
    // The option pair is wrapped once more in a ProviderFactory, and that result becomes the
    // handlerFactory field used in the banner entries.
    ProviderFactory handlerFactory0 = new ProviderFactory(optionProvider, 2);

    handlerFactory = handlerFactory0;

    // Built from seven inputs, including the shared inboundProvider and the component's
    // dnsResolverProvider. It is later mapped with different integers into the list, cookie, token
    // and load collections.
    Provider tokenProvider0 =
        Provider.memoize(
            new SeptetFactory(
                mediaKitProvider,
                serviceModule.queueProvider,
                serviceModule.extraProvider,
                ownerBinding,
                ownerWrapper,
                inboundProvider,
                component.dnsResolverProvider,
                0));
    tokenProvider = tokenProvider0;

    Provider tokenMapperProvider = Provider.memoize(new ProviderMapper(tokenProvider, 25));
    Provider loggerListProvider =
        Provider.memoize(new PairFactory(loggerProvider, analyticsProvider, 19));
    Provider loggerMappedProvider =
        Provider.memoize(new PairFactory(loggerProvider, analyticsProvider, 22));
    // This ProviderLists, with one entry and one set, is paired with ownerWrapper instead of going
    // through ProviderFactory.
    List mappedEntries = new ArrayList<>(1);
    List mappedSets = new ArrayList<>(1);
    mappedSets.add(component.mappedElements);
    mappedEntries.add(loggerMappedProvider);
    ProviderLists mappedLists = new ProviderLists(mappedEntries, mappedSets);
    Provider mappedProvider = Provider.memoize(new PairFactory(mappedLists, ownerWrapper, 25));
    ProviderMapper mappedBinding = new ProviderMapper(mappedProvider, 3);
    ProviderMapper engineListBinding = new ProviderMapper(engineProvider, 17);
    Provider clientListProvider =
        Provider.memoize(new PairFactory(clientProvider, wrapperProvider, 6));

    // Must exist before networkProvider, which takes storeProvider as its sixth input.
    storeProvider = Provider.memoize(new QuintFactory(mediaKitProvider, sharedState, ownerWrapper,
        holderFactory, serviceModule.extraProvider, 6));
    networkProvider = Provider.memoize(new SextetFactory(mediaKitProvider, holderFactory,
        ownerWrapper, sharedState, component.requestSupport, storeProvider, 2));
    ProviderFactory networkBinding = new ProviderFactory(networkProvider, 28);

    // The list collection has seven entries (two component elements, the token mapper, the logger
    // pair, the mapped binding, the engine binding and the network binding) and three sets (two
    // component element sets and the client pair), matching the capacities 7 and 3.
    List listEntries = new ArrayList<>(7);
    List listSets = new ArrayList<>(3);
    listEntries.add(component.listElement);
    listEntries.add(component.listExtraElement);
    listSets.add(component.listElements);
    listSets.add(component.listExtraElements);
    listEntries.add(tokenMapperProvider);
    listEntries.add(loggerListProvider);
    listEntries.add(mappedBinding);
    listEntries.add(engineListBinding);
    listSets.add(clientListProvider);
    listEntries.add(networkBinding);
    ProviderLists listLists = new ProviderLists(listEntries, listSets);
    listProvider = Provider.memoize(new ProviderFactory(listLists, 5));

    OwnerSource ownerSource = new OwnerSource(owner);
    // Depends on listProvider, so it has to come after the list collection is built.
    sessionProvider = Provider.memoize(new QuadFactory(listProvider, ownerWrapper, adIDProvider,
        ownerSource, 6));

    // Wraps scope together with sessionProvider, and is added to the banner sets.
    ScopedFactory fragScopeFactory = new ScopedFactory(scope, sessionProvider, 0);

    ComponentEnvironment environment = component.environment;
    KitBinding kitBinding = new KitBinding(mediaKitProvider, environment);

    ScopeBinding scopeBinding = new ScopeBinding(scope);

    requestProvider = Provider.memoize(new QuintFactory(kitBinding, mediaKitProvider,
        serviceModule.resourceProvider, scopeBinding, component.requestSupport, 2));

    DependentFactory requestBinding = new DependentFactory(requestProvider, 3);

    // The banner collection has six entries, two of them the engineFactory and handlerFactory
    // fields, and three sets, one of them the scoped session factory. These match the capacities 6
    // and 3.
    List bannerEntries = new ArrayList<>(6);
    List bannerSets = new ArrayList<>(3);
    bannerEntries.add(component.bannerElement);
    bannerSets.add(component.bannerElements);
    bannerSets.add(component.bannerExtraElements);
    bannerEntries.add(component.bannerExtraElement);
    bannerEntries.add(adLoggerProvider);
    bannerEntries.add(engineFactory);
    bannerEntries.add(handlerFactory);
    bannerSets.add(fragScopeFactory);
    bannerEntries.add(requestBinding);
    ProviderLists bannerLists = new ProviderLists(bannerEntries, bannerSets);
    bannerProvider = Provider.memoize(new ProviderFactory(bannerLists, 7));

    final Provider tokenProvider2 = Provider.memoize(new ProviderMapper(tokenProvider, 24));

    Provider loggerCookieProvider =
        Provider.memoize(new PairFactory(loggerProvider, analyticsProvider, 16));
    Provider mappingProvider = Provider.memoize(
        new PairFactory(serviceModule.mappingProvider, component.environment, 14));
    Provider mappingMapperProvider = Provider.memoize(new ProviderMapper(mappingProvider, 22));
    ProviderMapper engineCookieBinding = new ProviderMapper(engineProvider, 14);
    // The cookie collection has five entries (two component elements, the token mapper, the logger
    // pair and the engine binding) and three sets (two component sets and the mapping mapper).
    List cookieEntries = new ArrayList<>(5);
    List cookieSets = new ArrayList<>(3);
    cookieEntries.add(component.cookieElement);
    cookieEntries.add(component.cookieExtraElement);
    cookieSets.add(component.cookieElements);
    cookieSets.add(component.cookieExtraElements);
    cookieEntries.add(tokenProvider2);
    cookieEntries.add(loggerCookieProvider);
    cookieSets.add(mappingMapperProvider);
    cookieEntries.add(engineCookieBinding);
    ProviderLists cookieLists = new ProviderLists(cookieEntries, cookieSets);
    cookieListProvider = Provider.memoize(new ProviderFactory(cookieLists, 4));

    ProviderMapper engineUnitBinding = new ProviderMapper(engineProvider, 19);
    // One entry maps engineProvider and one set comes from the component. buildSession reads the
    // result as the UnitSetting given to SessionCore.
    List adUnitEntries = new ArrayList<>(1);
    List adUnitSets = new ArrayList<>(1);
    adUnitSets.add(component.adUnitElements);
    adUnitEntries.add(engineUnitBinding);
    ProviderLists adUnitLists = new ProviderLists(adUnitEntries, adUnitSets);
    adUnitProvider = Provider.memoize(new ProviderFactory(adUnitLists, 18));

    Provider optionSetProvider =
        Provider.memoize(new PairFactory(ownerWrapper, serviceModule.outboundProvider, 26));
    ProviderMapper optionSetBinding = new ProviderMapper(optionSetProvider, 13);
    List optionEntries = new ArrayList<>(1);
    new ArrayList<>(1).add(component.optionElements);
    optionEntries.add(optionSetBinding);
    defaultSize = ProviderLists.defaultSize;

    Provider loggerEngineProvider =
        Provider.memoize(new PairFactory(loggerProvider, serviceModule.analyticsProvider, 23));
    // Only the logger pair and the component's engine elements go into engineProviderB. It does
    // not take engineProvider, and it is passed to both the assembly and the collection providers.
    List engineEntries = new ArrayList<>(1);
    List engineSets = new ArrayList<>(1);
    engineSets.add(component.engineElements);
    engineEntries.add(loggerEngineProvider);
    ProviderLists engineLists = new ProviderLists(engineEntries, engineSets);
    engineProviderB = Provider.memoize(new ProviderFactory(engineLists, 19));

    Provider contextSessionProvider = Provider.memoize(new ProviderMapper(contextProvider, 27));
    ProviderMapper engineSessionBinding = new ProviderMapper(engineProvider, 18);
    ProviderFactory networkSessionBinding = new ProviderFactory(networkProvider, 29);
    QuadFactory environmentBinding = new QuadFactory(component.applicationContextProvider,
        serviceModule.sharedState, ownerWrapper, component.environment, 7);
    // The session collection pairs four component elements with four component sets, then appends
    // four local bindings: the context mapping, the engine mapping, the network binding and the
    // environment binding. That gives the counts 8 and 4.
    List sessionEntries = new ArrayList<>(8);
    List sessionSets = new ArrayList<>(4);
    sessionEntries.add(component.sessionElement);
    sessionSets.add(component.sessionElements);
    sessionEntries.add(component.sessionExtraElement);
    sessionEntries.add(component.sessionAuxElement);
    sessionSets.add(component.sessionExtraElements);
    sessionSets.add(component.sessionAuxElements);
    sessionSets.add(component.sessionTailElements);
    sessionEntries.add(component.sessionTailElement);
    sessionEntries.add(contextSessionProvider);
    sessionEntries.add(engineSessionBinding);
    sessionEntries.add(networkSessionBinding);
    sessionEntries.add(environmentBinding);
    ProviderLists sessionLists = new ProviderLists(sessionEntries, sessionSets);
    sessionProviderB = Provider.memoize(new ProviderFactory(sessionLists, 8));

    // Maps bannerProvider, so it must follow the banner collection. buildSession reads it, and the
    // manager collection takes it again through taskErrorBinding.
    sessionTaskErrorProvider = Provider.memoize(new ProviderMapper(bannerProvider, 2));

    ProviderMapper taskErrorBinding = new ProviderMapper(sessionTaskErrorProvider, 21);
    Provider loggerManagerProvider = Provider.memoize(
        new PairFactory(loggerProvider, serviceModule.analyticsProvider, 21));
    Provider clientManagerProvider =
        Provider.memoize(new PairFactory(clientProvider, wrapperProvider, 9));
    DependentFactory networkManagerBinding = new DependentFactory(networkProvider, 0);
    // The manager collection has three entries and two sets: the component's manager elements and
    // a separate client pair.
    List managerEntries = new ArrayList<>(3);
    List managerSets = new ArrayList<>(2);
    managerSets.add(component.managerElements);
    managerEntries.add(taskErrorBinding);
    managerEntries.add(loggerManagerProvider);
    managerSets.add(clientManagerProvider);
    managerEntries.add(networkManagerBinding);
    ProviderLists managerLists = new ProviderLists(managerEntries, managerSets);
    adManagerProvider = Provider.memoize(new ProviderFactory(managerLists, 11));

    // An empty entries list is valid here, so this collection holds only the component's component
    // elements.
    List componentEntries = Collections.emptyList();
    List componentSets = new ArrayList<>(1);
    componentSets.add(component.componentElements);
    ProviderLists componentLists = new ProviderLists(componentEntries, componentSets);
    componentSetProvider = Provider.memoize(new ProviderFactory(componentLists, 23));

    Provider tokenProvider3 = Provider.memoize(new ProviderMapper(tokenProvider, 23));

    ProviderFactory sessionTokenBinding = new ProviderFactory(sessionProvider, 27);
    // The token collection holds one token mapping as an entry and the sessionProvider binding as
    // its only set.
    List tokenEntries = new ArrayList<>(1);
    List tokenSets = new ArrayList<>(1);
    tokenEntries.add(tokenProvider3);
    tokenSets.add(sessionTokenBinding);
    ProviderLists tokenLists = new ProviderLists(tokenEntries, tokenSets);
    tokenSetProvider = Provider.memoize(new ProviderFactory(tokenLists, 13));

    Provider loggerPreloadProvider = Provider.memoize(
        new PairFactory(loggerProvider, serviceModule.analyticsProvider, 18));
    ProviderMapper enginePreloadBinding = new ProviderMapper(engineProvider, 16);
    ProviderFactory sessionPreloadBinding = new ProviderFactory(sessionProvider, 24);
    // Created partway through the preload block because auctionBinding needs it. It is also read
    // by the combined set and by buildSession.
    auctionLifecycleProvider = Provider.memoize(
        new DualFactory(serviceModule.mediaKitProvider, component.sharedProvider, 13));
    ProviderFactory auctionBinding = new ProviderFactory(auctionLifecycleProvider, 25);
    List preloadEntries = new ArrayList<>(3);
    List preloadSets = new ArrayList<>(2);
    preloadSets.add(component.loadConfigElements);
    preloadEntries.add(loggerPreloadProvider);
    preloadEntries.add(enginePreloadBinding);
    preloadSets.add(sessionPreloadBinding);
    preloadEntries.add(auctionBinding);
    ProviderLists preloadLists = new ProviderLists(preloadEntries, preloadSets);

    // The preload lists go straight into a SetBinding rather than through a memoized
    // ProviderFactory. That binding is then combined with the load lists and adIDProvider.
    SetBinding preloadBinding = new SetBinding(preloadLists);

    Provider tokenLoadProvider = Provider.memoize(new ProviderMapper(tokenProvider, 20));
    List loadEntries = new ArrayList<>(1);
    // The load lists have one token entry and no sets.
    List loadSets = Collections.emptyList();
    loadEntries.add(tokenLoadProvider);
    ProviderLists loadLists = new ProviderLists(loadEntries, loadSets);

    sessionLoadConfigProvider = Provider.memoize(
        new TripleFactory(preloadBinding, loadLists, serviceModule.adIDProvider, 10));

    // bundleProvider is wrapped twice, first in a memoized DependentFactory and then in a second
    // DependentFactory, before it becomes the only set of the combined collection.
    Provider bundleMapperProvider = Provider.memoize(new DependentFactory(bundleProvider, 6));
    DependentFactory bundleBinding = new DependentFactory(bundleMapperProvider, 4);
    ProviderFactory auctionCombinedBinding = new ProviderFactory(auctionLifecycleProvider, 26);
    List combinedEntries = new ArrayList<>(1);
    List combinedSets = new ArrayList<>(1);
    combinedSets.add(bundleBinding);
    combinedEntries.add(auctionCombinedBinding);
    ProviderLists combinedLists = new ProviderLists(combinedEntries, combinedSets);
    Provider combinedSetProvider = Provider.memoize(new ProviderFactory(combinedLists, 17));

    // Pairs the manager collection with the combined set, so it has to come after both of them.
    combinedManagerProvider =
        Provider.memoize(new PairFactory(adManagerProvider, combinedSetProvider, 27));

    Provider bannerOwnerProvider =
        Provider.memoize(new CombinedFactory(bannerProvider, ownerWrapper, 5));
    DependentFactory bannerOwnerBinding = new DependentFactory(bannerOwnerProvider, 1);
    List bannerSetEntries = new ArrayList<>(1);
    List bannerSetSets = Collections.emptyList();
    bannerSetEntries.add(bannerOwnerBinding);
    ProviderLists bannerSetLists = new ProviderLists(bannerSetEntries, bannerSetSets);
    bannerSetProvider = Provider.memoize(new ProviderFactory(bannerSetLists, 21));

    Provider clientRequestProvider =
        Provider.memoize(new PairFactory(clientProvider, wrapperProvider, 8));
    DependentFactory sessionRequestBinding = new DependentFactory(sessionProvider, 2);
    // This collection has no entries, only three sets: the component's linked elements, a client
    // pair and a sessionProvider binding.
    List linkedEntries = Collections.emptyList();
    List linkedSets = new ArrayList<>(3);
    linkedSets.add(component.linkedElements);
    linkedSets.add(clientRequestProvider);
    linkedSets.add(sessionRequestBinding);
    ProviderLists linkedLists = new ProviderLists(linkedEntries, linkedSets);

    Provider linkedProvider = Provider.memoize(
        new TripleFactory(component.applicationContextProvider, linkedLists, ownerWrapper, 11));

    // sharedContextProvider must exist before contextLinkProvider, which takes it. Both are then
    // passed to sessionAssemblyProvider.
    Provider sharedContextProvider = Provider.memoize(new TripleFactory(
        component.applicationContextProvider, serviceModule.sharedState, ownerWrapper, 9));

    Provider contextLinkProvider = Provider.memoize(
        new PairFactory(component.applicationContextProvider, sharedContextProvider, 15));

    // Wraps scope together with the module's analyticsProvider, and becomes the only entry of the
    // scoped collection.
    ScopedFactory scopedAnalyticsFactory =
        new ScopedFactory(scope, serviceModule.analyticsProvider, 1);
    List scopedEntries = new ArrayList<>(1);
    List scopedSets = new ArrayList<>(1);
    scopedSets.add(component.scopedElements);
    scopedEntries.add(scopedAnalyticsFactory);
    ProviderLists scopedLists = new ProviderLists(scopedEntries, scopedSets);
    Provider scopedSetProvider = Provider.memoize(new ProviderFactory(scopedLists, 12));

    // Takes eighteen providers and, unlike most factories here, no trailing integer. It comes near
    // the end because it depends on the cookie, banner, manager, linked, scoped and engine
    // providers built above.
    sessionAssemblyProvider = Provider.memoize(
        new AggregateFactory(cookieListProvider, bannerProvider,
            component.adExistenceCheckerProvider, adManagerProvider,
            component.sharedSessionProvider, serviceModule.analyticsProvider,
            linkedProvider, clientProvider,
            contextLinkProvider, sharedContextProvider, serviceModule.coordinatorProvider,
            scopedSetProvider,
            serviceModule.inboundProvider, serviceModule.outboundProvider,
            serviceModule.extraProvider,
            engineProviderB, bridgeProvider,
            defaultProvider));

    // Takes eleven aggregate providers, among them sessionLoadConfigProvider, tokenSetProvider and
    // bannerSetProvider, so it must be the last provider built.
    sessionCollectionProvider = Provider.memoize(
        new CollectionFactory(cookieListProvider, engineProviderB, listProvider, bannerProvider,
            sessionProviderB,
            sessionLoadConfigProvider,
            component.sharedSessionProvider,
            componentSetProvider,
            adManagerProvider,
            bannerSetProvider,
            tokenSetProvider));
  }

  /**
   * Each call creates a new ServiceSession by calling get on the graph's providers and on the
   * component's own providers, then combining the results with values read from owner and scope.
   * The providers are untyped, so a binding of the wrong type fails with a ClassCastException at
   * the matching cast.
   */
  @Override
  public final ServiceSession buildSession() {
    ServiceOwner serviceOwner = owner;
    // Both the handle and the config are read from owner fields and cast. They pass through
    // Checks.checkNotNull before they reach SessionCore.
    OwnerHandle handle = (OwnerHandle) serviceOwner.handle;
    Checks.checkNotNull(handle);
    OwnerConfig ownerConfig = (OwnerConfig) serviceOwner.config;
    Checks.checkNotNull(ownerConfig);
    ServiceBundle adServerLoaderProvider = (ServiceBundle) bundleProvider.get();
    SessionData bannerAdLoaderObject = (SessionData) sessionProviderB.get();
    AdRequestComponentImpl adManagerComponent = component;
    ComponentOutput output = adManagerComponent.base.output;
    Checks.checkNotNull(ownerConfig);
    ComponentAccessor accessor = (ComponentAccessor) adManagerComponent.accessorProvider.get();
    OwnerDescriptor descriptor = serviceOwner.descriptor();
    String adInfoString = (String) adManagerComponent.nameProvider.get();
    String tracerName = (String) serviceOwner.tracerName;
    // Built from the owner's config, tracer name and descriptor plus the component's accessor and
    // the String returned by its name provider.
    SessionContext sessionContext =
        new SessionContext(ownerConfig, tracerName, accessor, descriptor, adInfoString);
    ServiceLogger iCreateExceptionObject = (ServiceLogger) loggerProvider.get();

    // The entry group holds the component's base entries plus one KindedEntry built from the
    // component's entry and tagged with defaultKind, which is checked first.
    FixedSetBuilder builder0 = FixedSet.builder(2);
    builder0.addAll(adManagerComponent.base.entries);
    ComponentEntry componentEntry = (ComponentEntry) adManagerComponent.entryProvider.get();
    EntryKind defaultKind = EntryKinds.defaultKind;
    Checks.checkNotNull(defaultKind);
    builder0.add(new KindedEntry(componentEntry, defaultKind));
    FixedSet entrySet = builder0.build();
    EntryGroup entryGroup = new EntryGroup(entrySet);
    UnitSetting voidArgsReflectionObject = (UnitSetting) adUnitProvider.get();
    // SessionCore receives nine values in a fixed order, with the bundle, session data and logger
    // taken from this graph's providers.
    SessionCore sessionCore = new SessionCore(handle, ownerConfig, adServerLoaderProvider,
        bannerAdLoaderObject, output, sessionContext, iCreateExceptionObject,
        entryGroup, voidArgsReflectionObject);
    Context context = (Context) adManagerComponent.applicationContextProvider.get();
    // Viewing scope as a TaggedTask gives access to its secondary value, cast to AdWebViewHost,
    // and later its primary value, cast to ScopeHandle.
    TaggedTask taggedTask = scope;
    AdWebViewHost adWebViewHostRef = (AdWebViewHost) taggedTask.secondary;
    FixedSetBuilder sessionSetBuilder = FixedSet.builder(3);
    // The subscription set is created for the current sessionProvider value and checked before
    // addAll. The request data and the auction lifecycle are then appended, each tagged with
    // alternateKind.
    Set subscriptionSet0 =
        taggedTask.createSubscriptionSet((SessionRequest) sessionProvider.get());
    Checks.checkNotNull(subscriptionSet0);
    sessionSetBuilder.addAll(subscriptionSet0);
    RequestData sessionReflectionObject = (RequestData) requestProvider.get();
    EntryKind alternateKind = EntryKinds.alternateKind;
    sessionSetBuilder.add(new KindedEntry(sessionReflectionObject, alternateKind));
    AuctionLifecycle createAuctionLifecycleObject =
        (AuctionLifecycle) auctionLifecycleProvider.get();
    sessionSetBuilder.add(new KindedEntry(createAuctionLifecycleObject, alternateKind));
    FixedSet currentSessionListObject = sessionSetBuilder.build();
    // The three-part session set built above becomes the FetcherRequest.
    FetcherRequest createFetcherRequestObject = new FetcherRequest(currentSessionListObject);
    SessionLoadConfig createSessionLoadConfigObject =
        (SessionLoadConfig) sessionLoadConfigProvider.get();
    AdExistenceChecker adExistenceCheckerObject =
        (AdExistenceChecker) adManagerComponent.adExistenceCheckerProvider.get();
    SessionTaskError sessionCreateTaskTErrorObject =
        (SessionTaskError) sessionTaskErrorProvider.get();
    Checks.checkNotNull(ownerConfig);
    CompletedTask selfCompletedTaskTInstanceRef =
        (CompletedTask) serviceModule.completedTaskProvider.get();
    CountAccessor selfCompatGetCountObject =
        (CountAccessor) adManagerComponent.countProvider.get();
    ScopeHandle createExceptionObject = (ScopeHandle) taggedTask.primary;
    // ownerConfig goes into the ServiceSession directly as well as through SessionCore, alongside
    // the module's completed task and the component's count accessor.
    ServiceSession buildSession = new ServiceSession(
        sessionCore,
        context,
        adWebViewHostRef,
        createExceptionObject,
        createFetcherRequestObject,
        createSessionLoadConfigObject,
        adExistenceCheckerObject,
        sessionCreateTaskTErrorObject,
        ownerConfig,
        selfCompletedTaskTInstanceRef,
        selfCompatGetCountObject);
    return buildSession;
  }

}
