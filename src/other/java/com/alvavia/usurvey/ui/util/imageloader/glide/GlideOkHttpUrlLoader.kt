/*
 * Glide model loader that fetches `GlideUrl` models through OkHttp, with a per-request option that
 * disables SSL verification. The `Factory` creates the loader, and `buildLoadData` asks
 * `getClientForOptions` for a client. One client is cached and rebuilt only when the SSL flag
 * differs from the one it was built with, so alternating settings rebuild it on each switch.
 */
package com.alvavia.usurvey.ui.util.imageloader.glide

import com.bumptech.glide.integration.okhttp3.OkHttpStreamFetcher
import com.bumptech.glide.load.Option
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.alvavia.common.ssl.UnsecuredSSLFactory
import java.io.InputStream
import okhttp3.Call
import okhttp3.OkHttpClient

class GlideOkHttpUrlLoader : ModelLoader<GlideUrl, InputStream> {

    companion object {
        /**
         * This is an in-memory option defaulting to false, so requests that never set it keep
         * verification.
         */
        val DISABLE_SSL_VERIFICATION: Option<Boolean> = Option.memory(
                "com.alvavia.imageloader.DISABLE_SSL_VERIFICATION",
                false)
    }

    /**
     * Holds the last built client with its options. It is null until the first load.
     */
    private var cachedClientHolder: CachedClientHolder? = null

    override fun buildLoadData(model: GlideUrl, width: Int, height: Int, options: Options): ModelLoader.LoadData<InputStream> =
            ModelLoader.LoadData(model, OkHttpStreamFetcher(getClientForOptions(options), model))

    /**
     * Accepts every URL model.
     */
    override fun handles(model: GlideUrl): Boolean = true

    // Reuses the cached client unless it was built for a different SSL verification setting
    private fun getClientForOptions(options: Options): Call.Factory = (cachedClientHolder
            ?.takeIf { it.isUsableFor(options) }
            ?: newClientForOptions(options).also { cachedClientHolder = it })
            .client

    private fun newClientForOptions(options: Options): CachedClientHolder = OkHttpClient.Builder()
            .apply {
                // `get` returns a nullable `Boolean`, so the `== true` check is what lets a null
                // value keep verification.
                if (options[DISABLE_SSL_VERIFICATION] == true) {
                    UnsecuredSSLFactory.applyTo(this)
                }
            }
            .build()
            .let { CachedClientHolder(options, it) }

    private data class CachedClientHolder(
            val options: Options,
            val client: OkHttpClient
    ) {
        /**
         * Only the SSL flag is compared, so requests that differ in other options share the
         * client.
         */
        fun isUsableFor(options: Options): Boolean = this.options[DISABLE_SSL_VERIFICATION] == options[DISABLE_SSL_VERIFICATION]
    }

    /**
     * Each `build` call returns a fresh loader with its own empty client cache.
     */
    class Factory : ModelLoaderFactory<GlideUrl, InputStream> {

        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<GlideUrl, InputStream> = GlideOkHttpUrlLoader()

        override fun teardown() = Unit
    }
}
