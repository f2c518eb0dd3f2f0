/*
 * Defines the server-selection screen: an entry point that builds its intent, an abstract fragment
 * base, the abstract view model's streams, and the requests the screen can send. newLazyIntent
 * points the wrapper activity at InternetSpeedtestServerSelectionFragment with no arguments. The
 * fragment base builds a ViewModelDelegate from a Kodein source taken from itself and a
 * ServerSelectionArgsProvider. getPrimaryViewModel reads the view model through that delegate,
 * keyed by the single KProperty in delegates. Request has a closed set of subtypes: two singletons
 * and the value type ServerClicked.
 */
package com.alvavia.usurvey.ui.app.speedtest.internet.server;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alvavia.lib.unimvvm2.kodein.KodeinAwareUtilKt;
import com.alvavia.lib.unimvvm2.kodein.ViewModelDelegate;
import com.alvavia.usurvey.ui.app.speedtest.adapter.InternetSpeedtestServerAdapter;
import com.alvavia.usurvey.ui.arch.activity.WifimanWrapperActivity;
import com.alvavia.usurvey.ui.arch.fragment.BaseStatefulFragment;
import com.alvavia.usurvey.ui.arch.vm.BaseViewModel;
import com.alvavia.usurvey.ui.view.content.ScreenContent;
import com.alvavia.usurvey.ui.view.header.ReactiveToolbar;

import io.reactivex.Flowable;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class InternetSpeedtestServerSelection {
    public static final InternetSpeedtestServerSelection INSTANCE = new InternetSpeedtestServerSelection();

    private InternetSpeedtestServerSelection() {
    }

    /**
     * Returns a function rather than an Intent; callers apply it to a Context to get one. The
     * Bundle is empty, so this screen takes no launch arguments.
     */
    public final Function1<Context, Intent> newLazyIntent() {
        return WifimanWrapperActivity.companion.createIntent(InternetSpeedtestServerSelectionFragment.class, new Bundle());
    }

    public static abstract class F extends BaseStatefulFragment<VM> {
        /**
         * Holds one property reference, for primaryViewModel, which getPrimaryViewModel passes to
         * the delegate as its KProperty. The signature string must name this file's VM class.
         */
        static final KProperty[] delegates;
        private final ViewModelDelegate<VM> viewModelDelegate;

        static {
            KProperty[] properties = new KProperty[1];
            PropertyReference1Impl property = new PropertyReference1Impl(InternetSpeedtestServerSelection.F.class, "primaryViewModel",
                    "getPrimaryViewModel()Lcom/alvavia/usurvey/ui/app/speedtest/internet/server/InternetSpeedtestServerSelection$VM;",
                    0);
            Reflection.property1(property);
            properties[0] = property;
            delegates = properties;
        }

        public F() {
            super();
            Class viewModelClass = VM.class;
            // The provider only stores this fragment; getArguments is read each time the provider
            // is invoked, not here in the constructor.
            ServerSelectionArgsProvider argsProvider = new ServerSelectionArgsProvider(this);
            viewModelDelegate = new ViewModelDelegate<>(viewModelClass, KodeinAwareUtilKt.obtainLazyKodeinFromThis(this), null, argsProvider, false);
        }

        @Override
        public VM getPrimaryViewModel() {
            // delegates[0] is the only entry, filled by the static block, so the index must stay
            // 0.
            return viewModelDelegate.getValue(this, delegates[0]);
        }
    }

    /**
     * Subclasses supply three streams for the fragment to observe: content state, the server list
     * items and a toolbar model whose actions are Request values.
     */
    public static abstract class VM extends BaseViewModel<Request, Object> {
        public abstract Flowable<ScreenContent.State> getContentState();

        public abstract Flowable<List<InternetSpeedtestServerAdapter.Item>> getServers();

        public abstract Flowable<ReactiveToolbar.Model<Request>> getToolbarModel();
    }

    public static abstract class Request {
        /**
         * A private constructor means only classes nested in this file can extend Request, so code
         * that checks Request types has exactly three cases.
         */
        private Request() {
        }

        public static final class Dismiss extends Request {
            /**
             * Single shared instance with no fields; one identity is enough to compare it.
             */
            public static final Dismiss INSTANCE = new Dismiss();

            private Dismiss() {
            }
        }

        public static final class RefreshRequested extends Request {
            public static final RefreshRequested INSTANCE = new RefreshRequested();

            private RefreshRequested() {
            }
        }

        public static final class ServerClicked extends Request {
            public ServerClicked(String id) {
                this.id = id;
            }

            public final String getId() {
                return id;
            }
            private final String id;

            @Override
            public boolean equals(Object o) {
                // Equal when both are ServerClicked with equal ids; Intrinsics.areEqual also
                // treats two null ids as equal. For example, ServerClicked("a") equals another
                // ServerClicked("a").
                if (this != o) {
                    if (o instanceof ServerClicked) {
                        ServerClicked other = (ServerClicked) o;
                        if (Intrinsics.areEqual(id, other.id)) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                String id = this.id;
                // A null id hashes to 0, which keeps hashCode consistent with equals for two null
                // ids.
                return id != null ? id.hashCode(): 0;
            }

            @Override
            public String toString() {
                return "ServerClicked(id=" + this.id + ")";
            }
        }
    }
}
