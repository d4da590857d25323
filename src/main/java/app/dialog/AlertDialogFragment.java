package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;

import j0.p_2;

import h.b_2;

public final class AlertDialogFragment extends p_2 {

    public String title = "";
    public String message = "";
    public String positiveLabel = "";
    public String negativeLabel;
    public String neutralLabel;


    /**
     * Saving the arguments under "args" lets w rebuild the labels from the saved state when D is
     * null.
     */
    @Override
    public final void B(Bundle outState) {
        // Keep the arguments in the saved state
        outState.putBundle("args", D);
        super.B(outState);
    }


    @Override
    public final Dialog O(Bundle savedInstanceState) {
        X2.b_2 builder = new X2.b_2(I());
        b_2 params = (b_2) builder.A;
        params.d = title;
        params.f = message;
        params.g = positiveLabel;
        params.h = new ButtonClickListener(this, 0);
        // Negative and neutral buttons are only added when a label was supplied. The positive
        // button is always added, even with an empty label.
        if (negativeLabel != null) {
            params.i = negativeLabel;
            params.j = new ButtonClickListener(this, 1);
        }
        if (neutralLabel != null) {
            params.k = neutralLabel;
            params.l = new ButtonClickListener(this, 2);
        }
        Dialog dialog = builder.a();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        // Not cancelable
        z0 = false;
        // E0 may still be null here. The z0 flag above covers that case, and the check only
        // updates a dialog that already exists.
        Dialog shownDialog = E0;
        if (shownDialog != null) {
            shownDialog.setCancelable(false);
        }
        return dialog;
    }

    @Override
    public final void w(Bundle savedInstanceState) {
        super.w(savedInstanceState);

        Bundle bundle = D;

        // D is used when present, and the saved copy only when D is null.
        if(bundle == null && savedInstanceState != null){
            bundle = savedInstanceState.getBundle("args");
        }

        if(bundle != null){
            // Missing title, "msg" or "+" keys become empty strings. Missing "-" or "0" keys stay
            // null, so those buttons are left out.
            String title = bundle.getString("title", "");
            this.title = title;

            String message = bundle.getString("msg", "");
            this.message = message;

            String positive = bundle.getString("+", "");
            this.positiveLabel = positive;

            this.negativeLabel = bundle.getString("-", null);
            this.neutralLabel = bundle.getString("0", null);
        }

    }

}
