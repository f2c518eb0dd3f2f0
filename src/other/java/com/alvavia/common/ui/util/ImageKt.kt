/*
 * Sets an Image on an ImageView, directly or through an Rx Consumer.
 */
@file:JvmName("ImageKt")

package com.alvavia.common.ui.util

import android.widget.ImageView
import io.reactivex.functions.Consumer

fun ImageView.image(): Consumer<in Image> = Consumer<Image> { setImage(it) }

fun ImageView.setImage(image: Image) =
    image.applyTo(this)
