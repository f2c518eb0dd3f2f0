/*
 * Defines the contract for a bottom sheet that shows one signal mapper place. createSheet stores
 * the given id under the "placeId" key in the sheet's arguments. The abstract VM reads a "placeId"
 * string lazily from getArgs the first time getPlaceId is called, and throws if it is absent. It
 * also exposes ListItem rows and a stream of dialog action results. The base sheet fetches the VM
 * through a provider whose factory passes on the fragment's arguments, and it reports the
 * place-detail screen. CancelAction is the only action and Finished the only effect.
 */
package com.alvavia.usurvey.ui.app.wireless.wifi.obsatix.places;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.alvavia.usurvey.model.ui.dialog.DialogActions;
import com.alvavia.usurvey.model.ui.list.item.ListItem;
import com.alvavia.usurvey.screen.Screen;
import com.alvavia.usurvey.ui.arch.view.sheet.ViewModelDialogFragment;
import com.alvavia.usurvey.ui.arch.vm.BaseViewModel;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ObsaTixPlaceDetail {

    public static final ObsaTixPlaceDetail INSTANCE = new ObsaTixPlaceDetail();

    private ObsaTixPlaceDetail() {
    }

    /**
     * The "placeId" key written here must match the key that PlaceIdProvider reads.
     */
    public final BottomSheetDialogFragment createSheet(String placeId) {
        PlaceDetailSheet sheet = new PlaceDetailSheet();
        Bundle args = new Bundle();
        args.putString("placeId", placeId);
        sheet.setArguments(args);
        return sheet;
    }

    public static abstract class VM extends BaseViewModel<Action, Effect> {

        /**
         * LazyKt.lazy with a single initializer is synchronized, so a successful result is
         * computed once and cached. If the initializer throws, nothing is cached and the next
         * getPlaceId call runs it again.
         */
        private final Lazy placeIdLazy = LazyKt.lazy(new PlaceIdProvider());

        protected final String getPlaceId() {
            return (String) placeIdLazy.getValue();
        }

        public abstract LiveData<DialogActions.ActionResult<Action>> getEvents();

        public abstract LiveData<List<ListItem>> getItems();

        private final class PlaceIdProvider extends Lambda<String> implements Function0<String> {

            @Override
            public final String invoke() {
                // The key must match the one createSheet writes. getArgs comes from BaseViewModel.
                String placeId = VM.this.getArgs().getString("placeId");
                // A missing id fails fast with IllegalStateException("place id required") rather
                // than handing null to subclasses, and this repeats on each access while the id is
                // still missing.
                if (placeId == null) {
                    String message = "place id required".toString();
                    throw new IllegalStateException(message);
                } else {
                    return placeId;
                }
            }

            PlaceIdProvider() {
                super(0);
            }
        }
    }

    public static abstract class PlaceDetailSheetBase extends ViewModelDialogFragment<VM> {

        // Property metadata handed to the view model delegate
        static final KProperty[] delegatedProperties = new KProperty[]{
                Reflection.property1(new PropertyReference1Impl(PlaceDetailSheetBase.class, "primaryViewModel",
                        "getPrimaryViewModel()Lcom/alvavia/usurvey/ui/app/wireless/wifi/obsatix/places/ObsaTixPlaceDetail$VM;",
                        0))
        };

        private final Screen screen = Screen.SIGNAL_MAPPER_PLACE_DETAIL;
        /**
         * Built once per sheet from VM.class, this fragment and a ViewModelFactory bound to this
         * fragment; getPrimaryViewModel reads the view model through it.
         */
        private final g.f.e.a.b.e_2 viewModelProvider = new g.f.e.a.b.e_2<>(VM.class,
                g.f.e.a.b.a.b(this, null, 1, null),
                null,
                new ViewModelFactory(this),
                false);

        public PlaceDetailSheetBase() {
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
                // Sheets from createSheet always carry a bundle, and Bundle.EMPTY covers a sheet
                // built without one.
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

        public static final class Finished extends Effect {

            public static final Finished INSTANCE = new Finished();

            private Finished() {
            }
        }
    }

    public abstract static class Action {

        private Action() {
        }

        public abstract static class Dismissal extends Action {

            private Dismissal() {
            }

            /**
             * CancelAction is the only Dismissal subclass and is held as a single INSTANCE, so it
             * can be compared with ==.
             */
            public static final class CancelAction extends Dismissal {

                public static final CancelAction INSTANCE = new CancelAction();

                private CancelAction() {
                }
            }
        }
    }
}
