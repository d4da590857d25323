/*
 * Serves two callers through one class. In case 0 it fires three jobs into the given scope without
 * waiting: ResolutionCoroutine cases 0 and 1 and PixelsSyncCoroutine case 0, with no order among
 * them. In the other case it rewrites dialogState in a compare-and-set loop, using the aspect
 * ratio and current size taken from the DisplaySettings. As with the sibling coroutines, invoke
 * creates a new instance through create and runs it immediately.
 */
package app.resolution;

import kotlin.ResultKt;

import app.resolution.ui.CustomResoInputsUiState;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.MutableStateFlow;

import android.util.Size;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.state.DisplaySettings;

import kotlin.jvm.functions.Function2;

/**
 * Case 0 takes a CoroutineScope and launches the startup jobs. Any other case takes
 * DisplaySettings and fills the dialog inputs from the native size.
 */
public final class ResolutionStartCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the argument passed to create: the CoroutineScope in case 0 and the DisplaySettings
     * otherwise.
     */
    public Object value;
    public final int caseId;
    public final ResolutionsViewModel viewModel;

    public ResolutionStartCoroutine(ResolutionsViewModel viewModel, Continuation continuation, int caseId) {
        super(2, continuation);
        this.caseId = caseId;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (caseId) {
            case 0: {

                ResolutionStartCoroutine continuation = (ResolutionStartCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                continuation.invokeSuspend(unit);
                return unit;
            }
            default: {
                ResolutionStartCoroutine continuation = (ResolutionStartCoroutine) create((DisplaySettings) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                continuation.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (caseId) {
            case 0: {
                ResolutionStartCoroutine continuation2 = new ResolutionStartCoroutine(viewModel, continuation, 0);
                continuation2.value = obj;
                return continuation2;
            }
            default: {
                // Any nonzero caseId becomes 1.
                ResolutionStartCoroutine continuation2 = new ResolutionStartCoroutine(viewModel, continuation, 1);
                continuation2.value = obj;
                return continuation2;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (caseId) {
            case 0: {
                CoroutineScope scope = (CoroutineScope) this.value;
                ResultKt.throwOnFailure(obj);
                ResolutionsViewModel model = viewModel;
                // Each launch returns at once, so this case can finish before any of the three
                // jobs has run.
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResolutionCoroutine(model, null, 0));
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResolutionCoroutine(model, null, 1));
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PixelsSyncCoroutine(model, null, 0));
                return Unit.INSTANCE;
            }
            default: {
                DisplaySettings displaySettings = (DisplaySettings) value;
                ResultKt.throwOnFailure(obj);
                Size size = displaySettings.currentSize;
                // Without a current size, the dialog state is left as it is.
                if (size != null) {
                    MutableStateFlow mutableStateFlow = viewModel.dialogState;
                    Object obj2;
                    CustomResoInputsUiState customResoInputsUiState;
                    // Retries until compareAndSet succeeds, rebuilding the copy from the fresh
                    // value each time, so a concurrent write between the read and the set is not
                    // lost. The ratio is height over width in float, so 1080 wide and 2400 high
                    // gives about 2.222; the other float is width times 0.00002, here 0.0216. A
                    // width of 0 yields Infinity or NaN rather than an exception.
                    do {
                        obj2 = mutableStateFlow.getValue();
                        customResoInputsUiState = (CustomResoInputsUiState) obj2;
                    } while (!mutableStateFlow.compareAndSet(obj2, CustomResoInputsUiState.copy(customResoInputsUiState, null, false, false, ((float) displaySettings.currentSize.getHeight()) / size.getWidth(), displaySettings.currentSize, false, size.getWidth() * 0.00002f, false, false, null, null, null, null, 16207)));
                }

                return Unit.INSTANCE;
            }
        }
    }
}
