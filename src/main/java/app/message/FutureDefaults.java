/*
 * Holds a zero default flag; the static block reads SchemaRegistry.INSTANCE, which forces that
 * class to initialize.
 */
package app.message;

public abstract class FutureDefaults {
  public static final int DEFAULT_FLAGS;

  static {
    DEFAULT_FLAGS = 0;
    SchemaRegistry registry = SchemaRegistry.INSTANCE;
  }
}
