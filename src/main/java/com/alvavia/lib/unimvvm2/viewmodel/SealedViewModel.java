/*
 * Base view model that routes view requests in and view-model events out through RxJava subjects,
 * mirrors an attached Android lifecycle as a state stream, and ties subscriptions to its own
 * lifetime. The view pushes requests through accept or sendRequest into a request subject that
 * subclasses read with viewRequests. Subclasses push events with dispatchToView into an event
 * subject that the view reads by type with viewModelEvents. Subscriptions made through the helper
 * methods go into one CompositeDisposable, which onCleared clears before firing clearSignal and
 * the onViewModelCleared hook.
 */
package com.alvavia.lib.unimvvm2.viewmodel;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.alvavia.lib.unimvvm2.Unimvvm;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Lambda;

public abstract class SealedViewModel<ViewRequest, ViewModelEvent>
        extends StatefulViewModel
        implements LifecycleObserver,
        Consumer<ViewRequest> {
    private final Lazy currentLifecycleStateDelegate;
    private final Lazy viewRequestHandlerDelegate;
    private final Lazy viewModelEventEmitterDelegate;
    /**
     * Returned by getScheduler, which subclasses may override; lifecycleState observes on whatever
     * getScheduler returns, not on this field directly.
     */
    private final Scheduler scheduler;
    /**
     * Holds every subscription passed to disposeOnCleared; onCleared calls clear, which disposes
     * them but leaves the container able to take later additions.
     */
    private final CompositeDisposable bag = new CompositeDisposable();

    /**
     * Emits one Unit and then completes in onCleared; as a PublishSubject it replays no items, so
     * a subscriber arriving after clearing receives only the completion.
     */
    private final PublishSubject<Unit> clearSignal;
    /**
     * Set by setLifecycle and read on every lifecycle callback to fetch the current state.
     */
    private Lifecycle currentLifecycle;

    // Forwards every lifecycle change of the attached lifecycle into the state subject.
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    private final void onLifecycleStateChanged() {
        // Publishes the lifecycle's current State rather than the event, so the stream carries
        // values such as STARTED or RESUMED; with no lifecycle set, nothing is emitted and only a
        // log message is written.
        final Lifecycle lifecycle = currentLifecycle;
        if (lifecycle != null) {
            getCurrentLifecycleState().onNext(lifecycle.getCurrentState());
        } else {
            Unimvvm.INSTANCE.getLogger().invoke(5, "SealedViewModel", "onLifecycleStateChanged() called but currentLifecycle is null");
        }
    }

    /**
     * Must be set before lifecycle callbacks arrive, or those callbacks emit nothing.
     */
    public final void setLifecycle(Lifecycle lifecycle) {
        currentLifecycle = lifecycle;
    }

    public Observable<Lifecycle.State> lifecycleStream() {
        // Built from the Flowable, so this stream also delivers on getScheduler.
        return lifecycleState().toObservable();
    }

    public Flowable<Lifecycle.State> lifecycleState() {
        // LATEST backpressure keeps only the newest undelivered state, so a slow subscriber may
        // skip intermediate states but still sees the current one; the underlying BehaviorSubject
        // gives each new subscriber the last state first.
        return getCurrentLifecycleState().toFlowable(BackpressureStrategy.LATEST).observeOn(getScheduler());
    }

    private final Subject<Lifecycle.State> getCurrentLifecycleState() {
        return (Subject<Lifecycle.State>) this.currentLifecycleStateDelegate.getValue();
    }

    public void releaseResources() {
    }

    @Override
    protected final void onCleared() {
        // Bag subscriptions are disposed before clearSignal fires, so a subscription held in the
        // bag that waits on waitForCleared will not see the signal.
        bag.clear();
        clearSignal.onNext(Unit.INSTANCE);
        // Completing the subject makes later waitForCleared subscribers terminate at once instead
        // of waiting indefinitely.
        clearSignal.onComplete();
        onViewModelCleared();
    }

    public void onViewModelCleared() {
    }

    /**
     * Called once by the view model factory right after the instance is created.
     */
    public void onViewModelCreated() {
    }

    public final Observable<Unit> waitForCleared() {
        return clearSignal;
    }

    private final Subject<ViewModelEvent> getViewModelEventEmitter() {
        return (Subject<ViewModelEvent>) this.viewModelEventEmitterDelegate.getValue();
    }

    private final Subject<ViewRequest> getViewRequestHandler() {
        return (Subject<ViewRequest>) this.viewRequestHandlerDelegate.getValue();
    }

    @Override
    public void accept(ViewRequest request) {
        // The request subject is a PublishSubject, so requests sent before any viewRequests
        // subscription exists are dropped.
        getViewRequestHandler().onNext(request);
    }

    protected final Observable<ViewRequest> viewRequests(Scheduler requestScheduler) {
        Observable<ViewRequest> observable = getViewRequestHandler();
        // With a null scheduler, requests are delivered on whichever thread called accept.
        if (requestScheduler != null) {
            observable = observable.observeOn(requestScheduler);
        }
        return observable;
    }

    protected final void dispatchToView(ViewModelEvent event) {
        getViewModelEventEmitter().onNext(event);
    }

    public Scheduler getScheduler() {
        return this.scheduler;
    }

    public final <T extends ViewModelEvent> Observable<T> viewModelEvents(Class<T> clazz, Scheduler eventScheduler) {
        // ofType drops events that are not instances of clazz: with events A and B dispatched,
        // viewModelEvents(A.class, s) emits only the A values, on s. Unlike viewRequests, the
        // scheduler goes straight to observeOn, which rejects null.
        return getViewModelEventEmitter().ofType(clazz).observeOn(eventScheduler);
    }

    protected final Completable eventCompletable(final ViewModelEvent event) {
        Completable completable;

        // Nothing is dispatched until the Completable is subscribed, and every subscription
        // dispatches the event again.
        completable = Completable.create(new CompletableOnSubscribe() {
            @Override
            public final void subscribe(CompletableEmitter it) {
                SealedViewModel.this.dispatchToView(event);
                it.onComplete();
            }
        });

        return completable;
    }

    // Dispatches the event once the lifecycle reaches the given state.
    protected final void dispatchWhenLifecycle(final ViewModelEvent event, final Lifecycle.State whenLifecycle) {
        // take(1) ends the stream after the first match, so the event is sent once. Because the
        // state stream replays the latest state, a lifecycle already in the wanted state
        // dispatches on the scheduler's next pass; asking for RESUMED while STARTED waits for the
        // next RESUMED.
        Flowable<Lifecycle.State> matchingState = lifecycleState().filter(new LifecycleStatePredicate<>(whenLifecycle)).take(1L);
        final class LifecycleMatchConsumer
                extends Lambda
                implements Function1 {
            LifecycleMatchConsumer() {
                super(1);
            }

            @Override
            public Object invoke(Object p1) {
                onLifecycleMatched((Lifecycle.State) p1);
                return Unit.INSTANCE;
            }

            public final void onLifecycleMatched(Lifecycle.State state) {
                SealedViewModel.this.dispatchToView(event);
            }
        }

        // Kept in the bag, so if the view model is cleared before the state is reached, the event
        // is never dispatched.
        subscribeObservableUntilCleared(matchingState, new LifecycleMatchConsumer());
    }

    public final void sendRequest(ViewRequest request) {
        accept(request);
    }

    protected final void disposeOnCleared(Disposable disposable) {
        bag.add(disposable);
    }

    protected final void subscribeCompletableUntilCleared(Completable completable) {
        // subscribe() with no callbacks, so an error from the Completable goes to RxJava's global
        // error handler.
        Disposable subscription = completable.subscribe();
        disposeOnCleared(subscription);
    }

    protected final <T> void subscribeUntilClearedConsumer(Flowable<T> flowable, Consumer<? super T> consumer) {
        Disposable subscription = flowable.subscribe(consumer);
        disposeOnCleared(subscription);
    }

    protected final <T> void subscribeObservableUntilCleared(Flowable<T> flowable, Function1<? super T, Unit> consumer) {
        // Adapts the Kotlin function to a Consumer so both forms share the same bag-based path.
        subscribeUntilClearedConsumer(flowable, new ConsumerAdapter<>(consumer));
    }

    protected final <T> void subscribeStreamUntilCleared(Observable<T> observable, Consumer<? super T> consumer) {
        Disposable subscription = observable.subscribe(consumer);
        disposeOnCleared(subscription);
    }

    protected final <T> void subscribeStreamFunction(Observable<T> observable, Function1<? super T, Unit> consumer) {
        subscribeStreamUntilCleared(observable, new ConsumerAdapter<>(consumer));
    }

    // Default-argument bridge: bit 1 of the mask selects a no-op consumer.
    public static void subscribeObservableUntilClearedDefault(
            SealedViewModel viewModel,
            Flowable flowable,
            Function1 consumer,
            int mask,
            Object handler) {
        String message = "Super calls with default arguments not supported in this target, function: subscribeUntilOnCleared";
        if (handler != null)
            throw new UnsupportedOperationException(message);
        viewModel.subscribeObservableUntilCleared(flowable, (mask & 1) != 0 ? NoOpConsumerTwo.INSTANCE : consumer);
    }

    // Default-argument bridge: bit 1 of the mask selects a no-op consumer.
    public static void subscribeStreamFunctionDefault(
            SealedViewModel viewModel,
            Observable observable,
            Function1 consumer,
            int mask,
            Object handler) {
        String message = "Super calls with default arguments not supported in this target, function: subscribeUntilOnCleared";
        if (handler != null) {
            throw new UnsupportedOperationException(message);
        }
        viewModel.subscribeStreamFunction(observable, (mask & 1) != 0 ? NoOpConsumerOne.INSTANCE : consumer);
    }

    // Default-argument bridge: bit 1 of the mask selects disposeOnCleared as the dispose function.
    public static void observeObservableDefault(
            SealedViewModel viewModel,
            Observable observable,
            Function1 disposeFunc,
            int mask,
            Object handler) {
        String message = "Super calls with default arguments not supported in this target, function: observe";
        if (handler != null)
            throw new UnsupportedOperationException(message);
        final class ObserveObservableDisposer
                extends FunctionReferenceImpl
                implements Function1 {
            ObserveObservableDisposer(SealedViewModel model) {
                super(1, model, SealedViewModel.class, "disposeOnCleared",
                        "disposeOnCleared(Lio/reactivex/disposables/Disposable;)V", 0);
            }

            @Override
            public Object invoke(Object p1) {
                disposeOnCleared((Disposable) p1);
                return Unit.INSTANCE;
            }

            public final void disposeOnCleared(Disposable p1) {
                ((SealedViewModel) receiver).disposeOnCleared(p1);
            }
        }
        // With the mask's 1 bit set, the subscription joins this view model's bag through a
        // reference to disposeOnCleared. Otherwise the caller's disposeFunc alone decides what
        // happens to it.
        viewModel.observeObservable(observable, (mask & 1) != 0 ? new ObserveObservableDisposer(viewModel) : disposeFunc);
    }

    // Default-argument bridge: bit 1 of the mask selects disposeOnCleared as the dispose function.
    public static void observeCompletableDefault(
            SealedViewModel viewModel,
            Completable completable,
            Function1 disposeFunc,
            int mask,
            Object handler) {
        String message = "Super calls with default arguments not supported in this target, function: observe";
        if (handler != null)
            throw new UnsupportedOperationException(message);
        final class ObserveCompletableDisposer
                extends FunctionReferenceImpl
                implements Function1 {
            ObserveCompletableDisposer(SealedViewModel model) {
                super(1, model, SealedViewModel.class, "disposeOnCleared",
                        "disposeOnCleared(Lio/reactivex/disposables/Disposable;)V", 0);
            }

            @Override
            public Object invoke(Object p1) {
                disposeOnCleared((Disposable) p1);
                return Unit.INSTANCE;
            }

            public final void disposeOnCleared(Disposable p1) {
                ((SealedViewModel) receiver).disposeOnCleared(p1);
            }
        }
        viewModel.observeCompletable(completable, (mask & 1) != 0 ? new ObserveCompletableDisposer(viewModel) : disposeFunc);
    }

    // Default-argument bridge: bit 1 of the mask selects disposeOnCleared as the dispose function.
    public static void observeByDispatchDefault(
            SealedViewModel viewModel,
            Observable observable,
            Function1 disposeFunc,
            int mask,
            Object handler) {
        String message = "Super calls with default arguments not supported in this target, function: observeByDispatch";
        if (handler != null) {
            throw new UnsupportedOperationException(message);
        }
        final class ObserveByDispatchDisposer
                extends FunctionReferenceImpl
                implements Function1 {
            ObserveByDispatchDisposer(SealedViewModel model) {
                super(1, model, SealedViewModel.class, "disposeOnCleared",
                        "disposeOnCleared(Lio/reactivex/disposables/Disposable;)V", 0);
            }

            @Override
            public Object invoke(Object p1) {
                disposeOnCleared((Disposable) p1);
                return Unit.INSTANCE;
            }

            public final void disposeOnCleared(Disposable p1) {
                ((SealedViewModel) receiver).disposeOnCleared(p1);
            }
        }
        viewModel.observeByDispatch(observable, (mask & 1) != 0 ? new ObserveByDispatchDisposer(viewModel) : disposeFunc);
    }

    protected final void observeCompletable(Completable completable, Function1<? super Disposable, Unit> disposeFunc) {
        // Subscribes immediately and hands the Disposable to disposeFunc, which alone decides when
        // it is disposed.
        Disposable subscription = completable.subscribe();
        disposeFunc.invoke(subscription);
    }

    protected final <T> void observeObservable(Observable<T> observable, Function1<? super Disposable, Unit> disposeFunc) {
        // Subscribes with no item handler, so only the upstream's side effects matter and emitted
        // items are ignored.
        Disposable subscription = observable.subscribe();
        disposeFunc.invoke(subscription);
    }

    protected final <T extends ViewModelEvent> void observeByDispatch(Observable<T> observable, Function1<? super Disposable, Unit> disposeFunc) {
        final class DispatchToViewFunction
                extends FunctionReferenceImpl
                implements Function1 {
            DispatchToViewFunction(SealedViewModel model) {
                super(1, model, SealedViewModel.class, "dispatchToView", "dispatchToView(Ljava/lang/Object;)V", 0);
            }

            @Override
            public Object invoke(Object p1) {
                dispatchEvent((ViewModelEvent) p1);
                return Unit.INSTANCE;
            }

            public final void dispatchEvent(ViewModelEvent p1) {
                ((SealedViewModel) receiver).dispatchToView(p1);
            }
        }
        // Every item is forwarded through dispatchToView into the event subject, so it reaches
        // viewModelEvents subscribers of a matching type.
        DispatchToViewFunction dispatchFunction = new DispatchToViewFunction(this);
        Disposable subscription = observable.subscribe(new ConsumerAdapter<>(dispatchFunction));
        disposeFunc.invoke(subscription);
    }

    public SealedViewModel() {
        // The scheduler is read once here and stored for the life of this instance.
        Scheduler viewModelScheduler = ViewModelSchedulerKt.getVIEW_MODEL_SCHEDULER();
        scheduler = viewModelScheduler;

        clearSignal = PublishSubject.create();
        // Only the Lazy wrappers are built here; each subject is created on its first getValue and
        // then reused.
        currentLifecycleStateDelegate = LazyKt.lazy(InitialLifecycleStateFactory.INSTANCE);
        viewRequestHandlerDelegate = LazyKt.lazy(ViewRequestSubjectFactory.INSTANCE);
        viewModelEventEmitterDelegate = LazyKt.lazy(ViewModelEventSubjectFactory.INSTANCE);
    }

    /**
     * Static entry point that lets code outside subclasses reach the protected viewRequests.
     */
    public static final Observable requestsOn(SealedViewModel viewModel, Scheduler requestScheduler) {
        return viewModel.viewRequests(requestScheduler);
    }

}
