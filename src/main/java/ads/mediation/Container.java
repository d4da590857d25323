/*
 * Builds the object graph the mediation code runs on, all in one constructor. It reads schedulers,
 * executors, stores, configs and modules from Settings2 and wraps them in small factory objects
 * that are passed to one another, so a few shared instances feed many consumers. Those shared
 * instances include the bridge, gather, cacheJoiner, consentZip and appInfoApply. Intermediate
 * pieces stay local, and those other code reads are kept in public final fields. Each object is
 * passed by reference to constructors that run later, so the statements must keep their order: a
 * value must exist before anything that takes it is built.
 */
package ads.mediation;

import java.util.LinkedHashMap;

import factories.Board;
import factories.Grid;
import factories.Pool;
import factories.Tree;

/**
 * Wires the component factories together and keeps the ones other parts look up.
 */
public final class Container {
    /**
     * Refers to the instance itself; Java sets it during field initialization, before the first
     * statement of the constructor body, so it already holds this when Cell.of(this) runs further
     * down.
     */
    public final Container container = this;
    /**
     * Every field here is final, so each must be assigned exactly once in the constructor or it
     * will not compile. bridge, sessions, sourceScheduler, flagFetcher, signalCollector,
     * bridgeBinding, rendererTree and schedulerSelect are assigned partway through, because later
     * locals are built from them.
     */
    public final Settings2 settings;
    public final AppContext appContext;
    public final Bridge bridge;
    public final Lazy bridgeProvider;
    public final Lazy sessions;
    public final Lazy sourceScheduler;
    public final Lazy flagFetcher;
    public final Lazy signalCollector;
    public final Lazy bridgeBinding;
    public final Lazy rendererTree;
    public final Lazy schedulerSelect;
    public final Lazy coordinator;
    public final Slot cacheSlot;
    public final Empty placeholder;
    public final Mapping appInfoMapping;
    public final Slot cacheEntry;
    public final Holder contextHolder;
    public final Tag timeTag;
    public final SourceMonitor sourceMonitor;
    public final Holder deviceHolder;
    public final Mapping appInfoIndex;
    public final Lazy consentView;
    public final Slot cacheRecord;
    public final Holder settingsHolder;
    public final Empty defaultEmpty;
    public final Mapping appInfoView;
    public final Lazy consentState;
    public final Slot cacheView;
    public final Holder displayHolder;
    public final Empty emptyValue;
    public final Empty emptyList;
    public final Holder localeHolder;
    public final Lazy appInfoCache;
    public final Lazy activityMapping;
    public final Lazy consentRecord;
    public final Lazy requestView;
    public final Slot registrySlot;
    public final Holder packageHolder;
    public final Empty contextEmpty;
    public final Lazy adIdAdapter;
    public final Lazy poolAdapter;
    public final Lazy cacheCollection;
    public final Holder baseHolder;
    public final Empty emptyMarker;
    public final Holder configHolder;
    public final Lazy holderCollection;
    public final Empty emptyDefault;
    public final Empty emptyResult;

    /**
     * Takes all inputs up front. Settings2 supplies most parts, including the scheduler, storage,
     * clock, executors, module objects and their configs. source, services, renderers, registry
     * and appContext go straight into individual factories. consent and topics are only wrapped in
     * cells.
     */
    public Container(Settings2 settings, Registry registry, AppContext appContext, Source source,
                     Services services, Services renderers, Consent consent, Topics topics) {
        this.settings = settings;
        this.appContext = appContext;
        // This one scheduler reference goes to dozens of factories below, so every one of them
        // shares the same object.
        Scheduler scheduler = settings.scheduler;
        Storage storage = settings.storage;
        // storageJoiner is reused by appTree, so storageAdapter in the collector sequence and the
        // app tree hold the same joiner.
        Lazy storageJoiner = Lazy.of(new Joiner(scheduler, storage, 11));
        Adapter storageAdapter = new Adapter(storageJoiner, 7);
        Provider schedulerProvider = new Provider(scheduler, 15);
        // fallbackLazy is shared by this pool and by requestGrid further down.
        Lazy fallbackLazy = Lazy.of(Fallbacks.fallbackValue);
        Clock clock = settings.clock;
        Empty baseFactory = Builtins.baseFactory;
        // pool is the same instance given to consentZip, poolChain and rendererHub.
        Lazy pool = Lazy.of(new Pool(scheduler, schedulerProvider, clock, baseFactory, fallbackLazy, 8));
        // consent is wrapped without a null check via Cell.ofNullable; consentGate later reuses
        // this same cell.
        Cell consentCell = Cell.ofNullable(consent);
        // consentZip is the base of six Slot objects in this constructor, numbered 5 through 10
        // with each number used once: 6 here, then 10, 8, 7, 5 and 9 further down.
        Lazy consentZip = Lazy.of(new Zip(pool, consentCell, 1));
        Lazy consentSlot = Lazy.of(new Slot(consentZip, 6));
        // Created once and assigned before any use; bridgeProvider, gather, sessions,
        // networkVault, the trees, monitorHub, the coordinator and many others all receive this
        // same bridge.
        this.bridge = new Bridge(source);
        this.bridgeProvider = Lazy.of(new Link(this.bridge, 2));
        Lazy requestQueue = settings.requestQueue;
        Empty fallbackFactory = Fallbacks.fallbackFactory;
        Lazy adLoader = settings.adLoader;
        // gather is shared: requestSelect and signalSelect both select from it, and appTree,
        // rendererGrid, monitorHub and firstPartyRenderer also take it.
        Lazy gather = Lazy.of(new Gather(scheduler, requestQueue, storage, this.bridge, this.bridgeProvider, fallbackFactory, adLoader));
        // With 1 this selector hands back source.parameters; the one object is reused by
        // requestSelect, audioCombine, displayTree, bridgeMerge and requestGrid.
        Lazy sourceParameters = Lazy.of(new ValueSelector(source, 1));
        Lazy requestSelect = Lazy.of(new Select(gather, requestQueue, sourceParameters));
        Lazy requestSlot = Lazy.of(new Slot(requestSelect, 12));
        Lazy cacheStore = settings.cacheStore;
        Cell cacheConfig = settings.cacheConfig;
        // cacheJoiner combines cacheStore with cacheConfig and is the base of every cache Slot
        // built here, including those stored in fields and registrySlot; each slot gets its own
        // number.
        Lazy cacheJoiner = Lazy.of(new Joiner(cacheStore, cacheConfig, 4));
        Slot cacheSlotEntry = new Slot(cacheJoiner, 19);
        Holder webHolder = new Holder(appContext, 2);
        Lazy sessionStore = settings.sessionStore;
        // sessions is stored before sessionSlot and sessionEntry wrap it; both read this one
        // instance.
        this.sessions = Lazy.of(new Combine(sessionStore, this.bridge, this.bridgeProvider));
        Slot sessionSlot = new Slot(this.sessions, 29);
        Lazy signals = Lazy.of(Builtins.signals);
        DefaultRenderer defaultRenderer = Fallbacks.renderer;
        Lazy renderer = Lazy.of(defaultRenderer);
        int sizeHint = MapProvider.sizeHint;
        // MapUtil.newMap returns a LinkedHashMap, so iteration yields SIGNALS before RENDERER; the
        // argument 2 equals the number of entries put in.
        LinkedHashMap componentMap = MapUtil.newMap(2);
        componentMap.put(ComponentType.SIGNALS, signals);
        componentMap.put(ComponentType.RENDERER, renderer);
        MapProvider componentProvider = new MapProvider(componentMap);
        Chain poolChain = new Chain(pool, componentProvider, 20);
        Lazy poolWrap = Lazy.of(new Wrap(16, poolChain));
        // Each Sequence.builder call takes two counts equal to the add and addAll calls that
        // follow it. Here that is 2 adds and 0 addAlls; the renderer set below is (2, 2) and the
        // listener set (38, 2). Adding or removing an entry without changing the counts leaves
        // them out of step.
        SequenceBuilder signalBuilder = Sequence.builder(2, 0);
        signalBuilder.add(SignalDefaults.entry);
        signalBuilder.add(Defaults.signalEntry);
        Sequence signalSet = signalBuilder.build();
        Lazy appInfo = settings.appInfo;
        // Selects from the same gather as requestSelect, but with signalSet and appInfo instead of
        // requestQueue and sourceParameters.
        Lazy signalSelect = Lazy.of(new Select(gather, signalSet, appInfo));
        Lazy signalSlot = Lazy.of(new Slot(signalSelect, 15));
        Slot cacheItem = new Slot(cacheJoiner, 26);
        Lazy rootProvider = Lazy.of(Defaults.rootProvider);
        Provider schedulerSource = new Provider(scheduler, 19);
        Lazy deviceInfo = settings.deviceInfo;
        // deviceChain is used twice: inside configChain here and again as an argument to
        // requestPool.
        Chain deviceChain = new Chain(schedulerSource, deviceInfo, 26);
        ConfigSource configSource = settings.configSource;
        Chain configChain = new Chain(deviceChain, configSource, 28);
        Chain rootChain = new Chain(rootProvider, configChain, 29);
        Lazy rootWrap = Lazy.of(new Wrap(18, rootChain));
        // Two add calls (signalSlot, rootWrap) and two addAll calls (poolWrap, cacheItem), made in
        // the order written.
        SequenceBuilder rendererBuilder = Sequence.builder(2, 2);
        rendererBuilder.addAll(poolWrap);
        rendererBuilder.add(signalSlot);
        rendererBuilder.addAll(cacheItem);
        rendererBuilder.add(rootWrap);
        Sequence rendererSet = rendererBuilder.build();
        Collect rendererCollect = new Collect(rendererSet, 25);
        Lazy backgroundExecutor = settings.backgroundExecutor;
        // rendererDispatch runs rendererCollect with backgroundExecutor. The same object also goes
        // to dispatchMerge, requestGrid, the three Cross renderers, rendererGrid and the
        // coordinator.
        Lazy rendererDispatch = Lazy.of(new Dispatch(backgroundExecutor, rendererCollect));
        // Assigned here because dispatchMerge on the next line and many later objects read
        // sourceScheduler.
        this.sourceScheduler = Lazy.of(new Chain(source, scheduler, 10));
        Lazy dispatchMerge = Lazy.of(new Merge(rendererDispatch, this.sourceScheduler, 8));
        Lazy networkClient = settings.networkClient;
        Lazy networkConfig = settings.networkConfig;
        Vault networkVault = new Vault(networkClient, this.bridge, scheduler, networkConfig);
        // Fifteen Dispatch objects built from here down feed the listener sequence, numbered 0
        // through 14 with each number used once. All take backgroundExecutor except
        // schedulerEntryDispatch, which takes scheduler.
        Dispatch networkDispatch = new Dispatch(networkVault, backgroundExecutor, 1);
        Fetch schedulerFetch = new Fetch(scheduler, 2);
        Dispatch fetchDispatch = new Dispatch(schedulerFetch, backgroundExecutor, 11);
        Lazy userAgent = settings.userAgent;
        Lazy locationProvider = settings.locationProvider;
        Lazy locationConfig = settings.locationConfig;
        Route locationRoute = new Route(userAgent, locationProvider, locationConfig, 1);
        Dispatch locationDispatch = new Dispatch(locationRoute, backgroundExecutor, 2);
        Provider schedulerValue = new Provider(scheduler, 28);
        Dispatch schedulerDispatch = new Dispatch(schedulerValue, backgroundExecutor, 6);
        SignalModule signalModule = settings.signalModule;
        Lazy signalConfig = settings.signalConfig;
        Lazy moduleRegistry = settings.moduleRegistry;
        Route signalRoute = new Route(signalModule, signalConfig, moduleRegistry, 5);
        BannerModule bannerModule = settings.bannerModule;
        Lazy bannerConfig = settings.bannerConfig;
        // The six ModuleFactory objects (banner, interstitial, rewarded, native, video, offline)
        // all share moduleRegistry and backgroundExecutor and carry the numbers 0 through 5, one
        // each.
        ModuleFactory bannerFactory = new ModuleFactory(bannerModule, bannerConfig, moduleRegistry, backgroundExecutor, 2);
        InterstitialModule interstitialModule = settings.interstitialModule;
        Lazy interstitialConfig = settings.interstitialConfig;
        ModuleFactory interstitialFactory = new ModuleFactory(interstitialModule, interstitialConfig, moduleRegistry, backgroundExecutor, 4);
        Joiner networkJoiner = new Joiner(networkClient, backgroundExecutor, 8);
        RewardedModule rewardedModule = settings.rewardedModule;
        Lazy rewardedConfig = settings.rewardedConfig;
        ModuleFactory rewardedFactory = new ModuleFactory(rewardedModule, rewardedConfig, moduleRegistry, backgroundExecutor, 5);
        Lazy eventLogger = settings.eventLogger;
        Joiner eventJoiner = new Joiner(eventLogger, backgroundExecutor, 7);
        Lazy eventConfig = settings.eventConfig;
        Route eventRoute = new Route(eventConfig, moduleRegistry, backgroundExecutor, 4);
        Lazy permissionChecker = settings.permissionChecker;
        Joiner permissionJoiner = new Joiner(permissionChecker, scheduler, 9);
        Dispatch permissionDispatch = new Dispatch(permissionJoiner, backgroundExecutor, 13);
        Provider executorProvider = new Provider(backgroundExecutor, 27);
        Lazy webViewConfig = settings.webViewConfig;
        Fetch webViewFetch = new Fetch(webViewConfig, 1);
        Dispatch webViewDispatch = new Dispatch(webViewFetch, backgroundExecutor, 10);
        NativeModule nativeModule = settings.nativeModule;
        Lazy nativeConfig = settings.nativeConfig;
        ModuleFactory nativeFactory = new ModuleFactory(nativeModule, nativeConfig, moduleRegistry, backgroundExecutor, 0);
        Fetch scheduleFetch = new Fetch(scheduler, 3);
        Dispatch scheduleDispatch = new Dispatch(scheduleFetch, backgroundExecutor, 14);
        Cell topicsCell = Cell.ofNullable(topics);
        Gate topicsGate = new Gate(topicsCell, 2);
        Dispatch topicsDispatch = new Dispatch(topicsGate, backgroundExecutor, 4);
        Lazy timeoutConfig = settings.timeoutConfig;
        Resolver timeoutResolver = new Resolver(timeoutConfig, this.bridge, fallbackFactory, 1);
        Dispatch timeoutDispatch = new Dispatch(timeoutResolver, backgroundExecutor, 5);
        Provider executorSource = new Provider(backgroundExecutor, 26);
        Fetch sessionFetch = new Fetch(sessionStore, 0);
        Dispatch sessionDispatch = new Dispatch(sessionFetch, backgroundExecutor, 9);
        Link bridgeLink = new Link(this.bridge, 4);
        Dispatch bridgeDispatch = new Dispatch(bridgeLink, backgroundExecutor, 8);
        Lazy audioManager = settings.audioManager;
        Combine audioCombine = new Combine(this.bridge, audioManager, sourceParameters);
        Dispatch audioDispatch = new Dispatch(audioCombine, backgroundExecutor, 0);
        AppOpenModule appOpenModule = settings.appOpenModule;
        Lazy appOpenConfig = settings.appOpenConfig;
        Route appOpenRoute = new Route(appOpenModule, appOpenConfig, moduleRegistry, 3);
        Resolver clockResolver = new Resolver(scheduler, this.bridge, clock, 3);
        Dispatch clockDispatch = new Dispatch(clockResolver, backgroundExecutor, 12);
        VideoModule videoModule = settings.videoModule;
        Lazy videoConfig = settings.videoConfig;
        ModuleFactory videoFactory = new ModuleFactory(videoModule, videoConfig, moduleRegistry, backgroundExecutor, 1);
        Provider schedulerEntry = new Provider(scheduler, 29);
        Dispatch schedulerEntryDispatch = new Dispatch(schedulerEntry, scheduler, 7);
        OfflineModule offlineModule = settings.offlineModule;
        Lazy offlineConfig = settings.offlineConfig;
        ModuleFactory offlineFactory = new ModuleFactory(offlineModule, offlineConfig, moduleRegistry, backgroundExecutor, 3);
        Provider schedulerItem = new Provider(scheduler, 25);
        Dispatch schedulerItemDispatch = new Dispatch(schedulerItem, backgroundExecutor, 3);
        Lazy appInfoResolver = Lazy.of(new Resolver(appInfo, storage, this.bridge));
        // appInfoApply joins appInfo with its resolver. It backs appInfoTag, appTree and six
        // Mapping objects numbered 15 through 20.
        Lazy appInfoApply = Lazy.of(new Apply((Dependency) appInfo, appInfoResolver, 1));
        Tag appInfoTag = new Tag(appInfoApply, 13);
        Lazy consentStore = settings.consentStore;
        Lazy activityTracker = settings.activityTracker;
        Lazy lifecycleMonitor = settings.lifecycleMonitor;
        // appTree receives nine inputs, among them storageJoiner, gather and the shared bridge,
        // and becomes one listener entry.
        Tree appTree = new Tree(scheduler, appInfoTag, consentStore, appInfoApply, storageJoiner, this.bridge, gather, activityTracker, lifecycleMonitor);
        Attach appInfoAttach = new Attach(appInfo, this.bridge, 1);
        SequenceBuilder fallbackBuilder = Sequence.builder(1, 0);
        fallbackBuilder.add(fallbackFactory);
        Sequence fallbackSet = fallbackBuilder.build();
        Provider fallbackProvider = new Provider(fallbackSet, 24);
        ValueSelector sourceContext = new ValueSelector(source, 0);
        Wrap contextWrap = new Wrap(19, sourceContext);
        Gate consentGate = new Gate(consentCell, 3);
        Attach bridgeAttach = new Attach(this.bridge, storage);
        Lazy preferenceStore = settings.preferenceStore;
        Lazy preferenceVault = Lazy.of(new Vault(preferenceStore, scheduler, this.bridge, lifecycleMonitor));
        Apply preferenceApply = new Apply(preferenceVault, (Dependency) backgroundExecutor, 12);
        Lazy userAgentProvider = Lazy.of(new Provider(userAgent, 22));
        Lazy displayMetrics = settings.displayMetrics;
        Lazy packageInfo = settings.packageInfo;
        Tree displayTree = new Tree(backgroundExecutor, fallbackFactory, displayMetrics, this.sourceScheduler, this.bridge, userAgentProvider, userAgent, packageInfo, sourceParameters);
        Merge bridgeMerge = new Merge(this.bridgeProvider, sourceParameters, 11);
        Route networkRoute = new Route(scheduler, networkConfig, backgroundExecutor, 2);
        Provider schedulerHandle = new Provider(scheduler, 21);
        Compose configCompose = new Compose(configSource, scheduler, backgroundExecutor, schedulerHandle, this.bridge, clock);
        // Collects the 40 per-feature factories above in this order: 38 via add and 2 via addAll.
        // settings.extraFactory is the only entry taken straight from settings. The whole set then
        // goes to listenerCross.
        SequenceBuilder listenerBuilder = Sequence.builder(38, 2);
        listenerBuilder.add(networkDispatch);
        listenerBuilder.add(fetchDispatch);
        listenerBuilder.add(locationDispatch);
        listenerBuilder.add(schedulerDispatch);
        listenerBuilder.add(signalRoute);
        listenerBuilder.add(bannerFactory);
        listenerBuilder.add(interstitialFactory);
        listenerBuilder.add(networkJoiner);
        listenerBuilder.add(rewardedFactory);
        listenerBuilder.add(eventJoiner);
        listenerBuilder.add(eventRoute);
        listenerBuilder.add(permissionDispatch);
        listenerBuilder.add(executorProvider);
        listenerBuilder.add(webViewDispatch);
        listenerBuilder.add(nativeFactory);
        listenerBuilder.add(scheduleDispatch);
        listenerBuilder.add(topicsDispatch);
        listenerBuilder.add(timeoutDispatch);
        listenerBuilder.addAll(executorSource);
        listenerBuilder.add(sessionDispatch);
        listenerBuilder.add(bridgeDispatch);
        listenerBuilder.add(audioDispatch);
        listenerBuilder.add(appOpenRoute);
        listenerBuilder.add(clockDispatch);
        listenerBuilder.add(videoFactory);
        listenerBuilder.addAll(schedulerEntryDispatch);
        listenerBuilder.add(offlineFactory);
        listenerBuilder.add(schedulerItemDispatch);
        listenerBuilder.add(appTree);
        listenerBuilder.add(appInfoAttach);
        listenerBuilder.add(fallbackProvider);
        listenerBuilder.add(contextWrap);
        listenerBuilder.add(consentGate);
        listenerBuilder.add(bridgeAttach);
        listenerBuilder.add(preferenceApply);
        listenerBuilder.add(settings.extraFactory);
        listenerBuilder.add(displayTree);
        listenerBuilder.add(bridgeMerge);
        listenerBuilder.add(networkRoute);
        listenerBuilder.add(configCompose);
        Sequence listenerSet = listenerBuilder.build();
        Lazy flagStore = settings.flagStore;
        // Assigned before listenerCross reads it. schedulerSelect, rendererGrid, monitorHub and
        // networkCompose later share the same fetcher.
        this.flagFetcher = Lazy.of(new Fetch(flagStore, 8));
        Lazy adIdProvider = settings.adIdProvider;
        // listenerCross ties the listener set to scheduler, flagFetcher and adIdProvider, and is
        // passed on as one input of requestGrid.
        Cross listenerCross = new Cross(scheduler, listenerSet, this.flagFetcher, adIdProvider, 14);
        Lazy activityCross = Lazy.of(new Cross(appInfo, activityTracker, this.bridge, this.bridgeProvider));
        Lazy activityIndex = Lazy.of(new Mapping(activityCross, 22));
        SequenceBuilder activityBuilder = Sequence.builder(0, 1);
        activityBuilder.addAll(activityIndex);
        Sequence activitySet = activityBuilder.build();
        Lazy activityCollect = Lazy.of(new Collect(activitySet, 16));
        Lazy cookieStore = settings.cookieStore;
        Lazy cookieConfig = settings.cookieConfig;
        // requestGrid is where the request side meets. Its twelve inputs include rendererDispatch,
        // dispatchMerge, listenerCross and activityCollect. It feeds requestPool and is also
        // handed to the coordinator.
        Grid requestGrid = new Grid(rendererDispatch, clock, cookieStore, schedulerProvider, cookieConfig, dispatchMerge, configSource, fallbackLazy, listenerCross, this.bridge, activityCollect, sourceParameters);
        Pool requestPool = new Pool(scheduler, requestGrid, rootProvider, deviceChain, configSource);
        // requestChain backs two adapters: requestAdapter here, numbered 4, and the poolAdapter
        // field, numbered 5.
        Lazy requestChain = Lazy.of(new Chain(requestPool, configSource, 27));
        Lazy requestAdapter = Lazy.of(new Adapter(requestChain, 4));
        // Five adds and two addAlls, matching the counts (5, 2).
        SequenceBuilder collectorBuilder = Sequence.builder(5, 2);
        collectorBuilder.add(storageAdapter);
        collectorBuilder.add(consentSlot);
        collectorBuilder.add(requestSlot);
        collectorBuilder.addAll(cacheSlotEntry);
        collectorBuilder.addAll(webHolder);
        collectorBuilder.add(sessionSlot);
        collectorBuilder.add(requestAdapter);
        Sequence collectorSet = collectorBuilder.build();
        // Must be assigned before rendererGrid reads signalCollector further down.
        this.signalCollector = Lazy.of(new Chain(appContext, collectorSet, 11));
        Mapping appInfoEntry = new Mapping(appInfoApply, 19);
        Lazy consentEntry = Lazy.of(new Slot(consentZip, 10));
        Lazy locationGather = Lazy.of(new Gather(scheduler, this.bridge, clock, configSource, locationProvider, flagStore, sessionStore));
        Lazy locationTag = Lazy.of(new Tag(locationGather, 10));
        Lazy crashReporter = settings.crashReporter;
        Lazy crashProvider = Lazy.of(new Provider(crashReporter, 11));
        Lazy requestEntry = Lazy.of(new Slot(requestSelect, 11));
        Slot cacheIndex = new Slot(cacheJoiner, 22);
        Holder appHolder = new Holder(appContext, 11);
        Slot sessionEntry = new Slot(this.sessions, 28);
        Joiner schedulerPermission = new Joiner(scheduler, permissionChecker, 6);
        Lazy permissionWrap = Lazy.of(new Wrap(17, schedulerPermission));
        Lazy adIdJoiner = Lazy.of(new Joiner(scheduler, adIdProvider, 5));
        Lazy adIdView = Lazy.of(new Adapter(adIdJoiner, 1));
        // Eight adds and two addAlls, matching (8, 2); monitorCollect, built from this set, goes
        // into monitorHub and networkMonitorChain, so both share one object.
        SequenceBuilder monitorBuilder = Sequence.builder(8, 2);
        monitorBuilder.add(appInfoEntry);
        monitorBuilder.add(consentEntry);
        monitorBuilder.add(locationTag);
        monitorBuilder.add(crashProvider);
        monitorBuilder.add(requestEntry);
        monitorBuilder.addAll(cacheIndex);
        monitorBuilder.addAll(appHolder);
        monitorBuilder.add(sessionEntry);
        monitorBuilder.add(permissionWrap);
        monitorBuilder.add(adIdView);
        Sequence monitorSet = monitorBuilder.build();
        Collect monitorCollect = new Collect(monitorSet, 11);
        Lazy errorHandler = settings.errorHandler;
        // monitorHub takes ten inputs and reaches the coordinator as its first argument.
        Hub monitorHub = new Hub(cacheConfig, scheduler, clock, this.bridge, fallbackFactory, this.flagFetcher, gather, backgroundExecutor, errorHandler, monitorCollect);
        MeasurementBridge measurementBridge = settings.measurementBridge;
        Provider npaProvider = new Provider(measurementBridge, 7);
        Provider inspectorDataProvider = new Provider(sessionStore, 4);
        LinkedHashMap measurementMap = MapUtil.newMap(2);
        // The string keys name the stored providers; changing a key changes the name the provider
        // is stored under.
        measurementMap.put("setAppMeasurementNPA", npaProvider);
        measurementMap.put("setInspectorServerData", inspectorDataProvider);
        MapProvider measurementActions = new MapProvider(measurementMap);
        Mapping cookieSetter = new Mapping(this.sourceScheduler, 5);
        Provider renderInBrowser = new Provider(webViewConfig, 6);
        Lazy urlOptOut = Lazy.of(new Provider(configSource, 1));
        Provider verticalOptOut = new Provider(configSource, 2);
        Provider consentConfigProvider = new Provider(scheduler, 5);
        Provider inspectorGesture = new Provider(sessionStore, 3);
        Provider testMode = new Provider(sessionStore, 8);
        Dependency privacyConsent = Dependencies.of(Defaults.privacyConsentAction);
        Wrap topicsInvoker = new Wrap(0, schedulerHandle);
        // MapBuilder(9) equals the nine put calls that follow, just as newMap(2) above equals its
        // two puts.
        MapBuilder settingBuilder = new MapBuilder(9);
        settingBuilder.put("setCookie", cookieSetter);
        settingBuilder.put("setRenderInBrowser", renderInBrowser);
        settingBuilder.put("contentUrlOptedOutSetting", urlOptOut);
        settingBuilder.put("contentVerticalOptedOutSetting", verticalOptOut);
        settingBuilder.put("setAppMeasurementConsentConfig", consentConfigProvider);
        settingBuilder.put("setInspectorGesture", inspectorGesture);
        settingBuilder.put("setTestMode", testMode);
        settingBuilder.put("setPrivacyPreservingApiConsent", privacyConsent);
        settingBuilder.put("invokeGetTopicsApiWithRecordObservation", topicsInvoker);
        MapProvider settingActions = settingBuilder.build();
        // Joins the two-entry measurement map and the nine-entry setting map into a single action
        // chain for the coordinator.
        Chain actionChain = new Chain(measurementActions, settingActions, 2);
        Lazy viewTracker = settings.viewTracker;
        Lazy visibilityConfig = settings.visibilityConfig;
        Route viewRoute = new Route(viewTracker, visibilityConfig, adIdProvider, 0);
        // bridgeBinding must exist before servicePool, rendererGrid, recursiveRenderer and the
        // coordinator take it.
        this.bridgeBinding = Lazy.of(new Chain(source, this.bridgeProvider, 9));
        Lazy servicePool = Lazy.of(new Pool(services, appInfo, viewRoute, this.bridgeBinding, errorHandler, 14));
        ValueSelector sourceDelegate = new ValueSelector(source, 2);
        Lazy headerProvider = Lazy.of(Defaults.headerProvider);
        // rendererTree is assigned before rendererBoard and rendererGrid read it. servicePool,
        // appInfoTag and consentStore are the same instances used elsewhere here.
        this.rendererTree = Lazy.of(new Tree(servicePool, clock, appInfoTag, consentStore, this.sourceScheduler, sourceDelegate, headerProvider, appInfo, preferenceStore));
        Cell containerCell = Cell.of(this);
        Zip containerZip = new Zip(this.sourceScheduler, containerCell, 5);
        Apply userAgentApply = new Apply(userAgentProvider, (Dependency) userAgent, 11);
        Lazy rtbAdapter = settings.rtbAdapter;
        // Three Cross renderers share rendererDispatch and rtbAdapter and differ in their last
        // three arguments. rtbRenderer has containerZip, userAgentApply and 5; thirdPartyRenderer
        // has thirdPartyAdapter, containerHost and 12; customRenderer has customBinding,
        // containerGate and 13.
        Cross rtbRenderer = new Cross(rendererDispatch, rtbAdapter, containerZip, userAgentApply, 5);
        Host containerHost = new Host(this.sourceScheduler, clock, containerCell, 1);
        Lazy thirdPartyAdapter = settings.thirdPartyAdapter;
        Cross thirdPartyRenderer = new Cross(rendererDispatch, rtbAdapter, thirdPartyAdapter, containerHost, 12);
        // Assigned before rendererHub reads schedulerSelect.
        this.schedulerSelect = Lazy.of(new Select((Dependency) scheduler, (Dependency) backgroundExecutor, (Dependency) this.flagFetcher, 0));
        RendererSource customRendererSource = settings.customRendererSource;
        Provider customRendererProvider = new Provider(customRendererSource, 13);
        RenderConfig renderConfig = settings.renderConfig;
        Lazy webViewPool = settings.webViewPool;
        Lazy webViewFactory = settings.webViewFactory;
        Lazy rendererHub = Lazy.of(new Hub(this.sourceScheduler, preferenceStore, this.schedulerSelect, clock, renderConfig, pool, customRendererProvider, webViewPool, webViewFactory, adIdProvider));
        Lazy mainHandler = settings.mainHandler;
        FirstPartyRendererFactory firstPartyRenderer = new FirstPartyRendererFactory(this.sourceScheduler, clock, this.bridge, mainHandler, containerCell, rendererHub, webViewPool, gather, adIdProvider, 1);
        ServiceBinding customBinding = new ServiceBinding(renderers, 0);
        Gate containerGate = new Gate(containerCell, 1);
        Cross customRenderer = new Cross(rendererDispatch, rtbAdapter, customBinding, containerGate, 13);
        Pool customTabsRenderer = new Pool(this.sourceScheduler, (Object) mainHandler, (Object) containerCell, (Dependency) webViewConfig, (Dependency) adIdProvider, 12);
        ValueSelector sourceBuilder = new ValueSelector(source, 3);
        // A second binding over the same renderers, numbered 1 where customBinding is 0.
        ServiceBinding recursiveBinding = new ServiceBinding(renderers, 1);
        Holder recursiveHolder = new Holder(appContext, 14);
        Compose recursiveRenderer = new Compose(cacheConfig, sourceBuilder, recursiveBinding, recursiveHolder, servicePool, this.bridgeBinding, 4);
        // MapBuilder(6) equals the six renderer names put below; the names are the keys under
        // which each renderer factory is stored.
        MapBuilder rendererMapBuilder = new MapBuilder(6);
        rendererMapBuilder.put("RtbRendererInterstitial", rtbRenderer);
        rendererMapBuilder.put("ThirdPartyRenderer", thirdPartyRenderer);
        rendererMapBuilder.put("FirstPartyRenderer", firstPartyRenderer);
        rendererMapBuilder.put("CustomRenderer", customRenderer);
        rendererMapBuilder.put("CustomTabsRenderer", customTabsRenderer);
        rendererMapBuilder.put("RecursiveRenderer", recursiveRenderer);
        MapProvider rendererMap = rendererMapBuilder.build();
        Lazy rendererWrap = Lazy.of(new Wrap(7, rendererMap));
        // rendererBoard and rendererGrid share rendererWrap, servicePool and rendererTree; the
        // board is then one of rendererGrid's inputs.
        Board rendererBoard = new Board(backgroundExecutor, rendererWrap, servicePool, this.rendererTree, 2);
        Grid rendererGrid = new Grid(scheduler, rendererDispatch, servicePool, this.signalCollector, this.rendererTree, errorHandler, rendererWrap, backgroundExecutor, this.bridgeBinding, this.flagFetcher, rendererBoard, gather);
        Mapping appInfoSignal = new Mapping(appInfoApply, 20);
        Lazy consentSignal = Lazy.of(new Slot(consentZip, 8));
        SequenceBuilder signalSourceBuilder = Sequence.builder(2, 0);
        signalSourceBuilder.add(appInfoSignal);
        signalSourceBuilder.add(consentSignal);
        Sequence signalSources = signalSourceBuilder.build();
        Lazy signalCollect = Lazy.of(new Collect(signalSources, 15));
        // A cell made from null, passed to the coordinator between signalCollect and networkChain.
        Cell emptyCell = Cell.ofNullable(null);
        Provider schedulerNetwork = new Provider(scheduler, 17);
        NetworkMonitor networkMonitor = settings.networkMonitor;
        Provider networkMonitorProvider = new Provider(networkMonitor, 18);
        Connectivity connectivity = settings.connectivity;
        Lazy offlineCache = settings.offlineCache;
        // networkPool is shared by networkChain and adapterChain.
        Pool networkPool = new Pool((Dependency) scheduler, (Dependency) connectivity, (Dependency) networkMonitorProvider, (Dependency) offlineCache, (Dependency) flagStore, 9);
        Chain networkChain = new Chain(schedulerNetwork, networkPool, 25);
        Adapter schedulerAdapter = new Adapter(this.sourceScheduler, 3);
        Chain adapterChain = new Chain(schedulerAdapter, networkPool, 23);
        Compose networkCompose = new Compose(scheduler, this.bridge, adapterChain, backgroundExecutor, rootProvider, this.flagFetcher, 2);
        LinkedHashMap networkMap = MapUtil.newMap(1);
        networkMap.put("Network", networkCompose);
        NamedMap namedNetworkMap = new NamedMap(networkMap);
        Chain networkMonitorChain = new Chain(namedNetworkMap, monitorCollect, 24);
        // The coordinator receives most of the separately built graphs: monitor, renderer, action,
        // signal, network and request.
        this.coordinator = Lazy.of(new Coordinator(monitorHub, this.bridge, rendererDispatch, actionChain, rendererGrid, signalCollect, emptyCell, networkChain, requestGrid, networkMonitorChain, this.bridgeBinding));
        // The remaining fields are built from the shared inputs above, such as cacheJoiner,
        // appInfoApply, consentZip, appContext and requestSelect, so they reach the same
        // underlying objects as the internal graph.
        this.cacheSlot = new Slot(cacheJoiner, 20);
        this.placeholder = new Empty(18);
        this.appInfoMapping = new Mapping(appInfoApply, 16);
        this.cacheEntry = new Slot(cacheJoiner, 18);
        this.contextHolder = new Holder(appContext, 5);
        Lazy timeProvider = Lazy.of(Defaults.timeProvider);
        this.timeTag = new Tag(timeProvider, 25);
        this.sourceMonitor = new SourceMonitor(source);
        deviceHolder = new Holder(appContext, 10);
        appInfoIndex = new Mapping(appInfoApply, 17);
        this.consentView = Lazy.of(new Slot(consentZip, 7));
        this.cacheRecord = new Slot(cacheJoiner, 25);
        settingsHolder = new Holder(appContext, 4);
        defaultEmpty = new Empty(20);
        appInfoView = new Mapping(appInfoApply, 15);
        consentState = Lazy.of(new Slot(consentZip, 5));
        cacheView = new Slot(cacheJoiner, 24);
        displayHolder = new Holder(appContext, 1);
        emptyValue = new Empty(22);
        emptyList = new Empty(24);
        localeHolder = new Holder(appContext, 13);
        appInfoCache = Lazy.of(new Mapping(appInfoApply, 18));
        activityMapping = Lazy.of(new Mapping(activityCross, 21));
        consentRecord = Lazy.of(new Slot(consentZip, 9));
        requestView = Lazy.of(new Slot(requestSelect, 13));
        // Unlike the other cache slots, this one is built from the registry and cacheJoiner, with
        // no number.
        registrySlot = new Slot(registry, cacheJoiner);
        packageHolder = new Holder(appContext, 6);
        // The only Empty built from appContext; every other Empty here takes a number.
        contextEmpty = new Empty(appContext);
        adIdAdapter = Lazy.of(new Adapter(adIdJoiner, 0));
        poolAdapter = Lazy.of(new Adapter(requestChain, 5));
        Slot cacheItemSlot = new Slot(cacheJoiner, 23);
        Holder appContextHolder = new Holder(appContext, 12);
        // No adds and two addAlls, matching (0, 2).
        SequenceBuilder cacheItemBuilder = Sequence.builder(0, 2);
        cacheItemBuilder.addAll(cacheItemSlot);
        cacheItemBuilder.addAll(appContextHolder);
        Sequence cacheItems = cacheItemBuilder.build();
        cacheCollection = Lazy.of(new Collect(cacheItems, 14));
        baseHolder = new Holder(appContext, 0);
        emptyMarker = new Empty(25);
        configHolder = new Holder(appContext, 3);
        Holder holderEntry = new Holder(appContext, 8);
        // No adds and one addAll, matching (0, 1).
        SequenceBuilder holderBuilder = Sequence.builder(0, 1);
        holderBuilder.addAll(holderEntry);
        Sequence holders = holderBuilder.build();
        holderCollection = Lazy.of(new Collect(holders, 7));
        emptyDefault = new Empty(23);
        emptyResult = new Empty(21);
    }
}
