/*
 * Shows a toast built by ResolutionHelper.makeToast from source and message, keeping it in a
 * shared Ref.ObjectRef so later runs can reach it. Label 0 creates and shows the first toast;
 * every other label cancels the toast in the box and shows a fresh one in its place, so coroutines
 * sharing one box replace the message instead of stacking toasts. invoke builds a copy through
 * create and runs invokeSuspend at once, returning Unit.
 */
package app.resolution2;

import kotlin.ResultKt;

import android.widget.Toast;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ToastCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Shared box passed in by the caller; labels other than 0 need it to hold a toast already, or
     * they throw UninitializedPropertyAccessException naming toast.
     */
    public final Ref.ObjectRef toastRef;
    public final ResolutionHelper source;
    public final String message;
    /**
     * Labels 1, 2 and any other value run identical bodies; create maps anything but 0, 1 and 2 to
     * 3.
     */
    public final int label;

    public ToastCoroutine(
            Ref.ObjectRef toastRef,
            ResolutionHelper source,
            String message, Continuation continuation,
            int label) {
        super(2, continuation);
        this.label = label;
        this.toastRef = toastRef;
        this.source = source;
        this.message = message;
    }


    @Override
    public final Object invoke(Object scope, Object continuation) {

        Object obj = null;

        switch (label) {
            case 0 -> {
                ((ToastCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
                obj = Unit.INSTANCE;
            }
            case 1 -> {
                ((ToastCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
                obj = Unit.INSTANCE;
            }
            case 2 -> {
                ((ToastCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
                obj = Unit.INSTANCE;
            }
            default -> {
                ((ToastCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
                obj = Unit.INSTANCE;
            }
        }

        return obj;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {

        Continuation kt = null;

        switch (label) {
            // Copies keep the same box, source and message, so every copy works on the same toast
            // slot.
            case 0 -> kt = new ToastCoroutine(toastRef, source, message, continuation, 0);
            case 1 -> kt = new ToastCoroutine(toastRef, source, message, continuation, 1);
            case 2 -> kt = new ToastCoroutine(toastRef, source, message, continuation, 2);
            default -> kt = new ToastCoroutine(toastRef, source, message, continuation, 3);
        }

        return kt;
    }

    @Override
    public final Object invokeSuspend(Object result) {

        Object obj = null;

        switch (label) {
            case 0 -> {
                ResultKt.throwOnFailure(result);
                // Overwrites the box without cancelling any toast already in it.
                toastRef.element = ResolutionHelper.makeToast(source, message);
                obj = toastRef.element;
                // A null from makeToast is reported as an uninitialized toast property.
                if (obj == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("toast");
                    throw null;
                }
                ((Toast)obj).show();
                obj = Unit.INSTANCE;
            }
            case 1 -> {
                ResultKt.throwOnFailure(result);
                obj = toastRef.element;
                if (obj == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("toast");
                    throw null;
                }
                ((Toast)obj).cancel();
                toastRef.element = ResolutionHelper.makeToast(source, message);
                obj = toastRef.element;
                if (obj == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("toast");
                    throw null;
                }
                ((Toast)obj).show();
                obj = Unit.INSTANCE;
            }
            case 2 -> {
                ResultKt.throwOnFailure(result);
                obj = toastRef.element;
                if (obj == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("toast");
                    throw null;
                }
                ((Toast)obj).cancel();
                toastRef.element = ResolutionHelper.makeToast(source, message);
                obj = toastRef.element;
                if (obj == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("toast");
                    throw null;
                }
                ((Toast)obj).show();
                obj = Unit.INSTANCE;
            }
            default -> {
                ResultKt.throwOnFailure(result);
                obj = toastRef.element;
                if (obj == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("toast");
                    throw null;
                }
                ((Toast)obj).cancel();
                toastRef.element = ResolutionHelper.makeToast(source, message);
                obj = toastRef.element;
                if (obj == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("toast");
                    throw null;
                }
                ((Toast)obj).show();
                obj = Unit.INSTANCE;
            }
        }

        return obj;
    }

}
