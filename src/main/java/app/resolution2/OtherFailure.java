/*
 * A ResolutionFailure carrying a free-form message, with equality, hash and string built from that
 * message alone.
 */
package app.resolution2;

import kotlin.jvm.internal.Intrinsics;

public final class OtherFailure extends ResolutionFailure {

    /**
     * Compared with Intrinsics.areEqual in equals, so two null messages count as equal there.
     */
    public final String msg;

    public OtherFailure(String msg) {
        this.msg = msg;
    }

    /**
     * Two failures are equal exactly when their messages are equal.
     */
    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof OtherFailure)) {
                return false;
            } else {
                OtherFailure failure = (OtherFailure)other;
                if (!Intrinsics.areEqual(this.msg, failure.msg)) {
                    return false;
                }

                return true;
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Equal messages give equal hashes, matching equals.
        return this.msg.hashCode();
    }

    @Override
    public final String toString() {
        // A message of busy yields OtherFailure(msg=busy).
        return new StringBuilder("OtherFailure(msg=").append(this.msg).append(')').toString();
    }
}
