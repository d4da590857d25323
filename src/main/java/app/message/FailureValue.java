/*
 * Wraps a non-null throwable as a failure result, so a null cause throws NullPointerException. The
 * two shared instances hold LightweightExceptions with codes 0 and 1.
 */
package app.message;

import java.util.Objects;

public final class FailureValue {
  public static final FailureValue FAILURE;
  public static final FailureValue NULL_EXCEPTION;

  public final Throwable exception;
  static {
    FAILURE = new FailureValue(new LightweightException("Failure occurred while trying to finish a future.", 0));
    NULL_EXCEPTION = new FailureValue(new LightweightException("Failure.exception is unexpectedly null.", 1));
  }

  public FailureValue(Throwable cause) {
    this.exception = (Throwable) Objects.requireNonNull(cause);
  }
}
