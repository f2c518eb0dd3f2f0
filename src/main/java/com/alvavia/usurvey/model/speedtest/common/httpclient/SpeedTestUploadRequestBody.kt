/*
 * Request body of a fixed declared length filled with random data, which reports the cumulative
 * bytes written through uploadBytesSubject. writeTo reads at most one 8192-byte segment at a time,
 * flushes it and emits the running total, stopping when a read returns 0. For 20000 bytes it emits
 * 8192, 16384 and 20000, then 20000 again from the final empty read, and then completes.
 */
package com.alvavia.usurvey.model.speedtest.common.httpclient

import io.reactivex.subjects.BehaviorSubject
import java.io.IOException
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink

internal class SpeedTestUploadRequestBody(val messageSizeBytes: Long) : RequestBody() {
    companion object {
        private const val SEGMENT_SIZE = 8192
    }

    /**
     * Starts at 0 so subscribers see a value before writing begins, and late subscribers receive
     * the latest total.
     */
    val uploadBytesSubject: BehaviorSubject<Long> = BehaviorSubject.createDefault<Long>(0)

    override fun contentLength(): Long {
        return messageSizeBytes
    }

    override fun contentType(): MediaType? {
        return "application/macbinary".toMediaTypeOrNull()
    }

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {

        val neverEndingSource = SpeedTestUploadNeverEndingRandomSource(SEGMENT_SIZE)

        var totalBytesRead: Long = 0
        var bytesRead: Long

        do {
            bytesRead = neverEndingSource.read(
                    sink.buffer,
                    Math.min(messageSizeBytes - totalBytesRead, SEGMENT_SIZE.toLong())
            )

            totalBytesRead += bytesRead
            sink.flush()
            uploadBytesSubject.onNext(totalBytesRead)

        } while (bytesRead > 0)

        uploadBytesSubject.onComplete()
    }
}
