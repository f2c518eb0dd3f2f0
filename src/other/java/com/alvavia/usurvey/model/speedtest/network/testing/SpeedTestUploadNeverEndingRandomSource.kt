/*
 * Serves an Okio source that never runs out. It fills one buffer with random bytes once and copies
 * it into the sink as many times as needed to cover each request. Closing does nothing, and there
 * is no timeout.
 */
package com.alvavia.usurvey.model.speedtest.network.testing

import java.util.Random

import okio.Buffer
import okio.Source
import okio.Timeout

class SpeedTestUploadNeverEndingRandomSource
constructor(private val bufferSize: Int) : Source {

    private val buffer: ByteArray = ByteArray(bufferSize)

    init {
        Random().nextBytes(buffer)
    }

    override fun read(sink: Buffer, byteCount: Long): Long {

        var bytesSent: Long = 0

        while (bytesSent < byteCount) {

            val byteCountToWrite = byteCount - bytesSent
            // The last part of a request is shorter than the buffer, so only that many bytes are
            // copied.
            val tempCount = if (byteCountToWrite >= bufferSize.toLong()) {
                bufferSize
            } else {
                (byteCountToWrite % bufferSize).toInt()
            }
            if (tempCount > 0) {
                sink.write(buffer, 0, tempCount)
                bytesSent += tempCount.toLong()
            } else {
                bytesSent = -1
                break
            }

        }

        return bytesSent
    }

    override fun close() {
    }

    override fun timeout(): Timeout {
        return Timeout.NONE
    }

}
