package com.google.android.ump;

/** Stand-in for the UMP consent SDK's ConsentRequestParameters, which is not served here. */
public final class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    public static final class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
