package app.resolution3;

import B0.L_2;
import B0.p_2;

import android.content.Context;

import androidx.room.RoomDatabase;
import androidx.sqlite.SQLiteStatement;

import com.brabetra.pixels.data.room.model.ResolutionDetails;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import p5.c_2;

/**
 * Binds entity fields to statements, where kind 0 serves deletes and any other kind serves
 * updates. The class also holds two static helpers.
 */
public final class ResolutionDetailsAdapter {
public final int kind;

public ResolutionDetailsAdapter(int kind) {
    this.kind = kind;
}

public static final RoomDatabase.Builder databaseBuilder(Context context, Class klass, String name) {
    Intrinsics.checkNotNullParameter(context, "context");
    // Null and blank names are rejected. ":memory:" is rejected too, because SQLite treats that
    // name as an in-memory database.
    if (name == null || StringsKt.isBlank(name)) {
        throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
    }
    if (Intrinsics.areEqual(name, ":memory:")) {
        throw new IllegalArgumentException("Cannot build a database with the special name ':memory:'. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
    }
    return new RoomDatabase.Builder(context, klass, name);
}

public static final Object withTransaction(p_2 connection, String sql, c_2 continuation) {
    Object result = connection.c(sql, new L_2(0), continuation);
    // The suspension marker is passed through so the caller resumes later. Any other result is
    // discarded in favour of Unit.
    if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
        return result;
    }
    return Unit.INSTANCE;
}

// kind 0 binds the key of a delete, any other kind binds a full update
public final void bind(SQLiteStatement statement, Object entity) {
switch (this.kind) {
    case 0:
        ResolutionDetails details = (ResolutionDetails) entity;
        Intrinsics.checkNotNullParameter(statement, "statement");
        // The id is the only parameter of the delete statement.
        statement.j(details.getId(), 1);
        break;
    default:
        ResolutionDetails details2 = (ResolutionDetails) entity;
        Intrinsics.checkNotNullParameter(statement, "statement");
        statement.j(details2.getId(), 1);
        Float resHeight = details2.getResHeight();
        if (resHeight == null) {
            // A null field is bound as SQL NULL rather than 0, so it reads back as null.
            statement.bindNull(2);
        } else {
            statement.c(2, resHeight.floatValue());
        }
        Float resWidth = details2.getResWidth();
        if (resWidth == null) {
            statement.bindNull(3);
        } else {
            statement.c(3, resWidth.floatValue());
        }
        String resName = details2.getResName();
        if (resName == null) {
            statement.bindNull(4);
        } else {
            statement.j(resName, 4);
        }
        Float highestHz = details2.getHighestHz();
        if (highestHz == null) {
            statement.bindNull(5);
        } else {
            statement.c(5, highestHz.floatValue());
        }
        // Flags are bound as 1 or 0, which matches the non-zero test applied when reading.
        statement.bindLong(6, details2.isStock() ? 1 : 0);
        String dpi = details2.getDpi();
        if (dpi == null) {
            statement.bindNull(7);
        } else {
            statement.j(dpi, 7);
        }
        statement.bindLong(8, details2.getEnableQs() ? 1 : 0);
        statement.bindLong(9, details2.isTested() ? 1 : 0);
        statement.bindLong(10, details2.isCoverScreen() ? 1 : 0);
        // Parameter 11 is the WHERE key. It is the same id as parameter 1, so an update never
        // moves a row to another id.
        statement.j(details2.getId(), 11);
        break;
}
}
}
