package com.alvavia.usurvey.ui.app.dashboard;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import com.alvavia.usurvey.screens.Screen;
import com.alvavia.usurvey.ui.arch.fragment.ViewModelFragment;
import com.alvavia.usurvey.ui.arch.vm.BaseViewModel;
import com.alvavia.usurvey.view.StringRes;
import com.alvavia.usurvey.view.common.ConnectionIcon;
import com.alvavia.usurvey.view.common.Text;
import com.alvavia.usurvey.view.component.action.button.ActionButton;
import com.alvavia.usurvey.view.component.banner.BannerState;
import com.alvavia.usurvey.view.component.clients.ClientList;
import com.alvavia.usurvey.view.component.connection.InternetInfoEvent;
import com.alvavia.usurvey.view.component.connection.InternetInfoModel;
import com.alvavia.usurvey.view.component.connection.TopologyItem;
import com.alvavia.usurvey.view.component.connection.TopologyState;
import com.alvavia.usurvey.view.component.content.ActionItem;
import com.alvavia.usurvey.view.component.content.ContentState;
import com.alvavia.usurvey.view.component.graph.signal.wifi.WirelessChartModel;
import com.alvavia.usurvey.view.component.health.DeviceInfoState;
import com.alvavia.usurvey.view.component.latency.NetworkLatencyState;
import com.alvavia.usurvey.view.component.permission.PermissionCardState;
import com.alvavia.usurvey.view.component.selection.SectionItem;
import com.alvavia.usurvey.view.component.selection.SelectionState;
import com.alvavia.usurvey.view.component.wireless.header.DashboardHeader;

import java.util.List;

import l.i0.d.r_2;
import l.i0.d.y;
import l.m_2;

public final class Dashboard {
    public static final Dashboard INSTANCE = new Dashboard();

    /**
     * Base fragment for the status screen. It uses the same delegate pattern as the device edit
     * fragment.
     */
    public static abstract class DashboardFragment extends ViewModelFragment<VM> {
        static final l.m0.g_2[] propertyDelegates;

        private final g.f.e.a.b.e_2 viewModelDelegate;
        private final Screen screenType;

        static {
            // The name and signature describe getPrimaryViewModel. This is the only entry in
            // propertyDelegates and is what that getter passes to the delegate.
            r_2 propertyReference = new r_2(DashboardFragment.class, "primaryViewModel", "getPrimaryViewModel()Lcom/alvavia/usurvey/ui/app/dashboard/Dashboard$VM;", 0);
            y.f(propertyReference);
            propertyDelegates = new l.m0.g_2[]{propertyReference};
        }

        public DashboardFragment() {
            Class<VM> viewModelClass = VM.class;
            // The factory forwards this fragment's arguments, or an empty Bundle when none are
            // set.
            this.viewModelDelegate = new g.f.e.a.b.e_2(viewModelClass, g.f.e.a.b.a.b(this, null, 1, null), null, new DashboardPresenterFactory(this), false);
            this.screenType = Screen.STATUS;
        }

        @Override
        protected Screen getScreenType() {
            return this.screenType;
        }

        @Override
        public VM getPrimaryViewModel() {
            return (VM) this.viewModelDelegate.a(this, propertyDelegates[0]);
        }
    }

    private Dashboard() {
    }

    /**
     * Returns a new DashboardMainFragment on every call.
     */
    public final Fragment createFragment() {
        return new DashboardMainFragment();
    }

    /**
     * Sections of the signal chart the user can switch between.
     */
    public enum ChartSection implements SectionItem {
        WIFI_SIGNAL,
        CELL_SIGNAL_SIM_PRIMARY,
        CELL_SIGNAL_SIM_SECONDARY;

        @Override
        public String getKey() {
            // The key is the constant name, so renaming a constant changes its key.
            return name();
        }

        @Override
        public ConnectionIcon getIcon() {
            // All sections share the same icon.
            return ConnectionIcon.ProgressIcons.INSTANCE;
        }

        @Override
        public Text getTitle() {
            int titleRes;
            // The title is chosen by ordinal. Reordering the constants must be mirrored in these
            // branches, or sections get the wrong titles.
            int ordinal = ordinal();
            if (ordinal == 0) {
                titleRes = StringRes.wifiSignal;
            } else if (ordinal == 1) {
                titleRes = StringRes.cellSignalSimPrimary;
            } else if (ordinal == 2) {
                titleRes = StringRes.cellSignalSimSecondary;
            } else {
                // Unreachable for the three current constants. It is reached only if a constant is
                // added without a branch here.
                throw new m_2();
            }
            return new Text.ResourceText(titleRes, false, 2, null);
        }
    }

    public abstract static class Effect {
        private Effect() {
        }

        public Effect(l.i0.d.h_2 marker) {
            this();
        }

        /**
         * Carries the ISP dropdown entries to show. Equality and hash follow the menu list.
         */
        public static final class ShowIspDropdownMenu extends Effect {
            private final List<ActionItem<InternetInfoEvent.MenuOption>> menu;

            public ShowIspDropdownMenu(List<? extends ActionItem<InternetInfoEvent.MenuOption>> menu) {
                super(null);
                l.i0.d.l_2.f(menu, "menu");
                // The cast only narrows the wildcard type; the caller's list itself is kept.
                // Changing that list afterwards changes this effect's equality and hash.
                this.menu = (List<ActionItem<InternetInfoEvent.MenuOption>>) (List) menu;
            }

            public final List<ActionItem<InternetInfoEvent.MenuOption>> getMenu() {
                return this.menu;
            }

            public boolean equals(Object obj) {
                if (this != obj) {
                    return (obj instanceof ShowIspDropdownMenu) && l.i0.d.l_2.b(this.menu, ((ShowIspDropdownMenu) obj).menu);
                }
                return true;
            }

            public int hashCode() {
                List<ActionItem<InternetInfoEvent.MenuOption>> list = this.menu;
                if (list != null) {
                    return list.hashCode();
                }
                return 0;
            }

            public String toString() {
                return "ShowIspDropdownMenu(menu=" + this.menu + ")";
            }
        }
    }

    public abstract static class VM extends BaseViewModel<Event, Effect> {
        public abstract LiveData<List<ClientList.MenuEntry>> getClients();

        public abstract LiveData<BannerState> getSignalSummary();

        public abstract LiveData<ConnectionIcon> getStatus();

        public abstract LiveData<DeviceInfoState> getHealth();

        public abstract LiveData<InternetInfoModel> getIspInfo();

        public abstract LiveData<DashboardHeader> getWirelessChart();

        public abstract LiveData<NetworkLatencyState> getCellSignal();

        public abstract LiveData<TopologyState> getTopology();

        public abstract LiveData<PermissionCardState> getDeviceInfo();

        public abstract LiveData<ContentState.ActionResult<Event>> getSpeedTest();

        public abstract LiveData<ActionButton> getSectionState();

        public abstract LiveData<WirelessChartModel> getMenuState();

        public abstract LiveData<SelectionState<ChartSection>> getNetworks();
    }

    /**
     * Events the dashboard sends to its view model. Refresh, Back, Dismiss, Collapse and Expand
     * are singletons without equals overrides, so they compare by identity.
     */
    public abstract static class Event {
        private Event() {
        }

        public Event(l.i0.d.h_2 marker) {
            this();
        }

        public static final class Refresh extends Event {
            public static final Refresh INSTANCE = new Refresh();

            private Refresh() {
                super(null);
            }
        }

        public static final class Back extends Event {
            public static final Back INSTANCE = new Back();

            private Back() {
                super(null);
            }
        }

        public static final class Dismiss extends Event {
            public static final Dismiss INSTANCE = new Dismiss();

            private Dismiss() {
                super(null);
            }
        }

        /**
         * Equality and hash follow the topology item id only.
         */
        public static final class TopologyItemClicked extends Event {
            private final TopologyItem.Id topologyItemId;

            public TopologyItemClicked(TopologyItem.Id id) {
                super(null);
                l.i0.d.l_2.f(id, "id");
                this.topologyItemId = id;
            }

            public final TopologyItem.Id getTopologyItemId() {
                return this.topologyItemId;
            }

            public boolean equals(Object obj) {
                if (this != obj) {
                    return (obj instanceof TopologyItemClicked) && l.i0.d.l_2.b(this.topologyItemId, ((TopologyItemClicked) obj).topologyItemId);
                }
                return true;
            }

            public int hashCode() {
                TopologyItem.Id itemId = this.topologyItemId;
                if (itemId != null) {
                    return itemId.hashCode();
                }
                return 0;
            }

            public String toString() {
                return "TopologyItemClicked(id=" + this.topologyItemId + ")";
            }
        }

        /**
         * Groups Collapse and Expand so a single instanceof check on Collapsible matches both.
         */
        public static abstract class Collapsible extends Event {
            private Collapsible() {
                super(null);
            }

            public Collapsible(l.i0.d.h_2 marker) {
                this();
            }

            public static final class Collapse extends Collapsible {
                public static final Collapse INSTANCE = new Collapse();

                private Collapse() {
                    super(null);
                }
            }

            public static final class Expand extends Collapsible {
                public static final Expand INSTANCE = new Expand();

                private Expand() {
                    super(null);
                }
            }
        }

        /**
         * Has no equals or hashCode override. Two instances wrapping the same event are therefore
         * not equal, unlike the other events that carry a value.
         */
        public static final class EventClicked extends Event {
            private final InternetInfoEvent event;

            public EventClicked(InternetInfoEvent event) {
                super(null);
                l.i0.d.l_2.f(event, "event");
                this.event = event;
            }

            public final InternetInfoEvent getEvent() {
                return this.event;
            }
        }

        /**
         * Equality follows the selected section, and enum constants are equal only to themselves.
         */
        public static final class WirelessChartSectionSelected extends Event {
            private final ChartSection section;

            public WirelessChartSectionSelected(ChartSection section) {
                super(null);
                l.i0.d.l_2.f(section, "section");
                this.section = section;
            }

            public final ChartSection getSection() {
                return this.section;
            }

            public boolean equals(Object obj) {
                if (this != obj) {
                    return (obj instanceof WirelessChartSectionSelected) && l.i0.d.l_2.b(this.section, ((WirelessChartSectionSelected) obj).section);
                }
                return true;
            }

            public int hashCode() {
                ChartSection chartSection = this.section;
                if (chartSection != null) {
                    return chartSection.hashCode();
                }
                return 0;
            }

            public String toString() {
                return "WirelessChartSectionSelected(section=" + this.section + ")";
            }
        }
    }
}
