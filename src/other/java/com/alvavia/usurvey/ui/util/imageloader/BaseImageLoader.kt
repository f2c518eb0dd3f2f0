/*
 * Loads URLs, resource IDs and drawables into an ImageView through Glide and exposes each load as
 * an RxJava Completable. All three entry points funnel into load. It waits for the subclass's
 * Config, builds a request with a default placeholder and fallback, lets the caller adjust the
 * options, attaches an optional listener and starts the request on the main thread.
 */
package com.alvavia.usurvey.ui.util.imageloader

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.util.imageloader.glide.GlideOkHttpUrlLoader
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

internal abstract class BaseImageLoader(
    val glideRm: RequestManager
) : ImageLoader {

    data class Config(
        val disableSslVerification: Boolean = false
    )

    // Config is resolved once and replayed for every load
    private val cachedConfig by lazy {
        /**
         * Single.cache also replays an error, so a failed getConfig is never retried by later
         * loads.
         */
        getConfig().cache()
    }

    override fun loadUrl(url: String, into: ImageView, modifyRequest: (RequestOptions) -> Unit, requestListener: RequestListener<Drawable>?): Completable = load(url, into, modifyRequest, requestListener)

    override fun loadResource(resourceId: Int, into: ImageView, modifyRequest: (RequestOptions) -> Unit, requestListener: RequestListener<Drawable>?): Completable = load(resourceId, into, modifyRequest, requestListener)

    override fun loadDrawable(drawable: Drawable, into: ImageView, modifyRequest: (RequestOptions) -> Unit, requestListener: RequestListener<Drawable>?): Completable = load(drawable, into, modifyRequest, requestListener)

    protected fun load(
        model: Any,
        into: ImageView,
        modifyRequest: (RequestOptions) -> Unit = {},
        requestListener: RequestListener<Drawable>? = null
    ): Completable {
        // The Completable completes once the request is handed to Glide, not when the image
        // arrives, so load outcomes reach only requestListener.
        return cachedConfig
            .flatMapCompletable { config: Config ->
                Completable.create {
                    // The request is built inside create and subscribed on the main thread,
                    // because Glide's into must run there.
                    val request = glideRm.load(model).also {
                        val options = RequestOptions()
                            .fallback(R.drawable.ic_outline_image_24)
                            .placeholder(R.drawable.ic_outline_cloud_download_24)

                        // The lambda's return value is ignored, so only in-place changes to this
                        // options object take effect, applied on top of the defaults.
                        modifyRequest.invoke(options)
                        it.apply(options)
                    }

                    if (requestListener != null) {
                        request.listener(requestListener)
                    }

                    // The config flag travels as a request option keyed by
                    // GlideOkHttpUrlLoader.DISABLE_SSL_VERIFICATION.
                    request
                        .set(GlideOkHttpUrlLoader.DISABLE_SSL_VERIFICATION, config.disableSslVerification)
                        .into(into)

                    it.onComplete()
                }.subscribeOn(AndroidSchedulers.mainThread())
            }
    }

    protected abstract fun getConfig(): Single<Config>
}
