package app.resolution2;

import app.invalidation.PixelsSuspendTask;

import app.proto.CoroutineUtils;

import android.content.Context;
import android.widget.Toast;

import com.brabetra.pixels.PixelsApp;
import com.brabetra.pixels.R;
import com.brabetra.pixels.ui.lang.LanguageActivity;

import I5.v_2;
import I5.y_2;

import j5.k_2;

import java.lang.reflect.Method;

import language.LocaleStore;

import n0.Q_2;

import n5.c_2;

import p5.h_2;

import system.hiddenapi.HiddenApiHelper;

import x5.p_2;

import y5.g_2;

/**
 * One coroutine type serves three actions chosen by label. Label 0 resets the display size and
 * density, label 1 applies a language tag, and any other label shows a failure toast.
 */
public final class ActionCoroutine extends h_2 implements p_2 {

    public final Object target;
    public final int label;

    public ActionCoroutine(Object target, c_2 continuation, int label) {
        super(2, continuation);
        this.label = label;
        this.target = target;
    }

    @Override
    public final Object f(Object scope, Object continuation) {
        Object obj = null;

        switch (label) {
            // Only label 0 returns the body's result, which is the reset outcome. The other labels
            // return unit.
            case 0 -> obj = ((ActionCoroutine) k((v_2) scope, (c_2) continuation)).n(k_2.a);
            case 1 -> {
                ((ActionCoroutine) k((v_2) scope, (c_2) continuation)).n(k_2.a);
                obj = k_2.a;
            }
            default -> {
                ((ActionCoroutine) k((v_2) scope, (c_2) continuation)).n(k_2.a);
                obj = k_2.a;
            }
        }

        return obj;
    }

    @Override
    public final c_2 k(Object scope, c_2 continuation) {
        c_2 kt = null;

        switch (label) {
            // target must match the type expected for the label, or the cast throws
            // ClassCastException.
            case 0 -> kt = new ActionCoroutine((ResolutionHelper)target, continuation, 0);
            case 1 -> kt = new ActionCoroutine((LanguageActivity)target, continuation, 1);
            default -> kt = new ActionCoroutine((HiddenApiHelper)target, continuation, 2);
        }

        return kt;
    }

    @Override
    public final Object n(Object result) {
        boolean success;
        HiddenApiHelper helper;
        reset: {
            switch (label) {
                case 0:
                    CoroutineUtils.throwOnFailure(result);
                    ResolutionHelper hiddenMgr = (ResolutionHelper) target;
                    helper = hiddenMgr.resolutionManager;
                    int displayID = hiddenMgr.display.getDisplayId();
                    Class intType = Integer.TYPE;

                    // The reset needs the policy to be allowed. Otherwise the policy is requested
                    // and the result is false.
                    if (helper.policy.isPolicyAllowed()) {
                        // Reset the forced display size and density through the hidden window manager service.
                        try {
                            // These classes are not part of the public SDK, so they are reached
                            // through reflection. A missing class or method, or a call that
                            // throws, lands in the outer catch and yields false.
                            Class windowManagerGlobalClass = Class.forName("android.view.WindowManagerGlobal");
                            Method getWindowManagerService = windowManagerGlobalClass.getDeclaredMethod("getWindowManagerService");
                            Object iWmObj = getWindowManagerService.invoke(null);
                            // A null service means no reset is attempted, and the result is false.
                            if (iWmObj == null) {
                                success = false;
                                break reset;
                            }

                            Class iWindowManager = Class.forName("android.view.IWindowManager");
                            Method clearForcedDisplaySize = iWindowManager.getDeclaredMethod("clearForcedDisplaySize", intType);
                            clearForcedDisplaySize.invoke(iWmObj, displayID);

                            try {
                                // The per-user density call is tried first. If it is missing or
                                // throws, the single-argument variant is used instead.
                                Method clearForcedDisplayDensityForUser = iWindowManager.getDeclaredMethod("clearForcedDisplayDensityForUser", intType, intType);
                                clearForcedDisplayDensityForUser.invoke(iWmObj, displayID, -3);
                            } catch (Throwable e) {
                                Method clearForcedDisplayDensity = iWindowManager.getDeclaredMethod("clearForcedDisplayDensity", intType);
                                clearForcedDisplayDensity.invoke(iWmObj, displayID);
                            }
                        } catch (Throwable e) {
                            success = false;
                            break reset;
                        }
                    } else {
                        // If the policy is now set, a label-2 coroutine for helper, which shows
                        // the failure toast, is passed to y_2.s. The result stays false either
                        // way.
                        if (helper.policy.setPolicyAllowed()) {
                            y_2.s((PixelsApp) helper.context, null, new ActionCoroutine(helper, null, 2), 3);
                        }

                        success = false;
                        break reset;
                    }

                    success = true;
                    break reset;

                case 1:
                    CoroutineUtils.throwOnFailure(result);
                    LanguageActivity langActivity = (LanguageActivity) target;
                    LocaleStore langMgr = (LocaleStore) langActivity.viewModel.getValue();
                    String languageTag = langActivity.languageTag;
                    g_2.e(languageTag, "languageTag");
                    // Returns unit right after handing the PixelsSuspendTask to y_2.s.
                    y_2.s(Q_2.f(langMgr), null, new PixelsSuspendTask(langMgr, languageTag, null, 8), 3);
                    return k_2.a;

                default:
                    CoroutineUtils.throwOnFailure(result);
                    HiddenApiHelper hiddenApiMgr = (HiddenApiHelper) target;
                    Context context = hiddenApiMgr.context;
                    // A duration of 1 is Toast.LENGTH_LONG.
                    Toast.makeText(context, context.getString(R.string.failed), 1).show();
                    return k_2.a;
            }
        }

        // Boxed to a Boolean. It is true only when every reset call returned without throwing.
        return success;
    }
}
