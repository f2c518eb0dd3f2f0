/*
 * Drives the progress screen of an internet speed test by reducing each test state to a coarse
 * Stage and deriving two display streams from the state and stage streams. The flow-indicator
 * stream pairs a phone icon with either an internet icon or a device icon, depending on the stage.
 * The provider stream shows the chosen internet server, the discovered device matching the gateway
 * server IP, or Unavailable, depending on the stage. The stage stream is shared by both pipelines,
 * while getSpeedValue maps the stage straight from the state it is given. Test parameters are
 * fixed rather than taken from the test.
 */
package com.alvavia.usurvey.ui.speedtest.progress;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.alvavia.lib.unimvvm2.viewmodel.streams.LifecycleFlowableStreamDelegate;
import com.alvavia.lib.unimvvm2.viewmodel.streams.StreamCacheType;
import com.alvavia.usurvey.model.android.device.AndroidDeviceInfo;
import com.alvavia.usurvey.model.device.DeviceStatistics;
import com.alvavia.usurvey.model.discovery.DiscoveryManager;
import com.alvavia.usurvey.model.network.topology.NetworkTopology;
import com.alvavia.usurvey.model.speedtest.Speedtest;
import com.alvavia.usurvey.model.speedtest.a2a.server.App2AppSpeedtestServer;
import com.alvavia.usurvey.model.speedtest.internet.InternetSpeedtest;
import com.alvavia.usurvey.model.speedtest.internet.InternetSpeedtestState;
import com.alvavia.usurvey.model.ui.state.AppUIStateManager;
import com.alvavia.usurvey.model.wifi.scan.WifiSignalScanner;
import com.alvavia.usurvey.ui.app.speedtest.test.progress.SpeedtestProgress;
import com.alvavia.usurvey.ui.arch.routing.ViewRouter;
import com.alvavia.usurvey.ui.model.Image;
import com.alvavia.usurvey.ui.resources.AppTheme;
import com.alvavia.usurvey.ui.resources.Icons;
import com.alvavia.usurvey.ui.view.network.NetworkInfoViewOperator;
import com.alvavia.usurvey.ui.view.speedtest.flowindicator.SpeedtestFlowIndicator;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.rxkotlin.Flowables;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.kodein.di.DI;
import org.reactivestreams.Publisher;

/**
 * The type arguments bind the base class to fixed Params and InternetSpeedtestState; the base
 * supplies getSpeedtestState and toFlowIndicatorModel used below.
 */
public final class InternetSpeedtestProgressVM extends BaseSpeedtestProgressVM<InternetSpeedtest.Params, InternetSpeedtestState> {

    /**
     * Each DetailedStep maps to exactly one of these in mapStage, so adding a stage means
     * updating every switch over Stage below.
     */
    protected enum Stage {
        SETUP,
        DOWNLOAD,
        /**
         * Gateway stages measure against the local gateway, so the provider panel looks for the
         * discovered device whose IP equals the gateway server IP.
         */
        DOWNLOAD_GATEWAY,
        UPLOAD,
        UPLOAD_GATEWAY,
        FINISHING,
    }

    /**
     * Used only by buildDiscoveryProgress, which reads its all-time results cache.
     */
    private final DiscoveryManager discoveryManager;
    private final Single<InternetSpeedtest.Params> initialState;
    /**
     * Shared stage stream read by both display pipelines through getStageFlowable.
     */
    private final Flowable<Stage> stageFlowable;
    /**
     * Built by StatusFlowSource and returned by getFlowIndicator, with the delegate set to
     * Lifecycle.State.STARTED and CACHE_PERMANENT.
     */
    private final LifecycleFlowableStreamDelegate<SpeedtestFlowIndicator.Model> flowIndicatorDelegate;
    /**
     * Built by ProgressFlowSource and returned by getServerProvider, with the same lifecycle state
     * and cache type as the indicator delegate.
     */
    private final LifecycleFlowableStreamDelegate<SpeedtestProgress.ProviderInfo> serverProviderDelegate;

    public InternetSpeedtestProgressVM(DI di,
                                       InternetSpeedtest speedtest,
                                       AppUIStateManager uiStateManager,
                                       NetworkInfoViewOperator networkInfoViewOperator,
                                       App2AppSpeedtestServer app2AppSpeedtestServer,
                                       NetworkTopology.Operator topology,
                                       DeviceStatistics.Manager statisticsManager,
                                       AndroidDeviceInfo androidDeviceInfo,
                                       DiscoveryManager discoveryManager,
                                       WifiSignalScanner wifiScanner,
                                       Context applicationContext,
                                       ViewRouter viewRouter) {
        // The argument order differs from this constructor's: statisticsManager comes before
        // topology, and viewRouter before applicationContext, to match the base signature.
        super(di, speedtest, uiStateManager, networkInfoViewOperator, app2AppSpeedtestServer, statisticsManager, topology, androidDeviceInfo, wifiScanner, viewRouter, applicationContext);

        this.discoveryManager = discoveryManager;

        // distinctUntilChanged collapses runs of steps with one stage, so DOWNLOAD_INTERNET_SETUP
        // then DOWNLOAD_INTERNET emit DOWNLOAD once. replay(1).refCount() shares one upstream
        // subscription among subscribers and hands a late subscriber the current stage.
        Flowable<Stage> stages = getSpeedtestState().map(new Function<InternetSpeedtestState, Stage>() {
            @Override
            public final Stage apply(InternetSpeedtestState state) {
                Intrinsics.checkNotNullParameter(state, "state");
                return mapStage(state.getDetailedStep());
            }
        }).distinctUntilChanged().replay(1).refCount();
        Intrinsics.checkNotNullExpressionValue(stages, "speedtestState.map { sta…)\n            .refCount()");
        this.stageFlowable = stages;

        // The parameters never come from the running test; this Single always yields the same
        // fixed params (download and upload).
        Single singleState = Single.create(new InitialStateSource<InternetSpeedtest.Params>());
        this.initialState = singleState;

        // Arity 0 is passed to Lambda because the delegate calls this source with no arguments to
        // get the indicator stream.
        final class StatusFlowSource extends Lambda<Flowable<SpeedtestFlowIndicator.Model>> implements Function0<Flowable<SpeedtestFlowIndicator.Model>> {

            StatusFlowSource() {
                super(0);
            }

            @Override
            public final Flowable<SpeedtestFlowIndicator.Model> invoke() {
                // combineLatest waits until both streams have emitted, then fires on every
                // emission of either. A state update within one stage therefore still rebuilds the
                // model.
                Flowable statusFlowable = Flowables.INSTANCE.combineLatest(InternetSpeedtestProgressVM.this.getSpeedtestState(), InternetSpeedtestProgressVM.this.getStageFlowable()).map(new Function() {
                    public final SpeedtestFlowIndicator.Model apply(Pair<InternetSpeedtestState, ? extends Stage> pair) {
                        Intrinsics.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
                        InternetSpeedtestState speedtestState = pair.component1();
                        Stage stage = pair.component2();
                        BaseSpeedtestProgressVM vm = InternetSpeedtestProgressVM.this;
                        Image icon;
                        // Only SETUP, DOWNLOAD and UPLOAD measure against the internet server;
                        // both gateway stages and FINISHING show the local device instead.
                        switch (stage) {
                            case SETUP:
                            case DOWNLOAD:
                            case UPLOAD:
                                icon = Icons.INSTANCE.getINTERNET().tinted(AppTheme.Color.ICON_PRIMARY);
                                break;
                            default:
                                icon = Icons.INSTANCE.getDEVICE_GENERIC().tinted(AppTheme.Color.ICON_PRIMARY);
                                break;
                        }
                        // The phone icon is always the left end; only the right icon follows the
                        // stage.
                        return vm.toFlowIndicatorModel(speedtestState, Icons.INSTANCE.getPHONE_GENERIC().tinted(AppTheme.Color.ICON_PRIMARY), icon);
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

        this.flowIndicatorDelegate = new LifecycleFlowableStreamDelegate<>(this, Lifecycle.State.STARTED, StreamCacheType.CACHE_PERMANENT,
                null, new StatusFlowSource());

        // Same pattern as StatusFlowSource, but the pair order here is (stage, state) instead of
        // (state, stage).
        final class ProgressFlowSource extends Lambda<Flowable<SpeedtestProgress.ProviderInfo>> implements Function0<Flowable<SpeedtestProgress.ProviderInfo>> {

            ProgressFlowSource() {
                super(0);
            }

            @Override
            public final Flowable<SpeedtestProgress.ProviderInfo> invoke() {
                // switchMap drops the previous inner stream on each new pair. A gateway stage's
                // discovery subscription therefore ends at the next state or stage emission and is
                // rebuilt from the new state.
                Flowable progressFlowable = Flowables.INSTANCE.combineLatest(InternetSpeedtestProgressVM.this.getStageFlowable(), InternetSpeedtestProgressVM.this.getSpeedtestState()).switchMap(new Function() {
                    public final Publisher<? extends SpeedtestProgress.ProviderInfo> apply(Pair<? extends Stage, InternetSpeedtestState> pair) {
                        Intrinsics.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
                        Stage stage = pair.component1();
                        InternetSpeedtestState speedtestState = pair.component2();
                        Flowable result;
                        // gateway stages show the matching discovered device, the others the speedtest server
                        switch (stage) {
                            case SETUP:
                            case DOWNLOAD:
                            case UPLOAD:
                                // The Single becomes a one-item Flowable that completes right
                                // after, so the panel holds until the next pair.
                                result = buildServerProgress(speedtestState).toFlowable();
                                break;
                            case DOWNLOAD_GATEWAY:
                            case UPLOAD_GATEWAY:
                                // Unlike the server branch, this inner stream keeps emitting as
                                // discovery results change until switchMap replaces it.
                                result = buildDiscoveryProgress(speedtestState);
                                break;
                            case FINISHING:
                                result = Flowable.just(SpeedtestProgress.ProviderInfo.Unavailable.INSTANCE);
                                break;
                            default:
                                // Inside an Rx function this throw reaches subscribers as onError
                                // rather than crashing the caller.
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

        this.serverProviderDelegate = new LifecycleFlowableStreamDelegate<>(this, Lifecycle.State.STARTED, StreamCacheType.CACHE_PERMANENT, null,
                new ProgressFlowSource());
    }

    /**
     * The _SETUP step of each transfer maps to the same stage as the transfer itself, so the stage
     * changes once per transfer, not twice. A step missing from this switch throws instead of
     * falling back to a default.
     */
    private final Stage mapStage(InternetSpeedtestState.DetailedStep detailedStep) {
        Stage stage;
        switch (detailedStep) {
            // All three steps happen before any transfer starts, so no speed value exists yet.
            case TOKEN_FETCH:
            case SERVER_EVALUATION:
            case SERVER_INFO_FETCH:
                stage = Stage.SETUP;
                break;
            case DOWNLOAD_INTERNET_SETUP:
            case DOWNLOAD_INTERNET:
                stage = Stage.DOWNLOAD;
                break;
            case DOWNLOAD_GATEWAY_SETUP:
            case DOWNLOAD_GATEWAY:
                stage = Stage.DOWNLOAD_GATEWAY;
                break;
            case UPLOAD_INTERNET_SETUP:
            case UPLOAD_INTERNET:
                stage = Stage.UPLOAD;
                break;
            case UPLOAD_GATEWAY_SETUP:
            case UPLOAD_GATEWAY:
                stage = Stage.UPLOAD_GATEWAY;
                break;
            // Every step after the transfers, END included, is FINISHING; e.g. RESULT_REPORT shows
            // Unavailable in the provider panel.
            case RESULT_SAVE:
            case RESULT_REPORT:
            case RESULT_UPDATE_WITH_REPORT:
            case END:
                stage = Stage.FINISHING;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return stage;
    }


    /**
     * The same Single is returned on every call, but Single.create runs InitialStateSource again
     * for each subscriber.
     */
    @Override
    public Single<InternetSpeedtest.Params> getParams() {
        return initialState;
    }

    /**
     * Protected so the local source classes in the constructor can reach the shared stage stream.
     */
    protected final Flowable<Stage> getStageFlowable() {
        return stageFlowable;
    }

    // Measured value of the running stage; setup and finishing have none
    @Override
    protected Long getSpeedValue(InternetSpeedtestState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        // The stage is mapped from the given state directly, not read from stageFlowable, so the
        // value always matches this exact state.
        Stage stage = mapStage(state.getDetailedStep());
        // SETUP and FINISHING leave this null.
        Long speedValue = null;
        switch (stage) {
            case SETUP:
            case FINISHING:
                break;
            case DOWNLOAD: {
                    Speedtest.Measurement measurement = state.getDownloadState().getNullableData();
                // Unlike the other transfer stages, DOWNLOAD with no measurement yet yields 0
                // rather than null.
                speedValue = measurement != null ? measurement.getBitsPerSecond() : 0L;
                break;
                }
            case DOWNLOAD_GATEWAY: {
                    Speedtest.Measurement measurement = state.getDownloadGatewayState().getNullableData();
                if (measurement != null) {
                    speedValue = measurement.getBitsPerSecond();
                }
                break;
                }
            case UPLOAD: {
                    Speedtest.Measurement measurement = state.getUploadState().getNullableData();
                if (measurement != null) {
                    speedValue = measurement.getBitsPerSecond();
                }
                break;
                }
            case UPLOAD_GATEWAY: {
                    Speedtest.Measurement measurement = state.getUploadGatewayState().getNullableData();
                if (measurement != null) {
                    speedValue = measurement.getBitsPerSecond();
                }
                break;
                }
            default:
                throw new NoWhenBranchMatchedException();
        }
        return speedValue;
    }

    // Looks up the discovered device whose address is the speedtest server's host
    private final Flowable<SpeedtestProgress.ProviderInfo> buildDiscoveryProgress(InternetSpeedtestState speedtestState) {
        // Every list is matched again, so the panel moves between Available and Unavailable as
        // devices appear or vanish.
        Flowable progress = discoveryManager.getAllTimeResultsCache()
                .map(new DiscoveredDeviceMatcher<>(speedtestState))
                .map(ProgressMapper.INSTANCE);
        // The stream does not complete after a match; it lasts until switchMap replaces it.
        return progress;
    }

    /**
     * A new Single per call; the server is read from the captured state each time it is
     * subscribed.
     */
    private final Single<SpeedtestProgress.ProviderInfo> buildServerProgress(InternetSpeedtestState speedtestState) {
        return Single.create(new ServerProgressSource<>(speedtestState));
    }



    @Override
    public Flowable<SpeedtestFlowIndicator.Model> getFlowIndicator() {
        // Index 0 must stay the flowIndicator property in PROPERTIES.
        return this.flowIndicatorDelegate.getValue(this, PROPERTIES[0]);
    }

    @Override
    public Flowable<SpeedtestProgress.ProviderInfo> getServerProvider() {
        // Index 1 must stay the serverProvider property in PROPERTIES.
        return this.serverProviderDelegate.getValue(this, PROPERTIES[1]);
    }

    /**
     * The order is flowIndicator then serverProvider; swapping entries would hand each delegate
     * the other's property.
     */
    static final KProperty[] PROPERTIES = {
            Reflection.property1(new PropertyReference1Impl(InternetSpeedtestProgressVM.class, "flowIndicator", "getFlowIndicator()Lio/reactivex/Flowable;", 0)),
            Reflection.property1(new PropertyReference1Impl(InternetSpeedtestProgressVM.class, "serverProvider", "getServerProvider()Lio/reactivex/Flowable;", 0))
    };

}
