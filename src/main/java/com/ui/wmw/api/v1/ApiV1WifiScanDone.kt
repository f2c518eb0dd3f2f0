/*
 * Holds the numeric "scan_done" code read from JSON, which may be absent, and turns it into a
 * ScanDoneStatus through the id-keyed map.
 */
package com.ui.wmw.api.v1

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiV1WifiScanDone(
    @Json(name = "scan_done") val scanDoneId: Int?,
) {
    enum class ScanDoneStatus(val id: Int) {
        DONE(1),
        NOTHING_FOUND(0);

        companion object {
            // Lookup of statuses by their numeric id.
            val values: Map<Int, ScanDoneStatus> = entries.associateBy { it.id }
        }
    }

    /**
     * Returns null when scanDoneId is null or has no entry, for example 2. A value of 1 gives DONE
     * and 0 gives NOTHING_FOUND.
     */
    fun getStatus(): ScanDoneStatus? =
        ScanDoneStatus.values[scanDoneId]
}
