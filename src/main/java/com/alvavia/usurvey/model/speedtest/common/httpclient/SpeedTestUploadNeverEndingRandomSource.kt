/*
 * Okio Source that never runs out of data. It fills one buffer with random bytes at construction,
 * and each read writes slices of that same buffer until byteCount bytes are delivered. With
 * bufferSize 8192 and byteCount 20000, it writes 8192, 8192 and then 3616 bytes and returns 20000.
 * A byteCount of 0 returns 0.
 */
package com.alvavia.usurvey.model.speedtest.common.httpclient

import java.util.Random
import okio.Buffer
import okio.Source
import okio.Timeout

internal class SpeedTestUploadNeverEndingRandomSource(private val bufferSize: Int) : Source {

    private val buffer: ByteArray = ByteArray(bufferSize)

    init {
        Random().nextBytes(buffer)
    }

    override fun read(sink: Buffer, byteCount: Long): Long {
        var totalBytesRead: Long = 0
        while (totalBytesRead < byteCount) {
            var bytesToRead = (byteCount - totalBytesRead) % bufferSize
            if (byteCount - totalBytesRead >= bufferSize.toLong()) // full buffer
                bytesToRead = bufferSize.toLong()

            if (bytesToRead <= 0) // done
                return -1

            sink.write(
                    buffer,
                    0,
                    bytesToRead.toInt()
            )
            totalBytesRead += bytesToRead
        }

        return totalBytesRead
    }

    override fun timeout(): Timeout = Timeout.NONE

    override fun close() {

    }

}
