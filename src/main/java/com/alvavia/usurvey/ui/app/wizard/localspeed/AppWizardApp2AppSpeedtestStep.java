package com.alvavia.usurvey.ui.app.wizard.localspeed;

import androidx.fragment.app.Fragment;

import com.alvavia.usurvey.ui.arch.fragment.ViewModelFragment;
import com.alvavia.usurvey.ui.arch.vm.BaseViewModel;

import g.f.e.a.b.e_2;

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
     * Returns a new fragment on every call; nothing is cached.
     */
    public final Fragment createFragment() {
        return new AppWizardApp2AppSpeedtestFragment();
    }

    /**
     * No members of its own; all behaviour comes from subclasses.
     */
    public static abstract class VM extends BaseViewModel<SpeedtestStepInput, Object> {
    }

    public static abstract class SpeedtestStepFragment extends ViewModelFragment<VM> {
        private final e_2 viewModelDelegate = new e_2(
                VM.class,
                g.f.e.a.b.a.b(this, null, 1, null),
                null,
                new SpeedtestStepArgsFactory(this),
                false);
        /**
         * Name and JVM signature must match getPrimaryViewModel, which hands entry 0 of this array
         * to the delegate.
         */
        static final KProperty[] propertyDelegates = {Reflection.property1(new PropertyReference1Impl(SpeedtestStepFragment.class, "primaryViewModel",
                "getPrimaryViewModel()Lcom/alvavia/usurvey/ui/app/wizard/localspeed/AppWizardApp2AppSpeedtestStep$VM;"
                , 0))};

        @Override
        public VM getPrimaryViewModel() {
            return (VM) viewModelDelegate.a(this, propertyDelegates[0]);
        }
    }

    public static abstract class SpeedtestStepInput {
        /**
         * Only this package can subclass. Start and done are the two inputs defined here, each
         * built with a null marker.
         */
        private SpeedtestStepInput() {
        }

        SpeedtestStepInput(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public static final class SpeedtestStepStart extends SpeedtestStepInput {
            public SpeedtestStepStart() {
                super(null);
            }
        }

        public static final class SpeedtestStepDone extends SpeedtestStepInput {
            public SpeedtestStepDone() {
                super(null);
            }
        }
    }
}
