/*
 * Reacts to values from the sheet's view-model state. It acts on each pending confirm or apply
 * state and then clears it, and it closes the sheet when the display switches screens. Every value
 * enters through invoke, which uses create to build a fresh instance holding the value in input
 * and then runs invokeSuspend on it. The branches share the fragment's state: permissionUtil and
 * appContext, set during attach, and pendingSelection, which is filled here. Case 3 starts four
 * SheetStateCollector jobs as children of the scope it is given.
 */
package zendetia;

import app.invalidation.PixelsSuspendTask;

import kotlin.ResultKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import state.ApplyStarted;
import state.ApplyState;
import state.ApplyStopped;
import state.ApplyUnavailable;
import state.ConfirmRequested;
import state.ConfirmState;
import state.ConfirmUnavailable;

import app.state.DisplaySettings;
import host.ResolutionsActivityHost;

import system.hiddenapi.HiddenApiPolicy;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.brabetra.pixels.PixelsApp;
import com.brabetra.pixels.ui.elrara.ResolutionsListActivity;

import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

// One suspend block class for four jobs, picked by stateIndex: sheet events, sheet actions,
// display settings changes, and launching the sheet's collectors.
public final class ResolutionEventCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * 0 handles ConfirmState, 1 ApplyState and 2 DisplaySettings. Any other value treats input as
     * a CoroutineScope, and create maps it to 3.
     */
    public final int stateIndex;
    public final ResolutionsFragment owner;
    /**
     * Holds the value handed to invoke. create sets it before invokeSuspend runs, and
     * invokeSuspend casts it to the type its branch expects.
     */
    public Object input;

    public ResolutionEventCollector(ResolutionsFragment resolutionsFragment, Continuation completion, int index) {
        super(2, completion);
        this.stateIndex = index;
        this.owner = resolutionsFragment;
    }

    @Override
    public final Object invokeSuspend(Object input) {
        // No branch suspends. Each one finishes in a single call and returns Unit.
        Unit unit = Unit.INSTANCE;
        int i = this.stateIndex;
        ResolutionsFragment ownerFragment = this.owner;
        switch (i) {
            case 0: {
                ConfirmState event = (ConfirmState) this.input;
                // invoke passes Unit here, so this throws only if the block is resumed with a
                // failed Result.
                ResultKt.throwOnFailure(input);
                // A null value means nothing is pending. Every handled value is reset to null
                // below, so the reset itself comes back as a no-op.
                if (event != null) {
                    // When the confirm step is unavailable, holding the secure-settings permission
                    // lets the view model be told directly through onFoldChanged(TRUE). Without
                    // the permission, the host activity is asked to request it. If the fragment is
                    // not in such an activity, nothing happens.
                    if (event.equals(ConfirmUnavailable.INSTANCE)) {
                        HiddenApiPolicy permissionUtil = ownerFragment.permissionUtil;
                        // permissionUtil is filled by injectDependencies during onAttach. Reaching
                        // here before that throws UninitializedPropertyAccessException.
                        if (permissionUtil == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("permissionUtil");
                            throw null;
                        }
                        if (permissionUtil.hasSecureSettingsPermission()) {
                            ownerFragment.getSheetViewModel().onFoldChanged(Boolean.TRUE);
                        } else {
                            FragmentActivity activity = ownerFragment.getActivity();
                            ResolutionsActivityHost host;
                            if (activity instanceof ResolutionsActivityHost) {
                                host = (ResolutionsActivityHost) activity;
                            } else {
                                host = null;
                            }
                            if (host != null) {
                                ((ResolutionsListActivity) host).requestPermission();
                            }
                        }
                    } else if (event instanceof ConfirmRequested) {
                        Context context = ownerFragment.appContext;
                        if (context != null) {
                            // The application object serves as the CoroutineScope, so task 19 can
                            // outlive the sheet. appContext holds the application context from
                            // onAttach and is expected to be a PixelsApp.
                            BuildersKt.launch((PixelsApp) context, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) (new PixelsSuspendTask(ownerFragment, event, 19)));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("appCtx");
                            throw null;
                        }
                    } else {
                        // Any ConfirmState other than the two handled kinds fails with
                        // NoWhenBranchMatchedException, and the state is then left uncleared.
                        throw new NoWhenBranchMatchedException();
                    }
                    // Resetting to null makes each confirm event one-shot: a later collection of
                    // the same state finds null and skips it.
                    ownerFragment.getSheetViewModel().confirmState.setValue(null);
                }
                break;
            }
            case 1: {
                ApplyState action = (ApplyState) this.input;
                ResultKt.throwOnFailure(input);
                if (action != null) {
                    // When applying stops, the list activity's running load job, if any, is
                    // cancelled before reload. This way the earlier load cannot keep going
                    // alongside the new one.
                    if (action.equals(ApplyStopped.INSTANCE)) {
                        FragmentActivity activity = ownerFragment.getActivity();
                        ResolutionsActivityHost host;
                        if (activity instanceof ResolutionsActivityHost) {
                            host = (ResolutionsActivityHost) activity;
                        } else {
                            host = null;
                        }
                        if (host != null) {
                            ResolutionsListActivity listActivity = (ResolutionsListActivity) host;
                            Job loadJob = listActivity.getListViewModel().loadJob;
                            if (loadJob != null) {
                                loadJob.cancel(null);
                            }
                            listActivity.reload();
                        }
                    } else if (action.equals(ApplyUnavailable.INSTANCE)) {
                        // The permission check works as in the confirm branch: onFoldChanged(TRUE)
                        // with permission, a permission request through the host activity without
                        // it.
                        HiddenApiPolicy permissionUtil = ownerFragment.permissionUtil;
                        if (permissionUtil == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("permissionUtil");
                            throw null;
                        }
                        if (permissionUtil.hasSecureSettingsPermission()) {
                            ownerFragment.getSheetViewModel().onFoldChanged(Boolean.TRUE);
                        } else {
                            FragmentActivity activity = ownerFragment.getActivity();
                            ResolutionsActivityHost host;
                            if (activity instanceof ResolutionsActivityHost) {
                                host = (ResolutionsActivityHost) activity;
                            } else {
                                host = null;
                            }
                            if (host != null) {
                                ((ResolutionsListActivity) host).requestPermission();
                            }
                        }
                    } else if (action instanceof ApplyStarted) {
                        Context context = ownerFragment.appContext;
                        if (context != null) {
                            // Task 20 runs in the application scope, as the confirm request does,
                            // taking the fragment and the ApplyStarted value.
                            BuildersKt.launch((PixelsApp) context, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) (new PixelsSuspendTask(ownerFragment, action, 20)));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("appCtx");
                            throw null;
                        }
                    } else {
                        throw new NoWhenBranchMatchedException();
                    }
                    // Clears applyState the same way, so each apply event is handled once.
                    ownerFragment.getSheetViewModel().applyState.setValue(null);
                }
                break;
            }
            case 2: {
                DisplaySettings settings = (DisplaySettings) this.input;
                ResultKt.throwOnFailure(input);
                // Example: the first emission with isCoverScreen true stores TRUE. A later true
                // leaves the sheet open, and a later false dismisses it. pendingSelection is not
                // reassigned here after the first store.
                Boolean previous = ownerFragment.pendingSelection;
                // The first value is remembered; any later change closes the sheet.
                if (previous != null) {
                    // Only a change of screen (folding or unfolding) closes the sheet. Repeated equal
                    // values leave it open.
                    if (!Intrinsics.areEqual(previous, settings.isCoverScreen)) {
                        ownerFragment.dismiss();
                    }
                } else {
                    ownerFragment.pendingSelection = settings.isCoverScreen;
                }
                break;
            }
            default: {
                CoroutineScope scope = (CoroutineScope) this.input;
                ResultKt.throwOnFailure(input);
                // All four are children of the given scope, so cancelling that scope cancels every
                // collector together.
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) (new SheetStateCollector(ownerFragment, null, 0)));
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) (new SheetStateCollector(ownerFragment, null, 1)));
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) (new SheetStateCollector(ownerFragment, null, 2)));
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) (new SheetStateCollector(ownerFragment, null, 3)));
                break;
            }

        }
        return unit;
    }

    @Override
    public final Continuation create(Object input, Continuation completion) {
        // Builds a new instance for each value, copying owner and stateIndex and storing the value
        // in input. Any index above 2 becomes 3, matching invokeSuspend's default branch.
        switch (this.stateIndex) {
            case 0: {
                ResolutionEventCollector collector = new ResolutionEventCollector(this.owner, completion, 0);
                collector.input = input;
                return collector;
            }
            case 1: {
                ResolutionEventCollector collector = new ResolutionEventCollector(this.owner, completion, 1);
                collector.input = input;
                return collector;
            }
            case 2: {
                ResolutionEventCollector collector = new ResolutionEventCollector(this.owner, completion, 2);
                collector.input = input;
                return collector;
            }
            default: {
                ResolutionEventCollector collector = new ResolutionEventCollector(this.owner, completion, 3);
                collector.input = input;
                return collector;
            }
        }
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        switch (this.stateIndex) {
            // The value is cast to the branch's expected type, so a mismatched value throws
            // ClassCastException here. The new instance then runs at once, with Unit as its result
            // because it never suspends.
            case 0: return ((ResolutionEventCollector) this.create((ConfirmState) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 1: return ((ResolutionEventCollector) this.create((ApplyState) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 2: return ((ResolutionEventCollector) this.create((DisplaySettings) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            default:
        }
        return ((ResolutionEventCollector) this.create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
