package com.alvavia.usurvey.discovery

import com.alvavia.usurvey.utility.bufferLast
import com.alvavia.usurvey.utility.retryWithDelay
import io.reactivex.Completable
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.concurrent.TimeUnit

/**
 * Each discovery stream retries failures with a delay; when discovery starts again, the new
 * subscription gets its retries afresh. The same holds for the stream helpers beside it.
 */
class DiscoveryRetryTest {

    @Test
    fun eachSubscriptionGetsItsOwnRetriesAndBuffer() {
        var attempts = 0
        val failsOnceEachRun = Completable.defer {
            attempts++
            if (attempts % 2 == 1) Completable.error(IllegalStateException("no answer")) else Completable.complete()
        }.retryWithDelay(2, 1)
        repeat(2) { failsOnceEachRun.test().awaitDone(5, TimeUnit.SECONDS).assertComplete() }

        var items = 0
        val itemsFailOnceEachRun = Observable.defer {
            items++
            if (items % 2 == 1) Observable.error(IllegalStateException("no answer")) else Observable.just(items)
        }.retryWithDelay(2, 1)
        repeat(2) { itemsFailOnceEachRun.test().awaitDone(5, TimeUnit.SECONDS).assertComplete() }

        val window = Observable.just(1, 2, 3).bufferLast(2)
        repeat(2) { assertEquals(listOf(listOf(1), listOf(1, 2), listOf(2, 3)), window.toList().blockingGet()) }
    }
}
