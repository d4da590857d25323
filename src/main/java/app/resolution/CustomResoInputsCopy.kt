package app.resolution

import android.util.Size
import app.resolution.ui.CustomResoInputsUiState

/** Kotlin's copy of the dialog inputs: the named values replace those of this state. */
fun CustomResoInputsUiState.copy(
    originalId: String? = this.originalId,
    originalIsTested: Boolean = this.originalIsTested,
    isTested: Boolean = this.isTested,
    nativeAspectRatio: Float = this.nativeAspectRatio,
    nativeReso: Size? = this.nativeReso,
    autoName: Boolean = this.autoName,
    diffThreshold: Float = this.diffThreshold,
    approxAspectRatio: Boolean = this.approxAspectRatio,
    autoDpi: Boolean = this.autoDpi,
    resoNameInputStr: String = this.resoNameInputStr,
    dpiInputStr: String? = this.dpiInputStr,
    resoWidthInputStr: String = this.resoWidthInputStr,
    resoLenInputStr: String = this.resoLenInputStr,
) = CustomResoInputsUiState(
    originalId, originalIsTested, isTested, nativeAspectRatio, nativeReso, autoName, diffThreshold,
    approxAspectRatio, autoDpi, resoNameInputStr, dpiInputStr, resoWidthInputStr, resoLenInputStr
)
