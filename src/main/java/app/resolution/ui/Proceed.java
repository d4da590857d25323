/*
 * Result that pairs a ResolutionDetails with an optional originalId and compares and hashes both.
 * The constructor takes the details first and the id second.
 */
package app.resolution.ui;

import com.brabetra.pixels.data.room.model.ResolutionDetails;
import kotlin.jvm.internal.Intrinsics;
import text.StringUtils;

public final class Proceed extends ProceedWithId {
    public final String originalId;
    public final ResolutionDetails resoDetails;

    public Proceed(ResolutionDetails resolutionDetails, String originalId) {
        this.resoDetails = resolutionDetails;
        this.originalId = originalId;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Proceed)) {
            return false;
        }
        Proceed proceed = (Proceed) obj;
        return Intrinsics.areEqual(this.resoDetails, proceed.resoDetails) && Intrinsics.areEqual((Object) this.originalId, (Object) proceed.originalId);
    }

    public int hashCode() {
        // resoDetails must be non-null because its hashCode is called directly. A null originalId
        // adds 0, matching the null-safe check in equals.
        int hashCode = this.resoDetails.hashCode() * 31;
        String str = this.originalId;
        return hashCode + (str == null ? 0 : str.hashCode());
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("Proceed(resoDetails=");
        sb.append(this.resoDetails);
        sb.append(", originalId=");
        return StringUtils.appendToString(sb, this.originalId, ')');
    }
}
