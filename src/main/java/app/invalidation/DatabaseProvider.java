/*
 * Exposes one accessor that hands out an M0.e_2 database object.
 */
package app.invalidation;

import M0.e_2;

public interface DatabaseProvider {
    e_2 getDatabase();
}
