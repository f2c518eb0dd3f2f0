package com.alvavia.usurvey.ui.arch.sync;

import androidx.lifecycle.Lifecycle;

import com.alvavia.lib.unimvvm2.viewmodel.SealedViewModel;
import com.alvavia.lib.unimvvm2.viewmodel.delegate.FlowableStreamDelegate;
import com.alvavia.lib.unimvvm2.viewmodel.delegate.FlowableStreamMode;
import com.alvavia.lib.unimvvm2.viewmodel.delegate.StreamDelegates;
import com.alvavia.usurvey.logic.app.foreground.UiStateManager;
import com.alvavia.usurvey.logic.sync.Synchronizer;

import io.reactivex.Flowable;

import kotlin.Unit;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * Keeps the foreground token and sync-on-foreground streams subscribed through delegates tied to
 * STARTED.
 */
public final class AppSynchronizerVMImpl extends AppSynchronizer {

    // Property references handed to the stream delegates when reading their values
    static final KProperty[] DELEGATED_PROPERTIES;

    static {
        // The slot order must match the getters: foregroundToken reads index 0 and
        // syncInForeground reads index 1. Swapping them hands each delegate the other's property.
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

    private final Synchronizer synchronizer;
    private final UiStateManager foregroundManager;

    private final FlowableStreamDelegate foregroundToken;
    private final FlowableStreamDelegate syncInForeground;

    public AppSynchronizerVMImpl(Synchronizer synchronizer, UiStateManager foregroundManager) {
        this.synchronizer = synchronizer;
        this.foregroundManager = foregroundManager;

        // Both delegates use STARTED and FlowableStreamMode.NONE; each lambda builds its stream
        // only when the delegate asks for it.
        this.foregroundToken = StreamDelegates.flowableStream(this, Lifecycle.State.STARTED, FlowableStreamMode.NONE, null, () -> foregroundManager.foregroundToken()
                .O(), 4, null);
        this.syncInForeground = StreamDelegates.flowableStream(this, Lifecycle.State.STARTED, FlowableStreamMode.NONE, null, () -> synchronizer.syncOnForeground()
                .O(), 4, null);
    }

    @Override
    public void releaseResources() {
        // Each getter returns the stream through its delegate, and that stream is subscribed here.
        SealedViewModel.subscribeFlowableUntilCleared(this, getForegroundToken(), null, 1, null);
        SealedViewModel.subscribeFlowableUntilCleared(this, getSyncInForeground(), null, 1, null);
    }

    private Flowable<Unit> getForegroundToken() {
        return foregroundToken.getValue(this, DELEGATED_PROPERTIES[0]);
    }

    private Flowable<Unit> getSyncInForeground() {
        return syncInForeground.getValue(this, DELEGATED_PROPERTIES[1]);
    }
}
