/*
 * Job handler whose kind picks what invoke does: 0 disposes a handle, 1 passes the cause to a
 * function, and any other kind resumes an awaiting continuation with the job's final state.
 * isOnCancelling answers false for every kind.
 */
package coroutines;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function1;

public final class CompletionHandlerNode extends JobHandlerNode {
    public final Object target;
    public final int kind;

    public CompletionHandlerNode(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean isOnCancelling() {
        switch (this.kind) {
            case 0:
                return false;
            case 1:
                return false;
            default:
                return false;
        }
    }

    @Override
    public final void invoke(Throwable cause) {
        switch (this.kind) {
            case 0:
                ((DisposableHandle) this.target).dispose();
                return;
            case 1:
                ((Function1) this.target).invoke(cause);
                return;
            default:
                // For this kind, target must be an AwaitContinuation. A FailedState resumes it
                // with the stored cause as a failure; any other state resumes it after
                // CoroutineLauncher.unboxState.
                SuspendedContinuation continuation = (AwaitContinuation) target;
                ScopeJob job = getJob();
                Object state = ScopeJob.stateUpdater.get(job);
                if (state instanceof FailedState) {
                    continuation.resumeWith(ResultKt.createFailure(((FailedState) state).cause));
                } else {
                    continuation.resumeWith(CoroutineLauncher.unboxState(state));
                }
                return;
        }
    }
}
