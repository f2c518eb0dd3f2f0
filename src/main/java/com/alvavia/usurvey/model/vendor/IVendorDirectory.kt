/*
 * Looks up a MAC address's vendor asynchronously, and clears asynchronously.
 */
package com.alvavia.usurvey.model.vendor

import io.reactivex.Completable
import io.reactivex.Single

interface IVendorDirectory {
    fun getVendorForMac(mac: String): Single<VendorSearchResult>

    fun clear(): Completable
}
