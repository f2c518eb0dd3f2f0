/*
 * Registers a Kodein module that supplies one shared Glide RequestManager and an ImageLoader built
 * on top of it.
 */
package com.alvavia.usurvey.ui.util.imageloader

import android.content.Context
import com.bumptech.glide.RequestManager
import com.alvavia.usurvey.ui.util.imageloader.glide.GlideApp
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton

val diImageLoaderModule = DI.Module("app.ui.imageloader") {
    bind<RequestManager>() with singleton { GlideApp.with(instance<Context>()) }
    // instance() resolves the singleton RequestManager bound above, so both share one Context
    // binding.
    bind<ImageLoader>() with singleton { SimpleImageLoader(instance()) }
}
