package com.alvavia.usurvey.ui.speedtest.progress;

import android.content.Context;
import android.os.Parcelable;

import androidx.lifecycle.Lifecycle;

import com.alvavia.lib.unimvvm2.viewmodel.delegate.CachePolicy;
import com.alvavia.lib.unimvvm2.viewmodel.delegate.StreamDelegate;
import com.alvavia.lib.unimvvm2.viewmodel.delegate.StreamDelegates;
import com.alvavia.usurvey.logic.device.android.AndroidDeviceInfo;
import com.alvavia.usurvey.logic.discovery.DiscoveryManager;
import com.alvavia.usurvey.logic.network.topology.provider.TopologyProvider;
import com.alvavia.usurvey.logic.speedtest.app2app.server.App2AppSpeedtestServer;
import com.alvavia.usurvey.logic.speedtest.lan.LanSpeedtest;
import com.alvavia.usurvey.logic.speedtest.lan.SpeedtestState;
import com.alvavia.usurvey.logic.state.ui.UiStateManager;
import com.alvavia.usurvey.logic.statistics.StatisticsManager;
import com.alvavia.usurvey.logic.wifi.scan.WifiScanner;
import com.alvavia.usurvey.presentation.model.Image;
import com.alvavia.usurvey.presentation.theme.AppIcons;
import com.alvavia.usurvey.presentation.theme.ThemeColor;
import com.alvavia.usurvey.presentation.view.network.NetworkInfoViewOperator;
import com.alvavia.usurvey.presentation.view.widget.flow.indicator.FlowIndicatorModel;
import com.alvavia.usurvey.ui.app.speedtest.test.progress.SpeedtestProgress;
import com.alvavia.usurvey.ui.app.speedtest.test.progress.ProgressParams;
import com.alvavia.usurvey.ui.arch.routing.ViewRouter;
import com.alvavia.usurvey.ui.speedtest.a2a.ServerProviderModel;

import io.reactivex.BackpressureStrategy;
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

import o.c.a.g_2;

import org.reactivestreams.Publisher;

/**
 * View model for the LAN speedtest progress screen. It reads the server address from the screen
 * params and exposes two cached streams: the flow indicator and the matched server card.
 */
public final class LocalSpeedtestProgressVM extends
        BaseSpeedtestProgressVM<LanSpeedtest.Params, SpeedtestState> implements ServerProviderModel {

    /**
     * Slot 0 is flowIndicator and slot 1 is serverProvider. The getters index this array by
     * position, so reordering it would hand each delegate the wrong property.
     */
    static final KProperty[] $$delegatedProperties;
    private final Single<LanSpeedtest.Params> paramsSingle;
    private final StreamDelegate flowIndicatorDelegate;
    private final StreamDelegate serverProviderDelegate;

    static {
        KProperty[] properties = new KProperty[2];
        PropertyReference1Impl flowIndicatorReference = new PropertyReference1Impl(LocalSpeedtestProgressVM.class,
                "flowIndicator", "getFlowIndicator()Lio/reactivex/Flowable;", 0);
        Reflection.property1(flowIndicatorReference);
        properties[0] = flowIndicatorReference;
        PropertyReference1Impl serverProviderReference = new PropertyReference1Impl(LocalSpeedtestProgressVM.class,
                "serverProvider", "getServerProvider()Lio/reactivex/Flowable;", 0);
        Reflection.property1(serverProviderReference);
        properties[1] = serverProviderReference;
        $$delegatedProperties = properties;
    }

    public LocalSpeedtestProgressVM(g_2 di, LanSpeedtest speedtest, UiStateManager uiStateManager,
            NetworkInfoViewOperator networkInfoViewOperator, App2AppSpeedtestServer app2AppSpeedtestServer,
            DiscoveryManager discoveryManager,
            TopologyProvider topology, StatisticsManager statisticsManager,
            AndroidDeviceInfo androidDeviceInfo, WifiScanner wifiScanner,
            Context applicationContext,
            final ViewRouter viewRouter) {
        super(di, speedtest, uiStateManager, networkInfoViewOperator, app2AppSpeedtestServer, statisticsManager, topology, androidDeviceInfo,
                wifiScanner, viewRouter, applicationContext);
        // Params are read from the screen each time this Single is subscribed, not once at
        // construction.
        Single single = Single.create(new SingleOnSubscribe() {
            @Override
            public final void subscribe(SingleEmitter it) {
                ProgressParams progressParams;
                // Any failure in reading the params, including the invalid type case, lands in the
                // catch block rather than escaping subscribe.
                try {
                    Object stateParams = getStateParams(LocalSpeedtestProgressVM.this);
                    // Null or non-ProgressParams params both become the "invalid params type"
                    // error instead of a ClassCastException.
                    if (!(stateParams instanceof ProgressParams)) {
                        stateParams = null;
                    }
                    progressParams = (ProgressParams) stateParams;
                    if (progressParams == null) {
                        throw new IllegalStateException(("invalid params type".toString()));
                    }
                    it.onSuccess(new LanSpeedtest.Params(progressParams.getServerAddress()));
                } catch (Throwable error) {
                    it.a(error);
                }
            }
        });
        this.paramsSingle = single;
        // Both delegates below share this lifecycle state and cache policy.
        Lifecycle.State activeState = Lifecycle.State.STARTED;
        CachePolicy cachePolicy = CachePolicy.CACHE_PERMANENT;
        final class FlowIndicatorSource extends Lambda<Flowable<FlowIndicatorModel>>
                implements Function0<Flowable<FlowIndicatorModel>> {
            @Override
            public final Flowable<FlowIndicatorModel> invoke() {
                // Each speedtest state becomes an indicator model, with the device and server
                // icons both tinted ICON_PRIMARY. distinctUntilChanged drops consecutive equal
                // models.
                Flowable flowable = getSpeedtestState().map(new Function<SpeedtestState, FlowIndicatorModel>() {
                    @Override
                    public final FlowIndicatorModel apply(SpeedtestState state) {
                        LocalSpeedtestProgressVM vm = LocalSpeedtestProgressVM.this;
                        AppIcons icons = AppIcons.INSTANCE;
                        Image deviceIcon = icons.getDeviceIcon();
                        ThemeColor iconColor = ThemeColor.ICON_PRIMARY;
                        return vm.toFlowIndicatorModel(state, deviceIcon.tinted(iconColor), icons.getServerIcon().tinted(iconColor));
                    }
                }).distinctUntilChanged();
                return flowable;
            }

            FlowIndicatorSource() {
                super(0);
            }
        }
        this.flowIndicatorDelegate = StreamDelegates.streamDelegate$default(this, activeState, cachePolicy, null,
                new FlowIndicatorSource(), 4, null);
        final class ServerProviderSource extends Lambda<Flowable<SpeedtestProgress.Server>>
                implements Function0<Flowable<SpeedtestProgress.Server>> {
            @Override
            public final Flowable<SpeedtestProgress.Server> invoke() {
                // Discovery is observed only after the params resolve. A params error therefore
                // ends this stream instead of producing a server. ConnectedProgressFilter passes
                // only Available results, and repeats are then dropped.
                Flowable flowable = getParamsOperator()
                        .flatMapPublisher(new Function<LanSpeedtest.Params, Publisher<? extends SpeedtestProgress.Server>>() {
                            @Override
                            public final Publisher<? extends SpeedtestProgress.Server> apply(LanSpeedtest.Params params) {
                                // LATEST keeps only the newest device list when downstream is
                                // slow. Each list is reduced to the matching device, then mapped
                                // to a Server.
                                return DiscoveryManager.DefaultImpls.observeDevices$default(discoveryManager, null, 1, null)
                                        .toFlowable(BackpressureStrategy.LATEST)
                                        .map(new ServerMatcher<>(params)).map(ServerResultMapper.INSTANCE);
                            }
                        }).y1(ConnectedProgressFilter.INSTANCE).distinctUntilChanged();
                return flowable;
            }

            ServerProviderSource() {
                super(0);
            }
        }
        this.serverProviderDelegate = StreamDelegates.streamDelegate$default(this, activeState, cachePolicy, null,
                new ServerProviderSource(), 4, null);
    }

    /**
     * Static accessor that lets the anonymous SingleOnSubscribe reach the screen params of this
     * view model.
     */
    static public final Parcelable getStateParams(LocalSpeedtestProgressVM vm) {
        return vm.getScreenParams();
    }

    @Override
    public Single<LanSpeedtest.Params> getParamsOperator() {
        return this.paramsSingle;
    }

    @Override
    public Flowable<FlowIndicatorModel> getFlowIndicator() {
        // Index 0 must stay aligned with flowIndicator in the static block.
        return this.flowIndicatorDelegate.getValue(this, $$delegatedProperties[0]);
    }

    @Override
    public Flowable<SpeedtestProgress.Server> getServerProvider() {
        // Index 1 must stay aligned with serverProvider in the static block.
        return this.serverProviderDelegate.getValue(this, $$delegatedProperties[1]);
    }
}
