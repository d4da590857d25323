/*
 * Reports a click in a SyncSource dialog to ResultDispatcher.dispatch as a bundle with whichDialog
 * and button entries, then dismisses the dialog.
 */
package app.dialog;

import androidx.core.os.BundleKt;
import app.result.ResultDispatcher;

import android.content.DialogInterface;

import j5.f_2;

import java.util.Objects;

public final class ResolutionDialogListener implements DialogInterface.OnClickListener {

    public final SyncSource fragment;
    public final int buttonType;

    public ResolutionDialogListener(SyncSource confirmSizeDialog, int buttonType) {
        this.buttonType = buttonType;
        this.fragment = confirmSizeDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (buttonType) {
            // Only the positive result also carries fragment.resolutionDetails, under "reso", the
            // key that CompatUtils.getResolution reads.
            case 0 -> {
                ResultDispatcher.dispatch(
                        fragment,
                        BundleKt.bundleOf(
                                new f_2("whichDialog", Objects.requireNonNull(fragment.X)),
                                new f_2("button", "POSITIVE"),
                                new f_2("reso", fragment.resolutionDetails)
                ));
                dialogInterface.dismiss();
            }
            // Any buttonType other than 0 is reported as NEGATIVE with no resolution.
            // Objects.requireNonNull throws on a null fragment.X before the dispatch, so the
            // dialog then stays open.
            default -> {
                ResultDispatcher.dispatch(
                        fragment,
                        BundleKt.bundleOf(
                                new f_2("whichDialog", Objects.requireNonNull(fragment.X)),
                                new f_2("button", "NEGATIVE")
                ));
                dialogInterface.dismiss();
            }
        }
    }
}
