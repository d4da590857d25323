/*
 * Tells Room how to create, drop, open and check the version-4 schema of a single table,
 * reso_table, which holds ResolutionDetails rows keyed by a text id. Room calls createAllTables on
 * a fresh database, onPreMigrate and onPostMigrate around migrations, onValidateSchema to compare
 * the live table with the expected shape, and onOpen once a connection is ready. onOpen starts the
 * owning database's invalidation tracker, which the DAO's table-watching flows depend on to emit
 * again after writes.
 */
package app.resolution3;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.brabetra.pixels.data.room.ResoRoomDatabase_Impl;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class ResolutionOpenDelegate extends RoomOpenDelegate {
public final ResoRoomDatabase_Impl database;

    public ResolutionOpenDelegate(ResoRoomDatabase_Impl impl) {
        // 4 is the schema version; the first hash is the identity hash that createAllTables also
        // writes into room_master_table, so the two must stay equal.
        super(4, "90bf66c218858f3a401115b000eb003a", "c11d66de9ea6dd4437e6edaa4ce56aa4");
        this.database = impl;
    }

    @Override
    public final void createAllTables(SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        // Only id and isStock are NOT NULL without a default; enableQs, isTested and isCoverScreen
        // default to 0, 1 and 0, which onValidateSchema expects as well.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `reso_table` (`id` TEXT NOT NULL, `resHeight` REAL, `resWidth` REAL, `resName` TEXT, `highestHz` REAL, `isStock` INTEGER NOT NULL, `dpi` TEXT, `enableQs` INTEGER NOT NULL DEFAULT 0, `isTested` INTEGER NOT NULL DEFAULT 1, `isCoverScreen` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores the identity hash that Room compares on later opens.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '90bf66c218858f3a401115b000eb003a')");
    }

    @Override
    public final void dropAllTables(SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        // Only reso_table is dropped; room_master_table is left in place.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `reso_table`");
    }

    @Override
    public final void onCreate(SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
    }

    @Override
    public final void onOpen(SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        // Without this call, writes would not notify the flows that watch reso_table.
        this.database.initInvalidationTracker(connection);
    }

    @Override
    public final void onPostMigrate(SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
    }

    @Override
    public final void onPreMigrate(SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        // Removes any full-text-search sync triggers before migrating; this schema declares no FTS
        // table.
        DBUtil.dropFtsSyncTriggers(connection);
    }

    @Override
    public final RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        Map columns = new LinkedHashMap<>();
        // Arguments are name, type, not-null, primary-key position, default value and how the
        // default was created; only id has position 1, and the defaults are the SQL texts "0" and
        // "1" exactly as in the CREATE statement.
        columns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        columns.put("resHeight", new TableInfo.Column("resHeight", "REAL", false, 0, null, 1));
        columns.put("resWidth", new TableInfo.Column("resWidth", "REAL", false, 0, null, 1));
        columns.put("resName", new TableInfo.Column("resName", "TEXT", false, 0, null, 1));
        columns.put("highestHz", new TableInfo.Column("highestHz", "REAL", false, 0, null, 1));
        columns.put("isStock", new TableInfo.Column("isStock", "INTEGER", true, 0, null, 1));
        columns.put("dpi", new TableInfo.Column("dpi", "TEXT", false, 0, null, 1));
        columns.put("enableQs", new TableInfo.Column("enableQs", "INTEGER", true, 0, "0", 1));
        columns.put("isTested", new TableInfo.Column("isTested", "INTEGER", true, 0, "1", 1));
        columns.put("isCoverScreen", new TableInfo.Column("isCoverScreen", "INTEGER", true, 0, "0", 1));
        LinkedHashSet foreignKeys = new LinkedHashSet<>();
        LinkedHashSet indices = new LinkedHashSet<>();
        // No foreign keys or indices are expected, so a table that has any fails the comparison.
        TableInfo tableInfo = new TableInfo("reso_table", columns, foreignKeys, indices);
        TableInfo existing = TableInfo.read(connection, "reso_table");
        // A mismatch is returned as a failed result carrying both descriptions rather than thrown,
        // leaving Room to decide how to report it.
        if (!tableInfo.equals(existing)) {
            return new RoomOpenDelegate.ValidationResult(false, "reso_table(com.brabetra.pixels.data.room.model.ResolutionDetails).\n Expected:\n" + tableInfo + "\n Found:\n" + existing);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
    }
}
