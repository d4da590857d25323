package phonehost

import android.Manifest
import android.content.pm.PackageManager
import android.view.Display
import com.samsung.android.view.SemWindowManager
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowPackageManager

/**
 * Host stand-in for a Samsung foldable, which Robolectric lacks: the phone of [PhoneDisplay] as the
 * unfolded main screen, and a narrower cover panel that the default display shows while folded.
 * Folding or unfolding tells the fold listeners of the SemWindowManager stand-in, as the phone's
 * hinge does, and switches the panel (with nothing forced on it).
 */
object SamsungFoldable {
    const val FEATURE = "com.samsung.feature.samsung_experience_mobile"

    val COVER = PhoneDisplay.Panel(
        1080, 2520, PhoneDisplay.DPI,
        Display.Mode(11, 1080, 2520, 120f),
        Display.Mode(12, 720, 1680, 60f)
    )

    /**
     * Sets the foldable up as [Phone.setUp] does, unfolded, with Samsung's feature declared before
     * the app starts: the test or the start command must create the application lazily, on the
     * first use ([org.robolectric.annotation.experimental.LazyApplication]).
     */
    fun setUp(secureSettingsGranted: Boolean = true) {
        ShadowPackageManager().setSystemFeature(FEATURE, true)
        Phone.setUp(secureSettingsGranted)
        // A fold state kept from an earlier run of the app is not this phone's
        SemWindowManager.getInstance().setFolded(false)
    }

    fun fold() = turn(COVER, true)

    fun unfold() = turn(PhoneDisplay.MAIN, false)

    private fun turn(panel: PhoneDisplay.Panel, folded: Boolean) {
        val granted = RuntimeEnvironment.getApplication()
            .checkSelfPermission(Manifest.permission.WRITE_SECURE_SETTINGS) == PackageManager.PERMISSION_GRANTED
        // The hinge reports the fold first; the display shows the other panel a moment later
        SemWindowManager.getInstance().setFolded(folded)
        PhoneDisplay.switchTo(panel)
        PhoneWindowManager.setUp(granted)
    }
}
