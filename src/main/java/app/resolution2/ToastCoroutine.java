package app.resolution2;

import app.proto.CoroutineUtils;

import android.widget.Toast;

import I5.v_2;

import j5.k_2;

import n5.c_2;

import p5.h_2;

import y5.g_2;

/**
 * Shows a toast with message. Label 0 shows a first toast; every other label first cancels the
 * toast held in toastRef and then shows a new one.
 */
public final class ToastCoroutine extends h_2 implements x5.p_2 {

    public final y5.p_2 toastRef;
    public final ResolutionHelper source;
    public final String message;
    public final int label;

    public ToastCoroutine(
            y5.p_2 toastRef,
            ResolutionHelper source,
            String message, c_2 continuation,
            int label) {
        super(2, continuation);
        this.label = label;
        this.toastRef = toastRef;
        this.source = source;
        this.message = message;
    }


    @Override
    public final Object f(Object scope, Object continuation) {

        Object obj = null;

        switch (label) {
            case 0 -> {
                ((ToastCoroutine) k((v_2) scope, (c_2) continuation)).n(k_2.a);
                obj = k_2.a;
            }
            case 1 -> {
                ((ToastCoroutine) k((v_2) scope, (c_2) continuation)).n(k_2.a);
                obj = k_2.a;
            }
            case 2 -> {
                ((ToastCoroutine) k((v_2) scope, (c_2) continuation)).n(k_2.a);
                obj = k_2.a;
            }
            default -> {
                ((ToastCoroutine) k((v_2) scope, (c_2) continuation)).n(k_2.a);
                obj = k_2.a;
            }
        }

        return obj;
    }

    @Override
    public final c_2 k(Object scope, c_2 continuation) {

        c_2 kt = null;

        switch (label) {
            case 0 -> kt = new ToastCoroutine(toastRef, source, message, continuation, 0);
            case 1 -> kt = new ToastCoroutine(toastRef, source, message, continuation, 1);
            case 2 -> kt = new ToastCoroutine(toastRef, source, message, continuation, 2);
            // Any label above 2 maps to 3, which behaves like labels 1 and 2.
            default -> kt = new ToastCoroutine(toastRef, source, message, continuation, 3);
        }

        return kt;
    }

    @Override
    public final Object n(Object result) {

        Object obj = null;

        switch (label) {
            case 0 -> {
                CoroutineUtils.throwOnFailure(result);
                // The new toast is stored in toastRef so that a later run can cancel it.
                toastRef.y = ResolutionHelper.makeToast(source, message);
                obj = toastRef.y;
                if (obj == null) {
                    g_2.i("toast");
                    throw null;
                }
                ((Toast)obj).show();
                obj = k_2.a;
            }
            case 1 -> {
                CoroutineUtils.throwOnFailure(result);
                // Labels other than 0 need a toast already stored; without one, an exception is
                // thrown. Cancelling before replacing stops toasts from queueing up behind each
                // other.
                obj = toastRef.y;
                if (obj == null) {
                    g_2.i("toast");
                    throw null;
                }
                ((Toast)obj).cancel();
                toastRef.y = ResolutionHelper.makeToast(source, message);
                obj = toastRef.y;
                if (obj == null) {
                    g_2.i("toast");
                    throw null;
                }
                ((Toast)obj).show();
                obj = k_2.a;
            }
            case 2 -> {
                CoroutineUtils.throwOnFailure(result);
                obj = toastRef.y;
                if (obj == null) {
                    g_2.i("toast");
                    throw null;
                }
                ((Toast)obj).cancel();
                toastRef.y = ResolutionHelper.makeToast(source, message);
                obj = toastRef.y;
                if (obj == null) {
                    g_2.i("toast");
                    throw null;
                }
                ((Toast)obj).show();
                obj = k_2.a;
            }
            default -> {
                CoroutineUtils.throwOnFailure(result);
                obj = toastRef.y;
                if (obj == null) {
                    g_2.i("toast");
                    throw null;
                }
                ((Toast)obj).cancel();
                toastRef.y = ResolutionHelper.makeToast(source, message);
                obj = toastRef.y;
                if (obj == null) {
                    g_2.i("toast");
                    throw null;
                }
                ((Toast)obj).show();
                obj = k_2.a;
            }
        }

        return obj;
    }

}
