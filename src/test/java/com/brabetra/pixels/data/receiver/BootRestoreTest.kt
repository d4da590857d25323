/*
 * Robolectric tests of the restore after a reboot. A resolution is applied through resoUtil off
 * the main thread, Phone.setUp brings the display back to its native size, and
 * LOCKED_BOOT_COMPLETED is sent to the app's own package. onApp and awaitMain keep the main looper
 * running while the test thread waits for each result.
 */
package com.brabetra.pixels.data.receiver

import android.content.Intent
import android.os.Looper
import app.settings.SettingsRepository
import com.brabetra.pixels.PixelsApp
import com.brabetra.pixels.data.room.model.ResolutionDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import phonehost.Phone

@RunWith(RobolectricTestRunner::class)
class BootRestoreTest {
    private val app get() = RuntimeEnvironment.getApplication() as PixelsApp
    /**
     * shown() renders this as "2400x1080 420", from resHeight, resWidth and dpi.
     */
    private val fhd = ResolutionDetails("2400x1080", 2400f, 1080f, "FHD+", null, true, "420", false, true, false)

    @Before
    fun setUp() = Phone.setUp()

    @After
    fun settle() = Phone.settle()

    @Test
    fun afterARebootTheKeptResolutionIsBack() {
        onApp { app.resoUtil.applyResolutionJobCoroutine(true, fhd) }
        reboot()
        // The reboot dropped the forced size, so the value awaited below can only come from the
        // restore.
        assertEquals("3200x1440 560", shown())

        app.sendBroadcast(Intent(Intent.ACTION_LOCKED_BOOT_COMPLETED).setPackage(app.packageName))

        awaitMain { shown().takeIf { it == "2400x1080 420" } }
    }

    @Test
    fun aResolutionAppliedWithoutTheChecksIsNotRestoredAndTheShownOneIsKept() {
        onApp { app.resoUtil.applyResolutionJobCoroutine(true, fhd) }
        // After the kept FHD+ apply, a 1600x720 copy at 280 dpi is applied with false as the first
        // argument; after the boot the native display is expected to stay, with its details stored
        // as the last working one.
        onApp { app.resoUtil.applyResolutionJobCoroutine(false, fhd.copy(resHeight = 1600f, resWidth = 720f, dpi = "280")) }
        reboot()

        app.sendBroadcast(Intent(Intent.ACTION_LOCKED_BOOT_COMPLETED).setPackage(app.packageName))

        // dataStore.data.first() suspends, so it runs through onApp; polling stops once
        // restoreLastWorkingKey is true.
        val prefs = awaitMain { onApp { app.settingsRepository.dataStore.data.first() }.takeIf { it[SettingsRepository.restoreLastWorkingKey] == true } }
        assertEquals("3200x1440 560", shown())
        assertEquals(app.resoUtil.getResolutionDetails().toString(), prefs[SettingsRepository.lastWorkingResoKey])
    }

    /** The phone restarts: its display comes back at the native size, nothing forced. */
    private fun reboot() = Phone.setUp()

    private fun shown() = app.resoUtil.getResolutionDetails().let { "${it.resHeight?.toInt()}x${it.resWidth?.toInt()} ${it.dpi}" }

    private fun <T : Any> awaitMain(value: () -> T?): T {
        repeat(500) {
            // idle() runs only what is due now and does not move the looper clock, unlike idleFor
            // in the other tests; 500 rounds with 10 ms sleeps give about 5 s.
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    /** Runs [block] off the main thread, as the app does, while the main looper runs what it posts. */
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun <T> onApp(block: suspend CoroutineScope.() -> T): T {
        // getCompleted rethrows the block's exception if it failed, and the 30 s deadline turns a
        // hang into a failed check instead of a stuck test.
        val job = CoroutineScope(Dispatchers.Default).async(block = block)
        val deadline = System.currentTimeMillis() + 30_000
        while (!job.isCompleted) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return job.getCompleted()
    }
}
