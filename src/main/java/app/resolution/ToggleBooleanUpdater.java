package app.resolution;

import app.settings.FlagsConfig;

import functions.ConnectionBlock;

/**
 * Replaces only the boolean field of FlagsConfig with enabled in a fresh copy.
 */
public final class ToggleBooleanUpdater implements ConnectionBlock {

    public final boolean enabled;

    public ToggleBooleanUpdater(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object obj) {
        return FlagsConfig.copy((FlagsConfig) obj, 0, 0, enabled, 0, 383);
    }
}
