package languagelist

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.brabetra.pixels.R
import java.util.Locale

/**
 * The language list: one row per language tag, named in its own language ("" is the phone's
 * language), the row of [selectedTag] marked. A tap marks the row and tells [onItemClick] its tag.
 */
class LocaleAdapter : ListAdapter<String, LocaleAdapter.Row>(SameTag) {
    /** Tag of the marked row: the applied language, or the one last tapped. */
    @JvmField
    var selectedTag: String = ""

    @JvmField
    var onItemClick: ((String) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row =
        Row(LayoutInflater.from(parent.context).inflate(R.layout.item_language, parent, false))

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: Row, position: Int) {
        val tag = getItem(position)
        holder.name.text = if (tag.isEmpty()) {
            holder.itemView.context.getString(R.string.language_system)
        } else {
            Locale.forLanguageTag(tag).let { locale -> locale.getDisplayName(locale).replaceFirstChar { it.titlecase(locale) } }
        }
        holder.check.isChecked = tag == selectedTag
        holder.itemView.setOnClickListener {
            selectedTag = tag
            notifyDataSetChanged()
            onItemClick?.invoke(tag)
        }
    }

    class Row(view: View) : RecyclerView.ViewHolder(view) {
        val check: RadioButton = ViewCompat.requireViewById(view, R.id.language_check)
        val name: TextView = ViewCompat.requireViewById(view, R.id.language_name)
    }

    private object SameTag : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
    }
}
