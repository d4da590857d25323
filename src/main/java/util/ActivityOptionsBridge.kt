package util

import android.app.ActivityOptions
import android.os.Build

/**
 * Options for an activity the tile starts through a PendingIntent: from API 34 such a start is
 * allowed only when the options say so, as the tile's click runs while the app is in the
 * background.
 */
fun ActivityOptions.asBridge(): ActivityOptions {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED)
    }
    return this
}
