/*
 * Builds a graph of providers for one view request from a service module, a parent component, a
 * request module and a view module, then assembles a ViewRequestResult from it. Every factory
 * receives the providers it reads as constructor arguments, so the constructor creates each
 * provider after the ones it takes. The one cycle is closed through delegateProvider, whose
 * delegate is set after the factories holding it exist. createResult reads module fields and
 * provider values, calls entryCollection for the keyed entries, and passes everything to
 * ViewRequestResult; both methods rely on the fields the constructor assigns.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

/** Provider graph for one view request; the constructor wires all providers. */
public final class ViewRequestComponent extends BaseComponent {
    public final ServiceModule serviceModule;
    public final ParentComponent parent;
    public final ViewModule viewModule;
    public final RequestModule requestModule;
    public final RequestModuleProvider requestModuleProvider;
    public final Provider contextBoundProvider;
    public final Provider requestBindingProvider;
    public final Provider combinedProvider;
    public final ViewModuleProvider viewModuleProvider;
    public final Provider handlerSetProvider;
    public final Provider timingHandlerProvider;
    public final Provider executorTimingProvider;
    public final RequestStateProvider requestStateProvider;
    public final RequestConfigProvider requestConfigProvider;
    public final Provider sharedFactoryProvider;
    public final Provider applicationTaskProvider;
    public final ViewStateProvider viewStateProvider;
    public final Provider requestHandlerProvider;
    public final Provider primarySetProvider;
    public final Provider applicationSessionProvider;
    public final Provider secondarySetProvider;
    public final Provider serviceRequestProvider;
    public final Provider stateHandlerProvider;
    public final Provider bindingSetProvider;
    public final Provider extraHandlerProvider;
    public final Provider viewHandlerProvider;
    public final Provider timingSetProvider;
    public final Provider sequenceHandlerProvider;
    public final Provider contextEntryProvider;
    public final Provider keyedSetProvider;
    public final Provider parentSetProvider;
    public final Provider sessionSetProvider;
    public final Provider combinedSetProvider;
    public final DelegateProvider delegateProvider;
    public final Provider contextSetProvider;
    public final Provider aggregateProvider;

    /**
     * util and serviceModule name the same ServiceModule, and player and parent the same
     * ParentComponent, so reads through either name hit the same fields; util.executorProvider and
     * serviceModule.executorProvider, for example, are one provider.
     */
    public ViewRequestComponent(ServiceModule util, ParentComponent player, RequestModule requestModule, ViewModule viewModule) {
        this.serviceModule = util;
        this.parent = player;
        this.viewModule = viewModule;
        this.requestModule = requestModule;
        // requestModuleProvider wraps the request module and is shared widely below, feeding the
        // context, request binding, session, state, sequence, context-set and value factories
        // among others.
        this.requestModuleProvider = new RequestModuleProvider(requestModule);
        Provider context = player.contextProvider;
        InstanceProvider instanceProvider = util.instanceProvider;
        // contextBoundProvider pairs the parent's context with the request module; it is forwarded
        // twice, into the handler set through contextEntry and again at contextEntryProvider,
        // which entryCollection reads.
        this.contextBoundProvider = Provider.cached(new TwoArgFactory(context, requestModuleProvider, 24));
        Provider contextEntry = Provider.cached(new ForwardingFactory(contextBoundProvider, 26));
        Provider source = Provider.cached(new BindingFactory(util.sourceProvider, 20));
        // requestBindingProvider is built before service because the service factory takes it. It
        // is reused with combinedProvider in three TwoArgFactory instances, with trailing values
        // 7, 6 and 8, that are separate objects feeding the handler, binding and context sets.
        requestBindingProvider = Provider.cached(new BindingFactory(requestModuleProvider, 21));
        InstanceProvider sharedInstance = SharedProviders.instance;
        Provider service = Provider.cached(new ThreeArgFactory(util.serviceProvider, requestBindingProvider, sharedInstance, 2));
        Provider applicationService = Provider.cached(new TwoArgFactory(util.applicationProvider, service, 4));
        Provider serviceSource = Provider.cached(new TwoArgFactory(service, source, 5));
        // combinedProvider joins the source, the application-bound service, the executor, the
        // service paired with the source, and the fallback provider; besides those three set
        // contributions it is an input of aggregateProvider.
        combinedProvider = Provider.cached(new FiveArgFactory(source, applicationService, util.executorProvider, serviceSource, util.fallbackProvider, 0));
        Provider combinedBinding = Provider.cached(new TwoArgFactory(combinedProvider, requestBindingProvider, 7));
        viewModuleProvider = new ViewModuleProvider(viewModule);
        ViewBindingFactory viewBinding = new ViewBindingFactory(viewModuleProvider);
        ViewBindingWrapper viewBindingEntry = new ViewBindingWrapper(viewBinding, 18);
        int defaultSetSize = SetProvider.defaultSize;
        // Each set below is built from two lists passed to SetProvider in argument order. Their
        // initial capacities match the add calls each receives, here 2 and 3; ArrayList grows, so
        // adding a contributor does not need a new capacity. The add calls for the two lists are
        // interleaved, but only the order within each list reaches SetProvider.
        List handlers = new ArrayList<>(2);
        List handlerCollections = new ArrayList<>(3);
        handlerCollections.add(player.handlerEntries);
        handlerCollections.add(player.handlerExtraEntries);
        handlers.add(contextEntry);
        handlerCollections.add(combinedBinding);
        handlers.add(viewBindingEntry);
        SetProvider handlerSet = new SetProvider(handlers, handlerCollections);
        // handlerSetProvider is read directly by createResult and is also an input of
        // CompositeFactory, so both paths use this one provider.
        handlerSetProvider = Provider.cached(new CollectionFactory(handlerSet, 6));
        // timingHandlerProvider is paired with the executor in eight TwoArgFactory instances,
        // starting on the line after next, each with its own trailing value and each feeding a
        // different set: primary, secondary, binding, state, timing, sequence, keyed and combined.
        // It also goes to CompositeFactory and is read by createResult.
        timingHandlerProvider = Provider.cached(AdLogger.timingFactory);
        Provider executor = util.executorProvider;
        executorTimingProvider = Provider.cached(new TwoArgFactory(timingHandlerProvider, executor, 17));
        requestStateProvider = new RequestStateProvider(requestModule);
        requestConfigProvider = new RequestConfigProvider(requestModule);
        ApplicationProvider application = util.applicationProvider;
        Provider applicationEntry = Provider.cached(new ApplicationFactory(application, 25));
        sharedFactoryProvider = Provider.cached(SharedProviders.factory);
        Provider sharedState = util.sharedStateProvider;
        // applicationTaskProvider needs applicationEntry and sharedFactoryProvider built first; it
        // then feeds sessionTask on the next line and aggregateProvider at the end.
        applicationTaskProvider = Provider.cached(new SixArgFactory(application, util.taskSettingsProvider, applicationEntry, sharedFactoryProvider, util.taskOptionsProvider, sharedState, 0));
        Provider sessionTask = Provider.cached(new SixArgFactory(util.sessionProvider, util.sessionStateProvider, requestModuleProvider, requestConfigProvider, applicationTaskProvider, player.requestSettingsProvider, 11));
        viewStateProvider = new ViewStateProvider(viewModule);
        // requestHandlerProvider takes thirteen inputs, including sessionTask and the view state
        // and view module providers, so all must exist by now. It is forwarded into six sets with
        // distinct trailing values (15 primary, 14 secondary, 17 binding, 19 extra, 16 combined,
        // 18 view entries), and entryCollection reads it directly under the default key.
        requestHandlerProvider = Provider.cached(new ThirteenArgFactory(application, util.executorProvider, sharedState, requestStateProvider, requestModuleProvider, player.handlerOptionsProvider, sessionTask, viewStateProvider, viewModuleProvider, util.handlerConfigProvider, player.handlerSettingsProvider, player.requestSettingsProvider, player.handlerStateProvider, 0));
        ForwardingFactory requestEntry = new ForwardingFactory(requestHandlerProvider, 15);
        Provider requestOptions = Provider.cached(new TwoArgFactory(requestModuleProvider, util.requestOptionsProvider, 3));
        CollectionFactory requestOptionsEntry = new CollectionFactory(requestOptions, 2);
        List primaryHandlers = new ArrayList<>(4);
        List primaryCollections = new ArrayList<>(2);
        primaryHandlers.add(parent.primaryHandler);
        primaryCollections.add(parent.primaryEntries);
        primaryCollections.add(parent.primaryExtraEntries);
        primaryHandlers.add(executorTimingProvider);
        primaryHandlers.add(requestEntry);
        primaryHandlers.add(requestOptionsEntry);
        SetProvider primarySet = new SetProvider(primaryHandlers, primaryCollections);
        // primarySetProvider is read twice more: the keyed set forwards it through primarySetEntry
        // and then primaryEntry, and aggregateProvider takes it directly.
        primarySetProvider = Provider.cached(new CollectionFactory(primarySet, 7));
        // applicationSessionProvider takes the same shared instance that service receives. It is
        // forwarded four times: into the secondary set with 24, the binding set with 25, the
        // session set with 23 and the session part of the combined set with 20.
        applicationSessionProvider = Provider.cached(new SevenArgFactory(serviceModule.applicationProvider, serviceModule.sessionConfigProvider, serviceModule.resourceProvider, requestStateProvider, requestModuleProvider, serviceModule.sessionProvider, sharedInstance, 0));
        Provider sessionEntry = Provider.cached(new ForwardingFactory(applicationSessionProvider, 24));
        Provider executorTiming = Provider.cached(new TwoArgFactory(timingHandlerProvider, serviceModule.executorProvider, 16));
        ComponentProvider component = parent.componentProvider;
        Provider componentOptions = Provider.cached(new TwoArgFactory(serviceModule.componentOptionsProvider, component, 14));
        Provider componentEntries = Provider.cached(new ForwardingFactory(componentOptions, 22));
        ForwardingFactory secondaryRequestEntry = new ForwardingFactory(requestHandlerProvider, 14);
        List secondaryHandlers = new ArrayList<>(5);
        List secondaryCollections = new ArrayList<>(3);
        secondaryHandlers.add(parent.secondaryHandler);
        secondaryHandlers.add(parent.secondaryExtraHandler);
        secondaryCollections.add(parent.secondaryEntries);
        secondaryCollections.add(parent.secondaryExtraEntries);
        secondaryHandlers.add(sessionEntry);
        secondaryHandlers.add(executorTiming);
        secondaryCollections.add(componentEntries);
        secondaryHandlers.add(secondaryRequestEntry);
        SetProvider secondarySet = new SetProvider(secondaryHandlers, secondaryCollections);
        // secondarySetProvider gathers the parent's two handlers and two entry collections plus
        // the session, timing, component-options and request-handler contributions; within this
        // class aggregateProvider is its only reader.
        secondarySetProvider = Provider.cached(new CollectionFactory(secondarySet, 4));
        ServiceProvider serviceProvider = serviceModule.serviceProvider;
        Provider resource = serviceModule.resourceProvider;
        serviceRequestProvider = Provider.cached(new FiveArgFactory(serviceModule.applicationProvider, serviceProvider, requestModuleProvider, viewModuleProvider, resource, 6));
        // stateHandlerProvider takes serviceRequestProvider as an input, so the line above must
        // come first. The binding and view-entry sets take it too, and entryCollection reads it
        // under the alternate key.
        stateHandlerProvider = Provider.cached(new FiveArgFactory(serviceModule.applicationProvider, viewModuleProvider, requestModuleProvider, serviceProvider, serviceRequestProvider, 1));
        BindingFactory stateEntry = new BindingFactory(stateHandlerProvider, 25);
        ViewRequestFactory viewRequest = new ViewRequestFactory(resource, viewModuleProvider, requestModuleProvider);
        BindingFactory viewRequestEntry = new BindingFactory(viewRequest, 22);
        Provider sessionBinding = Provider.cached(new ForwardingFactory(applicationSessionProvider, 25));
        Provider stateExecutor = serviceModule.executorProvider;
        Provider executorBinding = Provider.cached(new TwoArgFactory(timingHandlerProvider, stateExecutor, 19));
        // executorBinding and executorState share the same two inputs but are separate providers
        // with trailing values 19 and 22; the first joins the binding set, the second the state
        // set just below.
        Provider executorState = Provider.cached(new TwoArgFactory(timingHandlerProvider, stateExecutor, 22));
        List stateHandlers = new ArrayList<>(1);
        List stateCollections = new ArrayList<>(1);
        stateCollections.add(parent.stateEntries);
        stateHandlers.add(executorState);
        SetProvider stateSet = new SetProvider(stateHandlers, stateCollections);
        // stateRequest combines the state set with the request module and is forwarded twice, into
        // the binding set with 3 and into the sequence set with 4, so both sets draw on one
        // provider.
        Provider stateRequest = Provider.cached(new TwoArgFactory(stateSet, requestModuleProvider, 25));
        ForwardingFactory stateRequestEntry = new ForwardingFactory(stateRequest, 3);
        ForwardingFactory bindingRequestEntry = new ForwardingFactory(requestHandlerProvider, 17);
        Provider combinedBindingEntries = Provider.cached(new TwoArgFactory(combinedProvider, requestBindingProvider, 6));
        List bindingHandlers = new ArrayList<>(8);
        List bindingCollections = new ArrayList<>(3);
        bindingHandlers.add(parent.bindingHandler);
        bindingHandlers.add(parent.bindingExtraHandler);
        bindingCollections.add(parent.bindingEntries);
        bindingCollections.add(parent.bindingExtraEntries);
        bindingHandlers.add(stateEntry);
        bindingHandlers.add(viewRequestEntry);
        bindingHandlers.add(sessionBinding);
        bindingHandlers.add(executorBinding);
        bindingHandlers.add(stateRequestEntry);
        bindingHandlers.add(bindingRequestEntry);
        bindingCollections.add(combinedBindingEntries);
        SetProvider bindingSet = new SetProvider(bindingHandlers, bindingCollections);
        // bindingSetProvider must exist before sequenceHandlerProvider, which takes it as an
        // input.
        bindingSetProvider = Provider.cached(new CollectionFactory(bindingSet, 5));
        ForwardingFactory extraRequestEntry = new ForwardingFactory(requestHandlerProvider, 19);
        List extraHandlers = new ArrayList<>(1);
        List extraCollections = new ArrayList<>(1);
        extraCollections.add(parent.extraHandlerEntries);
        extraHandlers.add(extraRequestEntry);
        SetProvider extraSet = new SetProvider(extraHandlers, extraCollections);
        extraHandlerProvider = Provider.cached(new CollectionFactory(extraSet, 18));
        Provider sessionState = serviceModule.sessionStateProvider;
        Provider requestSession = Provider.cached(new TwoArgFactory(requestModuleProvider, sessionState, 26));
        ForwardingFactory requestSessionEntry = new ForwardingFactory(requestSession, 13);
        List viewHandlers = new ArrayList<>(1);
        List viewCollections = new ArrayList<>(1);
        viewCollections.add(parent.viewEntries);
        viewHandlers.add(requestSessionEntry);
        SetProvider viewSet = new SetProvider(viewHandlers, viewCollections);
        viewHandlerProvider = Provider.cached(new CollectionFactory(viewSet, 20));
        Provider timingExecutor = serviceModule.executorProvider;
        Provider timingEntry = Provider.cached(new TwoArgFactory(timingHandlerProvider, timingExecutor, 23));
        List timingHandlers = new ArrayList<>(1);
        List timingCollections = new ArrayList<>(1);
        timingCollections.add(parent.timingEntries);
        timingHandlers.add(timingEntry);
        SetProvider timingSet = new SetProvider(timingHandlers, timingCollections);
        timingSetProvider = Provider.cached(new CollectionFactory(timingSet, 19));
        Provider sequenceExecutor = serviceModule.executorProvider;
        Provider sequenceTiming = Provider.cached(new TwoArgFactory(timingHandlerProvider, sequenceExecutor, 20));
        ForwardingFactory sequenceStateEntry = new ForwardingFactory(stateRequest, 4);
        List sequenceHandlers = new ArrayList<>(2);
        List sequenceCollections = new ArrayList<>(1);
        sequenceCollections.add(parent.sequenceEntries);
        sequenceHandlers.add(sequenceTiming);
        sequenceHandlers.add(sequenceStateEntry);
        SetProvider sequenceSet = new SetProvider(sequenceHandlers, sequenceCollections);
        Provider sequenceSetProvider = Provider.cached(new CollectionFactory(sequenceSet, 10));
        // sequenceHandlerProvider combines the request module with the binding and sequence sets.
        // entryCollection reads it under the shared key, and it becomes two more contributions:
        // sequenceViewEntry for the view set and sequenceEntry for the context set.
        sequenceHandlerProvider = Provider.cached(new ThreeArgFactory(requestModuleProvider, bindingSetProvider, sequenceSetProvider, 5));
        // contextEntryProvider is a second forward of contextBoundProvider, separate from
        // contextEntry above; it joins the view-entry set, and entryCollection adds its value
        // directly.
        contextEntryProvider = Provider.cached(new ForwardingFactory(contextBoundProvider, 27));
        Provider primarySetEntry = Provider.cached(new ForwardingFactory(primarySetProvider, 2));
        ForwardingFactory primaryEntry = new ForwardingFactory(primarySetEntry, 21);
        Provider keyedExecutor = serviceModule.executorProvider;
        Provider keyedTiming = Provider.cached(new TwoArgFactory(timingHandlerProvider, keyedExecutor, 21));
        List keyedHandlers = new ArrayList<>(2);
        List keyedCollections = new ArrayList<>(1);
        keyedCollections.add(parent.keyedEntries);
        keyedHandlers.add(primaryEntry);
        keyedHandlers.add(keyedTiming);
        SetProvider keyedSet = new SetProvider(keyedHandlers, keyedCollections);
        keyedSetProvider = Provider.cached(new CollectionFactory(keyedSet, 11));
        // The parent set has no contributors of its own: its first list is empty and its only
        // contribution is the parent's collection. The session set below is the reverse, with one
        // contributor and an empty second list.
        List parentHandlers = Collections.emptyList();
        List parentCollections = new ArrayList<>(1);
        parentCollections.add(parent.parentEntries);
        SetProvider parentSet = new SetProvider(parentHandlers, parentCollections);
        parentSetProvider = Provider.cached(new CollectionFactory(parentSet, 23));
        Provider sessionSetEntry = Provider.cached(new ForwardingFactory(applicationSessionProvider, 23));
        List sessionHandlers = new ArrayList<>(1);
        List sessionCollections = Collections.emptyList();
        sessionHandlers.add(sessionSetEntry);
        SetProvider sessionSet = new SetProvider(sessionHandlers, sessionCollections);
        sessionSetProvider = Provider.cached(new CollectionFactory(sessionSet, 13));
        Provider combinedExecutor = serviceModule.executorProvider;
        Provider combinedTiming = Provider.cached(new TwoArgFactory(timingHandlerProvider, combinedExecutor, 18));
        ForwardingFactory combinedRequestEntry = new ForwardingFactory(requestHandlerProvider, 16);
        List combinedHandlers = new ArrayList<>(2);
        List combinedCollections = new ArrayList<>(1);
        combinedCollections.add(parent.combinedEntries);
        combinedHandlers.add(combinedTiming);
        combinedHandlers.add(combinedRequestEntry);
        SetProvider combinedSet = new SetProvider(combinedHandlers, combinedCollections);
        SetWrapperFactory combinedSetWrapper = new SetWrapperFactory(combinedSet);
        Provider sessionCombined = Provider.cached(new ForwardingFactory(applicationSessionProvider, 20));
        List sessionCombinedHandlers = new ArrayList<>(1);
        List sessionCombinedCollections = Collections.emptyList();
        sessionCombinedHandlers.add(sessionCombined);
        SetProvider sessionCombinedSet = new SetProvider(sessionCombinedHandlers, sessionCombinedCollections);
        // combinedSetProvider takes the combined set through SetWrapperFactory, the session-only
        // set directly, and the shared state, so three inputs of different forms go into one
        // ThreeArgFactory.
        combinedSetProvider = Provider.cached(new ThreeArgFactory(combinedSetWrapper, sessionCombinedSet, serviceModule.sharedStateProvider, 10));
        BindingFactory sequenceViewEntry = new BindingFactory(viewModule, sequenceHandlerProvider, 24);
        BindingFactory stateViewEntry = new BindingFactory(viewModule, stateHandlerProvider, 26);
        ViewContextFactory viewContext = new ViewContextFactory(viewModule, parent.contextProvider, serviceModule.serviceProvider, requestModuleProvider, parent.componentProvider);
        ForwardingFactory viewRequestHandlerEntry = new ForwardingFactory(requestHandlerProvider, 18);
        List viewEntryHandlers = new ArrayList<>(8);
        List viewEntryCollections = new ArrayList<>(5);
        viewEntryHandlers.add(parent.viewEntry);
        viewEntryCollections.add(parent.viewEntryCollection);
        viewEntryHandlers.add(parent.viewExtraEntry);
        viewEntryHandlers.add(parent.viewStateEntry);
        viewEntryCollections.add(parent.viewEntryGroup);
        viewEntryCollections.add(parent.viewExtraGroup);
        viewEntryCollections.add(parent.viewStateGroup);
        viewEntryHandlers.add(parent.viewConfigEntry);
        viewEntryCollections.add(sequenceViewEntry);
        viewEntryHandlers.add(stateViewEntry);
        viewEntryHandlers.add(viewContext);
        viewEntryHandlers.add(contextEntryProvider);
        viewEntryHandlers.add(viewRequestHandlerEntry);
        SetProvider viewEntrySet = new SetProvider(viewEntryHandlers, viewEntryCollections);
        // viewEntrySet holds four parent entries and four parent collections, plus the sequence,
        // state, context, view-context and request-handler contributions; ViewSetFactory passes
        // it, with the view module, into CompositeFactory.
        ViewSetFactory viewSetFactory = new ViewSetFactory(viewModule, viewEntrySet, 0);
        RequestValueProvider requestValue = new RequestValueProvider(requestModule);
        RequestValueFactory requestValueFactory = new RequestValueFactory(requestModuleProvider, requestValue, parent.valueSourceProvider, requestConfigProvider, parent.labelProvider);
        List valueHandlers = new ArrayList<>(1);
        List valueCollections = new ArrayList<>(1);
        valueCollections.add(parent.valueEntries);
        valueHandlers.add(parent.valueEntry);
        SetProvider valueSet = new SetProvider(valueHandlers, valueCollections);
        SetValueFactory valueSetFactory = new SetValueFactory(valueSet);
        ValueHandlerProvider valueHandler = parent.valueHandlerProvider;
        // CompositeFactory is where the request state, request module, handler set, view set,
        // value handler, request value, timing handler, value set and extra handler meet. It is
        // not wrapped in Provider.cached but handed to DelegatedCompositeFactory.
        CompositeFactory composite = new CompositeFactory(requestStateProvider, requestModuleProvider, handlerSetProvider, viewSetFactory, valueHandler, requestValueFactory, timingHandlerProvider, valueSetFactory, extraHandlerProvider);
        ViewHolderProvider viewHolder = new ViewHolderProvider(viewModule);
        ViewExtraProvider viewExtra = new ViewExtraProvider(viewModule);
        // delegateProvider starts empty because DelegatedCompositeFactory needs it as an argument
        // before its delegate exists. The delegate set below is a FiveArgFactory built from
        // compositeWrapper, which wraps delegatedComposite, which holds delegateProvider, so the
        // three form a cycle. setDelegate runs inside the constructor, so it has run before
        // createResult wraps delegateProvider in Provider.lazy.
        delegateProvider = new DelegateProvider();
        DelegateConfigProvider delegateConfig = parent.delegateConfigProvider;
        Provider delegateExecutor = serviceModule.executorProvider;
        Provider delegateContext = parent.contextProvider;
        DelegatedCompositeFactory delegatedComposite = new DelegatedCompositeFactory(composite, delegateContext, viewHolder, viewStateProvider, viewModuleProvider, viewExtra, delegateConfig, viewHandlerProvider, delegateProvider, delegateExecutor);
        CompositeWrapperFactory compositeWrapper = new CompositeWrapperFactory(delegatedComposite);
        DelegateProvider.setDelegate(delegateProvider, new FiveArgFactory(delegateContext, parent.delegateOptionsProvider, parent.componentProvider, compositeWrapper, serviceModule.resourceProvider, 10));
        BindingFactory sequenceEntry = new BindingFactory(sequenceHandlerProvider, 27);
        ApplicationComponentFactory applicationComponent = new ApplicationComponentFactory(serviceModule.applicationProvider, parent.componentProvider);
        Provider applicationComponentEntry = Provider.cached(new ForwardingFactory(applicationComponent, 0));
        BindingFactory applicationComponentBinding = new BindingFactory(applicationComponentEntry, 28);
        ViewExecutorFactory viewExecutor = new ViewExecutorFactory(viewModuleProvider, serviceModule.executorProvider);
        BindingFactory viewExecutorEntry = new BindingFactory(viewExecutor, 23);
        Provider contextBindingEntries = Provider.cached(new TwoArgFactory(combinedProvider, requestBindingProvider, 8));
        List contextHandlers = new ArrayList<>(1);
        List contextCollections = new ArrayList<>(4);
        contextCollections.add(parent.contextEntries);
        contextCollections.add(sequenceEntry);
        contextHandlers.add(applicationComponentBinding);
        contextCollections.add(viewExecutorEntry);
        contextCollections.add(contextBindingEntries);
        SetProvider contextSet = new SetProvider(contextHandlers, contextCollections);
        // contextSetProvider combines the parent's context, the context set and the request
        // module. The context set has one contributor of its own, the application-component
        // binding, and four collections, among them the sequence entry and the combined-provider
        // entries.
        contextSetProvider = Provider.cached(new ThreeArgFactory(parent.contextProvider, contextSet, requestModuleProvider, 11));
        Provider serviceContext = Provider.cached(new ThreeArgFactory(parent.contextProvider, serviceModule.serviceProvider, requestModuleProvider, 9));
        // serviceContext is built first because contextService takes it; both also go to
        // aggregateProvider as separate inputs.
        Provider contextService = Provider.cached(new TwoArgFactory(parent.contextProvider, serviceContext, 15));
        BindingFactory contextSourceEntry = new BindingFactory(parent.contextSourceProvider, 29);
        List contextSourceHandlers = new ArrayList<>(1);
        List contextSourceCollections = new ArrayList<>(1);
        contextSourceCollections.add(parent.contextExtraEntries);
        contextSourceHandlers.add(contextSourceEntry);
        SetProvider contextSourceSet = new SetProvider(contextSourceHandlers, contextSourceCollections);
        Provider contextSourceSetProvider = Provider.cached(new CollectionFactory(contextSourceSet, 12));
        // aggregateProvider takes eighteen inputs, among them the secondary, primary, keyed,
        // context, timing and context-source sets, combinedProvider and applicationTaskProvider,
        // so it comes last, after every provider it takes.
        aggregateProvider = Provider.cached(new AggregateFactory(secondarySetProvider, primarySetProvider, parent.aggregateOptionsProvider, keyedSetProvider, parent.aggregateSettingsProvider, serviceModule.executorProvider, contextSetProvider, combinedProvider, contextService, serviceContext, serviceModule.handlerConfigProvider, contextSourceSetProvider, serviceModule.sessionProvider, serviceModule.sessionStateProvider, serviceModule.resourceProvider, timingSetProvider, applicationTaskProvider, sharedFactoryProvider));
    }

    /**
     * Takes the request's config and state, builds ResultContent from provider values and the
     * keyed entries, then adds the parent's context, the view module's fields, the parent
     * settings, the view handler, a lazy wrapper of delegateProvider and the executor. Values
     * taken from module fields pass Dependencies.requireNonNull before use; callback and viewState
     * are passed on without it.
     */
    public final ViewRequestResult createResult() {
        RequestModule module = this.requestModule;
        RequestConfig config = (RequestConfig) module.config;
        Dependencies.requireNonNull(config);
        RequestState state = (RequestState) module.state;
        Dependencies.requireNonNull(state);
        HandlerSet handlers = (HandlerSet) handlerSetProvider.get();
        // entryCollection is called here, so each provider it reads, such as the sequence, state
        // and request handlers, is also read while the result is built.
        EntryCollection entries = entryCollection();
        ParentComponent parentComponent = parent;
        ModuleConfig moduleConfig = parentComponent.module.config;
        Dependencies.requireNonNull(state);
        ValueSource valueSource = (ValueSource) parentComponent.valueSourceProvider.get();
        RequestDetails details = module.details();
        String label = (String) parentComponent.labelProvider.get();
        String requestLabel = (String) module.label;
        // The descriptor gets two labels: the request module's label and the parent's
        // labelProvider value, the same provider RequestValueFactory receives in the constructor.
        RequestDescriptor descriptor = new RequestDescriptor(state, requestLabel, valueSource, details, label);
        TimingHandler timingHandler = (TimingHandler) timingHandlerProvider.get();
        // This set holds the parent module's default entries plus one more: the parent's entry
        // value keyed by DEFAULT_KEY.
        EntrySetBuilder builder = EntrySet.builder(2);
        builder.addAll(parentComponent.module.defaultEntries);
        EntryValue entryValue = (EntryValue) parentComponent.entryValueProvider.get();
        EntryKey defaultKey = EntryKeys.DEFAULT_KEY;
        Dependencies.requireNonNull(defaultKey);
        builder.add(new KeyedEntry(entryValue, defaultKey));
        EntrySet entrySet = builder.build();
        EntrySetHolder entrySetHolder = new EntrySetHolder(entrySet);
        ExtraHandler extraHandler = (ExtraHandler) extraHandlerProvider.get();
        ResultContent content = new ResultContent(config, state, handlers, entries, moduleConfig, descriptor, timingHandler, entrySetHolder, extraHandler);
        Context context = (Context) parentComponent.contextProvider.get();
        ViewModule views = this.viewModule;
        ViewConfig viewConfig = (ViewConfig) views.viewConfig;
        Dependencies.requireNonNull(viewConfig);
        View view = (View) views.view;
        Dependencies.requireNonNull(view);
        ParentSettings settings = (ParentSettings) parentComponent.settingsHolder.settings;
        Dependencies.requireNonNull(settings);
        ViewHandler viewHandler = (ViewHandler) viewHandlerProvider.get();
        // delegateProvider is passed wrapped by Provider.lazy rather than read with get, as the
        // other providers here are.
        LazyValue lazyDelegate = Provider.lazy(delegateProvider);
        Executor executor = (Executor) serviceModule.executorProvider.get();
        ViewCallback callback = (ViewCallback) views.callback;
        ViewState viewState = (ViewState) views.viewState;
        return new ViewRequestResult(content, context, viewConfig, view, callback, viewState, settings, viewHandler, lazyDelegate, executor);
    }

    /**
     * Builds the set handed to viewModule.createEntryCollection from the parent's view entries and
     * collections, the entry source's entries under DEFAULT_KEY, the parent module's extra
     * entries, and this component's sequence, state, context and request-handler entries under
     * SHARED_KEY, ALTERNATE_KEY or DEFAULT_KEY.
     */
    public final EntryCollection entryCollection() {
        EntrySetBuilder builder = EntrySet.builder(13);
        ParentComponent parentComponent = parent;
        builder.add((KeyedEntry) parentComponent.viewEntry.get());
        builder.addAll((Iterable) parentComponent.viewEntryCollection.get());
        builder.add((KeyedEntry) parentComponent.viewExtraEntry.get());
        builder.add((KeyedEntry) parentComponent.viewStateEntry.get());
        EntrySource entrySource = (EntrySource) parentComponent.entrySourceProvider.get();
        EntryKey defaultKey = EntryKeys.DEFAULT_KEY;
        Dependencies.requireNonNull(defaultKey);
        Set sourceEntries = EntrySets.of(entrySource, defaultKey);
        Dependencies.requireNonNull(sourceEntries);
        builder.addAll(sourceEntries);
        builder.addAll(parentComponent.module.extraEntries);
        Set emptyEntries = Collections.emptySet();
        Dependencies.requireNonNull(emptyEntries);
        builder.addAll(emptyEntries);
        builder.add((KeyedEntry) parentComponent.viewConfigEntry.get());
        SequenceHandler sequenceHandler = (SequenceHandler) sequenceHandlerProvider.get();
        EntryKey sharedKey = EntryKeys.SHARED_KEY;
        // sequenceHandler and the ContextEntryFactory below both use SHARED_KEY, and
        // requestHandler reuses DEFAULT_KEY from the entry source, so one key labels several
        // entries in this set.
        Set sequenceEntries = Collections.singleton(new KeyedEntry(sequenceHandler, sharedKey));
        Dependencies.requireNonNull(sequenceEntries);
        builder.addAll(sequenceEntries);
        StateHandler stateHandler = (StateHandler) stateHandlerProvider.get();
        builder.add(new KeyedEntry(stateHandler, EntryKeys.ALTERNATE_KEY));
        Context context = (Context) parentComponent.contextProvider.get();
        ServiceValue serviceValue = serviceModule.services.value;
        Dependencies.requireNonNull(serviceValue);
        RequestState state = (RequestState) requestModule.state;
        Dependencies.requireNonNull(state);
        ParentValue parentValue = parentComponent.valueHolder.value;
        Dependencies.requireNonNull(parentValue);
        // ContextEntryFactory is built fresh on each call from the context, the service module's
        // value, the request state and the parent's value, which come from module fields and the
        // context provider rather than a provider of its own.
        builder.add(new KeyedEntry(new ContextEntryFactory(context, serviceValue, state, parentValue, 0), sharedKey));
        builder.add((KeyedEntry) contextEntryProvider.get());
        RequestHandler requestHandler = (RequestHandler) requestHandlerProvider.get();
        builder.add(new KeyedEntry(requestHandler, defaultKey));
        EntrySet entrySet = builder.build();
        return viewModule.createEntryCollection(entrySet);
    }
}
