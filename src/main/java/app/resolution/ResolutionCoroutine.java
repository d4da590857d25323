/*
 * Runs one of six short view-model jobs chosen by caseId. invoke always builds a new instance
 * through create, which drops its first argument and keeps only the case, then runs invokeSuspend
 * at once and returns Unit. Case 0 relaunches case 3 in the view model scope. Case 1 restores
 * mutableDetails from the stored preference and refreshes billing. Case 2 launches a
 * ResolutionUpdateJob for the selected resolution, case 3 loads the current resolution details
 * into _currentResolution, case 4 only refreshes billing, and any higher case resets the dialog
 * state.
 */
package app.resolution;

import kotlin.ResultKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;

import android.content.SharedPreferences;

import com.brabetra.pixels.data.room.model.ResolutionDetails;

import kotlin.Unit;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class ResolutionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Fixed per instance; create copies it into each new instance, so a coroutine never switches
     * case.
     */
    public final int caseId;
    public final ResolutionsViewModel viewModel;


    public ResolutionCoroutine(ResolutionsViewModel viewModel, Continuation continuation, int caseId) {
        super(2, continuation);
        this.caseId = caseId;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every branch does the same thing; the first argument goes to create, which does not keep
        // it.
        switch (caseId) {
            case 0: {
                ResolutionCoroutine coroutine = (ResolutionCoroutine) create(obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            case 1: {
                ResolutionCoroutine coroutine = (ResolutionCoroutine) create(obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            case 2: {
                ResolutionCoroutine coroutine = (ResolutionCoroutine) create(obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            case 3: {
                ResolutionCoroutine coroutine = (ResolutionCoroutine) create(obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            case 4: {
                ResolutionCoroutine coroutine = (ResolutionCoroutine) create(obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            default: {
                ResolutionCoroutine coroutine = (ResolutionCoroutine) create(obj, (Continuation) obj2);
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
                return new ResolutionCoroutine(viewModel, continuation, 0);
            }
            case 1: {
                return new ResolutionCoroutine(viewModel, continuation, 1);
            }
            case 2: {
                return new ResolutionCoroutine(viewModel, continuation, 2);
            }
            case 3: {
                return new ResolutionCoroutine(viewModel, continuation, 3);
            }
            case 4: {
                return new ResolutionCoroutine(viewModel, continuation, 4);
            }
            default: {
                // Any caseId of 5 or more lands here and becomes 5.
                return new ResolutionCoroutine(viewModel, continuation, 5);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (caseId) {
            case 0: {
                ResultKt.throwOnFailure(obj);
                ResolutionsViewModel model = viewModel;
                CoroutineScope scope = ViewModelKt.getViewModelScope(model);
                // Case 3 runs as its own job in viewModelScope, tied to the view model rather than
                // to the scope that launched case 0; case 0 returns without waiting for it.
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResolutionCoroutine(model, null, 3));
                return Unit.INSTANCE;
            }
            case 1: {
                ResultKt.throwOnFailure(obj);
                ResolutionsViewModel model = viewModel;
                MutableStateFlow detailsFlow = model.mutableDetails;
                // Only 1793 counts as true; a missing key reads as 1025 and so gives false.
                // BooleanPrefCoroutine case 0 writes these codes.
                boolean stored = ((SharedPreferences) model.deviceInfo.preferences).getInt("0x902", 1025) == 1793;
                // getClass only dereferences the flow, so a null flow fails before setValue.
                detailsFlow.getClass();
                detailsFlow.setValue(Boolean.valueOf(stored));
                model.billingRepository.refresh();
                return Unit.INSTANCE;
            }
            case 2: {
                ResultKt.throwOnFailure(obj);
                ResolutionsViewModel model = viewModel;
                Object value = model.selectedResolution.getValue();
                // Case 2 requires a selected resolution. A null value throws
                // here before anything is launched.
                Intrinsics.checkNotNull(value);
                String id = ((ResolutionDetails) value).getId();
                CoroutineScope scope = ViewModelKt.getViewModelScope(model);
                // The id is read now, so a later change to the selection does not affect the
                // launched job.
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResolutionUpdateJob(model, id, null, 0));
                return Unit.INSTANCE;
            }
            case 3: {
                ResultKt.throwOnFailure(obj);
                ResolutionsViewModel model = viewModel;
                MutableStateFlow settingsFlow = model._currentResolution;
                // The result is published to the flow without a null check.
                ResolutionDetails details = model.resoUtil.getResolutionDetails();
                settingsFlow.getClass();
                settingsFlow.setValue(details);
                return Unit.INSTANCE;
            }
            case 4: {
                ResultKt.throwOnFailure(obj);
                viewModel.billingRepository.refresh();
                return Unit.INSTANCE;
            }
            default: {
                ResultKt.throwOnFailure(obj);
                ResolutionsViewModel model = viewModel;
                // Delegates entirely to the static resetDialogState on the model.
                ResolutionsViewModel.resetDialogState(model);
                return Unit.INSTANCE;
            }
        }
    }
}
