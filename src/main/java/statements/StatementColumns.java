package statements;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

/** The column lookup of Room's generated queries. */
public final class StatementColumns {
    private StatementColumns() {
    }

    /** The index of the named column in the statement's result; throws when there is none. */
    public static int getColumnIndex(SQLiteStatement statement, String name) {
        return SQLiteStatementUtil.getColumnIndexOrThrow(statement, name);
    }
}
