package samarium

import android.app.Activity
import android.content.Context
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

/**
 * Gathers the user's ad consent through the User Messaging Platform: updates the consent info and
 * shows the consent form when one is required. One instance per process.
 */
class ConsentManager private constructor(context: Context) {

    private val consentInformation: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(context.applicationContext ?: context)

    fun interface ConsentCallback {
        fun onConsentResult(error: FormError?)
    }

    /** Whether ads may be requested (consent obtained or not required). */
    fun canRequestAds(): Boolean = consentInformation.canRequestAds()

    /** Whether the app must offer the privacy options entry (e.g. in a menu). */
    fun isPrivacyOptionsRequired(): Boolean =
        consentInformation.privacyOptionsRequirementStatus ==
            ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED

    /**
     * Updates the consent info, shows the form if it is required, and calls back once with the
     * error of whichever step failed, or null. A test device id (hashed) marks this device for
     * the form's debug settings.
     */
    fun gatherConsent(activity: Activity, callback: ConsentCallback, testDeviceHashedId: String?) {
        val debugSettings = ConsentDebugSettings.Builder(activity).apply {
            if (!testDeviceHashedId.isNullOrEmpty()) addTestDeviceHashedId(testDeviceHashedId)
        }.build()
        val params = ConsentRequestParameters.Builder()
            .setConsentDebugSettings(debugSettings)
            .build()
        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { formError ->
                    callback.onConsentResult(formError)
                }
            },
            { requestConsentError -> callback.onConsentResult(requestConsentError) }
        )
    }

    companion object {
        @Volatile
        private var instance: ConsentManager? = null

        fun getInstance(context: Context): ConsentManager =
            instance ?: synchronized(this) {
                instance ?: ConsentManager(context).also { instance = it }
            }
    }
}
