package app.listeners

import android.app.Activity
import app.consent.ConsentHelper
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

/**
 * After the consent information is updated: records whether ads may be requested, and shows the
 * consent form where one is required, recording the answer again once it is closed.
 */
class ConsentSuccessListener(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val activity: Activity,
    private val consentHelper: ConsentHelper
) : ConsentInformation.OnConsentInfoUpdateSuccessListener {
    override fun onConsentInfoUpdateSuccess() {
        consentHelper.canRequestAds.value = consentHelper.consentInformation.canRequestAds()
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) {
            consentHelper.canRequestAds.value = consentHelper.consentInformation.canRequestAds()
        }
    }
}
