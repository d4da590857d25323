/*
 * Sets up the application process for resolution work. onCreate first resolves the display,
 * settings and resolution objects from the dependency component. It then copies the display's
 * supported modes, chooses a fold-state tracker and launches resolution-loading coroutines on the
 * main dispatcher. The chosen tracker lives in a static field, so other code reaches it through
 * deviceState() without an instance. The repository getters throw until initDependencies has
 * filled their fields, so it must run before any of them; getBaseContext applies the per-app
 * locale list, and onTerminate stops the device check and cancels this scope.
 */
package com.brabetra.pixels;

import app.proto.DeviceCheck;

import prefs.HingeFoldStateTracker;

import android.app.Application;
import android.app.LocaleManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;
import android.view.Display;

import androidx.core.app.AppLocalesStorageHelper;
import androidx.core.os.LocaleListCompat;
import androidx.window.layout.WindowInfoTracker;

import components.RequestData;

import com.google.android.material.color.DynamicColors;
import com.samsung.android.view.SemWindowManager;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.SupervisorKt;

import foldtracker.FoldStateTracker;

import foldlistener.FoldStateListener;

import ads.mediation.FoldStateHolder;

import appcore.DisplayComponent;
import app.display.ResolutionLoadCoroutine;

import app.resolution2.ResolutionHelper;

import app.settings.DataStoreWriter;
import app.settings.SettingsRepository;

/**
 * Application entry point; generatedComponent() hands out the component held by componentHolder,
 * which initDependencies also casts to DisplayComponent.
 */
public final class PixelsApp extends Application implements CoroutineScope, GeneratedComponentManager<Object> {
    /**
     * Shared across all instances and starts as null; volatile makes a value written on one thread
     * visible to reads on other threads.
     */
    public static volatile Float cachedAspectRatio = null;
    public Job job;

    /**
     * Own copy of the display's supported modes, filled in onCreate; null before then.
     */
    public Display.Mode[] supportedModes;
    /**
     * Guard for initDependencies: once true, later calls skip the provider lookups, so the three
     * fields keep the first objects obtained.
     */
    public boolean initialized = false;
    public final AtomicBoolean isFirstLaunch = new AtomicBoolean(true);
    public DataStoreWriter resoRepository;
    public ResolutionHelper resoUtil;
    public SettingsRepository settingsRepository;
    /**
     * Created with the application object and kept for its lifetime; generatedComponent and
     * initDependencies both read the component from here.
     */
    public final ApplicationComponentManager componentHolder = new ApplicationComponentManager(new RequestData(12, this));

    /**
     * Only set once initDependencies has run; before that reading it throws
     * UninitializedPropertyAccessException.
     */
    public ResolutionHelper getResoUtil() {
        ResolutionHelper resolutionHelper = this.resoUtil;
        if(resolutionHelper != null) {
            return resolutionHelper;
        }
        // This call always throws, so the null return after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("resoUtil");
        return null;
    }

    @Override
    public final Object generatedComponent() {
        return componentHolder.generatedComponent();
    }

    /**
     * Same contract as getResoUtil: throws UninitializedPropertyAccessException until
     * initDependencies has set the field.
     */
    public SettingsRepository getSettingsRepository() {
        SettingsRepository settingsRepository = this.settingsRepository;
        if(settingsRepository != null) {
            return settingsRepository;
        }
        Intrinsics.throwUninitializedPropertyAccessException("settingsRepository");
        return null;
    }

    /**
     * Resolves the data store writer, settings repository and resolution helper from the component
     * on the first call only. Application.onCreate from the superclass runs on every call, after
     * the lookups, whether or not they happened.
     */
    public void initDependencies() {
        if (!initialized) {
            initialized = true;
            // The cast throws ClassCastException if the component holder yields any type other
            // than DisplayComponent.
            DisplayComponent component = (DisplayComponent) componentHolder.generatedComponent();
            resoRepository = (DataStoreWriter) component.dataStoreWriterProvider.get();
            settingsRepository = (SettingsRepository) component.settingsRepositoryProvider.get();
            resoUtil = (ResolutionHelper) component.resolutionHelperProvider.get();
        }
        super.onCreate();
    }

    public static FoldStateTracker foldStateTracker;

    /** The fold-state tracker started in onCreate: which screen of the device shows the app. */
    public static FoldStateTracker deviceState() {
        return foldStateTracker;
    }

    /** True while a foldable shows the app on its cover screen. */
    public static boolean hasCoverScreen() {
        return DeviceCheck.isCoverScreen();
    }
    @Override
    public Context getBaseContext() {
        // Returns the framework base context, or, below API 33 with stored app locales, a
        // configuration context built from it. For example, on API 30 with stored tags for one
        // language the list is non-empty, so a copy of the configuration gets that list and a new
        // context is returned. On API 34 the context is returned unchanged even when app locales
        // are set.
        Context baseContext = super.getBaseContext();
        int sdkInt = Build.VERSION.SDK_INT;
        LocaleListCompat locales;
        // From API 33 the app locales come from the "locale" system service; if that service is
        // null, the empty list is used instead.
        if (sdkInt >= 33) {
            Object localeManager = baseContext.getSystemService("locale");
            if (localeManager != null) {
                locales = LocaleListCompat.wrap(((LocaleManager) localeManager).getApplicationLocales());
            } else {
                locales = LocaleListCompat.getEmptyLocaleList();
            }
        } else {
            // Below API 33 the locales come from the language tags AndroidX keeps in its own
            // storage for the app.
            locales = LocaleListCompat.forLanguageTags(AppLocalesStorageHelper.readLocales(baseContext));
        }
        // Before API 33 the app locales are applied through a configuration context
        if (sdkInt <= 32 && !locales.isEmpty()) {
            // The configuration is copied so that setting the locales does not change the
            // configuration object held by the resources.
            Configuration configuration = new Configuration(baseContext.getResources().getConfiguration());
            configuration.setLocales((LocaleList) locales.unwrap());
            baseContext = baseContext.createConfigurationContext(configuration);
        }
        // Throws NullPointerException if the context came back null, naming the expression in the
        // message.
        Intrinsics.checkNotNullExpressionValue(baseContext, "getContextForLanguage(...)");
        return baseContext;
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
        // A new SupervisorJob is created on each call; under a supervisor job a failing child
        // coroutine does not cancel its siblings. The result pairs it with the main dispatcher, so
        // launches in this scope run on the main thread unless given another dispatcher.
        CompletableJob parentJob = SupervisorKt.SupervisorJob(null);
        return mainDispatcher.plus(parentJob);
    }


    @Override
    public void onCreate() {
        // Must come first: getResoUtil below throws until initDependencies has set resoUtil.
        initDependencies();
        supportedModes = (getResoUtil().display.getSupportedModes()).clone();

        FoldStateTracker selectedTracker;
        // Samsung devices use the platform fold state listener when it is available
        if (getPackageManager().hasSystemFeature("com.samsung.feature.samsung_experience_mobile")) {
            try {
                // Reuses the static holder when one exists, otherwise creates one and stores it
                // back, so every pass through here shares one holder.
                FoldStateHolder holder = FoldStateHolder.instance;
                selectedTracker = holder;
                if (selectedTracker == null) {
                    holder = new FoldStateHolder(13);
                    selectedTracker = holder;
                }
                FoldStateHolder.instance = holder;
                FoldStateListener foldStateListener = (FoldStateListener) holder.foldStateListener;
                SemWindowManager semWindowManager = (SemWindowManager) holder.windowManager;
                // The listener is registered only when both it and the window manager exist;
                // otherwise the hinge tracker is set up and replaces the holder as the selected
                // tracker.
                if (semWindowManager != null && foldStateListener != null) {
                    semWindowManager.registerFoldStateListener(foldStateListener, null);
                } else {
                    Context appContext = getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(appContext,
                            "getApplicationContext(...)");
                    HingeFoldStateTracker existingInstance = HingeFoldStateTracker.instance;
                    HingeFoldStateTracker tracker = existingInstance == null ? new HingeFoldStateTracker(
                            appContext) : existingInstance;
                    HingeFoldStateTracker.instance = tracker;
                    tracker.initialize();
                    selectedTracker = tracker;
                }
            } catch (Throwable e) {
                // Anything thrown on the holder path, including errors from classes absent at
                // runtime, lands here and falls back to the shared hinge tracker.
                Context appContext = getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(appContext,
                        "getApplicationContext(...)");
                HingeFoldStateTracker existingInstance = HingeFoldStateTracker.instance;
                HingeFoldStateTracker tracker = existingInstance == null ? new HingeFoldStateTracker(appContext) : existingInstance;
                selectedTracker = tracker;
                HingeFoldStateTracker.instance = tracker;
                tracker.initialize();
            }
        } else {
            // All three fallbacks share one HingeFoldStateTracker instance and call initialize() on it
            // each time.
            Context appContext = getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(appContext, "getApplicationContext(...)");
            HingeFoldStateTracker existingInstance = HingeFoldStateTracker.instance;
            HingeFoldStateTracker tracker = existingInstance == null ? new HingeFoldStateTracker(
                    appContext) : existingInstance;
            selectedTracker = tracker;
            HingeFoldStateTracker.instance = tracker;
            tracker.initialize();
        }

        // Holds the Samsung holder or the hinge tracker, depending on which branch ran above.
        foldStateTracker = selectedTracker;
        // Starts ResolutionLoadCoroutine with argument 0 in this scope; launch returns without
        // waiting for the coroutine.
        BuildersKt.launch(
                this,
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                new ResolutionLoadCoroutine(this, 0)
        );

        // In a debuggable build, throw null raises NullPointerException, so onCreate ends here and
        // the window tracker, dynamic colors and second load are never set up.
        if ((this.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            throw null;
        }

        windowInfoTracker = WindowInfoTracker.getOrCreate(this);

        // Applies dynamic color theming to activities only on devices that support it; elsewhere
        // this does nothing.
        DynamicColors.applyToActivitiesIfAvailable(this);
        // A second ResolutionLoadCoroutine, with argument 1, launched after the window tracker and
        // colors are set up.
        BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResolutionLoadCoroutine(this, 1));
    }

    /**
     * Null until onCreate gets past the debuggable check.
     */
    public WindowInfoTracker windowInfoTracker;
    @Override
    public void onTerminate() {
        // Stops the device check before cancelling this scope, then lets Application finish its
        // own termination.
        DeviceCheck.getInstance().stop();
        CoroutineScopeKt.cancel(this, null);
        super.onTerminate();
    }



}
