package com.alvavia.usurvey.ui.app.support;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.LiveData;

import com.alvavia.usurvey.analytics.Screen;
import com.alvavia.usurvey.common.model.Text;
import com.alvavia.usurvey.common.view.form.FormButton;
import com.alvavia.usurvey.ui.arch.activity.WifimanWrapperActivity;
import com.alvavia.usurvey.ui.arch.fragment.ViewModelFragment;
import com.alvavia.usurvey.ui.arch.vm.BaseViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import lib.android.arch.viewmodel.delegate.ViewModelDelegate;
import lib.android.arch.viewmodel.delegate.ViewModelDelegates;

/**
 * Entry point for the legal and support screen. It builds the launcher and declares the view model
 * contract and the actions the screen uses.
 */
public final class LegalAndSupport {

    private LegalAndSupport() {
        // Only to disable instantiation
    }

    /**
     * This is the single shared instance, because the private constructor allows no other.
     */
    public static final LegalAndSupport INSTANCE = new LegalAndSupport();

    public final Function1<Context, Intent> createLauncher() {
        // The screen is hosted in a wrapper activity and gets an empty Bundle, so it takes no
        // launch arguments. Each call creates a fresh Bundle.
        return WifimanWrapperActivity.companion.createIntentFactory(LegalAndSupportFragmentImpl.class, new Bundle());
    }

    /**
     * Base fragment that gets its view model from the delegate, with parameters built from this
     * fragment's own arguments.
     */
    public static abstract class LegalAndSupportFragment extends ViewModelFragment<LegalAndSupport.VM> {

        // owner producer is called through its default-arguments bridge
        private final ViewModelDelegate<VM> viewModelDelegate = new ViewModelDelegate<>(
                VM.class,
                ViewModelDelegates.ownerProducer(this, null, 1, null),
                null,
                new LegalAndSupportArgsFactory(this),
                false);

        public LegalAndSupportFragment() {
        }

        @Override
        public LegalAndSupport.VM getPrimaryViewModel() {
            // delegates[0] is set in the static block below, which runs when the class loads, so
            // it is never null here.
            return viewModelDelegate.getValue(this, delegates[0]);
        }

        @Override
        protected Screen getScreen() {
            return Screen.LEGAL_AND_SUPPORT;
        }

        static final KProperty[] delegates;

        // property reference of the delegated primaryViewModel
        static {
            KProperty[] array = new KProperty[1];
            PropertyReference1Impl reference = new PropertyReference1Impl(LegalAndSupport.LegalAndSupportFragment.class, "primaryViewModel", "getPrimaryViewModel()Lcom/alvavia/usurvey/ui/app/support/LegalAndSupport$VM;", 0);
            Reflection.property1(reference);
            array[0] = reference;
            delegates = array;
        }
    }

    /**
     * Every label and button is exposed as LiveData for the fragment to observe. Action is the
     * view model's first type parameter.
     */
    public static abstract class VM extends BaseViewModel<Action, Object> {

        public abstract LiveData<Text> getCompanyName();

        public abstract LiveData<Text> getLegalSectionTitle();

        public abstract LiveData<FormButton> getTermsOfServiceButton();

        public abstract LiveData<FormButton> getPrivacyPolicyButton();

        public abstract LiveData<FormButton> getOtherAppsButton();

        public abstract LiveData<Text> getSupportSectionTitle();

        public abstract LiveData<FormButton> getFeedbackButton();

        public abstract LiveData<FormButton> getSupportInfoButton();

        public abstract LiveData<FormButton> getAppVersionButton();
    }

    /**
     * Closed set of actions, since the private constructor allows only the nested subclasses. Each
     * one is a stateless singleton, so comparing by identity is enough.
     */
    public static abstract class Action {
        private Action() {
        }

        public static final class OpenLicenses extends LegalAndSupport.Action {
            public static final OpenLicenses INSTANCE = new OpenLicenses();

            private OpenLicenses() {
            }
        }

        public static final class OpenSupport extends LegalAndSupport.Action {
            public static final OpenSupport INSTANCE = new OpenSupport();

            private OpenSupport() {
            }
        }

        public static final class OpenPrivacy extends LegalAndSupport.Action {
            public static final OpenPrivacy INSTANCE = new OpenPrivacy();

            private OpenPrivacy() {
            }
        }

        public static final class OpenTerms extends LegalAndSupport.Action {
            public static final OpenTerms INSTANCE = new OpenTerms();

            private OpenTerms() {
            }
        }

        public static final class Back extends LegalAndSupport.Action {
            public static final Back INSTANCE = new Back();

            private Back() {
            }
        }
    }
}
