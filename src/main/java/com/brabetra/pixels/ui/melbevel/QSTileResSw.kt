package com.brabetra.pixels.ui.melbevel

import android.app.ActivityOptions
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.service.quicksettings.TileService
import android.view.WindowManager
import com.brabetra.pixels.PixelsApp
import com.brabetra.pixels.R
import com.brabetra.pixels.ui.ToastActivity
import com.brabetra.pixels.ui.elrara.ResolutionsListActivity
import cycler.ResolutionCycler
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import system.hiddenapi.HiddenApiPolicy as PermissionUtil
import util.asBridge
import appcore.DisplayComponent

/**
 * Quick Settings Tile for resolution switching.
 */
@AndroidEntryPoint
class QSTileResSw : TileService() {

    @Inject
    lateinit var mResolutionCycler: ResolutionCycler

    @Inject
    lateinit var permissionUtil: PermissionUtil

    override fun onCreate() {
        super.onCreate()
        // The injected fields come from the app's component, as Hilt's generated service does it.
        ((application as PixelsApp).generatedComponent() as DisplayComponent).injectQSTileResSw(this)
    }

    override fun onStartListening() {
        super.onStartListening()
        (application as PixelsApp).launch {
            // The label lookup suspends, so it runs in the application scope.
            tileResSwRefresh(null)
        }
    }

    override fun onTileAdded() {
        super.onTileAdded()
        (application as PixelsApp).launch {
            tileResSwRefresh(null)
        }
    }


    /**
     * Handles a tile click: opens the resolutions list when the permission check fails,
     * cycles the resolution when [PermissionUtil.isPolicyAllowed] holds, and otherwise
     * tries to enable it and reports that with a toast.
     */
    fun launchResolutionPicker() {
        // Without secure settings permission, the resolutions list opens with the "XWPN" extra set
        // instead of cycling.
        if(!permissionUtil.hasSecureSettingsPermission()){
            try {
                val intent = Intent(this, ResolutionsListActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("XWPN", true)
                startActivityCollapsed(intent)
            } catch (e: WindowManager.BadTokenException) {
                // The activity could not be shown; nothing else to do.
            }
        } else {
            if(permissionUtil.isPolicyAllowed()){
                (application as PixelsApp).launch {
                    mResolutionCycler.cycleResolution(this@QSTileResSw)
                }
            } else {
                try {
                    // The toast is shown only if this call returns without a SecurityException.
                    permissionUtil.setPolicyAllowed()
                    showToast(getString(R.string.hidden_api_accessed))
                } catch (e: SecurityException) {
                    // Not permitted; the tile click is ignored.
                }
            }
        }

    }

    /** On API 34 and above the activity is started through a [PendingIntent]. */
    fun startActivityCollapsed(intent: Intent) {
        // From API 34 the Intent overload of startActivityAndCollapse is deprecated, so the intent
        // is wrapped in a PendingIntent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            val context = applicationContext
            intent.putExtra(
                "androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE",
                ActivityOptions.makeBasic().asBridge().toBundle()
            )
            // Request code 1 is shared by every launch, and FLAG_UPDATE_CURRENT replaces the
            // extras of a matching pending intent, so the latest toast message is the one
            // delivered.
            val pendingIntent = PendingIntent.getActivity(
                context,
                1,
                intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            startActivityAndCollapse(pendingIntent)
        } else {
            @Suppress("DEPRECATION")
            startActivityAndCollapse(intent)
        }
    }

    fun showToast(message: String){
        val intent = Intent(this@QSTileResSw, ToastActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        intent.putExtra("toast_msg", message)
        startActivityCollapsed(intent)
    }

    override fun onClick() {
        super.onClick()
        // On a locked device the action is deferred until the user unlocks.
        if (isLocked) {
            unlockAndRun {
                launchResolutionPicker()
            }
        } else {
            launchResolutionPicker()
        }
    }

    companion object{
        const val UNSET_STATE = 0

        /** Sets the tile label to [label], or to the cycler's current label when it is null. */
        suspend fun QSTileResSw.tileResSwRefresh(label: String?) {
            val text = label ?: mResolutionCycler.currentResolutionLabel()
            // qsTile can be null, and then the label is not updated.
            qsTile?.let { tile ->
                tile.label = text
                tile.updateTile()
            }
        }

        /** Shows the name of the resolution the tile has just applied as its label. */
        suspend fun applyResolution(tile: QSTileResSw, name: String) = tile.tileResSwRefresh(name)
    }

}
