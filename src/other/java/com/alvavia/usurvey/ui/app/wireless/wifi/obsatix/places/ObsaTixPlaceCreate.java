/*
 * Defines the contract for a bottom sheet that creates a signal mapper place. createSheet returns
 * a PlaceCreateSheet, and the base sheet class reports the new-place screen and fetches an
 * abstract VM through a provider field. The view model exposes a title resource, a list of places
 * and a stream of dialog action results, and it is typed by BaseViewModel to take Action values
 * and emit Effect values. Actions cover confirming, entering a custom name, selecting a place by
 * id and cancelling, while Finished is the only effect. Action and Effect have private
 * constructors, so only the classes nested here can extend them.
 */
package com.alvavia.usurvey.ui.app.wireless.wifi.obsatix.places;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.alvavia.usurvey.model.ui.dialog.DialogActions;
import com.alvavia.usurvey.screen.Screen;
import com.alvavia.usurvey.ui.arch.view.sheet.ViewModelDialogFragment;
import com.alvavia.usurvey.ui.arch.vm.BaseViewModel;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ObsaTixPlaceCreate {

    public static final ObsaTixPlaceCreate INSTANCE = new ObsaTixPlaceCreate();

    private ObsaTixPlaceCreate() {
    }

    /**
     * Returns a new PlaceCreateSheet on every call, and no arguments bundle is attached here.
     */
    public final BottomSheetDialogFragment createSheet() {
        return new PlaceCreateSheet();
    }

    public static abstract class VM extends BaseViewModel<Action, Effect> {

        public VM() {
        }

        public abstract LiveData<g.f.e.b.d.c.a<Integer>> getTitleResId();

        public abstract LiveData<List<PlacesList.Item>> getPlaces();

        /**
         * Results are typed by this file's Action hierarchy, so observers can branch on the same
         * subclasses the view model receives.
         */
        public abstract LiveData<DialogActions.ActionResult<Action>> getEvents();
    }

    public static abstract class PlaceCreateSheetBase extends ViewModelDialogFragment<VM> {

        // Property metadata handed to the view model delegate
        static final KProperty[] delegatedProperties = new KProperty[]{
                Reflection.property1(new PropertyReference1Impl(PlaceCreateSheetBase.class, "primaryViewModel",
                        "getPrimaryViewModel()Lcom/alvavia/usurvey/ui/app/wireless/wifi/obsatix/places/ObsaTixPlaceCreate$VM;",
                        0))
        };

        private final Screen screen = Screen.SIGNAL_MAPPER_PLACE_NEW;
        /**
         * Built once per sheet from VM.class, this fragment and a ViewModelFactory bound to this
         * fragment; getPrimaryViewModel reads the view model through it.
         */
        private final g.f.e.a.b.e_2 viewModelProvider = new g.f.e.a.b.e_2<>(VM.class,
                g.f.e.a.b.a.b(this, null, 1, null),
                null,
                new ViewModelFactory(this),
                false);

        public PlaceCreateSheetBase() {
        }

        @Override
        protected Screen getScreen() {
            return screen;
        }

        @Override
        public VM getPrimaryViewModel() {
            // delegatedProperties[0] names this getter, so the array's order has to stay matched
            // to this index.
            return (VM) viewModelProvider.a(this, delegatedProperties[0]);
        }

        private static final class ViewModelFactory extends Lambda<g.f.e.a.b.h_2> implements Function0<g.f.e.a.b.h_2> {

            final Fragment fragment;

            @Override
            public final g.f.e.a.b.h_2 invoke() {
                g.f.e.a.b.g_2.b owner = new g.f.e.a.b.g_2.b(fragment);
                Bundle arguments = fragment.getArguments();
                // A fragment with no arguments gets Bundle.EMPTY, so a null bundle is never passed
                // on.
                if (arguments == null) {
                    arguments = Bundle.EMPTY;
                }

                return new g.f.e.a.b.h_2(owner, arguments);
            }

            ViewModelFactory(Fragment fragment) {
                // Arity 0 matches Function0, whose invoke takes no parameters.
                super(0);
                this.fragment = fragment;
            }
        }
    }

    public abstract static class Effect {

        private Effect() {
        }

        /**
         * Finished carries no data and has a private constructor, so INSTANCE is the only instance
         * and identity comparison is enough, since equals is not overridden.
         */
        public static final class Finished extends Effect {

            public static final Finished INSTANCE = new Finished();

            private Finished() {
            }
        }
    }

    public abstract static class Action {

        private Action() {
        }

        /**
         * ConfirmAction is stateless and held as a single INSTANCE, so callers can test it with ==
         * or instanceof.
         */
        public static final class ConfirmAction extends Action {

            public static final ConfirmAction INSTANCE = new ConfirmAction();

            private ConfirmAction() {
            }
        }

        /**
         * Carries the text entered as a custom name. The name may be null, and equals, hashCode
         * and toString all accept that.
         */
        public static final class CustomNameChanged extends Action {

            private final String name;

            public final String getName() {
                return name;
            }

            public CustomNameChanged(String name) {
                super();
                this.name = name;
            }

            /**
             * The two are equal when they are the same object or both are CustomNameChanged with
             * names equal under Intrinsics.areEqual, which also counts two nulls as equal. For
             * example, CustomNameChanged("Lab") equals another CustomNameChanged("Lab") but not
             * PlaceSelected("Lab").
             */
            public boolean equals(Object other) {
                if (this != other) {
                    if (other instanceof CustomNameChanged) {
                        CustomNameChanged that = (CustomNameChanged) other;
                        if (Intrinsics.areEqual(name, that.name)) {
                            return true;
                        }
                    }

                    return false;
                } else {
                    return true;
                }
            }

            public int hashCode() {
                String value = name;
                // A null name hashes to 0, which keeps hashCode consistent with equals when both
                // names are null.
                return value != null ? value.hashCode() : 0;
            }

            public String toString() {
                return "CustomNameChanged(name=" + name + ")";
            }
        }

        /**
         * The field is named placeId, but the getter is getId and toString prints "id=", so both
         * names refer to the same value.
         */
        public static final class PlaceSelected extends Action {

            private final String placeId;

            public final String getId() {
                return placeId;
            }

            public PlaceSelected(String id) {
                super();
                placeId = id;
            }

            /**
             * Same rule as CustomNameChanged: equal on identity, or on a PlaceSelected whose id
             * matches null-safely, e.g. PlaceSelected(null) equals PlaceSelected(null).
             */
            public boolean equals(Object other) {
                if (this != other) {
                    if (other instanceof PlaceSelected) {
                        PlaceSelected that = (PlaceSelected) other;
                        if (Intrinsics.areEqual(placeId, that.placeId)) {
                            return true;
                        }
                    }

                    return false;
                } else {
                    return true;
                }
            }

            public int hashCode() {
                String value = placeId;
                return value != null ? value.hashCode() : 0;
            }

            public String toString() {
                return "PlaceSelected(id=" + placeId + ")";
            }
        }

        /**
         * Dismissal is a closed subgroup of Action, and its private constructor leaves
         * CancelAction as its only subclass.
         */
        public abstract static class Dismissal extends Action {

            private Dismissal() {
            }

            public static final class CancelAction extends Dismissal {

                public static final CancelAction INSTANCE = new CancelAction();

                private CancelAction() {
                }
            }
        }
    }
}
