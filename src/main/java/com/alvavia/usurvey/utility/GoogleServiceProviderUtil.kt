package com.alvavia.usurvey.utility

import android.content.Context
import com.alvavia.usurvey.logging.Logging
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller
import timber.log.Timber

/**
 * Brings the security provider up to date through Google Play services. Blocking; without Play
 * services the platform's provider stays and the app goes on.
 */
object GoogleServiceProviderUtil {

    fun installServiceProviderIfNeeded(context: Context) {
        try {
            ProviderInstaller.installIfNeeded(context)
        } catch (e: GooglePlayServicesRepairableException) {
            Timber.w(e, Logging.withTreadPrefix("Security provider needs Play services update"))
        } catch (e: GooglePlayServicesNotAvailableException) {
            Timber.w(e, Logging.withTreadPrefix("Security provider not installed, no Play services"))
        }
    }
}
