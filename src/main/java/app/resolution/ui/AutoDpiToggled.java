/*
 * Dialog event carrying the new checked state of the auto dpi toggle. Equality and hash depend
 * only on isChecked, so two events with the same value are interchangeable.
 */
package app.resolution.ui;

import app.proto.DialogEvent;

public final class AutoDpiToggled extends DialogEvent {
    public final boolean isChecked;

    public AutoDpiToggled(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof AutoDpiToggled) && this.isChecked == ((AutoDpiToggled) obj).isChecked;
    }

    public int hashCode() {
        return Boolean.hashCode(this.isChecked);
    }

    public String toString() {
        return "AutoDpiToggled(isChecked=" + this.isChecked + ")";
    }
}
