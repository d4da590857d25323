/*
 * Handles a click on a button of AlertDialogFragment. It passes the fragment and a bundle to
 * ResultDispatcher.dispatch, then dismisses the dialog. The bundle names the dialog by its
 * fragment tag and names the button pressed. The button is fixed for each listener when it is
 * built, so the int passed to onClick is ignored.
 */
package app.dialog;

import androidx.core.os.BundleKt;
import app.result.ResultDispatcher;

import android.content.DialogInterface;

import kotlin.Pair;

import java.util.Objects;

public final class ButtonClickListener implements DialogInterface.OnClickListener {

    public final AlertDialogFragment fragment;
    /**
     * 0 is positive and 1 is negative. AlertDialogFragment passes 2 for neutral.
     */
    public final int buttonType;

    public ButtonClickListener(AlertDialogFragment fragment, int buttonType) {
        this.buttonType = buttonType;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {

        switch (buttonType) {
            case 0 -> {
                // A null tag throws here before anything is dispatched. The dialog then
                // stays open, because dismiss is only reached after a successful dispatch.
                ResultDispatcher.dispatch(
                        fragment,
                        BundleKt.bundleOf(
                        new Pair("whichDialog", Objects.requireNonNull(fragment.getTag())),
                        new Pair("button", "POSITIVE")
                ));
                dialogInterface.dismiss();
            }
            case 1 -> {
                ResultDispatcher.dispatch(
                        fragment,
                        BundleKt.bundleOf(
                        new Pair("whichDialog", Objects.requireNonNull(fragment.getTag())),
                        new Pair("button", "NEGATIVE")
                ));
                dialogInterface.dismiss();
            }
            // Reached for 2 and for any value other than 0 or 1, so an unexpected code is reported
            // as NEUTRAL.
            default -> {
                ResultDispatcher.dispatch(
                        fragment,
                        BundleKt.bundleOf(
                        new Pair("whichDialog", Objects.requireNonNull(fragment.getTag())),
                        new Pair("button", "NEUTRAL")
                ));
                dialogInterface.dismiss();
            }
        }

    }
}
