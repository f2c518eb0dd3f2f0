/*
 * Defines the detail screen for one device identified by IP address: how to open it, the requests
 * its view model accepts, and the contract between fragment and view model. newLazyIntent stores
 * the address under the "params" key, and VM reads that same key back through a string argument
 * delegate, so the two must stay in step. F creates its view model through a ViewModelDelegate
 * whose DetailStateFactory hands the fragment's arguments to the view model parameters. The view
 * model exposes each part of the screen as an RxJava stream and takes Request values as input.
 */
package com.alvavia.usurvey.ui.app.discovery.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alvavia.lib.unimvvm2.kodein.KodeinAwareUtilKt;
import com.alvavia.lib.unimvvm2.kodein.ViewModelDelegate;
import com.alvavia.lib.utils.data.BundleStringPropertyDelegate;
import com.alvavia.usurvey.ui.app.discovery.detail.portscanner.PortScanner;
import com.alvavia.usurvey.ui.arch.activity.WifimanWrapperActivity;
import com.alvavia.usurvey.ui.arch.fragment.BaseStatefulFragment;
import com.alvavia.usurvey.ui.arch.vm.BaseViewModel;
import com.alvavia.usurvey.ui.model.Image;
import com.alvavia.usurvey.ui.model.Text;
import com.alvavia.usurvey.ui.view.badge.SimpleBadge;
import com.alvavia.usurvey.ui.view.button.WMButton;
import com.alvavia.usurvey.ui.view.header.MenuItem;
import com.alvavia.usurvey.ui.view.header.ReactiveToolbar;
import com.alvavia.usurvey.ui.view.list.KeyValueSingleLineCompactAdapter;

import io.reactivex.Observable;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class DiscoveredDeviceDetail {

    public static final DiscoveredDeviceDetail INSTANCE = new DiscoveredDeviceDetail();

    private DiscoveredDeviceDetail() {
    }

    /**
     * Returns a function rather than an Intent, so the caller supplies the Context later; the
     * address goes into a fresh Bundle under "params", the key VM.paramsDelegate reads, with
     * DiscoveredDeviceDetailFragment named as the screen.
     */
    public static Function1<Context, Intent> newLazyIntent(final String ipAddress) {
        // A null address fails here, before any bundle is built.
        Intrinsics.checkNotNullParameter(ipAddress, "ipAddress");
        Bundle bundle = new Bundle();
        bundle.putString("params", ipAddress);
        return WifimanWrapperActivity.companion.createIntent(DiscoveredDeviceDetailFragment.class, bundle);
    }

    /**
     * Requests sent to the view model. Every request without data is a single INSTANCE, so two of
     * the same kind are always the same object.
     */
    public static abstract class Request {

        /**
         * Nested subtypes reach this constructor implicitly; the public overload below ignores its
         * marker argument, which callers may pass as null, and delegates here.
         */
        private Request() {
        }

        // Kotlin default-constructor marker overload
        public Request(DefaultConstructorMarker marker) {
            this();
        }

        public static final class SpeedtestStartClicked extends Request {

            public static final SpeedtestStartClicked INSTANCE = new SpeedtestStartClicked();

            private SpeedtestStartClicked() {
            }

        }

        public static final class ManageByApp extends Request {

            public static final ManageByApp INSTANCE = new ManageByApp();

            private ManageByApp() {
            }

        }

        public static final class PortScanStartClicked extends Request {

            public static final PortScanStartClicked INSTANCE = new PortScanStartClicked();

            private PortScanStartClicked() {
            }

        }

        /**
         * A product link of the device: the page it opens.
         */
        public static final class Product extends Request {

            /**
             * The page to open, non-null by the constructor check. Product does not override
             * equals or hashCode, so two instances with the same url compare unequal unless they
             * are the same object.
             */
            private final String url;

            public Product(final String url) {
                Intrinsics.checkNotNullParameter(url, "url");
                this.url = url;
            }

            public String getUrl() {
                return url;
            }

        }

        /**
         * A group of device actions; DeviceActionNone is the one subtype declared here and, like
         * the other data-free requests, a single shared instance.
         */
        public static abstract class DeviceAction extends Request {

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
         * Only ItemClick subtypes can be attached to list entries.
         */
        public static abstract class ItemClick extends Request {

            private ItemClick() {
            }

            public ItemClick(DefaultConstructorMarker marker) {
                this();
            }

            /**
             * Each click kind below carries no payload, so a handler tells them apart only by type
             * or identity.
             */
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

        /**
         * Refresh, Dismiss and Back carry no data either; each is used through its INSTANCE.
         */
        public static final class Refresh extends Request {

            public static final Refresh INSTANCE = new Refresh();

            private Refresh() {
            }

        }

        public static final class Dismiss extends Request {

            public static final Dismiss INSTANCE = new Dismiss();

            private Dismiss() {
            }

        }

        public static final class Back extends Request {

            public static final Back INSTANCE = new Back();

            private Back() {
            }

        }

    }

    /**
     * The app the device can be managed in: either Visible with an icon and text, or the Hidden
     * singleton.
     */
    public static abstract class ManagableInState {

        private ManagableInState() {
        }

        // Kotlin default-constructor marker overload
        public ManagableInState(DefaultConstructorMarker marker) {
            this();
        }

        public static final class Visible extends ManagableInState {

            /**
             * Both fields are non-null by the constructor checks, though equals and hashCode below
             * still tolerate null.
             */
            private final Image icon;
            private final Text  text;

            public Visible(final Image icon, final Text text) {
                Intrinsics.checkNotNullParameter(icon, "icon");
                Intrinsics.checkNotNullParameter(text, "text");
                this.icon = icon;
                this.text = text;
            }

            public Image getIcon() {
                return icon;
            }

            public Text getText() {
                return text;
            }

            @Override
            public boolean equals(final Object other) {
                // Value equality: two Visible states are equal when icon and text are both equal,
                // so a freshly built but identical state compares equal to the previous one.
                if (this == other) return true;
                if (!(other instanceof ManagableInState.Visible)) return false;
                Visible visible = (Visible) other;
                return Intrinsics.areEqual(icon, visible.icon) && Intrinsics.areEqual(text, visible.text);
            }

            @Override
            public int hashCode() {
                // Standard 31-multiplier combination: with an icon hash of 2 and a text hash of 5
                // the result is 31 * 2 + 5 = 67.
                int result = icon != null ? icon.hashCode() : 0;
                result = 31 * result + (text != null ? text.hashCode() : 0);
                return result;
            }

            @Override
            public String toString() {
                return "Visible(icon=" + icon + ", text=" + text + ")";
            }

        }

        public static final class Hidden extends ManagableInState {

            /**
             * Hidden has no fields, so one shared instance stands for every hidden state.
             */
            public static final ManagableInState.Hidden INSTANCE = new ManagableInState.Hidden();

            private Hidden() {
            }

        }

    }

    /**
     * Screen contract. The concrete view model supplies these streams and receives Request values.
     */
    public static abstract class VM extends BaseViewModel<Request, Object> {

        /**
         * Kotlin property metadata for the _params delegate; getParams passes element 0 to the
         * delegate's getValue.
         */
        static final /* synthetic */ KProperty[] delegatedProperties = {Reflection.property1(new PropertyReference1Impl(DiscoveredDeviceDetail.VM.class, "_params", "get_params()Ljava/lang/String;", 0))};
        // Reads the IP address passed in the "params" argument
        private final BundleStringPropertyDelegate<Object> paramsDelegate = stringArg("params", null);

        /**
         * Gives subclasses the address as a non-null String; if nothing was stored under "params",
         * it throws IllegalStateException instead of returning null.
         */
        protected final String requireIpAddress() {
            String it = getParams();
            if (it == null) {
                throw new IllegalStateException("ip address not availble");
            }
            return it;
        }

        private final String getParams() {
            return paramsDelegate.getValue(this, delegatedProperties[0]);
        }

        /**
         * Each screen part is a separate stream the fragment can observe; the toolbar and
         * product-link models are parameterized by Request types, tying their actions to the
         * requests this view model handles.
         */
        public abstract Observable<ReactiveToolbar.Model<Request>> getToolbarModel();

        public abstract Observable<Image> getIcon();

        public abstract Observable<List<SimpleBadge.Model>> getBadges();

        public abstract Observable<WMButton.State> getSpeedtestButton();

        public abstract Observable<List<KeyValueSingleLineCompactAdapter.Item>> getInfo();

        public abstract Observable<ManagableInState> getManagableIn();

        public abstract Observable<List<MenuItem.Action<Request.Product>>> getProductLinks();

        public abstract Observable<PortScanner.Model> getPortScannerModel();

    }

    abstract public static class F extends BaseStatefulFragment<DiscoveredDeviceDetail.VM> {

        /**
         * Property metadata for primaryViewModel, handed to the delegate on each read.
         */
        static final /* synthetic */ KProperty[] delegatedProperties = {Reflection.property1(new PropertyReference1Impl(DiscoveredDeviceDetail.F.class, "primaryViewModel", "getPrimaryViewModel()Lcom/alvavia/usurvey/ui/app/discovery/detail/DiscoveredDeviceDetail$VM;", 0))};
        private final ViewModelDelegate<DiscoveredDeviceDetail.VM> viewModelDelegate;

        public F() {
            // DetailStateFactory keeps a reference to this fragment and reads its arguments only
            // when invoked, so building it in the constructor does not fix the arguments at
            // construction time.
            DetailStateFactory stateFactory = new DetailStateFactory(this);
            // The delegate is given the VM class and stateFactory, whose ViewModelParams carry the
            // fragment owner and its argument bundle.
            this.viewModelDelegate = new ViewModelDelegate<>(DiscoveredDeviceDetail.VM.class, KodeinAwareUtilKt.obtainLazyKodeinFromThis(this), null, stateFactory, false);
        }

        @Override
        public DiscoveredDeviceDetail.VM getPrimaryViewModel() {
            // Each read goes through the delegate with the metadata above; how often the view
            // model is created is left to ViewModelDelegate.
            return this.viewModelDelegate.getValue(this, delegatedProperties[0]);
        }

    }

}
