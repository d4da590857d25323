package app.errors

import android.util.Log
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError

/** A failed consent update is only logged; ads then stay unrequested. */
class ConsentErrorListener(@Suppress("UNUSED_PARAMETER") kind: Int) : ConsentInformation.OnConsentInfoUpdateFailureListener {
    override fun onConsentInfoUpdateFailure(error: FormError) {
        Log.w("Consent", error.toString())
    }
}
