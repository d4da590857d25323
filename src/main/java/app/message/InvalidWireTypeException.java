/*
 * Signals a protocol message tag whose wire type is invalid.
 */
package app.message;

public final class InvalidWireTypeException extends ProtoIOException {
  public InvalidWireTypeException() {
    super("Protocol message tag had invalid wire type.");
  }
}
