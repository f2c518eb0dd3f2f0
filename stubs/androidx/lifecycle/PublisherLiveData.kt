// Stand-in for androidx.lifecycle:lifecycle-reactivestreams, which the registry does not serve:
// Publisher.toLiveData(), the one member the project calls. Written from its callers: the
// LiveData subscribes to the publisher while it has active observers and cancels when it has
// none; each item is posted to the main thread.
package androidx.lifecycle

import android.os.Handler
import android.os.Looper
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription
import java.util.concurrent.atomic.AtomicReference

fun <T> Publisher<T>.toLiveData(): LiveData<T> = PublisherLiveData(this)

private class PublisherLiveData<T>(private val publisher: Publisher<T>) : LiveData<T>() {

    private val subscriber = AtomicReference<LiveDataSubscriber?>()

    override fun onActive() {
        val s = LiveDataSubscriber()
        subscriber.set(s)
        publisher.subscribe(s)
    }

    override fun onInactive() {
        subscriber.getAndSet(null)?.cancel()
    }

    inner class LiveDataSubscriber : AtomicReference<Subscription?>(), Subscriber<T> {
        @Volatile
        private var cancelled = false

        override fun onSubscribe(s: Subscription) {
            if (!cancelled && compareAndSet(null, s)) s.request(Long.MAX_VALUE) else s.cancel()
        }

        override fun onNext(item: T) {
            postValue(item)
        }

        // LiveData has no error channel: the error is thrown on the main thread, as errors must be
        // handled upstream.
        override fun onError(t: Throwable) {
            subscriber.compareAndSet(this, null)
            Handler(Looper.getMainLooper()).post { throw RuntimeException("LiveData does not handle errors", t) }
        }

        override fun onComplete() {
            subscriber.compareAndSet(this, null)
        }

        fun cancel() {
            cancelled = true
            getAndSet(null)?.cancel()
        }
    }
}
