package app.consent

import android.content.Context
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.concurrent.atomic.AtomicBoolean

/** Ad consent: whether ads may be requested, and the one consent update of the app's run. */
class ConsentHelper(context: Context) {
    @JvmField
    val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(context)

    @JvmField
    val canRequestAds = MutableStateFlow(consentInformation.canRequestAds())

    /** Set once the consent update has been asked for. */
    @JvmField
    val requestStarted = AtomicBoolean(false)

    @JvmField
    val requestParameters: Lazy<ConsentRequestParameters> = lazy { ConsentRequestParameters.Builder().build() }

    val status: StateFlow<Boolean> get() = canRequestAds
}
