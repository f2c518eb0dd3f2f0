/*
 * Resolves Dimension values to whole pixels against a View's or a Splitties Ui's context, and sets
 * a View background from an Image drawable.
 */
package com.alvavia.usurvey.ui.resources.binding

import android.view.View

import com.alvavia.usurvey.ui.model.Dimension
import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.ui.model.asPx

import splitties.views.dsl.core.Ui

// --- PX ---

fun View.px(dimension: Dimension): Int = dimension.asPx(context)
fun Ui.px(dimension: Dimension): Int = dimension.asPx(ctx)

// --- BACKGROUND ---

fun View.setBackground(image: Image) {
    setBackground(image.toDrawable(context))
}
