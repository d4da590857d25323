package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class AlertDialogFragment extends DialogFragment {

    public String title = "";
    public String message = "";
    public String positiveLabel = "";
    public String negativeLabel;
    public String neutralLabel;


    /**
     * Saving the arguments under "args" lets onCreate rebuild the labels from the saved state when
     * the arguments are null.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Keep the arguments in the saved state
        outState.putBundle("args", getArguments());
        super.onSaveInstanceState(outState);
    }


    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext());
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(positiveLabel, new ButtonClickListener(this, 0));
        // Negative and neutral buttons are only added when a label was supplied. The positive
        // button is always added, even with an empty label.
        if (negativeLabel != null) {
            builder.setNegativeButton(negativeLabel, new ButtonClickListener(this, 1));
        }
        if (neutralLabel != null) {
            builder.setNeutralButton(neutralLabel, new ButtonClickListener(this, 2));
        }
        Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        // Not cancelable; setCancelable also updates a dialog that already exists.
        setCancelable(false);
        return dialog;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();

        // The arguments are used when present, and the saved copy only when they are null.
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
