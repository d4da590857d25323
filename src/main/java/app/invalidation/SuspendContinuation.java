/*
 * Continuation that stores each resume value, marks label and re-enters
 * ChangeTracker.runSuspendStep with itself as the step, so that work continues from the saved
 * label.
 */
package app.invalidation;

import suspension.SuspendStep;

public final class SuspendContinuation extends SuspendStep {
    public Object result;
    public final ChangeTracker owner;
    public Object lastInput;
    public int label;

    public SuspendContinuation(ChangeTracker changeTracker, SuspendStep step) {
        super(step);
        this.owner = changeTracker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.lastInput = obj;
        this.label |= Integer.MIN_VALUE;
        return ChangeTracker.runSuspendStep(this.owner, null, this);
    }

}
