/*
 * Stateless test event. Every TestClicked equals every other and shares one fixed hash, so
 * INSTANCE can stand in for any of them.
 */
package app.resolution.ui;

import app.proto.DialogEvent;

public final class TestClicked extends DialogEvent {
    public static final TestClicked INSTANCE = new TestClicked();

    public boolean equals(Object obj) {
        return this == obj || (obj instanceof TestClicked);
    }

    public int hashCode() {
        return 1646801676;
    }

    public String toString() {
        return "TestClicked";
    }
}
