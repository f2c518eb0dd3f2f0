/*
 * View model for a local speedtest progress screen that reads the target host from its arguments
 * and exposes reactive streams for the view. getParams returns a Single that, on each
 * subscription, turns the parcelable stored under "params" into LocalSpeedtest.Params or fails.
 * The flow indicator maps each speedtest state from the base class into an indicator model with
 * generic icons. The server provider stream waits for those params, matches each discovered-device
 * snapshot against the requested server and emits only Available provider info. Both streams live
 * in lifecycle delegates bound to the STARTED state with permanent caching.
 */
package com.alvavia.usurvey.ui.speedtest.progress;

import android.content.Context;
import android.os.Parcelable;

import androidx.lifecycle.Lifecycle;

import com.alvavia.lib.unimvvm2.viewmodel.streams.LifecycleFlowableStreamDelegate;
import com.alvavia.lib.unimvvm2.viewmodel.streams.StreamCacheType;
import com.alvavia.usurvey.model.android.device.AndroidDeviceInfo;
import com.alvavia.usurvey.model.device.DeviceStatistics;
import com.alvavia.usurvey.model.discovery.DiscoveryManager;
import com.alvavia.usurvey.model.network.topology.NetworkTopology;
import com.alvavia.usurvey.model.speedtest.a2a.server.App2AppSpeedtestServer;
import com.alvavia.usurvey.model.speedtest.lan.LocalSpeedtest;
import com.alvavia.usurvey.model.speedtest.lan.LocalSpeedtestState;
import com.alvavia.usurvey.model.ui.state.AppUIStateManager;
import com.alvavia.usurvey.model.wifi.scan.WifiSignalScanner;
import com.alvavia.usurvey.ui.model.Image;
import com.alvavia.usurvey.ui.resources.AppTheme;
import com.alvavia.usurvey.ui.resources.Icons;
import com.alvavia.usurvey.ui.view.network.NetworkInfoViewOperator;
import com.alvavia.usurvey.ui.view.speedtest.flowindicator.SpeedtestFlowIndicator;
import com.alvavia.usurvey.ui.app.speedtest.test.progress.SpeedtestProgress;
import com.alvavia.usurvey.ui.app.speedtest.test.progress.LocalSpeedtestProgress;
import com.alvavia.usurvey.ui.arch.routing.ViewRouter;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.kodein.di.DI;
import org.reactivestreams.Publisher;

public final class LocalSpeedtestProgressVM extends
        BaseSpeedtestProgressVM<LocalSpeedtest.Params, LocalSpeedtestState> {

    /**
     * Property handles for the two delegated streams: index 0 belongs to flowIndicator and index 1
     * to serverProvider. Each getter passes its handle to its delegate, so this order must stay in
     * step with the getters.
     */
    static final KProperty[] delegatedProperties;
    private final Single<LocalSpeedtest.Params> paramsSingle;
    private final LifecycleFlowableStreamDelegate<SpeedtestFlowIndicator.Model> flowIndicatorDelegate;
    private final LifecycleFlowableStreamDelegate<SpeedtestProgress.ProviderInfo> serverProviderDelegate;

    static {
        // Builds the handles that Kotlin's delegated-property machinery expects. Each reference
        // names the property and its getter's JVM signature, and it is passed through
        // Reflection.property1 before it is stored.
        KProperty[] properties = new KProperty[2];
        PropertyReference1Impl flowIndicatorReference = new PropertyReference1Impl(LocalSpeedtestProgressVM.class,
                "flowIndicator", "getFlowIndicator()Lio/reactivex/Flowable;", 0);
        Reflection.property1(flowIndicatorReference);
        properties[0] = flowIndicatorReference;
        PropertyReference1Impl serverProviderReference = new PropertyReference1Impl(LocalSpeedtestProgressVM.class,
                "serverProvider", "getServerProvider()Lio/reactivex/Flowable;", 0);
        Reflection.property1(serverProviderReference);
        properties[1] = serverProviderReference;
        delegatedProperties = properties;
    }

    public LocalSpeedtestProgressVM(DI di, LocalSpeedtest speedtest, AppUIStateManager uiStateManager,
            NetworkInfoViewOperator networkInfoViewOperator, App2AppSpeedtestServer app2AppSpeedtestServer,
            DiscoveryManager discoveryManager,
            NetworkTopology.Operator topology, DeviceStatistics.Manager statisticsManager,
            AndroidDeviceInfo androidDeviceInfo, WifiSignalScanner wifiScanner,
            Context applicationContext,
            final ViewRouter viewRouter) {
        // Most collaborators go straight to the base class. discoveryManager is not passed on and
        // is kept only through the server-provider source, which captures it.
        super(di, speedtest, uiStateManager, networkInfoViewOperator, app2AppSpeedtestServer, statisticsManager, topology, androidDeviceInfo,
                wifiScanner, viewRouter, applicationContext);
        // Single.create runs this body again for each subscriber, so the arguments are read at
        // subscription time rather than in the constructor. Any failure, including the
        // invalid-type case, goes to onError instead of escaping the subscribe call.
        Single single = Single.create(new SingleOnSubscribe() {
            @Override
            public final void subscribe(SingleEmitter it) {
                LocalSpeedtestProgress.Params progressParams;
                try {
                    Object stateParams = getStateParams(LocalSpeedtestProgressVM.this);
                    // Null or non-Params params both become the "invalid params type"
                    // error instead of a ClassCastException.
                    if (!(stateParams instanceof LocalSpeedtestProgress.Params)) {
                        stateParams = null;
                    }
                    progressParams = (LocalSpeedtestProgress.Params) stateParams;
                    if (progressParams == null) {
                        throw new IllegalStateException("invalid params type");
                    }
                    // Only the host value from the screen params is carried over to build the
                    // speedtest params.
                    it.onSuccess(new LocalSpeedtest.Params(progressParams.getHost()));
                } catch (Throwable error) {
                    it.onError(error);
                }
            }
        });
        this.paramsSingle = single;
        // Both delegates share these settings: their streams are tied to the STARTED lifecycle
        // state and use the CACHE_PERMANENT cache type.
        Lifecycle.State activeState = Lifecycle.State.STARTED;
        StreamCacheType cachePolicy = StreamCacheType.CACHE_PERMANENT;
        // Source for the flow indicator stream. The Lambda arity of 0 matches Function0, and
        // invoke builds the stream from the base class's speedtest state.
        final class FlowIndicatorSource extends Lambda<Flowable<SpeedtestFlowIndicator.Model>>
                implements Function0<Flowable<SpeedtestFlowIndicator.Model>> {
            @Override
            public final Flowable<SpeedtestFlowIndicator.Model> invoke() {
                Flowable flowable = getSpeedtestState().map(new Function<LocalSpeedtestState, SpeedtestFlowIndicator.Model>() {
                    @Override
                    public final SpeedtestFlowIndicator.Model apply(LocalSpeedtestState state) {
                        LocalSpeedtestProgressVM vm = LocalSpeedtestProgressVM.this;
                        Icons icons = Icons.INSTANCE;
                        Image deviceIcon = icons.getPHONE_GENERIC();
                        AppTheme.Color iconColor = AppTheme.Color.ICON_PRIMARY;
                        // For each state, the generic phone icon and the generic device icon, both
                        // tinted with the primary icon color, go to the shared conversion.
                        // distinctUntilChanged then drops any model equal to the one before it, so
                        // repeated equal models are not re-emitted.
                        return vm.toFlowIndicatorModel(state, deviceIcon.tinted(iconColor), icons.getDEVICE_GENERIC().tinted(iconColor));
                    }
                }).distinctUntilChanged();
                return flowable;
            }

            FlowIndicatorSource() {
                super(0);
            }
        }
        this.flowIndicatorDelegate = new LifecycleFlowableStreamDelegate<>(this, activeState, cachePolicy, null,
                new FlowIndicatorSource());
        // Source for the server provider stream. Nothing is emitted until getParams succeeds, and
        // if the params Single fails, that error ends this stream.
        final class ServerProviderSource extends Lambda<Flowable<SpeedtestProgress.ProviderInfo>>
                implements Function0<Flowable<SpeedtestProgress.ProviderInfo>> {
            @Override
            public final Flowable<SpeedtestProgress.ProviderInfo> invoke() {
                // Each discovery snapshot yields one provider info. The filter keeps only
                // Available ones, so a snapshot that maps to any other kind emits nothing and the
                // last Available value stays the latest. distinctUntilChanged then skips repeats
                // of an equal card.
                Flowable flowable = getParams()
                        .flatMapPublisher(new Function<LocalSpeedtest.Params, Publisher<? extends SpeedtestProgress.ProviderInfo>>() {
                            @Override
                            public final Publisher<? extends SpeedtestProgress.ProviderInfo> apply(LocalSpeedtest.Params params) {
                                // Each list of the devices discovered so far is reduced to the
                                // matching device, then mapped to a provider card.
                                return discoveryManager.getAllTimeResultsCache()
                                        .map(new ServerMatcher<>(params)).map(ProgressMapper.INSTANCE);
                            }
                        }).filter(ConnectedProgressFilter.INSTANCE).distinctUntilChanged();
                return flowable;
            }

            ServerProviderSource() {
                super(0);
            }
        }
        this.serverProviderDelegate = new LifecycleFlowableStreamDelegate<>(this, activeState, cachePolicy, null,
                new ServerProviderSource());
    }

    /**
     * Returns the raw parcelable under the "params" key of the view model's arguments, unchecked.
     * The params Single does the type check and turns a wrong or absent value into an error.
     */
    static public final Parcelable getStateParams(LocalSpeedtestProgressVM vm) {
        return vm.getArgs().getParcelable("params");
    }

    @Override
    public Single<LocalSpeedtest.Params> getParams() {
        return this.paramsSingle;
    }

    @Override
    public Flowable<SpeedtestFlowIndicator.Model> getFlowIndicator() {
        // The delegate receives this object and the index-0 handle, while the server provider
        // getter below uses index 1.
        return this.flowIndicatorDelegate.getValue(this, delegatedProperties[0]);
    }

    @Override
    public Flowable<SpeedtestProgress.ProviderInfo> getServerProvider() {
        return this.serverProviderDelegate.getValue(this, delegatedProperties[1]);
    }
}
