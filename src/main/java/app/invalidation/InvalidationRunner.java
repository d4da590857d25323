/*
 * Runs a block for a named table, taking a continuation object and returning any result.
 */
package app.invalidation;

public interface InvalidationRunner {
    Object invalidate(String tableName, x5.l_2 block, p5.c_2 continuation);
}
