/*
 * Models a fetch's state: still in progress, or finished with either data or a Throwable.
 */
package com.alvavia.usurvey.datamodel

sealed class Fetch<T> {
    class InProgress<T> : Fetch<T>()
    sealed class Finished<T> : Fetch<T>() {
        data class Success<T>(val data: T) : Finished<T>()
        data class Error<T>(val error: Throwable) : Finished<T>()
    }
}
