/*
 * Declares the Bluetooth device list screen. ListFragment is an abstract fragment base that gets
 * its VM through a delegate fed by ListViewModelFactory and reports the WIRELESS_BLUETOOTH_LIST
 * screen. VM exposes the list models and a ContentState as LiveData, and ListEvent is the closed
 * set of events given to the VM's base class as its event type. createFragment on the singleton
 * returns the concrete BluetoothListFragment.
 */
package com.alvavia.usurvey.ui.app.wireless.bluetooth.list;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import com.alvavia.usurvey.common.view.content.ContentState;
import com.alvavia.usurvey.screen.Screen;
import com.alvavia.usurvey.ui.arch.fragment.ViewModelFragment;
import com.alvavia.usurvey.ui.arch.vm.BaseViewModel;

import java.util.List;

import l.i0.d.l_2;
import l.i0.d.r_2;
import l.i0.d.y;

public final class BluetoothList {
    public static final BluetoothList INSTANCE = new BluetoothList();

    private BluetoothList() {
    }

    public static abstract class ListFragment extends ViewModelFragment<VM> {
        // Property reference handed to the view model delegate.
        static final l.m0.g_2[] $$delegatedProperties;
        private final g.f.e.a.b.e_2 primaryViewModel$delegate;

        static {
            l.m0.g_2[] properties = new l.m0.g_2[1];
            r_2 property = new r_2(BluetoothList.ListFragment.class, "primaryViewModel",
                    "getPrimaryViewModel()Lcom/alvavia/usurvey/ui/app/wireless/bluetooth/list/BluetoothList$VM;", 0);
            y.f(property);
            properties[0] = property;
            $$delegatedProperties = properties;
        }

        public ListFragment() {
            ListViewModelFactory instanceFactory = new ListViewModelFactory(this);
            l.i0.c.a primaryViewModelStoreOwnerProvider = g.f.e.a.b.a.b(this, null, 1, null);
            // The factory holds this fragment and reads its arguments only when invoked, not
            // during construction.
            this.primaryViewModel$delegate = new g.f.e.a.b.e_2<>(VM.class, primaryViewModelStoreOwnerProvider, null, instanceFactory, false);
        }

        @Override
        public VM getPrimaryViewModel() {
            return (VM) this.primaryViewModel$delegate.a(this, $$delegatedProperties[0]);
        }

        @Override
        protected Screen getScreen() {
            return Screen.WIRELESS_BLUETOOTH_LIST;
        }
    }

    public static abstract class VM extends BaseViewModel<ListEvent, Object> {
        public abstract LiveData<List<BluetoothListItems.Model>> getListLiveData();

        public abstract LiveData<ContentState> getStateLiveData();
    }

    /**
     * The private constructor admits only nested subclasses; ItemSelected is the one here and
     * carries the selected item's id.
     */
    public static abstract class ListEvent {
        private ListEvent() {
        }

        public static final class ItemSelected extends ListEvent {
            private final String id;

            public ItemSelected(String id) {
                l_2.f(id, "id");
                this.id = id;
            }

            public final String getId() {
                return this.id;
            }
        }
    }

    /**
     * Returns a new BluetoothListFragment on every call rather than caching one.
     */
    public final Fragment createFragment() {
        return new BluetoothListFragment();
    }
}
