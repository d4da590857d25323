/*
 * Builder whose markComplete first calls ensureMutable, then passes its wrapped ConfigMessage to
 * ConfigMessage.markComplete.
 */
package app.message;

public final class ConfigBuilderFinisher extends GeneratedBuilder {
    public final void markComplete() {
        ensureMutable();
        ConfigMessage.markComplete((ConfigMessage) this.instance);
    }

    public ConfigBuilderFinisher(GeneratedMessageLite generatedMessageLite) {
        super(generatedMessageLite);
    }
}
