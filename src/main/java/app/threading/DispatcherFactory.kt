/*
 * Abstracts how a coroutine dispatcher is obtained, so callers can swap implementations.
 */
package app.threading

import kotlinx.coroutines.CoroutineDispatcher

interface DispatcherFactory {
    fun create(): CoroutineDispatcher
}
