package app.listeners;

/** What injects the custom-resolution sheet; it is given nothing. */
public interface FragmentInjector {
}
