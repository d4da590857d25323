/*
 * Provides the atomic operations on futures and waiters using plain writes and the future's own
 * monitor. Each compare-and-set locks the future and compares the field by reference. It replaces
 * the field only on a match and returns whether it did. Waiter fields are set by direct volatile
 * writes.
 */
package app.message;

import app.concurrent.AtomicOperations;

public final class FutureAtomicHelper extends AtomicOperations {

  @Override
  public final void putThread(Waiter waiter, Thread newValue) {
    waiter.thread = newValue;
  }

  @Override
  public final void putNext(Waiter waiter, Waiter newValue) {
    waiter.next = newValue;
  }

  @Override
  public final boolean casListeners(BaseFuture future, ListenerNode expect, ListenerNode update) {
    synchronized (future) {
      if (future.listeners == expect) {
        future.listeners = update;
        return true;
      }
      return false;
    }
  }

  @Override
  public final boolean casValue(BaseFuture future, Object expect, Object update) {
    synchronized (future) {
      // The comparison is by reference, so an equal but distinct object does not match.
      if (future.value == expect) {
        future.value = update;
        return true;
      }
      return false;
    }
  }

  @Override
  public final boolean casWaiters(BaseFuture future, Waiter expect, Waiter update) {
    synchronized (future) {
      if (future.waiters == expect) {
        future.waiters = update;
        return true;
      }
      return false;
    }
  }
}
