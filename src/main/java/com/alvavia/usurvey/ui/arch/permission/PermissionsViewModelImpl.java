/*
 * Two paths are set up together in onViewModelCreated. Requests from the manager flow out through
 * a stream delegate tied to STARTED. View events flow back into the same manager through a
 * subscription that lasts until the model is cleared. The PermissionsManager passed to the
 * constructor is the only state the two paths share, and neither path reads the other's output.
 */
package com.alvavia.usurvey.ui.arch.permission;

import androidx.lifecycle.Lifecycle;

import com.alvavia.lib.unimvvm2.viewmodel.SealedViewModel;
import com.alvavia.lib.unimvvm2.viewmodel.streams.LifecycleObservableStreamDelegate;
import com.alvavia.lib.unimvvm2.viewmodel.streams.StreamCacheType;
import com.alvavia.usurvey.model.android.permissions.PermissionsManager;

import io.reactivex.Completable;
import io.reactivex.Observable;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * Turns permission requests from PermissionsManager into view events, and forwards PermissionsStateChanged
 * requests back to it.
 */
public final class PermissionsViewModelImpl extends PermissionsViewModel {

    // Property references handed to the stream delegates when reading their values
    static final KProperty[] DELEGATED_PROPERTIES;

    static {
        // There is one slot because there is one delegated stream; getPermissionRequestStream
        // reads index 0.
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl property = new PropertyReference1Impl(PermissionsViewModelImpl.class, "permissionRequestStream",
                "getPermissionRequestStream()Lio/reactivex/Observable;", 0);
        Reflection.property1(property);
        properties[0] = property;
        DELEGATED_PROPERTIES = properties;
    }

    private final PermissionsManager permissionsManager;

    private final LifecycleObservableStreamDelegate<Action.PermissionRequest> permissionRequestStream;

    public PermissionsViewModelImpl(PermissionsManager permissionsManager) {
        this.permissionsManager = permissionsManager;

        // The lambda holds off calling observePermissionRequests until the delegate builds the
        // stream; each list that is emitted becomes one PermissionRequest action.
        this.permissionRequestStream = new LifecycleObservableStreamDelegate<Action.PermissionRequest>(this, Lifecycle.State.STARTED, StreamCacheType.NONE, null, () -> permissionsManager.observePermissionRequests().map(PermissionRequestMapper.INSTANCE));
    }

    private void bindPermissionRequests() {
        // Reads the delegated stream through its getter and hands it to the dispatch helper, so
        // the request actions reach the view.
        SealedViewModel.observeByDispatchDefault(this, getPermissionRequestStream(), null, 1, null);
    }

    private void handleViewRequests() {
        // Requests are read on getScheduler(); each PermissionsStateChanged calls notifyPermissionsStateChanged,
        // and no value is passed on.
        Completable recheckCompletable = viewRequests(getScheduler())
                .ofType(Event.PermissionsStateChanged.class)
                .flatMapCompletable(it -> permissionsManager.notifyPermissionsStateChanged());

        // A failure from notifyPermissionsStateChanged ends the whole flatMapCompletable chain, so
        // any PermissionsStateChanged event after it is no longer handled.
        subscribeCompletableUntilCleared(recheckCompletable);
    }

    @Override
    public void onViewModelCreated() {
        // Outgoing requests are bound before incoming view events are handled; the two calls touch
        // nothing in common here except permissionsManager.
        bindPermissionRequests();
        handleViewRequests();
    }

    public final PermissionsManager getPermissionsManager() {
        return this.permissionsManager;
    }

    private Observable<Action.PermissionRequest> getPermissionRequestStream() {
        // DELEGATED_PROPERTIES[0] is the permissionRequestStream reference built in the static
        // block and must stay paired with this delegate.
        return permissionRequestStream.getValue(this, DELEGATED_PROPERTIES[0]);
    }
}
