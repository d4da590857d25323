/*
 * Holds a shared FieldSchema default; loading the class also reads MessageSchemas.INSTANCE,
 * initialising MessageSchemas.
 */
package app.proto;

public abstract class Defaults {
    public static final FieldSchema DEFAULT_VALUE = new FieldSchema(1);

    static {
        MessageSchemas schemas = MessageSchemas.INSTANCE;
    }
}
