package dbhelper;

import app.invalidation.SystemLookup;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The framework database's hidden methods, looked up once by reflection when first needed (as
 * sqlite-framework does): the thread session getter.
 */
public final class SessionMethods {
    public static final Lazy threadSession = LazyKt.lazy(new SystemLookup(1));

    private SessionMethods() {
    }
}
