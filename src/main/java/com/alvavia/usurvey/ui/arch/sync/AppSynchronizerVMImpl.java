/*
 * Keeps two foreground streams subscribed while the model lives. One comes from
 * AppUIStateManager's foreground token and the other from AppInForegroundSynchronizer's sync on
 * foreground, and each is turned into a Flowable of Unit inside its own delegate.
 * onViewModelCreated reads both through their getters and subscribes them until the model is
 * cleared. The static property table links each getter to its delegate by index, so the order of
 * its entries has to match the getters.
 */
package com.alvavia.usurvey.ui.arch.sync;

import androidx.lifecycle.Lifecycle;

import com.alvavia.lib.unimvvm2.viewmodel.SealedViewModel;
import com.alvavia.lib.unimvvm2.viewmodel.streams.LifecycleFlowableStreamDelegate;
import com.alvavia.lib.unimvvm2.viewmodel.streams.StreamCacheType;
import com.alvavia.usurvey.model.sync.AppInForegroundSynchronizer;
import com.alvavia.usurvey.model.ui.state.AppUIStateManager;

import io.reactivex.Flowable;

import kotlin.Unit;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class AppSynchronizerVMImpl extends AppSynchronizer {

    // Property references handed to the stream delegates when reading their values
    static final KProperty[] DELEGATED_PROPERTIES;

    static {
        // getForegroundToken reads index 0 and getSyncInForeground reads index 1; reordering these
        // entries would hand each delegate the other's property reference.
        KProperty[] properties = new KProperty[2];
        PropertyReference1Impl foregroundTokenProperty = new PropertyReference1Impl(AppSynchronizerVMImpl.class, "foregroundToken", "getForegroundToken()Lio/reactivex/Flowable;",
                0);
        Reflection.property1(foregroundTokenProperty);
        properties[0] = foregroundTokenProperty;
        PropertyReference1Impl syncInForegroundProperty = new PropertyReference1Impl(AppSynchronizerVMImpl.class, "syncInForeground",
                "getSyncInForeground()Lio/reactivex/Flowable;", 0);
        Reflection.property1(syncInForegroundProperty);
        properties[1] = syncInForegroundProperty;
        DELEGATED_PROPERTIES = properties;
    }

    private final AppInForegroundSynchronizer synchronizer;
    private final AppUIStateManager foregroundManager;

    private final LifecycleFlowableStreamDelegate<Unit> foregroundToken;
    private final LifecycleFlowableStreamDelegate<Unit> syncInForeground;

    public AppSynchronizerVMImpl(AppInForegroundSynchronizer synchronizer, AppUIStateManager foregroundManager) {
        this.synchronizer = synchronizer;
        this.foregroundManager = foregroundManager;

        // Both delegates use STARTED and StreamCacheType.NONE; each lambda builds its stream
        // only when the delegate asks for it.
        this.foregroundToken = new LifecycleFlowableStreamDelegate<Unit>(this, Lifecycle.State.STARTED, StreamCacheType.NONE, null, () -> foregroundManager.getForegroundToken()
                .toFlowable());
        // The sync stream is separate from the token stream: nothing here makes the sync wait for
        // the token or react to its values.
        this.syncInForeground = new LifecycleFlowableStreamDelegate<Unit>(this, Lifecycle.State.STARTED, StreamCacheType.NONE, null, () -> synchronizer.syncOnForeground()
                .toFlowable());
    }

    @Override
    public void onViewModelCreated() {
        // Each stream gets its own subscription, which lasts until the model is cleared; the token
        // stream is subscribed first, then the sync stream.
        SealedViewModel.subscribeObservableUntilClearedDefault(this, getForegroundToken(), null, 1, null);
        SealedViewModel.subscribeObservableUntilClearedDefault(this, getSyncInForeground(), null, 1, null);
    }

    private Flowable<Unit> getForegroundToken() {
        // DELEGATED_PROPERTIES[0] matches the foregroundToken entry built first in the static
        // block.
        return foregroundToken.getValue(this, DELEGATED_PROPERTIES[0]);
    }

    private Flowable<Unit> getSyncInForeground() {
        // DELEGATED_PROPERTIES[1] matches the syncInForeground entry, the second one built in the
        // static block.
        return syncInForeground.getValue(this, DELEGATED_PROPERTIES[1]);
    }
}
