package phonehost

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.Display
import android.view.IWindowManager
import android.view.WindowManagerGlobal
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.util.concurrent.ExecutionException
import java.util.concurrent.FutureTask

/**
 * Host stand-in for the phone's window-manager service (the hidden IWindowManager), which under
 * Robolectric never resizes the display. It sits where WindowManagerGlobal.getWindowManagerService()
 * finds it. Forcing a size or density of the default display changes the size and density
 * Robolectric reports and writes display_size_forced / display_density_forced, as a phone does;
 * clearing them brings back the native panel [PhoneDisplay] shows. A change of either relaunches
 * the app's activities at the new size and density, as on a phone. Like the phone's, these calls
 * need WRITE_SECURE_SETTINGS. Every other call goes to Robolectric's own service.
 *
 * The start command and the tests set it up, after [PhoneDisplay.setUp]; the app only calls it.
 */
object PhoneWindowManager {
    private const val PERMISSION = Manifest.permission.WRITE_SECURE_SETTINGS

    /**
     * Installs the service with nothing forced, and grants WRITE_SECURE_SETTINGS (as after
     * `adb shell pm grant`) or denies it, by [secureSettingsGranted].
     */
    fun setUp(secureSettingsGranted: Boolean = true) {
        val field = WindowManagerGlobal::class.java.getDeclaredField("sWindowManagerService")
        field.isAccessible = true
        var robolectricService: Any? = WindowManagerGlobal.getWindowManagerService()
        if (robolectricService != null && Proxy.isProxyClass(robolectricService.javaClass)) {
            (Proxy.getInvocationHandler(robolectricService) as? Service)?.let { robolectricService = it.delegate }
        }
        field.set(
            null,
            Proxy.newProxyInstance(IWindowManager::class.java.classLoader, arrayOf(IWindowManager::class.java), Service(robolectricService))
        )
        val app = shadowOf(RuntimeEnvironment.getApplication())
        if (secureSettingsGranted) app.grantPermissions(PERMISSION) else app.denyPermissions(PERMISSION)
    }

    /** The forced values of the default display (null: native) and the calls that set them. */
    private class Service(val delegate: Any?) : InvocationHandler {
        private var width: Int? = null
        private var height: Int? = null
        private var dpi: Int? = null

        override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? {
            val displayId = args?.firstOrNull()
            if (displayId == Display.DEFAULT_DISPLAY) {
                when (method.name) {
                    "setForcedDisplaySize" -> return change { width = args[1] as Int; height = args[2] as Int }
                    "clearForcedDisplaySize" -> return change { width = null; height = null }
                    "setForcedDisplayDensityForUser" -> return change { dpi = args[1] as Int }
                    "clearForcedDisplayDensityForUser" -> return change { dpi = null }
                }
            }
            if (method.declaringClass == Any::class.java) {
                return when (method.name) {
                    "equals" -> proxy === args?.get(0)
                    "hashCode" -> System.identityHashCode(proxy)
                    else -> "PhoneWindowManager"
                }
            }
            return try {
                delegate?.let { method.invoke(it, *(args ?: emptyArray())) } ?: defaultOf(method.returnType)
            } catch (e: InvocationTargetException) {
                throw e.targetException
            }
        }

        /**
         * Applies [update] to the forced values, then shows them on the display and in the
         * settings. Robolectric changes the display only on the main thread, so a call from
         * another thread waits there until the main looper has run the change, as a binder call
         * waits for the service.
         */
        private fun change(update: () -> Unit): Any? {
            val app = RuntimeEnvironment.getApplication()
            if (app.checkCallingOrSelfPermission(PERMISSION) != PackageManager.PERMISSION_GRANTED) {
                throw SecurityException("Must hold permission $PERMISSION")
            }
            val task = FutureTask {
                update()
                PhoneDisplay.panel.let { show(app, width ?: it.width, height ?: it.height, dpi ?: it.dpi) }
            }
            if (Looper.myLooper() == Looper.getMainLooper()) task.run() else Handler(Looper.getMainLooper()).post(task)
            try {
                task.get()
            } catch (e: ExecutionException) {
                throw e.cause ?: e
            }
            return null
        }

        private fun show(app: Application, shownWidth: Int, shownHeight: Int, shownDpi: Int) {
            val before = Configuration(app.resources.configuration)
            RuntimeEnvironment.setQualifiers("+w${shownWidth * 160 / shownDpi}dp-h${shownHeight * 160 / shownDpi}dp-${shownDpi}dpi")
            // A forced size leaves the panel's modes as they are, as on a phone
            PhoneDisplay.resize(shownWidth, shownHeight)
            // A phone keeps "width,height" and the density, or an empty value once cleared
            Settings.Global.putString(app.contentResolver, "display_size_forced", if (width != null) "$width,$height" else "")
            Settings.Secure.putString(app.contentResolver, "display_density_forced", dpi?.toString() ?: "")
            // A new size or density is a configuration change: the app's activities are relaunched
            if (app.resources.configuration.diff(before) != 0) Handler(Looper.getMainLooper()).post(::relaunchActivities)
        }

        private fun defaultOf(type: Class<*>): Any? = when (type) {
            java.lang.Boolean.TYPE -> false
            Integer.TYPE -> 0
            java.lang.Long.TYPE -> 0L
            java.lang.Float.TYPE -> 0f
            java.lang.Double.TYPE -> 0.0
            java.lang.Byte.TYPE -> 0.toByte()
            java.lang.Short.TYPE -> 0.toShort()
            Character.TYPE -> 0.toChar()
            else -> null
        }
    }
}
