package app.resolution

import analytics.Analytics
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.proto.DbUtil
import app.resolution.ui.CustomResoInputsUiState
import app.resolution.ui.CustomResoUiState
import app.resolution2.ResolutionHelper
import billing.DeviceInfo
import billing.RequestData
import com.android.billingclient.api.BillingFlowParams
import com.brabetra.pixels.PixelsApp
import com.brabetra.pixels.data.room.model.ResolutionDetails
import com.brabetra.pixels.ui.elrara.ResolutionsListActivity
import common.DeviceStateProvider
import common.ResolutionEvent
import common.ResolutionRequest
import format.ResoFormatter
import jobs.EventCoroutine
import jobs.PurchaseCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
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
import listing.IndicatorType
import listing.ResoListUiState
import mode.ResolutionModeState
import app.settings.DataStoreWriter
import repository.FoldState
import app.settings.SettingsRepository
import repository.SettingsState
import security.signature.PixelsSyncViewModel
import state.DisplaySettings
import state.ResolutionHeaderState
import state.ResolutionItem
import strings.StringDecoder
import system.hiddenapi.HiddenApiPolicy
import tasks.SearchCoroutine
import tasks.ViewModelCoroutine
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean

class ResolutionsViewModel (
    private val resoRepository: DataStoreWriter,
    private val billingRepository: RequestData,
    private val settingsRepository: SettingsRepository,
    private val resoUtil: ResolutionHelper,
    private val deviceInfo: DeviceInfo,
    private val context: Context,
    private val permissionUtil: HiddenApiPolicy,
    private val savedStateHandle: SavedStateHandle,
    private val analytics: Analytics
) : ViewModel() {

    private var resoJob: Job? = null

    private val _selectedResolution = MutableStateFlow<ResolutionDetails?>(null)
    val selectedResolution = _selectedResolution.asStateFlow()

    private val _currentResolution = MutableStateFlow<ResolutionDetails?>(null)

    private val _showFPSInNotification = MutableStateFlow<Boolean>(false)
    val showFPSInNotification = _showFPSInNotification.asStateFlow()

    private val _isLoading = MutableStateFlow<Boolean>(false)

    private val isSearchRunning = AtomicBoolean(false)

    /**
     * Started eagerly so the header state is computed at once rather than waiting for a collector.
     */
    private val resolutionFlow: StateFlow<ResolutionHeaderState> = combine(
        selectedResolution,
        analytics.status,
        settingsRepository.preferences,
        ResolutionHeaderTransform(this, null)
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
        viewModelScope.launch(block = ResolutionsCoroutine(this, null, 0))
    }

    /**
     * Reads the combined values by index, so the order of the flows passed here must match the
     * indices and casts read below.
     */
    val displaySettings: StateFlow<DisplaySettings> = combine(
        resoRepository.resolutions,
        _currentResolution,
        _isLoading,
        billingRepository.billingManager.isPremium,
        settingsRepository.settings,
        settingsRepository.foldState,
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

        val displaySize = if (isResoFolded) fold.coverSize else fold.mainSize

        var widthScale = 0f
        if (displaySize != null) {
            // Caches the display's height-to-width ratio
            PixelsApp.cachedRefreshRate = displaySize.height.toFloat() / displaySize.width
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
                        text = getSizeDpText(reso.width, reso.height, widthScale),
                        isNative = reso.width == reso.initWidth && reso.height == reso.initHeight,
                    )
                }
            }

        // Falls back to a fixed ratio until a display size has been cached.
        val aspectRatio = PixelsApp.cachedRefreshRate ?: 2.1111112f
        // Shown only outside 12-hour format, above level 8, and while not loading.
        val showWarning = !settings.use12HourFormat && settings.level > 8 && !isLoading

        DisplaySettings(
            isResoFolded,
            entries,
            aspectRatio,
            widthScale,
            currentResolution,
            isLoading,
            isPremium,
            settings.use12HourFormat,
            settings.isLastWidthSet,
            settings.isLandscape,
            settings.level,
            settings.isAutoStart,
            settings.screenMode,
            displaySize,
            if (isResoFolded) fold.coverDensity else fold.mainDensity,
            if (isResoFolded) fold.coverMode else fold.mainMode,
            showWarning,
            settings.isCompactMode,
            settings.dpi,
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

    private val _navigationInfo = MutableStateFlow<DbUtil?>(null)

    private val _interstitialFlow = MutableStateFlow<Any?>(null)

    private val _foldState = MutableStateFlow<FoldState?>(null)

    private val _customResoInputsUiState = MutableStateFlow(
        CustomResoInputsUiState(null, false, false, 1.0f, null, true, 0.0f, true, true, "", null, "", "")
    )
    val customResoInputsUiState: StateFlow<CustomResoInputsUiState> = _customResoInputsUiState.asStateFlow()

    init {
        viewModelScope.launch(block = PixelsSyncCoroutine(this, null, 1))
    }

    val customResoUiState: StateFlow<CustomResoUiState> = combine(
        _customResoInputsUiState,
        _selectedResolution,
        _showFPSInNotification,
        resoRepository.resolutions,
        displaySettings,
        CustomResoTransform(null)
    ).flowOn(Dispatchers.Default)
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            CustomResoUiState(null, null, false, false, null, false, null, null, false, false)
        )

    companion object {
        // Returns an empty string when either input is empty or does not parse as an Int;
        // cancellation is rethrown so a cancelled coroutine is not treated as a format error.
        fun formatResolution(vm: ResolutionsViewModel, width: String, height: String): String {
            return if (width.isNotEmpty() && height.isNotEmpty()) {
                try {
                    vm.context.getString(
                        2131820754,
                        ResoFormatter.ratioText(width.toInt(), height.toInt())
                    )
                } catch (e: Exception) {
                    if (e is CancellationException) throw e
                    ""
                }
            } else ""
        }

        fun resetDialogState(vm: ResolutionsViewModel) {
            // Changes only alpha; all other input fields keep their values.
            vm._customResoInputsUiState.update {
                it.copy(alpha = 0.0f)
            }
        }

        // Marks the pending resolution as tested before reading it back, so the stored copy has
        // isTested set; does nothing when there is no pending resolution.
        suspend fun saveResolution(vm: ResolutionsViewModel) {
            vm._pendingResolution.update {
                it?.copy(isTested = true)
            }

            vm._pendingResolution.value?.let {
                vm.resoRepository.upsert(it)
            }
        }

        // "1080", "2340" and a null fps give "1080x2340:auto"; a non-integer width or height gives
        // null.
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

        val widthF = data.widthInput.toFloatOrNull()
        val heightF = data.heightInput.toFloatOrNull()
        val parsedDpi = data.dpiInput?.toIntOrNull()

        val validWH = widthF != null && heightF != null
        val validDpi = parsedDpi != null

        return validWH && (validDpi || data.isAutoDpi)
    }

    /**
     * Takes only the first emission, and a missing record counts as tested.
     */
    suspend fun isResolutionTested(widthHeight: String): Boolean {
        return resoRepository.load(widthHeight).first()?.isTested ?: true
    }

    fun isSameAsCurrent(widthHeight: String): Boolean {
        // The comparison result is not used; this always returns false.
        widthHeight.equals(customResoInputsUiState.value.currentReso)
        return false
    }

    fun submit(request: ResolutionRequest) {
        viewModelScope.launch(block = ViewModelCoroutine(request, this, null, 1))
    }

    fun onEvent(event: ResolutionEvent) {
        viewModelScope.launch(block = EventCoroutine(event, this, null, 3))
    }

    fun setLoading(boolean: Boolean) {
        viewModelScope.launch(block = ResolutionUpdateCoroutine(this, boolean, null, 2))
    }

    fun refresh() {
        viewModelScope.launch(Dispatchers.IO, block = PixelsSyncCoroutine(this, null, 7))
    }

    fun onSearch(query: String) {
        viewModelScope.launch(block = SearchCoroutine(this, query, null, 2))
    }

    fun reset() {
        viewModelScope.launch(block = PixelsSyncCoroutine(this, null, 11))
    }

    /**
     * Returns the Job so the caller can wait for or cancel the fold update.
     */
    fun onFoldChanged(fold: Boolean?): Job {
        return viewModelScope.launch(block = ViewModelCoroutine(this, fold, null, 3))
    }
}
