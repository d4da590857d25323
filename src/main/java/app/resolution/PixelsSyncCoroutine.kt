/*
 * Runs one of several view-model tasks as a suspending lambda, picked by the caseId given at
 * construction; the continuation argument is ignored. Some branches start long-lived collectors on
 * state flows. Others read the current settings once and write back an adjusted counter, or push
 * flag and settings updates through the owner's settings repository. One reacts to the fragment
 * recorded in the saved state, and unmatched ids check whether screen metrics still need storing.
 */
package app.resolution

import app.invalidation.ResultMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlin.coroutines.Continuation
import security.signature.PixelsSyncViewModel
import app.resolution.ResolutionsViewModel as ResolutionViewModel

class PixelsSyncCoroutine(
    private val owner: ResolutionViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val caseId: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Unknown caseId values fall through to the idle-state check rather than failing.
        when (caseId) {
            0 -> syncPremium(owner)
            1 -> syncResolutionFlow(owner)
            2 -> {
                // first() takes one snapshot of the settings, so the increment is based on the
                // value at this moment and the branch then finishes.
                val settings = owner.settingsRepository.settingsFlow.first()
                owner.settingsRepository.updateSettings(
                    DetailsUpdater(settings.switchCountInterad + 1, 0)
                )
            }
            3 -> {
                // Same pattern as case 2, but the count is lowered by three: a stored count of 5
                // passes 2 to the updater, with 1 as the second argument.
                val settings = owner.settingsRepository.settingsFlow.first()
                owner.settingsRepository.updateSettings(
                    DetailsUpdater(settings.switchCountInterad - 3, 1)
                )
            }
            4 -> owner.settingsRepository.updateFlags(
                ResultMapper(2)
            )
            5 -> owner.settingsRepository.updateFlags(
                ResultMapper(3)
            )
            6 -> applyOpenedFragment(owner)
            7 -> owner.settingsRepository.updateFlags(
                ResultMapper(4)
            )
            8 -> {
                val settings = owner.settingsRepository.settingsFlow.first()
                owner.settingsRepository.updateSettings(
                    DetailsUpdater(settings.saveCountInterad + 1, 3)
                )
            }
            9 -> ResolutionViewModel.saveResolution(owner)
            10 -> owner.settingsRepository.updateSettings(
                ResultMapper(5)
            )
            else -> checkIdleState(owner)
        }
    }

    private suspend fun syncPremium(
        vm: ResolutionViewModel,
    ) {
        // The double-bang throws if the cache has no "pixels_premium" entry, and the cast fails if
        // pixelsSync is not a PixelsSyncViewModel.
        val premium = (vm.billingRepository.pixelsSync as PixelsSyncViewModel)
            .cache["pixels_premium"]!! as MutableStateFlow<Boolean?>
        // Nulls are skipped; a StateFlow never completes, so this suspends until the scope is
        // cancelled, and collectLatest cancels unfinished handling of the previous value when a
        // new one arrives.
        premium.filterNotNull().collectLatest(vm.premiumCollector())
    }

    private suspend fun syncResolutionFlow(
        vm: ResolutionViewModel,
    ) {
        // Like the premium sync, this collects until the scope is cancelled.
        vm.displaySettings.collectLatest(vm.resolutionCollector())
    }

    private suspend fun applyOpenedFragment(
        vm: ResolutionViewModel,
    ) {
        when (vm.savedStateHandle.get<ResolutionMode>("openedFragment")) {
            // No recorded fragment means there is nothing to restore.
            null -> Unit
            ResolutionMode.CUSTOM_RESO -> {
                vm.handleFirst()
            }
            ResolutionMode.RESO_OPTIONS -> {
                ResolutionViewModel.saveResolution(vm)
            }
        }
    }

    private suspend fun checkIdleState(
        vm: ResolutionViewModel,
    ) {
        // Screen metrics are written only when no resolution details exist and minResolutions
        // equals the number of listed resolutions.
        if (vm.displaySettings.value.resolutionDetails == null &&
            vm.displaySettings.value.minResolutions == vm.displaySettings.value.resolutions.size
        ) {
            vm.settingsRepository.updateResolution { it.copy(screenPpi = vm.resoUtil.getScreenDiagonal(), screenDimen = vm.resoUtil.getPhysicalSize()) }
        }
    }
}
