package state

import android.content.Context

/**
 * What the options sheet shows, rendered by PixelsSuspendTask task 18: the apply button's state,
 * text and icon, the test, edit and delete buttons, the tile switch, whether the sheet may be
 * closed, whether to show a hint, and the selected resolution's row.
 */
class SheetUiState(
    @JvmField val actionEnabled: Boolean,
    @JvmField val actionText: Int?,
    @JvmField val actionIcon: Int?,
    @JvmField val secondaryEnabled: Boolean,
    @JvmField val editEnabled: Boolean,
    @JvmField val showToggle: Boolean,
    @JvmField val cancelable: Boolean,
    @JvmField val showHint: Boolean,
    @JvmField val info: SheetInfo?
)

/** The sheet's row: whether the resolution is in the tile, its name, size, density and summary. */
class SheetInfo(
    @JvmField val active: Boolean,
    @JvmField val title: String?,
    @JvmField val subtitle: String,
    @JvmField val detail: SheetText,
    @JvmField val summary: SheetText
)

/** A string resource and its arguments, read in the sheet's context. */
class SheetText(private val id: Int, private vararg val args: Any) {
    fun resolve(context: Context): Any = context.getString(id, *args)
}
