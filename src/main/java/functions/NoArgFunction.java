package functions;

import kotlin.jvm.functions.Function0;

/** A function of no arguments, under the name the Java sources use. */
public interface NoArgFunction extends Function0<Object> {
}
