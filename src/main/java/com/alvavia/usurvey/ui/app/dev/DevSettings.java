package com.alvavia.usurvey.ui.app.dev;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.alvavia.usurvey.model.ui.settings.SwitchItem;
import com.alvavia.usurvey.model.ui.settings.ThroughputConfigItem;
import com.alvavia.usurvey.screen.Screen;
import com.alvavia.usurvey.ui.arch.activity.WifimanWrapperActivity;
import com.alvavia.usurvey.ui.arch.fragment.ViewModelFragment;
import com.alvavia.usurvey.ui.arch.vm.BaseViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import lombok.Getter;

/**
 * Groups the developer settings screen's launch entry, view model contract, actions and base
 * fragment. The private constructor leaves INSTANCE as the only instance.
 */
public final class DevSettings {

    public static final DevSettings INSTANCE = new DevSettings();

    private DevSettings() { /* no op */ }

    @NonNull
    public final Function1<Context, Intent> intentFactory() {
        return WifimanWrapperActivity.Companion.intentFactory(DevSettingsFragmentImpl.class, new Bundle());
    }

    /**
     * Contract the fragment resolves as its primary view model. It accepts DevSettingsAction
     * values, and every getter returns non-null LiveData that is meant to be observed rather than
     * read once.
     */
    public abstract static class VM extends BaseViewModel<DevSettingsAction, Object> {
        @NonNull
        public abstract LiveData<SwitchItem> getThroughputEnabled();

        @NonNull
        public abstract LiveData<ThroughputConfigItem> getDebugViewEnabled();

        @NonNull
        public abstract LiveData<SwitchItem> getCustomConnectionCountEnabled();

        @NonNull
        public abstract LiveData<SwitchItem> getCustomConnectionCount();

        @NonNull
        public abstract LiveData<SwitchItem> getUnifiApiEnabled();

        @NonNull
        public abstract LiveData<SwitchItem> getUispApiEnabled();

        @NonNull
        public abstract LiveData<SwitchItem> getWifiScanEnabled();
    }

    /**
     * The private constructor means only classes nested in DevSettings can extend this. The set of
     * actions below is therefore closed, and a handler can cover all of them.
     */
    public static abstract class DevSettingsAction {
        private DevSettingsAction() { /* no op */ }

        /**
         * Value object: two instances carrying the same flag are equal, so a repeated toggle
         * compares equal to the previous one.
         */
        public static final class ThroughputEnabled extends DevSettingsAction {
            @Getter
            private final boolean enabled;

            public ThroughputEnabled(boolean enabled) {
                this.enabled = enabled;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof ThroughputEnabled)) return false;
                final ThroughputEnabled other = (ThroughputEnabled) o;
                return this.enabled == other.enabled;
            }

            @Override
            public int hashCode() {
                // Kept consistent with equals: equal flags give equal hashes, 1 for true and 0 for
                // false.
                return enabled ? 1 : 0;
            }

            @Override
            public String toString() {
                // The printed name differs from the class name, so logs show
                // ObsaTixThroughputEnabled and searches must use that text.
                return "ObsaTixThroughputEnabled(enabled=" + enabled + ")";
            }
        }

        public static final class DebugViewEnabled extends DevSettingsAction {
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
                return "ObsaTixDebugViewEnabled(enabled=" + enabled + ")";
            }
        }

        public static final class CustomConnectionCountEnabled extends DevSettingsAction {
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

        /**
         * Carries the count exactly as given. No range check happens here, so zero or negative
         * values pass through unchanged.
         */
        public static final class CustomConnectionCount extends DevSettingsAction {
            @Getter
            private final int value;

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
                // Integer.hashCode returns the value itself, so 8 hashes to 8, in line with equals
                // on value.
                return Integer.hashCode(value);
            }

            @NonNull
            @Override
            public String toString() {
                return "ObsaTixCustomConnectionCount(value=" + value + ")";
            }
        }

        public static final class UnifiApiEnabled extends DevSettingsAction {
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
                // The printed name is WifimanApiUnifiEnabled, not the class name.
                return "WifimanApiUnifiEnabled(enabled=" + enabled + ")";
            }
        }

        public static final class UispApiEnabled extends DevSettingsAction {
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
                return "WifimanApiUispEnabled(enabled=" + enabled + ")";
            }
        }

        public static final class WifiScanEnabled extends DevSettingsAction {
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
                return "WifiScanEnabled(enabled=" + enabled + ")";
            }
        }
    }

    /**
     * Base fragment for the screen. A subclass supplies the UI, while this class resolves
     * DevSettings.VM and reports Screen.DEVELOPER_SETTINGS.
     */
    public abstract static class DevSettingsFragment extends ViewModelFragment<DevSettings.VM> {
        // Property reference handed to the view model delegate on each lookup.
        static final KProperty[] delegatedProperties;

        private final g.f.e.a.b.e_2 primaryViewModelDelegate;
        private final Screen screen;

        static {
            KProperty[] properties = new KProperty[1];
            // The name and JVM signature must match getPrimaryViewModel below, which passes index
            // 0. Any new delegated property must be appended, not inserted.
            PropertyReference1Impl primaryViewModelProperty = new PropertyReference1Impl(DevSettingsFragment.class, "primaryViewModel",
                    "getPrimaryViewModel()Lcom/alvavia/usurvey/ui/app/dev/DevSettings$VM;", 0);
            Reflection.property1(primaryViewModelProperty);
            properties[0] = primaryViewModelProperty;
            delegatedProperties = properties;
        }

        public DevSettingsFragment() {
            // The factory keeps a reference to this fragment and reads its arguments only when
            // invoked, so arguments set after construction are still picked up.
            DevSettingsViewModelFactory parametersFactory = new DevSettingsViewModelFactory(this);
            Function0 ownerProducer = g.f.e.a.b.a.b(this, null, 1, null);
            // The view model class given here must be the same type that getPrimaryViewModel casts
            // to.
            primaryViewModelDelegate = new g.f.e.a.b.e_2<>(DevSettings.VM.class, ownerProducer, null, parametersFactory, false);
            screen = Screen.DEVELOPER_SETTINGS;
        }

        @Override
        protected Screen getScreen() {
            return screen;
        }

        @NonNull
        @Override
        public DevSettings.VM getPrimaryViewModel() {
            // The view model is resolved through the delegate on every call and is not held in a
            // field of this class.
            return (DevSettings.VM) primaryViewModelDelegate.a(this, delegatedProperties[0]);
        }
    }
}
