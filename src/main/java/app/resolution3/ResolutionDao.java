package app.resolution3;

import androidx.room.EntityUpsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;

import com.brabetra.pixels.data.room.model.ResolutionDetails;

import java.util.List;

import app.invalidation.ResultMapper;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class ResolutionDao {
public final RoomDatabase database;
public final ResolutionDetailsAdapter deleteAdapter;
public final EntityUpsertAdapter upsertAdapter;

public ResolutionDao(RoomDatabase database) {
    this.database = database;
    this.deleteAdapter = new ResolutionDetailsAdapter(0);
    // Kind 0 binds only the id for deletes, while kind 1 binds every column for the conflict
    // update.
    this.upsertAdapter = new EntityUpsertAdapter(new ResolutionInsertAdapter(), new ResolutionDetailsAdapter(1));
}

/** Every row of reso_table in insertion order, emitted again after each change of the table. */
public final Flow<List<ResolutionDetails>> getAllResolutionsFlow() {
    return FlowUtil.createFlow(database, false, new String[]{"reso_table"}, new ResultMapper(11));
}

/** Inserts the rows, or updates those whose id is already stored. */
public final Object upsert(ResolutionDetails[] details, Continuation<? super Unit> continuation) {
    return DBUtil.performSuspending(database, false, true, new ResolutionWriteBlock(0, this, details), continuation);
}

/** The row with this id; fails when there is none. */
public final Object get(String id, Continuation<? super ResolutionDetails> continuation) {
    return DBUtil.performSuspending(database, true, false, new ResolutionQueryBlock(id, 0), continuation);
}

/** The row with this id, again after each change of the table; null while there is none. */
public final Flow<ResolutionDetails> getFlow(String id) {
    return FlowUtil.createFlow(database, false, new String[]{"reso_table"}, connection -> {
        List<ResolutionDetails> rows = (List<ResolutionDetails>) new ResultMapper(11).invoke(connection);
        for (ResolutionDetails row : rows) {
            if (row.getId().equals(id)) return row;
        }
        return null;
    });
}

/** Deletes the row with this id; an id with no row changes nothing. */
public final Object deleteById(String id, Continuation<? super Unit> continuation) {
    return DBUtil.performSuspending(database, false, true, new ResolutionQueryBlock(id, 1), continuation);
}

/** Deletes the rows with the ids of these resolutions. */
public final Object delete(ResolutionDetails[] details, Continuation<? super Unit> continuation) {
    return DBUtil.performSuspending(database, false, true, new ResolutionWriteBlock(1, this, details), continuation);
}
}
