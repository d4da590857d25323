/*
 * A ResolutionFailure wrapping one ResolutionWarning value, compared by identity of that value.
 */
package app.resolution2;

import app.resources.ResolutionWarning;

public final class Warning extends ResolutionFailure {

    public final ResolutionWarning eval;

    public Warning(ResolutionWarning eval) {
        this.eval = eval;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof Warning)) {
                return false;
            }

            Warning warning = (Warning)other;
            // Uses == rather than equals, so two Warnings match only when they hold the same
            // ResolutionWarning instance.
            return this.eval == warning.eval;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        return this.eval.hashCode();
    }

    @Override
    public final String toString() {
        return "Warning(eval=" + this.eval + ')';
    }
}
