/*
 * Groups the parts of the device-customize dialog. newInstance packs a device MAC into a fragment
 * argument bundle, and the fragment base resolves its view model through a delegate fed by
 * DeviceCustomizePresenterFactory. The abstract view model reads the MAC back from its arguments,
 * consumes Event values such as rename, save and delete, and emits Effect values such as Close.
 * The bundle key "mac" links newInstance to the view model, so both must use the same string.
 */
package com.alvavia.usurvey.ui.app.common.device;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.LiveData;

import com.alvavia.usurvey.network.DeviceId;
import com.alvavia.usurvey.screens.Screen;
import com.alvavia.usurvey.ui.arch.fragment.FragmentFactory;
import com.alvavia.usurvey.ui.arch.fragment.ViewModelFragment;
import com.alvavia.usurvey.ui.arch.vm.BaseViewModel;
import com.alvavia.usurvey.view.common.form.FormState;

import l.i0.d.l_2;
import l.i0.d.m_2;
import l.i0.d.r_2;
import l.i0.d.y;
import l.i_2;

public final class DeviceCustomize {
    public static final DeviceCustomize INSTANCE = new DeviceCustomize();

    private DeviceCustomize() {
    }

    public abstract static class DeviceCustomizeFragment extends ViewModelFragment<VM> {
        /**
         * Holds the property reference for primaryViewModel, which is passed to the delegate on
         * every read.
         */
        static final l.m0.g_2[] propertyDelegates;

        private final g.f.e.a.b.e_2 viewModelDelegate;
        private final Screen screenType;

        static {
            // Built once in the static block, so every fragment instance shares the same property
            // reference.
            r_2 propertyReference = new r_2(DeviceCustomizeFragment.class, "primaryViewModel", "getPrimaryViewModel()Lcom/alvavia/usurvey/ui/app/common/device/DeviceCustomize$VM;", 0);
            y.f(propertyReference);
            propertyDelegates = new l.m0.g_2[]{propertyReference};
        }

        public DeviceCustomizeFragment() {
            Class<VM> viewModelClass = VM.class;
            // The delegate gets the VM class and a DeviceCustomizePresenterFactory bound to this
            // fragment, which wraps the fragment as owner and supplies its arguments.
            this.viewModelDelegate = new g.f.e.a.b.e_2(viewModelClass, g.f.e.a.b.a.b(this, null, 1, null), null, new DeviceCustomizePresenterFactory(this), false);
            this.screenType = Screen.DEVICE_EDIT;
        }

        @Override
        protected Screen getScreenType() {
            return this.screenType;
        }

        @Override
        public VM getPrimaryViewModel() {
            // Reads through the delegate with the stored property reference; the cast relies on
            // the delegate yielding an instance of the VM class it was given.
            return (VM) this.viewModelDelegate.a(this, propertyDelegates[0]);
        }
    }

    /**
     * A null mac is rejected first. The MAC goes into the bundle under "mac", the key that
     * VM.getMac reads back, and the fragment returned is a DeviceCustomizeDialog.
     */
    public final androidx.fragment.app.d newInstance(DeviceId mac) {
        l_2.f(mac, "mac");
        FragmentFactory.FragmentArgs factory = FragmentFactory.INSTANCE;
        Bundle bundle = new Bundle();
        bundle.putParcelable("mac", mac);
        return factory.create(DeviceCustomizeDialog.class, bundle, false);
    }

    public abstract static class VM extends BaseViewModel<Event, Effect> {
        private final l.g_2 macLazy = i_2.b(new MacProvider());

        public abstract LiveData<Boolean> getIsLoading();

        protected final DeviceId getMac() {
            return (DeviceId) this.macLazy.getValue();
        }

        public abstract LiveData<FormState> getUiState();

        // Reads the required MAC address from the view model arguments.
        final class MacProvider extends m_2<DeviceId> implements l.i0.c.a<DeviceId> {
            @Override
            public final DeviceId c() {
                // A missing "mac" entry throws IllegalStateException instead of giving the view
                // model a null MAC.
                Parcelable parcelable = VM.this.getArgs().getParcelable("mac");
                if (parcelable != null) {
                    return (DeviceId) parcelable;
                }
                throw new IllegalStateException("mac required".toString());
            }

            MacProvider() {
                super(0);
            }
        }
    }

    public abstract static class Event {
        private Event() {
        }

        public Event(l.i0.d.h_2 marker) {
            this();
        }

        /**
         * Delete and Save carry no data, so each exists as one shared instance.
         */
        public static final class Delete extends Event {
            public static final Delete INSTANCE = new Delete();

            private Delete() {
                super(null);
            }
        }

        public static final class Save extends Event {
            public static final Save INSTANCE = new Save();

            private Save() {
                super(null);
            }
        }

        /**
         * Carries the edited name; value-based equals and hashCode make two events with the same
         * text equal.
         */
        public static final class NameChanged extends Event {
            private final String newName;

            public NameChanged(String newName) {
                super(null);
                l_2.f(newName, "newName");
                this.newName = newName;
            }

            public final String getNewName() {
                return this.newName;
            }

            public boolean equals(Object obj) {
                if (this != obj) {
                    return (obj instanceof NameChanged) && l_2.b(this.newName, ((NameChanged) obj).newName);
                }
                return true;
            }

            public int hashCode() {
                String str = this.newName;
                if (str != null) {
                    return str.hashCode();
                }
                return 0;
            }

            public String toString() {
                return "NameChanged(newName=" + this.newName + ")";
            }
        }
    }

    public abstract static class Effect {
        private Effect() {
        }

        public Effect(l.i0.d.h_2 marker) {
            this();
        }

        /**
         * Stateless signal, kept as one shared instance like the data-free events.
         */
        public static final class Close extends Effect {
            public static final Close INSTANCE = new Close();

            private Close() {
                super(null);
            }
        }
    }
}
