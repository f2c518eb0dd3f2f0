/*
 * Turns a stream of optional API clients into a shared stream of ApiDataState that polls an
 * endpoint on a timer, and converts the data inside such states. Each new client value cancels the
 * previous polling and starts again. A null client yields ApiUnavailable. Once data has arrived,
 * later failures keep showing the last good data.
 */
package com.alvavia.usurvey.datamodel

import com.alvavia.lib.utils.rx.nullability.NullableValue
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import java.util.concurrent.TimeUnit

/**
 * Emits Fetching first. For each non-null client it calls endPointMapper, then subscribes again
 * updateIntervalMillis after each completion. replay(1) gives late subscribers the latest state.
 */
fun <Api : Any, T> Flowable<NullableValue<Api>>.periodicallyRepeatedApiEndpoint(
        updateIntervalMillis: Long,
        endPointMapper: Api.() -> Single<T>
): Flowable<ApiDataState<T>> {
    return this
            .switchMap { (api) ->
                if (api != null) {
                    endPointMapper(api)
                            .map<ApiDataState<T>> { d -> ApiDataState.Available(d) }
                            .subscribeOn(Schedulers.io())

                            .onErrorResumeNext { err ->
                                if (err is HttpException && err.code() in 400..499) {
                                    // HTTP 4xx responses count as the API being unavailable; any
                                    // other failure becomes Error.
                                    Single.just<ApiDataState<T>>(ApiDataState.Unavailable.ApiUnavailable())
                                } else {
                                    Single.just<ApiDataState<T>>(ApiDataState.Unavailable.Error(err))
                                }
                            }

                            .repeatWhen { handler ->
                                handler.delay(updateIntervalMillis, TimeUnit.MILLISECONDS)
                            }

                            .scan { prevState, newState ->
                                if (newState is ApiDataState.Available<T> || prevState !is ApiDataState.Available<T>)
                                    // Available(a), Error, Available(b) emits Available(a),
                                    // Available(a), Available(b). Failures before the first data
                                    // still pass through.
                                    newState
                                else prevState
                            }
                } else {
                    Flowable.just<ApiDataState<T>>(ApiDataState.Unavailable.ApiUnavailable())
                }
            }
            .startWith(ApiDataState.Unavailable.Fetching())
            .replay(1)
            .refCount()

            .subscribeOn(Schedulers.io())
}

/**
 * An exception thrown by mapper becomes Error instead of ending the stream. Other states are
 * rebuilt with the new type parameter.
 */
fun <T, R> Flowable<ApiDataState<T>>.mapData(mapper: (T) -> R): Flowable<ApiDataState<R>> {
    return this
            .map<ApiDataState<R>> { apiState ->
                when (apiState) {
                    is ApiDataState.Available -> {
                        try {
                            ApiDataState.Available(data = mapper(apiState.data))
                        } catch (ex: Exception) {
                            ApiDataState.Unavailable.Error<R>(ex)
                        }
                    }
                    is ApiDataState.Unavailable.Error -> ApiDataState.Unavailable.Error<R>(apiState.error)
                    is ApiDataState.Unavailable.Fetching -> ApiDataState.Unavailable.Fetching()
                    is ApiDataState.Unavailable.ApiUnavailable -> ApiDataState.Unavailable.ApiUnavailable()
                }
            }
}
