/*
 * ResoResult that pairs a ResolutionDetails with an optional originalId and compares and hashes
 * both. The constructor takes the details first and the id second.
 */
package app.resolution.ui;

import com.brabetra.pixels.data.room.model.ResolutionDetails;
import kotlin.jvm.internal.Intrinsics;
import text.StringUtils;

public final class Success extends ResoResult {
    public final String originalId;
    public final ResolutionDetails resoDetails;

    public Success(ResolutionDetails resolutionDetails, String originalId) {
        this.resoDetails = resolutionDetails;
        this.originalId = originalId;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Success)) {
            return false;
        }
        Success success = (Success) obj;
        return Intrinsics.areEqual(this.resoDetails, success.resoDetails) && Intrinsics.areEqual((Object) this.originalId, (Object) success.originalId);
    }

    public int hashCode() {
        // resoDetails must be non-null because its hashCode is called directly. A null originalId
        // adds 0, matching the null-safe check in equals.
        int hashCode = this.resoDetails.hashCode() * 31;
        String str = this.originalId;
        return hashCode + (str == null ? 0 : str.hashCode());
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("Success(resoDetails=");
        sb.append(this.resoDetails);
        sb.append(", originalId=");
        return StringUtils.appendToString(sb, this.originalId, ')');
    }
}
