/*
 * Lets a ViewModelProvider create the ResolutionsViewModel from the dependencies held by the app's
 * generated component, plus a saved-state handle taken from the extras the provider passes.
 */
package app.resolution

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import appcore.DisplayComponent
import com.brabetra.pixels.PixelsApp

/** Builds the [ResolutionsViewModel] from the app's component, where Hilt would have. */
class ResolutionsViewModelFactory(private val app: PixelsApp) : ViewModelProvider.Factory {
    /**
     * Whatever modelClass is asked for, a ResolutionsViewModel is returned, so this factory suits
     * only requests for that class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val component = app.generatedComponent() as DisplayComponent
        // The arguments must stay in the view model constructor's order.
        return ResolutionsViewModel(
            component.dataStoreWriterProvider.get(),
            component.requestDataProvider.get(),
            component.settingsRepositoryProvider.get(),
            component.resolutionHelperProvider.get(),
            component.deviceInfoProvider.get(),
            app,
            component.hiddenApiPolicyProvider.get(),
            extras.createSavedStateHandle(),
            component.consentHelperProvider.get()
        ) as T
    }
}
