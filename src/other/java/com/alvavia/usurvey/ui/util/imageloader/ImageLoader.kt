/*
 * Declares a loader that puts a URL, resource id or drawable into an ImageView and signals
 * completion through an Rx Completable.
 */
package com.alvavia.usurvey.ui.util.imageloader

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import io.reactivex.Completable

interface ImageLoader {
    /**
     * By default modifyRequest leaves the Glide RequestOptions unchanged and the listener is null,
     * so callers may pass only the source and target.
     */
    fun loadUrl(url: String, into: ImageView, modifyRequest: (RequestOptions) -> Unit = {}, requestListener: RequestListener<Drawable>? = null): Completable
    fun loadResource(resourceId: Int, into: ImageView, modifyRequest: (RequestOptions) -> Unit = {}, uestListener: RequestListener<Drawable>? = null): Completable
    fun loadDrawable(drawable: Drawable, into: ImageView, modifyRequest: (RequestOptions) -> Unit = {}, uestListener: RequestListener<Drawable>? = null): Completable
}
