package app.invalidation;

import B0.A_2;
import B0.a_2;
import B0.u_2;
import B2.T2_2;

import android.content.Context;
import android.content.res.Configuration;
import android.os.LocaleList;
import android.util.Size;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.brabetra.pixels.PixelsApp;
import com.brabetra.pixels.ui.lang.LanguageActivity;
import com.brabetra.pixels.ui.elrara.ResolutionsListActivity;

import app.binding.ViewBindingHolder;
import app.elrara.ActivityActionSuspend;
import app.elrara.ResolutionsListCoroutine;
import app.resolution.ResolutionsViewModel;
import app.resolution.items.ResolutionItem;
import app.resolution.items.ResolutionModeState;
import app.settings.DisplayState;
import app.usage.DailyUsageStore;

import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * kind picks the branch and fixes how payload and the argument are cast, so a mismatched pair
 * fails with ClassCastException.
 */
public final class UiUpdateAction implements x5.l_2 {
    public final int kind;
    public final Object payload;

    public UiUpdateAction(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object i(Object obj) {
        j5.k_2 unit = j5.k_2.a;
        Object obj2 = this.payload;
        switch (this.kind) {
            case 0:
                u_2 owner = (u_2) obj2;
                M0.b_2 db = (M0.b_2) obj;
                y5.g_2.e(db, "db");
                owner.g = db;
                return unit;
            case 1:
                A_2 configTarget = (A_2) obj2;
                a_2 config = (a_2) obj;
                y5.g_2.e(config, "config");
                return configTarget.g(config);
            case 2:
                ResolutionsViewModel resolutionsViewModel = (ResolutionsViewModel) obj2;
                // Only the screen diagonal and physical size are supplied, with the same mask 57
                // as the default branch, which reads them from the app instead.
                return DisplayState.copyWithDefaults((DisplayState) obj, null, resolutionsViewModel.resoUtil.getScreenDiagonal(), resolutionsViewModel.resoUtil.getPhysicalSize(), null, null, null, 57);
            case 3:
                LanguageActivity languageActivity = (LanguageActivity) obj2;
                String selectedTag = (String) obj;
                int ignoredFlag = LanguageActivity.defaultValue;
                y5.g_2.e(selectedTag, "it");
                languageActivity.languageTag = selectedTag;
                // The apply button is shown (VISIBLE) only when the choice differs from the
                // current language, and hidden (GONE) otherwise.
                if (!selectedTag.equals(languageActivity.languageName)) {
                    ViewBindingHolder binding = languageActivity.viewBinding;
                    // A null binding ends in an exception, so this must not run before the binding
                    // is set.
                    if (binding == null) {
                        y5.g_2.i("binding");
                        throw null;
                    }
                    ((ExtendedFloatingActionButton) binding.actionButton).setVisibility(0);
                    ViewBindingHolder binding2 = languageActivity.viewBinding;
                    if (binding2 == null) {
                        y5.g_2.i("binding");
                        throw null;
                    }
                    TextView textView = (ExtendedFloatingActionButton) binding2.actionButton;
                    String str2 = languageActivity.languageTag;
                    // The copy keeps every other setting and leaves the activity's own resources
                    // unchanged, because the text comes from a separate context.
                    Configuration configuration = new Configuration(languageActivity.getResources().getConfiguration());
                    // show the button text in the newly selected language
                    if (y5.g_2.a(str2, "")) {
                        // An empty tag follows the system default locale.
                        configuration.setLocale(Locale.getDefault());
                    } else {
                        N.e_2 locales;
                        if (str2 != null) {
                            if (str2.equals("")) {
                                locales = N.e_2.b;
                                y5.g_2.b(locales);
                            } else {
                                locales = N.e_2.a(str2);
                                y5.g_2.b(locales);
                            }
                        } else {
                            // A null tag falls back to the system locale list.
                            N.e_2 emptyLocales = N.e_2.b;
                            locales = N.e_2.b(LocaleList.getDefault());
                        }
                        // Only the first locale of the list is applied.
                        configuration.setLocale(locales.a.a.get(0));
                    }
                    textView.setText(languageActivity.createConfigurationContext(configuration).getText(2131820576).toString());
                } else {
                    ViewBindingHolder binding3 = languageActivity.viewBinding;
                    if (binding3 == null) {
                        y5.g_2.i("binding");
                        throw null;
                    }
                    ((ExtendedFloatingActionButton) binding3.actionButton).setVisibility(8);
                }
                return unit;
            case 4:
                ResolutionsListActivity resolutionsListActivity = (ResolutionsListActivity) obj2;
                ResolutionItem resolutionItem = (ResolutionItem) obj;
                int listFlag = ResolutionsListActivity.defaultFlags;
                y5.g_2.e(resolutionItem, "resoItem");
                resolutionsListActivity.getViewModel().selectResolution(resolutionItem.resolution);
                resolutionsListActivity.showFeedbackDialog(false);
                // Mode ordinals 0 and 1 launch different coroutines, 2 does nothing, and any later
                // ordinal throws, so a new mode needs a branch here.
                int ordinal = ((ResolutionModeState) resolutionsListActivity.getViewModel().uiState.y.getValue()).mode.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal == 2) {
                            return unit;
                        }
                        throw new T2_2();
                    }
                    I5.y_2.s(n0.Q_2.d(resolutionsListActivity), null, new ActivityActionSuspend(resolutionsListActivity, null, 0), 3);
                    return unit;
                }
                I5.y_2.s(n0.Q_2.d(resolutionsListActivity), null, new ResolutionsListCoroutine(resolutionsListActivity, null, 0), 3);
                return unit;
            case 5:
                Q5.c_2 target = (Q5.c_2) obj2;
                Throwable cause = (Throwable) obj;
                // The cause is not inspected, and target.a(null) runs for any throwable.
                target.a(null);
                return unit;
            case 6:
                U3.a_2 source = (U3.a_2) obj2;
                Context context = (Context) obj;
                y5.g_2.e(context, "it");
                return a.a_2.r(c0.i.a(context, source.a_3));
            case 7:
                DailyUsageStore usageStore = (DailyUsageStore) obj2;
                d0.c_2 preferences = (d0.c_2) obj;
                d0.f_2 countKey = DailyUsageStore.countKey;
                long count = 0;
                // keep only today's entry in each set preference and count the kept ones
                for (Map.Entry entry : (Set<Map.Entry>) preferences.a().entrySet()) {
                    // The count key holds a Long, so this Set check keeps it out of the loop.
                    if (entry.getValue() instanceof Set) {
                        d0.f_2 key = (d0.f_2) entry.getKey();
                        Set values = (Set) entry.getValue();
                        String day = usageStore.formatDay(System.currentTimeMillis());
                        if (values.contains(day)) {
                            Object[] elements = {day};
                            HashSet todayOnly = new HashSet<>(1);
                            Object element = elements[0];
                            Objects.requireNonNull(element);
                            if (!todayOnly.add(element)) {
                                throw new IllegalArgumentException("duplicate element: " + element);
                            }
                            preferences.e(key, Collections.unmodifiableSet(todayOnly));
                            count++;
                        } else {
                            preferences.d(key);
                        }
                    }
                }
                // With no kept entries the count key is removed instead of storing 0. For example,
                // with three set entries of which two contain today, both shrink to {today}, the
                // third is removed and the stored count is 2.
                if (count == 0) {
                    preferences.d(countKey);
                } else {
                    preferences.e(countKey, Long.valueOf(count));
                }
                return null;
            case 8:
                // Printing the collection as one of its own elements would recurse without end, so
                // a fixed label is used instead.
                return obj == ((k5.c_2) obj2) ? "(this Collection)" : String.valueOf(obj);
            case 9:
                // Unlike kind 2 and the default branch, only the Size is supplied, with mask 62.
                return DisplayState.copyWithDefaults((DisplayState) obj, (Size) obj2, null, null, null, null, null, 62);
            default:
                // This is the same copy as kind 2, with the metrics read from the application's
                // resolution helper.
                PixelsApp pixelsApp = (PixelsApp) obj2;
                return DisplayState.copyWithDefaults((DisplayState) obj, null, pixelsApp.getResoUtil().getScreenDiagonal(), pixelsApp.getResoUtil().getPhysicalSize(), null, null, null, 57);
        }
    }

    /**
     * This constructor fixes kind 5 with target as the payload.
     */
    public UiUpdateAction(Q5.c_2 target, Q5.b_2 source) {
        this.kind = 5;
        this.payload = target;
    }
}
