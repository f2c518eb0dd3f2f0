/*
 * Defines the discovery dashboard screen: a factory method for its fragment, the abstract VM
 * contract, the closed set of Request actions, and a base fragment F that resolves VM through a
 * ViewModelDelegate. The VM exposes each part of the dashboard state as its own RxJava Observable,
 * among them the toolbar model, network state, progress, content state and the result list.
 * Requests range from fieldless actions such as Refresh and Back, through the id or query carried
 * by ResultClicked and SearchQueryChanged, to the value-compared SortOption pair. In its
 * constructor F creates a DiscoveryDashboardViewModelFactory over itself, so the delegate can
 * later build parameters from the fragment's arguments.
 */
package com.alvavia.usurvey.ui.app.discovery.dashboard;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.alvavia.lib.unimvvm2.kodein.KodeinAwareUtilKt;
import com.alvavia.lib.unimvvm2.kodein.ViewModelDelegate;
import com.alvavia.usurvey.ui.app.discovery.adapter.DiscoveryResultAdapter;
import com.alvavia.usurvey.ui.arch.fragment.BaseStatefulFragment;
import com.alvavia.usurvey.ui.arch.vm.BaseViewModel;
import com.alvavia.usurvey.ui.model.Text;
import com.alvavia.usurvey.ui.view.content.ScreenContent;
import com.alvavia.usurvey.ui.view.header.ReactiveToolbar;
import com.alvavia.usurvey.ui.view.network.NetworkInfo;
import com.alvavia.usurvey.ui.view.progress.ProgressStateView;

import io.reactivex.Observable;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class DiscoveryDashboard {

    /**
     * This is the one object the private constructor permits; newFragment is static and does not
     * need it.
     */
    public static final DiscoveryDashboard INSTANCE = new DiscoveryDashboard();

    private DiscoveryDashboard() { /* no op */ }

    @NonNull
    public static Fragment newFragment() {
        // The return type is Fragment, so callers depend only on the framework type and not on the
        // concrete dashboard class.
        return new DiscoveryDashboardFragment();
    }

    /**
     * Contract resolved by DiscoveryDashboardFragment. It accepts Request values and exposes
     * each piece of dashboard state as its own non-null stream.
     */
    public abstract static class VM extends BaseViewModel<Request, Object> {
        @NonNull
        public abstract Observable<ReactiveToolbar.Model<Request>> getToolbarModel();

        @NonNull
        public abstract Observable<NetworkInfo.State> getNetworkState();

        @NonNull
        public abstract Observable<Text> getDiscoveryResultIfno();

        @NonNull
        public abstract Observable<Boolean> getDiscoveryInfoBarVisible();

        @NonNull
        public abstract Observable<ProgressStateView.State> getDiscoveryProgress();

        @NonNull
        public abstract Observable<ScreenContent.State> getContentState();

        @NonNull
        public abstract Observable<List<DiscoveryResultAdapter.Item>> getResults();
    }

    public static abstract class Request {

        /**
         * The private constructor limits subclasses to classes nested in DiscoveryDashboard.
         */
        private Request() { /* no op */ }

        /**
         * Fieldless actions with no equals override: each instance equals only itself, so sending
         * new Refresh() twice gives two distinct values.
         */
        public static final class Refresh extends Request {
        }

        public static final class NetworkInfoClicked extends Request {
        }

        public static final class UnifiControllerFoundClicked extends Request {
        }

        public static final class Retry extends Request {
        }

        /**
         * ResultClicked and SearchQueryChanged also keep identity equality. The same id or query
         * sent twice gives two unequal actions.
         */
        public static final class ResultClicked extends Request {
            @NonNull
            private final String id;

            public ResultClicked(@NonNull String id) {
                this.id = id;
            }

            @NonNull
            public String getId() {
                return id;
            }
        }

        public static final class SearchQueryChanged extends Request {
            @NonNull
            private final String searchQuery;

            public SearchQueryChanged(@NonNull String searchQuery) {
                // The query is stored unchanged, and empty or whitespace-only text is not filtered
                // here.
                this.searchQuery = searchQuery;
            }

            @NonNull
            public String getSearchQuery() {
                return searchQuery;
            }
        }

        public static final class Back extends Request {
        }

        /**
         * Sort choices are actions too, and the private constructor limits them to JaltatorOnTop
         * and SortType.
         */
        public static abstract class SortOption extends Request {
            private SortOption() { /* no op */ }

            public static final class JaltatorOnTop extends SortOption {
                private final boolean enabled;

                public JaltatorOnTop(boolean enabled) {
                    this.enabled = enabled;
                }

                public boolean isEnabled() {
                    return enabled;
                }

                @Override
                public boolean equals(Object o) {
                    // Value equality: JaltatorOnTop(true) equals any other JaltatorOnTop(true),
                    // and hashCode returns 1 or 0 to match.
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
                @NonNull
                private final Object type;

                public SortType(@NonNull Object type) {
                    this.type = type;
                }

                @NonNull
                public Object getType() {
                    return type;
                }

                @Override
                public boolean equals(Object o) {
                    if (this == o) return true;
                    if (!(o instanceof SortType)) return false;
                    final SortType other = (SortType) o;
                    // Intrinsics.areEqual is an equals that tolerates null, so two SortType
                    // instances wrapping equal type values are equal even though they are separate
                    // objects.
                    return Intrinsics.areEqual(this.type, other.type);
                }

                @Override
                public int hashCode() {
                    // Returns 0 for null, which keeps the hash consistent with areEqual treating
                    // two nulls as equal.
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
     * Base fragment for the dashboard. It resolves DiscoveryDashboard.VM.
     */
    public abstract static class F extends BaseStatefulFragment<VM> {
        // Property reference handed to the view model delegate on each lookup.
        static final KProperty[] delegatedProperties;

        /**
         * Built once in the constructor and read by every getPrimaryViewModel call.
         */
        private final ViewModelDelegate<VM> primaryViewModelDelegate;

        static {
            KProperty[] properties = new KProperty[1];
            // The signature string must name this class's getter and VM type, so keep it in step
            // if either is renamed or moved.
            PropertyReference1Impl primaryViewModelProperty = new PropertyReference1Impl(F.class, "primaryViewModel",
                    "getPrimaryViewModel()Lcom/alvavia/usurvey/ui/app/discovery/dashboard/DiscoveryDashboard$VM;", 0);
            Reflection.property1(primaryViewModelProperty);
            properties[0] = primaryViewModelProperty;
            delegatedProperties = properties;
        }

        public F() {
            DiscoveryDashboardViewModelFactory parametersFactory = new DiscoveryDashboardViewModelFactory(this);
            // Same wiring as the developer settings fragment, except that the Kodein producer is
            // passed inline and F does not override getAnalyticsScreen.
            primaryViewModelDelegate = new ViewModelDelegate<>(VM.class, KodeinAwareUtilKt.obtainLazyKodeinFromThis(this), null, parametersFactory, false);
        }

        @NonNull
        @Override
        public VM getPrimaryViewModel() {
            // Depends on the static block having filled delegatedProperties, which class
            // initialization guarantees before any constructor runs.
            return primaryViewModelDelegate.getValue(this, delegatedProperties[0]);
        }
    }
}
