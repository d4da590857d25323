/*
 * Supplies the one header row above the list: callers set title and dpi, and each bind copies them
 * into the row's two text views.
 */
package app.header

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brabetra.pixels.R

/** The list's header row: the current resolution as "NAME[HxW]" and its density. */
class HeaderAdapter : RecyclerView.Adapter<HeaderAdapter.Holder>() {
    /**
     * Setting this does not redraw the row; the new text shows only at the next bind.
     */
    @JvmField
    var title: String? = null

    @JvmField
    var dpi: String? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.requireViewById(R.id.header_title)
        val dpi: TextView = view.requireViewById(R.id.header_dpi)
    }

    /**
     * Always one row, even while title and dpi are still null.
     */
    override fun getItemCount() = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_resolution_header, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.title.text = title
        // A null dpi leaves the density text empty instead of formatting it into
        // R.string.header_dpi.
        holder.dpi.text = dpi?.let { holder.itemView.context.getString(R.string.header_dpi, it) }
    }
}
