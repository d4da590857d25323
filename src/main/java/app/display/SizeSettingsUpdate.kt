package app.display

import android.util.Size
import androidx.datastore.preferences.core.MutablePreferences
import app.settings.SettingsRepository
import com.brabetra.pixels.PixelsApp

/**
 * One write of the screen's size into the settings, for the main screen or, when [isCoverScreen],
 * for the cover screen (the keys ending `_c`). Kind 0 stores [arg], the native [Size], as
 * "WIDTHxHEIGHT"; kind 1 stores the pixel density and the physical size read by the
 * [PixelsApp] given as [arg]. A value that cannot be read is removed.
 */
internal class SizeSettingsUpdate(
    private val kind: Int,
    private val arg: Any,
    private val isCoverScreen: Boolean
) : (MutablePreferences) -> Unit {

    override fun invoke(prefs: MutablePreferences) {
        if (kind == 0) {
            val size = arg as Size
            prefs[if (isCoverScreen) SettingsRepository.nativeResoCKey else SettingsRepository.nativeResoKey] =
                "${size.width}x${size.height}"
            return
        }
        val helper = (arg as PixelsApp).resoUtil
        val ppiKey = if (isCoverScreen) SettingsRepository.screenPpiCKey else SettingsRepository.screenPpiKey
        val dimenKey = if (isCoverScreen) SettingsRepository.screenDimenCKey else SettingsRepository.screenDimenKey
        val ppi = helper.getScreenDiagonal()
        if (ppi == null) prefs.remove(ppiKey) else prefs[ppiKey] = ppi
        val dimen = helper.getPhysicalSize()
        if (dimen == null) prefs.remove(dimenKey) else prefs[dimenKey] = "${dimen.width}x${dimen.height}x${dimen.diagonal}"
    }
}
