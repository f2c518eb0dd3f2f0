/*
 * Adds Socket overloads to the factory. Each overload takes the socket's input and output streams
 * and passes them, with the setup callback, to the matching stream-based method.
 */
@file:JvmName("TcpSpeedtestWorkerFactoryKt")

package com.alvavia.usurvey.model.speedtest.a2a.worker

import io.reactivex.Observable

import java.io.InputStream
import java.io.OutputStream
import java.net.Socket

fun TcpSpeedtestWorkerFactory.download(
        socket: Socket,
        setup: (InputStream, OutputStream) -> Unit = { _, _ -> }
): Observable<Long> = download(socket.inputStream, socket.outputStream, setup)

fun TcpSpeedtestWorkerFactory.upload(
        socket: Socket,
        setup: (InputStream, OutputStream) -> Unit = { _, _ -> }
): Observable<Long> = upload(socket.inputStream, socket.outputStream, setup)
