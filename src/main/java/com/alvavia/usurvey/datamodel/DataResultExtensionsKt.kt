/*
 * Converts Observable and Single streams into DataResult values. An upstream error becomes a final
 * DataResult with null data and that error, so the stream does not end with onError.
 */
package com.alvavia.usurvey.datamodel

import io.reactivex.Observable
import io.reactivex.Single

fun <T : Any> Observable<T>.asDataResult(): Observable<DataResult<T>> {
    return this.map { value -> DataResult(value) }
            .onErrorReturn { err -> DataResult(null, err) }
}

fun <T : Any> Single<T>.asDataResult(): Single<DataResult<T>> {
    return this.map { value -> DataResult(value) }
            .onErrorReturn { err -> DataResult(null, err) }
}
