/*
 * Holds a cancelled flag and an optional cause. The two shared cause-less instances exist only
 * when FutureCore.GENERATE_CANCELLATION_CAUSES is false; otherwise both statics stay null.
 */
package app.message;

public final class Cancellation {
  public static Cancellation UNCANCELEXTENSION;

  public static Cancellation CANCELEXTENSION;

  public final boolean cancelled;

  public final Throwable cause;

  static {
    if (FutureCore.GENERATE_CANCELLATION_CAUSES) {
      UNCANCELEXTENSION = null;
      CANCELEXTENSION = null;
    } else {
      UNCANCELEXTENSION = new Cancellation(null, false);
      CANCELEXTENSION = new Cancellation(null, true);
    }
  }

  public Cancellation(Throwable cause, boolean wasCancelled) {
    this.cancelled = wasCancelled;
    this.cause = cause;
  }
}
