/*
 * Immutable snapshot of a custom resolution form. It holds the raw text typed for name, dpi, width
 * and length, flags for auto naming, auto dpi, approximate aspect ratio and test status, the
 * native size and aspect ratio, and the original id with its tested flag. New snapshots are built
 * through copy or copy$default, where a bitmask decides which values carry over from an existing
 * state. equals and hashCode cover every field, so two snapshots with the same content count as
 * the same state.
 */
package app.resolution.ui;

import android.util.Size;
import app.settings.Hashing;
import kotlin.jvm.internal.Intrinsics;
import text.StringUtils;

public final class CustomResoInputsUiState {
    /**
     * May be null; equals and hashCode both treat a null originalId as an ordinary value.
     */
    public final String originalId;
    public final boolean originalIsTested;
    public final boolean isTested;
    public final float nativeAspectRatio;
    /**
     * May be null; hashCode counts a null size as 0.
     */
    public final Size nativeReso;
    public final boolean autoName;
    public final float diffThreshold;
    public final boolean approxAspectRatio;
    public final boolean autoDpi;
    /**
     * resoNameInputStr, resoWidthInputStr and resoLenInputStr must not be null, because equals and
     * hashCode call their methods directly. dpiInputStr may be null.
     */
    public final String resoNameInputStr;
    public final String dpiInputStr;
    public final String resoWidthInputStr;
    public final String resoLenInputStr;

    /**
     * Stores every argument as given, with no null or range checks; copy$default is the only place
     * here that checks a value.
     */
    public CustomResoInputsUiState(String originalId, boolean originalIsTested, boolean isTested, float nativeAspectRatio, Size nativeReso, boolean autoName, float diffThreshold, boolean approxAspectRatio, boolean autoDpi, String resoNameInputStr, String dpiInputStr, String resoWidthInputStr, String resoLenInputStr) {
        this.originalId = originalId;
        this.originalIsTested = originalIsTested;
        this.isTested = isTested;
        this.nativeAspectRatio = nativeAspectRatio;
        this.nativeReso = nativeReso;
        this.autoName = autoName;
        this.diffThreshold = diffThreshold;
        this.approxAspectRatio = approxAspectRatio;
        this.autoDpi = autoDpi;
        this.resoNameInputStr = resoNameInputStr;
        this.dpiInputStr = dpiInputStr;
        this.resoWidthInputStr = resoWidthInputStr;
        this.resoLenInputStr = resoLenInputStr;
    }

    /** The copy for the Java callers, under the name they use; see copy$default. */
    public static CustomResoInputsUiState copy(CustomResoInputsUiState state, String originalId, boolean originalIsTested, boolean isTested, float nativeAspectRatio, Size nativeReso, boolean autoName, float diffThreshold, boolean approxAspectRatio, boolean autoDpi, String resoNameInputStr, String dpiInputStr, String resoWidthInputStr, String resoLenInputStr, int mask) {
        // Passes the mask through unchanged, so the same bit values apply to callers of this
        // method.
        return copy$default(state, originalId, originalIsTested, isTested, nativeAspectRatio, nativeReso, autoName, diffThreshold, approxAspectRatio, autoDpi, resoNameInputStr, dpiInputStr, resoWidthInputStr, resoLenInputStr, mask);
    }

    // Each set bit in mask keeps the corresponding value of the given state instead of the argument.
    public static CustomResoInputsUiState copy$default(CustomResoInputsUiState customResoInputsUiState, String originalId, boolean originalIsTested, boolean isTested, float nativeAspectRatio, Size nativeReso, boolean autoName, float diffThreshold, boolean approxAspectRatio, boolean autoDpi, String resoNameInputStr, String dpiInputStr, String resoWidthInputStr, String resoLenInputStr, int mask) {
        // Bit 1024 is resolved before the null check, so the check runs on the value actually
        // used. A null argument is accepted when that bit is set and the state's own name is
        // non-null.
        String resoName = (mask & 1024) != 0 ? customResoInputsUiState.resoNameInputStr : resoNameInputStr;
        Intrinsics.checkNotNullParameter(resoName, "resoNameInputStr");
        // Bits run 1, 2, 8, 16 and so on up to 8192 in parameter order; 4 is not tested, so it
        // changes nothing. Example: mask 12288 (4096 + 8192) keeps the old width and length text
        // and takes the other eleven values from the arguments.
        return new CustomResoInputsUiState((mask & 1) != 0 ? customResoInputsUiState.originalId : originalId, (mask & 2) != 0 ? customResoInputsUiState.originalIsTested : originalIsTested, (mask & 8) != 0 ? customResoInputsUiState.isTested : isTested, (mask & 16) != 0 ? customResoInputsUiState.nativeAspectRatio : nativeAspectRatio, (mask & 32) != 0 ? customResoInputsUiState.nativeReso : nativeReso, (mask & 64) != 0 ? customResoInputsUiState.autoName : autoName, (mask & 128) != 0 ? customResoInputsUiState.diffThreshold : diffThreshold, (mask & 256) != 0 ? customResoInputsUiState.approxAspectRatio : approxAspectRatio, (mask & 512) != 0 ? customResoInputsUiState.autoDpi : autoDpi, resoName, (mask & 2048) != 0 ? customResoInputsUiState.dpiInputStr : dpiInputStr, (mask & 4096) != 0 ? customResoInputsUiState.resoWidthInputStr : resoWidthInputStr, (mask & 8192) != 0 ? customResoInputsUiState.resoLenInputStr : resoLenInputStr);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CustomResoInputsUiState)) {
            return false;
        }
        CustomResoInputsUiState customResoInputsUiState = (CustomResoInputsUiState) obj;
        // Floats go through Float.compare, so NaN equals NaN and 0.0 differs from -0.0, which
        // matches Float.hashCode in hashCode.
        return Intrinsics.areEqual((Object) this.originalId, (Object) customResoInputsUiState.originalId) && this.originalIsTested == customResoInputsUiState.originalIsTested && this.isTested == customResoInputsUiState.isTested && Float.compare(this.nativeAspectRatio, customResoInputsUiState.nativeAspectRatio) == 0 && Intrinsics.areEqual(this.nativeReso, customResoInputsUiState.nativeReso) && this.autoName == customResoInputsUiState.autoName && Float.compare(this.diffThreshold, customResoInputsUiState.diffThreshold) == 0 && this.approxAspectRatio == customResoInputsUiState.approxAspectRatio && this.autoDpi == customResoInputsUiState.autoDpi && this.resoNameInputStr.equals(customResoInputsUiState.resoNameInputStr) && Intrinsics.areEqual((Object) this.dpiInputStr, (Object) customResoInputsUiState.dpiInputStr) && this.resoWidthInputStr.equals(customResoInputsUiState.resoWidthInputStr) && this.resoLenInputStr.equals(customResoInputsUiState.resoLenInputStr);
    }

    public int hashCode() {
        // Combines fields in declaration order, multiplying by 31 between steps. A null
        // originalId, nativeReso or dpiInputStr adds 0, which keeps the hash consistent with the
        // null-tolerant checks in equals.
        String str = this.originalId;
        // The constant false stands for originalIsQsEnabled, which is always false.
        int c = Hashing.hashBoolean(Hashing.hashBoolean(Hashing.hashBoolean((str == null ? 0 : str.hashCode()) * 31, 31, this.originalIsTested), 31, false), 31, this.isTested);
        int hashCode = (Float.hashCode(this.nativeAspectRatio) + c) * 31;
        Size size = this.nativeReso;
        int c1 = Hashing.hashBoolean((hashCode + (size == null ? 0 : size.hashCode())) * 31, 31, this.autoName);
        int c2 = Hashing.hashBoolean(Hashing.hashBoolean((Float.hashCode(this.diffThreshold) + c1) * 31, 31, this.approxAspectRatio), 31, this.autoDpi);
        int hashCode1 = (this.resoNameInputStr.hashCode() + c2) * 31;
        String dpi = this.dpiInputStr;
        int hashCode2 = (hashCode1 + (dpi != null ? dpi.hashCode() : 0)) * 31;
        int hashCode3 = (this.resoWidthInputStr.hashCode() + hashCode2) * 31;
        return this.resoLenInputStr.hashCode() + hashCode3;
    }

    public String toString() {
        // Lists every field in declaration order plus the fixed originalIsQsEnabled entry; a null
        // originalId, nativeReso or dpiInputStr prints as null.
        StringBuilder sb = new StringBuilder("CustomResoInputsUiState(originalId=");
        sb.append(this.originalId);
        sb.append(", originalIsTested=");
        sb.append(this.originalIsTested);
        sb.append(", originalIsQsEnabled=false, isTested=");
        sb.append(this.isTested);
        sb.append(", nativeAspectRatio=");
        sb.append(this.nativeAspectRatio);
        sb.append(", nativeReso=");
        sb.append(this.nativeReso);
        sb.append(", autoName=");
        sb.append(this.autoName);
        sb.append(", diffThreshold=");
        sb.append(this.diffThreshold);
        sb.append(", approxAspectRatio=");
        sb.append(this.approxAspectRatio);
        sb.append(", autoDpi=");
        sb.append(this.autoDpi);
        sb.append(", resoNameInputStr=");
        sb.append(this.resoNameInputStr);
        sb.append(", dpiInputStr=");
        sb.append(this.dpiInputStr);
        sb.append(", resoWidthInputStr=");
        sb.append(this.resoWidthInputStr);
        sb.append(", resoLenInputStr=");
        return StringUtils.appendToString(sb, this.resoLenInputStr, ')');
    }
}
