package phonehost

import com.brabetra.pixels.ui.elrara.ResolutionsListActivity
import com.google.android.play.core.review.testing.FakeReviewManager

/**
 * In-app review on the host: there is no Play Store to show the review, so the app gets Play's own
 * FakeReviewManager, which answers as the store would without showing anything.
 */
object PlayReviewHost {
    fun install() {
        ResolutionsListActivity.reviewManagerFactory = { FakeReviewManager(it) }
    }
}
