/*
 * Describes the legal-and-support screen. The singleton's createLauncher opens
 * LegalAndSupportFragment inside WifimanWrapperActivity. The abstract fragment F gets its view
 * model VM through a delegate that is keyed by a static property reference and fed by
 * LegalAndSupportArgsFactory. VM exposes the titles and button models the screen observes, and
 * Request lists the clicks the screen can report.
 */
package com.alvavia.usurvey.ui.app.support;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.LiveData;

import com.alvavia.lib.unimvvm2.kodein.KodeinAwareUtilKt;
import com.alvavia.lib.unimvvm2.kodein.ViewModelDelegate;
import com.alvavia.usurvey.analytics.AnalyticsAppScreen;
import com.alvavia.usurvey.ui.model.Text;
import com.alvavia.usurvey.ui.view.forms.FormButton;
import com.alvavia.usurvey.ui.arch.activity.WifimanWrapperActivity;
import com.alvavia.usurvey.ui.arch.fragment.BaseStatefulFragment;
import com.alvavia.usurvey.ui.arch.vm.BaseViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class LegalAndSupport {

    private LegalAndSupport() {
        // Only to disable instantiation
    }

    public static final LegalAndSupport INSTANCE = new LegalAndSupport();

    /**
     * Returns a function from Context to Intent rather than an Intent, so the caller supplies the
     * Context when it launches. The fresh empty Bundle means the fragment starts with no extra
     * arguments.
     */
    public final Function1<Context, Intent> createLauncher() {
        return WifimanWrapperActivity.companion.createIntent(LegalAndSupportFragment.class, new Bundle());
    }

    /**
     * Abstract base for the screen's fragment. Subclasses inherit the view-model lookup and the
     * fixed analytics screen, and they must not change how primaryViewModel is reached.
     */
    public static abstract class F extends BaseStatefulFragment<LegalAndSupport.VM> {

        // owner producer is called through its default-arguments bridge
        private final ViewModelDelegate<VM> viewModelDelegate = new ViewModelDelegate<>(
                VM.class,
                KodeinAwareUtilKt.obtainLazyKodeinFromThis(this),
                null,
                new LegalAndSupportArgsFactory(this),
                false);

        public F() {
        }

        @Override
        public LegalAndSupport.VM getPrimaryViewModel() {
            // Passes this fragment and the property reference at index 0 of delegates to the
            // delegate. That slot must hold the primaryViewModel reference built in the static
            // block.
            return viewModelDelegate.getValue(this, delegates[0]);
        }

        @Override
        protected AnalyticsAppScreen getAnalyticsScreen() {
            return AnalyticsAppScreen.LEGAL_AND_SUPPORT;
        }

        /**
         * Static, so the property reference is built once per class and exists before any instance
         * calls getPrimaryViewModel.
         */
        static final KProperty[] delegates;

        // property reference of the delegated primaryViewModel
        static {
            KProperty[] array = new KProperty[1];
            // The name and signature string must match getPrimaryViewModel and its return type
            // LegalAndSupport$VM. Renaming that method or changing its return type means updating
            // this string as well.
            PropertyReference1Impl reference = new PropertyReference1Impl(LegalAndSupport.F.class, "primaryViewModel", "getPrimaryViewModel()Lcom/alvavia/usurvey/ui/app/support/LegalAndSupport$VM;", 0);
            Reflection.property1(reference);
            array[0] = reference;
            delegates = array;
        }
    }

    /**
     * Holds only the LiveData the screen observes: three section titles and six button models.
     * Implementations supply every value.
     */
    public static abstract class VM extends BaseViewModel<Request, Object> {

        public abstract LiveData<Text> getJaltatorSectionTitle();

        public abstract LiveData<Text> getLegalSectionTitle();

        public abstract LiveData<FormButton.Model> getTermOfUseButton();

        public abstract LiveData<FormButton.Model> getPrivacyPolicyButton();

        public abstract LiveData<FormButton.Model> getJaltatorAppsButton();

        public abstract LiveData<Text> getSupportSectionTitle();

        public abstract LiveData<FormButton.Model> getFeedbackButton();

        public abstract LiveData<FormButton.Model> getSupportInfoGeneration();

        public abstract LiveData<FormButton.Model> getAppVersionButton();
    }

    /**
     * The private constructor keeps every subclass nested here. Each of the five subclasses is a
     * stateless singleton, so requests compare by identity without any equals override.
     */
    public static abstract class Request {
        private Request() {
        }

        public static final class GenerateSupportInfoClicked extends LegalAndSupport.Request {
            public static final GenerateSupportInfoClicked INSTANCE = new GenerateSupportInfoClicked();

            private GenerateSupportInfoClicked() {
            }
        }

        public static final class JaltatorAppsClicked extends LegalAndSupport.Request {
            public static final JaltatorAppsClicked INSTANCE = new JaltatorAppsClicked();

            private JaltatorAppsClicked() {
            }
        }

        public static final class PrivacyPolicyClicked extends LegalAndSupport.Request {
            public static final PrivacyPolicyClicked INSTANCE = new PrivacyPolicyClicked();

            private PrivacyPolicyClicked() {
            }
        }

        public static final class TermsOfUseClicked extends LegalAndSupport.Request {
            public static final TermsOfUseClicked INSTANCE = new TermsOfUseClicked();

            private TermsOfUseClicked() {
            }
        }

        public static final class FeedbackClicked extends LegalAndSupport.Request {
            public static final FeedbackClicked INSTANCE = new FeedbackClicked();

            private FeedbackClicked() {
            }
        }
    }
}
