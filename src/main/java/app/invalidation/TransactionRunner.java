/*
 * Extends InvalidationRunner with two transaction entry points, one taking a mode and a
 * two-argument function.
 */
package app.invalidation;

import kotlin.jvm.functions.Function2;
import suspension.ResumeCallback;

public interface TransactionRunner extends InvalidationRunner {
    Object runInTransaction(TransactionMode transactionMode, Function2 suspendFunction2, ResumeCallback resumeCallback);

    Object runInTransactionSuspending(ResumeCallback resumeCallback);

}
