/*
 * Declares the app wizard's contracts. A singleton factory produces an intent that hosts
 * AppWizardFragment inside WifimanWrapperActivity. An abstract view model takes back presses and
 * exposes the screen both as a Flowable and as a direct read. An abstract fragment obtains that
 * view model from a Kodein-backed delegate whose parameters come from WizardArgsFactory. Screen
 * lists the two wizard steps, and ContinueToApp is the Event subclass declared here.
 */
package com.alvavia.usurvey.ui.app.wizard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alvavia.lib.unimvvm2.kodein.KodeinAwareUtilKt;
import com.alvavia.lib.unimvvm2.kodein.ViewModelDelegate;
import com.alvavia.usurvey.ui.arch.activity.WifimanWrapperActivity;
import com.alvavia.usurvey.ui.arch.fragment.BaseStatefulFragment;
import com.alvavia.usurvey.ui.arch.vm.BaseViewModel;

import io.reactivex.Flowable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class AppWizard {
    public static final AppWizard INSTANCE = new AppWizard();

    private AppWizard() {
        super();
    }

    /**
     * The wrapper is given a new empty Bundle, so no extra arguments are added for the wizard
     * fragment.
     */
    public final Function1<Context, Intent> createIntentFactory() {
        return WifimanWrapperActivity.companion.createIntent(AppWizardFragment.class, new Bundle());
    }

    public static abstract class VM extends BaseViewModel<Object, Event> {
        public abstract boolean backPressed();

        /**
         * Both the stream and getCurrentScreen expose the same Screen type, so observers can
         * subscribe while other code reads a single value.
         */
        public abstract Flowable<Screen> getScreen();

        public abstract Screen getCurrentScreen();
    }

    public static abstract class F extends BaseStatefulFragment<VM> {
        /**
         * The delegate receives this fragment both for the Kodein lookup and for
         * WizardArgsFactory, which reads the fragment's arguments whenever it is invoked.
         */
        private final ViewModelDelegate<VM> viewModelDelegate = new ViewModelDelegate<>(
                VM.class,
                KodeinAwareUtilKt.obtainLazyKodeinFromThis(this),
                null,
                new WizardArgsFactory(this),
                false);
        /**
         * Holds the descriptor of primaryViewModel that the delegate's getValue takes; the
         * signature string names AppWizard$VM and must keep matching the getter's return type.
         */
        static final KProperty[] propertyDelegates = {Reflection.property1(new PropertyReference1Impl(F.class, "primaryViewModel",
                "getPrimaryViewModel()Lcom/alvavia/usurvey/ui/app/wizard/AppWizard$VM;", 0))};

        @Override
        public VM getPrimaryViewModel() {
            // Index 0 is the only entry in propertyDelegates.
            return viewModelDelegate.getValue(this, propertyDelegates[0]);
        }
    }

    public enum Screen {
        PERMISSION, SPEED_TEST_LOCAL
    }

    public static abstract class Event {
        /**
         * Private constructor plus a package-private marker one means only this package can add
         * subclasses. ContinueToApp passes null as the unused marker.
         */
        private Event() {
        }

        Event(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public static final class ContinueToApp extends Event {
            public ContinueToApp() {
                super(null);
            }
        }
    }
}
