package com.brabetra.pixels.ui.elrara

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.brabetra.pixels.PixelsApp
import com.brabetra.pixels.R

/** The main screen; its header shows the current resolution as "NAME[HxW]" and its dpi. */
class ResolutionsListActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_resolutions_list)
        val details = (application as PixelsApp).resoUtil.getResolutionDetails()
        requireViewById<TextView>(R.id.header_title).text =
            "${details.resName}[${details.resHeight?.toInt()}x${details.resWidth?.toInt()}]"
        requireViewById<TextView>(R.id.header_dpi).text = getString(R.string.header_dpi, details.dpi)
    }
}
