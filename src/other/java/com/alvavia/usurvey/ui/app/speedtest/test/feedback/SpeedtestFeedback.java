/*
 * Defines how the speedtest feedback screen is launched and what its view model works with.
 * launchIntent puts a Params holding one result ID into a bundle under the key "params", and has
 * WifimanWrapperActivity.companion build the l_2<Context, Intent> for SpeedtestFeedbackFragment.
 * VM reads the same key back through parcelableArg, so the string must match on both sides.
 * BaseFeedbackFragment gets its VM through e_2, with an ArgsProvider that supplies the fragment's
 * arguments, and reports SPEEDTEST_FEEDBACK as its screen. FeedbackEvent subtypes are the events
 * VM handles, and IssueType lists the kinds one of them carries.
 */
package com.alvavia.usurvey.ui.app.speedtest.test.feedback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.alvavia.usurvey.screen.Screen;
import com.alvavia.usurvey.ui.arch.activity.WifimanWrapperActivity;
import com.alvavia.usurvey.ui.arch.fragment.ViewModelFragment;
import com.alvavia.usurvey.ui.arch.vm.BaseViewModel;

import l.i0.c.l_2;
import l.i0.d.r_2;
import l.i0.d.y;

public final class SpeedtestFeedback {
    public static final SpeedtestFeedback INSTANCE = new SpeedtestFeedback();

    private SpeedtestFeedback() {
    }

    /**
     * Builds only the launch description. The key "params" written here is the one
     * VM.paramsDelegate reads, so the two must be renamed together.
     */
    public final l_2<Context, Intent> launchIntent(Params params) {
        l.i0.d.l_2.f(params, "params");
        WifimanWrapperActivity.Companion companion = WifimanWrapperActivity.companion;
        Bundle arguments = new Bundle();
        arguments.putParcelable("params", params);
        return companion.createIntent(SpeedtestFeedbackFragment.class, arguments);
    }

    /**
     * Subclasses receive FeedbackEvent values through BaseViewModel. They reach the launch Params
     * only through requireParams, because paramsOrNull is private.
     */
    public abstract static class VM extends BaseViewModel<FeedbackEvent, Object> {
        /**
         * Property descriptors for delegated reads. Slot 0 is the _params descriptor that
         * paramsOrNull passes to paramsDelegate.
         */
        static final l.m0.g_2[] delegatedProperties;
        private final g.f.e.b.b.b paramsDelegate = parcelableArg("params");

        /**
         * Returns the Params, or throws IllegalStateException when paramsOrNull yields null, so
         * callers never get null.
         */
        protected final Params requireParams() {
            Params params = paramsOrNull();
            if (params != null) {
                return params;
            }
            throw new IllegalStateException(("params not availble").toString());
        }

        private final Params paramsOrNull() {
            // The cast assumes that whatever is stored under "params" is a Params, which holds
            // when the screen was started through launchIntent.
            return (Params) paramsDelegate.a(this, delegatedProperties[0]);
        }

        static {
            // Builds the single descriptor, named _params, once when the class is initialised and
            // before any VM instance can read through paramsDelegate.
            l.m0.g_2[] properties = new l.m0.g_2[1];
            r_2 property = new r_2(VM.class, "_params", "get_params()Lcom/alvavia/usurvey/ui/app/speedtest/test/feedback/SpeedtestFeedback$Params;", 0);
            y.f(property);
            properties[0] = property;
            delegatedProperties = properties;
        }
    }

    public abstract static class BaseFeedbackFragment extends ViewModelFragment<SpeedtestFeedback.VM> {
        static final l.m0.g_2[] delegatedProperties;
        private final g.f.e.a.b.e_2 viewModelDelegate;

        public BaseFeedbackFragment() {
            Class viewModelClass = VM.class;
            ArgsProvider argsFactory = new ArgsProvider(this);
            // e_2 receives VM.class and an ArgsProvider over this fragment. That provider hands
            // h_2 the fragment's arguments, which is the bundle launchIntent filled.
            viewModelDelegate = new g.f.e.a.b.e_2(viewModelClass, g.f.e.a.b.a.b(this, null, 1, null), null, argsFactory, false);
            this.screenType = Screen.SPEEDTEST_FEEDBACK;
        }

        private final Screen screenType;

        @Override
        public VM getPrimaryViewModel() {
            // Reads through viewModelDelegate with slot 0, the primaryViewModel descriptor from
            // the static block. The cast relies on the delegate having been given VM.class.
            return (VM) viewModelDelegate.a(this, delegatedProperties[0]);
        }

        static {
            l.m0.g_2[] properties = new l.m0.g_2[1];
            r_2 property = new r_2(BaseFeedbackFragment.class, "primaryViewModel", "getPrimaryViewModel()Lcom/alvavia/usurvey/ui/app/speedtest/test/feedback/SpeedtestFeedback$VM;", 0);
            y.f(property);
            properties[0] = property;
            delegatedProperties = properties;
        }

        @Override
        protected Screen getScreen() {
            return this.screenType;
        }
    }

    /**
     * Parcelable launch argument whose only state is resultID. launchIntent stores it, and
     * VM.requireParams returns it.
     */
    public static final class Params implements Parcelable {
        private final long resultID;

        public Params(long resultID) {
            this.resultID = resultID;
        }

        public final long getResultID() {
            return this.resultID;
        }

        public static final Creator<Params> CREATOR = new ParamsCreator();

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Equality is by resultID alone, which matches hashCode, so one Params(7) equals any other
         * Params(7) whatever their identity.
         */
        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof Params) {
                    Params other = (Params) o;
                    if (resultID == other.resultID) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return Long.hashCode(resultID);
        }

        @Override
        public String toString() {
            return "Params(resultID=" + resultID + ")";
        }

        public static final class ParamsCreator implements Creator<Params> {
            @Override
            public final Params createFromParcel(Parcel in) {
                l.i0.d.l_2.f(in, "in");
                // Reads exactly one long, in step with writeToParcel. Any field added later must
                // be written and read in the same order.
                return new Params(in.readLong());
            }

            @Override
            public final Params[] newArray(int size) {
                return new Params[size];
            }
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            l.i0.d.l_2.f(parcel, "parcel");
            parcel.writeLong(resultID);
        }
    }

    /**
     * Base of the events VM consumes. Each subclass calls the h_2 constructor with null, and that
     * constructor only delegates to the private no-argument one.
     */
    public static abstract class FeedbackEvent {
        public static final class PlainEvent extends FeedbackEvent {
            /**
             * Carries no data, so one shared instance is used and Object identity serves as its
             * equality.
             */
            public static final PlainEvent INSTANCE = new PlainEvent();

            private PlainEvent() {
                super(null);
            }
        }

        /**
         * Event holding the whole current comment text. Its equality, hash and toString depend
         * only on that text.
         */
        public static final class CommentChanged extends FeedbackEvent {
            public CommentChanged(String comment) {
                super(null);
                l.i0.d.l_2.f(comment, "comment");
                this.comment = comment;
            }

            private final String comment;

            public final String getComment() {
                return this.comment;
            }

            @Override
            public boolean equals(Object o) {
                if (this != o) {
                    if (o instanceof CommentChanged) {
                        CommentChanged commentChanged = (CommentChanged) o;
                        if (l.i0.d.l_2.b(comment, commentChanged.comment)) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                if (comment != null) return comment.hashCode();
                else return 0;
            }

            @Override
            public String toString() {
                return "CommentChanged(comment=" + comment + ")";
            }
        }

        /**
         * Event carrying the chosen IssueType. Two such events are equal when they hold the same
         * enum constant.
         */
        public static final class IssueTypeSelected extends FeedbackEvent {
            private final IssueType type;

            public IssueTypeSelected(IssueType type) {
                super(null);
                l.i0.d.l_2.f(type, "type");
                this.type = type;
            }

            public final IssueType getType() {
                return this.type;
            }

            @Override
            public int hashCode() {
                if (type != null) return type.hashCode();
                else return 0;
            }

            @Override
            public boolean equals(Object o) {
                if (this != o) {
                    if (o instanceof IssueTypeSelected) {
                        IssueTypeSelected issueTypeSelected = (IssueTypeSelected) o;
                        if (l.i0.d.l_2.b(type, issueTypeSelected.type)) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }

            @Override
            public String toString() {
                return "IssueTypeSelected(type=" + type + ")";
            }
        }

        private FeedbackEvent() {
        }

        public FeedbackEvent(l.i0.d.h_2 marker) {
            this();
        }

    }

    /**
     * The issue kinds an IssueTypeSelected event can hold, NONE included.
     */
    public enum IssueType {
        NONE, DROPPED_CONNECTIVITY, POOR_LATENCY, POOR_THROUGHPUT, NOT_AS_EXPECTED
    }

}
