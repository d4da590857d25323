/*
 * Base IOException for protocol message errors, with a message-only constructor and a
 * message-plus-cause constructor.
 */
package app.message;

import java.io.IOException;

public class ProtoIOException extends IOException {
  public ProtoIOException(String message) {
    super(message);
  }

  public ProtoIOException(String s, Throwable cause) {
    super(s, cause);
  }
}
