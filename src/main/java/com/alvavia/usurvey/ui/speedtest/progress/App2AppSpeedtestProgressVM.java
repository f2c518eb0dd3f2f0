/*
 * Supplies the progress screen of a speed test against another device with three streams: the test
 * parameters, a flow indicator model and a card for the server device. The parameters come from
 * the screen arguments under key "params" and are converted to App2AppSpeedtest.Params.
 * paramsSingle is both returned by getParams and used by serverDevice, so a bad argument fails
 * both. The flow indicator maps every speedtest state from the base class to a model with two
 * phone icons. The server card maps discovery results to ProviderInfo through ProgressMapper and
 * stops once a device is Available.
 */
package com.alvavia.usurvey.ui.speedtest.progress;

import android.content.Context;
import android.os.Parcelable;

import androidx.lifecycle.Lifecycle;

import com.alvavia.lib.unimvvm2.viewmodel.streams.LifecycleFlowableStreamDelegate;
import com.alvavia.lib.unimvvm2.viewmodel.streams.StreamCacheType;
import com.alvavia.lib.utils.rx.nullability.NullableValue;
import com.alvavia.usurvey.mac.DeviceId;
import com.alvavia.usurvey.model.android.device.AndroidDeviceInfo;
import com.alvavia.usurvey.model.device.DeviceStatistics;
import com.alvavia.usurvey.model.discovery.DiscoveryManager;
import com.alvavia.usurvey.model.discovery.result.DiscoveryResult;
import com.alvavia.usurvey.model.network.topology.NetworkTopology;
import com.alvavia.usurvey.model.speedtest.a2a.App2AppSpeedtest;
import com.alvavia.usurvey.model.speedtest.a2a.App2AppSpeedtestState;
import com.alvavia.usurvey.model.speedtest.a2a.server.App2AppSpeedtestServer;
import com.alvavia.usurvey.model.ui.state.AppUIStateManager;
import com.alvavia.usurvey.model.wifi.scan.WifiSignalScanner;
import com.alvavia.usurvey.ui.app.speedtest.test.progress.App2AppSpeedtestProgress;
import com.alvavia.usurvey.ui.app.speedtest.test.progress.SpeedtestProgress;
import com.alvavia.usurvey.ui.arch.routing.ViewRouter;
import com.alvavia.usurvey.ui.resources.AppTheme;
import com.alvavia.usurvey.ui.resources.Icons;
import com.alvavia.usurvey.ui.view.network.NetworkInfoViewOperator;
import com.alvavia.usurvey.ui.view.speedtest.flowindicator.SpeedtestFlowIndicator;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Function;

import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.kodein.di.DI;

/**
 * Builds the test's params from the screen's App2AppSpeedtestProgress.Params and looks up the
 * other phone among discovered devices by its address.
 */
public final class App2AppSpeedtestProgressVM extends BaseSpeedtestProgressVM<App2AppSpeedtest.Params, App2AppSpeedtestState> {

    /**
     * Built with Single.create, so every subscriber reruns the callback and reads the screen
     * arguments again; nothing is cached between subscriptions.
     */
    private final Single<App2AppSpeedtest.Params> paramsSingle;

    /**
     * Both delegates hold a stream factory given in the constructor and serve it through the
     * getters below, keyed by the matching PROPERTIES entry.
     */
    private final LifecycleFlowableStreamDelegate<SpeedtestFlowIndicator.Model> flowIndicatorDelegate;
    private final LifecycleFlowableStreamDelegate<SpeedtestProgress.ProviderInfo> serverProviderDelegate;
    /**
     * Emits an empty NullableValue first, then the lookup result for each results-cache emission,
     * with consecutive equal results dropped.
     */
    private final Flowable<NullableValue<DiscoveryResult>> serverDevice;

    /**
     * Index 0 is flowIndicator and index 1 is serverProvider; the getters pass these entries to
     * their delegates, so the order here must match the getters.
     */
    static final KProperty[] PROPERTIES = {
            Reflection.property1(new PropertyReference1Impl(App2AppSpeedtestProgressVM.class, "flowIndicator", "getFlowIndicator()Lio/reactivex/Flowable;", 0)),
            Reflection.property1(new PropertyReference1Impl(App2AppSpeedtestProgressVM.class, "serverProvider", "getServerProvider()Lio/reactivex/Flowable;", 0))
    };

    @Override
    public Single<App2AppSpeedtest.Params> getParams() {
        return this.paramsSingle;
    }

    @Override
    public Flowable<SpeedtestFlowIndicator.Model> getFlowIndicator() {
        return this.flowIndicatorDelegate.getValue(this, PROPERTIES[0]);
    }

    @Override
    public Flowable<SpeedtestProgress.ProviderInfo> getServerProvider() {
        return this.serverProviderDelegate.getValue(this, PROPERTIES[1]);
    }

    public App2AppSpeedtestProgressVM(DI di, App2AppSpeedtest speedtest, AppUIStateManager uiStateManager, NetworkInfoViewOperator networkInfoViewOperator, App2AppSpeedtestServer app2AppSpeedtestServer, final DiscoveryManager discoveryManager, NetworkTopology.Operator topology, DeviceStatistics.Manager statisticsManager, AndroidDeviceInfo androidDeviceInfo, WifiSignalScanner wifiScanner, Context applicationContext, ViewRouter viewRouter) {
        super(di, speedtest, uiStateManager, networkInfoViewOperator, app2AppSpeedtestServer, statisticsManager, topology, androidDeviceInfo, wifiScanner, viewRouter, applicationContext);
        // discoveryManager is not passed to the superclass; it is used only by the server lookup
        // below.
        Intrinsics.checkNotNullParameter(discoveryManager, "discoveryManager");

        this.paramsSingle = Single.create(new SingleOnSubscribe<App2AppSpeedtest.Params>() {
            @Override
            public final void subscribe(SingleEmitter<App2AppSpeedtest.Params> it) {
                try {
                    // getArgs comes from the base class; the key must match the one the screen
                    // stores its Params under.
                    Parcelable parcelable = getArgs().getParcelable("params");
                    // Any Parcelable other than the screen's Params, including null, ends in
                    // IllegalStateException. The catch hands that exception to the emitter
                    // instead of letting it escape.
                    if (!(parcelable instanceof App2AppSpeedtestProgress.Params)) {
                        throw new IllegalStateException("invalid params type");
                    }
                    App2AppSpeedtestProgress.Params params = (App2AppSpeedtestProgress.Params) parcelable;
                    // Copies host, port, name and model in that order; serverDevice later compares
                    // discovered addresses with getIp() of this object.
                    it.onSuccess(new App2AppSpeedtest.Params(params.getHost(), params.getPort(), params.getName(), params.getModel()));
                } catch (Throwable e) {
                    // The error reaches every subscriber of getParams and also ends serverDevice,
                    // since flatMapPublisher passes an upstream error on.
                    it.onError(e);
                }
            }
        });

        this.flowIndicatorDelegate = new LifecycleFlowableStreamDelegate<>(this, Lifecycle.State.STARTED, StreamCacheType.CACHE_PERMANENT, null, new Function0<Flowable<SpeedtestFlowIndicator.Model>>() {
            @Override
            public final Flowable<SpeedtestFlowIndicator.Model> invoke() {
                // Each state is mapped anew with the same PHONE_GENERIC and PHONE_GENERIC_2 icons
                // tinted ICON_PRIMARY; distinctUntilChanged then drops a model equal to the one
                // just emitted, so repeated identical states do not reach the view.
                return getSpeedtestState().map(new Function<App2AppSpeedtestState, SpeedtestFlowIndicator.Model>() {
                    @Override
                    public final SpeedtestFlowIndicator.Model apply(App2AppSpeedtestState state) {
                        return toFlowIndicatorModel(state,
                                Icons.INSTANCE.getPHONE_GENERIC().tinted(AppTheme.Color.ICON_PRIMARY),
                                Icons.INSTANCE.getPHONE_GENERIC_2().tinted(AppTheme.Color.ICON_PRIMARY));
                    }
                }).distinctUntilChanged();
            }
        });

        // Nothing is looked up until params succeed; after that, every map the all-time results
        // cache emits is scanned again from scratch. startWith is applied after
        // distinctUntilChanged, so the initial empty value may be followed by another empty one
        // from the first scan.
        this.serverDevice = paramsSingle.flatMapPublisher(new Function<App2AppSpeedtest.Params, Flowable<NullableValue<DiscoveryResult>>>() {
            @Override
            public final Flowable<NullableValue<DiscoveryResult>> apply(final App2AppSpeedtest.Params params) {
                return discoveryManager.getAllTimeResultsCache().map(new Function<Map<DeviceId, DiscoveryResult>, NullableValue<DiscoveryResult>>() {
                    @Override
                    public final NullableValue<DiscoveryResult> apply(Map<DeviceId, DiscoveryResult> discoveryResults) {
                        // The first device whose address is the server's host is used; no device
                        // with a matching address produces an empty NullableValue.
                        for (DiscoveryResult device : discoveryResults.values()) {
                            // Intrinsics.areEqual is null-aware equals, so addresses must match as
                            // exact strings, and a device with a null address matches only when
                            // getIp() is null too.
                            if (Intrinsics.areEqual(device.getIpAddressString(), params.getIp())) {
                                return new NullableValue<>(device);
                            }
                        }
                        return new NullableValue<>(null);
                    }
                });
            }
        }).distinctUntilChanged().startWith(new NullableValue<DiscoveryResult>(null));

        // Trace: the initial empty value gives Unavailable; a scan without a match gives
        // Unavailable again, which distinctUntilChanged drops because it is the same singleton; a
        // later scan with a match gives Available, which takeUntil emits and then completes the
        // stream. Changes to that device after it is found, or its removal, therefore never reach
        // the panel.
        this.serverProviderDelegate = new LifecycleFlowableStreamDelegate<>(this, Lifecycle.State.STARTED, StreamCacheType.CACHE_PERMANENT, null, new Function0<Flowable<SpeedtestProgress.ProviderInfo>>() {
            @Override
            public final Flowable<SpeedtestProgress.ProviderInfo> invoke() {
                // Missing servers map to Unavailable; once the device is found the panel keeps it
                // (ActiveProgressFilter is true only for Available).
                Flowable<SpeedtestProgress.ProviderInfo> stateFlowable = serverDevice
                        .map((Function<NullableValue<DiscoveryResult>, SpeedtestProgress.ProviderInfo>) ProgressMapper.INSTANCE)
                        .takeUntil(ActiveProgressFilter.INSTANCE)
                        .distinctUntilChanged();
                return stateFlowable;
            }
        });
    }
}
