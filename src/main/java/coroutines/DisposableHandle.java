/*
 * Handle for something that is released by calling dispose, such as a queued task or a scheduled
 * future.
 */
package coroutines;

public interface DisposableHandle {
    void dispose();
}
