/*
 * Builds a ResolutionHeaderState from three inputs passed to invoke, plus the view model's current
 * DisplaySettings and its permission check. invoke copies the inputs into a fresh instance and
 * runs invokeSuspend at once. invokeSuspend first computes one eligibility flag. It then derives
 * two independent AdAction values, each NONE, LOAD or SHOW, from use counts, a cooldown in seconds
 * and the last-shown time. All four results go into the returned state.
 */
package app.resolution;

import app.settings.ResolutionResult;

import ads.AdAction;

import kotlinx.coroutines.flow.StateFlow;

import app.state.DisplaySettings;
import app.state.ResolutionHeaderState;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.Intrinsics;

public final class AdStateCalculator extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    public Boolean adsEnabled;
    public boolean dataLoaded;
    public ResolutionResult adConfig;

    public final ResolutionsViewModel viewModel;

    public AdStateCalculator(ResolutionsViewModel resolutionViewModel, Continuation continuation) {
        super(4, continuation);
        this.viewModel = resolutionViewModel;
    }

    /** Takes the premium flag, whether ads may be requested, and the ad config. */
    @Override
    public final Object invoke(Object premium, Object canRequestAds, Object adConfig, Object continuation) {
        // Each call builds a new instance, so the fields below hold only this call's arguments.
        AdStateCalculator calculator = new AdStateCalculator(viewModel, (Continuation) continuation);
        calculator.adsEnabled = (Boolean) premium;
        calculator.dataLoaded = (Boolean) canRequestAds;
        calculator.adConfig = (ResolutionResult) adConfig;
        return calculator.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResolutionsViewModel model = viewModel;
        StateFlow flowSource = model.getDisplaySettings();
        Boolean enabled = adsEnabled;
        boolean loaded = dataLoaded;
        ResolutionResult config = adConfig;
        ResultKt.throwOnFailure(obj);
        Boolean disabled = false;

        // Eligible only when the first input is exactly Boolean false (null or true both fail) and
        // the second is true. In addition, either bannerStartCount must be at most
        // switchCountInterad, or more than keyDelayDays days must have passed since installDate,
        // at 86,400,000 ms per day; keyDelayDays 3 gives a threshold of 259,200,000 ms.
        boolean isModeLoaded = Intrinsics.areEqual(enabled, disabled) && loaded && (config.getBannerStartCount() <= config.getSwitchCountInterad() || System.currentTimeMillis() - config.getInstallDate() > config.getKeyDelayDays() * 86_400_000L);

        float aspectRatio = config.getAdMaxHeight();
        int cooldown = config.getMinIaInvl();
        long lastShown = config.getLtIaShown();
        int count = config.getSwitchCountInterad();

        AdAction showLimit_ = AdAction.NONE;
        if (isModeLoaded) {

            int showLimit = ((DisplaySettings) flowSource.getValue()).iwa ? config.getRequiredUseCountInteradPost() : config.getRequiredUseCountInterad();
            // LOAD when the count is exactly one short of the limit, SHOW once it reaches or
            // passes it, and each only if more than cooldown seconds have passed since lastShown.
            // With limit 5, count 4 gives LOAD, 5 or more gives SHOW and 3 gives NONE.
            if (showLimit - count == 1 && (System.currentTimeMillis() / 1000 - lastShown) > cooldown) {
                showLimit_ = AdAction.LOAD;
            } else if (count >= showLimit && (System.currentTimeMillis() / 1000 - lastShown) > cooldown) {
                showLimit_ = AdAction.SHOW;
            }
        }

        AdAction loadLimit_ = AdAction.NONE;
        // The second action also needs the secure-settings permission; without it, it stays NONE
        // even when eligible.
        if (isModeLoaded && model.permissionUtil.hasSecureSettingsPermission()) {

            int loadLimit = ((DisplaySettings) flowSource.getValue()).iwa ? config.getRequiredUseCountInteradForSavePost() : config.getRequiredUseCountInteradForSave();
            // Offset count: with count 20 and bannerStartCount 10, diff is 5, so loadLimit 6 gives
            // LOAD and loadLimit 5 gives SHOW.
            int diff = (count - config.getBannerStartCount() - 5);

            if (loadLimit - diff == 1 && (System.currentTimeMillis() / 1000 - lastShown) > cooldown) {
                loadLimit_ = AdAction.LOAD;
            } else if (diff >= loadLimit && (System.currentTimeMillis() / 1000 - lastShown) > cooldown) {
                loadLimit_ = AdAction.SHOW;
            }
        }


        return new ResolutionHeaderState(isModeLoaded, aspectRatio, showLimit_, loadLimit_);
    }
}
