package functions;

import kotlin.jvm.functions.Function0;

/**
 * A function of no arguments written with a get() body, under the name the Java sources use; it
 * serves as Kotlin's Function0 (lazy values take it).
 */
public interface Supplier extends Function0<Object> {
    Object get();

    @Override
    default Object invoke() {
        return get();
    }
}
