package intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A function of no arguments, under the name the Java sources use. */
public interface Callback extends Function0<Unit> {
}
