/*
 * A node in a future's list of waiting threads. The no-arg constructor records the current thread;
 * the int constructor builds the sentinel with no thread.
 */
package app.message;

public final class Waiter {
  public static final Waiter WAITER_SENTINEL = new Waiter(0);

  public volatile Thread thread;
  public volatile Waiter next;

  public Waiter(int ignored) {
  }

  public Waiter() {
    BaseFuture.ATOMIC_HELPER.putThread(this, Thread.currentThread());
  }
}
