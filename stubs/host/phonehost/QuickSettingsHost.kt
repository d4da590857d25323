package phonehost

import android.app.PendingIntent
import android.service.quicksettings.IQSService
import android.service.quicksettings.TileService
import java.lang.reflect.Proxy

/**
 * Host stand-in for the phone's quick-settings panel (the system side a tile talks to), which
 * Robolectric lacks: bound to a tile as the panel binds it, it starts the activity a tile asks
 * for through a PendingIntent (startActivityAndCollapse on API 34 and up). The start command and
 * the tests bind it; the app only calls it.
 */
object QuickSettingsHost {
    fun bind(tile: TileService) {
        val service = Proxy.newProxyInstance(IQSService::class.java.classLoader, arrayOf(IQSService::class.java)) { proxy, method, args ->
            when (method.name) {
                "startActivity" -> (args[1] as PendingIntent).send()
                "equals" -> return@newProxyInstance proxy === args[0]
                "hashCode" -> return@newProxyInstance System.identityHashCode(proxy)
                "toString" -> return@newProxyInstance "QuickSettingsHost"
            }
            if (method.returnType == java.lang.Boolean.TYPE) false else null
        }
        TileService::class.java.getDeclaredField("mService").apply { isAccessible = true }.set(tile, service)
    }
}
