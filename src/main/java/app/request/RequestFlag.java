/*
 * Immutable holder of a single boolean, set once at construction.
 */
package app.request;

import marker.ConstructorMarker;

public final class RequestFlag {
    public final boolean enabled;

    public RequestFlag(boolean z, ConstructorMarker k2Var) {
        this.enabled = z;
    }
}
