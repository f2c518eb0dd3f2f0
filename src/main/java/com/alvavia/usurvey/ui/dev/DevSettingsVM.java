/*
 * Backs the developer settings screen by reading each setting from the config stream of the given
 * DevConfiguration.Manager, mapping it to a row view model with one of the mapper singletons, and
 * exposing it as LiveData through the DevSettings.VM getters. Writes go the other way: once
 * onViewModelCreated runs, each incoming Request becomes one configManager.update call that copies
 * the current config with a single field replaced. The rows change only when the manager emits a
 * config, so they show the stored state rather than echoing the request.
 */
package com.alvavia.usurvey.ui.dev;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.PublisherLiveDataKt;

import com.alvavia.lib.unimvvm2.viewmodel.SealedViewModel;
import com.alvavia.usurvey.DevConfiguration;
import com.alvavia.usurvey.ui.model.form.BoolValueViewModel;
import com.alvavia.usurvey.ui.model.form.DecimalRangeValueViewModel;
import com.alvavia.usurvey.ui.app.dev.DevSettings;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

import kotlin.NoWhenBranchMatchedException;

/**
 * viewRequests and subscribeCompletableUntilCleared, used below without qualification, come from
 * the inherited view model types.
 */
public final class DevSettingsVM extends DevSettings.VM {
    /**
     * Used only on the write path; the constructor reads the stream through its parameter, which
     * is the same object.
     */
    private final DevConfiguration.Manager configManager;
    /**
     * Each LiveData field is built once in the constructor and returned as is by its getter, so
     * all observers of one setting share one instance.
     */
    private final LiveData<BoolValueViewModel> debugView;
    private final LiveData<BoolValueViewModel> scanEnabled;
    /**
     * Created once at construction and returned by getScheduler; handleViewRequests passes it to
     * viewRequests.
     */
    private final Scheduler scheduler = AndroidSchedulers.mainThread();
    private final LiveData<BoolValueViewModel> throughputCustomConnectionCount;
    /**
     * Returned by getCustomConnectionCount; unlike the other fields it holds a range row rather
     * than an on/off row.
     */
    private final LiveData<DecimalRangeValueViewModel> throughputConfig;
    private final LiveData<BoolValueViewModel> throughputMeasurement;
    private final LiveData<BoolValueViewModel> uisp;
    private final LiveData<BoolValueViewModel> unifi;

    /**
     * Wires only the read side; the write side starts later, in onViewModelCreated.
     */
    public DevSettingsVM(DevConfiguration.Manager devConfigurationManager) {
        super();
        this.configManager = devConfigurationManager;
        // Every field opens its own subscription to configStream; toLiveData subscribes only
        // while the LiveData has active observers, so seven observed rows mean seven upstream
        // subscriptions.
        Flowable<BoolValueViewModel> debugViewItems = devConfigurationManager.getConfigStream().map(DebugViewMapper.INSTANCE);
        LiveData<BoolValueViewModel> debugViewData = PublisherLiveDataKt.toLiveData(debugViewItems);
        this.debugView = debugViewData;
        Flowable<BoolValueViewModel> throughputMeasurementItems = devConfigurationManager.getConfigStream().map(ThroughputMeasurementMapper.INSTANCE);
        LiveData<BoolValueViewModel> throughputMeasurementData = PublisherLiveDataKt.toLiveData(throughputMeasurementItems);
        this.throughputMeasurement = throughputMeasurementData;
        Flowable<BoolValueViewModel> customConnectionCountItems = devConfigurationManager.getConfigStream().map(CustomConnectionCountMapper.INSTANCE);
        LiveData<BoolValueViewModel> customConnectionCountData = PublisherLiveDataKt.toLiveData(customConnectionCountItems);
        this.throughputCustomConnectionCount = customConnectionCountData;
        // The range row is rebuilt from every emitted config, so toggling the custom-count flag
        // refreshes this row as well as its own on/off row.
        Flowable<DecimalRangeValueViewModel> throughputConfigItems = devConfigurationManager.getConfigStream().map(ThroughputConfigMapper.INSTANCE);
        LiveData<DecimalRangeValueViewModel> throughputConfigData = PublisherLiveDataKt.toLiveData(throughputConfigItems);
        this.throughputConfig = throughputConfigData;
        Flowable<BoolValueViewModel> uispItems = devConfigurationManager.getConfigStream().map(UispMapper.INSTANCE);
        LiveData<BoolValueViewModel> uispData = PublisherLiveDataKt.toLiveData(uispItems);
        this.uisp = uispData;
        Flowable<BoolValueViewModel> unifiItems = devConfigurationManager.getConfigStream().map(UnifiMapper.INSTANCE);
        LiveData<BoolValueViewModel> unifiData = PublisherLiveDataKt.toLiveData(unifiItems);
        this.unifi = unifiData;
        Flowable<BoolValueViewModel> scanEnabledItems = devConfigurationManager.getConfigStream().map(ScanEnabledMapper.INSTANCE);
        LiveData<BoolValueViewModel> scanEnabledData = PublisherLiveDataKt.toLiveData(scanEnabledItems);
        this.scanEnabled = scanEnabledData;
    }

    /**
     * ofType drops any item on viewRequests that is not a DevSettings.Request, and
     * flatMapCompletable subscribes to the Completable built for each request, so the update runs
     * at that subscription rather than when the branch is chosen.
     */
    private final void handleViewRequests() {
        // Each request writes one value into the config; copy keeps the current value of the others.
        Completable requestHandling = viewRequests(getScheduler())
                .ofType(DevSettings.Request.class)
                .flatMapCompletable(request -> {
                    // Config.copy takes its arguments by position in this order: wifi scan, UISP
                    // API, custom-count flag, connection count, debug view, throughput, UniFi API;
                    // every branch passes six current getters plus the request value in its own
                    // slot, and a value put in the wrong slot would write a different setting
                    // without any error.
                    Completable completable;
                    // Each branch fills exactly one field of the config.
                    if (request instanceof DevSettings.Request.DebugViewEnabled) {
                        // If update throws here, Completable.create turns the exception into an
                        // error of this Completable, which then ends the whole request chain.
                        completable = Completable.create(emitter -> {
                            // Only the debug view flag replaces the stored value; the other
                            // fields are copied as they are.
                            configManager.update(config -> config.copy(
                                    config.getWifiScanEnabled(),
                                    config.getUispWifimanApiEnabled(),
                                    config.getObsaTixThroughputCustomConnectionCountEnabled(),
                                    config.getObsaTixThroughputConnectionCount(),
                                    ((DevSettings.Request.DebugViewEnabled) request).isEnabled(),
                                    config.getObsaTixThroughputEnabled(),
                                    config.getUnifiWifimanApiEnabled()));
                            // Without this signal flatMapCompletable would keep the inner
                            // Completable pending.
                            emitter.onComplete();
                        });
                    } else if (request instanceof DevSettings.Request.ThroughputEnabled) {
                        // Example: a ThroughputEnabled request whose isEnabled is false, on a
                        // config with every flag true, keeps six values and puts false in the
                        // sixth slot, so the next emitted config makes ThroughputMeasurementMapper
                        // build an off row.
                        completable = Completable.create(emitter -> {
                            // Only the throughput flag is applied.
                            configManager.update(config -> config.copy(
                                    config.getWifiScanEnabled(),
                                    config.getUispWifimanApiEnabled(),
                                    config.getObsaTixThroughputCustomConnectionCountEnabled(),
                                    config.getObsaTixThroughputConnectionCount(),
                                    config.getObsaTixDebugViewEnabled(),
                                    ((DevSettings.Request.ThroughputEnabled) request).isEnabled(),
                                    config.getUnifiWifimanApiEnabled()));
                            emitter.onComplete();
                        });
                    } else if (request instanceof DevSettings.Request.CustomConnectionCountEnabled) {
                        // The count slot is copied unchanged, so switching the flag off and back
                        // on restores the previous count.
                        completable = Completable.create(emitter -> {
                            // Only the custom-count flag is applied.
                            configManager.update(config -> config.copy(
                                    config.getWifiScanEnabled(),
                                    config.getUispWifimanApiEnabled(),
                                    ((DevSettings.Request.CustomConnectionCountEnabled) request).isEnabled(),
                                    config.getObsaTixThroughputConnectionCount(),
                                    config.getObsaTixDebugViewEnabled(),
                                    config.getObsaTixThroughputEnabled(),
                                    config.getUnifiWifimanApiEnabled()));
                            emitter.onComplete();
                        });
                    } else if (request instanceof DevSettings.Request.CustomConnectionCount) {
                        // Example: a request value of 25 is stored as 25, even though
                        // ThroughputConfigMapper builds its row with the constants 1 and 20.
                        completable = Completable.create(emitter -> {
                            // Only the count is applied, as given, with no bounds check here.
                            configManager.update(config -> config.copy(
                                    config.getWifiScanEnabled(),
                                    config.getUispWifimanApiEnabled(),
                                    config.getObsaTixThroughputCustomConnectionCountEnabled(),
                                    ((DevSettings.Request.CustomConnectionCount) request).getValue(),
                                    config.getObsaTixDebugViewEnabled(),
                                    config.getObsaTixThroughputEnabled(),
                                    config.getUnifiWifimanApiEnabled()));
                            emitter.onComplete();
                        });
                    } else if (request instanceof DevSettings.Request.UispApiEnabled) {
                        // The UniFi flag in the last slot is copied, so the two API flags change
                        // independently.
                        completable = Completable.create(emitter -> {
                            // Only the UISP API flag is applied.
                            configManager.update(config -> config.copy(
                                    config.getWifiScanEnabled(),
                                    ((DevSettings.Request.UispApiEnabled) request).isEnabled(),
                                    config.getObsaTixThroughputCustomConnectionCountEnabled(),
                                    config.getObsaTixThroughputConnectionCount(),
                                    config.getObsaTixDebugViewEnabled(),
                                    config.getObsaTixThroughputEnabled(),
                                    config.getUnifiWifimanApiEnabled()));
                            emitter.onComplete();
                        });
                    } else if (request instanceof DevSettings.Request.UnifiApiEnabled) {
                        completable = Completable.create(emitter -> {
                            // Only the UniFi API flag is applied.
                            configManager.update(config -> config.copy(
                                    config.getWifiScanEnabled(),
                                    config.getUispWifimanApiEnabled(),
                                    config.getObsaTixThroughputCustomConnectionCountEnabled(),
                                    config.getObsaTixThroughputConnectionCount(),
                                    config.getObsaTixDebugViewEnabled(),
                                    config.getObsaTixThroughputEnabled(),
                                    ((DevSettings.Request.UnifiApiEnabled) request).isEnabled()));
                            emitter.onComplete();
                        });
                    } else {
                        // Any other Request subtype throws here, which ends the request
                        // stream with an error.
                        if (!(request instanceof DevSettings.Request.WifiScanEnabled)) {
                            // The throw happens inside flatMapCompletable's mapper, so RxJava
                            // delivers it as onError to the subscriber of requestHandling, not to
                            // whoever emitted the request.
                            throw new NoWhenBranchMatchedException();
                        }
                        // Tested last, yet the scan value goes in the first slot of copy.
                        completable = Completable.create(emitter -> {
                            // Only the scan flag is applied.
                            configManager.update(config -> config.copy(
                                    ((DevSettings.Request.WifiScanEnabled) request).isEnabled(),
                                    config.getUispWifimanApiEnabled(),
                                    config.getObsaTixThroughputCustomConnectionCountEnabled(),
                                    config.getObsaTixThroughputConnectionCount(),
                                    config.getObsaTixDebugViewEnabled(),
                                    config.getObsaTixThroughputEnabled(),
                                    config.getUnifiWifimanApiEnabled()));
                            emitter.onComplete();
                        });
                    }
                    // Returned without being subscribed; flatMapCompletable does the subscribing.
                    return completable;
                });
        // Rx chains are lazy, so building requestHandling alone writes nothing; this call hands it
        // to the inherited helper.
        subscribeCompletableUntilCleared(requestHandling);
    }

    @Override // com.alvavia.usurvey.ui.app.dev.DevSettings.VM
    public LiveData<BoolValueViewModel> getThroughputEnabled() {
        return this.throughputMeasurement;
    }

    @Override // com.alvavia.usurvey.ui.app.dev.DevSettings.VM
    public LiveData<BoolValueViewModel> getDebugViewEnabled() {
        return this.debugView;
    }

    @Override // com.alvavia.usurvey.ui.app.dev.DevSettings.VM
    public LiveData<BoolValueViewModel> getCustomConnectionCountEnabled() {
        return this.throughputCustomConnectionCount;
    }

    /**
     * Returns the range row from ThroughputConfigMapper, held in the throughputConfig field.
     */
    @Override // com.alvavia.usurvey.ui.app.dev.DevSettings.VM
    public LiveData<DecimalRangeValueViewModel> getCustomConnectionCount() {
        return this.throughputConfig;
    }

    @Override // com.alvavia.usurvey.ui.app.dev.DevSettings.VM
    public LiveData<BoolValueViewModel> getUnifiApiEnabled() {
        return this.unifi;
    }

    @Override // com.alvavia.usurvey.ui.app.dev.DevSettings.VM
    public LiveData<BoolValueViewModel> getUispApiEnabled() {
        return this.uisp;
    }

    @Override // com.alvavia.usurvey.ui.app.dev.DevSettings.VM
    public LiveData<BoolValueViewModel> getWifiScanEnabled() {
        return this.scanEnabled;
    }

    @Override // com.alvavia.usurvey.ui.app.dev.DevSettings.VM
    public Scheduler getScheduler() {
        return this.scheduler;
    }

    /**
     * The only caller of handleViewRequests in this class, so requests are handled only from this
     * point on.
     */
    @Override // com.alvavia.lib.unimvvm2.viewmodel.SealedViewModel
    public void onViewModelCreated() {
        // A second call would add a second subscription, and each request would then be written
        // twice.
        handleViewRequests();
    }
}
