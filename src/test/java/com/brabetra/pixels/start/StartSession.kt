package com.brabetra.pixels.start

import android.app.Activity
import android.content.ComponentName
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.Window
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
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.fakes.RoboMenu
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import phonehost.Phone
import phonehost.QuickSettingsHost
import phonehost.SamsungFoldable
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * One run of the app: sets up the phone (display, WRITE_SECURE_SETTINGS granted unless the system
 * property `permission` is `denied`; ad loads fail when the system property `ads` is `fail`; a
 * Samsung foldable when the system property `device` is `foldable`), launches the launcher
 * activity with the real Application and manifest, then performs each step and prints the
 * window's visible texts, dialogs, toasts and the tile's label.
 *
 * Steps: `tap:TEXT` or `tap:#id` (click a visible view), `type:#id=TEXT` (type into a field),
 * `menu:TEXT` (choose the options menu's item with that title), `back` (closes the top dialog or
 * sheet first, as a phone's back button does), `broadcast:ACTION`, `tile` (click the
 * quick-settings tile, added on the first click), `fold` and `unfold` (the foldable), `open:CLASS`
 * (start an activity), `wait:MS` (MS pass for the main thread and the background alike), `reboot`
 * (the phone restarts with nothing forced, then the system sends LOCKED_BOOT_COMPLETED),
 * `shot:FILE.png` (save a picture of the screen). The application is created after the phone is
 * set up, so a foldable's feature is there when the app starts.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StartSession {
    private val app get() = RuntimeEnvironment.getApplication()
    private val activities = ArrayDeque<ActivityController<out Activity>>()
    private var toastsSeen = 0
    private val foldable = System.getProperty("device") == "foldable"
    private var tile: android.service.quicksettings.TileService? = null
    private val granted = System.getProperty("permission") != "denied"

    @Test
    fun run() {
        setUpPhone()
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
            "menu" -> chooseMenuItem(arg)
            // A phone's back button goes to the top window: a shown dialog or sheet, else the activity
            "back" -> shownDialogs().lastOrNull()?.onBackPressed() ?: top()?.onBackPressedDispatcherOrFinish()
            "broadcast" -> app.sendBroadcast(Intent(arg).setPackage(app.packageName))
            // A switch from the tile shows its toast after about half a second
            "tile" -> clickTile().also { settle() }
            "fold" -> foldable().fold()
            "unfold" -> foldable().unfold()
            "open" -> launch(Intent().setComponent(ComponentName(app, arg)))
            "wait" -> waitFor(arg.toLong())
            "reboot" -> reboot()
            "shot" -> shot(File(arg))
            else -> error("unknown step '$step'")
        }
        settle()
    }

    /**
     * Lets the main thread (its clock going on with the real one) and the app's background work
     * run, and opens the activities it started.
     */
    private fun settle() {
        waitFor(500)
        shadowOf(app).nextStartedActivity?.let { launch(it) }
        while (activities.isNotEmpty() && activities.last().get().isFinishing) {
            activities.removeLast().pause().stop().destroy()
        }
    }

    /** Lets [millis] pass for the main thread and, in real time, for the app's background work. */
    private fun waitFor(millis: Long) {
        var left = millis
        while (left > 0) {
            val step = minOf(left, 25)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            Thread.sleep(step)
            left -= step
        }
    }

    private fun setUpPhone() = if (foldable) SamsungFoldable.setUp(granted) else Phone.setUp(granted)

    /**
     * The phone restarts as in BootRestoreTest (nothing forced, the display back at its native
     * size and density), then the system sends LOCKED_BOOT_COMPLETED to the app.
     */
    private fun reboot() {
        setUpPhone()
        app.sendBroadcast(Intent(Intent.ACTION_LOCKED_BOOT_COMPLETED).setPackage(app.packageName))
        // The restore reads the stored settings in the background before it applies anything
        waitFor(1000)
    }

    /**
     * Opens the top activity's options menu (its own items and its MenuProviders') and chooses the
     * visible item titled [title], through the activity's menu handling.
     */
    private fun chooseMenuItem(title: String) {
        val activity = top() ?: error("no activity")
        val menu = RoboMenu(activity)
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu)
        activity.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)
        val item = (0 until menu.size()).map { menu.getItem(it) }.firstOrNull { it.isVisible && it.title.toString() == title }
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item ?: error("no menu item '$title'"))
    }

    private fun launch(intent: Intent) {
        val component = intent.component ?: intent.resolveActivity(app.packageManager)
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(component.className) as Class<out Activity>
        activities.addLast(Robolectric.buildActivity(type, intent.setComponent(component)).setup())
        settle()
    }

    /** Clicks the tile; the first click adds it to the quick-settings panel, which listens to it. */
    private fun clickTile() {
        val tile = tile ?: run {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName("${app.packageName}.ui.melbevel.QSTileResSw") as Class<android.service.quicksettings.TileService>
            Robolectric.buildService(type).create().get().also {
                QuickSettingsHost.bind(it)
                it.onTileAdded()
                it.onStartListening()
                tile = it
                settle()
            }
        }
        tile.onClick()
    }

    private fun foldable(): SamsungFoldable = if (foldable) SamsungFoldable else error("fold and unfold need -Ddevice=foldable")

    private fun Activity.onBackPressedDispatcherOrFinish() {
        if (this is androidx.activity.ComponentActivity) onBackPressedDispatcher.onBackPressed() else finish()
    }

    private fun top(): Activity? = activities.lastOrNull()?.get()

    /** The root views on the screen, bottom first: the top activity, then the dialogs it shows. */
    private fun windows(): List<View> = listOfNotNull(top()?.window?.decorView) + shownDialogs().mapNotNull { it.window?.decorView }

    /** The dialogs and sheets shown over the top activity, bottom first (an activity's own hide with it). */
    private fun shownDialogs() = ShadowDialog.getShownDialogs().filter { dialog ->
        dialog.isShowing && generateSequence(dialog.context) { (it as? ContextWrapper)?.baseContext }.any { it === top() }
    }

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
        tile?.qsTile?.label?.let { println("  [tile] $it") }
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
