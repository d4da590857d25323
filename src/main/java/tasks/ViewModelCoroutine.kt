package tasks

import app.resolution.ResolutionsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The view model's jobs that app.actions.ActionLambda holds (left out of the build), in callable
 * form and under its numbers: kind 1 handles an event of the custom-resolution dialog, kind 3
 * records whether resolutions may be applied, as given or, for null, as the secure-settings
 * permission says.
 */
class ViewModelCoroutine(
    private val target: Any?,
    private val payload: Any?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            3 -> {
                val viewModel = target as ResolutionsViewModel
                viewModel.mutableFlags.value = payload as Boolean? ?: viewModel.permissionUtil.hasSecureSettingsPermission()
            }
            // ActionLambda body 1: the custom-resolution sheet's issue brings it in.
            else -> TODO("custom-resolution dialog events (ActionLambda body 1)")
        }
    }
}
