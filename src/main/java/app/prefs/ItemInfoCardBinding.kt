package app.prefs

import android.view.View
import com.brabetra.pixels.R
import com.google.android.material.textview.MaterialTextView

/** The texts of the main screen's info card: the device, the display's name and its details. */
class ItemInfoCardBinding(card: View) {
    @JvmField
    val deviceText: MaterialTextView? = card.findViewById(R.id.info_device)

    @JvmField
    val titleText: MaterialTextView? = card.findViewById(R.id.info_title)

    @JvmField
    val detailText: MaterialTextView? = card.findViewById(R.id.info_detail)
}
