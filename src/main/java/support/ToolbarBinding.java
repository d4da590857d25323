package support;

import android.view.View;

import com.brabetra.pixels.R;

import util.Utils;

/**
 * View binding of the collapsing toolbar layout: the app bar (its root), the toolbar and the
 * large title, which a layout may leave out.
 */
public final class ToolbarBinding {
    public final View appBar;
    public final View toolbar;
    public final View titleView;

    private ToolbarBinding(View appBar, View toolbar, View titleView) {
        this.appBar = appBar;
        this.toolbar = toolbar;
        this.titleView = titleView;
    }

    public static ToolbarBinding bind(View root) {
        View toolbar = Utils.findChildViewById(root, R.id.appbar_toolbar);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.appbar_toolbar)));
        }
        return new ToolbarBinding(root, toolbar, Utils.findChildViewById(root, R.id.toolbar_title_expanded));
    }
}
