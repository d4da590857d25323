package app.settings

import android.util.Size
import app.display.ScreenDimen

/** The ad and review pacing values of the settings DataStore ([SettingsRepository.toAdConfig]). */
data class ResolutionResult(
    val switchCountInterad: Int,
    val saveCountInterad: Int,
    val requiredUseCountInterad: Int,
    val requiredUseCountInteradPost: Int,
    val requiredUseCountInteradForSave: Int,
    val requiredUseCountInteradForSavePost: Int,
    val adMaxHeight: Float,
    val bannerStartCount: Int,
    val installDate: Long,
    val keyDelayDays: Int,
    val ltIaShown: Long,
    val minIaInvl: Int
) {
    companion object {
        /**
         * Copy for the Java callers: a field whose bit (1 for the first field, 2 for the second, ...)
         * is set in [mask] keeps its value, the others take the given one. The install date always
         * stays.
         */
        @JvmStatic
        fun copy(
            r: ResolutionResult, switchCountInterad: Int, saveCountInterad: Int, requiredUseCountInterad: Int,
            requiredUseCountInteradPost: Int, requiredUseCountInteradForSave: Int,
            requiredUseCountInteradForSavePost: Int, adMaxHeight: Float, bannerStartCount: Int,
            keyDelayDays: Int, ltIaShown: Long, minIaInvl: Int, mask: Int
        ) = ResolutionResult(
            if (mask and 1 != 0) r.switchCountInterad else switchCountInterad,
            if (mask and 2 != 0) r.saveCountInterad else saveCountInterad,
            if (mask and 4 != 0) r.requiredUseCountInterad else requiredUseCountInterad,
            if (mask and 8 != 0) r.requiredUseCountInteradPost else requiredUseCountInteradPost,
            if (mask and 16 != 0) r.requiredUseCountInteradForSave else requiredUseCountInteradForSave,
            if (mask and 32 != 0) r.requiredUseCountInteradForSavePost else requiredUseCountInteradForSavePost,
            if (mask and 64 != 0) r.adMaxHeight else adMaxHeight,
            if (mask and 128 != 0) r.bannerStartCount else bannerStartCount,
            r.installDate,
            if (mask and 512 != 0) r.keyDelayDays else keyDelayDays,
            if (mask and 1024 != 0) r.ltIaShown else ltIaShown,
            if (mask and 2048 != 0) r.minIaInvl else minIaInvl
        )
    }
}

/** The native resolution, pixel density and physical size of the main and the cover screen. */
data class ScreenConfig(
    val nativeReso: Size?,
    val screenPpi: Int?,
    val screenDimen: ScreenDimen?,
    val nativeResoC: Size?,
    val screenPpiC: Int?,
    val screenDimenC: ScreenDimen?
) {
    companion object {
        /**
         * Copy for the Java callers: a field whose bit (1 for the first field, 2 for the second, ...)
         * is set in [mask] keeps its value, the others take the given one.
         */
        @JvmStatic
        fun copyWithDefaults(
            c: ScreenConfig, nativeReso: Size?, screenPpi: Int?, screenDimen: ScreenDimen?,
            nativeResoC: Size?, screenPpiC: Int?, screenDimenC: ScreenDimen?, mask: Int
        ) = ScreenConfig(
            if (mask and 1 != 0) c.nativeReso else nativeReso,
            if (mask and 2 != 0) c.screenPpi else screenPpi,
            if (mask and 4 != 0) c.screenDimen else screenDimen,
            if (mask and 8 != 0) c.nativeResoC else nativeResoC,
            if (mask and 16 != 0) c.screenPpiC else screenPpiC,
            if (mask and 32 != 0) c.screenDimenC else screenDimenC
        )
    }
}

/** The app's flags in the settings DataStore ([SettingsRepository.toFlagsConfig]). */
data class UserSettings(
    val doneReview: Boolean,
    val switchCount: Int,
    val iwa: Boolean,
    val iwd: Boolean,
    val needRestart: Boolean,
    val resetOnReboot: Boolean,
    val showTipCount: Int,
    val bypassTest: Boolean,
    val maxSaveReso: Int
) {
    companion object {
        /**
         * Copy for the Java callers: a field whose bit (1 for the first field, 2 for the second, ...)
         * is set in [mask] keeps its value; the others take the given value, and doneReview, iwa,
         * iwd, needRestart and resetOnReboot become true.
         */
        @JvmStatic
        fun copy(s: UserSettings, switchCount: Int, showTipCount: Int, bypassTest: Boolean, maxSaveReso: Int, mask: Int) =
            UserSettings(
                if (mask and 1 != 0) s.doneReview else true,
                if (mask and 2 != 0) s.switchCount else switchCount,
                if (mask and 4 != 0) s.iwa else true,
                if (mask and 8 != 0) s.iwd else true,
                if (mask and 16 != 0) s.needRestart else true,
                if (mask and 32 != 0) s.resetOnReboot else true,
                if (mask and 64 != 0) s.showTipCount else showTipCount,
                if (mask and 128 != 0) s.bypassTest else bypassTest,
                if (mask and 256 != 0) s.maxSaveReso else maxSaveReso
            )
    }
}
