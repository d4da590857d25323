package com.brabetra.pixels.start

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.google.android.gms.ads.MobileAds
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import phonehost.Phone
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * One run of the app: sets up the phone (display, WRITE_SECURE_SETTINGS granted unless the system
 * property `permission` is `denied`; ad loads fail when the system property `ads` is `fail`),
 * launches the launcher activity with the real Application and manifest, then performs each step
 * and prints the window's visible texts, dialogs and toasts.
 *
 * Steps: `tap:TEXT` or `tap:#id` (click a visible view), `type:#id=TEXT` (type into a field),
 * `back`, `broadcast:ACTION`, `tile` (add and click the quick-settings tile), `open:CLASS`
 * (start an activity), `wait:MS`, `shot:FILE.png` (save a picture of the screen).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartSession {
    private val app get() = RuntimeEnvironment.getApplication()
    private val activities = ArrayDeque<ActivityController<out Activity>>()
    private var toastsSeen = 0

    @Test
    fun run() {
        Phone.setUp(secureSettingsGranted = System.getProperty("permission") != "denied")
        // The Mobile Ads stand-in's loads fail with "no fill" when the command asks for it.
        if (System.getProperty("ads") == "fail") MobileAds.setLoadsFail(app, true)
        launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        show("start")
        System.getProperty(STEPS).orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }.forEach { step ->
            perform(step)
            show(step)
        }
    }

    private fun perform(step: String) {
        val name = step.substringBefore(':')
        val arg = step.substringAfter(':', "")
        when (name) {
            "tap" -> (findView(arg) ?: error("no view '$arg' on the screen")).let { clickable(it).performClick() }
            // A person's finger puts the field in focus before typing; the app reads the focused field.
            "type" -> (findView(arg.substringBefore('=')) as? EditText ?: error("no field '$arg'")).apply { requestFocus() }.setText(arg.substringAfter('='))
            "back" -> top()?.onBackPressedDispatcherOrFinish()
            "broadcast" -> app.sendBroadcast(Intent(arg).setPackage(app.packageName))
            "tile" -> clickTile()
            "open" -> launch(Intent().setComponent(ComponentName(app, arg)))
            "wait" -> waitFor(arg.toLong())
            "shot" -> shot(File(arg))
            else -> error("unknown step '$step'")
        }
        settle()
    }

    /** Lets the main thread and the app's background work run, and opens the activities it started. */
    private fun settle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }
        shadowOf(app).nextStartedActivity?.let { launch(it) }
        while (activities.isNotEmpty() && activities.last().get().isFinishing) {
            activities.removeLast().pause().stop().destroy()
        }
    }

    private fun waitFor(millis: Long) {
        var left = millis
        while (left > 0) {
            val step = minOf(left, 500)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            Thread.sleep(50)
            left -= step
        }
    }

    private fun launch(intent: Intent) {
        val component = intent.component ?: intent.resolveActivity(app.packageManager)
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(component.className) as Class<out Activity>
        activities.addLast(Robolectric.buildActivity(type, intent.setComponent(component)).setup())
        settle()
    }

    private fun clickTile() {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName("${app.packageName}.ui.melbevel.QSTileResSw") as Class<android.service.quicksettings.TileService>
        val tile = Robolectric.buildService(type).create().get()
        tile.onTileAdded()
        tile.onStartListening()
        settle()
        tile.onClick()
    }

    private fun Activity.onBackPressedDispatcherOrFinish() {
        if (this is androidx.activity.ComponentActivity) onBackPressedDispatcher.onBackPressed() else finish()
    }

    private fun top(): Activity? = activities.lastOrNull()?.get()

    /** The root views on the screen, bottom first: the top activity, then the dialogs it shows. */
    private fun windows(): List<View> =
        listOfNotNull(top()?.window?.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }

    private fun findView(key: String): View? = windows().asReversed().firstNotNullOfOrNull { root ->
        if (key.startsWith("#")) {
            root.findViewById<View>(app.resources.getIdentifier(key.substring(1), "id", app.packageName))
                ?.takeIf { it.isShown }
        } else {
            root.visible().firstOrNull { it is TextView && it.text.toString() == key || it.contentDescription?.toString() == key }
        }
    }

    private fun clickable(view: View): View {
        var v: View? = view
        while (v != null && !v.isClickable) v = v.parent as? View
        return v ?: view
    }

    private fun View.visible(): List<View> = if (!isShown) emptyList()
    else listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).visible() } else emptyList()

    private fun show(step: String) {
        println("== $step: ${top()?.javaClass?.simpleName ?: "no activity"}")
        windows().forEachIndexed { index, root ->
            if (index > 0) println("  [dialog]")
            root.visible().filterIsInstance<TextView>().map { it.text.toString().trim() }.filter { it.isNotEmpty() }
                .forEach { println("  $it") }
        }
        val toasts = shadowOf(app).shownToasts
        toasts.drop(toastsSeen).forEach { println("  [toast] ${toastText(it)}") }
        toastsSeen = toasts.size
    }

    private fun toastText(toast: android.widget.Toast): Any? =
        ShadowToast::class.java.getDeclaredField("text").apply { isAccessible = true }.get(shadowOf(toast))

    private fun shot(file: File) {
        val roots = windows()
        val base = roots.firstOrNull() ?: error("nothing on the screen")
        val bitmap = Bitmap.createBitmap(base.width, base.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        roots.forEach { root ->
            val location = IntArray(2).also { root.getLocationOnScreen(it) }
            canvas.save()
            canvas.translate(location[0].toFloat(), location[1].toFloat())
            root.draw(canvas)
            canvas.restore()
        }
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  [picture] ${file.absolutePath}")
    }

    companion object {
        const val STEPS = "start.steps"
    }
}
