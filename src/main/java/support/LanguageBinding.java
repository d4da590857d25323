package support;

import android.view.View;

/**
 * The language screen's view binding: the root, the apply button, the toolbar's binding and the
 * list. The fields are typed loosely; the screen casts them to the views its layout holds.
 */
public final class LanguageBinding {
    public final View root;
    public final View actionButton;
    public final Object toolbarBinding;
    public final View recycler;

    public LanguageBinding(View root, View actionButton, Object toolbarBinding, View recycler) {
        this.root = root;
        this.actionButton = actionButton;
        this.toolbarBinding = toolbarBinding;
        this.recycler = recycler;
    }
}
