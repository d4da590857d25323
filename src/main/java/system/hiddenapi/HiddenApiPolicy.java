/*
 * Reads and writes the global hidden-API policy settings through a Context's content resolver.
 * Which keys are used depends on the SDK level. Writing global settings needs
 * WRITE_SECURE_SETTINGS, which hasSecureSettingsPermission tests for the current process.
 */
package system.hiddenapi;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import kotlin.jvm.internal.Intrinsics;

public final class HiddenApiPolicy {
    public final Context context;

    public HiddenApiPolicy(Context context) {
        this.context = context;
    }

    public final boolean hasSecureSettingsPermission() {
        int myPid = android.os.Process.myPid();
        int myUid = android.os.Process.myUid();
        // checkPermission returns 0 (PERMISSION_GRANTED) when the given pid and uid hold the
        // permission.
        return this.context.checkPermission(
                "android.permission.WRITE_SECURE_SETTINGS", myPid, myUid) == 0;
    }

    public final boolean isPolicyAllowed() {
        int i2;
        Context applicationContext;
        i2 = Build.VERSION.SDK_INT;
        // From SDK 29 a single key decides. An unset key reads as null, which is not equal to "1",
        // so it counts as not allowed.
        if (i2 >= 29) {
            applicationContext = this.context;
            return Intrinsics.areEqual(Settings.Global.getString(applicationContext.getContentResolver(),
                    "hidden_api_policy"), "1");
        } else {
            Context applicationContext2 = this.context;
            // Below SDK 29, both the pre-P and P keys must equal "1". The second key is read only
            // when the first matches.
            boolean a10 = Intrinsics.areEqual(Settings.Global.getString(applicationContext2.getContentResolver(), "hidden_api_policy_pre_p_apps"), "1");
            if (a10) {
                Context applicationContext3 = this.context;
                String string = Settings.Global.getString(applicationContext3.getContentResolver(),
                        "hidden_api_policy_p_apps");
                a10 = Intrinsics.areEqual(string, "1");
            }
            return a10;
        }
    }

    public final boolean setPolicyAllowed() {
        int i2;
        try {
            // Any exception while reading the SDK level returns false.
            i2 = Build.VERSION.SDK_INT;
        } catch (Exception unused) {
            return false;
        }
        Context context = this.context;
        try {
            if (i2 >= 29) {
                // From SDK 29, only the single policy key is written, and its putString result is
                // returned.
                return Settings.Global.putString(context.getContentResolver(), "hidden_api_policy", "1");
            }
            // The pre-P write's result is discarded. The method's answer reflects only the P-apps
            // write.
            Settings.Global.putString(context.getContentResolver(), "hidden_api_policy_pre_p_apps", "1");
            return Settings.Global.putString(context.getContentResolver(), "hidden_api_policy_p_apps", "1");
        } catch (Exception unused) {
            return false;
        }
    }
}
