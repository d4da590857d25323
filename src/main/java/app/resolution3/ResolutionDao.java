package app.resolution3;

import A0.c_2;

import androidx.room.RoomDatabase;

import n0.P_2;

public final class ResolutionDao {
public final RoomDatabase database;
public final ResolutionDetailsAdapter deleteAdapter;
public final c_2 upsertAdapter;

public ResolutionDao(RoomDatabase database) {
    this.database = database;
    this.deleteAdapter = new ResolutionDetailsAdapter(0);
    // Kind 0 binds only the id for deletes, while kind 1 binds every column for the conflict
    // update.
    this.upsertAdapter = new c_2(11, new P_2(11), new ResolutionDetailsAdapter(1));
}
}
