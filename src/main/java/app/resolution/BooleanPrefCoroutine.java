/*
 * Runs one of two boolean handlers, chosen by caseId. Case 0 treats target as a
 * ResolutionsViewModel: it publishes the flag to mutableDetails and stores one of two int codes
 * under "0x902" in the device preferences, the key that ResolutionCoroutine case 1 reads back. Any
 * other caseId treats target as a ConsentFlag, sets its enabled field and runs its callback if one
 * is set. invoke always goes through create, so each call runs on a new instance that holds the
 * argument.
 */
package app.resolution;

import kotlin.ResultKt;

import kotlinx.coroutines.flow.MutableStateFlow;

import android.content.SharedPreferences;

import billing.DeviceInfo;

import consent.ConsentFlag;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;


public final class BooleanPrefCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean enabled;
    public final int caseId;
    /**
     * Must match caseId: a ResolutionsViewModel for 0 and a ConsentFlag otherwise, or the cast in
     * create fails.
     */
    public final Object target;

    public BooleanPrefCoroutine(Object target, Continuation continuation, int caseId) {
        super(2, continuation);
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (caseId) {
            case 0: {
                boolean value = ((Boolean) obj).booleanValue();
                BooleanPrefCoroutine coroutine = (BooleanPrefCoroutine) create(Boolean.valueOf(value), (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            default: {
                boolean value = ((Boolean) obj).booleanValue();
                BooleanPrefCoroutine coroutine = (BooleanPrefCoroutine) create(Boolean.valueOf(value), (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (caseId) {
            case 0: {
                BooleanPrefCoroutine coroutine = new BooleanPrefCoroutine((ResolutionsViewModel) target, continuation, 0);
                coroutine.enabled = (Boolean) obj;
                return coroutine;
            }
            default: {
                // Any nonzero caseId is normalised to 1 here.
                BooleanPrefCoroutine coroutine = new BooleanPrefCoroutine((ConsentFlag) target, continuation, 1);
                coroutine.enabled = (Boolean) obj;
                return coroutine;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (caseId) {
            case 0: {
                boolean enabled = this.enabled;
                ResultKt.throwOnFailure(obj);
                ResolutionsViewModel resolutionViewModel = (ResolutionsViewModel) target;
                MutableStateFlow mutableStateFlow = resolutionViewModel.mutableDetails;
                Boolean bool = enabled;
                mutableStateFlow.getClass();
                mutableStateFlow.setValue(bool);
                DeviceInfo deviceInfo = resolutionViewModel.deviceInfo;
                // true stores 1793 and false stores 1025; ResolutionCoroutine case 1 treats only
                // 1793 as true and reads a missing key as 1025.
                int flagValue = enabled ? 1793 : 1025;
                SharedPreferences.Editor edit = ((SharedPreferences) deviceInfo.preferences).edit();
                edit.putInt("0x902", flagValue);
                // commit writes synchronously on the calling thread; its boolean result is
                // ignored.
                edit.commit();
                return Unit.INSTANCE;
            }
            default: {
                boolean enabled2 = this.enabled;
                ResultKt.throwOnFailure(obj);
                ConsentFlag consentFlag = (ConsentFlag) target;
                consentFlag.enabled = enabled2;
                Function0<Unit> callback = consentFlag.callback;
                // A ConsentFlag without a callback just keeps the new value.
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
