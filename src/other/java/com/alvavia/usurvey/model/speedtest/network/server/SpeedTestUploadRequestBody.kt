/*
 * Streams exactly messageSizeBytes of random data as an upload body, pulling at most 8192 bytes
 * per pass. Each chunk is flushed and the running total is pushed into uploadBytesSubject, which
 * completes after the last pass.
 */
package com.alvavia.usurvey.model.speedtest.network.server

import io.reactivex.subjects.BehaviorSubject

import okhttp3.MediaType
import okhttp3.RequestBody

import okio.BufferedSink

internal class SpeedTestUploadRequestBody(val messageSizeBytes: Long) : RequestBody() {

  companion object {
    private var SEGMENT_SIZE = 8192
  }

  val uploadBytesSubject: BehaviorSubject<Long> = BehaviorSubject.createDefault(0L)

  override fun contentLength(): Long = messageSizeBytes

  override fun contentType(): MediaType? = MediaType.parse("application/macbinary")

  override fun writeTo(sink: BufferedSink) {
    val source = SpeedTestUploadNeverEndingRandomSource(SEGMENT_SIZE)

    var totalBytesRead = 0L
    // 20000 bytes go as 8192, 8192 and 3616. The next pass asks for 0, reads 0, re-emits 20000 and
    // ends the loop.
    do {

      val toRead = messageSizeBytes - totalBytesRead
      val bytesRead = source.read(
        sink.buffer(),
        when {
          toRead > SEGMENT_SIZE -> SEGMENT_SIZE.toLong()
          else -> toRead
        }
      )
      totalBytesRead += bytesRead
      sink.flush()
      uploadBytesSubject.onNext(totalBytesRead)

      // While we are not yet at the end of the stream
    } while (bytesRead > 0)
    uploadBytesSubject.onComplete()
  }
}
