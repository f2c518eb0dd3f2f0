/*
 * Bridges an androidx Lifecycle to RxJava. The constructor registers an observer that republishes
 * each lifecycle callback as a LifecycleEvent on a PublishProcessor. scheduleDisposal groups
 * disposables into one CompositeDisposable per DisposalState. Pause, stop and destroy dispose
 * their matching group, and destroy also disposes the VIEW_DESTROYED group and completes the
 * stream. A disposed group is removed from the map, so a later scheduleDisposal for that state
 * starts a new group.
 */
package com.alvavia.usurvey.ui.arch;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.PublishProcessor;

// Republishes lifecycle events and disposes the disposables collected for a state once it is reached.
public abstract class ReactiveViewContainerHelper {
    /**
     * Each state has at most one group, and an entry exists only from its first scheduled
     * disposable until that state is disposed.
     */
    private final Map<DisposalState, CompositeDisposable> disposables;
    /**
     * A PublishProcessor keeps no history, so subscribers see only the events that follow their
     * subscription, and nothing after the completion on destroy.
     */
    private final PublishProcessor<LifecycleEvent> lifecycleEvents;
    private final LifecycleObserver lifecycleObserver;

    public ReactiveViewContainerHelper(LifecycleOwner lifecycleOwner) {
        super();
        this.lifecycleEvents = PublishProcessor.create();
        this.disposables = new LinkedHashMap<>();
        // Each callback emits its event before disposing, so subscriptions scheduled for that
        // state still receive the event that ends them.
        this.lifecycleObserver = new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            public final void onCreate() {
                getLifecycleEvents().onNext(LifecycleEvent.CREATE);
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public final void onDestroyed() {
                // DESTROY is emitted, then both destroy-related groups are disposed, and only then
                // is the processor completed, so no onNext ever follows completion.
                getLifecycleEvents().onNext(LifecycleEvent.DESTROY);
                disposeState(DisposalState.VIEW_DESTROYED);
                disposeState(DisposalState.DESTROYED);
                getLifecycleEvents().onComplete();
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            public final void onPaused() {
                getLifecycleEvents().onNext(LifecycleEvent.PAUSE);
                disposeState(DisposalState.PAUSED);
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            public final void onResumed() {
                getLifecycleEvents().onNext(LifecycleEvent.RESUME);
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            public final void onStart() {
                getLifecycleEvents().onNext(LifecycleEvent.START);
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            public final void onStopped() {
                getLifecycleEvents().onNext(LifecycleEvent.STOP);
                disposeState(DisposalState.STOPPED);
            }
        };
        // Both fields are set before this call, because a lifecycle already past CREATED
        // dispatches catch-up events to a newly added observer at once, and those events use
        // lifecycleEvents.
        lifecycleOwner.getLifecycle().addObserver(this.lifecycleObserver);
    }

    /**
     * Throws if the state already has a group; scheduleDisposal calls this only after get returned
     * null, so the exception cannot occur on that path.
     */
    private final CompositeDisposable createDisposable(DisposalState target) {
        if (disposables.containsKey(target)) {
            throw new IllegalStateException(target + " already has disposable!");
        }
        CompositeDisposable disposable = new CompositeDisposable();
        disposables.put(target, disposable);
        return disposable;
    }

    public final PublishProcessor<LifecycleEvent> getLifecycleEvents() {
        return lifecycleEvents;
    }

    public final void scheduleDisposal(Disposable disposable, DisposalState state) {
        // Example: two calls with STOPPED add both disposables to one group, onStop disposes that
        // group, and a third call with STOPPED then creates a new group.
        CompositeDisposable existing = disposables.get(state);
        (existing == null ? createDisposable(state) : existing).add(disposable);
    }

    protected final void disposeState(DisposalState state) {
        // The group is removed before it is disposed, so the next scheduleDisposal creates a new
        // group instead of adding to a disposed CompositeDisposable, which would dispose the added
        // item immediately.
        CompositeDisposable disposable = disposables.remove(state);
        // A state with nothing scheduled has no entry, so the call does nothing.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
