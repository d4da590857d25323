package com.google.firebase.remoteconfig;

/**
 * Stand-in for Firebase Remote Config's settings, which are not served here: as the stand-in
 * never fetches, the fetch interval is taken and not used.
 */
public final class FirebaseRemoteConfigSettings {
    private FirebaseRemoteConfigSettings() {
    }

    public static final class Builder {
        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
