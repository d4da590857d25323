package app.proto;

import kotlin.NoWhenBranchMatchedException;

/** Thrown where a branch over a closed set of states meets a value it has no case for. */
public final class UnknownStateException extends NoWhenBranchMatchedException {
}
