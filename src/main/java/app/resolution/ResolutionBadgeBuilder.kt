/*
 * Turns an optional ResolutionDetails and some display flags into a ResolutionBadge that describes
 * how a resolution row is shown. build converts the details to a ResolutionItem on the default
 * dispatcher. It then derives each badge flag from minimal, noApplyIcon, the details and the
 * settings.
 */
package app.resolution

import android.os.Build
import app.settings.DisplaySettings
import com.brabetra.pixels.R
import com.brabetra.pixels.data.room.model.ResolutionDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ResolutionBadgeBuilder() {

    suspend fun build(
        details: ResolutionDetails?,
        minimal: Boolean,
        noApplyIcon: Boolean,
        selected: Boolean?,
        settings: DisplaySettings,
    ): ResolutionBadge {

        val resoIcon = if (noApplyIcon) null else R.drawable.baseline_check_24

        val resoItem = details?.let {
            withContext(Dispatchers.Default) {
                ResolutionItem.from(
                    it,
                    settings.scaleFactor
                )
            }
        }

        // canSdk30 is true whenever minimal is false; in minimal mode it is true only on API 30 or
        // later.
        val canSdk30 = !minimal || Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
        // A tested badge appears only outside minimal mode. There it is shown for tested details,
        // or whenever testing is disabled, even if details is null.
        val tested = !minimal && ((details?.isTested ?: false) || settings.testingDisabled)
        val stock = !minimal && (details != null && details.isStock)
        val sdk30Text = if (minimal && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            R.string.sdk_30_already
        } else {
            R.string.sdk_30_needed
        }
        val selected = selected ?: false
        // untested requires noApplyIcon, non-null details that are not tested, non-minimal mode
        // and testing enabled. For example, noApplyIcon true, minimal false, isTested false and
        // testingDisabled false gives true.
        val untested = noApplyIcon && details != null && !details.isTested && !minimal && !settings.testingDisabled

        return ResolutionBadge(
            resoItem = resoItem,
            tested = tested,
            stock = stock,
            resoIcon = resoIcon,
            canSdk30 = canSdk30,
            resoText30 = sdk30Text,
            selected = selected,
            hasDived = minimal.not(),
            untested = untested
        )
    }
}
