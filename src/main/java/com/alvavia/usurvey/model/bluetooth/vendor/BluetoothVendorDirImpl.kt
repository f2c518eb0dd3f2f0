/*
 * Builds the map from Bluetooth company id to Vendor once, off the main thread, and shares it. The
 * first subscriber to vendorMap starts loadVendors on an io scheduler thread. loadVendors gathers
 * company names and turns each one into a Vendor through the vendor manager.
 */
package com.alvavia.usurvey.model.bluetooth.vendor

import android.content.Context
import bluetooth.companies.CompanyIdTable
import bluetooth.companies.CompanyIdentifiers
import bluetooth.companies.putCompanyNames
import com.alvavia.usurvey.logging.Logging
import com.alvavia.usurvey.model.vendor.Vendor
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class BluetoothVendorDirImpl constructor(
    private val appContext: Context,
    private val vendorManager: Vendor.Manager
) : BluetoothVendorDir {

    companion object {
        private const val LOG_TAG = "Bluetooth Vendor Dir"
    }

    /**
     * cache() subscribes upstream only once and replays the same map, or the same error, to every
     * later subscriber.
     */
    override val vendorMap: Single<HashMap<Int, Vendor>> = Single.create<HashMap<Int, Vendor>> { emitter ->
        try {
            Timber.tag(LOG_TAG).v(Logging.withTreadPrefix("Started parsing"))
            val vendors = loadVendors()
            Timber.tag(LOG_TAG).v(Logging.withTreadPrefix("Parsing ended with ${vendors.size} records"))
            emitter.onSuccess(vendors)
        } catch (ex: Throwable) {
            emitter.onError(ex)
        }
    }
        .subscribeOn(Schedulers.io())
        .cache()

    /**
     * The Bluetooth company table (bluetooth/companies): each company id with its name.
     */
    private fun loadVendors(): HashMap<Int, Vendor> {
        val names = HashMap<Int, String>()
        CompanyIdTable.fillCompanyNames(names)
        CompanyIdentifiers.fillCompanyNames(names)
        CompanyIdentifiers.populateCompanyNames(names)
        putCompanyNames(names)
        return names.mapValuesTo(HashMap()) { (_, name) -> vendorManager.identifyVendor(name) }
    }
}
