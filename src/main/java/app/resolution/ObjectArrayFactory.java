/*
 * Supplies a new array of nulls with one slot per source flow; only the length of sources is read.
 */
package app.resolution;

import flow.RepositoryFlow;

import functions.Function0;

public final class ObjectArrayFactory implements Function0 {
    public final RepositoryFlow[] sources;

    public ObjectArrayFactory(RepositoryFlow[] activeRepositoryFlowArray) {
        this.sources = activeRepositoryFlowArray;
    }

    @Override
    public final Object invoke() {
        return new Object[sources.length];
    }
}
