/*
 * Declares the contracts for a wizard step. newFragment returns the concrete
 * AppWizardApp2AppSpeedtestStepFragment. F obtains its VM through Kodein, using parameters from
 * SpeedtestStepArgsFactory. The VM is typed with Request as its first parameter. Request
 * subclasses can only be declared in this package, and the two shown are LearnMoreClicked and
 * OkClicked.
 */
package com.alvavia.usurvey.ui.app.wizard.localspeed;

import androidx.fragment.app.Fragment;

import com.alvavia.lib.unimvvm2.kodein.KodeinAwareUtilKt;
import com.alvavia.lib.unimvvm2.kodein.ViewModelDelegate;
import com.alvavia.usurvey.ui.arch.fragment.BaseStatefulFragment;
import com.alvavia.usurvey.ui.arch.vm.BaseViewModel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class AppWizardApp2AppSpeedtestStep {
    public static final AppWizardApp2AppSpeedtestStep INSTANCE = new AppWizardApp2AppSpeedtestStep();

    private AppWizardApp2AppSpeedtestStep() {
        super();
    }

    /**
     * Each call creates a new fragment instance, which the caller then attaches.
     */
    public static final Fragment newFragment() {
        return new AppWizardApp2AppSpeedtestStepFragment();
    }

    public static abstract class VM extends BaseViewModel<Request, Object> {
    }

    public static abstract class F extends BaseStatefulFragment<VM> {
        /**
         * This fragment is passed both to the Kodein lookup and to SpeedtestStepArgsFactory, so
         * the view model is tied to this instance and its arguments.
         */
        private final ViewModelDelegate<VM> viewModelDelegate = new ViewModelDelegate<>(
                VM.class,
                KodeinAwareUtilKt.obtainLazyKodeinFromThis(this),
                null,
                new SpeedtestStepArgsFactory(this),
                false);
        /**
         * Descriptor for primaryViewModel used by the delegate's getValue; the signature string
         * must name this file's VM type.
         */
        static final KProperty[] propertyDelegates = {Reflection.property1(new PropertyReference1Impl(F.class, "primaryViewModel",
                "getPrimaryViewModel()Lcom/alvavia/usurvey/ui/app/wizard/localspeed/AppWizardApp2AppSpeedtestStep$VM;"
                , 0))};

        @Override
        public VM getPrimaryViewModel() {
            return viewModelDelegate.getValue(this, propertyDelegates[0]);
        }
    }

    public static abstract class Request {
        /**
         * Request subclasses can only come from this package, because the no-argument constructor
         * is private and only the marker overload is package-visible.
         */
        private Request() {
        }

        Request(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Neither click request holds any data; only the subclass type tells them apart.
         */
        public static final class LearnMoreClicked extends Request {
            public LearnMoreClicked() {
                super(null);
            }
        }

        public static final class OkClicked extends Request {
            public OkClicked() {
                super(null);
            }
        }
    }
}
