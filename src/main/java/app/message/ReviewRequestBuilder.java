/*
 * Builder for ReviewRequest: each setter calls ensureMutable and then passes this.instance, cast
 * to ReviewRequest, to the matching static mutator; nested builders are built into messages first.
 */
package app.message;

public final class ReviewRequestBuilder extends GeneratedBuilderLite {
    public final void addItem(SettingsBuilder builder) {
        ensureMutable();

        ReviewRequest.addItem((ReviewRequest) this.instance, (SessionMessage) builder.build());
    }

    public final void addEntry(EntryMessageBuilder builder) {
        ensureMutable();
        ReviewRequest.addEntry((ReviewRequest) this.instance, (EntryMessage) builder.build());
    }

    public final void setCount(int i) {
        ensureMutable();
        ReviewRequest.setCount((ReviewRequest) this.instance, i);
    }
    public ReviewRequestBuilder(GeneratedMessageLite instance) {
        super(instance);
    }
}
