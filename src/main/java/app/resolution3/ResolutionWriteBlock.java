/*
 * Wraps one write as a function that Room runs on a connection, choosing the work by kind. Kind 0
 * upserts an array of ResolutionDetails through the DAO's upsert adapter. Kind 1 deletes the row
 * of each element through one prepared statement that it rebinds per element. Any other kind
 * removes a pending Runnable from an Android Handler and leaves the database alone. The fields
 * first and second hold the inputs for the chosen kind and get their types only from the casts in
 * invoke.
 */
package app.resolution3;

import android.os.Handler;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.brabetra.pixels.data.room.model.ResolutionDetails;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jdk7.AutoCloseableKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.Iterator;

public final class ResolutionWriteBlock implements Function1 {
public final int kind;
public final Object first;
public final Object second;

public ResolutionWriteBlock(int kind, Object first, Object second) {
    this.kind = kind;
    this.first = first;
    this.second = second;
}

@Override
public final Object invoke(Object obj) {
    switch (this.kind) {
        case 0:
            ResolutionDao resolutionDao = (ResolutionDao) this.first;
            ResolutionDetails[] detailsArray = (ResolutionDetails[]) this.second;
            SQLiteConnection connection = (SQLiteConnection) obj;
            Intrinsics.checkNotNullParameter(connection, "_connection");
            // Each element is inserted, or updated in place when its id is taken; a null array
            // writes nothing and null elements are skipped.
            if (detailsArray != null) {
                resolutionDao.upsertAdapter.upsert(connection, detailsArray);
            }
            return Unit.INSTANCE;
        case 1:
            ResolutionDao resolutionDao2 = (ResolutionDao) this.first;
            ResolutionDetails[] detailsArray2 = (ResolutionDetails[]) this.second;
            SQLiteConnection connection2 = (SQLiteConnection) obj;
            Intrinsics.checkNotNullParameter(connection2, "_connection");
            ResolutionDetailsAdapter deleteAdapter = resolutionDao2.deleteAdapter;
            // The same keyed delete that deleteAdapter's kind 0 describes, prepared once for the
            // whole array.
            SQLiteStatement deleteStatement = connection2.prepare("DELETE FROM `reso_table` WHERE `id` = ?");
            try {
                Iterator it = Arrays.asList(detailsArray2).iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    // Null elements are skipped and bind nothing.
                    if (next != null) {
                        deleteAdapter.bind(deleteStatement, next);
                        deleteStatement.step();
                        // The reset after each step lets the statement be bound and run again for
                        // the next element.
                        deleteStatement.reset();
                        SQLiteConnectionUtil.getTotalChangedRows(connection2);
                    }
                }
            } catch (Throwable th) {
                // Closes the statement and keeps any close failure attached to the original error,
                // which is then rethrown.
                AutoCloseableKt.closeFinally(deleteStatement, th);
                throw th;
            }
            // On normal completion the statement is closed once, after every element.
            AutoCloseableKt.closeFinally(deleteStatement, null);
            return Unit.INSTANCE;
        default:
            Handler handler = (Handler) this.first;
            Runnable runnable = (Runnable) this.second;
            // Drops any posts of this runnable still queued on the handler; it no longer runs from
            // that queue.
            handler.removeCallbacks(runnable);
            return Unit.INSTANCE;
    }
}
}
