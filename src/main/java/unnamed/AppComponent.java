/*
 * Builds and holds the object graph for one component scope. The constructor wires provider
 * objects taken from the ServiceModule, the parent AppOpenAdComponentImpl, the ComponentContext
 * and the ComponentConfig into bindings, then groups many of them into ProviderLists that back set
 * providers. Each step reads only values handed in or built earlier in the constructor, so the
 * order of assignments matters. createDependencies runs on the finished instance: it reads several
 * of these fields plus parent and module providers and assembles one Dependencies value. Every
 * field is final, so each later read sees the same provider objects the constructor made.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * All state lives in the final fields below, fixed once in the constructor. Several fields are
 * read by createDependencies, and the rest are public for other code.
 */
public final class AppComponent extends BaseComponent {
    public final ServiceModule serviceModule;
    /**
     * Source of the context, config, delivery and request providers and of the prebuilt entry,
     * item, action and menu collections that the sets below merge with this component's own
     * contributions.
     */
    public final AppOpenAdComponentImpl parentComponent;
    public final ComponentContext componentContext;
    public final ComponentConfig componentConfig;
    public final AppConfig appConfig;
    /**
     * Built from componentContext and passed directly into many factories, so it is created first
     * in the constructor.
     */
    public final Dispatcher dispatcher;
    public final Provider contextDispatcherProvider;
    public final Provider dispatcherBinding;
    /**
     * Reused by three PairFactory bindings with dispatcherBinding (integers 7, 6 and 8) and by
     * MainFactory, so changing how it is built affects the handler set, the source set, the page
     * entries and the main factory together.
     */
    public final Provider combinedProvider;
    public final Provider handlerSetProvider;
    /**
     * Paired with serviceModule.coreProvider in seven separate PairFactory bindings (17, 19, 22,
     * 16, 23, 21, 18), and also read directly in createDependencies.
     */
    public final Provider trackerProvider;
    public final Provider trackerBinding;
    public final Provider defaultProvider;
    public final Provider sessionBinding;
    public final RequestHandler requestHandler;
    /**
     * Wrapped six times with different integers (15, 17, 14, 19, 18, 16) so that one client
     * binding feeds the entry, item, set-item, display-settings, action and output groups.
     */
    public final Provider clientProvider;
    public final ProviderWrapper clientWrapper;
    public final ListProviderFactory taskListProvider;
    public final Provider pageProvider;
    public final Provider cacheBinding;
    public final Provider cacheSessionBinding;
    public final Provider sourceSetProvider;
    /**
     * Consumed by five things: setSourceTask, setSourceList, setSourceOutputList,
     * setSourceInstance and the toSet call in createDependencies.
     */
    public final Provider setSourceProvider;
    public final Provider outputSinkProvider;
    public final Provider entrySetProvider;
    public final Provider itemSetProvider;
    public final Provider displaySettingsProvider;
    public final Provider extraSetProvider;
    public final Provider actionSetProvider;
    public final Provider menuSetProvider;
    public final Provider collectedSetProvider;
    public final Provider pageSetProvider;
    public final Provider outputChannelProvider;
    public final Provider resultCoordinatorProvider;
    public final Provider mainFactoryProvider;
    public final Provider menuBinding;

    /**
     * Order matters throughout: each factory takes references to providers that must already be
     * assigned, so moving a line above its inputs would pass a null field or an unassigned local.
     */
    public AppComponent(ServiceModule serviceModule, AppOpenAdComponentImpl parentComponent, ComponentContext componentContext, ComponentConfig componentConfig, AppConfig appConfig) {
        this.serviceModule = serviceModule;
        this.parentComponent = parentComponent;
        this.componentContext = componentContext;
        this.componentConfig = componentConfig;
        this.appConfig = appConfig;
        // Created before any binding because most factories below take it, either directly or
        // through dispatcherBinding.
        dispatcher = new Dispatcher(componentContext);
        Provider contextProvider = parentComponent.contextProvider;
        StaticProvider staticProvider = serviceModule.staticProvider;
        // Feeds two groups: wrapped with 26 for the handler list and again with 27 for the action
        // list.
        contextDispatcherProvider = Provider.of(new PairFactory(contextProvider, dispatcher, 24));
        Provider contextWrapper = Provider.of(new ProviderWrapper(contextDispatcherProvider, 26));
        Provider baseContextProvider = serviceModule.baseContextProvider;
        Provider baseContextBinding = Provider.of(new SingleFactory(baseContextProvider, 20));
        // Must be assigned before sharedBinding on the next lines and before the three
        // combinedProvider pairings that also take it.
        dispatcherBinding = Provider.of(new SingleFactory(dispatcher, 21));
        StaticProvider staticInstance = StaticProviders.INSTANCE;
        SharedProvider sharedProvider = serviceModule.sharedProvider;
        // sharedBinding feeds both appContextBinding and sharedBaseBinding, which in turn are two
        // of the five inputs to combinedProvider.
        Provider sharedBinding = Provider.of(new TripleFactory(sharedProvider, dispatcherBinding, staticInstance, 2));
        AppContextProvider appContextProvider = serviceModule.appContextProvider;
        Provider appContextBinding = Provider.of(new PairFactory(appContextProvider, sharedBinding, 4));
        Provider sharedBaseBinding = Provider.of(new PairFactory(sharedBinding, baseContextBinding, 5));
        Provider coreProvider = serviceModule.coreProvider;
        Provider flagsProvider = serviceModule.flagsProvider;
        // Combines the base context binding, the app-context binding, the module core provider,
        // the shared/base binding and the flags provider, so it can only be built after those
        // three local bindings exist.
        combinedProvider = Provider.of(new QuintupleFactory(baseContextBinding, appContextBinding, coreProvider, sharedBaseBinding, flagsProvider, 0));
        Provider combinedDispatcherBinding = Provider.of(new PairFactory(combinedProvider, dispatcherBinding, 7));
        int emptySize = ProviderLists.EMPTY_SIZE;
        // ProviderLists takes a list of single providers and a list of collection providers. Here
        // the capacities match the adds exactly (one single, three collections), and the same
        // pattern holds for the lists built below.
        List handlers = new ArrayList<>(1);
        List handlerCollections = new ArrayList<>(3);
        handlerCollections.add(parentComponent.baseHandlers);
        handlerCollections.add(parentComponent.extraHandlers);
        handlers.add(contextWrapper);
        handlerCollections.add(combinedDispatcherBinding);
        // Items keep the order of their add calls within each list. Interleaving adds between the
        // two lists does not change either list's own order.
        ProviderLists handlerLists = new ProviderLists(handlers, handlerCollections);
        // Read in createDependencies as a HandlerSet, and wrapped twice more near the end of the
        // constructor for the channel set.
        handlerSetProvider = Provider.of(new ListProviderFactory(handlerLists, 6));
        trackerProvider = Provider.of(MainProvider.INSTANCE);
        Provider trackerCoreProvider = serviceModule.coreProvider;
        trackerBinding = Provider.of(new PairFactory(trackerProvider, trackerCoreProvider, 17));
        AdapterProvider adapterProvider = new AdapterProvider(componentContext);
        ViewFactory viewFactory = new ViewFactory(componentContext);
        AppContextProvider moduleContextProvider = serviceModule.appContextProvider;
        Provider timerProvider = Provider.of(new TimerFactory(moduleContextProvider, 25));
        defaultProvider = Provider.of(DefaultFactory.INSTANCE);
        SessionProvider sessionProvider = serviceModule.sessionProvider;
        Provider repositoryProvider = serviceModule.repositoryProvider;
        Provider dataProvider = serviceModule.dataProvider;
        // Needs timerProvider and defaultProvider first. It is then reused by accountBinding and
        // by MainFactory.
        sessionBinding = Provider.of(new SextupleFactory(moduleContextProvider, sessionProvider, timerProvider, defaultProvider, repositoryProvider, dataProvider, 0));
        // These locals point to the same objects as the fields. Assigning a reference does not
        // copy, so they are just shorter names for the wiring that follows.
        Dispatcher localDispatcher = dispatcher;
        AppOpenAdComponentImpl parent = this.parentComponent;
        Provider configProvider = parent.configProvider;
        Provider accountProvider = serviceModule.accountProvider;
        Provider accountStateProvider = serviceModule.accountStateProvider;
        // The account binding is built only to be passed into clientProvider. It mixes module
        // account providers with the dispatcher, the view factory, the session binding and the
        // parent config.
        Provider accountBinding = Provider.of(new SextupleFactory(accountProvider, accountStateProvider, localDispatcher, viewFactory, sessionBinding, configProvider, 11));
        TagProvider tagProvider = new TagProvider(componentConfig, 0);
        // Kept as a field because three factories share it: clientProvider, cacheBinding and
        // cacheSessionBinding.
        requestHandler = new RequestHandler(componentConfig);
        Provider clientConfigProvider = parent.configProvider;
        Provider clientCoreProvider = serviceModule.coreProvider;
        Provider deliveryProvider = parent.deliveryProvider;
        Provider localTrackerProvider = trackerProvider;
        Provider handlerProvider = serviceModule.handlerProvider;
        Provider parentRequestProvider = parent.requestProvider;
        EventProvider sessionEvents = parent.sessionEvents;
        // Takes thirteen inputs positionally, so accountBinding, tagProvider and requestHandler
        // have to exist first. A reordered argument would silently bind the wrong provider if the
        // types line up.
        clientProvider = Provider.of(new ClientProvider2(moduleContextProvider, clientCoreProvider, dataProvider, adapterProvider, localDispatcher, deliveryProvider, accountBinding, tagProvider, requestHandler, handlerProvider, parentRequestProvider, clientConfigProvider, sessionEvents, 0));
        clientWrapper = new ProviderWrapper(clientProvider, 15);
        TaskSource taskSource = serviceModule.taskSource;
        Provider taskBinding = Provider.of(new PairFactory(localDispatcher, taskSource, 3));
        // Added later as one of the single entries of the entry set.
        taskListProvider = new ListProviderFactory(taskBinding, 2);
        Provider managedProvider = serviceModule.managedProvider;
        Provider cacheProvider = serviceModule.cacheProvider;
        // Wrapped four times (25, 24, 23, 20) for the source set, the set items, the page set and
        // the result lists.
        pageProvider = Provider.of(new PageProvider(moduleContextProvider, managedProvider, cacheProvider, adapterProvider, localDispatcher, accountProvider, staticInstance, 0));
        Provider pageWrapper = Provider.of(new ProviderWrapper(pageProvider, 25));
        // Both bindings pair the same tracker and core providers but with different integers, so
        // they are separate objects. The first goes into the source set and the second into the
        // item lists.
        Provider trackerCoreBinding = Provider.of(new PairFactory(localTrackerProvider, clientCoreProvider, 19));
        Provider trackerItemBinding = Provider.of(new PairFactory(localTrackerProvider, clientCoreProvider, 22));
        List items = new ArrayList<>(1);
        List itemCollections = new ArrayList<>(1);
        itemCollections.add(this.parentComponent.extraItems);
        items.add(trackerItemBinding);
        ProviderLists itemLists = new ProviderLists(items, itemCollections);
        Dispatcher itemDispatcher = dispatcher;
        // The ProviderLists object itself is paired with the dispatcher here rather than going
        // through ListProviderFactory, and the result is then wrapped as one source.
        Provider itemListBinding = Provider.of(new PairFactory(itemLists, itemDispatcher, 25));
        ProviderWrapper itemWrapper = new ProviderWrapper(itemListBinding, 3);
        ProviderWrapper clientItemWrapper = new ProviderWrapper(clientProvider, 17);
        Provider combinedItemBinding = Provider.of(new PairFactory(combinedProvider, dispatcherBinding, 6));
        ServiceModule module = this.serviceModule;
        AppContextProvider cacheContextProvider = module.appContextProvider;
        RequestHandler localRequestHandler = requestHandler;
        SharedProvider cacheSharedProvider = module.sharedProvider;
        Provider moduleCacheProvider = module.cacheProvider;
        // Must come before cacheSessionBinding, which takes it as its last provider argument.
        cacheBinding = Provider.of(new QuintupleFactory(cacheContextProvider, cacheSharedProvider, itemDispatcher, localRequestHandler, moduleCacheProvider, 6));
        StaticProvider defaultInstance = DefaultProviders.INSTANCE;
        AppContextProvider sessionCacheContextProvider = module.appContextProvider;
        cacheSessionBinding = Provider.of(new SextupleFactory(sessionCacheContextProvider, localRequestHandler, itemDispatcher, cacheSharedProvider, defaultInstance, cacheBinding, 2));
        // cacheSessionBinding is reused three ways: this list (28) for sources, cacheActionList
        // (29) for actions and cacheMenuInstance for menus.
        ListProviderFactory cacheSessionList = new ListProviderFactory(cacheSessionBinding, 28);
        // Seven singles (two from the parent and five local) and three collections, matching the
        // capacities.
        List sources = new ArrayList<>(7);
        List sourceCollections = new ArrayList<>(3);
        sources.add(this.parentComponent.coreSource);
        sources.add(this.parentComponent.extraSource);
        sourceCollections.add(this.parentComponent.coreSources);
        sourceCollections.add(this.parentComponent.extraSources);
        sources.add(pageWrapper);
        sources.add(trackerCoreBinding);
        sources.add(itemWrapper);
        sources.add(clientItemWrapper);
        sourceCollections.add(combinedItemBinding);
        sources.add(cacheSessionList);
        ProviderLists sourceLists = new ProviderLists(sources, sourceCollections);
        sourceSetProvider = Provider.of(new ListProviderFactory(sourceLists, 5));
        LogFactory logFactory = new LogFactory(componentContext);
        ServiceModule sourceModule = this.serviceModule;
        Provider sourceDataProvider = sourceModule.dataProvider;
        // Built from the finished source set plus the dispatcher, the module data provider and a
        // log factory. Everything that reads setSourceProvider therefore depends on the whole
        // source wiring above.
        setSourceProvider = Provider.of(new LazyProvider(sourceSetProvider, dispatcher, sourceDataProvider, logFactory, 6));
        // Added as a collection contribution of the entry set rather than as a single entry.
        TaskProvider setSourceTask = new TaskProvider(componentConfig, setSourceProvider, 0);
        HttpHelper httpHelper = this.parentComponent.httpHelper;
        AppContextProvider httpContextProvider = sourceModule.appContextProvider;
        HttpProvider httpProvider = new HttpProvider(httpContextProvider, httpHelper);
        LoaderProvider loaderProvider = new LoaderProvider(componentConfig);
        Provider requestProvider = sourceModule.requestProvider;
        // Needs httpProvider and loaderProvider, which are built just above from the parent
        // httpHelper and componentConfig.
        outputSinkProvider = Provider.of(new QuintupleFactory(httpProvider, httpContextProvider, requestProvider, loaderProvider, defaultInstance, 2));
        InstanceProvider outputSinkInstance = new InstanceProvider(outputSinkProvider, 3);
        // Five singles and three collections. setSourceTask goes in the collection list, while
        // outputSinkInstance goes in the single list.
        List entries = new ArrayList<>(5);
        List entryCollections = new ArrayList<>(3);
        entries.add(this.parentComponent.mainEntry);
        entryCollections.add(this.parentComponent.mainEntries);
        entryCollections.add(this.parentComponent.extraEntries);
        entries.add(trackerBinding);
        entries.add(clientWrapper);
        entries.add(taskListProvider);
        entryCollections.add(setSourceTask);
        entries.add(outputSinkInstance);
        ProviderLists entryLists = new ProviderLists(entries, entryCollections);
        // Later fed to MainFactory directly and, after two wrappings, to the menu set.
        entrySetProvider = Provider.of(new ListProviderFactory(entryLists, 7));
        Provider pageItemWrapper = Provider.of(new ProviderWrapper(pageProvider, 24));
        ServiceModule itemModule = this.serviceModule;
        Provider itemCoreProvider = itemModule.coreProvider;
        Provider trackerItemCoreBinding = Provider.of(new PairFactory(trackerProvider, itemCoreProvider, 16));
        HttpHelper itemHttpHelper = this.parentComponent.httpHelper;
        Provider mediaProvider = itemModule.mediaProvider;
        Provider mediaBinding = Provider.of(new PairFactory(mediaProvider, itemHttpHelper, 14));
        Provider mediaWrapper = Provider.of(new ProviderWrapper(mediaBinding, 22));
        ProviderWrapper clientItemSetWrapper = new ProviderWrapper(clientProvider, 14);
        // Five singles and three collections. mediaWrapper, built from the module media provider
        // and the parent httpHelper, counts as a collection contribution.
        List setItems = new ArrayList<>(5);
        List setItemCollections = new ArrayList<>(3);
        setItems.add(this.parentComponent.primaryItem);
        setItems.add(this.parentComponent.secondaryItem);
        setItemCollections.add(this.parentComponent.primaryItems);
        setItemCollections.add(this.parentComponent.secondaryItems);
        setItems.add(pageItemWrapper);
        setItems.add(trackerItemCoreBinding);
        setItemCollections.add(mediaWrapper);
        setItems.add(clientItemSetWrapper);
        ProviderLists setItemLists = new ProviderLists(setItems, setItemCollections);
        itemSetProvider = Provider.of(new ListProviderFactory(setItemLists, 4));
        ProviderWrapper clientSettingsWrapper = new ProviderWrapper(clientProvider, 19);
        List settings = new ArrayList<>(1);
        List settingsCollections = new ArrayList<>(1);
        settingsCollections.add(this.parentComponent.displaySettings);
        settings.add(clientSettingsWrapper);
        ProviderLists settingsLists = new ProviderLists(settings, settingsCollections);
        // One client wrapper plus the parent display settings. createDependencies reads the result
        // as DisplaySettings.
        displaySettingsProvider = Provider.of(new ListProviderFactory(settingsLists, 18));
        Provider pageAccountStateProvider = this.serviceModule.accountStateProvider;
        Provider pageAccountBinding = Provider.of(new PairFactory(dispatcher, pageAccountStateProvider, 26));
        ProviderWrapper pageAccountWrapper = new ProviderWrapper(pageAccountBinding, 13);
        List pageItems = new ArrayList<>(1);
        new ArrayList<>(1).add(this.parentComponent.pageItems);
        pageItems.add(pageAccountWrapper);
        int pageListSize = ProviderLists.EMPTY_SIZE;
        Provider extraCoreProvider = this.serviceModule.coreProvider;
        Provider trackerExtraBinding = Provider.of(new PairFactory(trackerProvider, extraCoreProvider, 23));
        List extras = new ArrayList<>(1);
        List extraCollections = new ArrayList<>(1);
        extraCollections.add(this.parentComponent.extraSetEntries);
        extras.add(trackerExtraBinding);
        ProviderLists extraLists = new ProviderLists(extras, extraCollections);
        // Its inputs are the parent's extra set entries and one tracker pairing. MainFactory also
        // takes it.
        extraSetProvider = Provider.of(new ListProviderFactory(extraLists, 19));
        Provider contextDispatcherWrapper = Provider.of(new ProviderWrapper(contextDispatcherProvider, 27));
        ProviderWrapper clientActionWrapper = new ProviderWrapper(clientProvider, 18);
        ListProviderFactory cacheActionList = new ListProviderFactory(cacheSessionBinding, 29);
        AppOpenAdComponentImpl actionParent = this.parentComponent;
        Provider actionContextProvider = actionParent.contextProvider;
        SharedProvider actionSharedProvider = this.serviceModule.sharedProvider;
        HttpHelper actionHttpHelper = actionParent.httpHelper;
        // A second LazyProvider, built from context, shared and http inputs rather than from the
        // source set. It is added as a single action.
        LazyProvider actionProvider = new LazyProvider(actionContextProvider, actionSharedProvider, dispatcher, actionHttpHelper, 7);
        // Eight singles and four collections. Four singles come from the parent, and the local
        // ones are the context wrapper, the client wrapper, the cache list and actionProvider.
        List actions = new ArrayList<>(8);
        List actionCollections = new ArrayList<>(4);
        actions.add(this.parentComponent.primaryAction);
        actionCollections.add(this.parentComponent.primaryActions);
        actions.add(this.parentComponent.secondaryAction);
        actions.add(this.parentComponent.navigationAction);
        actionCollections.add(this.parentComponent.secondaryActions);
        actionCollections.add(this.parentComponent.navigationActions);
        actionCollections.add(this.parentComponent.menuActions);
        actions.add(this.parentComponent.menuAction);
        actions.add(contextDispatcherWrapper);
        actions.add(clientActionWrapper);
        actions.add(cacheActionList);
        actions.add(actionProvider);
        ProviderLists actionLists = new ProviderLists(actions, actionCollections);
        // Read in createDependencies as the ActionSet.
        actionSetProvider = Provider.of(new ListProviderFactory(actionLists, 8));
        // The entry set is wrapped twice (2, then 21) before it becomes one menu item.
        Provider entrySetWrapper = Provider.of(new ProviderWrapper(entrySetProvider, 2));
        ProviderWrapper entryMenuWrapper = new ProviderWrapper(entrySetWrapper, 21);
        Provider menuCoreProvider = this.serviceModule.coreProvider;
        Provider trackerMenuBinding = Provider.of(new PairFactory(trackerProvider, menuCoreProvider, 21));
        InstanceProvider cacheMenuInstance = new InstanceProvider(cacheSessionBinding, 0);
        List menus = new ArrayList<>(3);
        List menuCollections = new ArrayList<>(1);
        menuCollections.add(this.parentComponent.menuEntries);
        menus.add(entryMenuWrapper);
        menus.add(trackerMenuBinding);
        menus.add(cacheMenuInstance);
        ProviderLists menuLists = new ProviderLists(menus, menuCollections);
        // Feeds MainFactory and menuBinding.
        menuSetProvider = Provider.of(new ListProviderFactory(menuLists, 11));
        // No single providers contribute here, only the parent's collected entries. An immutable
        // empty list is enough because nothing is added to it in this code.
        List noEntries = Collections.emptyList();
        List collectedCollections = new ArrayList<>(1);
        collectedCollections.add(this.parentComponent.collectedEntries);
        ProviderLists collectedLists = new ProviderLists(noEntries, collectedCollections);
        collectedSetProvider = Provider.of(new ListProviderFactory(collectedLists, 23));
        Provider pageSetWrapper = Provider.of(new ProviderWrapper(pageProvider, 23));
        ListProviderFactory setSourceList = new ListProviderFactory(setSourceProvider, 27);
        List pages = new ArrayList<>(1);
        List pageCollections = new ArrayList<>(1);
        pages.add(pageSetWrapper);
        pageCollections.add(setSourceList);
        ProviderLists pageLists = new ProviderLists(pages, pageCollections);
        // Combines one page wrapper with the set-source list.
        pageSetProvider = Provider.of(new ListProviderFactory(pageLists, 13));
        ServiceModule outputModule = this.serviceModule;
        Provider outputCoreProvider = outputModule.coreProvider;
        Provider trackerOutputBinding = Provider.of(new PairFactory(trackerProvider, outputCoreProvider, 18));
        ProviderWrapper clientOutputWrapper = new ProviderWrapper(clientProvider, 16);
        ListProviderFactory setSourceOutputList = new ListProviderFactory(setSourceProvider, 24);
        Provider outputConfigProvider = this.parentComponent.configProvider;
        AppContextProvider outputContextProvider = outputModule.appContextProvider;
        // Must precede outputChannelList and outputChannelEntries, which both take it.
        // createDependencies also reads it and adds the channel at SECONDARY priority.
        outputChannelProvider = Provider.of(new DualFactory(outputContextProvider, outputConfigProvider, 13));
        ListProviderFactory outputChannelList = new ListProviderFactory(outputChannelProvider, 25);
        List outputs = new ArrayList<>(3);
        List outputCollections = new ArrayList<>(2);
        outputCollections.add(this.parentComponent.outputEntries);
        outputs.add(trackerOutputBinding);
        outputs.add(clientOutputWrapper);
        outputCollections.add(setSourceOutputList);
        outputs.add(outputChannelList);
        ProviderLists outputLists = new ProviderLists(outputs, outputCollections);
        // The output lists are wrapped in a SetWrapper rather than a ListProviderFactory, and go
        // only into the result coordinator.
        SetWrapper outputSet = new SetWrapper(outputLists);
        Provider pageResultWrapper = Provider.of(new ProviderWrapper(pageProvider, 20));
        List results = new ArrayList<>(1);
        // The result lists hold one page wrapper and no collection contributions.
        List noResultCollections = Collections.emptyList();
        results.add(pageResultWrapper);
        ProviderLists resultLists = new ProviderLists(results, noResultCollections);
        Provider resultDataProvider = this.serviceModule.dataProvider;
        // createDependencies reads this as the ResultCoordinator.
        resultCoordinatorProvider = Provider.of(new TripleFactory(outputSet, resultLists, resultDataProvider, 10));
        Provider combinedPageBinding = Provider.of(new PairFactory(combinedProvider, dispatcherBinding, 8));
        InstanceProvider setSourceInstance = new InstanceProvider(setSourceProvider, 2);
        List noPageEntries = Collections.emptyList();
        List pageEntryCollections = new ArrayList<>(3);
        pageEntryCollections.add(this.parentComponent.pageEntries);
        pageEntryCollections.add(combinedPageBinding);
        pageEntryCollections.add(setSourceInstance);
        // The page entries have no singles and three collections: the parent page entries, a
        // combined/dispatcher pairing (8) and the set-source instance.
        ProviderLists pageEntryLists = new ProviderLists(noPageEntries, pageEntryCollections);
        AppOpenAdComponentImpl layoutParent = this.parentComponent;
        Provider layoutContextProvider = layoutParent.contextProvider;
        Dispatcher layoutDispatcher = dispatcher;
        Provider pageEntryBinding = Provider.of(new TripleFactory(layoutContextProvider, pageEntryLists, layoutDispatcher, 11));
        ServiceModule layoutModule = this.serviceModule;
        SharedProvider layoutSharedProvider = layoutModule.sharedProvider;
        Provider sharedContextProvider = layoutParent.contextProvider;
        Provider sharedContextBinding = Provider.of(new TripleFactory(sharedContextProvider, layoutSharedProvider, layoutDispatcher, 9));
        // sharedContextBinding must exist first because it is the second input here. MainFactory
        // takes both bindings.
        Provider contextSharedBinding = Provider.of(new PairFactory(sharedContextProvider, sharedContextBinding, 15));
        Provider layoutCoreProvider = layoutModule.coreProvider;
        TaskProvider coreTask = new TaskProvider(componentConfig, layoutCoreProvider, 1);
        List tasks = new ArrayList<>(1);
        List taskCollections = new ArrayList<>(1);
        taskCollections.add(this.parentComponent.taskEntries);
        tasks.add(coreTask);
        ProviderLists taskLists = new ProviderLists(tasks, taskCollections);
        // Local only and used solely by MainFactory. It merges the parent task entries with a task
        // built from componentConfig and the core provider.
        Provider taskSetProvider = Provider.of(new ListProviderFactory(taskLists, 12));
        AppOpenAdComponentImpl mainParent = this.parentComponent;
        Provider optionsProvider = mainParent.optionsProvider;
        ServiceModule mainModule = this.serviceModule;
        Provider mainCoreProvider = mainModule.coreProvider;
        Provider layoutProvider = mainParent.layoutProvider;
        Provider mainHandlerProvider = mainModule.handlerProvider;
        Provider mainAccountProvider = mainModule.accountProvider;
        Provider mainAccountStateProvider = mainModule.accountStateProvider;
        Provider mainCacheProvider = mainModule.cacheProvider;
        // Takes eighteen providers positionally. It is placed after every set and binding it names
        // (item, entry, menu and extra sets, the page entry binding, both shared-context bindings
        // and the task set).
        mainFactoryProvider = Provider.of(new MainFactory(itemSetProvider, entrySetProvider, optionsProvider, menuSetProvider, layoutProvider, mainCoreProvider, pageEntryBinding, combinedProvider, contextSharedBinding, sharedContextBinding, mainHandlerProvider, taskSetProvider, mainAccountProvider, mainAccountStateProvider, mainCacheProvider, extraSetProvider, sessionBinding, defaultProvider));
        // handlerSetProvider is wrapped twice more as instances, and that result is the only
        // collection contribution to the channel set.
        Provider handlerInstance = Provider.of(new InstanceProvider(handlerSetProvider, 6));
        InstanceProvider handlerInstanceWrapper = new InstanceProvider(handlerInstance, 4);
        ListProviderFactory outputChannelEntries = new ListProviderFactory(outputChannelProvider, 26);
        List channels = new ArrayList<>(1);
        List channelCollections = new ArrayList<>(1);
        channelCollections.add(handlerInstanceWrapper);
        channels.add(outputChannelEntries);
        ProviderLists channelLists = new ProviderLists(channels, channelCollections);
        Provider channelSetProvider = Provider.of(new ListProviderFactory(channelLists, 17));
        // Assigned last because it pairs the menu set with the channel set, and the channel set is
        // built only in the lines just above.
        menuBinding = Provider.of(new PairFactory(menuSetProvider, channelSetProvider, 27));
    }

    /**
     * Called after construction. It reads the stores and label from componentContext, the
     * navigator, input controller and set conversion from componentConfig, the index from
     * appConfig, and current values from the providers wired in the constructor.
     */
    public final Dependencies createDependencies() {
        // Casting null does not throw, so a missing store gets through the cast and reaches
        // Checks.checkNotNull. A value of the wrong type fails at the cast first.
        PrimaryStore primaryStore = (PrimaryStore) componentContext.primaryStore;
        Checks.checkNotNull(primaryStore);
        SecondaryStore secondaryStore = (SecondaryStore) componentContext.secondaryStore;
        Checks.checkNotNull(secondaryStore);
        // Each get here returns the current value of a provider built in the constructor. The cast
        // assumes the HandlerSet type for handlerSetProvider and the ActionSet type for
        // actionSetProvider.
        HandlerSet handlerSet = (HandlerSet) handlerSetProvider.get();
        ActionSet actionSet = (ActionSet) actionSetProvider.get();
        AppOpenAdComponentImpl parent = parentComponent;
        ObserverRegistry observers = parent.registry.observers;
        Checks.checkNotNull(secondaryStore);
        RemoteClient remoteClient = (RemoteClient) parent.remoteClientProvider.get();
        SessionState sessionState = componentContext.currentState();
        String name = (String) parent.nameProvider.get();
        String label = (String) componentContext.label;
        // Bundles the secondary store, the context label, the parent's remote client, the current
        // session state and the parent-provided name.
        RequestContext requestContext = new RequestContext(secondaryStore, label, remoteClient, sessionState, name);
        Tracker tracker = (Tracker) trackerProvider.get();
        // The parent registry entries go in first, then the parent listener at PRIMARY priority.
        ImmutableItemSetBuilder entryBuilder = ImmutableItemSet.builder(2);
        entryBuilder.addAll(parent.registry.entries);
        Listener listener = (Listener) parent.listenerProvider.get();
        Priority primary = Priorities.PRIMARY;
        Checks.checkNotNull(primary);
        entryBuilder.add(new PrioritizedEntry(listener, primary));
        ImmutableItemSet entrySet = entryBuilder.build();
        EntryCollection entryCollection = new EntryCollection(entrySet);
        DisplaySettings displaySettings = (DisplaySettings) displaySettingsProvider.get();
        // Nine values are passed positionally. The order must match the CoreDependencies
        // constructor.
        CoreDependencies coreDependencies = new CoreDependencies(primaryStore, secondaryStore, handlerSet, actionSet, observers, requestContext, tracker, entryCollection, displaySettings);
        Context context = (Context) parent.contextProvider.get();
        Navigator navigator = (Navigator) componentConfig.navigator;
        int index = appConfig.index;
        ServiceModule module = serviceModule;
        CacheManager cacheManager = (CacheManager) module.cacheProvider.get();
        // Reads the same primaryStore field as at the top of the method and checks it again before
        // building the IndexedFactory with the module cache manager.
        PrimaryStore store = (PrimaryStore) componentContext.primaryStore;
        Checks.checkNotNull(store);
        IndexedFactory indexedFactory = new IndexedFactory(cacheManager, 9, store);
        ImmutableItemSetBuilder itemBuilder = ImmutableItemSet.builder(3);
        // The current SetSource value is converted through componentConfig.toSet, and the
        // resulting set is checked before its items are copied into the builder.
        Set set = componentConfig.toSet((SetSource) setSourceProvider.get());
        Checks.checkNotNull(set);
        itemBuilder.addAll(set);
        // The output sink and output channel are both added at SECONDARY priority, after the
        // converted set, unlike the listener above, which is added at PRIMARY.
        OutputSink outputSink = (OutputSink) outputSinkProvider.get();
        Priority secondary = Priorities.SECONDARY;
        itemBuilder.add(new PrioritizedEntry(outputSink, secondary));
        OutputChannel outputChannel = (OutputChannel) outputChannelProvider.get();
        itemBuilder.add(new PrioritizedEntry(outputChannel, secondary));
        ImmutableItemSet itemSet = itemBuilder.build();
        ItemCollection itemCollection = new ItemCollection(itemSet);
        ResultCoordinator resultCoordinator = (ResultCoordinator) resultCoordinatorProvider.get();
        // Only the options field of the current module settings is used. A null settings value
        // would throw here.
        Options options = ((Settings) module.settingsProvider.get()).options;
        InputController inputController = (InputController) componentConfig.inputController;
        // Nine arguments are passed positionally, so the order must match the Dependencies
        // constructor.
        return new Dependencies(coreDependencies, context, navigator, index, indexedFactory, inputController, itemCollection, resultCoordinator, options);
    }
}
