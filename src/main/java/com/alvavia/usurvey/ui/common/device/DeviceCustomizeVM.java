/*
 * Drives the device rename dialog by merging three sources into one validated text model that the
 * view reads as LiveData: the stored device name, the name the user has typed, and the live
 * discovery result for this device. Edits, OK and Cancel arrive as view requests. Edits go into
 * nameSubject, OK writes that name to the device through DeviceManager and then dismisses, and
 * Cancel only dismisses. nameSubject is the shared state: it is filled once from storage while
 * still empty, saved and restored through PersistentState, and every change re-runs validation.
 * Requests are handled only after onViewModelCreated has run.
 */
package com.alvavia.usurvey.ui.common.device;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.PublisherLiveDataKt;

import com.alvavia.lib.unimvvm2.viewmodel.SealedViewModel;
import com.alvavia.lib.unimvvm2.viewmodel.streams.LifecycleObservableStreamDelegateKt;
import com.alvavia.lib.unimvvm2.viewmodel.streams.StreamCacheType;
import com.alvavia.usurvey.R;
import com.alvavia.usurvey.mac.DeviceId;
import com.alvavia.usurvey.mac.HwAddress;
import com.alvavia.usurvey.model.device.DeviceInfo;
import com.alvavia.usurvey.model.device.DeviceManager;
import com.alvavia.usurvey.model.discovery.DiscoveryManager;
import com.alvavia.usurvey.model.discovery.result.DiscoveryResult;
import com.alvavia.usurvey.ui.model.Text;
import com.alvavia.usurvey.ui.model.form.TextViewModel;
import com.alvavia.usurvey.ui.model.form.ValidatedTextWithHintViewModel;
import com.alvavia.usurvey.ui.app.common.device.DeviceCustomize;

import com.alvavia.lib.utils.rx.nullability.NullableValue;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.processors.BehaviorProcessor;

import java.util.Arrays;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference0Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.reactivestreams.Publisher;

/**
 * Representation of screen state and UX interactions
 *
 * It is separated from actual view which is implemented in android specific way.
 */
public final class DeviceCustomizeVM extends DeviceCustomize.VM {

    private final DeviceManager deviceManager;
    private final DiscoveryManager discoveryManager;

    /**
     * Holds the latest typed or restored name. It starts as an empty NullableValue, so
     * combineLatest and firstOrError always find a value, and null inside means nothing has been
     * entered yet.
     */
    private final BehaviorProcessor<NullableValue<String>> nameSubject = BehaviorProcessor.createDefault(new NullableValue<>(null));

    /**
     * Resolved once from getMac on first access, then reused for every discovery result compared
     * in discoveredDeviceFlow.
     */
    private final Lazy<DeviceId> deviceIdLazy = LazyKt.lazy(new Function0<DeviceId>() {
        @Override
        public DeviceId invoke() {
            return DeviceId.Companion.asDeviceId(getMac());
        }
    });
    protected final DeviceId getDeviceId() {
        return deviceIdLazy.getValue();
    }

    /**
     * Stored, normalized custom name of this device, shared among subscribers and replaying its
     * latest value.
     */
    private final Flowable<NullableValue<String>> deviceNameLookup;

    /**
     * Discovery entry whose hardware address matches this device, or an empty value when none
     * matches.
     */
    private final Flowable<NullableValue<DiscoveryResult>> discoveredDeviceFlow;

    /**
     * One validated name model feeds both LiveData fields, so the name field and the OK button
     * share one upstream subscription.
     */
    private final Flowable<ValidatedTextWithHintViewModel> deviceNameModel;
    private final LiveData<TextViewModel> deviceNameModelData;
    private final LiveData<Boolean> errorVisibleData;

    public DeviceCustomizeVM(DeviceManager deviceManager, DiscoveryManager discoveryManager) {
        super();

        this.deviceManager = deviceManager;
        this.discoveryManager = discoveryManager;

        // Single.create defers getMac to subscription time and turns anything it throws into an
        // error signal instead of an exception from subscribe. Each DeviceInfo update is then
        // mapped to its normalized custom name. replay(1).refCount() keeps one upstream
        // subscription while anyone listens and hands the last name to late subscribers such as
        // initialNameSetup.
        this.deviceNameLookup = Single
                .create(new SingleOnSubscribe<HwAddress>() {
                    @Override
                    public void subscribe(SingleEmitter<HwAddress> it) {
                        try {
                            it.onSuccess(getMac());
                        } catch (Throwable error) {
                            it.onError(error);
                        }
                    }
                })
                .flatMapPublisher((Function<HwAddress, Publisher<? extends DeviceInfo>>) id -> deviceManager.observeDeviceInfo(id))
                .map(DeviceNameExtractor.INSTANCE)
                .replay(1)
                .refCount();

        // All discovery types are requested. LATEST keeps only the newest result when downstream
        // is slow, and distinctUntilChanged drops consecutive equal matches so the name model is
        // not rebuilt for them.
        this.discoveredDeviceFlow = discoveryManager.discover(Arrays.asList(DiscoveryManager.DiscoveryType.values()))
                .toFlowable(BackpressureStrategy.LATEST)
                .map(resource -> {
                    // Null data or no match yields an empty value. Devices without a hardware
                    // address are skipped, and the first one whose DeviceId equals getDeviceId()
                    // wins.
                    List<DiscoveryResult> devices = resource.getData();
                    DiscoveryResult found = null;
                    if (devices != null) {
                        for (DiscoveryResult device : devices) {
                            DeviceId deviceKey = device.getHwAddress() != null ? DeviceId.Companion.asDeviceId(device.getHwAddress()) : null;
                            if (deviceKey != null && Intrinsics.areEqual(deviceKey, getDeviceId())) {
                                found = device;
                                break;
                            }
                        }
                    }
                    return new NullableValue<>(found);
                })
                .distinctUntilChanged()
                .replay(1)
                .refCount();

        // combineLatest emits only after all three sources have emitted once, so the field stays
        // empty until the stored name and a first discovery result arrive. After that, a change in
        // any one source rebuilds the model.
        this.deviceNameModel = Flowable
                .combineLatest(
                        deviceNameLookup,
                        nameSubject,
                        discoveredDeviceFlow,
                        (nameBase, name, device) -> {
                            String name1 = name.component1();
                            String nameState = nameBase.component1();
                            DiscoveryResult discoveredDevice = device.component1();

                            // The entered name wins over the stored one
                            if (name1 == null) {
                                // With neither an entered nor a stored name, the field shows an
                                // empty string. An entered empty string still wins: entered ""
                                // with stored "Office" shows "".
                                if (nameState == null) {
                                    nameState = "";
                                }
                            } else {
                                nameState = name1;
                            }

                            Text newState = new Text.String(nameState, false);
                            String deviceName;
                            Text defaultName;
                            // The hint is the name the device advertises in discovery, or else the
                            // generic string resource.
                            if (discoveredDevice != null && (deviceName = discoveredDevice.getName()) != null) {
                                defaultName = new Text.String(deviceName, false);
                            } else {
                                defaultName = new Text.Resource(R.string.generic, false);
                            }

                            // The only validation applied is the length check in checkNameLength.
                            Text error = checkNameLength(nameState);

                            return new ValidatedTextWithHintViewModel(
                                    newState,
                                    defaultName,
                                    error,
                                    true,
                                    true);
                        })
                .distinctUntilChanged()
                .replay(1)
                .refCount();

        // Both this LiveData and the OK-button LiveData subscribe to the same shared
        // deviceNameModel.
        LiveData<TextViewModel> deviceNameDataPublisher = PublisherLiveDataKt.toLiveData(
                deviceNameModel.cast(TextViewModel.class)
        );
        this.deviceNameModelData = deviceNameDataPublisher;

        // Maps each model to whether its error is hidden, and that value becomes the OK button's
        // enabled state.
        LiveData errorVisibleDataPublisher = PublisherLiveDataKt.toLiveData(
                deviceNameModel.map(ErrorHiddenMapper.INSTANCE)
        );
        this.errorVisibleData = errorVisibleDataPublisher;
    }

    @Override
    public LiveData<TextViewModel> getName() {
        return deviceNameModelData;
    }

    /**
     * Follows the inverted error visibility of the current name model.
     */
    @Override
    public LiveData<Boolean> getBtnOkEnabled() {
        return errorVisibleData;
    }

    /**
     * Each NameChanged request replaces nameSubject's value, which re-triggers deviceNameModel and
     * so revalidates the text.
     */
    private void bindNameEditRequests() {
        Completable nameEditCompletable = viewRequests(getScheduler())
                .ofType(DeviceCustomize.Request.NameChanged.class)
                .flatMapCompletable((DeviceCustomize.Request.NameChanged request) -> Completable.create(emitter -> {
                    nameSubject.onNext(new NullableValue<>(request.getNewName()));
                    emitter.onComplete();
                }));
        subscribeCompletableUntilCleared(nameEditCompletable);
    }

    /**
     * On OK, reads the current name once from nameSubject, which always holds a value because of
     * its default. It applies that name to this device's stored info through DeviceNameApplier.
     * DismissDialog is emitted only after the update completes, so the dialog stays open while the
     * write runs.
     */
    private void bindSubmitRequests() {
        Completable submitCompletable = viewRequests(getScheduler())
                .ofType(DeviceCustomize.Request.BtnOkClicked.class)
                .flatMapCompletable((DeviceCustomize.Request.BtnOkClicked it) -> nameSubject.firstOrError()
                        .flatMapCompletable((NullableValue<String> nameValue) -> {
                            String name = nameValue.component1();
                            return deviceManager
                                    .update(getMac(), new DeviceNameApplier(name))
                                    .andThen(eventCompletable(DeviceCustomize.Event.DismissDialog.INSTANCE));
                        }));
        subscribeCompletableUntilCleared(submitCompletable);
    }

    /**
     * Names over 30 characters produce an error text carrying the limit and MaxLengthErrorMessage.
     * For example, a 31-character name gives the error, while a 30-character name gives
     * Text.Hidden.
     */
    private Text checkNameLength(String name) {
        if (name.length() > 30) {
            return new Text.Factory(String.valueOf(30), false, MaxLengthErrorMessage.INSTANCE);
        } else {
            return Text.Hidden.INSTANCE;
        }
    }

    /**
     * Cancel dismisses without touching nameSubject or the stored device.
     */
    private void bindDismissRequests() {
        Completable dismissCompletable = viewRequests(getScheduler())
                .ofType(DeviceCustomize.Request.BtnCancelClicked.class)
                .flatMapCompletable(it -> eventCompletable(DeviceCustomize.Event.DismissDialog.INSTANCE));
        subscribeCompletableUntilCleared(dismissCompletable);
    }

    /**
     * Property references handed to delegated-property getters; the single entry is read in
     * bindNameValidation.
     */
    static final KProperty<?>[] delegatedProperties;

    static {
        // The delegate's getValue below receives this reference as delegatedProperties[0], so
        // that index must stay initialNameSetup.
        PropertyReference0Impl initialNameSetupProperty = new PropertyReference0Impl(DeviceCustomizeVM.class, "initialNameSetup", "<v#0>", 0);
        Reflection.property0(initialNameSetupProperty);
        delegatedProperties = new KProperty<?>[]{initialNameSetupProperty};
    }

    private void bindNameValidation() {
        // Fills in the stored device name once, unless a name was already entered
        Function0<Flowable<NullableValue<String>>> initialNameSetup = new Function0<Flowable<NullableValue<String>>>() {
            @Override
            public Flowable<NullableValue<String>> invoke() {
                return nameSubject.firstOrError()
                        .flatMapPublisher(new Function<NullableValue<String>, Publisher<? extends NullableValue<String>>>() {
                            @Override
                            public Publisher<? extends NullableValue<String>> apply(NullableValue<String> it) {
                                // If no name has been entered yet, the first stored name is taken,
                                // dropped if null, and pushed into nameSubject. Otherwise the flow
                                // is empty, so a typed or restored name, such as "Lab" after
                                // restoreState, is never overwritten.
                                return it.component1() == null
                                        ? deviceNameLookup
                                        .firstOrError()
                                        .toFlowable()
                                        .filter(NonNullNameFilter.INSTANCE)
                                        .doOnNext(new Consumer<NullableValue<String>>() {
                                            @Override
                                            public void accept(NullableValue<String> storedName) {
                                                nameSubject.onNext(storedName);
                                            }
                                        })
                                        : Flowable.empty();
                            }
                        });
            }
        };
        // initialNameSetup is wrapped by lifecycleAwareFlowable with Lifecycle.State.STARTED and
        // StreamCacheType.NONE, read through the registered property reference, and subscribed
        // until the view model is cleared.
        SealedViewModel.subscribeObservableUntilClearedDefault(this,
                LifecycleObservableStreamDelegateKt.lifecycleAwareFlowable(this, Lifecycle.State.STARTED, StreamCacheType.NONE, null, initialNameSetup)
                        .getValue(null, delegatedProperties[0]),
                null, 1, null);
    }

    @Override
    protected Parcelable getState() {
        // The guard handles a processor without a value. The saved name is null when nothing was
        // entered.
        NullableValue<String> nameValue = nameSubject.getValue();
        return new PersistentState(nameValue != null ? nameValue.getValue() : null);
    }

    @Override
    protected void restoreState(Parcelable state) {
        super.restoreState(state);

        // A saved null is not pushed, so the default stays and initialNameSetup can still load the
        // stored name.
        String name = ((PersistentState) state).getName();
        if (name != null) {
            nameSubject.onNext(new NullableValue<>(name));
        }
    }

    @Override
    public Scheduler getScheduler() {
        // Passed to every viewRequests call in this class.
        return AndroidSchedulers.mainThread();
    }

    /**
     * Saved-state holder for the entered name only. writeToParcel and createFromParcel must stay
     * symmetric, each writing or reading a single string.
     */
    private static final class PersistentState implements Parcelable {

        public static final Parcelable.Creator<PersistentState> CREATOR = new PersistentStateCreator();

        private final String name;

        public PersistentState(String name) {
            this.name = name;
        }

        public final String getName() {
            return this.name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Equality and hashing are null-aware on name, so two states with null names are equal and
         * both hash to 0.
         */
        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof PersistentState) {
                    PersistentState that = (PersistentState) o;
                    if (Intrinsics.areEqual(this.name, that.name))
                        return true;
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String value = this.name;
            return value != null ? value.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "PersistentState(name=" + this.name + ")";
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(this.name);
        }

        public static final class PersistentStateCreator implements Creator<PersistentState> {

            @Override
            public final PersistentState createFromParcel(Parcel parcel) {
                return new PersistentState(parcel.readString());
            }

            @Override
            public final PersistentState[] newArray(int size) {
                return new PersistentState[size];
            }
        }
    }

    /**
     * Wires the three request handlers and the one-time initial name fill. Until this runs,
     * nothing subscribes to view requests.
     */
    @Override
    public void onViewModelCreated() {
        bindNameEditRequests();
        bindSubmitRequests();
        bindDismissRequests();

        bindNameValidation();
    }
}
