/*
 * Describes the wireless home screen. A singleton hands out the concrete fragment, and an abstract
 * fragment gets its VM through a delegate whose parameters come from WirelessHomeArgsFactory. The
 * VM exposes menus, visibility flags and the set of tabs as Screen values. ScreenWrapper turns a
 * Screen into a TabItem with a key, a title resource, an icon and a factory that builds the tab's
 * fragment on demand. Event is a closed tree under private constructors: stateless events are
 * singletons, and events that carry data compare by value.
 */
package com.alvavia.usurvey.ui.app.wireless;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import com.alvavia.usurvey.common.StringRes;
import com.alvavia.usurvey.common.model.ConnectionIcon;
import com.alvavia.usurvey.common.model.Text;
import com.alvavia.usurvey.common.view.content.ContentState;
import com.alvavia.usurvey.common.view.empty.requirements.state.RequirementsState;
import com.alvavia.usurvey.common.view.tabs.TabItem;
import com.alvavia.usurvey.ui.app.wireless.bluetooth.list.BluetoothList;
import com.alvavia.usurvey.ui.app.wireless.wifi.channels.WifiChannels;
import com.alvavia.usurvey.ui.app.wireless.wifi.list.WifiList;
import com.alvavia.usurvey.ui.arch.fragment.ViewModelFragment;
import com.alvavia.usurvey.ui.arch.vm.BaseViewModel;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import lib.android.arch.viewmodel.delegate.ViewModelDelegate;
import lib.android.arch.viewmodel.delegate.ViewModelDelegates;

public final class WirelessHome {

    private WirelessHome() {
        // Only to disable instantiation
    }

    public static final WirelessHome INSTANCE = new WirelessHome();

    /**
     * Each call builds a new WirelessHomeFragmentImpl. A caller that needs a single shared
     * fragment must keep it itself.
     */
    public final Fragment createFragment() {
        return new WirelessHomeFragmentImpl();
    }

    /**
     * The owner comes from ViewModelDelegates.ownerProducer rather than from a Kodein lookup. The
     * args factory still supplies the fragment's arguments, or Bundle.EMPTY when there are none.
     */
    public static abstract class WirelessHomeFragment extends ViewModelFragment<WirelessHome.VM> {

        // owner producer is called through its default-arguments bridge
        private final ViewModelDelegate<VM> viewModelDelegate = new ViewModelDelegate<>(
                VM.class,
                ViewModelDelegates.ownerProducer(this, null, 1, null),
                null,
                new WirelessHomeArgsFactory(this),
                false);

        public WirelessHomeFragment() {
        }

        @Override
        public WirelessHome.VM getPrimaryViewModel() {
            // Looks up the view model through the delegate, passing this fragment and the property
            // reference held at index 0 of delegates.
            return viewModelDelegate.getValue(this, delegates[0]);
        }

        /**
         * Filled once in the static block below, so it is ready before any instance can call
         * getPrimaryViewModel.
         */
        static final KProperty[] delegates;

        // property reference of the delegated primaryViewModel
        static {
            KProperty[] array = new KProperty[1];
            // The name and signature string must stay in step with getPrimaryViewModel and its
            // return type WirelessHome$VM. A rename that misses this string leaves the delegate
            // keyed by a stale reference.
            PropertyReference1Impl reference = new PropertyReference1Impl(WirelessHome.WirelessHomeFragment.class, "primaryViewModel", "getPrimaryViewModel()Lcom/alvavia/usurvey/ui/app/wireless/WirelessHome$VM;", 0);
            Reflection.property1(reference);
            array[0] = reference;
            delegates = array;
        }
    }

    /**
     * Both menu LiveData are typed as ContentState.ActionResult of Event, so menu entries belong
     * to the same Event tree that the screen reports.
     */
    public static abstract class VM extends BaseViewModel<Event, Object> {

        public abstract LiveData<ContentState.ActionResult<Event>> getMenu();

        public abstract LiveData<ContentState.ActionResult<Event>> getBottomMenu();

        public abstract LiveData<RequirementsState> getEmptyViewState();

        public abstract LiveData<Boolean> getSearchBarVisible();

        public abstract LiveData<Boolean> getListVisible();

        /**
         * The selected tab and the tab list are plain Screen values. ScreenWrapper is what turns a
         * Screen into a TabItem.
         */
        public abstract Screen getSelectedTab();

        public abstract List<Screen> getTabs();

        public abstract boolean handleBack();
    }

    /**
     * Each constant gets its key from its name and its title from the switch in ScreenWrapper.
     * CELL has a title but no fragment; see FragmentFactory below.
     */
    public enum Screen {
        WIFI_LIST,
        WIFI_CHANNELS,
        BLE,
        CELL
    }

    /**
     * Adapts one Screen to TabItem. All state is fixed in the constructor, and identity rests on
     * the Screen alone.
     */
    public static final class ScreenWrapper
            implements TabItem {
        /**
         * The enum constant's name: WIFI_CHANNELS gives the key "WIFI_CHANNELS". Renaming a
         * constant therefore changes its tab key.
         */
        private final String key;
        private final Screen screen;
        private final Function0<Fragment> fragmentFactory;
        private final Text title;

        public ScreenWrapper(Screen screen) {
            // Rejects null with the parameter name before screen.name() or the switch would
            // dereference it.
            Intrinsics.checkNotNullParameter(screen, "screen");
            this.screen = screen;
            this.key = screen.name();

            int titleRes;
            // Maps each constant to its own tab title string. A new Screen constant without a case
            // here falls to the default branch, which throws NoWhenBranchMatchedException.
            switch (screen) {
                case WIFI_LIST:
                    titleRes = StringRes.tabWifiList;
                    break;
                case WIFI_CHANNELS:
                    titleRes = StringRes.tabWifiChannels;
                    break;
                case BLE:
                    titleRes = StringRes.tabBluetooth;
                    break;
                case CELL:
                    titleRes = StringRes.tabCellular;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            // default-arguments constructor: only the resource id is given
            this.title = new Text.ResourceText(titleRes, false, 2, null);

            // Local class that captures the constructor's screen parameter, so each wrapper's
            // factory always builds the fragment for its own tab.
            final class FragmentFactory extends Lambda<Fragment>
                    implements Function0<Fragment> {
                FragmentFactory() {
                    super(0);
                }

                @Override
                public final Fragment invoke() {
                    // Nothing is cached here: each invoke calls that screen's createFragment
                    // again, so whether a fresh fragment comes back depends on those calls.
                    Screen selected = screen;

                    Fragment fragment;
                    switch (selected) {
                        case WIFI_LIST:
                            fragment = WifiList.INSTANCE.createFragment();
                            break;
                        case WIFI_CHANNELS:
                            fragment = WifiChannels.instance.createFragment();
                            break;
                        case BLE:
                            fragment = BluetoothList.instance.createFragment();
                            break;
                        case CELL:
                            // A CELL wrapper constructs normally with a key and a title, and fails
                            // only when its fragment is requested.
                            throw new IllegalStateException("cellular is unsupported");
                        default:
                            throw new NoWhenBranchMatchedException();
                    }

                    return fragment;
                }
            }

            // Created eagerly, but no fragment code runs until a caller invokes it. That is why
            // constructing a CELL wrapper does not throw.
            this.fragmentFactory = new FragmentFactory();
        }

        public final Screen getScreen() {
            return screen;
        }

        @Override
        public String getKey() {
            return key;
        }

        @Override
        public Function0<Fragment> getFragmentFactory() {
            return fragmentFactory;
        }

        @Override
        public Text getTitle() {
            return this.title;
        }

        @Override
        public ConnectionIcon getIcon() {
            // Every tab returns the same ProgressIcons singleton, whatever its screen.
            return ConnectionIcon.ProgressIcons.INSTANCE;
        }

        /**
         * Compares only screen, so two wrappers for the same tab are equal even though each holds
         * its own FragmentFactory instance. Key and title are derived from screen, so no state is
         * left out of the comparison.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ScreenWrapper)) return false;

            ScreenWrapper that = (ScreenWrapper) other;

            if (screen != that.screen) return false;

            return true;
        }

        @Override
        public int hashCode() {
            // Hashes the Screen alone, consistent with equals. The constructor's null check means
            // the 0 branch is not reached.
            return screen != null ? screen.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "ScreenWrapper(screen=" + screen + ")";
        }
    }

    /**
     * Private constructors here and on each nested branch keep the tree closed to the classes
     * declared inside WirelessHome. A handler can therefore switch over a known set:
     * SectionChanged, Navigation, Search and Settings.
     */
    public static abstract class Event {
        private Event() {
        }

        /**
         * Carries one Screen. equals and hashCode use only that value, so two events for the same
         * section are equal.
         */
        public static final class SectionChanged extends WirelessHome.Event {
            private final Screen section;

            public final Screen getSection() {
                return this.section;
            }

            public SectionChanged(Screen section) {
                super();
                // A null section is rejected here, so getSection never returns null.
                Intrinsics.checkNotNullParameter(section, "section");
                this.section = section;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) return true;
                if (!(other instanceof SectionChanged)) return false;

                SectionChanged that = (SectionChanged) other;

                if (section != that.section) return false;

                return true;
            }

            @Override
            public int hashCode() {
                return section != null ? section.hashCode() : 0;
            }

            @Override
            public String toString() {
                return "SectionChanged(section=" + section + ")";
            }
        }

        /**
         * Up and Close are stateless singletons, so they compare by identity.
         */
        public static abstract class Navigation extends WirelessHome.Event {
            private Navigation() {
            }

            public static final class Up extends Navigation {
                public static final Up INSTANCE = new Up();

                private Up() {
                }
            }

            public static final class Close extends Navigation {
                public static final Close INSTANCE = new Close();

                private Close() {
                }
            }
        }

        public static abstract class Search extends WirelessHome.Event {
            private Search() {
            }

            /**
             * Carries no query, so a single shared instance stands for every clear.
             */
            public static final class Clear extends Search {
                public static final Clear INSTANCE = new Clear();

                private Clear() {
                }
            }

            /**
             * Compares by query text with String.equals, so two changes to the same text are
             * equal. The constructor rejects null, while an empty string passes as an ordinary
             * value.
             */
            public static final class SearchQueryChanged extends Search {
                private final String query;

                public final String getQuery() {
                    return this.query;
                }

                public SearchQueryChanged(String query) {
                    super();
                    Intrinsics.checkNotNullParameter(query, "query");
                    this.query = query;
                }

                @Override
                public boolean equals(Object other) {
                    if (this == other) return true;
                    if (!(other instanceof SearchQueryChanged)) return false;

                    SearchQueryChanged that = (SearchQueryChanged) other;

                    if (query != null ? !query.equals(that.query) : that.query != null)
                        return false;

                    return true;
                }

                @Override
                public int hashCode() {
                    return query != null ? query.hashCode() : 0;
                }

                @Override
                public String toString() {
                    return "SearchQueryChanged(query=" + query + ")";
                }
            }
        }

        /**
         * Groups Refresh with the Sort and Filter branches. Both branches are closed in turn by
         * their own private constructors.
         */
        public static abstract class Settings extends WirelessHome.Event {
            private Settings() {
            }

            public static final class Refresh extends Settings {
                public static final Refresh INSTANCE = new Refresh();

                private Refresh() {
                }
            }

            public static abstract class Sort extends Settings {
                private Sort() {
                }

                public static final class SortType extends Sort {
                    /**
                     * Typed as Object, so any non-null value is accepted, and equality falls to
                     * that value's own equals.
                     */
                    private final Object type;

                    public final Object getType() {
                        return this.type;
                    }

                    public SortType(Object type) {
                        super();
                        Intrinsics.checkNotNullParameter(type, "type");
                        this.type = type;
                    }

                    @Override
                    public boolean equals(Object other) {
                        if (this == other) return true;
                        if (!(other instanceof SortType)) return false;

                        SortType sortType = (SortType) other;

                        if (type != null ? !type.equals(sortType.type) : sortType.type != null)
                            return false;

                        return true;
                    }

                    @Override
                    public int hashCode() {
                        return type != null ? type.hashCode() : 0;
                    }

                    @Override
                    public String toString() {
                        return "SortType(type=" + type + ")";
                    }
                }

                /**
                 * Carries a single flag. ConnectedOnTop(true) and ConnectedOnTop(false) are
                 * different events, and two events with the same flag are equal.
                 */
                public static final class ConnectedOnTop extends Sort {
                    private final boolean enabled;

                    public final boolean getEnabled() {
                        return this.enabled;
                    }

                    public ConnectedOnTop(boolean enabled) {
                        super();
                        this.enabled = enabled;
                    }

                    @Override
                    public boolean equals(Object other) {
                        if (this == other) return true;
                        if (!(other instanceof ConnectedOnTop)) return false;

                        ConnectedOnTop sort = (ConnectedOnTop) other;

                        if (enabled != sort.enabled) return false;

                        return true;
                    }

                    @Override
                    public int hashCode() {
                        // Gives 1 for true and 0 for false, which matches equals on the single
                        // flag; ShowHiddenNetworks and LinkedOnTop follow the same rule.
                        return (enabled ? 1 : 0);
                    }

                    @Override
                    public String toString() {
                        return "ConnectedOnTop(enabled=" + enabled + ")";
                    }
                }
            }

            /**
             * Holds the two boolean filters ShowHiddenNetworks and LinkedOnTop, plus FilterSort,
             * which carries an Object payload.
             */
            public static abstract class Filter extends Settings {
                private Filter() {
                }

                public static final class ShowHiddenNetworks extends Filter {
                    private final boolean enabled;

                    public final boolean getEnabled() {
                        return this.enabled;
                    }

                    public ShowHiddenNetworks(boolean enabled) {
                        super();
                        this.enabled = enabled;
                    }

                    @Override
                    public boolean equals(Object other) {
                        if (this == other) return true;
                        if (!(other instanceof ShowHiddenNetworks)) return false;

                        ShowHiddenNetworks filter = (ShowHiddenNetworks) other;

                        if (enabled != filter.enabled) return false;

                        return true;
                    }

                    @Override
                    public int hashCode() {
                        return (enabled ? 1 : 0);
                    }

                    @Override
                    public String toString() {
                        return "ShowHiddenNetworks(enabled=" + enabled + ")";
                    }
                }

                public static final class LinkedOnTop extends Filter {
                    private final boolean enabled;

                    public final boolean getEnabled() {
                        return this.enabled;
                    }

                    public LinkedOnTop(boolean enabled) {
                        super();
                        this.enabled = enabled;
                    }

                    @Override
                    public boolean equals(Object other) {
                        if (this == other) return true;
                        if (!(other instanceof LinkedOnTop)) return false;

                        LinkedOnTop filter = (LinkedOnTop) other;

                        if (enabled != filter.enabled) return false;

                        return true;
                    }

                    @Override
                    public int hashCode() {
                        return (enabled ? 1 : 0);
                    }

                    @Override
                    public String toString() {
                        return "LinkedOnTop(enabled=" + enabled + ")";
                    }
                }

                /**
                 * Has the same shape as Sort.SortType but is a separate class, since equals checks
                 * instanceof FilterSort. A FilterSort therefore never equals a SortType that holds
                 * the same type.
                 */
                public static final class FilterSort extends Filter {
                    private final Object type;

                    public final Object getType() {
                        return this.type;
                    }

                    public FilterSort(Object type) {
                        super();
                        // A null type is rejected here, so getType never returns null.
                        Intrinsics.checkNotNullParameter(type, "type");
                        this.type = type;
                    }

                    @Override
                    public boolean equals(Object other) {
                        if (this == other) return true;
                        if (!(other instanceof FilterSort)) return false;

                        FilterSort sort = (FilterSort) other;

                        if (type != null ? !type.equals(sort.type) : sort.type != null)
                            return false;

                        return true;
                    }

                    @Override
                    public int hashCode() {
                        return type != null ? type.hashCode() : 0;
                    }

                    @Override
                    public String toString() {
                        return "SortType(type=" + type + ")";
                    }
                }
            }
        }
    }
}
