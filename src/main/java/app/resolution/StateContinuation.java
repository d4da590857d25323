/*
 * Continuation that saves the resumed result, sets the top bit of label, and passes itself back
 * into the view model's isResolutionTested with a null first argument.
 */
package app.resolution;

import lambdas.ContinuationBase;

public final class StateContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public final ResolutionViewModel viewModel;

    public StateContinuation(ResolutionViewModel viewModel, ContinuationBase continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return viewModel.isResolutionTested(null, this);
    }
}
