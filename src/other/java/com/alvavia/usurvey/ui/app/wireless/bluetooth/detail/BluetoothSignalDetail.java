/*
 * Describes the Bluetooth device detail screen. createIntent packs a DeviceId into a Bundle under
 * the key "mac" and has WifimanWrapperActivity.Companion build the launch for
 * BluetoothSignalDetailFragment, while VM reads a parcelable under that same key from its
 * arguments, so that string links the two ends. DetailFragment is an abstract fragment base that
 * obtains its VM through a delegate fed by DetailViewModelFactory. VM declares the LiveData
 * streams the screen observes, and DetailEvent is a closed set of events given to the VM's base
 * class as its event type.
 */
package com.alvavia.usurvey.ui.app.wireless.bluetooth.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.LiveData;

import com.alvavia.usurvey.common.resource.Text;
import com.alvavia.usurvey.common.view.action.ActionList;
import com.alvavia.usurvey.common.view.device.bluetooth.state.BluetoothDeviceState;
import com.alvavia.usurvey.common.view.info.DeviceInfo;
import com.alvavia.usurvey.common.view.property.PropertyList;
import com.alvavia.usurvey.common.view.signal.bluetooth.BluetoothSignalState;
import com.alvavia.usurvey.device.DeviceId;
import com.alvavia.usurvey.measurement.Measurement;
import com.alvavia.usurvey.screen.Screen;
import com.alvavia.usurvey.ui.arch.activity.WifimanWrapperActivity;
import com.alvavia.usurvey.ui.arch.fragment.ViewModelFragment;
import com.alvavia.usurvey.ui.arch.vm.BaseViewModel;

import java.util.List;

import l.i0.c.l_2;
import l.i0.d.m_2;
import l.i0.d.r_2;
import l.i0.d.y;
import l.i_2;

public final class BluetoothSignalDetail {
    /**
     * Single shared instance; the private constructor keeps it the only one.
     */
    public static final BluetoothSignalDetail INSTANCE = new BluetoothSignalDetail();

    private BluetoothSignalDetail() {
    }

    /**
     * The returned l_2 is whatever WifimanWrapperActivity.Companion.createIntent gives back for
     * the fragment class and bundle. Changing the "mac" key here without changing it in VM's
     * initializer leaves VM without the address when getMac is used.
     */
    public final l_2<Context, Intent> createIntent(DeviceId mac) {
        l.i0.d.l_2.f(mac, "mac");
        WifimanWrapperActivity.Companion companion = WifimanWrapperActivity.Companion;
        Bundle bundle = new Bundle();
        bundle.putParcelable("mac", mac);
        return companion.createIntent(BluetoothSignalDetailFragment.class, bundle);
    }

    /**
     * Subclasses supply the view; this base fixes the view model type to VM, the factory that
     * builds it and the reported screen.
     */
    public static abstract class DetailFragment extends ViewModelFragment<VM> {
        // Property reference handed to the view model delegate.
        static final l.m0.g_2[] $$delegatedProperties;
        private final g.f.e.a.b.e_2 primaryViewModel$delegate;

        static {
            l.m0.g_2[] properties = new l.m0.g_2[1];
            r_2 property = new r_2(BluetoothSignalDetail.DetailFragment.class, "primaryViewModel",
                    "getPrimaryViewModel()Lcom/alvavia/usurvey/ui/app/wireless/bluetooth/detail/BluetoothSignalDetail$VM;",
                    0);
            y.f(property);
            properties[0] = property;
            $$delegatedProperties = properties;
        }

        public DetailFragment() {
            DetailViewModelFactory provider = new DetailViewModelFactory(this);
            l.i0.c.a viewModelStoreOwnerProvider = g.f.e.a.b.a.b(this, null, 1, null);
            // The delegate gets VM.class, the owner provider from g.f.e.a.b.a.b for this fragment,
            // and a DetailViewModelFactory holding this fragment, whose arguments are read only
            // when that factory is invoked, not here in the constructor.
            this.primaryViewModel$delegate = new g.f.e.a.b.e_2<>(VM.class, viewModelStoreOwnerProvider, null, provider, false);
        }

        @Override
        public VM getPrimaryViewModel() {
            // The property reference in $$delegatedProperties[0] names getPrimaryViewModel with a
            // return type of this file's VM, and the delegate's result is cast to that type.
            return (VM) this.primaryViewModel$delegate.a(this, $$delegatedProperties[0]);
        }

        @Override
        protected Screen getScreen() {
            return Screen.BLUETOOTH_DEVICE_DETAIL;
        }
    }

    /**
     * Subclasses get the device address through getMac and must implement every stream declared
     * below.
     */
    public static abstract class VM extends BaseViewModel<DetailEvent, Object> {
        private final l.g_2 macLazy;

        public VM() {
            // Reads the device address from the view model arguments on first access.
            final class MacInitializer extends m_2<DeviceId> implements l.i0.c.a<DeviceId> {
                MacInitializer() {
                    super(0);
                }

                @Override
                public final DeviceId c() {
                    Parcelable parcelable = VM.this.getArguments().getParcelable("mac");
                    l.i0.d.l_2.d(parcelable);
                    // This branch throws IllegalStateException("mac required") when the arguments
                    // hold nothing under "mac"; the cast below assumes a DeviceId is stored there,
                    // so any other parcelable type fails with ClassCastException.
                    if (parcelable == null) {
                        throw new IllegalStateException("mac required");
                    }
                    return (DeviceId) parcelable;
                }
            }
            // macLazy holds the result of i_2.b applied to the initializer, and getMac is the only
            // reader of it in this file.
            this.macLazy = i_2.b(new MacInitializer());
        }

        protected final DeviceId getMac() {
            return (DeviceId) this.macLazy.getValue();
        }

        /**
         * Every stream below is left to subclasses; this class fixes only element types, such as
         * Text for address and name and Measurement for the latest signal.
         */
        public abstract LiveData<Text> getDeviceAddress();

        public abstract LiveData<Text> getDeviceName();

        public abstract LiveData<List<PropertyList.Item>> getDetailRows();

        public abstract LiveData<BluetoothDeviceState> getBondState();

        public abstract LiveData<BluetoothSignalState> getConnectionInterval();

        public abstract LiveData<Measurement> getLatestSignal();

        public abstract LiveData<List<DeviceInfo>> getActions();

        public abstract LiveData<ActionList.State<DetailEvent>> getActionItems();
    }

    /**
     * Private constructors at every level mean only classes nested here can extend DetailEvent,
     * Navigation or Expandable, so code matching on the event kind sees a fixed set.
     */
    public static abstract class DetailEvent {
        private DetailEvent() {
        }

        public static abstract class Navigation extends DetailEvent {
            private Navigation() {
            }

            public static abstract class Expandable extends Navigation {
                private Expandable() {
                }

                /**
                 * Opened, Closed, Collapsed and Dismissed each have one shared instance and keep
                 * Object's identity equals, which suffices because no second instance can be made.
                 */
                public static final class Opened extends Expandable {
                    public static final Opened instance = new Opened();

                    private Opened() {
                    }
                }

                public static final class Closed extends Expandable {
                    public static final Closed instance = new Closed();

                    private Closed() {
                    }
                }
            }

            public static final class Collapsed extends Navigation {
                public static final Collapsed instance = new Collapsed();

                private Collapsed() {
                }
            }
        }

        /**
         * Carries the clicked item's id; two ItemClicked events are equal when their ids are
         * equal, and an ItemButtonClicked with the same id never equals one, since equals checks
         * the class with instanceof.
         */
        public static final class ItemClicked extends DetailEvent {
            private final String id;

            public ItemClicked(String id) {
                l.i0.d.l_2.f(id, "id");
                this.id = id;
            }

            public final String getId() {
                return this.id;
            }

            @Override
            public boolean equals(Object object) {
                if (this == object) return true;
                if (object instanceof ItemClicked) {
                    ItemClicked itemClicked = (ItemClicked) object;
                    return l.i0.d.l_2.b(this.id, ((ItemClicked)itemClicked).id);
                }
                return false;
            }

            @Override
            public int hashCode() {
                String string = this.id;
                return (string != null) ? string.hashCode() : 0;
            }

            @Override
            public String toString() {
                return "DetailItemClicked(id=" + String.valueOf(this.id) + ")";
            }
        }

        public static final class Dismissed extends DetailEvent {
            public static final Dismissed INSTANCE = new Dismissed();

            private Dismissed() {
            }
        }

        /**
         * Same shape as ItemClicked, for a button within an item; itemId is exposed only through
         * equals, hashCode and toString.
         */
        public static final class ItemButtonClicked extends DetailEvent {
            private final String itemId;

            public ItemButtonClicked(String id) {
                l.i0.d.l_2.f(id, "id");
                this.itemId = id;
            }

            @Override
            public boolean equals(Object object) {
                if (this == object) return true;
                if (object instanceof ItemButtonClicked) {
                    ItemButtonClicked itemButtonClicked = (ItemButtonClicked) object;
                    return l.i0.d.l_2.b(this.itemId, ((ItemButtonClicked)itemButtonClicked).itemId);
                }
                return false;
            }

            @Override
            public int hashCode() {
                String string = this.itemId;
                return (string != null) ? string.hashCode() : 0;
            }

            @Override
            public String toString() {
                return "DetailItemButtonClicked(id=" + String.valueOf(this.itemId) + ")";
            }
        }
    }
}
