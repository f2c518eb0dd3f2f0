/*
 * Builds an upload body of exactly messageSizeBytes of random data. It writes the data in chunks
 * of at most 8192 bytes and reports the running total through a subject after each flush.
 */
package com.alvavia.usurvey.model.speedtest.network.testing

import io.reactivex.subjects.BehaviorSubject

import java.io.IOException

import okhttp3.MediaType
import okhttp3.RequestBody

import okio.BufferedSink

class SpeedTestUploadRequestBody(val messageSizeBytes: Long) : RequestBody() {

    /**
     * Starts at 0 so that early subscribers see a value before any write. It completes once the
     * whole body is written.
     */
    val uploadBytesSubject: BehaviorSubject<Long> = BehaviorSubject.createDefault(0)

    override fun contentLength(): Long {
        return messageSizeBytes
    }

    override fun contentType(): MediaType? {
        return MediaType.parse("application/macbinary")
    }

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {

        var sentBytesTotal: Long = 0

        val uploadDataSource = SpeedTestUploadNeverEndingRandomSource(SEGMENT_SIZE)

        do {

            // Asks for the smaller of the bytes left and one segment. For 20000 bytes this gives
            // 8192, 8192, 3616 and then 0, which ends the loop.
            val sentBytes = uploadDataSource.read(
                    sink.buffer(),
                    (messageSizeBytes - sentBytesTotal)
                            .takeIf { it < SEGMENT_SIZE } ?: SEGMENT_SIZE.toLong()
            )

            sentBytesTotal += sentBytes

            // Flushing each chunk lets the emitted total follow the bytes actually handed to the
            // network.
            sink.flush()

            uploadBytesSubject.onNext(sentBytesTotal)

        } while (sentBytes > 0)

        uploadBytesSubject.onComplete()
    }

    companion object {

        private val SEGMENT_SIZE = 8192

    }
}
