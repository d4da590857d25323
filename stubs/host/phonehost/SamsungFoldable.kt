package phonehost

import android.Manifest
import android.content.pm.PackageManager
import android.view.Display
import com.samsung.android.view.SemWindowManager
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowPackageManager

/**
 * Host stand-in for a Samsung foldable, which Robolectric lacks: the phone of [PhoneDisplay] as the
 * unfolded main screen, and a narrow cover panel that the default display shows while folded.
 * Folding or unfolding switches the panel (with nothing forced on it) and tells the fold listeners
 * of the SemWindowManager stand-in, as the phone's hinge does.
 */
object SamsungFoldable {
    const val FEATURE = "com.samsung.feature.samsung_experience_mobile"

    val COVER = PhoneDisplay.Panel(
        1080, 2520, 420,
        Display.Mode(11, 1080, 2520, 120f),
        Display.Mode(12, 720, 1680, 60f)
    )

    /**
     * Declares Samsung's feature, which the app checks when it starts: call it before the
     * application is created (a test with a lazily created application, or the start command).
     */
    fun declare() = ShadowPackageManager().setSystemFeature(FEATURE, true)

    fun fold() = turn(COVER, true)

    fun unfold() = turn(PhoneDisplay.MAIN, false)

    private fun turn(panel: PhoneDisplay.Panel, folded: Boolean) {
        val granted = RuntimeEnvironment.getApplication()
            .checkSelfPermission(Manifest.permission.WRITE_SECURE_SETTINGS) == PackageManager.PERMISSION_GRANTED
        PhoneDisplay.show(panel)
        PhoneWindowManager.setUp(granted)
        SemWindowManager.getInstance().setFolded(folded)
    }
}
