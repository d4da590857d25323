/*
 * Maps a UserSettings to a copy built with enabled in the boolean slot, zeros elsewhere and
 * trailing int 383.
 */
package app.resolution;

import app.settings.UserSettings;

import kotlin.jvm.functions.Function1;

public final class ToggleBooleanUpdater implements Function1<Object, Object> {

    public final boolean enabled;

    public ToggleBooleanUpdater(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object obj) {
        return UserSettings.copy((UserSettings) obj, 0, 0, enabled, 0, 383);
    }
}
