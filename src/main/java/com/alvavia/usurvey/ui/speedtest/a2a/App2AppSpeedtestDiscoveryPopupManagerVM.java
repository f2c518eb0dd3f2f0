/*
 * Turns the UI manager's popup state stream into a boolean visibility stream for the popup. The
 * constructor builds a source lambda that maps each popup state through VisibleStateFilter and
 * hands it to a lifecycle-bound stream delegate. getVisible reads the stream from that delegate,
 * and onViewModelCreated subscribes to it until the view model is cleared, so the delegate must
 * exist before that call.
 */
package com.alvavia.usurvey.ui.speedtest.a2a;

import androidx.lifecycle.Lifecycle;

import com.alvavia.lib.unimvvm2.viewmodel.SealedViewModel;
import com.alvavia.lib.unimvvm2.viewmodel.streams.LifecycleFlowableStreamDelegate;
import com.alvavia.lib.unimvvm2.viewmodel.streams.StreamCacheType;
import com.alvavia.usurvey.ui.app.speedtest.a2a.App2AppSpeedtestDiscoveryPopup;

import io.reactivex.Flowable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * Manager-side view model that only decides whether the discovery popup is shown, derived from the
 * popup state of App2AppSpeedtestDiscoveryUIManager.
 */
public final class App2AppSpeedtestDiscoveryPopupManagerVM extends App2AppSpeedtestDiscoveryPopup.ManagerVM {
    private final App2AppSpeedtestDiscoveryUIManager uiManager;
    private final LifecycleFlowableStreamDelegate<Boolean> visibleProperty;
    /**
     * Property metadata passed to the delegate on each read; index 0 belongs to getVisible.
     */
    static final KProperty[] delegates = {Reflection.property1(new PropertyReference1Impl(App2AppSpeedtestDiscoveryPopupManagerVM.class, "visible", "getVisible()Lio/reactivex/Flowable;", 0))};

    /**
     * Observable of the visible state of the popup
     */
    @Override
    public Flowable<Boolean> getVisible() {
        return this.visibleProperty.getValue(this, delegates[0]);
    }

    @Override
    public void onViewModelCreated() {
        SealedViewModel.subscribeObservableUntilClearedDefault(this, getVisible(), null, 1, null);
    }

    public App2AppSpeedtestDiscoveryPopupManagerVM(App2AppSpeedtestDiscoveryUIManager speedtestDiscoveryUIManager) {
        this.uiManager = speedtestDiscoveryUIManager;
        // the popup is visible only while the manager offers endpoints
        final class VisibleSource extends Lambda<Flowable<Boolean>> implements Function0<Flowable<Boolean>> {
            @Override
            public final Flowable<Boolean> invoke() {
                // VisibleStateFilter throws for an unknown Popup subtype, which would end this
                // stream with an error.
                return uiManager.discoveryPopupState().map(VisibleStateFilter.INSTANCE);
            }

            VisibleSource() {
                super(0);
            }
        }
        // The lambda reads the uiManager field, which is assigned above, whenever the delegate
        // invokes it.
        this.visibleProperty = new LifecycleFlowableStreamDelegate<>(this, Lifecycle.State.STARTED, StreamCacheType.CACHE_WHILE_SUBSCRIBED, null, new VisibleSource());
    }
}
