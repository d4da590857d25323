/*
 * Builder for LaunchInfoMessage, returned by its dispatch for op 5.
 */
package app.message;

public final class ProtoMessageBuilder extends GeneratedBuilderLite  {
    public ProtoMessageBuilder(GeneratedMessageLite instance) {
        super(instance);
    }

}
