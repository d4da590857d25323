/*
 * Shows ResolutionItem rows through ListAdapter: each submitted list is diffed against the last
 * one, rows are matched by their resolution's id, and a matched row is rebound only when its item
 * differs by equals. A bound row shows the resolution's name and the item's text, and a tap passes
 * that item to onClick.
 */
package app.elrara

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.state.ResolutionItem
import com.brabetra.pixels.R

/** The rows of the resolution list: name and size of each; a tap hands the row to [onClick]. */
class ResolutionsAdapter(private val onClick: (ResolutionItem) -> Unit) :
    ListAdapter<ResolutionItem, ResolutionsAdapter.Holder>(Diff) {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.requireViewById(R.id.item_name)
        val size: TextView = view.requireViewById(R.id.item_size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_resolution, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.name.text = item.resolution.resName
        holder.size.text = item.text
        // The listener is set again on every bind, so a recycled row reports the item it shows
        // now, not one it showed before.
        holder.itemView.setOnClickListener { onClick(item) }
    }

    /**
     * Same id means the same row (it may move), and only then are the contents compared.
     */
    private object Diff : DiffUtil.ItemCallback<ResolutionItem>() {
        override fun areItemsTheSame(oldItem: ResolutionItem, newItem: ResolutionItem) =
            oldItem.resolution.id == newItem.resolution.id

        override fun areContentsTheSame(oldItem: ResolutionItem, newItem: ResolutionItem) = oldItem == newItem
    }
}
