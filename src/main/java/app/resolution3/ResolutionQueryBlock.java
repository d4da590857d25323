/*
 * Runs one statement keyed by id on a connection that Room hands in. Kind 0 reads the reso_table
 * row with that id into a ResolutionDetails, and any other kind deletes the row with that id.
 * ResolutionDao passes an instance to DBUtil.performSuspending for get, as a read-only call with
 * kind 0, and for deleteById, as a writable call with kind 1. Each path closes its statement in a
 * finally block, so the statement is released on return and on any exception.
 */
package app.resolution3;

import androidx.room.util.SQLiteStatementUtil;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.brabetra.pixels.data.room.model.ResolutionDetails;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ResolutionQueryBlock implements Function1 {
/**
 * 0 selects the read; any other value selects the delete.
 */
public final int kind;
public final String id;

public ResolutionQueryBlock(String id, int kind) {
    this.kind = kind;
    this.id = id;
}

@Override
public final Object invoke(Object obj) {
    Float resHeight;
    String resName;
    Float resWidth;
    String dpi;
    boolean isStock;
    boolean enableQs;
    boolean isTested;
    boolean isCoverScreen;
    switch (this.kind) {
        case 0:
            SQLiteConnection connection = (SQLiteConnection) obj;
            Intrinsics.checkNotNullParameter(connection, "_connection");
            // SELECT * returns columns in table order, so each column is located by name below
            // rather than by position.
            SQLiteStatement statement = connection.prepare("SELECT * FROM reso_table WHERE id=?");
            try {
                statement.bindText(1, this.id);
                // Each lookup throws when its column is absent, so a schema that lacks a column
                // fails here before any row is read.
                int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                int resHeightIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "resHeight");
                int resWidthIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "resWidth");
                int resNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "resName");
                int highestHzIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "highestHz");
                int isStockIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isStock");
                int dpiIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "dpi");
                int enableQsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "enableQs");
                int isTestedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isTested");
                int isCoverScreenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isCoverScreen");
                // Only the first row is read; id is the primary key, so at most one row can match.
                if (statement.step()) {
                    String resId = statement.getText(idIndex);
                    if (statement.isNull(resHeightIndex)) {
                        resHeight = null;
                    } else {
                        // The REAL column is read as a double and narrowed to the Float the entity
                        // holds; for example, a stored 1080.0 comes back as 1080.0f.
                        resHeight = Float.valueOf((float) statement.getDouble(resHeightIndex));
                    }
                    if (statement.isNull(resWidthIndex)) {
                        resWidth = null;
                    } else {
                        resWidth = Float.valueOf((float) statement.getDouble(resWidthIndex));
                    }
                    if (statement.isNull(resNameIndex)) {
                        resName = null;
                    } else {
                        resName = statement.getText(resNameIndex);
                    }
                    Float highestHz = statement.isNull(highestHzIndex) ? null : Float.valueOf((float) statement.getDouble(highestHzIndex));
                    // Any nonzero stored integer reads as true and 0 as false; for example, a
                    // stored 1 gives true.
                    if (((int) statement.getLong(isStockIndex)) != 0) {
                        isStock = true;
                    } else {
                        isStock = false;
                    }
                    if (statement.isNull(dpiIndex)) {
                        dpi = null;
                    } else {
                        dpi = statement.getText(dpiIndex);
                    }
                    if (((int) statement.getLong(enableQsIndex)) != 0) {
                        enableQs = true;
                    } else {
                        enableQs = false;
                    }
                    if (((int) statement.getLong(isTestedIndex)) != 0) {
                        isTested = true;
                    } else {
                        isTested = false;
                    }
                    if (((int) statement.getLong(isCoverScreenIndex)) != 0) {
                        isCoverScreen = true;
                    } else {
                        isCoverScreen = false;
                    }
                    return new ResolutionDetails(resId, resHeight, resWidth, resName, highestHz, isStock, dpi, enableQs, isTested, isCoverScreen);
                }
                // When no row matches, the exception propagates through performSuspending to the
                // caller of get, whereas getFlow yields null for the same case.
                throw new IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <" + "com.brabetra.pixels.`data`.room.model.ResolutionDetails" + ">.");
            } finally {
                statement.close();
            }
        default:
            SQLiteConnection connection2 = (SQLiteConnection) obj;
            Intrinsics.checkNotNullParameter(connection2, "_connection");
            // The statement is prepared on each call, bound with the single id and stepped once.
            SQLiteStatement statement2 = connection2.prepare("DELETE FROM reso_table WHERE id=?");
            try {
                statement2.bindText(1, this.id);
                statement2.step();
            } finally {
                statement2.close();
            }
            // The delete returns Unit, which DBUtil.performSuspending hands back to deleteById.
            return Unit.INSTANCE;
    }
}
}
