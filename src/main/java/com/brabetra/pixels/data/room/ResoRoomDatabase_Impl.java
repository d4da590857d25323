/*
 * Concrete Room database wired to reso_table. Room calls the create methods while building the
 * database to obtain the open delegate, the invalidation tracker, the automatic migrations and the
 * converter map. The DAO is built on the first getResoDao call and reused afterwards. The open
 * delegate is given this database so it can start the tracker through initInvalidationTracker.
 */
package com.brabetra.pixels.data.room;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegateMarker;
import androidx.sqlite.SQLiteConnection;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.resolution3.ResolutionDao;
import app.resolution3.ResolutionMigration;
import app.resolution3.ResolutionOpenDelegate;

public final class ResoRoomDatabase_Impl extends ResoRoomDatabase {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still build a single DAO.
     */
    public final Lazy lazyResoDao = LazyKt.lazy(() -> new ResolutionDao(this));

    @Override
    public final ResolutionDao getResoDao() {
        return (ResolutionDao) this.lazyResoDao.getValue();
    }

    @Override
    public final List createAutoMigrations(Map autoMigrationSpecs) {
        // Every pair from 1 to 4 with a smaller first value appears once, six in all; a new list
        // is built on each call.
        ArrayList arrayList = new ArrayList();
        arrayList.add(new ResolutionMigration(1, 2));
        arrayList.add(new ResolutionMigration(1, 3));
        arrayList.add(new ResolutionMigration(2, 3));
        arrayList.add(new ResolutionMigration(1, 4));
        arrayList.add(new ResolutionMigration(2, 4));
        arrayList.add(new ResolutionMigration(3, 4));
        return arrayList;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Empty maps for shadow tables and views; only reso_table is observed, the same table
        // clearAllTables empties.
        return new InvalidationTracker(this, new LinkedHashMap(), new LinkedHashMap(), "reso_table");
    }

    @Override
    public final RoomOpenDelegateMarker createOpenDelegate() {
        return new ResolutionOpenDelegate(this);
    }

    @Override
    public final Set getRequiredAutoMigrationSpecClasses() {
        return new LinkedHashSet();
    }

    @Override
    public final Map getRequiredTypeConverterClasses() {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        // The DAO class is mapped to an empty list, so it declares no type converters.
        linkedHashMap.put(Reflection.getOrCreateKotlinClass(ResolutionDao.class), CollectionsKt.emptyList());
        return linkedHashMap;
    }

    @Override
    public final void clearAllTables() {
        performClear(false, "reso_table");
    }

    /** Lets the open delegate start the invalidation tracker, which Room keeps protected. */
    public final void initInvalidationTracker(SQLiteConnection connection) {
        internalInitInvalidationTracker(connection);
    }
}
