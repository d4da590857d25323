/*
 * Pairs a Context with a HiddenApiPolicy for callers that need both.
 */
package system.hiddenapi;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class HiddenApiHelper {
    public final Context context;
    public final HiddenApiPolicy policy;

    public HiddenApiHelper(Context context, HiddenApiPolicy permissionUtil) {
        // Only the policy is null-checked; a null policy throws NullPointerException here. The
        // context is stored unchecked.
        Intrinsics.checkNotNullParameter(permissionUtil, "permissionUtil");
        this.context = context;
        this.policy = permissionUtil;
    }
}
