package com.alvavia.lib.utils.rx

import io.reactivex.exceptions.UndeliverableException
import io.reactivex.functions.Consumer
import java.io.IOException
import java.net.SocketException

/**
 * RxJava has some generalities in error propagation that can cause unexpected behaviors or, worse, lead to crash your app during normal lifecycle transitions.
 *
 * Since in the case of such an error, android RxJava2 just logs the error (throws it into the currentThread's uncaughtException manager),
 * that has the semantic of "should I throw this? Alright then, let me throw an error to the thread ", it is a way to avoid it by setting up the
 * following error handler in your app. The error handler below will handle the logging of the error and reacting how proper (or actively ignoring it),
 * and in the default case (generalized and usually not properly handled case) will prevent from the Android thread handler to crash your app, and instead
 * cause it to crash the Thread where the exception was thrown. It will not prevent you from having unexpected behaviors inside the rxJava stream itself
 * though, this will perhaps ease less obvious bugs.
 */
class BetterRxJavaErrorHandler(
    private val errorLogger: (Throwable) -> Unit = {}
) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        // Unwraps the exception RxJava wraps around errors that had no subscriber left, so the
        // cause decides the handling; a wrapper without a cause is handled itself.
        val error = (error as? UndeliverableException)?.cause ?: error
        when (error) {
            is IOException,
            is SocketException -> {
                ignore(error)
            }
            is InterruptedException -> {
                ignore(error)
            }
            is NullPointerException, is IllegalArgumentException -> {
                // These usually point to a bug in the code or in an operator, so they are rethrown
                // to the thread handler.
                crashMainThread(error)
            }
            is IllegalStateException -> {
                // Treated like a bug, because it usually signals an invalid RxJava or app state.
                crashMainThread(error)
            }
            else -> {
                // Other errors are only logged, so the app keeps running.
                crashOtherThread(error)
            }
        }
    }

    private fun ignore(error: Throwable) {
        // Normal error, ignored
    }

    private fun crashMainThread(error: Throwable) {
        errorLogger(error)
        val currentThread = Thread.currentThread()
        // Hands the error to the current thread's handler, which by default terminates the app;
        // despite the name it is not always the main thread.
        currentThread.uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), error)
    }

    private fun crashOtherThread(error: Throwable) {
        errorLogger(error)
    }

}
