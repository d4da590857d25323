package app.consent

import com.brabetra.pixels.ui.elrara.ResolutionsListActivity

/** What the list screen does when Play's in-app review cannot be shown: it offers its own feedback dialog. */
object FailureHandler {
    @JvmStatic
    fun handleFailure(activity: ResolutionsListActivity) {
        activity.showFeedbackDialog(true)
    }
}
