/*
 * A coroutine job that also yields its result through takeResult.
 */
package coroutines;

public interface Awaitable extends CoroutineJob {
    Object takeResult();
}
