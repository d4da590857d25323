/*
 * Dialog event carrying the new checked state of the auto aspect toggle. Equality and hash depend
 * only on isChecked, so two events with the same value are interchangeable.
 */
package app.resolution.ui;

import app.proto.DialogEvent;

public final class AutoAspectToggled extends DialogEvent {
    public final boolean isChecked;

    public AutoAspectToggled(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof AutoAspectToggled) && this.isChecked == ((AutoAspectToggled) obj).isChecked;
    }

    public int hashCode() {
        return Boolean.hashCode(this.isChecked);
    }

    public String toString() {
        return "AutoAspectToggled(isChecked=" + this.isChecked + ")";
    }
}
