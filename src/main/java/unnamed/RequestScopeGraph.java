/*
 * Builds the object graph for one request scope from a ZS component, a Le0 module and a zV
 * request, all in one constructor. Each provider is created before it is passed on, so statement
 * order is dependency order. requestFactory, coreSingleton and signalCollectorSingleton feed many
 * later objects. Many objects pass through Ck0.b, and that result is shared by every consumer
 * given the reference. Near the end forty sources are gathered into one set for k60 and five
 * handlers into another. rootSingleton then joins the signal collector, listener factory, pipeline
 * and handler set at the top.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RequestScopeGraph
{
    /**
     * Public fields keep providers reachable from outside; locals are reachable only through the
     * objects built from them.
     */
    public final ZS component;
    public final k10 contextFactory;
    public final Ck0 sharedStateSingleton;
    public final HV requestFactory;
    public final Ck0 requestSingleton;
    public final Ck0 moduleSingleton;
    public final Ck0 coreSingleton;
    public final Ck0 signalCollectorSingleton;
    public final SJ listenerFactory;
    public final j10 adapterFactory;
    public final Ck0 adapterSingleton;
    public final Ck0 collectorAdapterSingleton;
    public final DY mappedSource24;
    public final I50 indexedSource5;
    public final DY mappedSource25;
    public final I50 indexedSource0;
    public final QH timedSource22;
    public final QH timedSource24;
    public final I50 indexedSource9;
    public final QH timedSource25;
    public final DY mappedSource27;
    public final F50 pairedSource9;
    public final I50 indexedSource7;
    public final G50 simpleSource1;
    public final I50 indexedSource4;
    public final QH timedSource20;
    public final I50 indexedSource8;
    public final DY mappedSource28;
    public final DY mappedSource29;
    public final G50 simpleSource0;
    public final I50 indexedSource3;
    public final I50 indexedSource2;
    public final DY mappedSource23;
    public final F50 pairedSource8;
    public final I50 indexedSource6;
    public final QH timedSource21;
    public final I50 indexedSource1;
    public final QH timedSource23;
    public final DY mappedSource26;
    public final MZ compositeSource;
    public final DY mappedSource19;
    public final j00 derivedSource28;
    public final G50 simpleSource2;
    public final QH adapterSource;
    public final Ck0 cacheSingleton;
    public final Ck0 rootSingleton;

    public RequestScopeGraph(final ZS component, final Le0 module, final zV request) {
        this.component = component;
        this.contextFactory = new k10(component.g);
        // module is wrapped three times, with first arguments 0, 1 and 2. moduleValue feeds only
        // signalBase, moduleSingleton feeds coreSingleton, mappedSource29 and
        // compositeStateSource, and lateModuleValue feeds indexedSource5 and derivedSource28.
        final Ck0 moduleValue = Ck0.b(new MG(0, module));
        this.sharedStateSingleton = Ck0.b(hI.p);
        final Ck0 signalBase = Ck0.b(new bU(component.g, this.contextFactory, component.j, moduleValue, this.sharedStateSingleton, 4));
        final Ck0 signalsEntry = Ck0.b(jO.m);
        final Ck0 rendererEntry = Ck0.b(Ai0.A);
        // A two-slot map from t80 keys to providers. Each provider passes through Hk0.a with the
        // label "provider" before it is put in, and the finished map is wrapped by Fk0 and paired
        // with signalBase in c00.
        final AbstractMap providersByType = Bk0.b(2);
        Hk0.a(signalsEntry, "provider");
        providersByType.put(t80.SIGNALS, signalsEntry);
        Hk0.a(rendererEntry, "provider");
        providersByType.put(t80.RENDERER, rendererEntry);
        final Fk0 providerMap = new Fk0(providersByType);
        final c00 signalSelector = new c00(signalBase, providerMap);
        final Ck0 selectedSignal = Ck0.b(new BX(signalSelector, 25));
        // Must exist before its 17 later uses, which range from requestSingleton to contextLink
        // and include the pipeline.
        this.requestFactory = new HV(request);
        this.requestSingleton = Ck0.b(new j00(this.requestFactory, 20));
        this.moduleSingleton = Ck0.b(new MG(1, module));
        // Must be built before filteredCore, compositeSource, adapterSource, coreLink and
        // coreStateLink, all of which take it.
        this.coreSingleton = Ck0.b(new e00(component.g, component.n, component.O, this.requestFactory, this.requestSingleton, this.moduleSingleton, component.B, 1));
        final List staticEntries = new ArrayList<>(2);
        staticEntries.add(Rg.k);
        staticEntries.add(rh.V);
        // Jk0 takes two lists; here both static entries go in the first and the second is empty,
        // the reverse of moduleWrapperSet below.
        final Jk0 staticEntrySet = new Jk0(staticEntries, Collections.emptyList());
        final Ck0 filteredCore = Ck0.b(new qK(this.coreSingleton, staticEntrySet, component.f, 17));
        final Ck0 filteredCoreSource = Ck0.b(new j00(filteredCore, 0));
        final Ck0 componentPair = Ck0.b(new DY(component.P, component.A, 10));
        final j00 componentPairSource = new j00(componentPair, 11);
        final Ck0 defaultEntry = Ck0.b(w4.r);
        final y20 chainedEntry = new y20(defaultEntry, new v20(new r20(new q20(component.g), component.e), component.Q));
        final Ck0 chainedSource = Ck0.b(new j00(chainedEntry, 23));
        // The two lists are filled in interleaved order, but each keeps its own: singleSources
        // holds filteredCoreSource then chainedSource, and collectionSources holds selectedSignal
        // then componentPairSource. They become the first and second lists of the Jk0 inside
        // signalSet.
        final List singleSources = new ArrayList<>(2);
        final List collectionSources = new ArrayList<>(2);
        collectionSources.add(selectedSignal);
        singleSources.add(filteredCoreSource);
        collectionSources.add(componentPairSource);
        singleSources.add(chainedSource);
        final x80 signalSet = new x80(new Jk0(singleSources, collectionSources));
        // Reused by collectorAdapterSingleton, the pipeline and rootSingleton, so it has to exist
        // before all three.
        this.signalCollectorSingleton = Ck0.b(new I50(component.d, signalSet, 12));
        final m10 listenerChain = new m10(component.d, new w10(component.g), new bU(component.g, component.t0, new n20(component.u0), component.v0, component.p, 5));
        this.listenerFactory = new SJ(listenerChain);
        // Shared by adapterFactory, adapterSingleton, collectorAdapterSingleton and
        // compositeStateSource; adapterSingleton receives it both directly and through
        // adapterFactory.
        final Ck0 requestAdapter = Ck0.b(new AV(request, component.g, 1));
        this.adapterFactory = new j10(requestAdapter);
        this.adapterSingleton = Ck0.b(new DY(requestAdapter, this.adapterFactory, 16));
        this.collectorAdapterSingleton = Ck0.b(new DY(this.signalCollectorSingleton, requestAdapter, 15));
        // Each source field from here through adapterSource is used only as a member of
        // setBuilder's set.
        this.mappedSource24 = new DY(new c50(component.R, this.requestFactory, component.g, component.N), component.d, 24);
        final Ck0 lateModuleValue = Ck0.b(new MG(2, module));
        this.indexedSource5 = new I50(new U50(component.g, lateModuleValue), component.d, 5);
        this.mappedSource25 = new DY(new g50(component.i, component.q, component.S), component.d, 25);
        this.indexedSource0 = new I50(new J50(component.g), component.d, 0);
        this.timedSource22 = new QH(component.T, component.U, component.V, component.d, 22);
        this.timedSource24 = new QH(component.W, component.X, component.V, component.d, 24);
        this.indexedSource9 = new I50(component.R, component.d, 9);
        this.timedSource25 = new QH(component.Y, component.Z, component.V, component.d, 25);
        this.mappedSource27 = new DY(component.a0, component.d, 27);
        this.pairedSource9 = new F50(component.b0, component.V, component.d, 9);
        this.indexedSource7 = new I50(new c60(component.g, component.r), component.d, 7);
        this.simpleSource1 = new G50(component.d, 1);
        this.indexedSource4 = new I50(new S50(component.c0), component.d, 4);
        this.timedSource20 = new QH(component.d0, component.e0, component.V, component.d, 20);
        this.indexedSource8 = new I50(new g60(component.g), component.d, 8);
        this.mappedSource28 = new DY(new x50(Ek0.b), component.d, 28);
        this.mappedSource29 = new DY(new D50(component.s, this.requestFactory, this.moduleSingleton), component.d, 29);
        this.simpleSource0 = new G50(component.d, 0);
        this.indexedSource3 = new I50(new R50(component.v), component.d, 3);
        this.indexedSource2 = new I50(new M50(this.requestFactory), component.d, 2);
        this.mappedSource23 = new DY(new Y40(this.requestFactory, component.L), component.d, 23);
        this.pairedSource8 = new F50(component.f0, component.g0, component.V, 8);
        this.indexedSource6 = new I50(new Y50(component.g, this.requestFactory, component.j), component.d, 6);
        this.timedSource21 = new QH(component.h0, component.i0, component.V, component.d, 21);
        this.indexedSource1 = new I50(new L50(component.g), component.g, 1);
        this.timedSource23 = new QH(component.k0, component.l0, component.V, component.d, 23);
        this.mappedSource26 = new DY(new j50(component.g), component.d, 26);
        // coreRequest feeds coreRequestFlow, which compositeSource receives twice: once wrapped in
        // FV and once directly.
        final Ck0 coreRequest = Ck0.b(new qK(component.f, component.O, this.requestFactory, 6));
        final Ck0 coreRequestFlow = Ck0.b(new eI(component.f, coreRequest, 13));
        final Ck0 contextOverlay = Ck0.b(new I50(component.g, component.O, 11));
        this.compositeSource = new MZ(component.g, new FV(coreRequestFlow), component.m, coreRequestFlow, contextOverlay, this.requestFactory, this.coreSingleton, component.m0, component.n0, 3);
        this.mappedSource19 = new DY(component.f, this.requestFactory, 19);
        this.derivedSource28 = new j00(lateModuleValue, 28);
        this.simpleSource2 = new G50(new BV(request), 2);
        this.adapterSource = new QH(this.adapterFactory, this.adapterSingleton, component.g, this.coreSingleton, 26);
        // These local sources, like the fields above, serve only as set members.
        final G50 emptySource = new G50(Ek0.b, 4);
        final DY requestOverlaySource = new DY(this.requestFactory, component.O, 21);
        final Ck0 contextScheduler = Ck0.b(new QH(component.C, component.g, this.requestFactory, component.n0, 15));
        final DY schedulerSource = new DY(contextScheduler, component.d, 20);
        final Ck0 componentStateSingleton = Ck0.b(new j00(component.i, 26));
        final kZ compositeStateSource = new kZ(component.d, this.moduleSingleton, component.l, requestAdapter, this.requestFactory, componentStateSingleton, component.i, component.o, 6);
        final G50 requestSource = new G50(this.requestSingleton, 3);
        final qK contextQuerySource = new qK(component.g, component.N, component.d, 27);
        final OT contextDetailsSource = new OT(component.Q, component.g, component.d, new U20(component.g), this.requestFactory, component.j, 8);
        // The arguments match the calls below: 38 sources are added with i and two, simpleSource0
        // and indexedSource1, with e. Adding or removing a source breaks that match.
        final Ve0 setBuilder = new Ve0(38, 2);
        setBuilder.i(this.mappedSource24);
        setBuilder.i(this.indexedSource5);
        setBuilder.i(this.mappedSource25);
        setBuilder.i(this.indexedSource0);
        setBuilder.i(this.timedSource22);
        setBuilder.i(this.timedSource24);
        setBuilder.i(this.indexedSource9);
        setBuilder.i(this.timedSource25);
        setBuilder.i(this.mappedSource27);
        setBuilder.i(this.pairedSource9);
        setBuilder.i(this.indexedSource7);
        setBuilder.i(this.simpleSource1);
        setBuilder.i(this.indexedSource4);
        setBuilder.i(this.timedSource20);
        setBuilder.i(this.indexedSource8);
        setBuilder.i(this.mappedSource28);
        setBuilder.i(this.mappedSource29);
        setBuilder.e(this.simpleSource0);
        setBuilder.i(this.indexedSource3);
        setBuilder.i(this.indexedSource2);
        setBuilder.i(this.mappedSource23);
        setBuilder.i(this.pairedSource8);
        setBuilder.i(this.indexedSource6);
        setBuilder.i(this.timedSource21);
        setBuilder.e(this.indexedSource1);
        setBuilder.i(this.timedSource23);
        setBuilder.i(this.mappedSource26);
        setBuilder.i(this.compositeSource);
        setBuilder.i(this.mappedSource19);
        setBuilder.i(this.derivedSource28);
        setBuilder.i(this.simpleSource2);
        setBuilder.i(this.adapterSource);
        setBuilder.i(emptySource);
        setBuilder.i(requestOverlaySource);
        setBuilder.i(schedulerSource);
        // The only set member taken straight from the component rather than built in this
        // constructor.
        setBuilder.i(this.component.o0);
        setBuilder.i(compositeStateSource);
        setBuilder.i(requestSource);
        setBuilder.i(contextQuerySource);
        setBuilder.i(contextDetailsSource);
        // cacheSingleton comes next because k60 needs both it and the finished set.
        final Jk0 allSources = setBuilder.j();
        this.cacheSingleton = Ck0.b(new G50(component.p, 13));
        final k60 sourceCollector = new k60(component.g, allSources, this.cacheSingleton, component.x);
        final Ck0 moduleRequest = Ck0.b(new QH(component.f, component.m0, this.requestFactory, this.requestSingleton, 5));
        final Ck0 moduleRequestWrapper = Ck0.b(new SU(moduleRequest, 12));
        final List moduleWrappers = new ArrayList<>(1);
        moduleWrappers.add(moduleRequestWrapper);
        // Here the first list is empty and the single wrapper goes in the second.
        final Jk0 moduleWrapperSet = new Jk0(Collections.emptyList(), moduleWrappers);
        final Ck0 moduleWrapperSingleton = Ck0.b(new tV(moduleWrapperSet, 16));
        // Draws on eleven providers: scoped ones built above plus component.j and component.Q.
        // sourceCollector reaches the graph only through this call.
        final xV pipeline = new xV(this.signalCollectorSingleton, component.j, this.adapterFactory, this.contextFactory, this.adapterSingleton, this.collectorAdapterSingleton, component.Q, this.sharedStateSingleton, sourceCollector, this.requestFactory, moduleWrapperSingleton);
        final Ck0 coreLink = Ck0.b(new F50(this.coreSingleton, component.K, this.requestSingleton, 17));
        final Ck0 coreLinkHandler = Ck0.b(new BH(coreLink, 0));
        final Ck0 contextLink = Ck0.b(new OT(component.g, this.requestFactory, component.j, component.Q, component.q, component.p, 1));
        final Ck0 contextLinkHandler = Ck0.b(new tV(contextLink, 1));
        final Ck0 componentLinkHandler = Ck0.b(new SU(component.w, 29));
        final Ck0 coreStateLink = Ck0.b(new DY(this.coreSingleton, component.n, 8));
        final Ck0 coreStateLinkHandler = Ck0.b(new BX(coreStateLink, 29));
        final Ck0 contextStateLink = Ck0.b(new DY(component.g, component.x, 14));
        final Ck0 contextStateLinkHandler = Ck0.b(new j00(contextStateLink, 18));
        // Each handler wraps a Ck0.b-wrapped link in a second Ck0.b, except componentLinkHandler,
        // which wraps component.w directly; handlerSet keeps the list order.
        final List handlerList = new ArrayList<>(5);
        handlerList.add(coreLinkHandler);
        handlerList.add(contextLinkHandler);
        handlerList.add(componentLinkHandler);
        handlerList.add(coreStateLinkHandler);
        handlerList.add(contextStateLinkHandler);
        final Jk0 handlerSet = new Jk0(handlerList, Collections.emptyList());
        final Ck0 handlerSingleton = Ck0.b(new tV(handlerSet, 22));
        // Built last because it takes the collector, the listener factory, the pipeline and the
        // handler set.
        this.rootSingleton = Ck0.b(new QH(this.signalCollectorSingleton, this.listenerFactory, pipeline, handlerSingleton, 0));
    }
}
