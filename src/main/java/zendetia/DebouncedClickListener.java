/*
 * Turns taps on the resolution sheet's four buttons into view-model actions, letting a tap through
 * only if more than a second has passed since that button's previous tap. The fragment builds one
 * instance per button, each with its own Ref.LongRef, so a tap on one button never blocks another.
 * Cases 0 to 2 send a confirm, apply or save action to the sheet's ResolutionsViewModel. Any other
 * action starts a coroutine on the view model, closes the sheet and opens a settings dialog on the
 * host activity.
 */
package zendetia;

import app.resolution.ResolutionCoroutine;
import app.resolution.ResolutionsViewModel;

import androidx.fragment.app.DialogFragment;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import state.ConfirmClicked;
import state.ApplyClicked;
import state.SaveClicked;

import host.ResolutionsActivityHost;

import android.view.View;

import com.brabetra.pixels.ui.elrara.ResolutionsListActivity;

import androidx.fragment.app.FragmentActivity;

import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.internal.Ref;

/**
 * One listener class serves four buttons, selected by action. Each button gets its own
 * click time, so the 1000 ms window is tracked per button.
 */
public final class DebouncedClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0 confirm, 1 apply, 2 save, and every other value the settings
     * path.
     */
    public final int action;
    /**
     * Last tap time in milliseconds, owned by the caller. A fresh Ref.LongRef starts at 0, so the
     * first tap always passes.
     */
    public final Ref.LongRef clickGate;
    public final View view;
    public final ResolutionsFragment owner;

    public DebouncedClickListener(Ref.LongRef clickTimestamp, View view, ResolutionsFragment resolutionsFragment, int n) {
        this.action = n;
        this.clickGate = clickTimestamp;
        this.view = view;
        this.owner = resolutionsFragment;
    }

    // A click less than 1000 ms after the previous one is ignored.
    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                long now = System.currentTimeMillis();
                Ref.LongRef clickTimestamp = this.clickGate;
                // The test is strictly greater, so a tap exactly 1000 ms after the last one is
                // dropped.
                if (now - clickTimestamp.element > 1000L) {
                    this.owner.getSheetViewModel().sendAction(ConfirmClicked.INSTANCE);
                }
                // Written on every tap, accepted or not, so a rejected tap restarts the window.
                // Example: taps at 10000, 10800 and 11600 ms; only the first is accepted, because
                // each later gap is 800 ms.
                clickTimestamp.element = now;
                break;
            }
            case 1: {
                long now = System.currentTimeMillis();
                Ref.LongRef clickTimestamp = this.clickGate;
                if (now - clickTimestamp.element > 1000L) {
                    this.owner.getSheetViewModel().sendAction(ApplyClicked.INSTANCE);
                }
                clickTimestamp.element = now;
                break;
            }
            case 2: {
                long now = System.currentTimeMillis();
                Ref.LongRef clickTimestamp = this.clickGate;
                if (now - clickTimestamp.element > 1000L) {
                    this.owner.getSheetViewModel().sendAction(SaveClicked.INSTANCE);
                    // Save also closes the sheet, and the fragment's onDismiss then sends
                    // Dismissed.
                    this.owner.dismiss();
                }
                clickTimestamp.element = now;
                break;
            }
            default: {
                long now = System.currentTimeMillis();
                Ref.LongRef clickTimestamp = this.clickGate;
                if (now - clickTimestamp.element > 1000L) {
                    ResolutionsViewModel resolutionsViewModel = this.owner.getSheetViewModel();
                    // Launched in the view model's scope, which belongs to the activity-scoped
                    // ResolutionsViewModel rather than the sheet, so the job keeps running after
                    // the dismiss below.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(resolutionsViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResolutionCoroutine(resolutionsViewModel, null, 2));
                    owner.dismiss();
                    final FragmentActivity activity = owner.getActivity();
                    ResolutionsActivityHost host;
                    // No host is found when the fragment is not in a ResolutionsActivityHost or is
                    // detached (getActivity null). In either case the sheet still closes but no
                    // settings dialog opens.
                    if (activity instanceof ResolutionsActivityHost) {
                        host = (ResolutionsActivityHost) activity;
                    } else {
                        host = null;
                    }
                    if (host != null) {
                        FragmentActivity hostActivity = (ResolutionsListActivity) host;
                        // The dialog is built by class name through the activity's fragment
                        // factory, then shown with no arguments under the tag "custom_reso_bs".
                        DialogFragment settingsFragment = (DialogFragment) hostActivity.getSupportFragmentManager().getFragmentFactory().instantiate(hostActivity.getClassLoader(), "app.listeners.SettingsFragment");
                        settingsFragment.setArguments(null);
                        settingsFragment.show(hostActivity.getSupportFragmentManager(), "custom_reso_bs");
                    }
                }
                clickTimestamp.element = now;
                break;
            }
        }
    }
}
