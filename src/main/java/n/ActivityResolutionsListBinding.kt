package n

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.prefs.ItemInfoCardBinding
import com.brabetra.pixels.R
import com.google.android.material.appbar.MaterialToolbar

/** The views of the main screen's layout that its code uses. */
class ActivityResolutionsListBinding(root: View) {
    @JvmField
    val root: View = root

    @JvmField
    val toolbar: MaterialToolbar = root.requireViewById(R.id.main_toolbar)

    /** The info card with the device, the display and its details. */
    @JvmField
    val infoViews = ItemInfoCardBinding(root.requireViewById(R.id.main_info_card))

    /** Shown until the display has been read. */
    @JvmField
    val frameContainer: View = root.requireViewById(R.id.main_loading)

    @JvmField
    val readyHint: View = root.requireViewById(R.id.main_ready_hint)

    @JvmField
    val list: RecyclerView = root.requireViewById(R.id.main_list)

    @JvmField
    val bannerContainer: View = root.requireViewById(R.id.main_banner)
}
