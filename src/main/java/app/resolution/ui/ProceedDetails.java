/*
 * Result carrying only a ResolutionDetails, whose equality and hash come from that object alone.
 * It must be non-null because hashCode calls it directly.
 */
package app.resolution.ui;

import com.brabetra.pixels.data.room.model.ResolutionDetails;
import kotlin.jvm.internal.Intrinsics;

public final class ProceedDetails extends ProceedWithDetails {
    public final ResolutionDetails resoDetails;

    public ProceedDetails(ResolutionDetails resoDetails) {
        this.resoDetails = resoDetails;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProceedDetails)) {
            return false;
        }
        ProceedDetails proceedDetails = (ProceedDetails) obj;
        return Intrinsics.areEqual(this.resoDetails, proceedDetails.resoDetails);
    }

    public int hashCode() {
        return this.resoDetails.hashCode();
    }

    public String toString() {
        // The label is Proceed, the same as the Proceed class uses, so log text alone does not
        // show which class produced it.
        return "Proceed(resoDetails=" + this.resoDetails + ")";
    }
}
