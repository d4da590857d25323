/*
 * Maps a settings object to a copy with one slot replaced by value; caseId chooses both the slot
 * and the type. Cases 0 to 3 take a ResolutionResult. Cases 1 and 2 also stamp the current time
 * and return the same result. Case 4 and above take UserSettings. Each case passes zeros for the
 * other slots and its own trailing int to copy.
 */
package app.resolution;

import app.settings.ResolutionResult;
import app.settings.UserSettings;

import kotlin.jvm.functions.Function1;

public final class DetailsUpdater implements Function1<Object, Object> {

    public final int caseId;
    public final int value;

    public DetailsUpdater(int value, int caseId) {
        this.caseId = caseId;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (caseId) {
            case 0: {
                return ResolutionResult.copy((ResolutionResult) obj, value, 0, 0, 0, 0, 0, 0.0f, 0,
                        0, 0L, 0, 4094);
            }
            case 1: {

                // Dividing by 1000 gives whole seconds since the epoch.
                long nowSeconds = System.currentTimeMillis() / 1000;


                return ResolutionResult.copy((ResolutionResult) obj, value, 0, 0, 0, 0, 0, 0.0f, 0,
                        0, nowSeconds, 0, 3070);

            }
            case 2: {
                ResolutionResult resolutionResult = (ResolutionResult) obj;
                long nowSeconds = System.currentTimeMillis() / 1000;
                return ResolutionResult.copy
                        (resolutionResult, value, 0, 0, 0, 0, 0, 0.0f, 0, 0, nowSeconds, 0, 3070);

            }
            case 3: {
                return ResolutionResult.copy((ResolutionResult) obj, 0, value, 0, 0, 0, 0, 0.0f, 0,
                        0, 0L, 0, 4093);
            }
            case 4: {
                return UserSettings.copy((UserSettings) obj, 0, value, false, 0, 447);
            }
            case 5: {
                return UserSettings.copy((UserSettings) obj, value, 0, false, 0, 509);
            }
            default: {
                return UserSettings.copy((UserSettings) obj, 0, 0, false, value, 255);
            }
        }
    }
}
