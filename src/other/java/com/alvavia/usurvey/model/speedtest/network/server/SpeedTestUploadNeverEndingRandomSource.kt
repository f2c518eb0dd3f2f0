package com.alvavia.usurvey.model.speedtest.network.server

import java.util.Random

import okio.Buffer
import okio.Source
import okio.Timeout

internal class SpeedTestUploadNeverEndingRandomSource(
  private val bufferSize: Int
) : Source {

  /**
   * Random bytes are filled once and reused for every write.
   */
  private val buffer = ByteArray(bufferSize).also { Random().nextBytes(it) }

  override fun close() = Unit

  override fun timeout(): Timeout = Timeout.NONE

  override fun read(sink: Buffer, byteCount: Long): Long {
    var totalRead = 0L
    while (totalRead < byteCount) {
      // A remainder of at least bufferSize writes the whole buffer; otherwise the remainder modulo
      // bufferSize is written. 8192 bytes with an 8192 buffer takes one write.
      val nextReadSize = when {
        byteCount - totalRead >= bufferSize.toLong() -> bufferSize
        else -> ((byteCount - totalRead) % bufferSize).toInt()
      }

      // Nothing left to write at this chunk size, report end of stream.
      if (nextReadSize <= 0) return -1L

      sink.write(buffer, 0, nextReadSize)
      totalRead += nextReadSize
    }
    return totalRead
  }
}
