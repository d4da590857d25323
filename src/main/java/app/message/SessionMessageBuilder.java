/*
 * Builder whose setType first calls ensureMutable, then applies SessionMessage.setType to the
 * message it wraps.
 */
package app.message;

public final class SessionMessageBuilder extends GeneratedBuilder {
    public final void setType(int i) {
        ensureMutable();
        SessionMessage.setType((SessionMessage) this.instance, i);
    }

    public SessionMessageBuilder(GeneratedMessageLite generatedMessageLite) {
        super(generatedMessageLite);
    }
}
