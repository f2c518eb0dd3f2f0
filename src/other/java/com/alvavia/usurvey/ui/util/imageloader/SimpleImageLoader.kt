/*
 * Glide-backed loader that reuses BaseImageLoader with a fixed configuration.
 */
package com.alvavia.usurvey.ui.util.imageloader

import com.bumptech.glide.RequestManager
import io.reactivex.Single

class SimpleImageLoader(
    glideRm: RequestManager
) : BaseImageLoader(glideRm) {

    /**
     * Emits Config(false) at once on every subscription.
     */
    override fun getConfig(): Single<Config> = Single.just(Config(false))

}
