/*
 * Gives Room the insert statement for reso_table and binds each entity's ten values into it
 * through a ResolutionDetailsAdapter.
 */
package app.resolution3;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

/** Inserts rows into reso_table, binding the ten columns as the update adapter does. */
public final class ResolutionInsertAdapter extends EntityInsertAdapter {
    private final ResolutionDetailsAdapter columns = new ResolutionDetailsAdapter(2);

    @Override
    protected final String createQuery() {
        // Columns and placeholders must stay in the order the binder fills them.
        return "INSERT INTO `reso_table` (`id`,`resHeight`,`resWidth`,`resName`,`highestHz`,`isStock`,`dpi`,`enableQs`,`isTested`,`isCoverScreen`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    protected final void bind(SQLiteStatement statement, Object entity) {
        columns.bind(statement, entity);
    }
}
