package com.alvavia.usurvey.ui.app.discovery.dashboard;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.alvavia.usurvey.model.list.adapter.item.data.ListItem;
import com.alvavia.usurvey.model.state.action.ActionState;
import com.alvavia.usurvey.model.state.content.ContentState;
import com.alvavia.usurvey.model.state.network.NetworkInfoState;
import com.alvavia.usurvey.model.state.scan.ScanProgress;
import com.alvavia.usurvey.model.ui.Text;
import com.alvavia.usurvey.screen.Screen;
import com.alvavia.usurvey.ui.arch.fragment.ViewModelFragment;
import com.alvavia.usurvey.ui.arch.vm.BaseViewModel;

import i.a.i_2;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import lombok.Getter;

/**
 * Groups the discovery dashboard's fragment entry, view model contract, actions and base fragment.
 * INSTANCE is the only instance.
 */
public final class DiscoveryDashboard {

    public static final DiscoveryDashboard INSTANCE = new DiscoveryDashboard();

    private DiscoveryDashboard() { /* no op */ }

    @NonNull
    public final Fragment createFragment() {
        return new DiscoveryDashboardFragmentImpl();
    }

    /**
     * Contract resolved by DiscoveryDashboardFragment. It accepts DiscoveryDashboardAction values
     * and exposes each piece of dashboard state as its own non-null i_2 stream.
     */
    public abstract static class VM extends BaseViewModel<DiscoveryDashboardAction, Object> {
        @NonNull
        public abstract i_2<ContentState> getSummary();

        @NonNull
        public abstract i_2<Boolean> getLoading();

        @NonNull
        public abstract i_2<ScanProgress> getFilter();

        @NonNull
        public abstract i_2<Text> getSortOrder();

        @NonNull
        public abstract i_2<NetworkInfoState> getDeviceList();

        @NonNull
        public abstract i_2<List<ListItem>> getItems();

        @NonNull
        public abstract i_2<ActionState.ActionResult<DiscoveryDashboardAction>> getState();
    }

    /**
     * The private constructor closes the hierarchy, so only classes nested in DiscoveryDashboard
     * can be actions.
     */
    public static abstract class DiscoveryDashboardAction {

        private DiscoveryDashboardAction() { /* no op */ }

        /**
         * Refresh, Retry and Back carry no data and don't override equals. Two separate instances
         * are never equal, so compare them by type.
         */
        public static final class Refresh extends DiscoveryDashboardAction {
        }

        public static final class Retry extends DiscoveryDashboardAction {
        }

        /**
         * ItemClicked and SearchQueryChanged also keep identity equality. The same id or query
         * sent twice gives two unequal actions.
         */
        public static final class ItemClicked extends DiscoveryDashboardAction {
            @Getter
            @NonNull
            private final String id;

            public ItemClicked(@NonNull String id) {
                this.id = id;
            }
        }

        public static final class SearchQueryChanged extends DiscoveryDashboardAction {
            @Getter
            @NonNull
            private final String searchQuery;

            public SearchQueryChanged(@NonNull String searchQuery) {
                this.searchQuery = searchQuery;
            }
        }

        public static final class Back extends DiscoveryDashboardAction {
        }

        /**
         * Sort choices are actions too, and the private constructor limits them to JaltatorOnTop
         * and SortType.
         */
        public static abstract class SortOption extends DiscoveryDashboardAction {
            private SortOption() { /* no op */ }

            public static final class JaltatorOnTop extends SortOption {
                @Getter
                private final boolean enabled;

                public JaltatorOnTop(boolean enabled) {
                    this.enabled = enabled;
                }

                /**
                 * Two instances with the same flag are equal, and hashCode below gives 1 for true
                 * and 0 for false to match.
                 */
                @Override
                public boolean equals(Object o) {
                    if (this == o) return true;
                    if (!(o instanceof JaltatorOnTop)) return false;
                    final JaltatorOnTop other = (JaltatorOnTop) o;
                    return this.enabled == other.enabled;
                }

                @Override
                public int hashCode() {
                    return enabled ? 1 : 0;
                }

                @NonNull
                @Override
                public String toString() {
                    return "JaltatorOnTop(enabled=" + enabled + ")";
                }
            }

            public static final class SortType extends SortOption {
                @Getter
                @NonNull
                private final Object type;

                public SortType(@NonNull Object type) {
                    this.type = type;
                }

                @Override
                public boolean equals(Object o) {
                    if (this == o) return true;
                    if (!(o instanceof SortType)) return false;
                    final SortType other = (SortType) o;
                    // This relies on the type's own equals, so SortType values compare only as
                    // well as that type does.
                    return Intrinsics.areEqual(this.type, other.type);
                }

                @Override
                public int hashCode() {
                    // A null type hashes to 0, in line with Intrinsics.areEqual treating two nulls
                    // as equal, even though the field is marked non-null.
                    return type != null ? type.hashCode() : 0;
                }

                @NonNull
                @Override
                public String toString() {
                    return "SortType(type=" + type + ")";
                }
            }
        }
    }

    /**
     * Base fragment for the dashboard. It resolves DiscoveryDashboard.VM and reports
     * Screen.DISCOVERY_DASHBOARD.
     */
    public abstract static class DiscoveryDashboardFragment extends ViewModelFragment<DiscoveryDashboard.VM> {
        // Property reference handed to the view model delegate on each lookup.
        static final KProperty[] delegatedProperties;

        private final g.f.e.a.b.e_2 primaryViewModelDelegate;
        private final Screen screen;

        static {
            KProperty[] properties = new KProperty[1];
            // This must name getPrimaryViewModel with its exact JVM signature, because that getter
            // passes index 0.
            PropertyReference1Impl primaryViewModelProperty = new PropertyReference1Impl(DiscoveryDashboardFragment.class, "primaryViewModel",
                    "getPrimaryViewModel()Lcom/alvavia/usurvey/ui/app/discovery/dashboard/DiscoveryDashboard$VM;", 0);
            Reflection.property1(primaryViewModelProperty);
            properties[0] = primaryViewModelProperty;
            delegatedProperties = properties;
        }

        public DiscoveryDashboardFragment() {
            // The factory reads this fragment's arguments only when invoked, not here in the
            // constructor.
            DiscoveryDashboardViewModelFactory parametersFactory = new DiscoveryDashboardViewModelFactory(this);
            Function0 ownerProducer = g.f.e.a.b.a.b(this, null, 1, null);
            primaryViewModelDelegate = new g.f.e.a.b.e_2<>(VM.class, ownerProducer, null, parametersFactory, false);
            screen = Screen.DISCOVERY_DASHBOARD;
        }

        @Override
        protected Screen getScreen() {
            return screen;
        }

        @NonNull
        @Override
        public VM getPrimaryViewModel() {
            return (VM) primaryViewModelDelegate.a(this, delegatedProperties[0]);
        }
    }
}
