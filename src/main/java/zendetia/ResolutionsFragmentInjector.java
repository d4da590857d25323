package zendetia;

/** What injects the options sheet. */
public interface ResolutionsFragmentInjector {
}
