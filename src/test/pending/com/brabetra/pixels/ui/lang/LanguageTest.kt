package com.brabetra.pixels.ui.lang

import android.os.Looper
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import app.settings.LocaleManager
import appcore.DisplayComponent
import com.brabetra.pixels.PixelsApp
import com.brabetra.pixels.R
import com.brabetra.pixels.ui.elrara.ResolutionsListActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenu
import phonehost.Phone

@RunWith(RobolectricTestRunner::class)
class LanguageTest {
    private val app get() = RuntimeEnvironment.getApplication() as PixelsApp

    @Before
    fun setUp() = Phone.setUp()

    @Test
    fun pickingTheSecondLanguageAndApplyingItBringsTheScreensBackInIt() {
        val main = Robolectric.buildActivity(ResolutionsListActivity::class.java).setup()
        shadowOf(main.get()).clickMenuItem(R.id.action_language)
        val language = Robolectric.buildActivity(LanguageActivity::class.java, shadowOf(app).nextStartedActivity).setup()

        val german = awaitMain { language.get().rowNamed("Deutsch") }
        german.performClick()
        val apply = language.get().requireViewById<TextView>(R.id.fab_apply)
        assertEquals(View.VISIBLE, apply.visibility)
        assertEquals("Übernehmen", apply.text.toString())

        apply.performClick()
        awaitMain { AppCompatDelegate.getApplicationLocales().toLanguageTags().takeIf { it == "de" } }
        val store = (app.generatedComponent() as DisplayComponent).dataStoreProvider.get()
        assertEquals("de", runBlocking { store.data.first()[LocaleManager.languageKey] })

        // The phone relaunches the app's screens in the new language.
        val relaunched = awaitMain { main.get().takeIf { it.resources.configuration.locales[0].language == "de" } }
        val menu = RoboMenu(relaunched)
        relaunched.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu)
        assertEquals("Beim Neustart zurücksetzen", menu.findItem(R.id.menu_reset_on_reboot).title.toString())
        assertEquals("Sprache", menu.findItem(R.id.action_language).title.toString())
        val languageAgain = awaitMain { language.get().takeIf { it.rowNamed("Deutsch")?.isChecked() == true } }
        assertEquals("Sprache", languageAgain.supportActionBar!!.title.toString())
        assertEquals(View.GONE, languageAgain.requireViewById<View>(R.id.fab_apply).visibility)
    }

    private fun LanguageActivity.rowNamed(name: String): View? =
        requireViewById<RecyclerView>(R.id.recycler_languages).let { list ->
            (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.requireViewById<TextView>(R.id.language_name).text.toString() == name }
        }

    private fun View.isChecked() = requireViewById<android.widget.RadioButton>(R.id.language_check).isChecked

    /** Runs the main looper until [value] gives a result, as the app's main-thread coroutines need. */
    private fun <T : Any> awaitMain(value: () -> T?): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }
}
