package app.resolution2;

import util.StringUtils;

import y5.g_2;

public final class OtherFailure extends ResolutionFailure {

    public final String msg;

    public OtherFailure(String msg) {
        this.msg = msg;
    }

    /**
     * Two failures are equal exactly when g_2.a accepts their messages.
     */
    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof OtherFailure)) {
                return false;
            } else {
                OtherFailure failure = (OtherFailure)other;
                if (!g_2.a(this.msg, failure.msg)) {
                    return false;
                }

                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Requires a non-null msg.
     */
    @Override
    public final int hashCode() {
        return this.msg.hashCode();
    }

    @Override
    public final String toString() {
        return StringUtils.appendAndBuild(new StringBuilder("OtherFailure(msg="), this.msg, ')');
    }
}
