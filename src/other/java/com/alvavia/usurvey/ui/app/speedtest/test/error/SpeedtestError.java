/*
 * Defines the speedtest error screen, which receives a title and message as a Parcelable Params.
 * intent stores the Params under the key "params" in the launch Bundle, and ErrorArgsProvider
 * hands the fragment's arguments to the view model. The view model's parcelableArg("params")
 * delegate then reads that entry back. The fragment base resolves the view model through a
 * ViewModelDelegate built from an owner provider and the args provider, and reports
 * Screen.SPEEDTEST_ERROR. getParams throws if the argument is missing, so launch this screen
 * through intent.
 */
package com.alvavia.usurvey.ui.app.speedtest.test.error;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.alvavia.usurvey.model.display.ConnectionIcon;
import com.alvavia.usurvey.model.display.Text;
import com.alvavia.usurvey.screen.Screen;
import com.alvavia.usurvey.ui.arch.activity.WifimanWrapperActivity;
import com.alvavia.usurvey.ui.arch.fragment.ViewModelFragment;
import com.alvavia.usurvey.ui.arch.vm.BaseViewModel;

import i.a.i_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import lib.arch.viewmodel.android.fragment.FragmentOwners;
import lib.arch.viewmodel.android.fragment.ViewModelDelegate;
import lib.arch.viewmodel.core.args.ArgumentDelegate;

public final class SpeedtestError {
    public static final SpeedtestError INSTANCE = new SpeedtestError();

    private SpeedtestError() {
    }

    public final Function1<Context, Intent> intent(Params params) {
        WifimanWrapperActivity.Companion companion = WifimanWrapperActivity.companion;
        Bundle bundle = new Bundle();
        // The key "params" must match the one given to parcelableArg in VM; a different key leaves
        // getParams with nothing to read.
        bundle.putParcelable("params", params);
       return companion.createIntent(SpeedtestErrorFragment.class, bundle);
    }

    public static abstract class ErrorFragment extends ViewModelFragment<VM> {
        static final KProperty[] delegates;
        private final ViewModelDelegate viewModelDelegate;
        private final Screen screen;

        static {
            KProperty[] properties = new KProperty[1];
            PropertyReference1Impl property = new PropertyReference1Impl(SpeedtestError.ErrorFragment.class, "primaryViewModel",
                    "getPrimaryViewModel()Lcom/alvavia/usurvey/ui/app/speedtest/test/error/SpeedtestError$VM;", 0);
            Reflection.property1(property);
            properties[0] = property;
            delegates = properties;
        }

        public ErrorFragment() {
            super();
            Class viewModelClass = VM.class;
            ErrorArgsProvider argsProvider = new ErrorArgsProvider(this);
            // The owner provider comes from FragmentOwners rather than from Kodein as in the other
            // screens; the delegate receives it in the same position.
            Function0 ownerProvider = FragmentOwners.ownerProvider(this, null, 1, null);
            viewModelDelegate = new ViewModelDelegate<>(viewModelClass, ownerProvider, null, argsProvider, false);
            // Fixed for every instance and returned unchanged by getScreen.
            screen = Screen.SPEEDTEST_ERROR;
        }

        @Override
        protected Screen getScreen() {
            return screen;
        }

        @Override
        public VM getPrimaryViewModel() {
            // The delegate is declared without a type argument, so its value is cast to VM here.
            return (VM) viewModelDelegate.getValue(this, delegates[0]);
        }
    }

    public static abstract class VM extends BaseViewModel<Object, Object> {
        /**
         * Built during instance construction, after the static delegates array already exists; it
         * reads the parcelable stored under "params".
         */
        private final ArgumentDelegate paramsDelegate = this.parcelableArg("params");

        protected final Params getParams() {
            Params params = this.findParams();
            // A missing or null argument fails fast with IllegalStateException instead of handing
            // subclasses a null Params.
            if (params == null) {
                throw new IllegalStateException("params not availble".toString());
            } else {
                return params;
            }
        }

       private Params findParams() {
           // VM.delegates[0] is the "_params" property reference, used as the key for this
           // argument delegate.
           return (Params)this.paramsDelegate.getValue(this, VM.delegates[0]);
       }

        public abstract i_2<ConnectionIcon> getState();

        public abstract i_2<Text> getRetryState();

        public abstract i_2<Text> getUpdates();

       static final KProperty[] delegates;

       static {
          KProperty[] properties = new KProperty[1];
             PropertyReference1Impl property = new PropertyReference1Impl(VM.class, "_params",
                     "get_params()Lcom/alvavia/usurvey/ui/app/speedtest/test/error/SpeedtestError$Params;", 0);
             Reflection.property1(property);
             properties[0] = property;
          delegates = properties;
       }
    }

    /**
     * Travels through the launch Bundle as a Parcelable; either field may be null because the
     * constructor does not check them.
     */
    public static final class Params implements Parcelable {
        private final String title;
        private final String message;
        public static final Parcelable.Creator<Params> CREATOR = new Creator();

        @Override
        public int describeContents() {
            return 0;
        }

        public final String getTitle() {
            return this.title;
        }

        public final String getMessage() {
            return this.message;
        }

        public Params(String title, String message) {
            this.title = title;
            this.message = message;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof Params) {
                    Params other = (Params)o;
                    // Equal only when both title and message match, with a null matching only a
                    // null.
                    if (Intrinsics.areEqual(this.title, other.title) && Intrinsics.areEqual(this.message, other.message)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            String value = this.title;
            int messageHash = 0;
            int titleHash = value != null ? value.hashCode() : 0;
            // Combines the fields as 31 * titleHash + messageHash, with null counted as 0. For
            // example, title null and message "" gives 31 * 0 + 0 = 0. Large hashes wrap around on
            // int overflow.
            int result = titleHash * 31;
            value = this.message;
            if (value != null) {
                messageHash = value.hashCode();
            }

            return result + messageHash;
        }

        @Override
        public String toString() {
            return "Params(title=" + this.title + ", message=" + this.message + ")";
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // Write order is title then message; createFromParcel must read in the same order or
            // the two fields swap.
            parcel.writeString(this.title);
            parcel.writeString(this.message);
        }

       public static final class Creator implements Parcelable.Creator<Params> {
          @Override
          public final Params createFromParcel(Parcel in) {
             // Java evaluates arguments left to right, so the first readString becomes title and
             // the second message, matching writeToParcel.
             return new Params(in.readString(), in.readString());
          }

             @Override
             public final Params[] newArray(int size) {
                 // Returns an array of nulls of the requested size, as Parcelable.Creator expects.
                 return new Params[size];
             }
       }
    }
}
