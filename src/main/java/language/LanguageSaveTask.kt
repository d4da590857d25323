package language

import kotlinx.coroutines.CoroutineScope

/**
 * Stores and applies the picked language: the body of PixelsSuspendTask task 8
 * (`repository.save(tag)`), which takes this class's place once PixelsSuspendTask builds.
 */
class LanguageSaveTask(private val viewModel: LanguageViewModel, private val tag: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.repository.save(tag)
}
