/*
 * Dialog event carrying the raw text typed into the width input, compared and hashed by that text
 * alone.
 */
package app.resolution.ui;

import app.proto.DialogEvent;
import kotlin.jvm.internal.Intrinsics;
import text.StringUtils;

public final class ResoWidthInput extends DialogEvent {
    public final String value;

    public ResoWidthInput(String value) {
        this.value = value;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResoWidthInput)) {
            return false;
        }
        return Intrinsics.areEqual((Object) this.value, (Object) ((ResoWidthInput) obj).value);
    }

    public int hashCode() {
        // value must be non-null here even though equals accepts null, because hashCode is called
        // on it directly.
        return this.value.hashCode();
    }

    public String toString() {
        return StringUtils.appendToString(new StringBuilder("ResoWidthInput(value="), this.value, ')');
    }
}
