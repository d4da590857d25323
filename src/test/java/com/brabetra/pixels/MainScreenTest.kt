package com.brabetra.pixels

import android.os.Build
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brabetra.pixels.data.room.model.ResolutionDetails
import com.brabetra.pixels.ui.elrara.ResolutionsListActivity
import com.google.android.material.materialswitch.MaterialSwitch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import phonehost.Phone
import java.time.Duration
import zendetia.ResolutionsFragment

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val app get() = RuntimeEnvironment.getApplication() as PixelsApp

    @Before
    fun setUp() = Phone.setUp()

    private fun launch(): ResolutionsListActivity =
        Robolectric.buildActivity(ResolutionsListActivity::class.java).setup().get()

    /** The list's row names, header excluded, once [ready] holds. */
    private fun rows(activity: ResolutionsListActivity, ready: (List<String>) -> Boolean): List<String> = awaitMain {
        val list = activity.requireViewById<RecyclerView>(R.id.main_list)
        list.measure(0, 0)
        list.layout(0, 0, 1440, 3200)
        (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.item_name)?.text?.toString() }
            .takeIf(ready)
    }

    @Test
    fun launchShowsHeaderInfoCardAndOneRowPerStockResolution() {
        val activity = launch()
        assertEquals(listOf("QHD+", "FHD+", "HD+"), rows(activity) { it.size == 3 })
        assertEquals("QHD+[3200x1440]", activity.requireViewById<TextView>(R.id.header_title).text.toString())
        assertEquals("${Build.MODEL} | Android ${Build.VERSION.RELEASE}", activity.requireViewById<TextView>(R.id.info_device).text.toString())
    }

    @Test
    fun tappingARowOpensTheActionsSheet() {
        val activity = launch()
        rows(activity) { it.size == 3 }
        val list = activity.requireViewById<RecyclerView>(R.id.main_list)
        list.getChildAt(2).performClick()
        val sheet = awaitMain { activity.supportFragmentManager.fragments.filterIsInstance<ResolutionsFragment>().firstOrNull()?.takeIf { it.binding != null } }
        assertEquals("FHD+", sheet.getSheetViewModel().selectedResolution.value?.resName)
    }

    @Test
    fun deletingASavedResolutionRemovesItsRow() {
        awaitMain { runBlocking { app.resoRepository.resoConfigFlow.first() }.takeIf { it.isNotEmpty() } }
        val saved = ResolutionDetails("2000x900:auto", 2000f, 900f, "Mine", null, false, null, false, true, false)
        runBlocking { app.resoRepository.setAll(saved) }
        val activity = launch()
        assertEquals(listOf("QHD+", "FHD+", "HD+", "Mine"), rows(activity) { it.size == 4 })
        activity.requireViewById<RecyclerView>(R.id.main_list).getChildAt(4).performClick()
        val sheet = awaitMain { activity.supportFragmentManager.fragments.filterIsInstance<ResolutionsFragment>().firstOrNull()?.takeIf { it.binding != null } }
        awaitMain { sheet.getSheetViewModel().selectedResolution.value?.takeIf { it.id == saved.id } }
        sheet.requireDialog().requireViewById<android.view.View>(R.id.sheet_delete).performClick()
        assertEquals(listOf("QHD+", "FHD+", "HD+"), rows(activity) { it.size == 3 })
    }

    @Test
    fun theTileSwitchIsKeptInResoTable() {
        val activity = launch()
        rows(activity) { it.size == 3 }
        activity.requireViewById<RecyclerView>(R.id.main_list).getChildAt(2).performClick()
        val sheet = awaitMain { activity.supportFragmentManager.fragments.filterIsInstance<ResolutionsFragment>().firstOrNull()?.takeIf { it.binding != null } }
        val switch = sheet.requireDialog().requireViewById<MaterialSwitch>(R.id.sheet_tile_switch)
        switch.performClick()
        val stored = awaitMain { runBlocking { app.resoRepository.load("2400x1080").first() }?.takeIf { it.enableQs } }
        assertNotNull(stored)
    }

    private fun <T : Any> awaitMain(value: () -> T?): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }
}
