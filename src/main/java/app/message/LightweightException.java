/*
 * A throwable carrying an integer code whose fillInStackTrace returns itself without recording a
 * stack trace.
 */
package app.message;

public final class LightweightException extends Throwable {
  public final int code;

  public LightweightException(String string, int value) {
    super(string);
    this.code = value;
  }

  @Override // java.lang.Throwable
  public final Throwable fillInStackTrace() {
    int num = this.code;
    return this;
  }
}
