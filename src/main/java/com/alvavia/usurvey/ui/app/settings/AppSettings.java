/*
 * Defines the app settings screen: a function that builds its launch intent, the events the
 * settings view model receives, and the contract between fragment and view model. The view model
 * takes SettingsEvent values as input and exposes each form row and section title as LiveData for
 * the fragment to observe. F obtains that view model through a ViewModelDelegate fed by
 * AppSettingsStateFactory, and reports itself to analytics as the settings screen. Events that
 * carry a value compare by that value; events without data are single shared instances.
 */
package com.alvavia.usurvey.ui.app.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.LiveData;

import com.alvavia.lib.unimvvm2.kodein.KodeinAwareUtilKt;
import com.alvavia.lib.unimvvm2.kodein.ViewModelDelegate;
import com.alvavia.usurvey.analytics.AnalyticsAppScreen;
import com.alvavia.usurvey.ui.model.Text;
import com.alvavia.usurvey.ui.model.form.BoolValueViewModel;
import com.alvavia.usurvey.ui.model.form.SelectionValueModel;
import com.alvavia.usurvey.ui.view.forms.FormButton;
import com.alvavia.usurvey.ui.arch.activity.WifimanWrapperActivity;
import com.alvavia.usurvey.ui.arch.fragment.BaseStatefulFragment;
import com.alvavia.usurvey.ui.arch.vm.BaseViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class AppSettings {

    public static final AppSettings INSTANCE = new AppSettings();

    private AppSettings() {
    }

    /**
     * An instance method, so callers go through INSTANCE; it names AppSettingsFragment as the
     * screen with an empty new Bundle, and the Context is supplied later when the returned
     * function is applied.
     */
    public final Function1<Context, Intent> createIntent() {
        return WifimanWrapperActivity.companion.createIntent(AppSettingsFragment.class, new Bundle());
    }

    public static abstract class SettingsEvent {

        /**
         * Subtypes that carry data pass null to the marker overload, while the two singletons
         * reach this private constructor implicitly.
         */
        private SettingsEvent() {
        }

        // Kotlin default-constructor marker overload
        public SettingsEvent(DefaultConstructorMarker marker) {
            this();
        }

        public static final class ForceEnglishLanguageChanged extends SettingsEvent {

            /**
             * The toggle's value; equality and hashCode use only this flag, so true hashes to 1
             * and false to 0.
             */
            private final boolean forceEnglishEnabled;

            public ForceEnglishLanguageChanged(final boolean forceEnglishEnabled) {
                super(null);
                this.forceEnglishEnabled = forceEnglishEnabled;
            }

            public boolean getForceEnglishEnabled() {
                return forceEnglishEnabled;
            }

            @Override
            public boolean equals(final Object other) {
                if (this == other) return true;
                if (!(other instanceof ForceEnglishLanguageChanged)) return false;
                ForceEnglishLanguageChanged withForceEnglishLanguageChanged = (ForceEnglishLanguageChanged) other;
                return forceEnglishEnabled == withForceEnglishLanguageChanged.forceEnglishEnabled;
            }

            @Override
            public int hashCode() {
                return forceEnglishEnabled ? 1 : 0;
            }

            @Override
            public String toString() {
                return "ForceEnglishLanguageChanged(enabled=" + forceEnglishEnabled + ")";
            }

        }

        public static final class DistanceUnitSystemSelected extends SettingsEvent {

            /**
             * Typed as Object, so any non-null value is accepted; equality delegates to the
             * value's own equals, and the hash is its hashCode.
             */
            private final Object unitSystem;

            public DistanceUnitSystemSelected(final Object unitSystem) {
                super(null);
                Intrinsics.checkNotNullParameter(unitSystem, "unitSystem");
                this.unitSystem = unitSystem;
            }

            public Object getUnitSystem() {
                return unitSystem;
            }

            @Override
            public boolean equals(final Object other) {
                if (this == other) return true;
                if (!(other instanceof DistanceUnitSystemSelected)) return false;
                DistanceUnitSystemSelected withDistanceUnitSystemSelected = (DistanceUnitSystemSelected) other;
                return Intrinsics.areEqual(unitSystem, withDistanceUnitSystemSelected.unitSystem);
            }

            @Override
            public int hashCode() {
                return unitSystem != null ? unitSystem.hashCode() : 0;
            }

            @Override
            public String toString() {
                return "DistanceUnitSystemSelected(unitSystem=" + unitSystem + ")";
            }

        }

        public static final class DarkModeChanged extends SettingsEvent {

            /**
             * Same shape as DistanceUnitSystemSelected: a non-null Object compared with
             * Intrinsics.areEqual; the null-check message and toString use the lowercase name
             * darkmode.
             */
            private final Object darkMode;

            public DarkModeChanged(final Object darkMode) {
                super(null);
                Intrinsics.checkNotNullParameter(darkMode, "darkmode");
                this.darkMode = darkMode;
            }

            public Object getDarkMode() {
                return darkMode;
            }

            @Override
            public boolean equals(final Object other) {
                if (this == other) return true;
                if (!(other instanceof DarkModeChanged)) return false;
                DarkModeChanged withDarkModeChanged = (DarkModeChanged) other;
                return Intrinsics.areEqual(darkMode, withDarkModeChanged.darkMode);
            }

            @Override
            public int hashCode() {
                return darkMode != null ? darkMode.hashCode() : 0;
            }

            @Override
            public String toString() {
                return "DarkModeChanged(darkmode=" + darkMode + ")";
            }

        }

        public static final class PortraitLockChanged extends SettingsEvent {

            /**
             * Two events are equal exactly when their flags match, and the hash is 1 for true and
             * 0 for false, as in ForceEnglishLanguageChanged.
             */
            private final boolean PortraitLockEnabled;

            public PortraitLockChanged(final boolean PortraitLockEnabled) {
                super(null);
                this.PortraitLockEnabled = PortraitLockEnabled;
            }

            public boolean getPortraitLockEnabled() {
                return PortraitLockEnabled;
            }

            @Override
            public boolean equals(final Object other) {
                if (this == other) return true;
                if (!(other instanceof PortraitLockChanged)) return false;
                PortraitLockChanged withPortraitLockChanged= (PortraitLockChanged) other;
                return PortraitLockEnabled == withPortraitLockChanged.PortraitLockEnabled;
            }

            @Override
            public int hashCode() {
                return PortraitLockEnabled ? 1 : 0;
            }

            @Override
            public String toString() {
                return "PortraitLockChanged(enabled=" + PortraitLockEnabled + ")";
            }

        }

        public static final class CommunityLinkClicked extends SettingsEvent {

            /**
             * No equals override is needed here: one shared instance means identity comparison is
             * enough.
             */
            public static final CommunityLinkClicked INSTANCE = new CommunityLinkClicked();

            private CommunityLinkClicked() {
            }

        }

        public static final class SettingsInitial extends SettingsEvent {

            /**
             * Data-free like CommunityLinkClicked, so every use refers to this one INSTANCE.
             */
            public static final SettingsInitial INSTANCE = new SettingsInitial();

            private SettingsInitial() {
            }

        }

    }

    public static abstract class VM extends BaseViewModel<SettingsEvent, Object> {

        /**
         * Every form row and section title is its own LiveData, so the fragment can observe each
         * independently; the selection models use a wildcard type and so do not fix the option
         * type here.
         */
        public abstract LiveData<FormButton.Model> getVolunteerLocalizationButton();

        public abstract LiveData<SelectionValueModel<?>> getDarkMode();

        public abstract LiveData<BoolValueViewModel> getForceEnglish();

        public abstract LiveData<BoolValueViewModel> getPortraitOrientationFixed();

        public abstract LiveData<SelectionValueModel<?>> getUnitSystem();

        public abstract LiveData<Text> getLocalizationSectionTitle();

        public abstract LiveData<Text> getAppereanceSectionTitle();

    }

    abstract public static class F extends BaseStatefulFragment<AppSettings.VM> {

        /**
         * Kotlin property metadata for primaryViewModel, passed as element 0 on every read.
         */
        static final /* synthetic */ KProperty[] delegatedProperties = {Reflection.property1(new PropertyReference1Impl(AppSettings.F.class, "primaryViewModel", "getPrimaryViewModel()Lcom/alvavia/usurvey/ui/app/settings/AppSettings$VM;", 0))};
        private final ViewModelDelegate<AppSettings.VM> viewModelDelegate;
        private final AnalyticsAppScreen screenType;

        public F() {
            // AppSettingsStateFactory reads the fragment's arguments when invoked, supplying
            // Bundle.EMPTY if there are none.
            AppSettingsStateFactory stateFactory = new AppSettingsStateFactory(this);
            // Same setup as DiscoveredDeviceDetail.F, differing only in the VM class and the state
            // factory type.
            this.viewModelDelegate = new ViewModelDelegate<>(AppSettings.VM.class, KodeinAwareUtilKt.obtainLazyKodeinFromThis(this), null, stateFactory, false);
            // Fixed for every instance. getAnalyticsScreen always reports the settings screen.
            this.screenType = AnalyticsAppScreen.SETTINGS;
        }

        @Override
        protected AnalyticsAppScreen getAnalyticsScreen() {
            return this.screenType;
        }

        @Override
        public AppSettings.VM getPrimaryViewModel() {
            // Reads go through the delegate; creation and caching of the view model are left to
            // ViewModelDelegate.
            return this.viewModelDelegate.getValue(this, delegatedProperties[0]);
        }

    }

}
