package com.alvavia.usurvey.ui.arch

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent

interface LiveDataContainerMixin {
    /**
     * The owner whose lifecycle drives both observe methods.
     */
    val liveDataLifecycleOwner: LifecycleOwner

    fun <T> LiveData<T>.observeResumed(resumed: Boolean = true, observer: Observer<T>) {
        val receiver = this
        // Every call registers a separate lifecycle observer. onResume runs on RESUME, and
        // onStart also on START when resumed is true, so it can run twice before any onPause.
        liveDataLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun onPause() {
                receiver.removeObserver(observer)
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResume() {
                receiver.observeForever(observer)
            }

            // Optionally start observing already once the owner is started.
            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            fun onStart() {
                if (resumed) {
                    receiver.observeForever(observer)
                }
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            fun onStop() {
                receiver.removeObserver(observer)
            }
        })
    }

    fun <T> LiveData<T>.observeStarted(observer: Observer<T>) {
        // LiveData.observe delivers only while the owner is at least STARTED and drops the
        // observer once it is DESTROYED.
        observe(liveDataLifecycleOwner, observer)
    }

    /** The same as [observeStarted] on the LiveData, in the call form the detail screens use. */
    fun <T> observeStarted(liveData: LiveData<T>, observer: (T) -> Unit) = liveData.observeStarted(Observer(observer))
}
