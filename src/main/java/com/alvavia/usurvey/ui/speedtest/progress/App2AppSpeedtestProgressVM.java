package com.alvavia.usurvey.ui.speedtest.progress;

import android.content.Context;
import android.os.Parcelable;

import androidx.lifecycle.Lifecycle;

import com.alvavia.lib.unimvvm2.viewmodel.delegate.CachePolicy;
import com.alvavia.lib.unimvvm2.viewmodel.delegate.StreamDelegate;
import com.alvavia.lib.unimvvm2.viewmodel.delegate.StreamDelegateFactory;
import com.alvavia.usurvey.common.Resource;
import com.alvavia.usurvey.logic.device.info.AndroidDeviceInfo;
import com.alvavia.usurvey.logic.statistics.DeviceStatisticsManager;
import com.alvavia.usurvey.logic.discovery.DiscoveryManager;
import com.alvavia.usurvey.logic.discovery.model.Device;
import com.alvavia.usurvey.logic.network.topology.provider.Topology;
import com.alvavia.usurvey.logic.speedtest.app2app.SpeedtestService;
import com.alvavia.usurvey.logic.speedtest.app2app.SpeedtestState;
import com.alvavia.usurvey.logic.speedtest.app2app.server.App2AppSpeedtestServer;
import com.alvavia.usurvey.logic.ui.state.UiStateManager;
import com.alvavia.usurvey.logic.wifi.scan.WifiScanner;
import com.alvavia.usurvey.view.theme.ColorRole;
import com.alvavia.usurvey.view.theme.ThemeColors;
import com.alvavia.usurvey.view.widget.device.selector.DeviceSelectorItem;
import com.alvavia.usurvey.view.widget.network.NetworkInfoViewOperator;
import com.alvavia.usurvey.view.widget.speedtest.flow.indicator.DeviceSelectorState;
import com.alvavia.usurvey.ui.app.speedtest.test.progress.ProgressParams;
import com.alvavia.usurvey.ui.app.speedtest.test.progress.SpeedtestProgress;
import com.alvavia.usurvey.ui.arch.routing.ViewRouter;
import com.alvavia.usurvey.ui.speedtest.a2a.DeviceSelectorItemMapper;

import common.util.reactive.stream.value.model.NullableValue;

import i.a.a0;
import i.a.c0;
import i.a.i_2;
import i.a.z;

import java.util.Iterator;
import java.util.List;

import l.i0.d.r_2;
import l.i0.d.y;
import l.m0.g_2;

/**
 * Builds SpeedtestParams from the screen's ProgressParams and looks up the target server among
 * discovered devices by its id.
 */
public final class App2AppSpeedtestProgressVM extends
        BaseSpeedtestProgressVM<SpeedtestService.SpeedtestParams, SpeedtestState> implements DeviceSelectorItemMapper {

    private final z<SpeedtestService.SpeedtestParams> paramsSingle;

    private final StreamDelegate flowIndicatorDelegate$delegate;
    private final StreamDelegate serverProviderDelegate$delegate;
    private final i_2<NullableValue<DeviceSelectorItem>> serverProvider;

    /**
     * Index 0 is flowIndicator and index 1 is serverProvider, matching the getters below.
     * Reordering this array would make each getter look up the other property.
     */
    static final g_2[] $$delegatedProperties;

    static {
        r_2 flowIndicatorProperty = new r_2(App2AppSpeedtestProgressVM.class, "flowIndicator",
                "getFlowIndicator()Lio/reactivex/Flowable;", 0);
        y.f(flowIndicatorProperty);
        r_2 serverProviderProperty = new r_2(App2AppSpeedtestProgressVM.class, "serverProvider",
                "getServerProvider()Lio/reactivex/Flowable;", 0);
        y.f(serverProviderProperty);
        $$delegatedProperties = new g_2[]{flowIndicatorProperty, serverProviderProperty};
    }

    @Override
    public z<SpeedtestService.SpeedtestParams> getParamsOperator() {
        return this.paramsSingle;
    }

    @Override
    public i_2<DeviceSelectorState> getFlowIndicator2() {
        return (i_2) this.flowIndicatorDelegate$delegate.getValue(this, $$delegatedProperties[0]);
    }

    @Override
    public i_2<SpeedtestProgress.ViewState> getServerProvider2() {
        return (i_2) this.serverProviderDelegate$delegate.getValue(this, $$delegatedProperties[1]);
    }

    public App2AppSpeedtestProgressVM(o.c.a.g_2 di, SpeedtestService speedtest, UiStateManager uiStateManager, NetworkInfoViewOperator networkInfoViewOperator, final App2AppSpeedtestServer app2AppSpeedtestServer, final DiscoveryManager discoveryManager, Topology topology, DeviceStatisticsManager statisticsManager, AndroidDeviceInfo androidDeviceInfo, WifiScanner wifiScanner, Context applicationContext, ViewRouter viewRouter) {
        super(di, speedtest, uiStateManager, networkInfoViewOperator, app2AppSpeedtestServer, statisticsManager, topology, androidDeviceInfo, wifiScanner, viewRouter, applicationContext);
        // Every argument is null-checked. discoveryManager is not passed to the superclass; it is
        // used only by the server lookup below.
        l.i0.d.l_2.f(di, "di");
        l.i0.d.l_2.f(speedtest, "speedtest");
        l.i0.d.l_2.f(uiStateManager, "uiStateManager");
        l.i0.d.l_2.f(networkInfoViewOperator, "networkInfoViewOperator");
        l.i0.d.l_2.f(app2AppSpeedtestServer, "app2AppSpeedtestServer");
        l.i0.d.l_2.f(discoveryManager, "discoveryManager");
        l.i0.d.l_2.f(topology, "topology");
        l.i0.d.l_2.f(statisticsManager, "statisticsManager");
        l.i0.d.l_2.f(androidDeviceInfo, "androidDeviceInfo");
        l.i0.d.l_2.f(wifiScanner, "wifiScanner");
        l.i0.d.l_2.f(applicationContext, "applicationContext");
        l.i0.d.l_2.f(viewRouter, "viewRouter");
        
        z<SpeedtestService.SpeedtestParams> paramsSingleSource = z.j(new c0<SpeedtestService.SpeedtestParams>() {
            @Override
            public final void a(a0<SpeedtestService.SpeedtestParams> it) {
                l.i0.d.l_2.g(it, "it");
                try {
                    Parcelable parcelable = App2AppSpeedtestProgressVM.this.getParams();
                    // Any Parcelable other than ProgressParams, including null, ends in
                    // IllegalStateException. The catch hands that exception to it.a instead of
                    // letting it escape.
                    ProgressParams params = (ProgressParams) (!(parcelable instanceof ProgressParams) ? null : parcelable);
                    if (params == null) {
                        throw new IllegalStateException("invalid params type".toString());
                    }
                    // Only the server id, host, port and name are carried over. The id is later
                    // matched against discovered devices.
                    it.c(new SpeedtestService.SpeedtestParams(params.getServerId(), params.getServerHost(), params.getServerPort(), params.getServerName()));
                } catch (Throwable e) {
                    it.a(e);
                }
            }
        });

        l.i0.d.l_2.c(paramsSingleSource, "Single.create<T> {\n     …or(error)\n        }\n    }");

        this.paramsSingle = paramsSingleSource;
        // Both streams below are created with this same lifecycle state and cache policy.
        Lifecycle.State lifecycleState = Lifecycle.State.STARTED;
        CachePolicy cachePolicy = CachePolicy.CACHE_PERMANENT;
        this.flowIndicatorDelegate$delegate = StreamDelegateFactory.create(this, lifecycleState, cachePolicy, null, new l.i0.c.a<i_2<DeviceSelectorState>>() {
            @Override
            public final i_2<DeviceSelectorState> c() {
                // Source and target icons get the same ICON_PRIMARY tint for every state.
                i_2<DeviceSelectorState> stateFlowable = App2AppSpeedtestProgressVM.this.getSpeedtestState().D0(new i.a.j0.l_2<SpeedtestState, DeviceSelectorState>() {
                    @Override
                    public final DeviceSelectorState e(SpeedtestState state) {
                        l.i0.d.l_2.f(state, "state");
                        BaseSpeedtestProgressVM vm = App2AppSpeedtestProgressVM.this;
                        ThemeColors themeColors = ThemeColors.INSTANCE;
                        return vm.createFlowIndicator(state, themeColors.getSourceIcon().withTint(ColorRole.ICON_PRIMARY), themeColors.getTargetIcon().withTint(ColorRole.ICON_PRIMARY));
                    }
                }).Q();

                l.i0.d.l_2.e(stateFlowable, "speedtestState.map { sta…  .distinctUntilChanged()");

                return stateFlowable;
            }
        }, 4, null);
        i_2<NullableValue<DeviceSelectorItem>> serverProviderFlow =
                getParamsOperator().v(new i.a.j0.l_2<SpeedtestService.SpeedtestParams, o.d.a<NullableValue<DeviceSelectorItem>>>() {
                    @Override
                    public final o.d.a<NullableValue<DeviceSelectorItem>> e(final SpeedtestService.SpeedtestParams params) {
                        l.i0.d.l_2.f(params, "params");
                        return DiscoveryManager.DiscoveryManagerFactory.observeResults(discoveryManager, null, 1, null).d1(i.a.a.LATEST).D0(new i.a.j0.l_2<Resource<List<Device>>, NullableValue<DeviceSelectorItem>>() {
                            @Override
                            public final NullableValue<DeviceSelectorItem> e(Resource<List<Device>> discoveryResults) {
                                DeviceSelectorItem deviceSelectorItem;
                                l.i0.d.l_2.f(discoveryResults, "discoveryResults");
                                // A null data list, an empty list, or no device with a matching id
                                // all produce an empty NullableValue.
                                List list = (List) discoveryResults.getData();
                                if (list != null) {
                                    Object item = null;
                                    Iterator iterator = list.iterator();
                                    while (iterator.hasNext()) {
                                        Object candidate = iterator.next();
                                        // The first device whose id matches the server id is used.
                                        // Later devices with the same id are ignored.
                                        if (l.i0.d.l_2.b(((Device) candidate).getId(), params.getServerId())) {
                                            item = candidate;
                                            break;
                                        }
                                    }
                                    if (item != null) {
                                        deviceSelectorItem = App2AppSpeedtestProgressVM.this.toSelectorItem((Device) item);
                                    } else {
                                        deviceSelectorItem = null;
                                    }
                                } else {
                                    deviceSelectorItem = null;
                                }
                                return new NullableValue<>(deviceSelectorItem);
                            }
                        });
                    }
                }).Q().g1(new NullableValue(null));

        l.i0.d.l_2.e(serverProviderFlow, "params\n            .flat\u2026With(NullableValue(null))");
        // Assigned before the delegate below is created, because that delegate's callback reads
        // this field.
        this.serverProvider = serverProviderFlow;
        this.serverProviderDelegate$delegate = StreamDelegateFactory.create(this, lifecycleState, cachePolicy, null, new l.i0.c.a<i_2<SpeedtestProgress.ViewState>>() {
            @Override
            public final i_2<SpeedtestProgress.ViewState> c() {
                // Missing servers map to Unavailable. ActiveProgressFilter's test is true only for
                // Available, so both classes must agree on the ViewState subtypes.
                i_2<SpeedtestProgress.ViewState> stateFlowable = App2AppSpeedtestProgressVM.this.serverProvider.D0(ProgressMapper.INSTANCE).y1(ActiveProgressFilter.INSTANCE).Q();

                l.i0.d.l_2.e(stateFlowable, "endpointModelStream.map …  .distinctUntilChanged()");

                return stateFlowable;
            }
        }, 4, null);
    }

    public DeviceSelectorItem toSelectorItem(Device device) {
        // The label string is used only in the null-check message.
        l.i0.d.l_2.f(device, "$this$asDeviceSelectorItem");
        return DeviceSelectorItemMapper.DefaultImpls.toSelectorItem(this, device);
    }
}
