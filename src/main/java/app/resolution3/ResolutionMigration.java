package app.resolution3;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Brings reso_table from one schema version to a later one: version 2 added enableQs, 3 isTested
 * and 4 isCoverScreen, each with the default of the current schema.
 */
public final class ResolutionMigration extends Migration {
    private static final String[] ADDED_COLUMNS = {
            "`enableQs` INTEGER NOT NULL DEFAULT 0",
            "`isTested` INTEGER NOT NULL DEFAULT 1",
            "`isCoverScreen` INTEGER NOT NULL DEFAULT 0"
    };

    public ResolutionMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        for (int version = startVersion + 1; version <= endVersion; version++) {
            db.execSQL("ALTER TABLE `reso_table` ADD COLUMN " + ADDED_COLUMNS[version - 2]);
        }
    }
}
