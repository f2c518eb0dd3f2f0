package com.alvavia.usurvey.ui.arch;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

public interface LiveDataContainerMixin {
    /**
     * The owner whose lifecycle drives both observe methods.
     */
    LifecycleOwner getLiveDataLifecycleOwner();

    default <T> void observeResumed(LiveData<T> liveData, boolean resumed, Observer<T> observer) {
        DefaultImpls.observeResumed(this, liveData, resumed, observer);
    }

    final class DefaultImpls {
        // Default-argument bridge: the flag falls back to true when its mask bit is set.
        public static void observeResumed$default(LiveDataContainerMixin $this, LiveData $receiver, boolean viewVisible, Observer observer, int mask, Object handler) {
            // A non-null handler marks a super call, which this bridge rejects.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: observeResumed");
            }
            $this.observeResumed($receiver, (mask & 1) != 0 ? true : viewVisible, observer);
        }

        public static <T> void observeResumed(LiveDataContainerMixin $this, final LiveData<T> $receiver, final boolean resumed, final Observer<T> observer) {
            // Every call registers a separate lifecycle observer. f runs on RESUME, and also on
            // START when resumed is true, so it can run twice before any j.
            $this.getLiveDataLifecycleOwner().getLifecycle().addObserver(new LifecycleObserver() {
                @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                public final void onPause() {
                    $receiver.removeObserver(observer);
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                public final void onResume() {
                    $receiver.observeForever(observer);
                }

                // Optionally start observing already once the owner is started.
                @OnLifecycleEvent(Lifecycle.Event.ON_START)
                public final void onStart() {
                    if (resumed) {
                        $receiver.observeForever(observer);
                    }
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
                public final void onStop() {
                    $receiver.removeObserver(observer);
                }
            });
        }

        public static <T> void observeStarted(LiveDataContainerMixin $this, LiveData<T> $receiver, Observer<T> observer) {
            // LiveData.observe delivers only while the owner is at least STARTED and drops the
            // observer once it is DESTROYED.
            $receiver.observe($this.getLiveDataLifecycleOwner(), observer);
        }
    }
}
