/*
 * Provides a bottom-sheet feature description for ObsaTix. The INSTANCE singleton's createSheet
 * builds an ObsaTixFeatureDescriptionFragment. That fragment resolves its primaryViewModel on
 * demand through a Kodein-backed ViewModelDelegate. The delegate gets its owner and argument
 * bundle from ObsaTixFragmentArgsProvider, and the static property reference identifies the
 * delegated property.
 */
package com.alvavia.usurvey.ui.app.wireless.wifi.obsatix;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.alvavia.usurvey.ui.app.common.feature.FeatureDescription;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.alvavia.lib.unimvvm2.kodein.KodeinAwareUtilKt;
import com.alvavia.lib.unimvvm2.kodein.ViewModelDelegate;

public final class ObsaTixFeatureDescription {
    public static final ObsaTixFeatureDescription INSTANCE = new ObsaTixFeatureDescription();
    public static final class ObsaTixFeatureDescriptionFragment extends FeatureDescription.Fragment<VM> {

        static final KProperty[] delegatedProperties;

        // Property reference passed to the delegate that provides primaryViewModel
        static {
            final KProperty[] properties = new KProperty[1];
            final PropertyReference1Impl property = new PropertyReference1Impl(ObsaTixFeatureDescriptionFragment.class, "primaryViewModel", "getPrimaryViewModel()Lcom/alvavia/usurvey/ui/app/wireless/wifi/obsatix/ObsaTixFeatureDescription$VM;", 0);
            Reflection.property1(property);
            properties[0] = property;
            delegatedProperties = properties;
        }

        /**
         * Passing this during field initialisation works because the provider only stores the
         * fragment. Owner and arguments are read when the delegate invokes it, after construction.
         */
        private final ViewModelDelegate<VM> viewModelDelegate = new ViewModelDelegate<>(VM.class, KodeinAwareUtilKt.obtainLazyKodeinFromThis(this), null, new ObsaTixFragmentArgsProvider(this), false);

        public ObsaTixFeatureDescriptionFragment() {
        }

        @Override
        public VM getPrimaryViewModel() {
            return viewModelDelegate.getValue(this, delegatedProperties[0]);
        }
    }
    public abstract static class VM extends FeatureDescription.VM {
    }

    private ObsaTixFeatureDescription() {}

    /**
     * Each call returns a new fragment with no arguments set. Unless the caller adds some, the
     * provider falls back to Bundle.EMPTY.
     */
    public final BottomSheetDialogFragment createSheet() {
        return new ObsaTixFeatureDescriptionFragment();
    }


}
