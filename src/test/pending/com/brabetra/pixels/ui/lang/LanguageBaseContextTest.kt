package com.brabetra.pixels.ui.lang

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brabetra.pixels.PixelsApp
import com.brabetra.pixels.R
import com.brabetra.pixels.ui.elrara.ResolutionsListActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Before API 33 AppCompat stores the app's language itself, and the app's base context applies it. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [32])
class LanguageBaseContextTest {
    private val app get() = RuntimeEnvironment.getApplication() as PixelsApp

    @Test
    fun theAppliedLanguageComesBackThroughTheBaseContext() {
        val main = Robolectric.buildActivity(ResolutionsListActivity::class.java).setup()
        shadowOf(main.get()).clickMenuItem(R.id.action_language)
        val language = Robolectric.buildActivity(LanguageActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        awaitMain { language.get().rowNamed("Deutsch") }.performClick()
        language.get().requireViewById<View>(R.id.fab_apply).performClick()

        assertEquals("Sprache", awaitMain { app.baseContext.getString(R.string.language).takeIf { it == "Sprache" } })
    }

    private fun LanguageActivity.rowNamed(name: String): View? =
        requireViewById<RecyclerView>(R.id.recycler_languages).let { list ->
            (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.requireViewById<TextView>(R.id.language_name).text.toString() == name }
        }

    private fun <T : Any> awaitMain(value: () -> T?): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }
}
