/*
 * Reads the kernel ARP table at /proc/net/arp into a map from IP address to hardware address and
 * exposes it as an RxJava Single. The availability check runs first; only when it completes is the
 * file parsed. Each subscription re-runs both steps, so every lookup re-reads the file.
 */
package com.alvavia.usurvey.model.network.arp

import android.os.Build
import com.alvavia.usurvey.datamodel.DataResult
import io.reactivex.Completable
import io.reactivex.Single
import timber.log.Timber
import java.io.BufferedReader
import java.io.File
import java.io.FileReader

class ArpTable : IArpTable {
    /**
     * The ARP table is treated as unavailable from Android Q on.
     */
    private val checkArpAvailability = Completable.create { emitter ->
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // An exception thrown inside create reaches subscribers as an error, so andThen never
            // subscribes to the parser.
            throw IArpTable.Error.ArpTableNotAvailable()
        }
        emitter.onComplete()
    }

    private val processArpTable = Single.create<Map<String, String>> { emitter ->
        val result = mutableMapOf<String, String>()
        var reader: BufferedReader? = null
        try {
            val file = File("/proc/net/arp")
            reader = BufferedReader(FileReader(file))
            var line = reader.readLine()
            while (line != null) {
                // Columns are separated by runs of spaces: index 0 is the IP, 2 the flags, 3 the
                // hardware address.
                val splitted = line.split(" +".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val ip = splitted[0]
                // This skips the header row, whose first column is "IP".
                if (ip != "IP" && splitted[2] == "0x2") {
                    result[ip] = splitted[3]
                }

                line = reader.readLine()
            }
        } catch (exc: Exception) {
            Timber.e(exc, "ArpTable exception")
            emitter.onError(IArpTable.Error.AccessError(exc))
        } finally {
            reader?.close()
        }
        emitter.onSuccess(result)
    }

    override val ipToMacMap: Single<Map<String, String>> = checkArpAvailability
            .andThen(processArpTable)

    override fun getMacForIp(ip: String): Single<DataResult<String>> {
        // DataResult holds null when the IP has no row in the map.
        return ipToMacMap.map { DataResult(it[ip]) }
    }
}
