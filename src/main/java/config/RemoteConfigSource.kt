package config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import timber.log.Timber

/**
 * The app's Firebase Remote Config: PixelsSuspendTask task 16 fetches and activates it for a flow,
 * creating the instance on first use and keeping it in [remoteConfig].
 */
class RemoteConfigSource {
    @JvmField var remoteConfig: FirebaseRemoteConfig? = null

    companion object {
        /** Logs the caller's place, under the tag that Timber.tag has just set. */
        @JvmStatic
        fun trace() = Timber.d("%s", Throwable().stackTrace[1])
    }
}
