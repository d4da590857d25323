package app.resolution3;

import A0.c_2;

import B2.j2_2;

import J5.d_2;
import J5.e_2;

import L3.b_2;

import S.Q_2;

import android.database.SQLException;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.brabetra.pixels.data.room.model.ResolutionDetails;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import n0.P_2;

import y5.s_2;

/**
 * Runs one of three blocks on its argument, chosen by kind: 0 upserts the array in second, 1
 * deletes it, and any other kind cancels a callback. What first and second hold differs for each
 * kind.
 */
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
            c_2 upsertAdapter = resolutionDao.upsertAdapter;
            // A null array writes nothing and still returns Unit. Null elements are skipped one by
            // one.
            if (detailsArray != null) {
                for (ResolutionDetails resolutionDetails : detailsArray) {
                    try {
                        P_2 insertAdapter = (P_2) upsertAdapter.z;
                        if (resolutionDetails != null) {
                            // A fresh insert statement is prepared for each element and closed
                            // before any update runs, so a conflict never leaves it open.
                            SQLiteStatement statement = connection.prepare("INSERT INTO `reso_table` (`id`,`resHeight`,`resWidth`,`resName`,`highestHz`,`isStock`,`dpi`,`enableQs`,`isTested`,`isCoverScreen`) VALUES (?,?,?,?,?,?,?,?,?,?)");
                            try {
                                insertAdapter.a(statement, resolutionDetails);
                                statement.step();
                            } catch (Throwable th) {
                                j2_2.closeFinally(statement, th);
                                throw th;
                            }
                            j2_2.closeFinally(statement, null);
                        }
                    } catch (SQLException e) {
                        String message = e.getMessage();
                        // A conflict can only be recognised from the message text, so an error
                        // with no message is rethrown unchanged.
                        if (message == null) {
                            throw e;
                        }
                        // A unique or primary key conflict means the row exists: update it instead
                        if (StringsKt.contains(message, "unique", true) || StringsKt.contains(message, "2067", false) || StringsKt.contains(message, "1555", false)) {
                            // The update binds the id both as the new value and as the WHERE key,
                            // so a conflicting row keeps its id.
                            ResolutionDetailsAdapter updateAdapter = (ResolutionDetailsAdapter) upsertAdapter.A;
                            if (resolutionDetails != null) {
                                SQLiteStatement updateStatement = connection.prepare("UPDATE `reso_table` SET `id` = ?,`resHeight` = ?,`resWidth` = ?,`resName` = ?,`highestHz` = ?,`isStock` = ?,`dpi` = ?,`enableQs` = ?,`isTested` = ?,`isCoverScreen` = ? WHERE `id` = ?");
                                try {
                                    updateAdapter.bind(updateStatement, resolutionDetails);
                                    updateStatement.step();
                                } catch (Throwable th) {
                                    j2_2.closeFinally(updateStatement, th);
                                    throw th;
                                }
                                j2_2.closeFinally(updateStatement, null);
                                b_2.n(connection);
                            }
                        } else {
                            // Any other SQL error stops the loop, and later elements are not
                            // written.
                            throw e;
                        }
                    }
                }
            }
            return Unit.INSTANCE;
        case 1:
            ResolutionDao resolutionDao2 = (ResolutionDao) this.first;
            ResolutionDetails[] detailsArray2 = (ResolutionDetails[]) this.second;
            SQLiteConnection connection2 = (SQLiteConnection) obj;
            Intrinsics.checkNotNullParameter(connection2, "_connection");
            ResolutionDetailsAdapter deleteAdapter = resolutionDao2.deleteAdapter;
            // One delete statement serves every element. It is reset after each step so that it
            // can be bound again.
            SQLiteStatement deleteStatement = connection2.prepare("DELETE FROM `reso_table` WHERE `id` = ?");
            try {
                Q_2 it = s_2.c(detailsArray2);
                while (it.hasNext()) {
                    Object next = it.next();
                    if (next != null) {
                        deleteAdapter.bind(deleteStatement, next);
                        deleteStatement.step();
                        deleteStatement.reset();
                        b_2.n(connection2);
                    }
                }
            } catch (Throwable th) {
                // On failure the statement is closed with the cause attached, then the cause is
                // rethrown.
                j2_2.closeFinally(deleteStatement, th);
                throw th;
            }
            j2_2.closeFinally(deleteStatement, null);
            return Unit.INSTANCE;
        default:
            // This kind ignores the argument. It removes the callback held in second through the
            // object held in first.
            e_2 handlerContext = (e_2) this.first;
            d_2 runnable = (d_2) this.second;
            handlerContext.A.removeCallbacks(runnable);
            return Unit.INSTANCE;
    }
}
}
