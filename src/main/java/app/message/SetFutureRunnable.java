/*
 * Copies a source future's value into a delegating future, but only while that future still holds
 * this runnable as its value. run swaps the value by compare-and-set and completes the future only
 * if the swap succeeded.
 */
package app.message;

public final class SetFutureRunnable implements Runnable {
  public final DelegatingFuture future;

  public final FutureSource source;

  public SetFutureRunnable(DelegatingFuture future, FutureSource source) {
    this.future = future;
    this.source = source;
  }

  @Override // java.lang.Runnable
  public final void run() {
    if (this.future.value == this) {
      FutureSource sourceFuture = this.source;
      DelegatingFuture abstractTransformFuture = this.future;
      if (FutureCore.ATOMIC_HELPER.casValue(abstractTransformFuture, this, DelegatingFuture.getFutureValue(sourceFuture))) {
        DelegatingFuture.complete(this.future);
      }
    }
  }
}
