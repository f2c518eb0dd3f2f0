/*
 * Defines the speed-test result screen: a Params parcelable naming the result, the events the
 * screen emits, a base fragment that obtains its view model, and an abstract view model that
 * exposes LiveData for the screen. createIntent stores Params under the key "params", and the view
 * model reads that same key back with parcelableArg, so the two keys must stay equal. Concrete
 * view models supply the LiveData values and use requireParams to reach the arguments.
 */
package com.alvavia.usurvey.ui.app.speedtest.test.result;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.lifecycle.LiveData;

import com.alvavia.usurvey.common.model.devsettings.DevSettingsItem;
import com.alvavia.usurvey.common.widget.button.ActionButton;
import com.alvavia.usurvey.common.widget.menu.MenuEntryList;
import com.alvavia.usurvey.common.widget.network.NetworkInfoState;
import com.alvavia.usurvey.common.widget.network.TopologyState;
import com.alvavia.usurvey.common.widget.note.InfoNoteViewModel;
import com.alvavia.usurvey.common.widget.speedtest.result.SpeedtestResultUiModel;
import com.alvavia.usurvey.screen.Screen;
import com.alvavia.usurvey.ui.arch.activity.WifimanWrapperActivity;
import com.alvavia.usurvey.ui.arch.fragment.ViewModelFragment;
import com.alvavia.usurvey.ui.arch.vm.BaseViewModel;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import shared.android.arch.lifecycle.viewmodel.ArgsFactories;
import shared.android.arch.lifecycle.viewmodel.ViewModelDelegate;
import shared.android.arch.util.args.ParcelableDelegate;
import shared.android.arch.util.data.optional.NullableValue;

import java.util.List;

public final class SpeedtestResult {
    public static final SpeedtestResult INSTANCE = new SpeedtestResult();

    private SpeedtestResult() {
    }

    /**
     * Returns a function from Context to Intent rather than an Intent, so the caller supplies the
     * context when it launches; the intent hosts ResultFragment in the wrapper activity with the
     * bundle as its arguments.
     */
    public final Function1<Context, Intent> createIntent(final Params params) {
        Intrinsics.checkNotNullParameter(params, "params");
        Bundle bundle = new Bundle();
        bundle.putParcelable("params", params);
        return WifimanWrapperActivity.companion.createIntent(ResultFragment.class, bundle);
    }

    public static final class Params implements Parcelable {
        /**
         * Android uses this creator to rebuild Params from a parcel, for example when the
         * arguments bundle is restored.
         */
        public static final Creator<Params> CREATOR = new ParamsCreator();
        private final boolean justFinished;
        private final long resultID;

        public Params(long resultID, boolean justFinished) {
            this.resultID = resultID;
            this.justFinished = justFinished;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Value equality on both fields: Params(5, true) equals another Params(5, true) but not
         * Params(5, false).
         */
        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof Params) {
                    Params params = (Params) obj;
                    if (this.resultID != params.resultID || this.justFinished != params.justFinished) {
                        return false;
                    }
                    return true;
                }
                return false;
            }
            return true;
        }

        public final boolean getJustFinished() {
            return this.justFinished;
        }

        public final long getResultID() {
            return this.resultID;
        }

        /**
         * Worked example: resultID 5 hashes to 5 as a Long, and 5 * 31 = 155, plus 1 when
         * justFinished is true, gives 156.
         */
        public int hashCode() {
            int hashValue;
            hashValue = Long.valueOf(this.resultID).hashCode();
            return hashValue * 31 + (this.justFinished ? 1 : 0);
        }

        public String toString() {
            return "Params(resultID=" + this.resultID + ", justFinished=" + this.justFinished + ")";
        }

        /**
         * Writes the long first and then the boolean as an int (1 or 0); createFromParcel must
         * read in exactly this order.
         */
        @Override
        public void writeToParcel(Parcel parcel, int flag) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            parcel.writeLong(this.resultID);
            parcel.writeInt(this.justFinished ? 1 : 0);
        }

        public static final class ParamsCreator implements Parcelable.Creator<SpeedtestResult.Params> {
            @Override
            public final Params createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "in");
                // Reads in write order; any nonzero int counts as true.
                return new Params(parcel.readLong(), parcel.readInt() != 0);
            }

            @Override 
            public final Params[] newArray(int size) {
                return new Params[size];
            }
        }
    }

    /**
     * Three availability states that the view model publishes through getAvailability.
     */
    public static enum Availability {
        AVAILABLE,
        UNAVAILABLE,
        SUBMITTED;
    }

    /**
     * Closed event hierarchy: its constructors are private, and the public marker-taking
     * constructor lets nested subclasses chain to them by passing null.
     */
    public static abstract class Event {

        public static abstract class Navigation extends SpeedtestResult.Event {

            /**
             * Singleton event with no fields, so each use shares the one INSTANCE.
             */
            public static final class Back extends SpeedtestResult.Event.Navigation {
                public static final Back INSTANCE = new Back();

                private Back() {
                    super(null);
                }
            }

            public static final class Close extends SpeedtestResult.Event.Navigation {
                public static final Close INSTANCE = new Close();

                private Close() {
                    super(null);
                }
            }

            private Navigation() {
                super(null);
            }

            public Navigation(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }
        }

        public static final class Refresh extends SpeedtestResult.Event {
            public static final Refresh INSTANCE = new Refresh();

            private Refresh() {
                super(null);
            }
        }

        public static final class IspReportToggled extends SpeedtestResult.Event {
            private final boolean enabled;

            public IspReportToggled(boolean enabled) {
                super(null);
                this.enabled = enabled;
            }

            public final boolean getEnabled() {
                return this.enabled;
            }

            /**
             * Returns 1 for true and 0 for false, which matches equals, where only the enabled
             * flag is compared.
             */
            @Override
            public int hashCode() {
                boolean value = this.enabled;
                if (value) {
                    return 1;
                }
                return value ? 1 : 0;
            }

            /**
             * The text shows the label IspReportEnabledChanged, not the class name.
             */
            public String toString() {
                return "IspReportEnabledChanged(enabled=" + this.enabled + ")";
            }

            @Override
            public boolean equals(Object obj) {
                if (this != obj) {
                    if (obj instanceof IspReportToggled) {
                        IspReportToggled ispReportToggled = (IspReportToggled) obj;
                        if (!(this.enabled == ispReportToggled.enabled)) {
                            return false;
                        }
                        return true;
                    }
                    return false;
                }
                return true;
            }
        }

        public static final class InfoItemClick extends SpeedtestResult.Event {
            private final String id;

            public InfoItemClick(String id) {
                super(null);
                // A null id is rejected here, so every instance carries a non-null id.
                Intrinsics.checkNotNullParameter(id, "id");
                this.id = id;
            }

            public final String getId() {
                return this.id;
            }

            @Override
            public int hashCode() {
                String str = this.id;
                if (str != null) {
                    return str.hashCode();
                }
                return 0;
            }

            public String toString() {
                // The text shows the label InfoItemClicked, not the class name.
                return "InfoItemClicked(id=" + this.id + ")";
            }

            @Override
            public boolean equals(Object obj) {
                if (this != obj) {
                    if (obj instanceof InfoItemClick) {
                        InfoItemClick infoItemClick = (InfoItemClick) obj;
                        if (!Intrinsics.areEqual(this.id, infoItemClick.id)) {
                            return false;
                        }
                        return true;
                    }
                    return false;
                }
                return true;
            }
        }

        private Event() {
        }

        public Event(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static abstract class ResultBaseFragment extends ViewModelFragment<SpeedtestResult.VM> {
        /**
         * Property handle passed to the delegate's getValue when the primary view model is read.
         */
        static final KProperty[] propertyRefs = {Reflection.property1(new PropertyReference1Impl(ResultBaseFragment.class, "primaryViewModel", "getPrimaryViewModel()Lcom/alvavia/usurvey/ui/app/speedtest/test/result/SpeedtestResult$VM;", 0))};
        /**
         * Gets the view model through a delegate configured with the VM class, the fragment's
         * argument factory, and a FragmentArgsProvider over this fragment.
         */
        private final ViewModelDelegate<SpeedtestResult.VM> viewModelDelegate = new ViewModelDelegate<>(SpeedtestResult.VM.class, ArgsFactories.fragmentArgs$default(this, null, 1, null), null, new FragmentArgsProvider(this), false);
        /**
         * Fixed screen identifier returned by getScreen for every subclass.
         */
        private final Screen screen = Screen.SPEEDTEST_RESULT;

        @Override 
        public SpeedtestResult.VM getPrimaryViewModel() {
            return (SpeedtestResult.VM) this.viewModelDelegate.getValue(this, propertyRefs[0]);
        }

        @Override
        protected Screen getScreen() {
            return this.screen;
        }
    }

    public abstract static class VM extends BaseViewModel<SpeedtestResult.Event, Object> {
        /**
         * Property handle passed to the params delegate's getValue.
         */
        static final KProperty[] propertyRefs = {Reflection.property1(new PropertyReference1Impl(VM.class, "_params", "get_params()Lcom/alvavia/usurvey/ui/app/speedtest/test/result/SpeedtestResult$Params;", 0))};
        /**
         * Reads the Params stored under "params", the same key that createIntent writes.
         */
        private final ParcelableDelegate paramsDelegate = parcelableArg("params");

        public abstract LiveData<Availability> getAvailability();

        public abstract LiveData<ActionButton> getHistory();

        public abstract LiveData<InfoNoteViewModel> getIspInfo();

        public abstract LiveData<List<MenuEntryList.Item>> getItems();

        public abstract LiveData<SpeedtestResultUiModel> getLatency();

        public abstract LiveData<DevSettingsItem> getLoading();

        public abstract LiveData<Boolean> getProgress();

        public abstract LiveData<NetworkInfoState> getSummary();

        public abstract LiveData<NullableValue<TopologyState>> getUiState();

        /**
         * Returns the screen's Params or throws IllegalStateException when no Params was stored
         * under "params".
         */
        protected final SpeedtestResult.Params requireParams() {
            SpeedtestResult.Params params = getParams();
            if (params != null) {
                return params;
            }
            throw new IllegalStateException("params not availble".toString());
        }

        private final SpeedtestResult.Params getParams() {
            return (SpeedtestResult.Params) this.paramsDelegate.getValue(this, propertyRefs[0]);
        }
    }
}
