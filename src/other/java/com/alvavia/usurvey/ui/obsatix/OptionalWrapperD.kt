/*
 * Wraps a section model, unchanged, in an Optional for use as a mapping function.
 */
package com.alvavia.usurvey.ui.obsatix

import common.Optional

import functions.Function

import signalmodel.SectionModel

object OptionalWrapperD : Function<SectionModel, Optional<SectionModel>> {

    override fun apply(it: SectionModel): Optional<SectionModel> = Optional(it)
}
