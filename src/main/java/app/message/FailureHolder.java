/*
 * Wraps a throwable as a failure value. The static block builds one instance with a
 * CompletionFailure and keeps no reference to it.
 */
package app.message;

public final class FailureHolder {
  public final Throwable cause;

  public FailureHolder(Throwable cause) {
    boolean generateCauses = BaseFuture.GENERATE_CANCELLATION_CAUSES;
    this.cause = cause;
  }

  static {
    new FailureHolder(new CompletionFailure("Failure occurred while trying to finish a future.", 0));
  }
}
