/*
 * Supplies a coroutine dispatcher backed by a new single-thread executor, so coroutines on it run
 * one at a time.
 */
package app.threading

import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

class SingleThreadDispatcherFactory : DispatcherFactory {

    override fun create(): CoroutineDispatcher {
        return Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    }

}
