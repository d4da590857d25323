package com.brabetra.pixels.ui.elrara

import android.content.Context
import android.os.Bundle
import android.view.Display
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.consent.ConsentHelper
import app.elrara.ResolutionUiUpdate
import app.elrara.ResolutionsAdapter
import app.elrara.ResolutionsListCoroutine
import app.header.HeaderAdapter
import app.resolution.ResolutionUpdateCoroutine
import app.resolution.ResolutionsViewModel
import app.resolution.ResolutionsViewModelFactory
import app.state.DisplaySettings
import app.state.ResolutionHeaderState
import app.state.ResolutionItem
import com.brabetra.pixels.PixelsApp
import com.brabetra.pixels.R
import com.brabetra.pixels.data.room.model.ResolutionDetails
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.play.core.review.ReviewManagerFactory
import host.ResolutionsActivityHost
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import n.CryptoPrefsBuilder
import zendetia.ResolutionsFragment
import java.util.concurrent.atomic.AtomicBoolean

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

    @JvmField
    val resolutionsAdapter = ResolutionsAdapter(::onItemClick)

    lateinit var binding: CryptoPrefsBuilder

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

    /** Loads the list; its job is the running load. */

    @JvmField
    val resolutionUtil = ResolutionLoader(this)

    lateinit var viewModel: ResolutionsViewModel

    /** Receives the ad state; the ads issue shows the banner and the full-screen ads from it. */
    val sendResult = FlowCollector<ResolutionHeaderState> { }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ResolutionsViewModelFactory(application as PixelsApp)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built before any collector runs: its encrypted preferences open by blocking this thread.
        viewModel = ViewModelProvider(this)[ResolutionsViewModel::class.java]
        binding = CryptoPrefsBuilder(layoutInflater.inflate(R.layout.activity_resolutions_list, null))
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = ConcatAdapter(headerAdapter, resolutionsAdapter)
        // Collects the view model's flows while the screen is started (ResolutionUiUpdate kind 2).
        lifecycleScope.launch { ResolutionsListCoroutine(this@ResolutionsListActivity, null, 6).invoke(this) }
    }

    override fun onResume() {
        super.onResume()
        // The secure-settings permission may have been granted while the app was away: the sheets
        // test and apply only with it (ViewModelCoroutine kind 3 reads it again).
        viewModel.onFoldChanged(null)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_resolutions_list, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menu.findItem(R.id.menu_review).isVisible = reviewVisible
        menu.findItem(R.id.menu_upgrade).isVisible = upgradeEnabled && !hideUpgradeItem
        menu.findItem(R.id.menu_reset_on_reboot).isChecked = optionChecked
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_review -> requestInAppReview()
            R.id.menu_upgrade -> viewModel.launchBillingFlow(this)
            // Kind 1 stores the option (bypass the test) in the settings.
            R.id.menu_reset_on_reboot -> viewModel.run {
                lifecycleScope.launch { ResolutionUpdateCoroutine(this@run, !optionChecked, null, 1).invoke(this) }
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /** A tapped row becomes the selection and opens its options (the list's kind 0). */
    private fun onItemClick(item: ResolutionItem) {
        viewModel.selectResolution(item.resolution)
        lifecycleScope.launch { ResolutionsListCoroutine(this@ResolutionsListActivity, null, 0).invoke(this) }
    }

    /** Opens the options sheet of the selected resolution. */
    fun initList() = showDetails(true)

    /** After a resolution is saved under a new id: opens its options. */
    fun initViews() = showDetails(true)

    /** Shows (or closes) the options sheet of the selected resolution. */
    fun showDetails(show: Boolean) {
        val shown = supportFragmentManager.findFragmentByTag(OPTIONS_TAG) as ResolutionsFragment?
        if (show && shown == null) ResolutionsFragment().show(supportFragmentManager, OPTIONS_TAG)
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

    /** Asks for the in-app review once the app has been used enough. */
    fun requestInAppReview() {
        val manager = ReviewManagerFactory.create(this)
        manager.requestReviewFlow().addOnCompleteListener { request ->
            if (request.isSuccessful) manager.launchReviewFlow(this, request.result)
        }
    }

    /** Reads the list again after a stopped apply. */
    fun reload() {
        lifecycleScope.launch { ResolutionsListCoroutine(this@ResolutionsListActivity, null, 7).invoke(this) }
    }

    // The following ends are joined by the other issues: applying and testing (apply issue), the
    // permission flow, the custom-resolution sheet, the feedback dialog and the ads.
    suspend fun applyResolution(details: ResolutionDetails?, testMode: Boolean): Any = TODO("apply issue")

    fun confirmResolution(details: ResolutionDetails): Unit = TODO("apply issue")

    fun requestPermission(): Unit = TODO("permission flow (apply issue)")

    /** Closes the custom-resolution sheet. */
    fun closeEditor() {
        (supportFragmentManager.findFragmentByTag(EDITOR_TAG) as DialogFragment?)?.dismissAllowingStateLoss()
    }

    fun requestQsTile(): Unit = TODO("tile issue")

    fun showFeedbackDialog(show: Boolean): Unit = TODO("review issue")

    /** Whether the ad counters are kept (a save counts towards the next interstitial): while ads may be requested. */
    fun getSyncPreferences() = SyncPreferences(viewModel.analytics)

    fun setupAdView(): Unit = TODO("ads issue")

    fun loadInterstitialAd(): Unit = TODO("ads issue")

    fun loadRewardedAd(): Unit = TODO("ads issue")

    /** The ad counting of the custom-resolution sheet's saves, on while the consent allows ads. */
    class SyncPreferences(private val consent: ConsentHelper) {
        fun isEnabled() = consent.status.value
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

    /** Reads whether the active screen's resolutions are stored; [job] is the list's running load. */
    class ResolutionLoader(private val activity: android.app.Activity) {
        @JvmField
        var job: Job? = null

        @JvmField
        var loadJob: Job? = null

        fun loadResolutions(): Boolean = runBlocking { (activity.application as PixelsApp).resoRepository.resoConfigFlow.first().isNotEmpty() }
    }

    companion object {
        /** The list's default flags, read by the ad jobs. */
        @JvmField
        var defaultFlags = 0

        private const val OPTIONS_TAG = "reso_options_bs"
        private const val EDITOR_TAG = "custom_reso_bs"
        private const val READY_HINT = "ready_hint"
    }
}
