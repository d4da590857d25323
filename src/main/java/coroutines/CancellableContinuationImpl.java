/*
 * Awaitable coroutine that adds nothing to CoroutineBase; both constructor arguments pass straight
 * to it.
 */
package coroutines;

import continuations.ExecutionContext;

public class CancellableContinuationImpl extends CoroutineBase implements Awaitable {
    public CancellableContinuationImpl(ExecutionContext context, boolean isReusable) {
        super(context, isReusable);
    }
}
