/*
 * Lets a kodein binding build the feature description view model on demand.
 */
package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.ui.wireless.obsatix.ObsaTixFeatureDescriptionVM

import org.kodein.di.bindings.BindingDI

/**
 * Creates the view model, which has no dependencies
 */
object ObsaTixFeatureDescriptionVMProvider : (BindingDI<*>) -> ObsaTixFeatureDescriptionVM {
    /**
     * The binding argument is ignored, and each call returns a new instance.
     */
    override fun invoke(binding: BindingDI<*>): ObsaTixFeatureDescriptionVM {
        return ObsaTixFeatureDescriptionVM(

        )
    }
}
