package com.alvavia.usurvey.ui.speedtest.progress;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.alvavia.lib.unimvvm2.viewmodel.delegate.CacheMode;
import com.alvavia.lib.unimvvm2.viewmodel.delegate.FlowableDelegates;
import com.alvavia.lib.unimvvm2.viewmodel.delegate.PropertyDelegate;
import com.alvavia.usurvey.logic.device.info.AndroidDeviceInfo;
import com.alvavia.usurvey.logic.discovery.DiscoveryManager;
import com.alvavia.usurvey.logic.network.topology.model.Topology;
import com.alvavia.usurvey.logic.speedtest.app2app.server.App2AppSpeedtestServer;
import com.alvavia.usurvey.logic.speedtest.internet.InternetSpeedtest;
import com.alvavia.usurvey.logic.speedtest.internet.SpeedtestState;
import com.alvavia.usurvey.logic.speedtest.measurement.SpeedtestMeasurement;
import com.alvavia.usurvey.logic.statistics.DeviceStatisticsManager;
import com.alvavia.usurvey.logic.ui.state.UiStateManager;
import com.alvavia.usurvey.logic.wifi.scan.WifiScanner;
import com.alvavia.usurvey.ui.app.speedtest.test.progress.SpeedtestProgress;
import com.alvavia.usurvey.ui.arch.routing.ViewRouter;
import com.alvavia.usurvey.view.model.ConnectionIcon;
import com.alvavia.usurvey.view.theme.ColorRole;
import com.alvavia.usurvey.view.theme.ThemeColors;
import com.alvavia.usurvey.view.widget.flow.indicator.model.DeviceSelectorState;
import com.alvavia.usurvey.view.widget.networkinfo.NetworkInfoViewOperator;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.reactivestreams.Publisher;

/**
 * Progress view model for the internet speedtest; the fine-grained speedtest phases are collapsed
 * into a few stages that drive the flow indicator and the server/device panel.
 */
public final class InternetSpeedtestProgressVM extends BaseSpeedtestProgressVM<InternetSpeedtest.ConnectionStatus, SpeedtestState> {

    /**
     * Each SpeedtestPhase maps to exactly one of these in mapStage, so adding a stage means
     * updating every switch over Stage below.
     */
    protected enum Stage {
        SETUP,
        DOWNLOAD,
        DOWNLOAD_GATEWAY,
        UPLOAD,
        UPLOAD_GATEWAY,
        FINISHING,
    }

    private final DiscoveryManager discoveryManager;
    private final Single<InternetSpeedtest.ConnectionStatus> initialState;
    private final Flowable<Stage> stageFlowable;
    private final PropertyDelegate flowIndicator$delegate;
    private final PropertyDelegate serverProvider$delegate;

    public InternetSpeedtestProgressVM(o.c.a.g_2 di,
                                       InternetSpeedtest speedtest,
                                       UiStateManager uiStateManager,
                                       NetworkInfoViewOperator networkInfoViewOperator,
                                       App2AppSpeedtestServer app2AppSpeedtestServer,
                                       Topology topology,
                                       DeviceStatisticsManager statisticsManager,
                                       AndroidDeviceInfo androidDeviceInfo,
                                       DiscoveryManager discoveryManager,
                                       WifiScanner wifiScanner,
                                       Context applicationContext,
                                       ViewRouter viewRouter) {
        super(di, speedtest, uiStateManager, networkInfoViewOperator, app2AppSpeedtestServer, statisticsManager, topology, androidDeviceInfo, wifiScanner, viewRouter, applicationContext);

        this.discoveryManager = discoveryManager;

        // Emits only when the stage changes, not on every state update inside one stage, and
        // shares one upstream among subscribers through refCount.
        Flowable<Stage> stages = getSpeedtestState().map(new Function<SpeedtestState, Stage>() {
            @Override
            public final Stage apply(SpeedtestState state) {
                Intrinsics.checkNotNullParameter(state, "state");
                return mapStage(state.getPhase());
            }
        }).distinctUntilChanged().Y0(1).refCount();
        Intrinsics.checkNotNullExpressionValue(stages, "speedtestState.map { sta…)\n            .refCount()");
        this.stageFlowable = stages;

        // The parameters never come from the running test; this Single always yields the same
        // fixed status.
        Single singleState = Single.create(new InitialStateSource<InternetSpeedtest.ConnectionStatus>());
        Intrinsics.checkExpressionValueIsNotNull(singleState, "Single.create<T> {\n     …or(error)\n        }\n    }");
        this.initialState = singleState;

        final class StatusFlowSource extends Lambda<Flowable<DeviceSelectorState>> implements Function0<Flowable<DeviceSelectorState>> {

            StatusFlowSource() {
                super(0);
            }

            @Override
            public final Flowable<DeviceSelectorState> invoke() {
                // Each emission pairs the latest speedtest state with the latest stage, so the
                // indicator reacts to either one changing.
                Flowable statusFlowable = i.a.p0.b.a_4.a(InternetSpeedtestProgressVM.this.getSpeedtestState(), InternetSpeedtestProgressVM.this.getStageFlowable()).map(new Function() {
                    public final DeviceSelectorState apply(Pair<SpeedtestState, ? extends Stage> pair) {
                        Intrinsics.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
                        SpeedtestState speedtestState = pair.component1();
                        Stage stage = pair.component2();
                        BaseSpeedtestProgressVM vm = InternetSpeedtestProgressVM.this;
                        ConnectionIcon icon;
                        // Only SETUP and DOWNLOAD show the active flow colour; both gateway
                        // stages, UPLOAD and FINISHING use the inactive one.
                        switch (stage) {
                            case SETUP:
                            case DOWNLOAD:
                                icon = ThemeColors.INSTANCE.activeFlow().tinted(ColorRole.ICON_PRIMARY);
                                break;
                            default:
                                icon = ThemeColors.INSTANCE.inactiveFlow().tinted(ColorRole.ICON_PRIMARY);
                                break;
                        }
                        return vm.toFlowIndicatorModel(speedtestState, icon, ThemeColors.INSTANCE.flowBase().tinted(ColorRole.ICON_PRIMARY));
                    }

                    @Override
                    public Object apply(Object o) {
                        return apply((Pair) o);
                    }
                }).distinctUntilChanged();
                Intrinsics.checkNotNullExpressionValue(statusFlowable, "Flowables.combineLatest(…  .distinctUntilChanged()");
                return statusFlowable;
            }
        }

        // Built only while the owner is at least STARTED, and the result is kept permanently once
        // created.
        PropertyDelegate securityLevelDelegate = FlowableDelegates.lifecycleFlowable(this, Lifecycle.State.STARTED, CacheMode.CACHE_PERMANENT,
                null, new StatusFlowSource(), 4, null);
        this.flowIndicator$delegate = securityLevelDelegate;

        final class ProgressFlowSource extends Lambda<Flowable<SpeedtestProgress.ViewState>> implements Function0<Flowable<SpeedtestProgress.ViewState>> {

            ProgressFlowSource() {
                super(0);
            }

            @Override
            public final Flowable<SpeedtestProgress.ViewState> invoke() {
                // Each (stage, state) pair is turned into its own publisher of view states, chosen
                // by stage below.
                Flowable progressFlowable = i.a.p0.b.a_4.a(InternetSpeedtestProgressVM.this.getStageFlowable(), InternetSpeedtestProgressVM.this.getSpeedtestState()).r1(new Function() {
                    public final Publisher<? extends SpeedtestProgress.ViewState> apply(Pair<? extends Stage, SpeedtestState> pair) {
                        Intrinsics.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
                        Stage stage = pair.component1();
                        SpeedtestState speedtestState = pair.component2();
                        Flowable result;
                        // gateway stages show the matching discovered device, the others the speedtest server
                        switch (stage) {
                            case SETUP:
                            case DOWNLOAD:
                            case UPLOAD:
                                result = buildServerProgress(speedtestState).P();
                                break;
                            case DOWNLOAD_GATEWAY:
                            case UPLOAD_GATEWAY:
                                result = buildDiscoveryProgress(speedtestState);
                                break;
                            case FINISHING:
                                // Nothing is shown once the measurements are over.
                                result = Flowable.just(SpeedtestProgress.ViewState.Unavailable.INSTANCE);
                                break;
                            default:
                                throw new NoWhenBranchMatchedException();
                        }
                        return result;
                    }

                    @Override
                    public Object apply(Object o) {
                        return apply((Pair) o);
                    }
                }).distinctUntilChanged();
                Intrinsics.checkNotNullExpressionValue(progressFlowable, "Flowables.combineLatest(…  .distinctUntilChanged()");
                return progressFlowable;
            }
        }

        PropertyDelegate serverDelegate = FlowableDelegates.lifecycleFlowable(this, Lifecycle.State.STARTED, CacheMode.CACHE_PERMANENT, null,
                new ProgressFlowSource(), 4, null);
        this.serverProvider$delegate = serverDelegate;
    }

    /**
     * The VERIFY_ phase of each step maps to the same stage as the step itself, so the stage
     * changes once per step, not twice. A phase missing from this switch throws instead of falling
     * back to a default.
     */
    private final Stage mapStage(SpeedtestState.SpeedtestPhase appSpeedtestPhase) {
        Stage stage;
        switch (appSpeedtestPhase) {
            case INIT:
            case START:
            case IDENTIFY:
                stage = Stage.SETUP;
                break;
            case VERIFY_DOWNLOAD:
            case DOWNLOAD:
                stage = Stage.DOWNLOAD;
                break;
            case VERIFY_DOWNLOAD_GATEWAY:
            case DOWNLOAD_GATEWAY:
                stage = Stage.DOWNLOAD_GATEWAY;
                break;
            case VERIFY_UPLOAD:
            case UPLOAD:
                stage = Stage.UPLOAD;
                break;
            case VERIFY_UPLOAD_GATEWAY:
            case UPLOAD_GATEWAY:
                stage = Stage.UPLOAD_GATEWAY;
                break;
            case COMPUTE_RESULT:
            case SAVE:
            case USER_SUMIT:
            case INFO:
                stage = Stage.FINISHING;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return stage;
    }


    @Override
    public Single<InternetSpeedtest.ConnectionStatus> getParamsOperator() {
        return initialState;
    }

    protected final Flowable<Stage> getStageFlowable() {
        return stageFlowable;
    }

    // Measured value of the running stage; setup and finishing have none
    @Override
    protected Long getProgressValue(SpeedtestState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        Stage stage = mapStage(state.getPhase());
        Long speedValue = null;
        switch (stage) {
            case SETUP:
            case FINISHING:
                break;
            // DOWNLOAD reports 0 before its first measurement arrives, while the other measuring
            // stages report null in that case.
            case DOWNLOAD: {
                    SpeedtestMeasurement measurement = (SpeedtestMeasurement) state.getDownload().getData();
                speedValue = measurement != null ? measurement.getValue() : 0L;
                break;
                }
            case DOWNLOAD_GATEWAY: {
                    SpeedtestMeasurement measurement = (SpeedtestMeasurement) state.getDownloadGateway().getData();
                if (measurement != null) {
                    speedValue = measurement.getValue();
                }
                break;
                }
            case UPLOAD: {
                    SpeedtestMeasurement measurement = (SpeedtestMeasurement) state.getUpload().getData();
                if (measurement != null) {
                    speedValue = measurement.getValue();
                }
                break;
                }
            case UPLOAD_GATEWAY: {
                    SpeedtestMeasurement measurement = (SpeedtestMeasurement) state.getUploadGateway().getData();
                if (measurement != null) {
                    speedValue = measurement.getValue();
                }
                break;
                }
            default:
                throw new NoWhenBranchMatchedException();
        }
        return speedValue;
    }

    // Looks up the discovered device whose address is the speedtest server's host
    private final Flowable<SpeedtestProgress.ViewState> buildDiscoveryProgress(SpeedtestState speedtestState) {
        // LATEST keeps only the newest device list when the consumer falls behind. Every list is
        // matched again, so the panel moves between Available and Unavailable as devices appear or
        // vanish.
        Flowable progress = DiscoveryManager.DefaultImpls.discoveredDevices(discoveryManager, null, 1, null).toFlowable(BackpressureStrategy.LATEST)
                .map(new DiscoveredDeviceMatcher<>(speedtestState))
                .map(ProgressMapper.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(progress, "discoveryManager.discove…          }\n            }");
        return progress;
    }

    /**
     * Built at subscription time from the state given here; it reflects that one state only and
     * does not follow later updates.
     */
    private final Single<SpeedtestProgress.ViewState> buildServerProgress(SpeedtestState speedtestState) {
        Single single = Single.create(new ServerProgressSource<>(speedtestState));
        Intrinsics.checkExpressionValueIsNotNull(single, "Single.create<T> {\n     …or(error)\n        }\n    }");
        return single;
    }



    @Override
    public Flowable<DeviceSelectorState> getFlowIndicator() {
        return (Flowable<DeviceSelectorState>) this.flowIndicator$delegate.getValue(this, PROPERTIES[0]);
    }

    @Override
    public Flowable<SpeedtestProgress.ViewState> getServerProvider() {
        return (Flowable<SpeedtestProgress.ViewState>) this.serverProvider$delegate.getValue(this, PROPERTIES[1]);
    }

    /**
     * Index 0 must stay flowIndicator and index 1 serverProvider, matching the lookups in the two
     * getters.
     */
    static final KProperty[] PROPERTIES = {
            Reflection.property1(new PropertyReference1Impl(InternetSpeedtestProgressVM.class, "flowIndicator", "getFlowIndicator()Lio/reactivex/Flowable;", 0)),
            Reflection.property1(new PropertyReference1Impl(InternetSpeedtestProgressVM.class, "serverProvider", "getServerProvider()Lio/reactivex/Flowable;", 0))
    };

}
