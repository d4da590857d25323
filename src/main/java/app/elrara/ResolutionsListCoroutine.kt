/*
 * These are suspend extensions that run the resolution list screen's startup, polling and
 * flow-collecting work. Most of them forward to members of the activity or its view model. The
 * class packs one of them, picked by an integer, into a function of a CoroutineScope so that it
 * can be handed to a coroutine launcher.
 */
package app.elrara

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.brabetra.pixels.ui.elrara.ResolutionsListActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun ResolutionsListActivity.runInitList() {
    initList()
}

internal suspend fun ResolutionsListActivity.runInitViews() {
    initViews()
}

internal suspend fun ResolutionsListActivity.awaitReadyAndShowHint() {
    if (!hintPrefs.isChecked()) {
        try {
            val list = ArrayList<String>()
            val otherList = ArrayList<String>()
            try {
                list.addAll(otherList)
                if (list.isNotEmpty()) {
                    for (entry in list) {
                    }
                }
            } catch (e: IllegalStateException) {
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
        }
    }
    // Poll until the list is ready
    do {
        // Because this is a do-while, at least one refresh and a 2.5 s wait happen even when the
        // state is already ready.
        viewModel.refresh(null)
        delay(2500)
    } while (!viewModel.state.ready.value)
    // Once setHintShown has been stored, later calls return here as soon as the list is ready, so
    // the hint appears once.
    if (hintPrefs.isHintShown()) return
    hintPrefs.setHintShown()
    withContext(Dispatchers.Main) {
        showReadyHint()
    }
    delay(2000)
    hideReadyHint()
}

internal suspend fun ResolutionsListActivity.collectRefreshResult() {
    // collectLatest cancels an unfinished update when a newer value arrives, so only the latest
    // result is fully applied.
    viewModel.refreshResult.collectLatest { updateUiOnRefresh(it) }
}

internal suspend fun ResolutionsListActivity.collectResult() {
    viewModel.result.collectLatest { updateUiOnResult(it) }
}

internal suspend fun ResolutionsListActivity.collectSendResult() {
    // Unlike the two collectors above, collect hands every event to sendResult in turn.
    viewModel.sendResultEvent.collect(sendResult)
}

internal suspend fun ResolutionsListActivity.repeatUiUpdates(){
    // The collectors restart each time the activity reaches STARTED and are cancelled when it
    // falls below that state. This call suspends until the lifecycle is destroyed.
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED){
        launch { collectRefreshResult() }
        launch { collectResult() }
        launch { collectSendResult() }
    }
}

internal suspend fun ResolutionsListActivity.loadResolutionsAndRefresh() {
    val resolutionUtil = getResolutionUtil()
    // The load runs off the main thread. On true the view model is reset, and on false actions
    // runs on the main thread.
    if (withContext(Dispatchers.Default) { resolutionUtil.loadResolutions() }){
        viewModel.reset()
    }else withContext(Dispatchers.Main){
        actions()
    }
}

/**
 * The list screen's jobs above as one launchable block, chosen by [kind] in the order they are
 * written: 0 initList, 1 initViews, 2 the ready hint, 3 to 5 the collectors of the view model's
 * flows, 6 the collectors while started, anything else loading the resolutions.
 */
class ResolutionsListCoroutine(
    private val activity: ResolutionsListActivity,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> activity.runInitList()
            1 -> activity.runInitViews()
            2 -> activity.awaitReadyAndShowHint()
            3 -> activity.collectRefreshResult()
            4 -> activity.collectResult()
            5 -> activity.collectSendResult()
            6 -> activity.repeatUiUpdates()
            else -> activity.loadResolutionsAndRefresh()
        }
    }
}
