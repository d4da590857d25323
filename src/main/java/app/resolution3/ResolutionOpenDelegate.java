package app.resolution3;

import B0.B_2;

import B2.j2_2;

import H0.f_2;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLiteConnection;

import com.brabetra.pixels.data.room.ResoRoomDatabase_Impl;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class ResolutionOpenDelegate extends RoomOpenDelegate {
public final ResoRoomDatabase_Impl database;

    public ResolutionOpenDelegate(ResoRoomDatabase_Impl impl) {
        // This is schema version 4. The first hash is the identity hash that createAllTables
        // writes into room_master_table, so the two must change together.
        super(4, "90bf66c218858f3a401115b000eb003a", "c1e1f342bae67cf6a83956b57635c1fd");
        this.database = impl;
    }

    @Override
    public final void createAllTables(SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        // Column types, NOT NULL flags and defaults here must match onValidateSchema exactly, or
        // validation reports a mismatch. The TEXT id is the primary key that raises insert
        // conflicts.
        a.a_2.execSQL(connection, "CREATE TABLE IF NOT EXISTS `reso_table` (`id` TEXT NOT NULL, `resHeight` REAL, `resWidth` REAL, `resName` TEXT, `highestHz` REAL, `isStock` INTEGER NOT NULL, `dpi` TEXT, `enableQs` INTEGER NOT NULL DEFAULT 0, `isTested` INTEGER NOT NULL DEFAULT 1, `isCoverScreen` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
        a.a_2.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps exactly one identity row.
        a.a_2.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '90bf66c218858f3a401115b000eb003a')");
    }

    @Override
    public final void dropAllTables(SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        // Only reso_table is dropped, and room_master_table is kept.
        a.a_2.execSQL(connection, "DROP TABLE IF EXISTS `reso_table`");
    }

    @Override
    public final void onCreate(SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
    }

    @Override
    public final void onOpen(SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        this.database.internalInitInvalidationTracker(connection);
    }

    @Override
    public final void onPostMigrate(SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
    }

    @Override
    public final void onPreMigrate(SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        j2_2.dropFtsSyncTriggers(connection);
    }

    @Override
    public final B_2 onValidateSchema(SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        Map columns = new LinkedHashMap<>();
        // Each entry mirrors the CREATE TABLE statement. Only id carries primary key position 1,
        // and the listed defaults are the same text as in the DDL.
        columns.put("id", new f_2(1, 1, "id", "TEXT", null, true));
        columns.put("resHeight", new f_2(0, 1, "resHeight", "REAL", null, false));
        columns.put("resWidth", new f_2(0, 1, "resWidth", "REAL", null, false));
        columns.put("resName", new f_2(0, 1, "resName", "TEXT", null, false));
        columns.put("highestHz", new f_2(0, 1, "highestHz", "REAL", null, false));
        columns.put("isStock", new f_2(0, 1, "isStock", "INTEGER", null, true));
        columns.put("dpi", new f_2(0, 1, "dpi", "TEXT", null, false));
        columns.put("enableQs", new f_2(0, 1, "enableQs", "INTEGER", "0", true));
        columns.put("isTested", new f_2(0, 1, "isTested", "INTEGER", "1", true));
        columns.put("isCoverScreen", new f_2(0, 1, "isCoverScreen", "INTEGER", "0", true));
        LinkedHashSet foreignKeys = new LinkedHashSet<>();
        LinkedHashSet indices = new LinkedHashSet<>();
        TableInfo tableInfo = new TableInfo("reso_table", columns, foreignKeys, indices);
        TableInfo existing = s2.a_2.K(connection, "reso_table");
        // Any difference produces an invalid result carrying the expected and found descriptions,
        // rather than throwing.
        if (!tableInfo.equals(existing)) {
            return new B_2("reso_table(com.brabetra.pixels.data.room.model.ResolutionDetails).\n Expected:\n" + tableInfo + "\n Found:\n" + existing, false);
        }
        return new B_2(null, true);
    }
}
