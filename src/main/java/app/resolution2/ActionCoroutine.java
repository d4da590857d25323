/*
 * A single suspend-lambda class that runs one of three bodies chosen by label, with target holding
 * the object that body works on. Label 0 clears the forced display size and density of a
 * ResolutionHelper's display through reflection and yields a Boolean. Label 1 starts a
 * PixelsSuspendTask for a LanguageActivity's view model, and any other label shows a failure toast
 * for a HiddenApiHelper. invoke builds a fresh copy through create and runs invokeSuspend on it at
 * once; none of the bodies suspends.
 */
package app.resolution2;

import app.invalidation.PixelsSuspendTask;

import kotlin.ResultKt;

import com.brabetra.pixels.PixelsApp;

import android.content.Context;
import android.widget.Toast;

import com.brabetra.pixels.R;
import com.brabetra.pixels.ui.lang.LanguageActivity;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.Unit;

import java.lang.reflect.Method;

import language.LanguageViewModel;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import system.hiddenapi.HiddenApiHelper;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class ActionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Cast to ResolutionHelper, LanguageActivity or HiddenApiHelper according to label; a
     * mismatched pair throws ClassCastException when the body runs.
     */
    public final Object target;
    /**
     * Any value other than 0 or 1 runs the third body, and create turns such a value into 2.
     */
    public final int label;

    public ActionCoroutine(Object target, Continuation continuation, int label) {
        super(2, continuation);
        this.label = label;
        this.target = target;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        Object obj = null;

        switch (label) {
            // Only label 0 hands back the body's result, a Boolean; the other labels discard it
            // and return Unit.
            case 0 -> obj = ((ActionCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 1 -> {
                ((ActionCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
                obj = Unit.INSTANCE;
            }
            default -> {
                ((ActionCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
                obj = Unit.INSTANCE;
            }
        }

        return obj;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        Continuation kt = null;

        switch (label) {
            case 0 -> kt = new ActionCoroutine((ResolutionHelper)target, continuation, 0);
            case 1 -> kt = new ActionCoroutine((LanguageActivity)target, continuation, 1);
            default -> kt = new ActionCoroutine((HiddenApiHelper)target, continuation, 2);
        }

        return kt;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        boolean success;
        HiddenApiHelper helper;
        reset: {
            switch (label) {
                case 0:
                    // Rethrows if result carries a failure; every body opens with this guard.
                    ResultKt.throwOnFailure(result);
                    ResolutionHelper hiddenMgr = (ResolutionHelper) target;
                    helper = hiddenMgr.resolutionManager;
                    int displayID = hiddenMgr.display.getDisplayId();
                    Class intType = Integer.TYPE;

                    if (helper.policy.isPolicyAllowed()) {
                        // Reset the forced display size and density through the hidden window manager service.
                        try {
                            // getWindowManagerService is static, so it is invoked with a null
                            // receiver; a null service ends with false.
                            Class windowManagerGlobalClass = Class.forName("android.view.WindowManagerGlobal");
                            Method getWindowManagerService = windowManagerGlobalClass.getDeclaredMethod("getWindowManagerService");
                            Object iWmObj = getWindowManagerService.invoke(null);
                            if (iWmObj == null) {
                                success = false;
                                break reset;
                            }

                            Class iWindowManager = Class.forName("android.view.IWindowManager");
                            // The size reset runs first and alone; if it throws, the outer catch
                            // returns false and density is never touched.
                            Method clearForcedDisplaySize = iWindowManager.getDeclaredMethod("clearForcedDisplaySize", intType);
                            clearForcedDisplaySize.invoke(iWmObj, displayID);

                            // Tries the two-int per-user density reset with -3 as the second
                            // argument; any Throwable from looking it up or calling it falls back
                            // to the single-int clearForcedDisplayDensity.
                            try {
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
                        // the failure toast, is launched in the app's scope. The result stays
                        // false either way.
                        if (helper.policy.setPolicyAllowed()) {
                            // helper.context must be the PixelsApp instance, which serves as the
                            // coroutine scope; any other context throws ClassCastException.
                            BuildersKt.launch((PixelsApp) helper.context, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ActionCoroutine(helper, null, 2));
                        }

                        success = false;
                        break reset;
                    }

                    success = true;
                    break reset;

                case 1:
                    ResultKt.throwOnFailure(result);
                    LanguageActivity langActivity = (LanguageActivity) target;
                    LanguageViewModel langMgr = (LanguageViewModel) langActivity.viewModel.getValue();
                    String languageTag = langActivity.languageTag;
                    // A null languageTag throws here, before anything is launched.
                    Intrinsics.checkNotNullParameter(languageTag, "languageTag");
                    // Returns unit right after launching PixelsSuspendTask task 8, the save, in the
                    // view model's scope.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(langMgr), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new PixelsSuspendTask(langMgr, languageTag, null, 8));
                    return Unit.INSTANCE;

                default:
                    ResultKt.throwOnFailure(result);
                    HiddenApiHelper hiddenApiMgr = (HiddenApiHelper) target;
                    Context context = hiddenApiMgr.context;
                    // Duration 1 is Toast.LENGTH_LONG; the text comes from the failed string
                    // resource.
                    Toast.makeText(context, context.getString(R.string.failed), 1).show();
                    return Unit.INSTANCE;
            }
        }

        // Reached only by label 0; the other labels have returned Unit already.
        return success;
    }
}
