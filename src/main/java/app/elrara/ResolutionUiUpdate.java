/*
 * Holds three coroutine bodies for the resolutions screen, chosen by kind. Kind 0 takes a
 * DisplaySettings snapshot and pushes it into the activity: header text, resolution list, menu
 * flags, action bar title and subtitle, info panel and possibly an in-app review request. Kind 1
 * takes a nullable Boolean, stores it in hideUpgradeItem, turns the quick settings tile component
 * on or off to match, and refreshes ad consent when the value is false. Kind 2 takes a scope and
 * launches three ResolutionsListCoroutine jobs in it. invoke builds a copy through create carrying
 * the argument and runs its body at once, so no kind ever suspends.
 */
package app.elrara;


import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;

import calculator.ResolutionCalculator;
import app.consent.ConsentHelper;
import app.errors.ConsentErrorListener;
import app.header.HeaderAdapter;
import app.listeners.ConsentSuccessListener;
import kotlin.ResultKt;
import app.proto.DeviceCheck;
import app.resolution.ResolutionsViewModel;
import app.state.DisplaySettings;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.service.quicksettings.TileService;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brabetra.pixels.PixelsApp;
import com.brabetra.pixels.data.room.model.ResolutionDetails;
import android.view.ViewGroup;
import com.brabetra.pixels.ui.elrara.ResolutionsListActivity;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import n.ActivityResolutionsListBinding;

public final class ResolutionUiUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The argument each copy was created with: a DisplaySettings, a Boolean or a CoroutineScope,
     * depending on kind. Only create sets it.
     */
    public Object value;
    public final int kind;
    public final ResolutionsListActivity activity;

    public ResolutionUiUpdate(ResolutionsListActivity activity, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast for each kind checks the argument type first, so a wrong type fails with
        // ClassCastException before any work is done. The body's return value is dropped.
        switch (this.kind) {
            case 0: {
                ResolutionUiUpdate continuation = (ResolutionUiUpdate) create((DisplaySettings) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                continuation.invokeSuspend(unit);
                return unit;
            }
            case 1: {
                ResolutionUiUpdate continuation2 = (ResolutionUiUpdate) create((Boolean) obj, (Continuation) obj2);
                Unit unit2 = Unit.INSTANCE;
                continuation2.invokeSuspend(unit2);
                return unit2;
            }
            default: {
                ResolutionUiUpdate continuation3 = (ResolutionUiUpdate) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit3 = Unit.INSTANCE;
                continuation3.invokeSuspend(unit3);
                return unit3;
            }
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0: {
                ResolutionUiUpdate settingsUpdate = new ResolutionUiUpdate(this.activity, continuation, 0);
                settingsUpdate.value = obj;
                return settingsUpdate;
            }
            case 1: {
                ResolutionUiUpdate tileUpdate = new ResolutionUiUpdate(this.activity, continuation, 1);
                tileUpdate.value = obj;
                return tileUpdate;
            }
            default: {
                ResolutionUiUpdate scopeLauncher = new ResolutionUiUpdate(this.activity, continuation, 2);
                scopeLauncher.value = obj;
                return scopeLauncher;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0: {
                Unit unit = Unit.INSTANCE;
                // densityText stays "?" unless the default-display branch below replaces it.
                Object densityText = "?";
                String empty = "";
                DisplaySettings displaySettings = (DisplaySettings) this.value;
                // throwOnFailure rethrows if the resume value is a failed Result, so the update
                // runs only on a normal start.
                ResultKt.throwOnFailure(obj);
                float aspectRatio = displaySettings.aspectRatio;
                // The aspect ratio is cached before the null check, so it updates even when
                // resolutionDetails is null.
                PixelsApp.cachedAspectRatio = aspectRatio;
                ResolutionDetails resolutionDetails = displaySettings.resolutionDetails;
                if (resolutionDetails != null) {
                    ResolutionsListActivity resolutionsListActivity = this.activity;
                    HeaderAdapter headerAdapter = resolutionsListActivity.headerAdapter;
                    // Builds the header title as name[height x width]. A resolution named Main
                    // with height 2400.0 and width 1080.0 gives "Main[2400x1080]". The int cast
                    // cuts off fractions, and a null dimension shows as "null".
                    StringBuilder sb = new StringBuilder().append(resolutionDetails.getResName()).append('[');
                    Float resHeight = resolutionDetails.getResHeight();
                    StringBuilder sb1 = sb.append(resHeight != null
                            ? Integer.valueOf((int) resHeight.floatValue()) : null).append('x');
                    Float resWidth = resolutionDetails.getResWidth();
                    headerAdapter.title = sb1.append(resWidth != null ? Integer.valueOf((int) resWidth.floatValue()) : null)
                            .append(']').toString();
                    headerAdapter.dpi = resolutionDetails.getDpi();
                    // notifyDataSetChanged redraws the header with the new title and dpi.
                    headerAdapter.notifyDataSetChanged();
                    ActivityResolutionsListBinding binding = resolutionsListActivity.binding;
                    View frameLayout = (FrameLayout) binding.frameContainer;
                    // The frame container is hidden once details exist; the check skips the call
                    // when it is already gone.
                    if (frameLayout.getVisibility() != View.GONE) {
                        frameLayout.setVisibility(View.GONE);
                    }
                }
                // The list is submitted even when resolutionDetails is null.
                this.activity.resolutionsAdapter.submitList(displaySettings.resolutions);
                ResolutionsListActivity resolutionsListActivity2 = this.activity;
                boolean reviewVisible = resolutionsListActivity2.reviewVisible;
                boolean showReview = displaySettings.showReview;
                // menuChanged becomes 1 if any of the three menu flags on the activity changes, so
                // the options menu is rebuilt at most once per update.
                int menuChanged;
                if (reviewVisible != showReview) {
                    resolutionsListActivity2.reviewVisible = showReview;
                    menuChanged = 1;
                } else {
                    menuChanged = 0;
                }
                boolean upgradeEnabled = resolutionsListActivity2.upgradeEnabled;
                boolean upgraded = displaySettings.upgraded;
                // upgradeEnabled is kept as the inverse of upgraded. If upgraded is true and
                // upgradeEnabled is still true, it is set to false and the menu is marked changed;
                // if the two already differ, nothing happens.
                if (upgradeEnabled == upgraded) {
                    resolutionsListActivity2.upgradeEnabled = !upgraded;
                    menuChanged = 1;
                }
                boolean optionChecked = resolutionsListActivity2.optionChecked;
                boolean optionEnabled = displaySettings.optionEnabled;
                if (optionChecked != optionEnabled) {
                    resolutionsListActivity2.optionChecked = optionEnabled;
                    menuChanged = 1;
                }
                if (menuChanged != 0) {
                    resolutionsListActivity2.invalidateOptionsMenu();
                }
                // The title, info views, subtitle and detail text are updated only when the
                // activity has a support action bar. Without one, only the header, list, menu and
                // review steps run.
                androidx.appcompat.app.ActionBar actionBar = this.activity.getSupportActionBar();
                if (actionBar != null) {
                    ResolutionsListActivity resolutionsListActivity4 = this.activity;
                    // The title is the display name, with "(Cover)" or "(Main)" appended only on a
                    // foldable device and with no space between. A display named Screen on the
                    // cover screen of a foldable gives "Screen(Cover)".
                    actionBar.setTitle(new StringBuilder().append(resolutionsListActivity4.getDisplayInfo().display.getName())
                            .append(DeviceCheck.getInstance().isFoldable() ? displaySettings.isCoverScreen ? "(Cover)" : "(Main)" : "").toString());
                    ActivityResolutionsListBinding binding2 = resolutionsListActivity4.binding;
                    TextView deviceText = binding2.infoViews.deviceText;
                    // Each info TextView is null-checked, so a binding without that view is
                    // skipped.
                    if (deviceText != null) {
                        deviceText.setText(Build.MODEL + " | Android " + Build.VERSION.RELEASE);
                    }
                    ActivityResolutionsListBinding binding3 = resolutionsListActivity4.binding;
                    TextView titleText = binding3.infoViews.titleText;
                    if (titleText != null) {
                        titleText.setText(actionBar.getTitle());
                    }
                    // Without a current size, the subtitle and detail text keep whatever they
                    // showed before.
                    if (displaySettings.currentSize != null) {
                        // Height comes first, so a height of 2400 and a width of 1080 read
                        // "2400x1080".
                        String sizeText = displaySettings.currentSize.getHeight() + "x" + displaySettings.currentSize.getWidth();
                        // Only the default display shows "~" plus the dpi, or
                        // "~?" when dpi is null. Other displays show a bare "?".
                        if (resolutionsListActivity4.getDisplayInfo().display.getDisplayId() == Display.DEFAULT_DISPLAY) {
                            StringBuilder sb4 = new StringBuilder("~");
                            Integer dpi = displaySettings.dpi;
                            if (dpi != null) {
                                densityText = dpi;
                            }
                            densityText = sb4.append(densityText).toString();
                        }
                        // The subtitle is a formatted string resource filled with the size text
                        // and the density text.
                        actionBar.setSubtitle(resolutionsListActivity4.getString(2131820758, sizeText, densityText));
                        ActivityResolutionsListBinding binding4 = resolutionsListActivity4.binding;
                        TextView detailText = binding4.infoViews.detailText;
                        if (detailText != null) {
                            // The detail text stacks the subtitle, then an optional line from
                            // extras with diagonal, width and height, then the aspect ratio line
                            // from ResolutionCalculator.ratio over the current height and width.
                            // Without extras, only the empty string goes before that newline.
                            detailText.setText(new StringBuilder().append((Object) actionBar.getSubtitle())
                                    .append(displaySettings.extras != null
                                    ? "\n" + resolutionsListActivity4.getString(2131820804, String.valueOf(displaySettings.extras.getDiagonal()),
                                    String.valueOf(displaySettings.extras.getWidth()), String.valueOf(displaySettings.extras.getHeight())) : empty).append('\n')
                                    .append(resolutionsListActivity4.getString(2131820578,
                                    ResolutionCalculator.ratio(displaySettings.currentSize.getHeight(), displaySettings.currentSize.getWidth(), new Float(0.0f)))).toString());
                        }
                    }
                }
                // getAndSet(true) lets only the first update with showReview set request a review;
                // later updates read true and skip it.
                if (displaySettings.showReview && !this.activity.getViewModel().searchGuard.getAndSet(true)) {
                    this.activity.requestInAppReview();
                }
                return unit;
            }
            case 1: {
                // A null flag skips the whole body and leaves the menu, the tile and consent as
                // they are.
                Boolean enabled = (Boolean) this.value;
                ResultKt.throwOnFailure(obj);
                if (enabled != null) {
                    // Boolean.valueOf and equals compare the stored flag with the new one, so the
                    // menu is invalidated only on a real change.
                    if (!Boolean.valueOf(this.activity.hideUpgradeItem).equals(enabled)) {
                        this.activity.hideUpgradeItem = enabled;
                        this.activity.invalidateOptionsMenu();
                    }
                    Context context = this.activity;
                    boolean booleanValue = enabled;
                    // Enable or disable the quick settings tile component to match the flag.
                    try {
                        ComponentName name = new ComponentName(context, "com.brabetra.pixels.ui.melbevel.QSTileResSw");
                        if (booleanValue) {
                            // State 1 is COMPONENT_ENABLED_STATE_ENABLED and 2 is
                            // COMPONENT_ENABLED_STATE_DISABLED; flag 1 is DONT_KILL_APP. The
                            // setting is written only when it differs, and enabling also asks the
                            // system to bind the tile so it can refresh its state.
                            if (context.getPackageManager().getComponentEnabledSetting(name) != 1) {
                                context.getPackageManager().setComponentEnabledSetting(name, 1, 1);
                                TileService.requestListeningState(context.getApplicationContext(), name);
                            }
                        } else if (context.getPackageManager().getComponentEnabledSetting(name) != 2) {
                            context.getPackageManager().setComponentEnabledSetting(name, 2, 1);
                        }
                    } catch (Throwable e) {}
                    // Consent is refreshed only when the flag is false.
                    if (!enabled) {
                        ResolutionsViewModel viewModel = this.activity.getViewModel();
                        ResolutionsListActivity resolutionsListActivity = this.activity;
                        ConsentHelper consentHelper = viewModel.analytics;
                        kotlinx.coroutines.flow.MutableStateFlow canRequestAds = consentHelper.canRequestAds;
                        Object current;
                        // The compare-and-set loop replaces the stored canRequestAds value with
                        // the current consent answer. It retries if another writer changes the
                        // value between the read and the write.
                        do {
                            current = canRequestAds.getValue();
                        } while (!canRequestAds.compareAndSet(current, consentHelper.consentInformation.canRequestAds()));
                        // A consent info update is requested only while ads cannot be requested
                        // yet, and requestStarted.getAndSet(true) lets only the first such pass
                        // start one.
                        if (!consentHelper.consentInformation.canRequestAds() && !consentHelper.requestStarted.getAndSet(true)) {
                            ConsentInformation consentInformation = consentHelper.consentInformation;
                            ConsentRequestParameters requestParameters = (ConsentRequestParameters) consentHelper.requestParameters.getValue();
                            ConsentSuccessListener successListener = new ConsentSuccessListener(3, resolutionsListActivity, consentHelper);
                            ConsentErrorListener errorListener = new ConsentErrorListener(17);
                            consentInformation.requestConsentInfoUpdate(resolutionsListActivity, requestParameters, successListener, errorListener);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                CoroutineScope scope = (CoroutineScope) this.value;
                ResultKt.throwOnFailure(obj);
                ResolutionsListActivity resolutionsListActivity = this.activity;
                // The three jobs are siblings in the given scope and start without waiting on each
                // other; kinds 3, 4 and 5 select what each ResolutionsListCoroutine does.
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResolutionsListCoroutine(resolutionsListActivity, null, 3));
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResolutionsListCoroutine(resolutionsListActivity, null, 4));
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResolutionsListCoroutine(resolutionsListActivity, null, 5));
                return Unit.INSTANCE;
            }
        }
    }
}
