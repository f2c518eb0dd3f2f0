package com.alvavia.usurvey.ui.dev;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveDataReactiveStreams;

import com.alvavia.lib.unimvvm2.viewmodel.SealedViewModel;
import com.alvavia.usurvey.DevConfig;
import com.alvavia.usurvey.common.view.item.DevSettingsItem;
import com.alvavia.usurvey.common.view.item.ThroughputConfigItem;
import com.alvavia.usurvey.devconfig.DevConfigManager;
import com.alvavia.usurvey.ui.app.dev.DevSettings;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

import kotlin.NoWhenBranchMatchedException;

public final class DevSettingsVM extends DevSettings.VM {
    private final DevConfigManager configManager;
    private final LiveData<DevSettingsItem> debugView;
    private final LiveData<DevSettingsItem> scanEnabled;
    private final Scheduler scheduler = AndroidSchedulers.mainThread();
    private final LiveData<DevSettingsItem> throughputCustomConnectionCount;
    private final LiveData<ThroughputConfigItem> throughputConfig;
    private final LiveData<DevSettingsItem> throughputMeasurement;
    private final LiveData<DevSettingsItem> uisp;
    private final LiveData<DevSettingsItem> unifi;

    public DevSettingsVM(DevConfigManager devConfigurationManager) {
        super();
        this.configManager = devConfigurationManager;
        // Every field opens its own subscription to observeConfig; fromPublisher subscribes only
        // while the LiveData has active observers, so seven observed rows mean seven upstream
        // subscriptions.
        Flowable<DevSettingsItem> debugViewItems = devConfigurationManager.observeConfig().map(DebugViewMapper.INSTANCE);
        LiveData<DevSettingsItem> debugViewData = LiveDataReactiveStreams.fromPublisher(debugViewItems);
        this.debugView = debugViewData;
        Flowable<DevSettingsItem> throughputMeasurementItems = devConfigurationManager.observeConfig().map(ThroughputMeasurementMapper.INSTANCE);
        LiveData<DevSettingsItem> throughputMeasurementData = LiveDataReactiveStreams.fromPublisher(throughputMeasurementItems);
        this.throughputMeasurement = throughputMeasurementData;
        Flowable<DevSettingsItem> customConnectionCountItems = devConfigurationManager.observeConfig().map(CustomConnectionCountMapper.INSTANCE);
        LiveData<DevSettingsItem> customConnectionCountData = LiveDataReactiveStreams.fromPublisher(customConnectionCountItems);
        this.throughputCustomConnectionCount = customConnectionCountData;
        Flowable<ThroughputConfigItem> throughputConfigItems = devConfigurationManager.observeConfig().map(ThroughputConfigMapper.INSTANCE);
        LiveData<ThroughputConfigItem> throughputConfigData = LiveDataReactiveStreams.fromPublisher(throughputConfigItems);
        this.throughputConfig = throughputConfigData;
        Flowable<DevSettingsItem> uispItems = devConfigurationManager.observeConfig().map(UispMapper.INSTANCE);
        LiveData<DevSettingsItem> uispData = LiveDataReactiveStreams.fromPublisher(uispItems);
        this.uisp = uispData;
        Flowable<DevSettingsItem> unifiItems = devConfigurationManager.observeConfig().map(UnifiMapper.INSTANCE);
        LiveData<DevSettingsItem> unifiData = LiveDataReactiveStreams.fromPublisher(unifiItems);
        this.unifi = unifiData;
        Flowable<DevSettingsItem> scanEnabledItems = devConfigurationManager.observeConfig().map(ScanEnabledMapper.INSTANCE);
        LiveData<DevSettingsItem> scanEnabledData = LiveDataReactiveStreams.fromPublisher(scanEnabledItems);
        this.scanEnabled = scanEnabledData;
    }

    /**
     * Requests are observed on the main-thread scheduler returned by getScheduler, so config
     * updates start there.
     */
    private final void handleViewRequests() {
        // Each request writes one value into the config; the mask marks the copy arguments that keep the current value.
        Completable requestHandling = SealedViewModel.observeViewRequests(this, getScheduler())
                .ofType(DevSettings.DevSettingsAction.class)
                .a0(request -> {
                    // Every branch builds a deferred Completable, so the config is written only
                    // when the returned Completable is subscribed.
                    Completable completable;
                    // DevConfig has seven fields in the order debug view, custom-count flag,
                    // count, throughput, second API, first API, scan; each branch fills exactly
                    // one slot.
                    if (request instanceof DevSettings.DevSettingsAction.SetDebugViewEnabled) {
                        completable = Completable.create(emitter -> {
                            // 126 is 0b1111110: only bit 0 is clear, so only the first argument
                            // replaces the stored value and the other placeholders are ignored.
                            configManager.update(config -> DevConfig.copy$default(config,
                                    ((DevSettings.DevSettingsAction.SetDebugViewEnabled) request).getEnabled(),
                                    false, 0, false, false, false, false, 126, null));
                            // Completes as soon as update returns; if update throws,
                            // Completable.create routes that to onError instead.
                            emitter.onComplete();
                        });
                    } else if (request instanceof DevSettings.DevSettingsAction.SetThroughputEnabled) {
                        completable = Completable.create(emitter -> {
                            // 119 is 0b1110111: only bit 3 is clear, so the fourth argument
                            // (throughput) is applied.
                            configManager.update(config -> DevConfig.copy$default(config, false, false, 0,
                                    ((DevSettings.DevSettingsAction.SetThroughputEnabled) request).getEnabled(),
                                    false, false, false, 119, null));
                            emitter.onComplete();
                        });
                    } else if (request instanceof DevSettings.DevSettingsAction.SetCustomConnectionCountEnabled) {
                        completable = Completable.create(emitter -> {
                            // 125 is 0b1111101: only bit 1 is clear, so the second argument is
                            // applied.
                            configManager.update(config -> DevConfig.copy$default(config, false,
                                    ((DevSettings.DevSettingsAction.SetCustomConnectionCountEnabled) request).getEnabled(),
                                    0, false, false, false, false, 125, null));
                            emitter.onComplete();
                        });
                    } else if (request instanceof DevSettings.DevSettingsAction.SetCustomConnectionCount) {
                        completable = Completable.create(emitter -> {
                            // 123 is 0b1111011: only bit 2 is clear, so the count is applied as
                            // given, with no bounds check here.
                            configManager.update(config -> DevConfig.copy$default(config, false, false,
                                    ((DevSettings.DevSettingsAction.SetCustomConnectionCount) request).getCount(),
                                    false, false, false, false, 123, null));
                            emitter.onComplete();
                        });
                    } else if (request instanceof DevSettings.DevSettingsAction.SetUispEnabled) {
                        completable = Completable.create(emitter -> {
                            // 111 is 0b1101111: only bit 4 is clear, so the fifth argument is
                            // applied.
                            configManager.update(config -> DevConfig.copy$default(config, false, false, 0, false,
                                    ((DevSettings.DevSettingsAction.SetUispEnabled) request).getEnabled(),
                                    false, false, 111, null));
                            emitter.onComplete();
                        });
                    } else if (request instanceof DevSettings.DevSettingsAction.SetUnifiEnabled) {
                        completable = Completable.create(emitter -> {
                            // 95 is 0b1011111: only bit 5 is clear, so the sixth argument is
                            // applied.
                            configManager.update(config -> DevConfig.copy$default(config, false, false, 0, false, false,
                                    ((DevSettings.DevSettingsAction.SetUnifiEnabled) request).getEnabled(),
                                    false, 95, null));
                            emitter.onComplete();
                        });
                    } else {
                        // Any other DevSettingsAction subtype throws here, which ends the request
                        // stream with an error.
                        if (!(request instanceof DevSettings.DevSettingsAction.SetScanEnabled)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        completable = Completable.create(emitter -> {
                            // 63 is 0b0111111: only bit 6 is clear, so the seventh argument (scan)
                            // is applied.
                            configManager.update(config -> DevConfig.copy$default(config, false, false, 0, false, false, false,
                                    ((DevSettings.DevSettingsAction.SetScanEnabled) request).getEnabled(),
                                    63, null));
                            emitter.onComplete();
                        });
                    }
                    return completable;
                });
        subscribeCompletableUntilCleared(requestHandling);
    }

    @Override // com.alvavia.usurvey.ui.app.dev.DevSettings.VM
    public LiveData<DevSettingsItem> getThroughputEnabled() {
        return this.debugView;
    }

    @Override // com.alvavia.usurvey.ui.app.dev.DevSettings.VM
    public LiveData<ThroughputConfigItem> getDebugViewEnabled() {
        return this.throughputConfig;
    }

    @Override // com.alvavia.usurvey.ui.app.dev.DevSettings.VM
    public LiveData<DevSettingsItem> getCustomConnectionCountEnabled() {
        return this.throughputCustomConnectionCount;
    }

    @Override // com.alvavia.usurvey.ui.app.dev.DevSettings.VM
    public LiveData<DevSettingsItem> getCustomConnectionCount() {
        return this.throughputMeasurement;
    }

    @Override // com.alvavia.usurvey.ui.app.dev.DevSettings.VM
    public LiveData<DevSettingsItem> getUnifiApiEnabled() {
        return this.scanEnabled;
    }

    @Override // com.alvavia.usurvey.ui.app.dev.DevSettings.VM
    public LiveData<DevSettingsItem> getUispApiEnabled() {
        return this.uisp;
    }

    @Override // com.alvavia.usurvey.ui.app.dev.DevSettings.VM
    public LiveData<DevSettingsItem> getWifiScanEnabled() {
        return this.unifi;
    }

    @Override // com.alvavia.usurvey.ui.app.dev.DevSettings.VM
    public Scheduler getScheduler() {
        return this.scheduler;
    }

    @Override // com.alvavia.usurvey.ui.app.dev.DevSettings.VM
    public void releaseResources() {
        handleViewRequests();
    }
}
