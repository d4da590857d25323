package com.brabetra.pixels.data.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.brabetra.pixels.PixelsApp
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import system.hiddenapi.HiddenApiPolicy as PermissionUtil
import repository.DisplayRepository
import resolution.ResolutionRepository
import appcore.DisplayComponent

/**
 * Receives [Intent.ACTION_LOCKED_BOOT_COMPLETED] and restores the resolution state
 * in the application's coroutine scope.
 */
@AndroidEntryPoint
class BootCompleteReceiver : BroadcastReceiver() {

    @Inject
    lateinit var resolutionRepository: ResolutionRepository

    @Inject
    lateinit var displayRepository: DisplayRepository

    @Inject
    lateinit var preferenceStore: PermissionUtil

    override fun onReceive(context: Context, intent: Intent) {
        // The injected fields come from the app's component, as Hilt's generated receiver does it.
        ((context.applicationContext as PixelsApp).generatedComponent() as DisplayComponent).injectBootCompleteReceiver(this)
        // Only ACTION_LOCKED_BOOT_COMPLETED is handled; any other action is ignored.
        when (intent.action) {
            Intent.ACTION_LOCKED_BOOT_COMPLETED -> {
                // The application context must be a PixelsApp, because the restore runs in its
                // coroutine scope rather than inside onReceive.
                val app = context.applicationContext
                (app as PixelsApp).launch {
                    try {
                        val masterResOn = displayRepository.getMasterResOn()
                        // With the master switch on, the previous valid resolution is restored;
                        // otherwise the current resolution is reapplied with caller "LOCKED_BOOT".
                        if (masterResOn) {
                            resolutionRepository.setToPrevValidResolution()
                        } else {
                            resolutionRepository.displayUpdate(app, resolutionRepository.getCurrentResolution(), caller = "LOCKED_BOOT")
                        }
                    } catch (e: SecurityException) {
                        // Settings could not be written; leave them as they are.
                    }
                }
            }
        }
    }

}
