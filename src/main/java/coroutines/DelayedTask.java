/*
 * Base for tasks kept in a TaskHeap ordered by due time in nanoseconds. addToQueue inserts a task
 * while holding the task's lock and then the heap's lock. dispose removes the task and marks it
 * with DISPOSED_TASK, after which addToQueue returns 2 and setHeap throws. compareTo orders tasks
 * by time.
 */
package coroutines;

import coroutinesupport.MarkerSymbol;
import coroutinesupport.SafeHeap;

public abstract class DelayedTask implements Runnable, Comparable, DisposableHandle {
    /**
     * Due time in nanoseconds. addToQueue may raise it to the heap's minTime.
     */
    public long time;
    /**
     * Slot in the heap array that dispose passes to removeAt; it starts at -1.
     */
    public int index;

    private volatile Object heap;

    public DelayedTask(long timeNanos) {
        this.time = timeNanos;
        this.index = -1;
    }

    // Returns 0 when queued, 1 when the event loop has completed, 2 when this task was disposed.
    public final int addToQueue(long now, TaskHeap newQueue, EventLoopBase eventLoop) {
        synchronized (this) {
            if (this.heap == CoroutineLauncher.DISPOSED_TASK) {
                return 2;
            }

            synchronized (newQueue) {
                DelayedTask[] tasks = newQueue.items;
                DelayedTask firstTask = tasks != null ? tasks[0] : null;

                if (EventLoopBase.completedUpdater.get(eventLoop) != 0) {
                    return 1;
                }

                // An empty heap resets minTime to now.
                if (firstTask == null) {
                    newQueue.minTime = now;
                } else {
                    // minTime only moves forward, to the earlier of now and the first task's time.
                    // Example: minTime 100, first task at 150 and now 200 give 150, so minTime
                    // becomes 150 and a new task due at 120 is clamped to 150. Times are compared
                    // by subtraction so the result stays right when nanosecond values wrap.
                    long actualTime = firstTask.time;
                    now = actualTime - now < 0 ? actualTime : now;
                    if (now - newQueue.minTime > 0) {
                        newQueue.minTime = now;
                    }
                }

                if (this.time - newQueue.minTime < 0) {
                    this.time = newQueue.minTime;
                }

                newQueue.add(this);
                return 0;
            }
        }
    }

    @Override
    public final void dispose() {
        // Takes this task's lock before the heap's lock, the same order addToQueue uses.
        synchronized (this) {
            Object oldHeap = this.heap;
            MarkerSymbol NO_OWNER = CoroutineLauncher.DISPOSED_TASK;
            if (oldHeap == NO_OWNER) {
                return;
            }

            TaskHeap taskHeap = oldHeap instanceof TaskHeap ? (TaskHeap) oldHeap : null;
            if (taskHeap != null) {
                synchronized (taskHeap) {
                    Object currentHeap = this.heap;
                    SafeHeap ownerHeap = currentHeap instanceof SafeHeap ? (SafeHeap) currentHeap : null;

                    if (ownerHeap != null) {
                        taskHeap.removeAt(this.index);
                    }
                }
            }

            // Marks the task disposed, so later addToQueue calls return 2 and setHeap throws.
            this.heap = NO_OWNER;
        }
    }


    @Override
    public int compareTo(Object other) {
        DelayedTask otherTask = (DelayedTask) other;
        long diff = this.time - otherTask.time;
        // Returns only the sign of the difference, so a large gap cannot overflow the int result.
        return diff > 0 ? 1 : (diff < 0 ? -1 : 0);
    }

    public final void setHeap(TaskHeap newHeap) {
        if (this.heap == CoroutineLauncher.DISPOSED_TASK) {
            throw new IllegalArgumentException("Failed requirement.");
        } else {
            this.heap = newHeap;
        }
    }

    @Override
    public String toString() {
        return "Delayed[nanos=" + this.time + "]";
    }
}
