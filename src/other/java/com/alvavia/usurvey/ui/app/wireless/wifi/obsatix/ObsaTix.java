/*
 * Declares the contract of the ObsaTix screen: an abstract fragment that resolves its VM through a
 * lib.arch ViewModelDelegate, and an abstract VM exposing LiveData streams. The ObsaTixAction and
 * ObsaTixEffect hierarchies carry user input into the VM and one-off effects back out. The two
 * SectionItem enums supply key, icon and title for the section selections the VM publishes through
 * SelectionState. Navigation starts at INSTANCE.createIntent, which yields a Context-to-Intent
 * function built by the WifimanWrapperActivity companion from ObsaTixFragmentImpl.class and an
 * empty bundle.
 */
package com.alvavia.usurvey.ui.app.wireless.wifi.obsatix;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.LiveData;

import com.alvavia.usurvey.screen.Screen;
import com.alvavia.usurvey.uikit.Drawables;
import com.alvavia.usurvey.uikit.Strings;
import com.alvavia.usurvey.uikit.components.banner.BannerState;
import com.alvavia.usurvey.uikit.components.content.ContentState;
import com.alvavia.usurvey.uikit.components.device.DeviceInfo;
import com.alvavia.usurvey.uikit.components.diagnostics.speed.SpeedMetric;
import com.alvavia.usurvey.uikit.components.diagnostics.state.DiagnosticState;
import com.alvavia.usurvey.uikit.components.info.InfoNoteViewModel;
import com.alvavia.usurvey.uikit.components.requirements.check.state.RequirementsState;
import com.alvavia.usurvey.uikit.components.section.SectionItem;
import com.alvavia.usurvey.uikit.components.section.SelectionState;
import com.alvavia.usurvey.uikit.components.section.header.HeaderModel;
import com.alvavia.usurvey.uikit.model.ConnectionIcon;
import com.alvavia.usurvey.uikit.model.Text;
import com.alvavia.usurvey.ui.app.wireless.common.list.row.RowItem;
import com.alvavia.usurvey.ui.app.wireless.wifi.obsatix.places.list.PlaceItem;
import com.alvavia.usurvey.ui.arch.activity.WifimanWrapperActivity;
import com.alvavia.usurvey.ui.arch.fragment.ViewModelFragment;
import com.alvavia.usurvey.ui.arch.vm.BaseViewModel;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import lib.arch.list.adapter.ItemAdapter;
import lib.arch.viewmodel.android.delegate.ViewModelDelegate;
import lib.arch.viewmodel.android.delegate.ViewModelOwners;

public final class ObsaTix {
    /**
     * Singleton entry point; the private constructor at the bottom keeps outside code from making
     * other instances.
     */
    public static final ObsaTix INSTANCE = new ObsaTix();
    /**
     * Abstract and so not instantiable itself; createIntent names ObsaTixFragmentImpl instead.
     */
    public abstract static class ObsaTixFragment extends ViewModelFragment<VM> {

        static final KProperty[] delegatedProperties;

        // Property reference passed to the delegate that provides primaryViewModel
        static {
            final KProperty[] properties = new KProperty[1];
            // The descriptor string spells out the getter name and its ObsaTix$VM return type.
            // Keep it in step with getPrimaryViewModel if either is renamed.
            final PropertyReference1Impl property = new PropertyReference1Impl(ObsaTixFragment.class, "primaryViewModel", "getPrimaryViewModel()Lcom/alvavia/usurvey/ui/app/wireless/wifi/obsatix/ObsaTix$VM;", 0);
            Reflection.property1(property);
            properties[0] = property;
            delegatedProperties = properties;
        }

        /**
         * The view model is resolved for VM.class with params from
         * ObsaTixFragmentArgsProvider. createIntent writes an empty bundle, so the view model
         * receives no arguments from it.
         */
        private final ViewModelDelegate viewModelDelegate = new ViewModelDelegate(VM.class, ViewModelOwners.ownerProducer(this, null, 1, null), null, new ObsaTixFragmentArgsProvider(this), false);
        /**
         * Constant for every instance and reported through getScreen.
         */
        private final Screen screen = Screen.SIGNAL_MAPPER;

        public ObsaTixFragment() {
        }

        @Override
        protected Screen getScreen() {
            return screen;
        }

        @Override
        public VM getPrimaryViewModel() {
            // The delegate is raw-typed, so its result is cast to VM. delegatedProperties[0] is
            // the primaryViewModel reference built in the static block.
            return (VM) viewModelDelegate.getValue(this, delegatedProperties[0]);
        }
    }

    /**
     * Contract the fragment binds to. Actions flow in as ObsaTixAction, and one-off effects
     * flow out as ObsaTixEffect, whose only subtype here is Close.
     */
    public abstract static class VM extends BaseViewModel<ObsaTixAction, ObsaTixEffect> {
        public abstract LiveData<BannerState> getSummary();
        public abstract LiveData<PlaceItemsState> getPlaceItems();
        public abstract LiveData<Text> getTitle();
        public abstract LiveData<DiagnosticState> getSignalMap();
        public abstract LiveData<ObsaTixState> getPlaces();
        public abstract LiveData<InfoNoteViewModel> getChartData();
        public abstract LiveData<DeviceInfo> getSelectedPlace();
        public abstract ItemAdapter<?> getAdapter();
        public abstract LiveData<RequirementsState> getNetworkList();
        public abstract LiveData<ContentState.ActionResult<ObsaTixAction>> getEvents();
        public abstract LiveData<DiagnosticState> getFloorplan();
        public abstract LiveData<Boolean> getLoading();
        public abstract LiveData<MainContentSection> getSelectedSection();
        public abstract LiveData<SelectionState<MainContentSection>> getSectionSelection();
        public abstract LiveData<List<PlaceItem>> getPlaceList();
        public abstract LiveData<HeaderModel> getHeaderState();
        public abstract LiveData<List<RowItem>> getRowItems();
        public abstract LiveData<HeaderModel> getSubtitle();
        public abstract LiveData<Text> getBanner();
        public abstract LiveData<SelectionState<ObsaTixSection>> getSectionItems();
        public abstract LiveData<ObsaTixState> getErrorState();
        public abstract LiveData<ContentState.ActionResult<ObsaTixAction>> getEventStream();
        public abstract LiveData<SpeedMetric> getBadge();
        public abstract LiveData<Boolean> getEmptyState();
    }
    /**
     * Main content panes shown by icon only, because getTitle returns Text.Hidden for both
     * constants.
     */
    public enum MainContentSection implements SectionItem {
        CHART, FLOORPLAN;

        /**
         * Keys come from name(), so renaming a constant changes its key.
         */
        @Override public String getKey() { return name(); }

        @Override public ConnectionIcon getIcon() {
            int iconRes;
            switch (this) {
                case CHART:
                    iconRes = Drawables.ic_chart;
                    break;
                case FLOORPLAN:
                    iconRes = Drawables.ic_floorplan;
                    break;
                // Unreachable with the two current constants. A constant added without a case here
                // makes getIcon throw NoWhenBranchMatchedException at runtime.
                default:
                    throw new NoWhenBranchMatchedException();
            }
            // Only the drawable resource differs between constants; the remaining constructor
            // arguments are the same for both.
            return new ConnectionIcon.DrawableImage(iconRes, false, null, 6, null);
        }

        @Override public Text getTitle() { return Text.Hidden.INSTANCE; }
    }
    /**
     * Metric sections, told apart by title text, since getIcon gives each the same ProgressIcons
     * icon.
     */
    public enum ObsaTixSection implements SectionItem {
        SIGNAL, THROUGHPUT, LATENCY;

        @Override public String getKey() { return name(); }

        @Override public ConnectionIcon getIcon() { return ConnectionIcon.ProgressIcons.INSTANCE; }

        /**
         * Maps each constant to its string resource, e.g. THROUGHPUT to
         * Strings.signal_mapper_throughput, wrapped as a ResourceText.
         */
        @Override public Text getTitle() {
            int titleRes;
            switch (this) {
                case SIGNAL:
                    titleRes = Strings.signal_mapper_signal;
                    break;
                case THROUGHPUT:
                    titleRes = Strings.signal_mapper_throughput;
                    break;
                case LATENCY:
                    titleRes = Strings.signal_mapper_latency;
                    break;
                // As in MainContentSection, a new constant needs its own case here or getTitle
                // throws.
                default:
                    throw new NoWhenBranchMatchedException();
            }
            return new Text.ResourceText(titleRes, false, 2, null);
        }
    }

    /**
     * Base of all screen actions. Its private constructor means only classes nested in ObsaTix can
     * extend it, so the subtypes below are the complete set.
     */
    public abstract static class ObsaTixAction {

        /**
         * Carries a ObsaTixSection. MainContentSectionClicked below carries the other enum,
         * MainContentSection.
         */
        public static final class SectionChanged extends ObsaTixAction {
            private final ObsaTixSection section;
            public SectionChanged(final ObsaTixSection section) {
                Intrinsics.f(section, "section");
                this.section = section;
            }

            public final ObsaTixSection getSection() {
                return section;
            }

            /**
             * Value equality on section. SectionChanged(SIGNAL) equals another
             * SectionChanged(SIGNAL) through the empty matching branch that falls to return true.
             * It does not equal SectionChanged(LATENCY) or any object that is not a
             * SectionChanged.
             */
            @Override public boolean equals(final Object o) {
                if (this != o) {
                    if (o instanceof SectionChanged) {
                        final SectionChanged sectionChanged = (SectionChanged) o;
                        if (Intrinsics.areEqual(section, sectionChanged.section)) {
                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }
                }
                return true;
            }

            /**
             * A null section hashes to 0, otherwise to the enum's hash. That hash is
             * identity-based, so it is stable only within one process run, though equal actions
             * still share it.
             */
            @Override
            public int hashCode() {
                final ObsaTixSection section = this.section;
                int result = 0;
                if (section != null) {
                    result = section.hashCode();
                }
                return result;
            }

            @Override
            public String toString() {
                // Renders as e.g. SectionChanged(section=SIGNAL).
                return "SectionChanged(section=" + section + ")";
            }
        }

        private ObsaTixAction() {
        }

        /**
         * Tab variants carry no data. Each is a singleton with no equals override, so it is
         * compared by identity, which works because the private constructors allow one instance
         * apiece.
         */
        public abstract static class Tab extends ObsaTixAction {
            private Tab() {
            }

            public static final class TabFloorplan extends Tab {
                public static final TabFloorplan INSTANCE = new TabFloorplan();

                private TabFloorplan() {
                }
            }

            public static final class TabChart extends Tab {
                public static final TabChart INSTANCE = new TabChart();

                private TabChart() {
                }
            }

            public static final class TabSpeed extends Tab {
                public static final TabSpeed INSTANCE = new TabSpeed();

                private TabSpeed() {
                }
            }

            public static final class TabLatency extends Tab {
                public static final TabLatency INSTANCE = new TabLatency();

                private TabLatency() {
                }
            }

            public static final class TabSignal extends Tab {
                public static final TabSignal INSTANCE = new TabSignal();

                private TabSignal() {
                }
            }

            public static final class TabThroughput extends Tab {
                public static final TabThroughput INSTANCE = new TabThroughput();

                private TabThroughput() {
                }
            }

            public static final class TabPlaces extends Tab {
                public static final TabPlaces INSTANCE = new TabPlaces();

                private TabPlaces() {
                }
            }
        }

        /**
         * Identifies the chosen place by a string id. Equality and hashing below depend on id
         * alone, so two selections of the same id compare equal.
         */
        public static final class PlaceSelected extends ObsaTixAction {
            private final String id;
            public PlaceSelected(final String id) {
                Intrinsics.f(id, "id");
                this.id = id;
            }

            public final String getId() {
                return id;
            }

            @Override public boolean equals(final Object o) {
                if (this != o) {
                    if (o instanceof PlaceSelected) {
                        final PlaceSelected placeSelected = (PlaceSelected) o;
                        if (Intrinsics.areEqual(id, placeSelected.id)) {
                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }
                }
                return true;
            }

            /**
             * String hash of id, or 0 for null. Unlike the enum-keyed actions, this value is the
             * same across runs.
             */
            @Override
            public int hashCode() {
                final String id = this.id;
                int result = 0;
                if (id != null) {
                    result = id.hashCode();
                }
                return result;
            }

            @Override
            public String toString() {
                return "PlaceSelected(id=" + id + ")";
            }
        }

        /**
         * Groups the data-free ToggleOn and ToggleOff, so one instanceof Toggle check covers both.
         */
        public abstract static class Toggle extends ObsaTixAction {
            private Toggle() {
            }

            public static final class ToggleOn extends Toggle {
                public static final ToggleOn INSTANCE = new ToggleOn();

                private ToggleOn() {
                }
            }

            public static final class ToggleOff extends Toggle {
                public static final ToggleOff INSTANCE = new ToggleOff();

                private ToggleOff() {
                }
            }
        }

        /**
         * Dismissed and Refreshed are data-free singletons compared by identity, like the Tab
         * variants.
         */
        public static final class Dismissed extends ObsaTixAction {
            public static final Dismissed INSTANCE = new Dismissed();

            private Dismissed() {
            }
        }

        public static final class Refreshed extends ObsaTixAction {
            public static final Refreshed INSTANCE = new Refreshed();

            private Refreshed() {
            }
        }

        /**
         * Same equals and hashCode pattern as SectionChanged, keyed on a MainContentSection.
         * MainContentSectionClicked(CHART) equals another CHART click but not a FLOORPLAN one.
         */
        public static final class MainContentSectionClicked extends ObsaTixAction {
            private final MainContentSection section;
            public MainContentSectionClicked(final MainContentSection section) {
                Intrinsics.f(section, "section");
                this.section = section;
            }

            public final MainContentSection getSection() {
                return section;
            }

            @Override public boolean equals(final Object o) {
                if (this != o) {
                    if (o instanceof MainContentSectionClicked) {
                        final MainContentSectionClicked mainContentSectionClicked = (MainContentSectionClicked) o;
                        if (Intrinsics.areEqual(section, mainContentSectionClicked.section)) {
                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public int hashCode() {
                final MainContentSection section = this.section;
                int result = 0;
                if (section != null) {
                    result = section.hashCode();
                }
                return result;
            }

            @Override public String toString() {
                return "MainContentSectionClicked(section=" + section + ")";
            }
        }
    }

    /**
     * Base of one-off effects. The private constructor confines subtypes to ObsaTix, and Close is
     * the only one.
     */
    public abstract static class ObsaTixEffect {

        public static final class Close extends ObsaTixEffect {
            public static final Close INSTANCE = new Close();

            private Close() {
            }
        }

        private ObsaTixEffect() {
        }
    }

    private ObsaTix() {}

    /**
     * Returns a function so the caller supplies the Context later. The class handed to the
     * companion is ObsaTixFragmentImpl because ObsaTixFragment is abstract.
     */
    public final Function1<Context, Intent> createIntent() {
        final WifimanWrapperActivity.Companion companion = WifimanWrapperActivity.companion;

        // A new Bundle on every call, so intents from separate calls never share one argument
        // object.
        final Bundle bundle = new Bundle();
        return companion.createIntent(ObsaTixFragmentImpl.class, bundle);
    }
}
