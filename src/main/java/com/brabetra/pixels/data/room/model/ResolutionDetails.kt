/*
 * Holds one display resolution entry as a parcelable record, converts its stored float dimensions
 * to a pixel Size, and renders every field as a pipe-separated string.
 */
package com.brabetra.pixels.data.room.model

import android.os.Parcelable
import android.util.Size
import kotlinx.parcelize.Parcelize

@Parcelize
data class ResolutionDetails(
    val id: String,
    val resHeight: Float?,
    val resWidth: Float?,
    val resName: String?,
    val highestHz: Float?,
    val isStock: Boolean,
    val dpi: String?,
    val enableQs: Boolean,
    val isTested: Boolean,
    val isCoverScreen: Boolean
): Parcelable {
    fun getSize(): Size {
        // Throws if either dimension is null; floats truncate toward zero, so 1080.9 becomes 1080.
        return Size(resWidth!!.toInt(), resHeight!!.toInt())
    }

    /** Returns a copy with [enableQs] replaced. */
    fun setEnableQs(enableQs: Boolean): ResolutionDetails {
        return ResolutionDetails(id, resHeight, resWidth, resName, highestHz, isStock, dpi, enableQs, isTested, isCoverScreen)
    }

    override fun toString(): String {
        // Height precedes width here, and null fields print as "null".
        return "$id|$resHeight|$resWidth|$resName|$highestHz|$isStock|$dpi|$enableQs|$isTested|$isCoverScreen"
    }

    companion object
}
