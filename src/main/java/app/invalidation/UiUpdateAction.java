/*
 * A single Function1 whose kind selects what invoke does with its argument and the stored payload.
 * Kinds 2, 9 and the default build ScreenConfig copies from device size data. Kind 3 reacts to a
 * language choice in LanguageActivity, and kind 4 handles a chosen resolution in
 * ResolutionsListActivity. Kind 5 unlocks a Mutex, and kind 8 renders a collection element as
 * text. Each branch casts the payload without checking, so a payload of the wrong type for its
 * kind throws ClassCastException.
 */
package app.invalidation;

import android.content.Context;
import android.content.res.Configuration;
import android.os.LocaleList;
import android.view.View;
import androidx.core.os.LocaleListCompat;
import android.util.Size;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.brabetra.pixels.PixelsApp;
import com.brabetra.pixels.ui.lang.LanguageActivity;
import com.brabetra.pixels.ui.elrara.ResolutionsListActivity;

import support.LanguageBinding;
import app.elrara.ActivityActionSuspend;
import app.elrara.ResolutionsListCoroutine;
import app.resolution.ResolutionsViewModel;
import app.state.ResolutionItem;
import app.state.ResolutionHeaderState;
import app.settings.ScreenConfig;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.AbstractCollection;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.sync.Mutex;
import androidx.lifecycle.LifecycleOwnerKt;

import java.util.Locale;

public final class UiUpdateAction implements Function1 {
    /**
     * Kind values with no case of their own, such as 0 or 1, fall to the default branch, which
     * expects a PixelsApp payload.
     */
    public final int kind;
    public final Object payload;

    public UiUpdateAction(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        Object obj2 = this.payload;
        switch (this.kind) {
            case 2:
                ResolutionsViewModel resolutionsViewModel = (ResolutionsViewModel) obj2;
                // Copies obj with the view model's screen diagonal and physical size, passing 57
                // as the trailing value, the same value the default branch uses.
                return ScreenConfig.copyWithDefaults((ScreenConfig) obj, null, resolutionsViewModel.resoUtil.getScreenDiagonal(), resolutionsViewModel.resoUtil.getPhysicalSize(), null, null, null, 57);
            case 3:
                LanguageActivity languageActivity = (LanguageActivity) obj2;
                String selectedTag = (String) obj;
                int ignoredFlag = LanguageActivity.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(selectedTag, "it");
                // The tag is stored before the comparison, so languageTag holds the latest choice
                // whether the button ends up shown or hidden.
                languageActivity.languageTag = selectedTag;
                // For example, if languageName equals the tag just picked, the button is hidden,
                // and any other tag shows the button and relabels it.
                if (!selectedTag.equals(languageActivity.languageName)) {
                    LanguageBinding binding = languageActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((ExtendedFloatingActionButton) binding.actionButton).setVisibility(View.VISIBLE);
                    LanguageBinding binding2 = languageActivity.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextView textView = (ExtendedFloatingActionButton) binding2.actionButton;
                    String str2 = languageActivity.languageTag;
                    // Copied from the current configuration so that only the locale differs and
                    // the activity's own configuration object is left untouched.
                    Configuration configuration = new Configuration(languageActivity.getResources().getConfiguration());
                    // show the button text in the newly selected language
                    if (Intrinsics.areEqual(str2, "")) {
                        configuration.setLocale(Locale.getDefault());
                    } else {
                        LocaleListCompat locales;
                        if (str2 != null) {
                            if (str2.equals("")) {
                                locales = LocaleListCompat.getEmptyLocaleList();
                                Intrinsics.checkNotNull(locales);
                            } else {
                                // forLanguageTags accepts a comma-separated list, but only the
                                // first locale, taken with get(0), is applied.
                                locales = LocaleListCompat.forLanguageTags(str2);
                                Intrinsics.checkNotNull(locales);
                            }
                        } else {
                            LocaleListCompat emptyLocales = LocaleListCompat.getEmptyLocaleList();
                            locales = LocaleListCompat.wrap(LocaleList.getDefault());
                        }
                        configuration.setLocale(locales.get(0));
                    }
                    // getText resolves that resource id through a context built from the copied
                    // configuration, not through the activity's own resources.
                    textView.setText(languageActivity.createConfigurationContext(configuration).getText(2131820576).toString());
                } else {
                    LanguageBinding binding3 = languageActivity.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((ExtendedFloatingActionButton) binding3.actionButton).setVisibility(View.GONE);
                }
                return unit;
            case 4:
                ResolutionsListActivity resolutionsListActivity = (ResolutionsListActivity) obj2;
                ResolutionItem resolutionItem = (ResolutionItem) obj;
                int listFlag = ResolutionsListActivity.defaultFlags;
                Intrinsics.checkNotNullParameter(resolutionItem, "resoItem");
                // The selection is stored in the view model before the dialog call and before the
                // ad-action value is read.
                resolutionsListActivity.getViewModel().selectResolution(resolutionItem.resolution);
                resolutionsListActivity.showFeedbackDialog(false);
                // Ad-action ordinals 0 and 1 launch different coroutines, 2 does nothing, and any later
                // ordinal throws, so a new mode needs a branch here.
                int ordinal = ((ResolutionHeaderState) resolutionsListActivity.getViewModel().getSendResultEvent().getValue()).interstitialAction.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal == 2) {
                            return unit;
                        }
                        throw new NoWhenBranchMatchedException();
                    }
                    // Both launches use the activity's lifecycle scope, so the coroutine is
                    // cancelled once that lifecycle is destroyed.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(resolutionsListActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ActivityActionSuspend(resolutionsListActivity, null, 0));
                    return unit;
                }
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(resolutionsListActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResolutionsListCoroutine(resolutionsListActivity, null, 0));
                return unit;
            case 5:
                Mutex target = (Mutex) obj2;
                Throwable cause = (Throwable) obj;
                // The cause is not inspected, and target.unlock(null) runs for any throwable.
                target.unlock(null);
                return unit;
            case 8:
                // Uses an identity check, not equals, so an element that is the collection itself
                // prints as "(this Collection)", which stops toString from recursing forever. A
                // null element prints as "null".
                return obj == ((AbstractCollection) obj2) ? "(this Collection)" : String.valueOf(obj);
            case 9:
                // Only the Size from the payload is placed in the copy, with 62 as the trailing
                // value.
                return ScreenConfig.copyWithDefaults((ScreenConfig) obj, (Size) obj2, null, null, null, null, null, 62);
            default:
                PixelsApp pixelsApp = (PixelsApp) obj2;
                // Same copy as kind 2, but the diagonal and physical size come from the app's
                // resoUtil instead of a view model.
                return ScreenConfig.copyWithDefaults((ScreenConfig) obj, null, pixelsApp.getResoUtil().getScreenDiagonal(), pixelsApp.getResoUtil().getPhysicalSize(), null, null, null, 57);
        }
    }

    /**
     * Always builds a kind-5 action, so invoke unlocks target with a null owner.
     */
    public UiUpdateAction(Mutex target, Object source) {
        this.kind = 5;
        this.payload = target;
    }
}
