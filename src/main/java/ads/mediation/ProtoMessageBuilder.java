/*
 * Builder that only forwards the message it wraps to MessageBuilder.
 */
package ads.mediation;

public final class ProtoMessageBuilder extends MessageBuilder {

    public ProtoMessageBuilder(GeneratedMessageBase generatedMessageBase) {
        super(generatedMessageBase);
    }
}
