/*
 * Declares the WiFi signal detail screen: an abstract fragment whose VM comes from a lib.arch
 * ViewModelDelegate fed by WifiSignalDetailArgsProvider, an abstract VM exposing LiveData streams,
 * and the WifiSignalDetailAction hierarchy of user input. createIntent stores the given SignalId
 * under the key "signalId" in a bundle for the WifimanWrapperActivity companion. The VM looks that
 * same key up through getArgs on the first getSignalId call. The VM declares plain Object as its
 * effect type.
 */
package com.alvavia.usurvey.ui.app.wireless.wifi.signal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.LiveData;

import com.alvavia.usurvey.measurement.Measurement;
import com.alvavia.usurvey.model.SignalId;
import com.alvavia.usurvey.screen.Screen;
import com.alvavia.usurvey.uikit.components.bluetooth.signal.BluetoothSignalState;
import com.alvavia.usurvey.uikit.components.button.ActionButton;
import com.alvavia.usurvey.uikit.components.content.ContentState;
import com.alvavia.usurvey.uikit.components.device.DeviceInfo;
import com.alvavia.usurvey.uikit.components.diagnostics.bluetooth.device.BluetoothDeviceState;
import com.alvavia.usurvey.uikit.components.list.ListItem;
import com.alvavia.usurvey.uikit.model.Text;
import com.alvavia.usurvey.ui.arch.activity.WifimanWrapperActivity;
import com.alvavia.usurvey.ui.arch.fragment.ViewModelFragment;
import com.alvavia.usurvey.ui.arch.vm.BaseViewModel;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import lib.arch.viewmodel.android.delegate.ViewModelDelegate;
import lib.arch.viewmodel.android.delegate.ViewModelOwners;

public final class WifiSignalDetail {
    /**
     * Singleton holding createIntent; the private constructor below blocks other instances.
     */
    public static final WifiSignalDetail INSTANCE = new WifiSignalDetail();
    /**
     * Abstract, so createIntent names WifiSignalDetailFragmentImpl rather than this class.
     */
    public abstract static class WifiSignalDetailFragment extends ViewModelFragment<VM> {


        static final KProperty[] delegatedProperties;

        // Property reference passed to the delegate that provides primaryViewModel
        static {
            final KProperty[] properties = new KProperty[1];
            // The descriptor must keep naming getPrimaryViewModel and WifiSignalDetail$VM to match
            // the getter it stands for.
            final PropertyReference1Impl property = new PropertyReference1Impl(WifiSignalDetailFragment.class, "primaryViewModel", "getPrimaryViewModel()Lcom/alvavia/usurvey/ui/app/wireless/wifi/signal/WifiSignalDetail$VM;", 0);
            Reflection.property1(property);
            properties[0] = property;
            delegatedProperties = properties;
        }

        /**
         * Handing over this during field initialisation works because the provider only stores the
         * fragment. Arguments are fetched when the delegate invokes it.
         */
        private final ViewModelDelegate viewModelDelegate = new ViewModelDelegate(VM.class, ViewModelOwners.ownerProducer(this, null, 1, null), null, new WifiSignalDetailArgsProvider(this), false);
        /**
         * WIFI_AP_DETAIL for every instance, reported through getScreen.
         */
        private final Screen screen = Screen.WIFI_AP_DETAIL;
        @Override protected Screen getScreen() {
            return screen;
        }
        @Override public VM getPrimaryViewModel() {
            return (VM) viewModelDelegate.getValue(this, delegatedProperties[0]);
        }
    }
    /**
     * Actions are WifiSignalDetailAction. Effects are typed as plain Object, so no effect
     * hierarchy is declared here.
     */
    public abstract static class VM extends BaseViewModel<WifiSignalDetailAction, Object> {
        // Private
        private final Lazy signalId = LazyKt.lazy(new SignalIdProvider());

        // Public
        public abstract LiveData<ActionButton> getSummary();
        public abstract LiveData<BluetoothDeviceState> getSignalStrength();
        public abstract LiveData<List<DeviceInfo>> getChannelList();
        public abstract LiveData<Text> getLinkInfo();
        public abstract LiveData<Text> getPeerInfo();
        public abstract LiveData<List<ListItem.Model>> getDetailItems();
        public abstract LiveData<Text> getRates();
        public abstract LiveData<BluetoothSignalState> getSecurity();
        public abstract LiveData<Measurement> getNetworkInfo();
        public abstract LiveData<Text> getLatency();
        public abstract LiveData<ContentState.ActionResult<WifiSignalDetailAction>> getEvents();

        /**
         * Runs SignalIdProvider on the first call and returns the cached SignalId after that. If
         * the lookup throws, Kotlin's lazy keeps no value, so the next call tries again.
         */
        protected final SignalId getSignalId() {
            return (SignalId) signalId.getValue();
        }

        /**
         * Inner rather than static so invoke can reach VM.this.getArgs(). Creating it in the field
         * initialiser reads nothing, because the lookup waits until invoke.
         */
        private final class SignalIdProvider extends Lambda<SignalId> implements Function0<SignalId> {
            SignalIdProvider() {
                super(0);
            }

            @Override public final SignalId invoke() {
                // This key must match the one createIntent writes with putParcelable.
                final Parcelable value = VM.this.getArgs().getParcelable("signalId");
                // An absent key gives IllegalStateException rather than letting a null SignalId
                // reach callers.
                if (value == null) {
                    throw new IllegalStateException("network id required".toString());
                }
                // A Parcelable of another type under this key would fail this cast with
                // ClassCastException.
                return (SignalId) value;
            }
        }
    }
    /**
     * The private constructor limits subclasses to WifiSignalDetail, so the nested types form the
     * full action set.
     */
    public abstract static class WifiSignalDetailAction {

        public static final class DetailItemClicked extends WifiSignalDetailAction {
            private final String id;
            public DetailItemClicked(final String id) {
                Intrinsics.f(id, "id");
                this.id = id;
            }

            public final String getId() {
                return id;
            }

            /**
             * Value equality on id. DetailItemClicked("a") equals another DetailItemClicked("a"),
             * but not DetailItemClicked("b"). It also does not equal DetailItemButtonClicked("a"),
             * since the instanceof check needs this exact class.
             */
            public boolean equals(final Object o) {
                if (this != o) {
                    if (o instanceof DetailItemClicked) {
                        final DetailItemClicked detailItemClicked = (DetailItemClicked) o;
                        if (Intrinsics.areEqual(id, detailItemClicked.id)) {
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
             * Hash of the id string, or 0 for null, consistent with equals.
             */
            @Override public int hashCode() {
                final String id = this.id;
                int result = 0;
                if (id != null) {
                    result = id.hashCode();
                }
                return result;
            }

            @Override public String toString() {

                return "DetailItemClicked(id=" + id + ")";
            }
        }

        private WifiSignalDetailAction() {
        }

        /**
         * Same id-based equality as DetailItemClicked but a separate class, so a row click and a
         * button click on the same id never compare equal.
         */
        public static final class DetailItemButtonClicked extends WifiSignalDetailAction {
            private final String id;
            public DetailItemButtonClicked(final String id) {
                Intrinsics.f(id, "id");
                this.id = id;
            }

            public boolean equals(final Object o) {
                if (this != o) {
                    if (o instanceof DetailItemButtonClicked) {
                        final DetailItemButtonClicked detailItemButtonClicked = (DetailItemButtonClicked) o;
                        if (Intrinsics.areEqual(id, detailItemButtonClicked.id)) {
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
             * Same result as DetailItemClicked.hashCode, written as a ternary.
             */
            @Override public int hashCode() {
                final String id = this.id;
                return (id != null) ? id.hashCode() : 0;
            }

            @Override public String toString() {
                return "DetailItemButtonClicked(id=" + id + ")";
            }
        }

        /**
         * ItemNone sits directly under ItemAction. ItemSelectionNone and ItemSelectionConfirm sit
         * one level deeper under ItemSelection, so an instanceof ItemSelection check matches only
         * those two.
         */
        public abstract static class ItemAction extends WifiSignalDetailAction {
            private ItemAction() {
            }

            public static final class ItemNone extends ItemAction {
                public static final ItemNone INSTANCE = new ItemNone();

                private ItemNone() {
                }
            }

            public abstract static class ItemSelection extends ItemAction {
                private ItemSelection() {
                }

                public static final class ItemSelectionNone extends ItemSelection {
                    public static final ItemSelectionNone INSTANCE = new ItemSelectionNone();

                    private ItemSelectionNone() {
                    }
                }

                public static final class ItemSelectionConfirm extends ItemSelection {
                    public static final ItemSelectionConfirm INSTANCE = new ItemSelectionConfirm();

                    private ItemSelectionConfirm() {
                    }
                }
            }
        }

        /**
         * Dismiss and Refresh are data-free singletons compared by identity.
         */
        public static final class Dismiss extends WifiSignalDetailAction {
            public static final Dismiss INSTANCE = new Dismiss();

            private Dismiss() {
            }
        }

        public static final class Refresh extends WifiSignalDetailAction {
            public static final Refresh INSTANCE = new Refresh();

            private Refresh() {
            }
        }
    }

    private WifiSignalDetail() {}


    /**
     * Returns a Context-to-Intent function. The signalId is parcelled into a fresh bundle now,
     * while the Context is supplied later.
     */
    public final Function1<Context, Intent> createIntent(final SignalId signalId) {
        Intrinsics.f(signalId, "signalId");
        WifimanWrapperActivity.Companion companion = WifimanWrapperActivity.companion;

        final Bundle b = new Bundle();
        // Keep this key identical to the one SignalIdProvider reads, or the two sides no longer
        // meet.
        b.putParcelable("signalId", signalId);
        return companion.createIntent(WifiSignalDetailFragmentImpl.class, b);
    }



}
