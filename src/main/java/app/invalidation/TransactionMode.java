/*
 * Three transaction modes a caller can pass to runInTransaction.
 */
package app.invalidation;

public enum TransactionMode {
    DEFERRED,
    IMMEDIATE,
    EXCLUSIVE
}
