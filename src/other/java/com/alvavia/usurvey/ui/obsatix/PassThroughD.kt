/*
 * Wraps an access point model, unchanged, in an Optional for mapping.
 */
package com.alvavia.usurvey.ui.obsatix

import common.Optional

import functions.Function

import signalmodel.ApModel

object PassThroughD : Function<ApModel, Optional<ApModel>> {

    override fun apply(it: ApModel) = Optional(it)
}
