/*
 * Runs one of three loading jobs picked by caseId. Case 0 follows DeviceCheck changes, case 1 runs
 * the load block once, and any other value fills the repository with the display's own modes when
 * it holds no entries.
 */
package app.display

import app.proto.DeviceCheck
import calculator.ResolutionCalculator
import com.brabetra.pixels.PixelsApp
import com.brabetra.pixels.data.room.model.ResolutionDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlin.math.round

internal class ResolutionLoadCoroutine(
        private val app: PixelsApp,
        private val caseId: Int
) : suspend (CoroutineScope) -> Unit {
    /**
     * Cases 0 and 1 suspend until their flow finishes. For case 0 that lasts as long as
     * DeviceCheck keeps emitting.
     */
    override suspend operator fun invoke(helper: CoroutineScope){
        when (caseId) {
            0    -> loadRefresh(helper)
            1    -> loadFlow(helper)
            else -> loadResolutions(helper)
        }
    }

    private suspend fun loadRefresh(helper: CoroutineScope){
        DeviceCheck.getInstance()
            .changes()
            .collectLatest(ResolutionLoadBlock(app, 0))
    }

    private suspend fun loadFlow(helper: CoroutineScope){
        // channelFlow sends one Unit and then closes, so ResolutionLoadBlock(app, 1) runs once and
        // the call returns afterwards.
        channelFlow<Unit> { send(Unit) }
            .collectLatest(ResolutionLoadBlock(app, 1))
    }

    private suspend fun loadResolutions(helper: CoroutineScope){
        // Seed the stock resolutions from the display's supported modes
        if (app.resoRepository.resoConfigFlow.first().isEmpty()){
            // Modes 1080x2400 at 59.999 and 120 Hz both map to the key "2400x1080", with height
            // first. Each rate is rounded to two decimals (59.999 becomes 60.0), and maxOrNull
            // stores 120.0. res[0] is the height and res[1] is the width.
            app.resoUtil.display
                .supportedModes.asSequence()
                .distinctBy { Triple(it.physicalWidth, it.physicalHeight, it.refreshRate) }
                .groupBy(
                    { "${it.physicalHeight}x${it.physicalWidth}" },
                    { round(it.refreshRate * 100) / 100 }
                ).mapValues { (_, refreshRates) ->
                    refreshRates
                }.map { (resPair, refreshRates) ->
                    val res = resPair.split("x")
                    ResolutionDetails(
                        resPair,
                        res[0].toFloat(),
                        res[1].toFloat(),
                        ResolutionCalculator.calculate(res[0].toInt(), res[1].toInt()),
                        refreshRates.maxOrNull(),
                        true,
                        null,
                        false,
                        true,
                        false
                    )
                }.toTypedArray().run {
                    // All grouped rows are written in a single setAll call.
                    app.resoRepository.setAll(*this)
                }
        }
    }
}
