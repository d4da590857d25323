package app.resolution2

import android.content.res.Resources
import com.brabetra.pixels.data.room.model.ResolutionDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class ResolutionLabelUpdater(
    private val resources: Resources,
    private val details: ResolutionDetails,
    private val onResult: y5.p_2,
    private val helper: ResolutionHelper
) {
    suspend operator fun invoke() {
        // A null height or width shows as "null" in the label.
        val message = resources.getString(
            2131820792,
                "${details.resName}[${details.resHeight?.toInt()}x${details.resWidth?.toInt()}]"
        )
        // Waits 1500 ms, then shows the toast on the main thread.
        delay(1500)

        withContext(Dispatchers.Main) {
            ToastCoroutine(onResult, helper , message).invoke()
        }

    }
}
