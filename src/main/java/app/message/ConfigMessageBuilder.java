/*
 * Builder for EventMessage that adds nothing to GeneratedBuilder beyond its constructor.
 */
package app.message;

public final class ConfigMessageBuilder extends GeneratedBuilder {
    public ConfigMessageBuilder(GeneratedMessageLite generatedMessageLite) {
        super(generatedMessageLite);
    }
}
