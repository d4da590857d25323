package util;

import android.content.Context;
import android.view.View;

import android.view.ViewGroup;

/**
 * The view-binding lookup (androidx.viewbinding's ViewBindings, a library not served here) and the
 * fragment context switch the generated code uses.
 */
public final class Utils {
    private Utils() {
    }

    /** The view with this id among the root's children and their descendants, or null (as ViewBindings does). */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View root, int id) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return (T) found;
            }
        }
        return null;
    }

    /** Whether the fragment keeps its injected context after detaching; Hilt's default is no. */
    public static boolean isContextInjected(Context context) {
        return false;
    }
}
