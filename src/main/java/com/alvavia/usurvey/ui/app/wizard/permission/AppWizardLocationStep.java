package com.alvavia.usurvey.ui.app.wizard.permission;

import androidx.fragment.app.Fragment;

import com.alvavia.usurvey.ui.arch.fragment.ViewModelFragment;
import com.alvavia.usurvey.ui.arch.vm.BaseViewModel;

import g.f.e.a.b.e_2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class AppWizardLocationStep {
    public static final AppWizardLocationStep INSTANCE = new AppWizardLocationStep();

    private AppWizardLocationStep() {
        super();
    }

    /**
     * Returns a new fragment on every call; nothing is cached.
     */
    public final Fragment createFragment() {
        return new AppWizardLocationFragment();
    }

    public static abstract class LocationStepFragment extends ViewModelFragment<VM> {
        private final e_2 viewModelDelegate = new e_2(
                VM.class,
                g.f.e.a.b.a.b(this, null, 1, null),
                null,
                new LocationStepArgsFactory(this),
                false);
        /**
         * Name and JVM signature must match getPrimaryViewModel, which hands entry 0 of this array
         * to the delegate.
         */
        static final KProperty[] propertyDelegates = {Reflection.property1(new PropertyReference1Impl(LocationStepFragment.class, "primaryViewModel",
                "getPrimaryViewModel()Lcom/alvavia/usurvey/ui/app/wizard/permission/AppWizardLocationStep$VM;", 0))};

        @Override
        public VM getPrimaryViewModel() {
            return (VM) viewModelDelegate.a(this, propertyDelegates[0]);
        }
    }

    public static abstract class LocationStepInput {
        /**
         * Only this package can subclass. Request and done are the two inputs defined here, each
         * built with a null marker.
         */
        private LocationStepInput() {
        }

        LocationStepInput(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public static final class LocationStepRequest extends LocationStepInput {
            public LocationStepRequest() {
                super(null);
            }
        }

        public static final class LocationStepDone extends LocationStepInput {
            public LocationStepDone() {
                super(null);
            }
        }
    }

    /**
     * No members of its own; all behaviour comes from subclasses.
     */
    public static abstract class VM extends BaseViewModel<LocationStepInput, Object> {
    }
}
