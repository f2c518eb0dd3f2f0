package com.alvavia.usurvey.datamodel

/**
 * Describes data fetched from an API. A state is either loaded data or one of three unavailable
 * cases: still fetching, API not usable, or failed with an error. Two states are equal when they
 * are the same case and, where the case carries data or an error, those values are equal.
 */
sealed class ApiDataState<out T> {

    class Available<T>(val data: T) : ApiDataState<T>()

    sealed class Unavailable<out T> : ApiDataState<T>() {
        class Fetching<T> : Unavailable<T>()
        class ApiUnavailable<T> : Unavailable<T>()
        class Error<T>(val error: Throwable) : Unavailable<T>()
    }

    /**
     * The data of Available; null for every other state.
     */
    fun dataOrNull(): T? = (this as? Available<T>)?.data

    /**
     * The data of Available; any other state throws.
     */
    fun requireData(): T = (this as Available<T>).data

    override fun equals(other: Any?): Boolean {
        return when {
            other is Available<*> && this is Available<*> -> this.data == other.data
            // Fetching and ApiUnavailable carry no fields, so any two instances of the same case
            // are equal.
            other is Unavailable.Fetching<*> && this is Unavailable.Fetching<*> -> true
            other is Unavailable.ApiUnavailable<*> && this is Unavailable.ApiUnavailable<*> -> true
            // Errors are compared with the Throwable's own equals.
            other is Unavailable.Error<*> && this is Unavailable.Error<*> -> this.error == other.error
            else -> false
        }
    }

}
