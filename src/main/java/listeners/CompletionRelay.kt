package listeners

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import config.RemoteConfigSource
import kotlinx.coroutines.channels.ProducerScope

/**
 * The end of a remote-config fetch (kind 4, PixelsSuspendTask task 16): a success sends the
 * activated config of [source] to [producer]; a failure closes it with the fetch's exception.
 */
class CompletionRelay(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val source: RemoteConfigSource,
    private val producer: ProducerScope<Any?>
) : OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        if (task.isSuccessful) producer.trySend(source.remoteConfig) else producer.close(task.exception)
    }
}
