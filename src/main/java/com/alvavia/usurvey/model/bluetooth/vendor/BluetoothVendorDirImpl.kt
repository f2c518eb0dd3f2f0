package com.alvavia.usurvey.model.bluetooth.vendor

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alvavia.usurvey.logging.Logging
import com.alvavia.usurvey.model.vendor.Vendor
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.io.InputStream

class BluetoothVendorDirImpl constructor(
    private val appContext: Context,
    private val vendorManager: Vendor.Manager
) : BluetoothVendorDir {

    companion object {
        private const val LOG_TAG = "Bluetooth Vendor Dir"
    }

    /**
     * Parsing runs once on the io scheduler and cache() replays the same map, or the same error,
     * to every later subscriber.
     */
    override val vendorMap: Single<HashMap<Int, Vendor>> = Single.create<HashMap<Int, Vendor>> { emitter ->
        try {
            Timber.tag(LOG_TAG).v(Logging.withTreadPrefix("Started parsing"))
            val vendors = parseVendors(loadVendorsJson())
            Timber.tag(LOG_TAG).v(Logging.withTreadPrefix("Parsing ended with ${vendors.size} records"))
            emitter.onSuccess(vendors)
        } catch (ex: Throwable) {
            emitter.onError(ex)
        }
    }
        .subscribeOn(Schedulers.io())
        .cache()

    private fun loadVendorsJson(): String {
        var inputStream: InputStream? = null
        try {
            inputStream = appContext.resources.run {
                openRawResource(getIdentifier("bluetooth_vendor_dir", "raw", appContext.packageName))
            }
            // Reads the whole resource in one call, sizing the buffer from available(); a raw
            // resource is expected to report its full length here.
            val buffer = ByteArray(inputStream.available())
            inputStream.read(buffer)
            return String(buffer, charset("UTF-8"))
        } finally {
            inputStream?.close()
        }
    }

    /**
     * Any record with a non-numeric vid or a missing name throws, failing the whole map rather
     * than skipping that record.
     */
    private fun parseVendors(inputJson: String): HashMap<Int, Vendor> {
        return Gson()
            .fromJson<List<VendorRecord>>(inputJson, object : TypeToken<List<VendorRecord>>() {}.type)
            .map { record ->
                val vid = checkNotNull(record.vid?.toIntOrNull()) { "invalid vendor id ${record.vid}" }
                val name = checkNotNull(record.name) { "vendor name required in input data" }
                vid to vendorManager.identifyVendor(name)
            }
            .let { hashMapOf(*it.toTypedArray()) }
    }

    private data class VendorRecord(
        val vid: String?,
        val name: String?
    )
}
