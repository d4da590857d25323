package app.invalidation

import config.RemoteConfigSource

/**
 * Runs when the remote-config flow of PixelsSuspendTask task 16 closes (kind 8). The fetch leaves
 * no listener behind, so nothing is released, and the instance stays cached on the source for the
 * next collection.
 */
class CloseAction(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    @Suppress("UNUSED_PARAMETER") source: RemoteConfigSource
) : () -> Unit {
    override fun invoke() = Unit
}
