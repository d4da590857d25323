/*
 * Maps one input to one output per kind, fixed at construction: stepping SQLite statements,
 * reading rows of reso_table into ResolutionDetails lists, copying settings records, and small
 * adapters for coroutine contexts, random ints and DataStore corruption. Kind 11 and the default
 * branch share the same row mapping and differ only in the WHERE clause. Each kind casts its
 * argument to the type it expects, so a mismatched input throws ClassCastException. Kind 11 and
 * the default take a connection, prepare their own statement and close it before returning.
 */
package app.invalidation;

import com.brabetra.pixels.data.room.model.ResolutionDetails;

import java.util.ArrayList;

import androidx.datastore.core.CorruptionException;
import androidx.datastore.preferences.core.PreferencesFactory;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import app.settings.UserSettings;
import app.settings.ResolutionResult;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.random.Random;
import kotlinx.coroutines.CoroutineDispatcher;

public final class ResultMapper implements Function1 {
    public final int kind;

    public ResultMapper(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                SQLiteStatement sqlStatement = (SQLiteStatement) obj;
                Intrinsics.checkNotNullParameter(sqlStatement, "it");
                // step() is true when a row is available, so this reports whether the statement
                // produced a row on this step.
                return Boolean.valueOf(sqlStatement.step());
            case 1:
                SQLiteStatement sqlStatement2 = (SQLiteStatement) obj;
                Intrinsics.checkNotNullParameter(sqlStatement2, "statement");
                ArrayList idList = new ArrayList();
                // Reads column 0 of every row; the long is narrowed to int, so 4294967297 becomes
                // 1.
                while (sqlStatement2.step()) {
                    idList.add(Integer.valueOf((int) sqlStatement2.getLong(0)));
                }
                // Wraps the collected ids as a List; no rows give an empty list.
                return CollectionsKt.toList(idList);
            case 2:
                // Kinds 2 to 4 differ only in the last constant passed to UserSettings.copy; the
                // other arguments are zero or false.
                return UserSettings.copy((UserSettings) obj, 0, 0, false, 0, 507);
            case 3:
                return UserSettings.copy((UserSettings) obj, 0, 0, false, 0, 503);
            case 4:
                return UserSettings.copy((UserSettings) obj, 0, 0, false, 0, 510);
            case 5:
                // Integer division turns milliseconds into whole seconds, e.g. 12999 ms gives 12.
                return ResolutionResult.copy((ResolutionResult) obj, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0, System.currentTimeMillis() / 1000, 0, 3071);
            case 6:
                Intrinsics.checkNotNullParameter(obj, "it");
                // The argument is only null-checked; the result is a fresh random int plus 65536.
                return Integer.valueOf(Random.Default.nextInt() + 65536);
            case 7:
                // Identity mapping: the input is returned unchanged.
                return obj;
            case 8:
                // Returns the element only when it is a CoroutineDispatcher. Any other element gives
                // null.
                CoroutineContext.Element contextElement = (CoroutineContext.Element) obj;
                if (contextElement instanceof CoroutineDispatcher) {
                    return (CoroutineDispatcher) contextElement;
                }
                return null;
            case 9:
                Intrinsics.checkNotNullParameter(obj, "it");
                // Ignores its non-null argument and reports completion with Unit.
                return Unit.INSTANCE;
            case 10:
                // Any CorruptionException maps to a new empty Preferences, so the caller receives
                // empty data instead of the exception.
                Intrinsics.checkNotNullParameter((CorruptionException) obj, "it");
                return PreferencesFactory.createEmpty();
            case 11:
                SQLiteConnection sqlConnection = (SQLiteConnection) obj;
                Intrinsics.checkNotNullParameter(sqlConnection, "_connection");
                // Returns every row of reso_table in ascending rowid order.
                SQLiteStatement prepare = sqlConnection.prepare("SELECT * FROM reso_table ORDER BY ROWID ASC");
                try {
                    // Each lookup throws if the result lacks the named column, so a schema
                    // mismatch fails before any row is read, and the finally block still closes
                    // the statement.
                    int columnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "id");
                    int columnIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "resHeight");
                    int columnIndex3 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "resWidth");
                    int columnIndex4 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "resName");
                    int columnIndex5 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "highestHz");
                    int columnIndex6 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "isStock");
                    int columnIndex7 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "dpi");
                    int columnIndex8 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "enableQs");
                    int columnIndex9 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "isTested");
                    int columnIndex10 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "isCoverScreen");
                    ArrayList arrayList = new ArrayList();
                    while (prepare.step()) {
                        // id is read without a null check; the nullable columns below test isNull
                        // first so a NULL stays null rather than becoming 0.0 or text.
                        String text = prepare.getText(columnIndex);
                        Float valueOf = prepare.isNull(columnIndex2) ? null : Float.valueOf((float) prepare.getDouble(columnIndex2));
                        Float valueOf2 = prepare.isNull(columnIndex3) ? null : Float.valueOf((float) prepare.getDouble(columnIndex3));
                        String text2 = prepare.isNull(columnIndex4) ? null : prepare.getText(columnIndex4);
                        Float valueOf3 = prepare.isNull(columnIndex5) ? null : Float.valueOf((float) prepare.getDouble(columnIndex5));
                        // Flags are integer columns: 0 is false and any other value, such as 1 or
                        // 2, is true.
                        boolean z = ((int) prepare.getLong(columnIndex6)) != 0;
                        String text3 = prepare.isNull(columnIndex7) ? null : prepare.getText(columnIndex7);
                        boolean z2 = ((int) prepare.getLong(columnIndex8)) != 0;
                        arrayList.add(new ResolutionDetails(text, valueOf, valueOf2, text2, valueOf3, z, text3, z2, ((int) prepare.getLong(columnIndex9)) != 0, ((int) prepare.getLong(columnIndex10)) != 0));
                    }
                    // Returns a mutable ArrayList, unlike kind 1; no rows give an empty list.
                    return arrayList;
                } finally {
                    // Closing in finally releases the statement on both normal return and any
                    // exception.
                    prepare.close();
                }
            // Same mapping as kind 11, limited to rows whose enableQs equals 1; any unlisted kind
            // value lands here.
            default:
                SQLiteConnection sqlConnection2 = (SQLiteConnection) obj;
                Intrinsics.checkNotNullParameter(sqlConnection2, "_connection");
                SQLiteStatement prepare2 = sqlConnection2.prepare("SELECT * FROM reso_table WHERE enableQs =? ORDER BY ROWID ASC");
                try {
                    // Binds 1 to the first placeholder; parameter indexes start at 1.
                    prepare2.bindLong(1, 1L);
                    int columnIndex11 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "id");
                    int columnIndex12 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "resHeight");
                    int columnIndex13 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "resWidth");
                    int columnIndex14 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "resName");
                    int columnIndex15 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "highestHz");
                    int columnIndex16 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "isStock");
                    int columnIndex17 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "dpi");
                    int columnIndex18 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "enableQs");
                    int columnIndex19 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "isTested");
                    int columnIndex20 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "isCoverScreen");
                    ArrayList arrayList2 = new ArrayList();
                    while (prepare2.step()) {
                        String text4 = prepare2.getText(columnIndex11);
                        // Nullable REAL columns are read as double and narrowed to float.
                        Float valueOf4 = prepare2.isNull(columnIndex12) ? null : Float.valueOf((float) prepare2.getDouble(columnIndex12));
                        Float valueOf5 = prepare2.isNull(columnIndex13) ? null : Float.valueOf((float) prepare2.getDouble(columnIndex13));
                        String text5 = prepare2.isNull(columnIndex14) ? null : prepare2.getText(columnIndex14);
                        Float valueOf6 = prepare2.isNull(columnIndex15) ? null : Float.valueOf((float) prepare2.getDouble(columnIndex15));
                        boolean z3 = ((int) prepare2.getLong(columnIndex16)) != 0;
                        String text6 = prepare2.isNull(columnIndex17) ? null : prepare2.getText(columnIndex17);
                        boolean z4 = ((int) prepare2.getLong(columnIndex18)) != 0;
                        arrayList2.add(new ResolutionDetails(text4, valueOf4, valueOf5, text5, valueOf6, z3, text6, z4, ((int) prepare2.getLong(columnIndex19)) != 0, ((int) prepare2.getLong(columnIndex20)) != 0));
                    }
                    return arrayList2;
                } finally {
                    prepare2.close();
                }
        }
    }
}
