/*
 * Defines the speedtest results screen: the intent entry point, an abstract fragment base, the
 * view model's streams and the requests the screen can send. The fragment base builds a
 * ViewModelDelegate from a Kodein source and a ResultsArgsProvider, and getPrimaryViewModel reads
 * through it with the single stored KProperty. The view model exposes two toolbar models and the
 * list of result items. Request splits into single-item ResultClicked and the MultiAction group,
 * which holds a bulk delete carrying a set of ids and a singleton DeleteAction.
 */
package com.alvavia.usurvey.ui.app.speedtest.results;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alvavia.lib.unimvvm2.kodein.KodeinAwareUtilKt;
import com.alvavia.lib.unimvvm2.kodein.ViewModelDelegate;
import com.alvavia.usurvey.ui.arch.activity.WifimanWrapperActivity;
import com.alvavia.usurvey.ui.arch.fragment.BaseStatefulFragment;
import com.alvavia.usurvey.ui.arch.vm.BaseViewModel;
import com.alvavia.usurvey.ui.view.header.ReactiveToolbar;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class SpeedtestResults {
    public static final SpeedtestResults INSTANCE = new SpeedtestResults();

    private SpeedtestResults() {
    }

    /**
     * Callers apply the returned function to a Context to get the Intent. The Bundle is empty, so
     * no arguments reach ResultsArgsProvider beyond what is set later.
     */
    public final Function1<Context, Intent> newLazyIntent() {
        return WifimanWrapperActivity.companion.createIntent(SpeedtestResultsFragment.class, new Bundle());
    }

    public static abstract class F extends BaseStatefulFragment<VM> {
        static final KProperty[] delegates;
        private final ViewModelDelegate<VM> viewModelDelegate;

        static {
            // One slot, for primaryViewModel; the signature string must name SpeedtestResults$VM
            // or the property reference no longer matches the getter.
            KProperty[] properties = new KProperty[1];
            PropertyReference1Impl property = new PropertyReference1Impl(SpeedtestResults.F.class, "primaryViewModel",
                    "getPrimaryViewModel()Lcom/alvavia/usurvey/ui/app/speedtest/results/SpeedtestResults$VM;", 0);
            Reflection.property1(property);
            properties[0] = property;
            delegates = properties;
        }

        public F() {
            super();
            Class viewModelClass = VM.class;
            // The provider keeps a reference to this fragment and reads getArguments only when
            // invoked, not during construction.
            ResultsArgsProvider argsProvider = new ResultsArgsProvider(this);
            viewModelDelegate = new ViewModelDelegate<>(viewModelClass, KodeinAwareUtilKt.obtainLazyKodeinFromThis(this), null, argsProvider, false);
        }

        @Override
        public VM getPrimaryViewModel() {
            // Index 0 is the only property the static block registers.
            return viewModelDelegate.getValue(this, delegates[0]);
        }
    }

    public static abstract class VM extends BaseViewModel<Request, Object> {
        public abstract Flowable<ReactiveToolbar.Model<Request>> getToolbarModel();

        /**
         * A second toolbar model, separate from getToolbarModel; both emit models whose actions
         * are Request values.
         */
        public abstract Flowable<ReactiveToolbar.Model<Request>> getActionToolbarModel();

        public abstract Flowable<List<SpeedtestResultsAdapter.Item>> getResults();
    }

    public static abstract class Request {
        /**
         * The private constructor keeps every subtype inside this file, so the request set is
         * closed.
         */
        private Request() {
        }

        public abstract static class MultiAction extends Request {
            /**
             * MultiAction is also closed, with exactly two subtypes: DeleteSelected and
             * DeleteAction.
             */
            private MultiAction() {
            }

            public static final class DeleteSelected extends MultiAction {
                /**
                 * String ids here, unlike the long id in ResultClicked.
                 */
                private final Set<String> ids;

                public DeleteSelected(Set<String> ids) {
                    this.ids = ids;
                }

                public final Set<String> getIds() {
                    return this.ids;
                }

                @Override
                public boolean equals(Object o) {
                    if (this != o) {
                        if (o instanceof Request.MultiAction.DeleteSelected) {
                            Request.MultiAction.DeleteSelected other = (Request.MultiAction.DeleteSelected) o;
                            // Equality is by set contents through Intrinsics.areEqual, so sets
                            // holding the same ids match whatever their order or implementation.
                            if (Intrinsics.areEqual(this.ids, other.ids)) {
                                return true;
                            }
                        }
                        return false;
                    }
                    return true;
                }

                @Override
                public int hashCode() {
                    Set<String> ids = this.ids;
                    // A null set hashes to 0; otherwise the set's own hash is used, which agrees
                    // with set equality.
                    return ids != null ? ids.hashCode() : 0;
                }

                @Override
                public String toString() {
                    return "DeleteSelected(ids=" + this.ids + ")";
                }
            }

            public static final class DeleteAction extends MultiAction {
                /**
                 * Carries no data, so one shared instance serves every DeleteAction request.
                 */
                public static final DeleteAction INSTANCE = new DeleteAction();

                private DeleteAction() {
                    super();
                }

            }
        }

        public static final class ResultClicked extends Request {
            private final long id;

            public ResultClicked(long id) {
                this.id = id;
            }

            public final long getId() {
                return this.id;
            }

            @Override
            public boolean equals(Object o) {
                if (this != o) {
                    if (o instanceof Request.ResultClicked) {
                        Request.ResultClicked other = (Request.ResultClicked) o;
                        // Compares the primitive long ids directly; ResultClicked(5) equals any
                        // other ResultClicked(5).
                        if (this.id == other.id) {
                            return true;
                        }
                    }

                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                // Long.hashCode folds the high and low 32 bits with XOR, so ids that are equal
                // always hash alike.
                return Long.hashCode(this.id);
            }

            @Override
            public String toString() {
                return "ResultClicked(id=" + this.id + ")";
            }
        }
    }


}
