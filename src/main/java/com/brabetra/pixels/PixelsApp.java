package com.brabetra.pixels;

import app.proto.DeviceCheck;

import G2.D_2;

import I5.H_2;
import I5.n0_2;
import I5.o0_2;
import I5.v_2;
import I5.y_2;

import N.e_2;

import N5.n_2;

import prefs.PreferenceCache;

import Z0.i;

import a1.a_2;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.view.Display;

import components.RequestData;

import c1.m_2;

import c5.f_2;

import com.samsung.android.view.SemWindowManager;

import e5.b_2;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

import n5.h_2;

import foldtracker.FoldStateTracker;

import foldlistener.FoldStateListener;

import ads.mediation.FoldStateHolder;

import appcore.DisplayComponent;
import appcore.DisplayComponentApi;
import app.display.ResolutionLoadCoroutine;

import app.resolution2.ResolutionHelper;

import y5.g_2;

import app.settings.DataStoreWriter;
import app.settings.SettingsRepository;

/**
 * Application entry point; b() hands out the component held by componentHolder, which
 * initDependencies also casts to DisplayComponent.
 */
public final class PixelsApp extends Application implements v_2, b_2 {
    /**
     * Volatile so a value written on one thread is seen by readers on others.
     */
    public static volatile Float cachedRefreshRate = null;
    public n0_2 job;

    public Display.Mode[] supportedModes;
    public boolean initialized = false;
    public final AtomicBoolean isFirstLaunch = new AtomicBoolean(true);
    public DataStoreWriter appComponentDeps;
    public ResolutionHelper resoUtil;
    public SettingsRepository settingsRepository;
    public final f_2 componentHolder = new f_2(new RequestData(12, this));

    /**
     * Only set once initDependencies has run; before that the name is passed to g_2.i instead of
     * returning a value.
     */
    public ResolutionHelper getResoUtil() {
        ResolutionHelper resolutionHelper = this.resoUtil;
        if(resolutionHelper != null) {
            return resolutionHelper;
        }
        g_2.i("resoUtil");
        return null;
    }

    @Override
    public final Object b() {
        return componentHolder.b();
    }

    public SettingsRepository getSettingsRepository() {
        SettingsRepository settingsRepository = this.settingsRepository;
        if(settingsRepository != null) {
            return settingsRepository;
        }
        g_2.i("settingsRepository");
        return null;
    }

    /**
     * The initialized flag makes the providers resolve only once, but super.onCreate() runs on
     * every call.
     */
    public void initDependencies() {
        if (!initialized) {
            initialized = true;
            DisplayComponent component = (DisplayComponent) (DisplayComponentApi) componentHolder.b();
            appComponentDeps = (DataStoreWriter) component.dataStoreWriterProvider.get();
            settingsRepository = (SettingsRepository) component.settingsRepositoryProvider.get();
            resoUtil = (ResolutionHelper) component.resoUtilProvider.get();
        }
        super.onCreate();
    }

    public static FoldStateTracker foldStateTracker;
    @Override
    public Context getBaseContext() {
        Context baseContext = super.getBaseContext();
        int sdkInt = Build.VERSION.SDK_INT;
        e_2 locales;
        // From API 33 the app locales come from the "locale" system service; if that service is
        // null, e_2.b is used instead.
        if (sdkInt >= 33) {
            Object localeManager = baseContext.getSystemService("locale");
            if (localeManager != null) {
                locales = e_2.b(F.g_2.a(localeManager));
            } else {
                locales = e_2.b;
            }
        } else {
            locales = e_2.a(F.d_2.e(baseContext));
        }
        // Before API 33 the app locales are applied through a configuration context
        if (sdkInt <= 32 && !locales.a.a.isEmpty()) {
            Configuration configuration = new Configuration(baseContext.getResources().getConfiguration());
            configuration.setLocales(locales.a.a);
            baseContext = baseContext.createConfigurationContext(configuration);
        }
        g_2.d(baseContext, "getContextForLanguage(...)");
        return baseContext;
    }

    @Override
    public final h_2 o() {
        P5.e_2 dispatcher = H_2.a;
        J5.e_2 mainDispatcher = n_2.a;
        o0_2 parentJob = y_2.c();
        return L3.b_2.y(mainDispatcher, parentJob);
    }


    @Override
    public void onCreate() {
        // Must run before getResoUtil(), whose field it sets.
        initDependencies();
        // Keeps its own copy of the mode array.
        supportedModes = (getResoUtil().display.getSupportedModes()).clone();

        FoldStateTracker preferenceCache2;
        // Samsung devices use the platform fold state listener when it is available
        if (getPackageManager().hasSystemFeature("com.samsung.feature.samsung_experience_mobile")) {
            try {
                FoldStateHolder holder = FoldStateHolder.instance;
                preferenceCache2 = holder;
                // Reuses the shared holder or creates one, then stores it back as the instance.
                if (preferenceCache2 == null) {
                    holder = new FoldStateHolder(13);
                    preferenceCache2 = holder;
                }
                FoldStateHolder.instance = holder;
                FoldStateListener foldStateListener = (FoldStateListener) holder.foldStateListener;
                SemWindowManager semWindowManager = (SemWindowManager) holder.windowManager;
                if (semWindowManager != null && foldStateListener != null) {
                    semWindowManager.registerFoldStateListener(foldStateListener, null);
                } else {
                    Context appContext = getApplicationContext();
                    g_2.d(appContext,
                            "getApplicationContext(...)");
                    PreferenceCache existingInstance = PreferenceCache.instance;
                    PreferenceCache preferenceCache = existingInstance == null ? new PreferenceCache(
                            appContext) : existingInstance;
                    PreferenceCache.instance = preferenceCache;
                    preferenceCache.initialize();
                    preferenceCache2 = preferenceCache;
                }
            } catch (Throwable e) {
                Context appContext = getApplicationContext();
                g_2.d(appContext,
                        "getApplicationContext(...)");
                PreferenceCache existingInstance = PreferenceCache.instance;
                PreferenceCache preferenceCache = existingInstance == null ? new PreferenceCache(appContext) : existingInstance;
                preferenceCache2 = preferenceCache;
                PreferenceCache.instance = preferenceCache;
                preferenceCache.initialize();
            }
        } else {
            // All three fallbacks share one PreferenceCache instance and call initialize() on it
            // each time.
            Context appContext = getApplicationContext();
            g_2.d(appContext, "getApplicationContext(...)");
            PreferenceCache existingInstance = PreferenceCache.instance;
            PreferenceCache preferenceCache = existingInstance == null ? new PreferenceCache(
                    appContext) : existingInstance;
            preferenceCache2 = preferenceCache;
            PreferenceCache.instance = preferenceCache;
            preferenceCache.initialize();
        }

        // Holds the holder or the cache, depending on which branch ran above.
        foldStateTracker = preferenceCache2;
        y_2.s(
                this,
                null,
                new ResolutionLoadCoroutine(this, null, 0),
                3
        );

        // A debuggable build throws a NullPointerException here, so nothing below runs in it.
        if ((this.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            throw null;
        }

        Z0.h_2 trackerCompanion = i.a;
        Context appContext = getApplicationContext();
        g_2.d(appContext, "getApplicationContext(...)");
        trackerCompanion.getClass();
        a_2 backend = (a_2) Z0.h_2.b.getValue();
        // Without a ready backend, a shared one is created once under its lock
        if (backend == null) {
            m_2 sharedBackend = m_2.c;
            if (m_2.c == null) {
                ReentrantLock lock = m_2.d;
                lock.lock();
                try {
                    // Checked again under the lock so that concurrent callers create only one
                    // shared backend.
                    if (m_2.c == null) {
                        c1.k_2 extension;
                        try {
                            Y0.i version = c1.i.b();
                            // The extension is used only when a version is reported, it is at
                            // least the required one, and e() returns true.
                            if (version != null) {
                                Y0.i requiredVersion = Y0.i.D;
                                g_2.e(requiredVersion, "other");
                                Object versionValue = version.C.getValue();
                                g_2.d(versionValue, "getValue(...)");
                                BigInteger versionNumber = (BigInteger) versionValue;
                                Object requiredValue = requiredVersion.C.getValue();
                                g_2.d(requiredValue, "getValue(...)");
                                if (versionNumber.compareTo((BigInteger) requiredValue) >= 0) {
                                    extension = new c1.k_2(appContext);
                                    if (!extension.e()) {
                                        extension = null;
                                    }
                                } else {
                                    extension = null;
                                }
                            } else {
                                extension = null;
                            }
                        } catch (Throwable e) {
                            extension = null;
                        }
                        m_2.c = new m_2(extension);
                    }
                } finally {
                    lock.unlock();
                }
            }
            backend = m_2.c;
            // The shared backend is always set by this point, whichever thread created it.
            g_2.b(backend);
        }
        Object trackerLock = Z0.b_2.d;
        Z0.a_2 metricsCalculator = new Z0.a_2();
        Integer[] flags = {1, 2, 4, 8, 16, 32, 64, 128};
        k5.f_2 flagList = new k5.f_2(flags, true);
        new ArrayList<>(flagList);
        D_2 trackerOption = new D_2(16);
        Y0.e_2.a();
        Z0.b_2 tracker = new Z0.b_2(metricsCalculator, backend, trackerOption);
        Z0.h_2.c.getClass();
        cacheManager = tracker;

        int[] themeAttrs = V2.e_2.a;
        registerActivityLifecycleCallbacks(new V2.d_2());
        // Runs after the tracker is in place, unlike the first launch, which starts before it.
        y_2.s(this, null, new ResolutionLoadCoroutine(this, null, 1), 3);
    }

    public Z0.b_2 cacheManager;
    @Override
    public void onTerminate() {
        DeviceCheck.getInstance().stop();
        y_2.f(this);
        super.onTerminate();
    }



}
