/*
 * Defines the developer settings screen: a static entry point that yields an intent builder for
 * the screen, the abstract VM contract the screen observes, the closed set of Request values sent
 * to that VM, and a base fragment that wires up the VM lookup. The seven request kinds line up by
 * name with the seven LiveData getters on VM, and all of them compare by value. In its constructor
 * the fragment creates a DevSettingsViewModelFactory over itself and passes it, with a Kodein
 * producer, to a ViewModelDelegate. getPrimaryViewModel then resolves the VM through that delegate
 * using the property reference built in the static block.
 */
package com.alvavia.usurvey.ui.app.dev;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.alvavia.lib.unimvvm2.kodein.KodeinAwareUtilKt;
import com.alvavia.lib.unimvvm2.kodein.ViewModelDelegate;
import com.alvavia.usurvey.analytics.AnalyticsAppScreen;
import com.alvavia.usurvey.ui.model.form.BoolValueViewModel;
import com.alvavia.usurvey.ui.model.form.DecimalRangeValueViewModel;
import com.alvavia.usurvey.ui.arch.activity.WifimanWrapperActivity;
import com.alvavia.usurvey.ui.arch.fragment.BaseStatefulFragment;
import com.alvavia.usurvey.ui.arch.vm.BaseViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import lombok.Getter;

public final class DevSettings {

    /**
     * The private constructor below means this is the only instance that can exist, though every
     * other member here is static.
     */
    public static final DevSettings INSTANCE = new DevSettings();

    private DevSettings() { /* no op */ }

    @NonNull
    public static Function1<Context, Intent> newLazyIntent() {
        // Returns a function instead of an Intent, so the Context is given only when the caller
        // applies it; the intent targets DevSettingsFragmentImpl with an empty Bundle of
        // arguments.
        return WifimanWrapperActivity.companion.createIntent(DevSettingsFragmentImpl.class, new Bundle());
    }

    /**
     * Contract the fragment resolves as its primary view model. It accepts Request
     * values, and every getter returns non-null LiveData that is meant to be observed rather than
     * read once.
     */
    public abstract static class VM extends BaseViewModel<Request, Object> {
        @NonNull
        public abstract LiveData<BoolValueViewModel> getThroughputEnabled();

        @NonNull
        public abstract LiveData<BoolValueViewModel> getDebugViewEnabled();

        @NonNull
        public abstract LiveData<BoolValueViewModel> getCustomConnectionCountEnabled();

        /**
         * This is the only setting that is not a boolean: it is observed as a
         * DecimalRangeValueViewModel, while the matching CustomConnectionCount request carries a
         * plain int.
         */
        @NonNull
        public abstract LiveData<DecimalRangeValueViewModel> getCustomConnectionCount();

        @NonNull
        public abstract LiveData<BoolValueViewModel> getUnifiApiEnabled();

        @NonNull
        public abstract LiveData<BoolValueViewModel> getUispApiEnabled();

        @NonNull
        public abstract LiveData<BoolValueViewModel> getWifiScanEnabled();
    }

    /**
     * The private constructor means only classes nested inside DevSettings can extend Request, so
     * the seven final subclasses below are the full set of requests.
     */
    public static abstract class Request {
        private Request() { /* no op */ }

        public static final class ThroughputEnabled extends Request {
            /**
             * Lombok generates isEnabled() for this boolean field; each boolean request below gets
             * the same accessor, and CustomConnectionCount gets getValue().
             */
            @Getter
            private final boolean enabled;

            public ThroughputEnabled(boolean enabled) {
                this.enabled = enabled;
            }

            @Override
            public boolean equals(Object o) {
                // Value equality: two ThroughputEnabled(true) instances are equal, while a
                // ThroughputEnabled and a DebugViewEnabled holding the same flag are not, because
                // of the instanceof check.
                if (this == o) return true;
                if (!(o instanceof ThroughputEnabled)) return false;
                final ThroughputEnabled other = (ThroughputEnabled) o;
                return this.enabled == other.enabled;
            }

            @Override
            public int hashCode() {
                // The hash is 1 for true and 0 for false, which agrees with equals because equal
                // requests share the flag; equal hashes across different request kinds are told
                // apart by equals.
                return enabled ? 1 : 0;
            }

            @Override
            public String toString() {
                // The printed name differs from the class name, so logs show
                // ObsaTixThroughputEnabled and searches must use that text.
                return "ObsaTixThroughputEnabled(enabled=" + enabled + ")";
            }
        }

        public static final class DebugViewEnabled extends Request {
            @Getter
            private final boolean enabled;
            public DebugViewEnabled(boolean enabled) {
                this.enabled = enabled;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof DebugViewEnabled)) return false;
                final DebugViewEnabled other = (DebugViewEnabled) o;
                return this.enabled == other.enabled;
            }

            @Override
            public int hashCode() {
                return enabled ? 1 : 0;
            }

            @NonNull
            @Override
            public String toString() {
                // This printed name also carries the ObsaTix prefix, so it differs from the class
                // name.
                return "ObsaTixDebugViewEnabled(enabled=" + enabled + ")";
            }
        }

        public static final class CustomConnectionCountEnabled extends Request {
            @Getter
            private final boolean enabled;

            public CustomConnectionCountEnabled(boolean enabled) {
                this.enabled = enabled;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof CustomConnectionCountEnabled)) return false;
                final CustomConnectionCountEnabled other = (CustomConnectionCountEnabled) o;
                return this.enabled == other.enabled;
            }

            @Override
            public int hashCode() {
                return enabled ? 1 : 0;
            }

            @NonNull
            @Override
            public String toString() {
                return "ObsaTixCustomConnectionCountEnabled(enabled=" + enabled + ")";
            }
        }

        public static final class CustomConnectionCount extends Request {
            @Getter
            private final int value;

            /**
             * Stored as given with no range check, so this class accepts a zero or negative count.
             */
            public CustomConnectionCount(int value) {
                this.value = value;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof CustomConnectionCount)) return false;
                final CustomConnectionCount other = (CustomConnectionCount) o;
                return this.value == other.value;
            }

            @Override
            public int hashCode() {
                // Integer.hashCode returns the int itself, so CustomConnectionCount(8) hashes to
                // 8.
                return Integer.hashCode(value);
            }

            @NonNull
            @Override
            public String toString() {
                return "ObsaTixCustomConnectionCount(value=" + value + ")";
            }
        }

        public static final class UnifiApiEnabled extends Request {
            @Getter
            private final boolean enabled;

            public UnifiApiEnabled(boolean enabled) {
                this.enabled = enabled;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof UnifiApiEnabled)) return false;
                final UnifiApiEnabled other = (UnifiApiEnabled) o;
                return this.enabled == other.enabled;
            }

            @Override
            public int hashCode() {
                return enabled ? 1 : 0;
            }

            @NonNull
            @Override
            public String toString() {
                // Logs show WifimanApiUnifiEnabled, not UnifiApiEnabled, so searches must use the
                // printed text.
                return "WifimanApiUnifiEnabled(enabled=" + enabled + ")";
            }
        }

        public static final class UispApiEnabled extends Request {
            @Getter
            private final boolean enabled;

            public UispApiEnabled(boolean enabled) {
                this.enabled = enabled;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof UispApiEnabled)) return false;
                final UispApiEnabled other = (UispApiEnabled) o;
                return this.enabled == other.enabled;
            }

            @Override
            public int hashCode() {
                return enabled ? 1 : 0;
            }

            @NonNull
            @Override
            public String toString() {
                // Printed as WifimanApiUispEnabled, which again differs from the class name.
                return "WifimanApiUispEnabled(enabled=" + enabled + ")";
            }
        }

        public static final class WifiScanEnabled extends Request {
            @Getter
            private final boolean enabled;

            public WifiScanEnabled(boolean enabled) {
                this.enabled = enabled;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof WifiScanEnabled)) return false;
                final WifiScanEnabled other = (WifiScanEnabled) o;
                return this.enabled == other.enabled;
            }

            @Override
            public int hashCode() {
                return enabled ? 1 : 0;
            }

            @NonNull
            @Override
            public String toString() {
                // Here the printed name is the same as the class name.
                return "WifiScanEnabled(enabled=" + enabled + ")";
            }
        }
    }

    /**
     * Base fragment for the screen. A subclass supplies the UI, while this class resolves
     * DevSettings.VM and reports AnalyticsAppScreen.DEVELOPER_SETTINGS.
     */
    public abstract static class DevSettingsFragment extends BaseStatefulFragment<DevSettings.VM> {
        // Property reference handed to the view model delegate on each lookup.
        static final KProperty[] delegatedProperties;

        /**
         * Built once per fragment instance in the constructor and used by every
         * getPrimaryViewModel call.
         */
        private final ViewModelDelegate<DevSettings.VM> primaryViewModelDelegate;
        private final AnalyticsAppScreen screen;

        static {
            // There is a single slot, index 0, which matches the one delegated property read in
            // getPrimaryViewModel.
            KProperty[] properties = new KProperty[1];
            // The name and the JVM signature string must match the getter and the VM type, so
            // renaming either one or moving VM requires updating this string too.
            PropertyReference1Impl primaryViewModelProperty = new PropertyReference1Impl(DevSettingsFragment.class, "primaryViewModel",
                    "getPrimaryViewModel()Lcom/alvavia/usurvey/ui/app/dev/DevSettings$VM;", 0);
            // The return value is ignored; only the locally built reference is stored in the
            // array.
            Reflection.property1(primaryViewModelProperty);
            properties[0] = primaryViewModelProperty;
            delegatedProperties = properties;
        }

        public DevSettingsFragment() {
            // The factory keeps this fragment and reads getArguments() only when it is invoked, so
            // arguments attached after construction are still seen at that point.
            DevSettingsViewModelFactory parametersFactory = new DevSettingsViewModelFactory(this);
            Function0 ownerProducer = KodeinAwareUtilKt.obtainLazyKodeinFromThis(this);
            primaryViewModelDelegate = new ViewModelDelegate<>(DevSettings.VM.class, ownerProducer, null, parametersFactory, false);
            screen = AnalyticsAppScreen.DEVELOPER_SETTINGS;
        }

        @Override
        protected AnalyticsAppScreen getAnalyticsScreen() {
            return screen;
        }

        @NonNull
        @Override
        public DevSettings.VM getPrimaryViewModel() {
            // The static block has always filled delegatedProperties before this runs, because
            // class initialization finishes before any instance is created.
            return primaryViewModelDelegate.getValue(this, delegatedProperties[0]);
        }
    }
}
