package bars;

import android.view.View;
import android.view.ViewGroup;

/**
 * What view bindings use to find their views (androidx.viewbinding's ViewBindings, a library the
 * build lacks): the first view with the id below the root's children.
 */
public final class ActionBarSupport {
    private ActionBarSupport() {
    }

    public static View findChildView(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
