/*
 * Returns one value of the given Source, picked by select: 0 gives context, 1 parameters, 2
 * delegate, and any other number calls source.build() on each call.
 */
package ads.mediation;

public final class ValueSelector implements Supplier {
    public final int select;
    public final Source source;

    public ValueSelector(Source source, int select) {
        this.select = select;
        this.source = source;
    }

    @Override
    public final Object select() {
        switch (select) {
            case 0:
                return source.context;
            case 1:
                return source.parameters;
            case 2:
                return source.delegate;
            default:
                return source.build();
        }
    }
}
