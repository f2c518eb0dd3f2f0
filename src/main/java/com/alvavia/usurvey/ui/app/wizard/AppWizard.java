package com.alvavia.usurvey.ui.app.wizard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alvavia.usurvey.ui.arch.activity.WifimanWrapperActivity;
import com.alvavia.usurvey.ui.arch.fragment.ViewModelFragment;
import com.alvavia.usurvey.ui.arch.vm.BaseViewModel;

import g.f.e.a.b.e_2;

import i.a.i_2;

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
     * Each call builds a new, empty Bundle, so the wizard fragment is given no arguments of its
     * own.
     */
    public final Function1<Context, Intent> createIntentFactory() {
        return WifimanWrapperActivity.companion.createIntent(AppWizardFragment.class, new Bundle());
    }

    public static abstract class VM extends BaseViewModel<Object, WizardEffect> {
        public abstract boolean hasPermission();

        public abstract i_2<WizardStep> getStepObservable();

        public abstract WizardStep getCurrentStep();
    }

    public static abstract class WizardFragment extends ViewModelFragment<VM> {
        private final e_2 viewModelDelegate = new e_2(
                VM.class,
                g.f.e.a.b.a.b(this, null, 1, null),
                null,
                new WizardArgsFactory(this),
                false);
        /**
         * Name and JVM signature must match getPrimaryViewModel, which hands entry 0 of this array
         * to the delegate.
         */
        static final KProperty[] propertyDelegates = {Reflection.property1(new PropertyReference1Impl(WizardFragment.class, "primaryViewModel",
                "getPrimaryViewModel()Lcom/alvavia/usurvey/ui/app/wizard/AppWizard$VM;", 0))};

        @Override
        public VM getPrimaryViewModel() {
            return (VM) viewModelDelegate.a(this, propertyDelegates[0]);
        }
    }

    /**
     * Declaration order fixes ordinal(): PERMISSION comes before SPEED_TEST_LOCAL.
     */
    public enum WizardStep {
        PERMISSION, SPEED_TEST_LOCAL
    }

    public static abstract class WizardEffect {
        /**
         * Private constructor plus a package-private marker one means only this package can add
         * subclasses. Completed passes null as the unused marker.
         */
        private WizardEffect() {
        }

        WizardEffect(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public static final class Completed extends WizardEffect {
            public Completed() {
                super(null);
            }
        }
    }
}
