package com.brabetra.pixels.ui.elrara

import ads.AdAction
import android.app.Dialog
import android.app.StatusBarManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Icon
import android.hardware.display.DisplayManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Display
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.actions.ResolutionsCoroutine
import app.elrara.ActivityActionSuspend
import app.elrara.AdLoadCallback
import app.elrara.AdLoadRetryCallback
import app.elrara.DebugAdCallback
import app.elrara.ResolutionLoadCallback
import app.elrara.ResolutionUiUpdate
import app.elrara.ResolutionsAdapter
import app.elrara.ResolutionsLayoutListener
import app.elrara.ResolutionsListCoroutine
import app.header.HeaderAdapter
import app.invalidation.PixelsSuspendTask
import app.invalidation.UiUpdateAction
import app.resolution.DisplayMetricsJob
import app.resolution.PixelsSyncCoroutine
import app.resolution.ResolutionCoroutine
import app.resolution.ResolutionUpdateCoroutine
import app.resolution.ResolutionsViewModel
import app.resolution.ResolutionsViewModelFactory
import app.resolution2.OtherFailure
import app.resolution2.PermissionDenied
import app.resolution2.ResolutionLabelUpdater
import app.resolution2.SameResolution
import app.resolution2.Success
import app.resolution2.changeResolution
import app.state.DisplaySettings
import app.state.ResolutionHeaderState
import app.state.ResolutionItem
import com.brabetra.pixels.PixelsApp
import com.brabetra.pixels.R
import com.brabetra.pixels.data.room.model.ResolutionDetails
import com.brabetra.pixels.ui.lang.LanguageMenuEntry
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import host.ResolutionsActivityHost
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import n.ActivityResolutionsListBinding
import zendetia.ResolutionsFragment

/**
 * The main screen: a header with the current resolution and its dpi, an info card on the device
 * and display, and the list of the active screen's stock and saved resolutions; a tapped row opens
 * the resolution's options sheet.
 */
class ResolutionsListActivity : AppCompatActivity(), ResolutionsActivityHost {
    /** Set once the banner has been set up, on the first layout. */
    @JvmField
    val adShown = AtomicBoolean(false)

    @JvmField
    var interstitialAd: InterstitialAd? = null

    @JvmField
    var rewardedAd: RewardedAd? = null

    @JvmField
    val headerAdapter = HeaderAdapter()

    /** A tapped row becomes the selection, then opens its options or the interstitial (UiUpdateAction kind 4). */
    @JvmField
    val resolutionsAdapter = ResolutionsAdapter(UiUpdateAction(4, this) as (ResolutionItem) -> Unit)

    lateinit var binding: ActivityResolutionsListBinding

    /** The menu flags: review shown, upgrade offered, the checkable option, upgrade hidden for premium. */
    @JvmField
    var reviewVisible = false

    @JvmField
    var upgradeEnabled = true

    @JvmField
    var optionChecked = false

    @JvmField
    var hideUpgradeItem = false

    val hintPrefs by lazy { HintPrefs(this) }

    /** Loads the list and holds the running test; a view model, so a test outlives a relaunch. */
    @get:JvmName("resolutionLoader")
    val resolutionUtil: ResolutionLoader by lazy {
        ViewModelProvider(this, viewModelFactory { initializer { ResolutionLoader(application) } })[ResolutionLoader::class.java]
    }

    lateinit var viewModel: ResolutionsViewModel

    /** The latest ad state from the view model, as [getSyncPreferences] hands it out. */
    private var adState = ResolutionHeaderState(false, 0.5f, AdAction.NONE, AdAction.NONE)

    /** Failed loads in a row of each full-screen ad; a failed load is retried while at most four failed. */
    @JvmField
    val interstitialRetries = Ref.IntRef()

    @JvmField
    val rewardedRetries = Ref.IntRef()

    /** Set once the banner waits for the first layout. */
    private var bannerPending = false

    private var feedbackDialog: Dialog? = null

    /** Receives the ad state: shows or hides the banner and loads or shows the full-screen ads. */
    val sendResult = FlowCollector<ResolutionHeaderState> { state -> onAdState(state) }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ResolutionsViewModelFactory(application as PixelsApp)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built before any collector runs: its encrypted preferences open by blocking this thread.
        viewModel = ViewModelProvider(this)[ResolutionsViewModel::class.java]
        binding = ActivityResolutionsListBinding(layoutInflater.inflate(R.layout.activity_resolutions_list, null))
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // The menu's entry to the language screen
        addMenuProvider(LanguageMenuEntry(this))
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = ConcatAdapter(headerAdapter, resolutionsAdapter)
        // The premium dialog's upgrade button starts the purchase.
        supportFragmentManager.setFragmentResultListener(PREMIUM_DIALOG, this) { _, result ->
            if (result.getString("button") == "POSITIVE") viewModel.launchBillingFlow(this)
        }
        // Collects the view model's flows while the screen is started (ResolutionUiUpdate kind 2).
        lifecycleScope.launch { ResolutionsListCoroutine(this@ResolutionsListActivity, null, 6).invoke(this) }
        // The first-run hint, once the list is ready (kind 2).
        lifecycleScope.launch { ResolutionsListCoroutine(this@ResolutionsListActivity, null, 2).invoke(this) }
        // A selected resolution shows its options whatever the interstitial's state (kind 4 opens
        // them only when no ad is due); the sheet closing clears the selection.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) { viewModel.selectedResolution.collect { if (it != null) showDetails(true) } }
        }
        // The header follows the display, which a fold or a resolution set from elsewhere changes
        val displays = getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        val displayListener = object : DisplayManager.DisplayListener {
            override fun onDisplayChanged(displayId: Int) {
                if (displayId != Display.DEFAULT_DISPLAY) return
                viewModel.viewModelScope.launch(block = ResolutionCoroutine(viewModel, null, 3) as suspend CoroutineScope.() -> Unit)
            }

            override fun onDisplayAdded(displayId: Int) = Unit

            override fun onDisplayRemoved(displayId: Int) = Unit
        }
        displays.registerDisplayListener(displayListener, null)
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) displays.unregisterDisplayListener(displayListener)
        })
        // Opened without WRITE_SECURE_SETTINGS (by the tile): the permission flow
        if (intent.getBooleanExtra("XWPN", false)) requestPermission()
        // Opened at a stored resolution (by the tile, for one to test first): its options
        // (PixelsSuspendTask task 14)
        intent.getStringExtra("XURI")?.let { id -> lifecycleScope.launch { PixelsSuspendTask(this@ResolutionsListActivity, id, 14).invoke(null) } }
    }

    override fun onResume() {
        super.onResume()
        // The secure-settings permission may have been granted while the app was away: the sheets
        // test and apply only with it (ActionLambda kind 3 reads it again).
        viewModel.onFoldChanged(null)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_resolutions_list, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menu.findItem(R.id.menu_review).isVisible = reviewVisible
        menu.findItem(R.id.menu_upgrade).isVisible = upgradeEnabled && !hideUpgradeItem
        menu.findItem(R.id.menu_bypass_test).isChecked = optionChecked
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Rating from the menu records the review as done (PixelsSyncCoroutine kind 7): neither the
            // prompt nor the item comes again.
            R.id.menu_review -> requestInAppReview().also { viewModel.refresh() }
            R.id.menu_upgrade -> viewModel.launchBillingFlow(this)
            // The display back to its native size and density (ResolutionsCoroutine kind 3, which
            // says what is in use now), in the application's scope, as it relaunches this activity.
            R.id.menu_reset -> (application as PixelsApp).launch { ResolutionsCoroutine((application as PixelsApp).resoUtil, null, 3)(this) }
            // Kind 1 stores the option (bypass the test) in the settings.
            R.id.menu_bypass_test -> viewModel.run {
                lifecycleScope.launch { ResolutionUpdateCoroutine(this@run, !optionChecked, null, 1).invoke(this) }
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /** Opens the options sheet of the selected resolution. */
    fun initList() = showDetails(true)

    /** After a resolution is saved under a new id: opens its options. */
    fun initViews() = showDetails(true)

    /** Shows (or closes) the options sheet of the selected resolution, one sheet at most. */
    fun showDetails(show: Boolean) {
        val shown = supportFragmentManager.findFragmentByTag(OPTIONS_TAG) as ResolutionsFragment?
        if (show && shown == null) ResolutionsFragment().showNow(supportFragmentManager, OPTIONS_TAG)
        if (!show) shown?.dismiss()
    }

    /** Renders the display settings (ResolutionUiUpdate kind 0). */
    suspend fun updateUiOnRefresh(settings: DisplaySettings) {
        ResolutionUiUpdate(this, null, 0).invoke(settings, null)
    }

    /** Applies the premium flag to the menu, the tile and ad consent (ResolutionUiUpdate kind 1). */
    suspend fun updateUiOnResult(premium: Boolean?) {
        ResolutionUiUpdate(this, null, 1).invoke(premium, null)
    }

    fun getDisplayInfo() = DisplayInfo((getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay)

    fun getListViewModel() = resolutionUtil

    fun getResolutionUtil() = resolutionUtil

    fun showReadyHint() {
        binding.readyHint.visibility = View.VISIBLE
    }

    fun hideReadyHint() {
        binding.readyHint.visibility = View.GONE
    }

    /** No resolutions could be read: the loading frame shows again. */
    fun actions() {
        binding.frameContainer.visibility = View.VISIBLE
    }

    /** Asks for the in-app review once the app has been used enough; without it, offers the feedback dialog. */
    fun requestInAppReview() {
        val manager = reviewManagerFactory(this)
        manager.requestReviewFlow().addOnCompleteListener { request ->
            if (request.isSuccessful) manager.launchReviewFlow(this, request.result)
        }.addOnFailureListener(ResolutionLoadCallback(this))
    }

    /** Reads the list again after a stopped apply. */
    fun reload() {
        lifecycleScope.launch { ResolutionsListCoroutine(this@ResolutionsListActivity, null, 7).invoke(this) }
    }

    /**
     * Applies [details] with the checks; in [testMode] it counts down and reverts to the
     * resolution shown before. On success the header reads the display again and the applied
     * name shows; without WRITE_SECURE_SETTINGS the permission flow opens; any other failure
     * shows a toast. Returns the [changeResolution] outcome.
     */
    suspend fun applyResolution(details: ResolutionDetails?, testMode: Boolean): Any {
        // A test is kept where a second press of Test finds it to stop it (ResolutionEventHandler);
        // once it is over, the custom-resolution sheet's Test starts a new one.
        if (testMode) resolutionUtil.job = currentCoroutineContext().job
        // What a second press keeps is marked tested (ResolutionsViewModel.saveResolution).
        viewModel.setPendingResolution(details.takeIf { testMode })
        try {
            val helper = (application as PixelsApp).resoUtil
            val result = withContext(Dispatchers.Default) {
                changeResolution(this@ResolutionsListActivity, helper, details!!, true, if (testMode) helper.getResolutionDetails() else null)
            }
            when (result) {
                Success -> {
                    ResolutionLabelUpdater(resources, helper.getResolutionDetails(), Ref.ObjectRef(), helper)()
                    // A switch counts towards the interstitial (PixelsSyncCoroutine kind 2) and the
                    // review prompt (DisplayMetricsJob kind 0 offsets the count by one).
                    viewModel.viewModelScope.launch(block = PixelsSyncCoroutine(viewModel, null, 2))
                    DisplayMetricsJob(0, viewModel, -1).run()
                }
                SameResolution -> {}
                PermissionDenied -> withContext(Dispatchers.Main) { requestPermission() }
                is OtherFailure -> withContext(Dispatchers.Main) { Toast.makeText(this@ResolutionsListActivity, result.msg, Toast.LENGTH_LONG).show() }
                else -> withContext(Dispatchers.Main) { Toast.makeText(this@ResolutionsListActivity, R.string.failed, Toast.LENGTH_LONG).show() }
            }
            return result
        } finally {
            // The options sheet's apply, or the custom-resolution sheet's test, is over.
            viewModel.isApplying.value = false
            if (testMode) viewModel.mutableSelection.value = false
        }
    }

    /**
     * Applies [details] for good, without the test's revert, in the application's scope (as the
     * sheets' tests run): the new size relaunches this activity.
     */
    fun confirmResolution(details: ResolutionDetails) {
        (application as PixelsApp).launch { applyResolution(details, false) }
    }

    /**
     * The permission flow: WRITE_SECURE_SETTINGS can only be granted from a computer, so a dialog
     * gives the command.
     */
    fun requestPermission() {
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.permission_title)
            .setMessage(getString(R.string.permission_message, packageName))
            .setPositiveButton(R.string.ok, null)
            .show()
    }

    /**
     * Closes the custom-resolution sheet. Its Test and Apply ask for this when the secure-settings
     * permission is missing, so the permission flow follows.
     */
    fun closeEditor() {
        (supportFragmentManager.findFragmentByTag(EDITOR_TAG) as DialogFragment?)?.dismissAllowingStateLoss()
        requestPermission()
    }

    /** Asks the system to add the app's quick-settings tile (API 33 and up). */
    fun requestQsTile() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getSystemService(StatusBarManager::class.java)?.requestAddTileService(
                ComponentName(this, "$packageName.ui.melbevel.QSTileResSw"),
                getString(R.string.app_name),
                Icon.createWithResource(this, R.drawable.ic_tile),
                mainExecutor
            ) { }
        }
    }

    /** Shows (or closes) the dialog that asks for a rating on Google Play. */
    fun showFeedbackDialog(show: Boolean) {
        if (!show) {
            feedbackDialog?.dismiss()
            feedbackDialog = null
            return
        }
        if (feedbackDialog?.isShowing == true) return
        feedbackDialog = MaterialAlertDialogBuilder(this)
            .setTitle(R.string.ads_feedback_title)
            .setMessage(R.string.ads_feedback_message)
            .setPositiveButton(R.string.ads_feedback_rate) { _, _ ->
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE + packageName)))
            }
            .setNegativeButton(R.string.ads_feedback_later, null)
            .show()
    }

    /** The ad state; its isEnabled() tells whether usage counts towards ads. */
    fun getSyncPreferences(): ResolutionHeaderState = adState

    /**
     * Acts on the ad state: the banner shows while ads are allowed and is set up on its first
     * layout; a full-screen ad is loaded ahead and shown when due, one at a time, the rewarded ad
     * first.
     */
    private fun onAdState(state: ResolutionHeaderState) {
        adState = state
        val banner = binding.bannerContainer
        banner.visibility = if (state.showBanner) View.VISIBLE else View.GONE
        if (state.showBanner && !adShown.get() && !bannerPending) {
            bannerPending = true
            banner.viewTreeObserver.addOnGlobalLayoutListener(ResolutionsLayoutListener(this))
        }
        val rewarded = rewardedAd
        val interstitial = interstitialAd
        if (state.rewardedAction == AdAction.SHOW && rewarded != null) {
            // The reward: three more switches before the next interstitial, told in a toast.
            rewarded.show(this) { launchAction(2) }
        } else if (state.interstitialAction == AdAction.SHOW && interstitial != null) {
            interstitial.show(this)
        }
        if (state.interstitialAction != AdAction.NONE && interstitialAd == null) launchAction(0)
        if (state.rewardedAction != AdAction.NONE && rewardedAd == null) launchAction(1)
    }

    /** Runs one of the screen's actions (ActivityActionSuspend kind): load an ad, or a toast. */
    @Suppress("UNCHECKED_CAST")
    private fun launchAction(kind: Int) {
        lifecycleScope.launch(block = ActivityActionSuspend(this, null, kind) as suspend CoroutineScope.() -> Unit)
    }

    /** Puts the banner into its container, as wide as the container, and loads it. */
    fun setupAdView() {
        val container = binding.bannerContainer as ViewGroup
        val adView = AdView(this)
        adView.adUnitId = getString(R.string.ads_banner_unit)
        val width = (container.width / resources.displayMetrics.density).toInt()
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, width))
        adView.adListener = DebugAdCallback()
        container.removeAllViews()
        container.addView(adView)
        adView.loadAd(AdRequest.Builder().build())
    }

    fun loadInterstitialAd() {
        InterstitialAd.load(this, getString(R.string.ads_interstitial_unit), AdRequest.Builder().build(), AdLoadCallback(this, interstitialRetries))
    }

    fun loadRewardedAd() {
        RewardedAd.load(this, getString(R.string.ads_rewarded_unit), AdRequest.Builder().build(), AdLoadRetryCallback(this, rewardedRetries))
    }

    /** The display the info card names. */
    class DisplayInfo(@JvmField val display: Display)

    /** Whether the ready hint has been shown, kept across runs. */
    class HintPrefs(context: Context) {
        private val prefs = context.getSharedPreferences("hints", Context.MODE_PRIVATE)

        fun isHintShown() = prefs.getBoolean(READY_HINT, false)

        fun isChecked() = isHintShown()

        fun setHintShown() = prefs.edit().putBoolean(READY_HINT, true).apply()
    }

    /** Reads whether the active screen's resolutions are stored, and holds the running test. */
    class ResolutionLoader(private val application: android.app.Application) : ViewModel() {
        /** The running test, which a second press of Test stops; [loadJob] under the name the options sheet uses. */
        var job: Job?
            get() = loadJob
            set(value) { loadJob = value }

        @JvmField
        var loadJob: Job? = null

        fun loadResolutions(): Boolean = runBlocking { (application as PixelsApp).resoRepository.resoConfigFlow.first().isNotEmpty() }
    }

    companion object {
        /** The list's default flags, read by the ad jobs. */
        @JvmField
        var defaultFlags = 0

        private const val OPTIONS_TAG = "reso_options_bs"
        private const val EDITOR_TAG = "custom_reso_bs"
        private const val PREMIUM_DIALOG = "DIALOG_REQ_PREMIUM"
        private const val STORE_PAGE = "https://play.google.com/store/apps/details?id="

        /**
         * Where the review manager comes from: Play's. A host without the Play Store may set Play's
         * FakeReviewManager here.
         */
        @JvmField
        var reviewManagerFactory: (Context) -> ReviewManager = ReviewManagerFactory::create
        private const val READY_HINT = "ready_hint"
    }
}
