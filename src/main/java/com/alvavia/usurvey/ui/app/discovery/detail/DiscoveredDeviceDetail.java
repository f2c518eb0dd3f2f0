package com.alvavia.usurvey.ui.app.discovery.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alvavia.lib.unimvvm2.viewmodel.ArgsViewModel;
import com.alvavia.usurvey.common.display.ConnectionIcon;
import com.alvavia.usurvey.common.display.Text;
import com.alvavia.usurvey.common.widget.button.ActionButton;
import com.alvavia.usurvey.common.widget.device.DeviceInfo;
import com.alvavia.usurvey.common.widget.list.ActionList;
import com.alvavia.usurvey.common.widget.list.ContentState;
import com.alvavia.usurvey.common.widget.menu.MenuEntryList;
import com.alvavia.usurvey.screen.Screen;
import com.alvavia.usurvey.ui.app.discovery.detail.tab.TabState;
import com.alvavia.usurvey.ui.arch.activity.WifimanWrapperActivity;
import com.alvavia.usurvey.ui.arch.fragment.ViewModelFragment;
import com.alvavia.usurvey.ui.arch.vm.BaseViewModel;

import i.a.i_2;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import mvvm.arch.viewmodel.args.delegate.ArgsDelegate;
import mvvm.arch.viewmodel.fragment.delegate.FragmentOwners;
import mvvm.arch.viewmodel.fragment.delegate.FragmentViewModelDelegate;

public final class DiscoveredDeviceDetail {

    public static final DiscoveredDeviceDetail INSTANCE = new DiscoveredDeviceDetail();

    private DiscoveredDeviceDetail() {
    }

    /**
     * Returns a function rather than an Intent, so the caller supplies the Context when it
     * launches. The IP address is the only argument the detail screen receives.
     */
    public final Function1<Context, Intent> createIntent(final String ipAddress) {
        Intrinsics.checkNotNullParameter(ipAddress, "ipAddress");
        Bundle bundle = new Bundle();
        // The key "params" must match the key that VM's argsDelegate reads. If they differ,
        // requireIpAddress throws.
        bundle.putString("params", ipAddress);
        // The wrapper activity hosts DiscoveredDeviceDetailFragment and passes this bundle to it
        // as the fragment arguments.
        return WifimanWrapperActivity.Companion.createIntent(DiscoveredDeviceDetailFragment.class, bundle);
    }

    /**
     * Actions sent to the view model. Every action without data is a single INSTANCE, so two of
     * the same kind are always the same object.
     */
    public static abstract class Action {

        private Action() {
        }

        // Kotlin default-constructor marker overload
        public Action(DefaultConstructorMarker marker) {
            this();
        }

        public static abstract class DeviceAction extends Action {

            private DeviceAction() {
            }

            public DeviceAction(DefaultConstructorMarker marker) {
                this();
            }

            public static final class DeviceActionNone extends DeviceAction {

                public static final DeviceActionNone INSTANCE = new DeviceActionNone();

                private DeviceActionNone() {
                }

            }

        }

        /**
         * Only ItemClick subtypes can be attached to list entries, because getItems is typed
         * ActionList.ActionItem<Action.ItemClick>.
         */
        public static abstract class ItemClick extends Action {

            private ItemClick() {
            }

            public ItemClick(DefaultConstructorMarker marker) {
                this();
            }

            public static final class ItemClickLong extends ItemClick {

                public static final ItemClickLong INSTANCE = new ItemClickLong();

                private ItemClickLong() {
                }

            }

            public static final class ItemClickEdit extends ItemClick {

                public static final ItemClickEdit INSTANCE = new ItemClickEdit();

                private ItemClickEdit() {
                }

            }

            public static final class ItemClickDelete extends ItemClick {

                public static final ItemClickDelete INSTANCE = new ItemClickDelete();

                private ItemClickDelete() {
                }

            }

            public static final class ItemClickShare extends ItemClick {

                public static final ItemClickShare INSTANCE = new ItemClickShare();

                private ItemClickShare() {
                }

            }

            public static final class ItemClickRetry extends ItemClick {

                public static final ItemClickRetry INSTANCE = new ItemClickRetry();

                private ItemClickRetry() {
                }

            }

        }

        public static final class Refresh extends Action {

            public static final Refresh INSTANCE = new Refresh();

            private Refresh() {
            }

        }

        public static final class Dismiss extends Action {

            public static final Dismiss INSTANCE = new Dismiss();

            private Dismiss() {
            }

        }

        public static final class Back extends Action {

            public static final Back INSTANCE = new Back();

            private Back() {
            }

        }

    }

    /**
     * Header content for the screen: either Visible with an icon and text, or the Hidden
     * singleton.
     */
    public static abstract class HeaderState {

        private HeaderState() {
        }

        // Kotlin default-constructor marker overload
        public HeaderState(DefaultConstructorMarker marker) {
            this();
        }

        public static final class Visible extends HeaderState {

            private final ConnectionIcon icon;
            private final Text           text;

            /**
             * Both values are checked for null here, so on any Visible built through this
             * constructor, the null branches in hashCode never run.
             */
            public Visible(final ConnectionIcon icon, final Text text) {
                Intrinsics.checkNotNullParameter(icon, "icon");
                Intrinsics.checkNotNullParameter(text, "text");
                this.icon = icon;
                this.text = text;
            }

            public ConnectionIcon getIcon() {
                return icon;
            }

            public Text getText() {
                return text;
            }

            @Override
            public boolean equals(final Object other) {
                if (this == other) return true;
                // Equality is by value. Two Visible headers with equal icon and text compare equal
                // even when they are different objects.
                if (!(other instanceof HeaderState.Visible)) return false;
                Visible visible = (Visible) other;
                return Intrinsics.areEqual(icon, visible.icon) && Intrinsics.areEqual(text, visible.text);
            }

            @Override
            public int hashCode() {
                // Combines the fields in the same order equals compares them, keeping hashCode
                // consistent with equals.
                int result = icon != null ? icon.hashCode() : 0;
                result = 31 * result + (text != null ? text.hashCode() : 0);
                return result;
            }

            @Override
            public String toString() {
                return "Visible(icon=" + icon + ", text=" + text + ")";
            }

        }

        public static final class Hidden extends HeaderState {

            public static final HeaderState.Hidden INSTANCE = new HeaderState.Hidden();

            private Hidden() {
            }

        }

    }

    /**
     * Screen contract. The concrete view model supplies these streams and receives Action values.
     */
    public static abstract class VM extends BaseViewModel<Action, Object> {

        /**
         * Entry 0 describes the _params property, and getParams passes it to the args delegate.
         */
        static final /* synthetic */ KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(DiscoveredDeviceDetail.VM.class, "_params", "get_params()Ljava/lang/String;", 0))};
        // Reads the IP address passed in the "params" argument
        private final ArgsDelegate paramsDelegate = ArgsViewModel.argsDelegate(this, "params", null, 2, null);

        /**
         * Throws IllegalStateException when the screen was opened without a "params" argument.
         * Only call this after the view model has its arguments.
         */
        protected final String requireIpAddress() {
            String it = getParams();
            if (it == null) {
                throw new IllegalStateException("ip address not availble".toString());
            }
            return it;
        }

        private final String getParams() {
            // The cast assumes "params" holds a String. createIntent stores it with putString.
            return (String) paramsDelegate.getValue(this, $$delegatedProperties[0]);
        }

        public abstract i_2<ContentState.ActionResult<Action>> getEvents();

        public abstract i_2<HeaderState> getHeaderState();

        public abstract i_2<List<ActionList.ActionItem<Action.ItemClick>>> getItems();

        public abstract i_2<ActionButton> getStatus();

        public abstract i_2<TabState> getTabState();

        public abstract i_2<List<DeviceInfo>> getDevices();

        public abstract i_2<ConnectionIcon> getIcon2();

        public abstract i_2<List<MenuEntryList.MenuEntry>> getSignalSamples();

    }

    /**
     * Base for the detail fragment. The view model is obtained through the delegate, not created
     * directly.
     */
    abstract public static class DetailFragmentBase extends ViewModelFragment<DiscoveredDeviceDetail.VM> {

        static final /* synthetic */ KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(DiscoveredDeviceDetail.DetailFragmentBase.class, "primaryViewModel", "getPrimaryViewModel()Lcom/alvavia/usurvey/ui/app/discovery/detail/DiscoveredDeviceDetail$VM;", 0))};
        private final FragmentViewModelDelegate viewModelDelegate;
        private final Screen screenType;

        public DetailFragmentBase() {
            // The factory keeps a reference to this fragment and reads its arguments only when
            // invoked, not during construction.
            DetailStateFactory stateFactory = new DetailStateFactory(this);
            Function0 ownerProducer = FragmentOwners.ownerProducer(this, null, 1, null);
            this.viewModelDelegate = new FragmentViewModelDelegate<>(DiscoveredDeviceDetail.VM.class, ownerProducer, null, stateFactory, false);
            // Fixed for every instance. getScreenType always reports the discovery device detail
            // screen.
            this.screenType = Screen.DISCOVERY_DEVICE_DETAIL;
        }

        @Override
        protected Screen getScreenType() {
            return this.screenType;
        }

        @Override
        public DiscoveredDeviceDetail.VM getPrimaryViewModel() {
            // Entry 0 names primaryViewModel. The delegate resolves the VM using the owner and
            // state factory given in the constructor.
            return (DiscoveredDeviceDetail.VM) this.viewModelDelegate.getValue(this, $$delegatedProperties[0]);
        }

    }

}
