package functions;

import kotlin.jvm.functions.Function1;

/** A function of one argument, under the name the Java sources use. */
public interface ConnectionBlock extends Function1<Object, Object> {
}
