/*
 * Robolectric test of the language picker from start to finish. The main list's menu opens
 * LanguageActivity, and German is chosen and applied. The test then expects three things: the app
 * locales set to "de", a new resumed ResolutionsListActivity with German text, and the tag kept in
 * the settings store. Each later result is polled through awaitMain, which idles the main looper.
 */
package com.brabetra.pixels.ui.lang

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import app.settings.LocaleManager
import com.brabetra.pixels.PixelsApp
import com.brabetra.pixels.R
import com.brabetra.pixels.ui.elrara.ResolutionsListActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import phonehost.Phone

@RunWith(RobolectricTestRunner::class)
class LanguageTest {
    private val app get() = RuntimeEnvironment.getApplication() as PixelsApp

    @Before
    fun setUp() = Phone.setUp()

    @After
    fun settle() = Phone.settle()

    @Test
    fun pickingAndApplyingGermanTranslatesTheMainScreenAndKeepsTheTag() {
        val main = Robolectric.buildActivity(ResolutionsListActivity::class.java).setup().get()
        shadowOf(main).clickMenuItem(R.id.action_language)
        // Robolectric records the intent from the menu click without starting it, so the test
        // builds LanguageActivity from that intent.
        val language = Robolectric.buildActivity(LanguageActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()

        val list = language.requireViewById<RecyclerView>(R.id.recycler_languages)
        val names = awaitMain { rowNames(list).takeIf { it.size == 3 } }
        assertEquals(listOf("System default", "English", "Deutsch"), names)
        // Child 2 is the "Deutsch" row in the order just asserted; the apply button is then
        // expected to be visible and already labelled in German.
        list.getChildAt(2).performClick()
        val apply = language.requireViewById<TextView>(R.id.fab_apply)
        assertEquals(View.VISIBLE, apply.visibility)
        assertEquals("Übernehmen", apply.text.toString())

        apply.performClick()
        awaitMain { AppCompatDelegate.getApplicationLocales().toLanguageTags().takeIf { it == "de" } }
        // Changing the app locales recreates activities, so the translated screen is a new
        // instance; the !== check skips the old one until it is replaced.
        val translated = awaitMain { resumed<ResolutionsListActivity>()?.takeIf { it !== main } }
        assertEquals("Tippe auf eine Auflösung, um ihre Optionen zu sehen",
            translated.requireViewById<TextView>(R.id.main_ready_hint).text.toString())
        assertEquals("de", runBlocking { app.settingsRepository.dataStore.data.first()[LocaleManager.languageKey] })
    }

    private fun rowNames(list: RecyclerView): List<String> {
        // A RecyclerView creates row views only when it is laid out, so measuring with 0 specs and
        // laying out at 1440x3200 makes the rows exist for childCount to count.
        list.measure(0, 0)
        list.layout(0, 0, 1440, 3200)
        return (0 until list.childCount).map { list.getChildAt(it).requireViewById<TextView>(R.id.language_name).text.toString() }
    }

    private inline fun <reified T : Activity> resumed(): T? =
        ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).filterIsInstance<T>().firstOrNull()

    /** Runs the main looper until [value] gives a result, as the app's main-thread coroutines need. */
    private fun <T : Any> awaitMain(value: () -> T?): T {
        repeat(500) {
            // 500 rounds with 10 ms sleeps give about 5 s; idle() does not move the looper clock.
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }
}
