package app.state

import com.brabetra.pixels.data.room.model.ResolutionDetails

/** One row of the resolution list: the resolution, its size text, and whether it is a stock one. */
data class ResolutionItem(
    @JvmField val resolution: ResolutionDetails,
    @JvmField val text: String,
    @JvmField val isNative: Boolean
)
