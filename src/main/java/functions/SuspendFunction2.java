package functions;

import kotlin.jvm.functions.Function2;

/** A suspend function of one argument as the compiler sees it: the argument and the continuation. */
public interface SuspendFunction2 extends Function2<Object, Object, Object> {
}
