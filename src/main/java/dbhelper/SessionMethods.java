package dbhelper;

import app.invalidation.SystemLookup;

import lazy.LazyValue;

/**
 * The framework database's hidden methods, looked up once by reflection when first needed (as
 * sqlite-framework does): the thread session getter.
 */
public final class SessionMethods {
    public static final LazyValue threadSession = new LazyValue(new SystemLookup(1));

    private SessionMethods() {
    }
}
