package app.settings

import app.resolution3.ResolutionDao
import com.brabetra.pixels.data.room.model.ResolutionDetails
import kotlinx.coroutines.flow.Flow

/** The resolutions of reso_table, read and written through [ResolutionDao]. */
class DataStoreWriter(val dao: ResolutionDao) {
    /** Every stored resolution, again after each change. */
    val resoConfigFlow: Flow<List<ResolutionDetails>> = dao.getAllResolutionsFlow()

    /** Stores the resolutions, replacing those with the same id. */
    suspend fun setAll(vararg details: ResolutionDetails) {
        dao.upsert(details)
    }

    /** The resolution with this id, again after each change; null while there is none. */
    fun load(id: String): Flow<ResolutionDetails?> = dao.getFlow(id)

    /** Deletes the resolution with this id; a null id deletes nothing. */
    suspend fun delete(id: String?) {
        if (id != null) dao.deleteById(id)
    }

    /** Deletes these resolutions. */
    suspend fun delete(vararg details: ResolutionDetails) {
        dao.delete(details)
    }
}
