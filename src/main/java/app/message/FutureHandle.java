/*
 * Lets a caller complete a linked future. complete stores the result, using BaseFuture.NULL in
 * place of null, and then runs the future's completion. If the handle is collected before
 * completing, finalize fails the pending future with a CompletionFailure that names the tag and
 * sets the listener to null.
 */
package app.message;

public final class FutureHandle {
  public CompleterLink completer;

  public SettableSignal listener;

  public Object tag;

  public boolean completed;

  public final void complete(Object result) {
    this.completed = true;
    CompleterLink completer = this.completer;
    if (completer != null) {
      HandleFuture future = completer.future;
      boolean isNull = result == null;
      Object obj = result;
      if (isNull) {
        obj = BaseFuture.NULL;
      }
      // The swap succeeds only if no value is set yet; a future completed elsewhere is left
      // unchanged and this handle keeps its links.
      if (BaseFuture.ATOMIC_HELPER.casValue(future, null, obj)) {
        BaseFuture.complete(future);
        this.tag = null;
        this.completer = null;
        this.listener = null;
      }
    }
  }

  @Override
  public final void finalize() {
    BaseFuture future;
    CompleterLink completer = this.completer;
    if (completer != null && !(future = completer.future).isDone()) {
      FailureHolder failure = new FailureHolder(new CompletionFailure("The completer object was garbage collected - this future would otherwise never complete. The tag was: "
          + String.valueOf(this.tag), 1));
      if (BaseFuture.ATOMIC_HELPER.casValue(future, null, failure)) {
        BaseFuture.complete(future);
      }
    }
    if (!this.completed) {
      SettableSignal listener = this.listener;
      if (listener != null) {
        listener.set(null);
      }
    }
  }
}
