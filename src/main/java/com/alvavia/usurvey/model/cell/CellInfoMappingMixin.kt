/*
 * Turns Android CellInfo records into the app's CellNeighbor model. The list overload walks the
 * records with their positions and hands each one to the single-record mapper. That mapper builds
 * the ID, connection state, signal strength, operator name and, for CDMA only, coordinates through
 * private helpers. Each helper branches on the CellInfo subclass and on the running API level,
 * using the common CellInfo accessors from R onward and per-subclass accessors before that.
 */
package com.alvavia.usurvey.model.cell

import android.os.Build
import android.telephony.CellInfo
import android.telephony.CellInfoCdma
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.CellInfoNr
import android.telephony.CellInfoTdscdma
import android.telephony.CellInfoWcdma
import com.alvavia.usurvey.cellular.CellSignalStrength
import com.alvavia.usurvey.utility.nullIfBlank

@Suppress("DEPRECATION")
interface CellInfoMappingMixin {

    fun mapToLocalModel(cellInfos: List<CellInfo>): List<CellSignal.CellNeighbor> {
        return mutableListOf<CellSignal.CellNeighbor>().apply {
            // The index is the record's position in the input list and only affects NR IDs, so
            // reordering the list changes those IDs.
            for ((index, cellInfo) in cellInfos.withIndex()) {
                mapToLocalModel(cellInfo, index)?.let(::add)
            }
        }
    }

    fun mapToLocalModel(cellInfo: CellInfo, index: Int): CellSignal.CellNeighbor {
        return CellSignal.CellNeighbor(
            id = localId(cellInfo, index),
            state = state(cellInfo),
            signal = localSignal(cellInfo),
            operator = operator(cellInfo),
            latitude = if (cellInfo is CellInfoCdma) cellInfo.cellIdentity.latitude.toFloat() else null,
            longitude = if (cellInfo is CellInfoCdma) cellInfo.cellIdentity.longitude.toFloat() else null
        )
    }

    /**
     * IDs are prefixed by type: an LTE cell with ci 5021 gives "lte:5021", and the third NR record
     * gives "nr:2". TD-SCDMA IDs are the bare cid. Any other subclass throws
     * IllegalStateException, which stops the mapping of the whole list.
     */
    private fun localId(cellInfo: CellInfo, index: Int): String = when (cellInfo) {
        is CellInfoGsm -> "gsm:${cellInfo.cellIdentity!!.cid}"
        is CellInfoCdma -> "cdma:${cellInfo.cellIdentity!!.basestationId}"
        is CellInfoWcdma -> "wcdma:${cellInfo.cellIdentity!!.cid}"
        is CellInfoLte -> "lte:${cellInfo.cellIdentity.ci}"
        is CellInfoNr -> "nr:$index" // NR cell has no identity used here, so the list index serves as local ID
        is CellInfoTdscdma -> cellInfo.cellIdentity.cid.toString()
        else -> error("unknown CellInfo class ${cellInfo::class.java.simpleName}")
    }

    private fun localSignal(cellInfo: CellInfo): CellSignalStrength = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        CellSignalStrength.fromDbm(cellInfo.cellSignalStrength.dbm)
    } else {
        when (cellInfo) {
            is CellInfoGsm -> CellSignalStrength.fromDbm(cellInfo.cellSignalStrength.dbm)
            is CellInfoCdma -> CellSignalStrength.fromDbm(cellInfo.cellSignalStrength.dbm)
            is CellInfoWcdma -> CellSignalStrength.fromDbm(cellInfo.cellSignalStrength.dbm)
            is CellInfoLte -> CellSignalStrength.fromDbm(cellInfo.cellSignalStrength.dbm)
            is CellInfoNr -> CellSignalStrength.fromDbm(cellInfo.cellSignalStrength.dbm)
            is CellInfoTdscdma -> CellSignalStrength.fromDbm(cellInfo.cellSignalStrength.dbm)
            else -> error("unknown CellInfo class ${cellInfo::class.java.simpleName}")
        }
    }

    /**
     * Returns the first non-blank name found. From R it tries the long and then the short name of
     * any type; from P it tries the long name of GSM or LTE only; otherwise it returns null. Blank
     * names count as missing, so the search moves on.
     */
    private fun operator(cellInfo: CellInfo): String? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            (cellInfo.cellIdentity.operatorAlphaLong ?: cellInfo.cellIdentity.operatorAlphaShort)?.nullIfBlank()?.toString()?.let { return it }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && cellInfo is CellInfoGsm) {
            cellInfo.cellIdentity!!.operatorAlphaLong?.nullIfBlank()?.toString()?.let { return it }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && cellInfo is CellInfoLte) {
            cellInfo.cellIdentity.operatorAlphaLong?.nullIfBlank()?.toString()?.let { return it }
        }

        return null
    }

    /**
     * A registered cell is always PrimarySim; otherwise the connection status decides, and
     * secondary serving also maps to PrimarySim. Below P neither value is read, so every cell is
     * Unknown.
     */
    private fun state(cellInfo: CellInfo): CellSignal.State = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        if (cellInfo.isRegistered) {
            CellSignal.State.Connected.PrimarySim
        } else {
            when (cellInfo.cellConnectionStatus) {
                CellInfo.CONNECTION_NONE -> CellSignal.State.Disconnected
                CellInfo.CONNECTION_PRIMARY_SERVING -> CellSignal.State.Connected.PrimarySim
                CellInfo.CONNECTION_SECONDARY_SERVING -> CellSignal.State.Connected.PrimarySim
                CellInfo.CONNECTION_UNKNOWN -> CellSignal.State.Unknown
                else -> CellSignal.State.Unknown
            }
        }
    } else {
        CellSignal.State.Unknown
    }
}
