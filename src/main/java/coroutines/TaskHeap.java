/*
 * Heap of delayed tasks that also keeps minTime, the lowest due time that addToQueue allows for
 * new tasks.
 */
package coroutines;

import coroutinesupport.SafeHeap;

public final class TaskHeap extends SafeHeap {
    public long minTime;
}
