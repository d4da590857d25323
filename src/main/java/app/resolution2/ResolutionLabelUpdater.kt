/*
 * Builds a label such as "FHD[2400x1080]" from a resource string and the resolution's name, height
 * and width (truncated). After a 1.5 second wait it runs ToastCoroutine on the main thread with
 * the shared toast reference.
 */
package app.resolution2

import android.content.res.Resources
import android.widget.Toast
import com.brabetra.pixels.data.room.model.ResolutionDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

class ResolutionLabelUpdater(
    private val resources: Resources,
    private val details: ResolutionDetails,
    private val onResult: Ref.ObjectRef<Toast>,
    private val helper: ResolutionHelper
) {
    suspend operator fun invoke() {
        val message = resources.getString(
            2131820792,
                "${details.resName}[${details.resHeight?.toInt()}x${details.resWidth?.toInt()}]"
        )
        // This suspends only this coroutine, so the caller's scope decides whether the wait can be
        // cancelled.
        delay(1500)

        withContext(Dispatchers.Main) {
            // Label 0 shows a first toast, label 1 replaces the one onResult holds
            (ToastCoroutine(onResult, helper, message, null, if (onResult.element == null) 0 else 1) as suspend CoroutineScope.() -> Unit)(this)
        }

    }
}
