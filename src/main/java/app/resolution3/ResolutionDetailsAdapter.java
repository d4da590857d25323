/*
 * Supplies the SQL and parameter binding that Room's delete-or-update adapter runs for
 * ResolutionDetails rows in reso_table, choosing a keyed delete or a full-row update by the kind
 * fixed at construction. ResolutionDao builds kind 0 as its delete adapter and kind 1 as the
 * update half of its upsert adapter, so one class serves both writes. Room calls createQuery once
 * to prepare a statement, then bind for each entity before stepping it. The static databaseBuilder
 * checks a database name before it creates a RoomDatabase.Builder.
 */
package app.resolution3;

import android.content.Context;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.SQLiteStatement;

import com.brabetra.pixels.data.room.model.ResolutionDetails;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Binds entity fields to statements, where kind 0 serves deletes, kind 1 updates and kind 2 the
 * inserts of {@link ResolutionInsertAdapter}. The class also holds a static helper.
 */
public final class ResolutionDetailsAdapter extends EntityDeleteOrUpdateAdapter {
/**
 * Selects both the statement text in createQuery and the binding path in bind, so the two always
 * agree; kind 0 fills only parameter 1.
 */
public final int kind;

public ResolutionDetailsAdapter(int kind) {
    this.kind = kind;
}

public static final RoomDatabase.Builder databaseBuilder(Context context, Class klass, String name) {
    // A null context fails here, before the name is checked.
    Intrinsics.checkNotNullParameter(context, "context");
    // A null name, an empty name or one of only whitespace such as "   " fails here with
    // IllegalArgumentException.
    if (name == null || StringsKt.isBlank(name)) {
        throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
    }
    // The literal ":memory:" is also refused, so only a non-blank, non-special name reaches the
    // builder.
    if (Intrinsics.areEqual(name, ":memory:")) {
        throw new IllegalArgumentException("Cannot build a database with the special name ':memory:'. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
    }
    return new RoomDatabase.Builder(context, klass, name);
}

@Override
public final String createQuery() {
    // Kind 0 yields the keyed delete; any other kind yields the update, whose ten SET placeholders
    // and one WHERE placeholder line up with the indexes bind fills.
    return this.kind == 0 ? "DELETE FROM `reso_table` WHERE `id` = ?"
            : "UPDATE `reso_table` SET `id` = ?,`resHeight` = ?,`resWidth` = ?,`resName` = ?,`highestHz` = ?,`isStock` = ?,`dpi` = ?,`enableQs` = ?,`isTested` = ?,`isCoverScreen` = ? WHERE `id` = ?";
}

// kind 0 binds the key of a delete, any other kind binds a full update
@Override
public final void bind(SQLiteStatement statement, Object entity) {
// Parameter indexes are 1-based and follow the column order of the SQL in createQuery.
switch (this.kind) {
    case 0:
        ResolutionDetails details = (ResolutionDetails) entity;
        Intrinsics.checkNotNullParameter(statement, "statement");
        statement.bindText(1, details.getId());
        break;
    default:
        ResolutionDetails details2 = (ResolutionDetails) entity;
        Intrinsics.checkNotNullParameter(statement, "statement");
        statement.bindText(1, details2.getId());
        Float resHeight = details2.getResHeight();
        if (resHeight == null) {
            statement.bindNull(2);
        } else {
            // The Float is widened to double for binding, which the REAL column stores.
            statement.bindDouble(2, resHeight.floatValue());
        }
        Float resWidth = details2.getResWidth();
        if (resWidth == null) {
            statement.bindNull(3);
        } else {
            statement.bindDouble(3, resWidth.floatValue());
        }
        String resName = details2.getResName();
        if (resName == null) {
            statement.bindNull(4);
        } else {
            statement.bindText(4, resName);
        }
        Float highestHz = details2.getHighestHz();
        if (highestHz == null) {
            statement.bindNull(5);
        } else {
            statement.bindDouble(5, highestHz.floatValue());
        }
        // Booleans go into the NOT NULL INTEGER columns as 1 or 0; for example, isStock true binds
        // 1.
        statement.bindLong(6, details2.isStock() ? 1 : 0);
        String dpi = details2.getDpi();
        if (dpi == null) {
            statement.bindNull(7);
        } else {
            statement.bindText(7, dpi);
        }
        statement.bindLong(8, details2.getEnableQs() ? 1 : 0);
        statement.bindLong(9, details2.isTested() ? 1 : 0);
        statement.bindLong(10, details2.isCoverScreen() ? 1 : 0);
        // Parameter 11 is the WHERE key of an update. It is the same id as parameter 1, so an
        // update never moves a row to another id.
        if (this.kind == 1) {
            statement.bindText(11, details2.getId());
        }
        break;
}
}
}
