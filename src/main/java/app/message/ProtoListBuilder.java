/*
 * Builder for ProtoArrayList, returned by its dispatch for op 5.
 */
package app.message;

public final class ProtoListBuilder extends GeneratedBuilderLite {


    public ProtoListBuilder(GeneratedMessageLite instance) {
        super(instance);
    }

}
