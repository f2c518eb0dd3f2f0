/*
 * Supplies the bottom sheet that describes the floorplan feature of the signal mapper. Callers go
 * through the singleton INSTANCE and call createSheet, which returns a fresh AboutSheet each time.
 * The sheet reports the floorplan-about screen and fetches its view model through the provider
 * field, whose factory reads the fragment's arguments. VM is an empty abstract subtype of the
 * shared feature description view model, and VM.class is the type the sheet asks the provider for.
 */
package com.alvavia.usurvey.ui.app.wireless.wifi.obsatix;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.alvavia.usurvey.screen.Screen;
import com.alvavia.usurvey.ui.app.common.feature.FeatureDescription;
import com.alvavia.usurvey.ui.app.common.feature.FeatureDescriptionSheet;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ObsaTixFloorplanFeatureDescription {

    public static final ObsaTixFloorplanFeatureDescription INSTANCE = new ObsaTixFloorplanFeatureDescription();

    private ObsaTixFloorplanFeatureDescription() {
    }

    /**
     * A new sheet is built on every call and no arguments bundle is attached, so the factory below
     * falls back to Bundle.EMPTY for it.
     */
    public final BottomSheetDialogFragment createSheet() {
        return new AboutSheet();
    }

    public static abstract class VM extends FeatureDescription.VM {

    }

    public static final class AboutSheet extends FeatureDescriptionSheet<VM> {

        // Property metadata handed to the view model delegate
        static final KProperty[] delegatedProperties = new KProperty[]{
                Reflection.property1(new PropertyReference1Impl(AboutSheet.class, "primaryViewModel",
                        "getPrimaryViewModel()Lcom/alvavia/usurvey/ui/app/wireless/wifi/obsatix/ObsaTixFloorplanFeatureDescription$VM;",
                        0))
        };

        private final Screen screen = Screen.SIGNAL_MAPPER_FLOORPLAN_ABOUT;
        /**
         * Built once per sheet from VM.class, this fragment and a ViewModelFactory bound to this
         * fragment; getPrimaryViewModel reads the view model through it.
         */
        private final g.f.e.a.b.e_2 viewModelProvider = new g.f.e.a.b.e_2<>(VM.class,
                g.f.e.a.b.a.b(this, null, 1, null),
                null,
                new ViewModelFactory(this),
                false);

        @Override
        protected Screen getScreen() {
            return screen;
        }

        @Override
        public VM getPrimaryViewModel() {
            // Index 0 is the only entry in delegatedProperties and names this getter, so the array
            // and this lookup must be kept in step.
            return (VM) viewModelProvider.a(this, delegatedProperties[0]);
        }

        private static final class ViewModelFactory extends Lambda<g.f.e.a.b.h_2> implements Function0<g.f.e.a.b.h_2> {

            final Fragment fragment;

            @Override
            public final g.f.e.a.b.h_2 invoke() {
                g.f.e.a.b.g_2.b owner = new g.f.e.a.b.g_2.b(fragment);
                Bundle arguments = fragment.getArguments();
                // Fragment.getArguments returns null when no bundle was set, as with createSheet
                // here, so an empty bundle is passed on instead of null.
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
}
