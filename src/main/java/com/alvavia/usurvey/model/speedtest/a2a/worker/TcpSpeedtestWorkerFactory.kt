/*
 * Declares a factory that turns an input and output stream pair into an Observable of Long values,
 * for download or upload.
 */
package com.alvavia.usurvey.model.speedtest.a2a.worker

import io.reactivex.Observable

import java.io.InputStream
import java.io.OutputStream

interface TcpSpeedtestWorkerFactory {

    /**
     * The setup lambda receives the same two streams; its default does nothing.
     */
    fun download(
            input: InputStream,
            output: OutputStream,
            setup: (InputStream, OutputStream) -> Unit = { _, _ -> }
    ): Observable<Long>

    fun upload(
            input: InputStream,
            output: OutputStream,
            setup: (InputStream, OutputStream) -> Unit = { _, _ -> }
    ): Observable<Long>
}
