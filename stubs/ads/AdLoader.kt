package ads

import android.app.Activity
import android.content.Context
import android.view.ViewGroup

/**
 * Stand-in for the ad SDK (the ad network's SDK is not served here): it starts, remembers that
 * it did, shows no ads, and finds the user outside any consent region.
 */
open class AdLoader internal constructor() {
    var isInitialized = false
        private set

    fun init(context: Context?) {
        isInitialized = context != null
    }

    /** Would put a banner into the container; the stand-in has none to show. */
    fun loadAd(context: Context, container: ViewGroup) {
        container.removeAllViews()
    }

    fun reloadBanner(context: Context, container: ViewGroup, personalized: Boolean) {
        loadAd(context, container)
    }

    /** No consent form applies outside a consent region. */
    fun requestConsentInfo(activity: Activity, onResult: (Boolean) -> Unit) {
        onResult(false)
    }

    fun showConsentForm(force: Boolean, activity: Activity, onSuccess: () -> Unit, onError: () -> Unit, onDismiss: () -> Unit) {
        onDismiss()
    }

    fun isPersonalizedAdsEnabled(context: Context): Boolean = false

    fun setPersonalizedAdsEnabled(context: Context, enabled: Boolean) {
    }

    fun getAdProviders(context: Context): List<String> = emptyList()

    companion object {
        @JvmField
        val INSTANCE = AdLoader()
    }
}

/** The stand-in's kind of loader that asks consent through a form. */
class ConsentAdLoader internal constructor() : AdLoader()
