/*
 * Stateless save event. Every SaveClicked equals every other and shares one fixed hash, so
 * INSTANCE can stand in for any of them.
 */
package app.resolution.ui;

import app.proto.DialogEvent;

public final class SaveClicked extends DialogEvent {
    public static final SaveClicked INSTANCE = new SaveClicked();

    public boolean equals(Object obj) {
        return this == obj || (obj instanceof SaveClicked);
    }

    public int hashCode() {
        return -1564907583;
    }

    public String toString() {
        return "SaveClicked";
    }
}
