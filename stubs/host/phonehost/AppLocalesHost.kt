package phonehost

import android.app.LocaleManager
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Handler
import android.os.LocaleList
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLocaleManager

/**
 * Host stand-in for a phone's per-app language service (API 33 and up), of which Robolectric keeps
 * only the record: when an app's locales change, the system applies them to the app's
 * configuration (the phone's own locales when the list is empty) and relaunches the app's
 * activities. Installed for the tests and the start command through robolectric.properties.
 */
@Implements(value = LocaleManager::class, minSdk = Build.VERSION_CODES.TIRAMISU, isInAndroidSdk = false)
class AppLocalesHost : ShadowLocaleManager() {
    @Implementation
    override fun setApplicationLocales(packageName: String, locales: LocaleList) {
        val before = getApplicationLocales(packageName)
        super.setApplicationLocales(packageName, locales)
        val app = RuntimeEnvironment.getApplication()
        if (packageName != app.packageName || locales == before) return
        Handler(Looper.getMainLooper()).post {
            val shown = if (locales.isEmpty) Resources.getSystem().configuration.locales else locales
            val configuration = Configuration(app.resources.configuration).apply { setLocales(shown) }
            @Suppress("DEPRECATION")
            app.resources.updateConfiguration(configuration, app.resources.displayMetrics)
            LocaleList.setDefault(shown)
            relaunchActivities()
        }
    }
}
