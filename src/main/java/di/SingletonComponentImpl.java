package di;

import javax.inject.Provider;

import appcore.DisplayComponent;

/** The app-wide objects the options sheet is given, from the app's hand-written component. */
public final class SingletonComponentImpl {
    public final Provider resolutionHelperProvider;
    public final Provider permissionUtilProvider;

    public SingletonComponentImpl(DisplayComponent component) {
        this.resolutionHelperProvider = component.resolutionHelperProvider;
        this.permissionUtilProvider = component.getHiddenApiPolicyProvider();
    }
}
