package com.alvavia.usurvey.ui.view.image

import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.imageView

/**
 * An ImageView that casts its elevation shadow from its bounds, so an image without a background
 * still shows one.
 */
inline fun Ui.imageElevationView(id: Int = View.NO_ID, initView: ImageView.() -> Unit = {}): ImageView =
    imageView(id) {
        outlineProvider = ViewOutlineProvider.BOUNDS
        initView()
    }
