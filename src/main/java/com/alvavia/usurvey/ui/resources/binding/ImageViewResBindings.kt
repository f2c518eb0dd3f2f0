/*
 * Puts any Image into an ImageView. Images that resolve to a drawable are set directly. Url and
 * LocalFile images are loaded through Glide, and an Rx Consumer adapter lets streams of images
 * feed a view.
 */
package com.alvavia.usurvey.ui.resources.binding

import android.graphics.drawable.AnimationDrawable
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.alvavia.usurvey.ui.model.Image

import io.reactivex.functions.Consumer

fun Image.applyTo(imageView: ImageView) {
    val context = imageView.context

    // The when covers every listed Image subtype, so a new subtype needs its own branch here.
    when (this) {
        is Image.None,
        is Image.Drawable,
        is Image.DrawableFactory,
        is Image.Color,
        is Image.Res -> {
            val drawable = this.toDrawable(context)
            imageView.setImageDrawable(drawable)
            // An AnimationDrawable stays on its first frame until start() is called, so animated
            // images must be started after they are set.
            if (drawable is AnimationDrawable) {
                drawable.start()
            }
        }

        is Image.Url -> {
            val requestBuilder = Glide.with(imageView).load(url)
            // When fallback is Image.None, Glide gets neither an error nor a fallback drawable.
            // toDrawable runs twice here, giving error and fallback separate drawable instances.
            if (this.fallback != Image.None) {
                requestBuilder.error(this.fallback.toDrawable(context))
                    .fallback(this.fallback.toDrawable(context))
            }
            requestBuilder.into(imageView)
        }

        is Image.LocalFile -> {
            Glide.with(imageView).load(file).into(imageView)
        }
    }
}

fun ImageView.setImage(image: Image) {
    image.applyTo(this)
}

/**
 * Returns a Consumer that calls setImage for each emitted Image, for use as an Rx subscriber.
 */
fun ImageView.image(): Consumer<in Image> = Consumer { setImage(it) }
