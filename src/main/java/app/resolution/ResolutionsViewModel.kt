package app.resolution

import app.consent.ConsentHelper as Analytics
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.proto.DialogEvent
import app.resolution.ui.CustomResoInputsUiState
import app.resolution.ui.CustomResoUiState
import app.resolution.ui.ProceedWithDetails
import app.resolution.ui.ProceedWithId
import app.resolution.ui.ResoResult
import app.resolution2.ResolutionHelper
import billing.DeviceInfo
import billing.RequestData
import com.android.billingclient.api.BillingFlowParams
import com.brabetra.pixels.PixelsApp
import com.brabetra.pixels.R
import com.brabetra.pixels.data.room.model.ResolutionDetails
import com.brabetra.pixels.ui.elrara.ResolutionsListActivity
import common.DeviceStateProvider
import app.proto.DialogEvent as ResolutionEvent
import app.proto.DialogEvent as ResolutionRequest
import calculator.ResolutionCalculator
import kotlinx.coroutines.CoroutineScope
import jobs.PurchaseCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import state.SheetInfo
import state.SheetText
import state.SheetUiState
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ads.AdAction as IndicatorType
import listing.ResoListUiState
import mode.ResolutionModeState
import app.settings.DataStoreWriter
import app.settings.ScreenConfig as FoldState
import app.settings.SettingsRepository
import app.settings.UserSettings as SettingsState
import security.signature.PixelsSyncViewModel
import app.state.DisplaySettings
import app.state.ResolutionHeaderState
import app.state.ResolutionItem
import strings.StringDecoder
import system.hiddenapi.HiddenApiPolicy
import tasks.SearchCoroutine
import app.actions.ActionLambda
import java.util.concurrent.CancellationException
import common.SheetEvent
import app.invalidation.PixelsSuspendTask
import kotlinx.coroutines.flow.map
import state.ApplyState
import state.ConfirmState
import java.util.concurrent.atomic.AtomicBoolean

class ResolutionsViewModel (
    @JvmField val resoRepository: DataStoreWriter,
    @JvmField val billingRepository: RequestData,
    @JvmField val settingsRepository: SettingsRepository,
    @JvmField val resoUtil: ResolutionHelper,
    @JvmField val deviceInfo: DeviceInfo,
    @JvmField val context: Context,
    @JvmField val permissionUtil: HiddenApiPolicy,
    @JvmField val savedStateHandle: SavedStateHandle,
    @JvmField val analytics: Analytics
) : ViewModel() {

    @JvmField var resoJob: Job? = null

    private val _selectedResolution = MutableStateFlow<ResolutionDetails?>(null)
    @JvmField val selectedResolution = _selectedResolution

    @JvmField val _currentResolution = MutableStateFlow<ResolutionDetails?>(null)

    private val _showFPSInNotification = MutableStateFlow<Boolean>(false)
    val showFPSInNotification = _showFPSInNotification.asStateFlow()

    private val _isLoading = MutableStateFlow<Boolean>(false)

    private val isSearchRunning = AtomicBoolean(false)

    /** The premium flag as cached in the encrypted preferences and then kept by billing; null until read. */
    @JvmField
    val mutableDetails = MutableStateFlow<Boolean?>(null)

    /** Whether resolutions may be applied, i.e. the secure-settings permission is held. */
    @JvmField
    val mutableFlags = MutableStateFlow(false)

    /** Set once the in-app review has been asked for, so it is asked at most once per view model. */
    @JvmField
    val searchGuard = AtomicBoolean(false)

    /**
     * Started eagerly so the header state is computed at once rather than waiting for a collector.
     */
    private val resolutionFlow: StateFlow<ResolutionHeaderState> = combine(
        mutableDetails,
        analytics.status,
        settingsRepository.settingsFlow,
        AdStateCalculator(this, null) as suspend (Boolean?, Boolean, app.settings.ResolutionResult) -> ResolutionHeaderState
    ).stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        ResolutionHeaderState(false, 0.5f, IndicatorType.NONE, IndicatorType.NONE)
    )

    /**
     * Property initializers and init blocks run in declaration order, so this launch happens
     * before displaySettings and the later fields are assigned.
     */
    init {
        viewModelScope.launch(block = ResolutionStartCoroutine(this, null, 0) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Reads the combined values by index, so the order of the flows passed here must match the
     * indices and casts read below.
     */
    val displaySettings: StateFlow<DisplaySettings> = combine(
        resoRepository.resoConfigFlow,
        _currentResolution,
        _isLoading,
        billingRepository.billingManager.isPremium,
        settingsRepository.flagsFlow,
        settingsRepository.resoConfigFlow,
        DeviceStateProvider.getInstance().foldModes(),
    ) { values ->
        @Suppress("UNCHECKED_CAST")
        val resolutions = values[0] as List<ResolutionDetails>
        val currentResolution = values[1] as ResolutionDetails?
        val isLoading = values[2] as Boolean
        val isPremium = values[3] as Boolean
        val settings = values[4] as SettingsState
        val fold = values[5] as FoldState
        // Being folded selects the cover screen's size, density and mode; otherwise the main
        // screen's are used.
        val isResoFolded = (values[6] as ResolutionModeState) == ResolutionModeState.IS_FOLDED

        val displaySize = if (isResoFolded) fold.nativeResoC else fold.nativeReso

        var widthScale = 0f
        if (displaySize != null) {
            // Caches the display's height-to-width ratio
            PixelsApp.cachedAspectRatio = displaySize.height.toFloat() / displaySize.width
            // Stays 0 when there is no display size; a width of 1080 gives 1080 * 2e-05 = 0.0216.
            widthScale = displaySize.width * 2e-05f
        }

        // Lists only the entries for the active screen, and marks an entry native when its width
        // and height both equal its initial ones.
        val entries = resolutions.filter { it.isCoverScreen == isResoFolded }
            .map { reso ->
                withContext(Dispatchers.Default) {
                    ResolutionItem(
                        resolution = reso,
                        text = getSizeDpText(reso.resWidth, reso.resHeight, widthScale),
                        isNative = reso.isStock,
                    )
                }
            }

        // Falls back to a fixed ratio until a display size has been cached.
        val aspectRatio = PixelsApp.cachedAspectRatio ?: 2.1111112f
        // Shown only outside 12-hour format, above level 8, and while not loading.
        val showWarning = !settings.doneReview && settings.switchCount > 8 && !isLoading

        DisplaySettings(
            isResoFolded,
            entries,
            aspectRatio,
            widthScale,
            currentResolution,
            isLoading,
            isPremium,
            settings.doneReview,
            settings.iwa,
            settings.iwd,
            settings.switchCount,
            settings.resetOnReboot,
            settings.showTipCount,
            displaySize,
            if (isResoFolded) fold.screenPpiC else fold.screenPpi,
            if (isResoFolded) fold.screenDimenC else fold.screenDimen,
            showWarning,
            settings.bypassTest,
            settings.maxSaveReso,
        )
    }.flowOn(Dispatchers.IO)
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            DisplaySettings(
                false, emptyList(), 1.0f, 0.0f, null, false, false, false, false, false,
                0, true, 0, null, null, null, false, false, 2
            )
        )

    private val _premiumStatus = MutableStateFlow<PremiumStatusDetails?>(null)

    private val _navigationEvents = MutableStateFlow<PixelsSyncViewModel?>(null)

    private val _pendingResolution = MutableStateFlow<ResolutionDetails?>(null)

    /**
     * Depends on displaySettings, so it yields derived values only while displaySettings is itself
     * being collected.
     */
    val elraRaState: StateFlow<ResoListUiState> = combine(
        _pendingResolution,
        _isLoading,
        _showFPSInNotification,
        _selectedResolution,
        displaySettings,
        ElraRaTransform(null)
    ).flowOn(Dispatchers.Default)
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            ResoListUiState()
        )

    private val _navigationInfo = MutableStateFlow<DialogEvent?>(null)

    private val _interstitialFlow = MutableStateFlow<Any?>(null)

    private val _foldState = MutableStateFlow<FoldState?>(null)

    private val _customResoInputsUiState = MutableStateFlow(
        CustomResoInputsUiState(null, false, false, 1.0f, null, true, 0.0f, true, true, "", null, "", "")
    )
    val customResoInputsUiState: StateFlow<CustomResoInputsUiState> = _customResoInputsUiState.asStateFlow()

    /** The dialog inputs for their writers. */
    @JvmField
    val dialogState = _customResoInputsUiState

    init {
        viewModelScope.launch(block = PixelsSyncCoroutine(this, null, 1))
    }

    val customResoUiState: StateFlow<CustomResoUiState> = combine(
        _customResoInputsUiState,
        mutableDetails,
        mutableFlags,
        resoRepository.resoConfigFlow,
        displaySettings,
        ResolutionStateCalculator(null) as suspend (CustomResoInputsUiState, Boolean?, Boolean, List<ResolutionDetails>, DisplaySettings) -> CustomResoUiState
    ).flowOn(Dispatchers.Default)
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            CustomResoUiState(null, null, false, false, null, false, null, null, false, false)
        )

    /** The list screen's readiness: true once rows for the active screen are listed. */
    val state = ListReadyState(
        displaySettings.map { it.resolutions.isNotEmpty() }.stateIn(viewModelScope, SharingStarted.Eagerly, false)
    )

    /** What the list screen shows, collected by the activity (ResolutionUiUpdate kind 0). */
    val refreshResult: StateFlow<DisplaySettings> get() = displaySettings

    /** The premium flag, collected by the activity for the menu and the tile (ResolutionUiUpdate kind 1). */
    val result: StateFlow<Boolean?> get() = mutableDetails

    /** The ad state, collected by the activity. */
    val sendResultEvent: StateFlow<ResolutionHeaderState> get() = resolutionFlow

    /** Hands the cached premium flag on to the encrypted preferences (BooleanPrefCoroutine kind 0). */
    @Suppress("UNCHECKED_CAST")
    fun premiumCollector() = BooleanPrefCoroutine(this, null, 0) as suspend (Boolean) -> Unit

    /** Fills the dialog's native size from the display settings (ResolutionStartCoroutine kind 1). */
    @Suppress("UNCHECKED_CAST")
    fun resolutionCollector() = ResolutionStartCoroutine(this, null, 1) as suspend (DisplaySettings) -> Unit

    /** Refills the custom-resolution form from the selection, as after a restart with the dialog open. */
    @Suppress("UNCHECKED_CAST")
    fun handleFirst() {
        viewModelScope.launch(block = ResolutionCoroutine(this, null, 2) as suspend CoroutineScope.() -> Unit)
    }

    /** The resolution a test is running with, or null; a second press keeps it as tested. */
    fun setPendingResolution(details: ResolutionDetails?) {
        _pendingResolution.value = details
    }

    /** Makes this resolution the selected one, whose options the sheet shows. */
    fun selectResolution(details: ResolutionDetails?) {
        _selectedResolution.value = details
    }

    /** What the sheet's confirm button asks of the activity; null once handled. */
    @JvmField
    val confirmState = MutableStateFlow<ConfirmState?>(null)

    /** What the sheet's apply button asks of the activity; null once handled. */
    @JvmField
    val applyState = MutableStateFlow<ApplyState?>(null)

    /** What pressing Test in the custom-resolution sheet came to; null once the sheet handled it. */
    @JvmField
    val proceedEvent = MutableStateFlow<ProceedWithId?>(null)

    /** What pressing Apply in the custom-resolution sheet came to; null once the sheet handled it. */
    @JvmField
    val detailsEvent = MutableStateFlow<ProceedWithDetails?>(null)

    /** What pressing Save in the custom-resolution sheet came to; null once the sheet handled it. */
    @JvmField
    val resultEvent = MutableStateFlow<ResoResult?>(null)

    /** Whether a test of the resolution entered in the custom-resolution sheet is running. */
    @JvmField
    val mutableSelection = MutableStateFlow(false)

    /** Whether a resolution is being applied from the sheet. */
    @JvmField
    val isApplying = MutableStateFlow(false)

    /**
     * What the options sheet shows, rendered by PixelsSuspendTask task 18: the selected
     * resolution's row and its tile switch; while a resolution is applied, the sheet stays open
     * and only Test (then a second press stops) can be pressed.
     */
    val sheetUiState: StateFlow<SheetUiState> = combine(selectedResolution, isApplying) { details, applying ->
        sheetState(details, applying)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, sheetState(null, false))

    private fun sheetState(details: ResolutionDetails?, applying: Boolean) = SheetUiState(
        actionEnabled = details != null && !applying,
        actionText = R.string.sheet_apply,
        actionIcon = null,
        secondaryEnabled = details != null,
        editEnabled = details != null && !applying,
        showToggle = details != null,
        cancelable = !applying,
        showHint = details != null && !applying,
        info = details?.let {
            SheetInfo(
                it.enableQs, it.resName, "${it.resHeight?.toInt()}x${it.resWidth?.toInt()}",
                SheetText(R.string.header_dpi, it.dpi ?: "auto"),
                SheetText(if (it.isTested) R.string.sheet_tested else R.string.sheet_untested)
            )
        }
    )

    /** Handles a button or the switch of the options sheet. */
    fun sendAction(event: SheetEvent) {
        viewModelScope.launch(block = PixelsSuspendTask(event, this, 3) as suspend CoroutineScope.() -> Unit)
    }

    companion object {
        // Returns an empty string when either input is empty or does not parse as an Int;
        // cancellation is rethrown so a cancelled coroutine is not treated as a format error.
        @JvmStatic
        fun formatResolution(vm: ResolutionsViewModel, width: String, height: String): String {
            return if (width.isNotEmpty() && height.isNotEmpty()) {
                try {
                    vm.context.getString(
                        2131820754,
                        ResolutionCalculator.formatRatio(height.toFloat(), width.toFloat(), null)
                    )
                } catch (e: Exception) {
                    if (e is CancellationException) throw e
                    ""
                }
            } else ""
        }

        @JvmStatic
        fun resetDialogState(vm: ResolutionsViewModel) {
            // A test stopped by a second press keeps the resolution: the entered one counts as
            // tested, and all other input fields keep their values.
            vm._customResoInputsUiState.update {
                it.copy(isTested = true)
            }
        }

        // Marks the pending resolution as tested before reading it back, so the stored copy has
        // isTested set; does nothing when there is no pending resolution.
        @JvmStatic
        suspend fun saveResolution(vm: ResolutionsViewModel) {
            vm._pendingResolution.update {
                it?.copy(isTested = true)
            }

            vm._pendingResolution.value?.let {
                vm.resoRepository.setAll(it)
                // Options open on it show it tested.
                if (vm.selectedResolution.value?.id == it.id) vm.selectResolution(it)
            }
        }

        // "1080", "2340" and a null fps give "1080x2340:auto"; a non-integer width or height gives
        // null.
        @JvmStatic
        fun formatResoString(
            width: String,
            height: String,
            fps: String?,
        ): String? {
            val widthInt = width.toIntOrNull()
            val heightInt = height.toIntOrNull()
            val fps = fps ?: "auto"

            if (widthInt == null || heightInt == null) return null
            return "${widthInt}x${heightInt}:$fps"
        }
    }

    /**
     * Starts a purchase only when product details for "pixels_premium" are loaded; otherwise no
     * flow is launched.
     */
    fun launchBillingFlow(activity: ResolutionsListActivity) {
        val billingManager = billingRepository.billingManager
        val productIds = emptyArray<String>()
        // Encoded strings; the decoded values are not used
        StringDecoder.decode(-5122293888292286963L)
        StringDecoder.decode(-5122293931241959923L)
        val productDetails = billingManager.productDetails["pixels_premium"]?.value
        if (productDetails != null) {
            val flowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(
                    listOf(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(productDetails)
                            .build()
                    )
                )
            StringDecoder.decode(-5122294030026207731L)
            val ids = productIds.copyOf()
            // Runs in the billing manager's scope rather than viewModelScope, so the purchase
            // coroutine is tied to that scope's lifetime.
            billingManager.scope.launch(
                block = PurchaseCoroutine(billingManager, ids, flowParams, activity, null)
            )
            return
        }
        StringDecoder.decode(-5122294077270847987L)
    }

    /**
     * Width and height must parse as floats, and DPI must parse as an Int unless auto DPI is on;
     * "1080", "2340" with a blank DPI passes only when isAutoDpi is true.
     */
    fun isSubmittable(): Boolean {
        val data = customResoInputsUiState.value

        val widthF = data.resoWidthInputStr.toFloatOrNull()
        val heightF = data.resoLenInputStr.toFloatOrNull()
        val parsedDpi = data.dpiInputStr?.toIntOrNull()

        val validWH = widthF != null && heightF != null
        val validDpi = parsedDpi != null

        return validWH && (validDpi || data.autoDpi)
    }

    /**
     * Takes only the first emission, and a missing record counts as tested.
     */
    suspend fun isResolutionTested(widthHeight: String): Boolean {
        return resoRepository.load(widthHeight).first()?.isTested ?: true
    }

    fun isSameAsCurrent(widthHeight: String): Boolean {
        // The comparison result is not used; this always returns false.
        widthHeight.equals(customResoInputsUiState.value.originalId)
        return false
    }

    fun submit(request: ResolutionRequest) {
        viewModelScope.launch(block = ActionLambda(request, this, null, 1) as suspend CoroutineScope.() -> Unit)
    }

    fun onEvent(event: ResolutionEvent) {
        viewModelScope.launch(block = ActionLambda(event, this, null, 1) as suspend CoroutineScope.() -> Unit)
    }

    fun setLoading(boolean: Boolean) {
        viewModelScope.launch(block = ResolutionUpdateCoroutine(this, boolean, null, 2))
    }

    fun refresh() {
        viewModelScope.launch(Dispatchers.IO, block = PixelsSyncCoroutine(this, null, 7))
    }

    /** Reads the permission again, or takes [granted] as given, while the list screen waits for its rows. */
    fun refresh(granted: Boolean?) = onFoldChanged(granted)

    /** True when the resolution with [id] is already the selection, whose options are open. */
    fun tryOpen(id: String): Boolean = selectedResolution.value?.id == id

    /** Selects the stored resolution with [id] for its options. */
    fun select(id: String) = onSearch(id)

    fun onSearch(query: String?) {
        viewModelScope.launch(block = SearchCoroutine(this, query, null, 2))
    }

    fun reset() {
        viewModelScope.launch(block = PixelsSyncCoroutine(this, null, 11))
    }

    /**
     * Returns the Job so the caller can wait for or cancel the fold update.
     */
    fun onFoldChanged(fold: Boolean?): Job {
        return viewModelScope.launch(block = ActionLambda(this, fold, null, 3) as suspend CoroutineScope.() -> Unit)
    }
}
