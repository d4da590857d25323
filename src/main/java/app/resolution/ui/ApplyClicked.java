/*
 * Stateless apply event. Every ApplyClicked equals every other and shares one fixed hash, so
 * INSTANCE can stand in for any of them.
 */
package app.resolution.ui;

import app.proto.DialogEvent;

public final class ApplyClicked extends DialogEvent {
    public static final ApplyClicked INSTANCE = new ApplyClicked();

    public boolean equals(Object obj) {
        return this == obj || (obj instanceof ApplyClicked);
    }

    public int hashCode() {
        return -1382920222;
    }

    public String toString() {
        return "ApplyClicked";
    }
}
