package app.listeners

import android.view.View
import androidx.lifecycle.viewModelScope
import app.resolution.DisplayMetricsJob
import kotlinx.coroutines.launch

/**
 * The OK of the sheet's hint bar: the hint has been seen once more, so [level] + 1 is stored as
 * the tip count (the hint shows while it is 3 or less).
 */
class TooltipClickListener(private val fragment: SettingsFragment, private val level: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch { DisplayMetricsJob(1, viewModel, level + 1).run() }
    }
}
