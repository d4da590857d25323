package app.resolution;

import app.settings.ResolutionResult;

import ads.AdAction;

import flow.FlowSource;

import display.DisplaySettings;
import display.ResolutionModeState;

import app.proto.CoroutineUtils;

import continuations.Continuation;

import lambdas.ContinuationImpl;

import functions.SuspendFunction1;

import intrinsics.KotlinIntrinsics;

public final class AdStateCalculator extends ContinuationImpl implements SuspendFunction1 {
    public Boolean adsEnabled;
    public boolean dataLoaded;
    public ResolutionResult adConfig;

    public final ResolutionViewModel viewModel;

    public AdStateCalculator(ResolutionViewModel resolutionViewModel, Continuation continuation) {
        super(4, continuation);
        this.viewModel = resolutionViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResolutionViewModel model = viewModel;
        FlowSource flowSource = model.resoFlow;
        Boolean enabled = adsEnabled;
        boolean loaded = dataLoaded;
        ResolutionResult config = adConfig;
        CoroutineUtils.throwOnFailure(obj);
        Boolean disabled = false;

        // A null adsEnabled counts as not equal to false. The state also needs loaded data and
        // either lastLoadCount <= count or more than cooldownDays days elapsed. Example: 2 days is
        // 172,800,000 ms.
        boolean isModeLoaded = KotlinIntrinsics.areEqual(enabled, disabled) && loaded && (config.lastLoadCount <= config.count || System.currentTimeMillis() - config.lastLoadedMillis > config.cooldownDays * 86_400_000);

        float aspectRatio = config.aspectRatio;
        int cooldown = config.cooldownSeconds;
        long lastShown = config.lastShownSeconds;
        int count = config.count;

        AdAction showLimit_ = AdAction.NONE;
        if (isModeLoaded) {

            // Portrait uses the alternate limits.
            int showLimit = ((DisplaySettings) flowSource.state.getValue()).isPortrait ? config.showLimitAlt : config.showLimit;
            // LOAD fires one step below the limit and SHOW at or above it. Both require more than
            // cooldownSeconds since lastShown. Example: with a limit of 5, count 4 gives LOAD and
            // count 5 gives SHOW.
            if (showLimit - count == 1 && (System.currentTimeMillis() / 1000 - lastShown) > cooldown) {
                showLimit_ = AdAction.LOAD;
            } else if (count >= showLimit && (System.currentTimeMillis() / 1000 - lastShown) > cooldown) {
                showLimit_ = AdAction.SHOW;
            }
        }

        AdAction loadLimit_ = AdAction.NONE;
        // This path also requires the permission to be granted.
        if (isModeLoaded && model.permissionUtil.isGranted()) {

            int loadLimit = ((DisplaySettings) flowSource.state.getValue()).isPortrait ? config.loadLimitAlt : config.loadLimit;
            // Example: count 12 and lastLoadCount 4 give diff 3.
            int diff = (count - config.lastLoadCount - 5);

            if (loadLimit - diff == 1 && (System.currentTimeMillis() / 1000 - lastShown) > cooldown) {
                loadLimit_ = AdAction.LOAD;
            } else if (diff >= loadLimit && (System.currentTimeMillis() / 1000 - lastShown) > cooldown) {
                loadLimit_ = AdAction.SHOW;
            }
        }


        return new ResolutionModeState(isModeLoaded, aspectRatio, showLimit_, loadLimit_);
    }
}
