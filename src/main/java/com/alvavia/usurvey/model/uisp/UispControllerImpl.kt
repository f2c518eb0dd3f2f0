/*
 * Connects to a UISP controller found by discovery, logs in to it, and exposes its availability,
 * ISP details and a speedtest-report upload as Rx streams. Each discovery result is switched into
 * a login call made through an accessor without a token. A returned token yields a second accessor
 * that sends it on every request, while failed logins retry every five seconds. The shared api
 * stream feeds available, the polled ISP info streams and submitSpeedReport. Each stream replays
 * its latest value to late subscribers and is shared only while someone subscribes.
 */
package com.alvavia.usurvey.model.uisp

import com.alvavia.common.ssl.UnsecuredSSLFactory
import com.alvavia.lib.utils.rx.flowable.completeOnNext
import com.alvavia.lib.utils.rx.nullability.NullableValue
import com.alvavia.usurvey.analytics.Analytics
import com.alvavia.usurvey.analytics.AnalyticsEvent
import com.alvavia.usurvey.datamodel.ApiDataState
import com.alvavia.usurvey.datamodel.mapData
import com.alvavia.usurvey.datamodel.periodicallyRepeatedApiEndpoint
import com.alvavia.usurvey.logging.Logging
import com.alvavia.usurvey.model.speedtest.SpeedtestType
import com.alvavia.usurvey.model.uisp.model.ApiUispAuthParams
import com.alvavia.usurvey.model.uisp.model.ApiUispIspInfo
import com.alvavia.usurvey.model.uisp.model.ApiUispSpeedtestReportParams
import com.alvavia.usurvey.ui.model.Image
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.rxkotlin.Flowables
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber

class UispControllerImpl(
    private val discovery: UispControllerDiscovery,
    private val analytics: Analytics
) : UispController {

    /**
     * Emits the logged-in accessor, or a null value while no controller is known or login has not
     * yet succeeded. The first non-null emission also triggers the availability analytics event.
     */
    private val api: Flowable<NullableValue<ApiUispControllerDesc>> = discovery
        .discover
        .switchMap { (params) ->
            if (params != null) {
                // The login call itself carries no token, so this accessor gets only the common
                // headers.
                newApiAccessor(params.host, null)
                    .auth(ApiUispAuthParams(params.token, params.mac))
                    .map { response ->
                        if (response.token == null) {
                            // A missing token counts as a failure, so it takes the same retryWhen
                            // path as a network error.
                            throw UispController.Error.TokenUnavailable
                        }
                        NullableValue(newApiAccessor(params.host, response.token))
                    }
                    .toFlowable()
                    .startWith(NullableValue<ApiUispControllerDesc>(null))
                    .retryWhen {
                        // Every error is logged and resubscribed after AUTH_RETRY_INTERVAL_MILLIS.
                        // The retry is unbounded, so it only stops when switchMap drops this inner
                        // stream for a newer discovery result.
                        it.doOnNext { e -> Timber.w(e, Logging.withTreadPrefix("UISP Authentication failed")) }
                            .delay(AUTH_RETRY_INTERVAL_MILLIS, TimeUnit.MILLISECONDS)
                    }
            } else {
                // No controller was discovered, so the stream reports it as unavailable instead of
                // attempting a login.
                Flowable.just(NullableValue<ApiUispControllerDesc>(null))
            }
        }
        .completeOnNext { if (it.value != null) logWifimanApiAvailability() else Completable.complete() }
        .distinctUntilChanged()
        .replay(1)
        .refCount()

    /**
     * Collapses the accessor stream to a flag, so repeated or replaced accessors do not re-emit
     * true.
     */
    override val available: Flowable<Boolean> = api
        .map { it.value != null }
        .distinctUntilChanged()
        .replay(1)
        .refCount()

    /**
     * Polling of getIspInfo is driven by the api stream, with INFO_CHECK_INTERVAL_MILLIS between
     * calls. ispInfo and ispPreferedSpeedtestServer share this single poll.
     */
    private val ispInfoEndpointRepeated: Flowable<ApiDataState<ApiUispIspInfo>> = api
        .periodicallyRepeatedApiEndpoint(INFO_CHECK_INTERVAL_MILLIS) { getIspInfo() }
        .distinctUntilChanged()
        .doOnNext { Timber.v(Logging.withTreadPrefix("Uisp ISP info emission")) }
        .replay(1)
        .refCount()

    override val ispInfo = ispInfoEndpointRepeated
        .mapData {
            // A missing logo maps to Image.None. A webpage that cannot be parsed, even with https
            // prepended, leaves websiteUrl null.
            UispController.IspInfo(
                name = it.name,
                logo = it.logoUrl?.let { url -> Image.Url(url) } ?: Image.None,
                contactPhone = it.phoneNumber,
                contactEmail = it.email,
                websiteUrl = it.webpage?.toValidUrlString()
            )
        }
        .distinctUntilChanged()
        .replay(1)
        .refCount()

    override val ispPreferedSpeedtestServer = ispInfoEndpointRepeated
        .mapData {
            // If serverUrl is absent, or unparsable even with http prepended, checkNotNull throws
            // IllegalStateException inside mapData.
            UispController.SpeedtestServer(
                icon = it.logoUrl?.let { url -> Image.Url(url) } ?: Image.None,
                name = it.name,
                address = checkNotNull(it.serverUrl?.toValidUrlString("http")) { "server is not specified" }
            )
        }
        .distinctUntilChanged()
        .replay(1)
        .refCount()

    /**
     * Takes the current accessor and discovery result once. If api has not emitted yet, the upload
     * waits for its first value.
     */
    override fun submitSpeedReport(report: UispController.SpeedReport): Completable = Flowables
        .combineLatest(api, discovery.discover)
        .firstOrError()
        .flatMapCompletable { (api, discover) ->
            if (api.value != null) {
                val params = ApiUispSpeedtestReportParams(
                    ispName = report.ispName,
                    publicIp = report.publicIp,
                    downloadRateBytes = report.downloadRateBytes,
                    uploadRateBytes = report.uploadRateBytes,
                    type = when (report.type) {
                        SpeedtestType.INTERNET -> ApiUispSpeedtestReportParams.SpeedtestType.INTERNET
                        // Both the local and app-to-app test types are reported to the controller
                        // as the same LOCAL_DEVICE type.
                        SpeedtestType.LOCAL, SpeedtestType.APP_TO_APP -> ApiUispSpeedtestReportParams.SpeedtestType.LOCAL_DEVICE
                    }.apiId,
                    serverName = report.serverName,
                    downloadSpeedBytes = report.downloadSpeedBytes,
                    uploadSpeedBytes = report.uploadSpeedBytes,
                    mac = discover.value?.mac
                )

                Timber.v(Logging.withTreadPrefix("UISP Controller speedtest report: $params"))
                // The value is non-null here because of the check above.
                api.value!!
                    .submitSpeedtestResult(params)
                    .doOnComplete { Timber.v(Logging.withTreadPrefix("UISP Controller speedtest reported")) }
                    .doOnError { Timber.w(Logging.withTreadPrefix("UISP Controller speedtest report failed: ${it.message}")) }
            } else {
                // If the controller is not logged in when the report is submitted, the report
                // fails right away and is not queued.
                Completable.error(UispController.Error.ControllerApiUnavailable)
            }
        }

    /*
     * Internal
     */

    internal fun newApiAccessor(host: String, token: String?): ApiUispControllerDesc = OkHttpClient.Builder()
        .also { builder -> UnsecuredSSLFactory.applyTo(builder) }
        .addInterceptor(CommonHeadersInterceptor(baseUrl = host.toHttpUrlOrNull()!!))
        .apply {
            // Only the post-login accessor adds the token header.
            if (token != null) {
                addInterceptor(AuthTokenInterceptor(token))
            }
        }
        .build()
        .let { client ->
            Retrofit.Builder()
                .baseUrl(host)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiUispControllerDesc::class.java)
        }

    private fun logWifimanApiAvailability() = analytics
        .reportEvent(AnalyticsEvent.WifimanApiAvailability.Uisp())

    private fun String.toValidUrlString(fallbackProtocol: String = "https"): String? {
        var parsed = this.toHttpUrlOrNull()
        if (parsed == null) {
            parsed = "$fallbackProtocol://$this".toHttpUrlOrNull()
        }
        return parsed?.toString()
    }

    private class AuthTokenInterceptor(private val authToken: String) : Interceptor {

        override fun intercept(chain: Interceptor.Chain): Response {
            // Adds the token to every request sent through this client, leaving the rest of the
            // request unchanged.
            return HEADER_AUTH_TOKEN.let { header ->
                chain.proceed(
                    chain.request()
                        .newBuilder()
                        .addHeader(header, authToken)
                        .build()
                )
            }
        }

        companion object {
            const val HEADER_AUTH_TOKEN = "x-auth-token"
        }
    }

    /**
     * Each header flag defaults to on. The header values are built from baseUrl, not from each
     * request's URL.
     */
    class CommonHeadersInterceptor(private val baseUrl: HttpUrl,
                                   private val hostHeader: Boolean = true,
                                   private val originHeader: Boolean = true,
                                   private val refererHeader: Boolean = true,
                                   private val expect100Header: Boolean = true
    ) : Interceptor {

        // IPv6 hosts with a zone id are sent without the zone and wrapped in brackets
        private val host: String = baseUrl.host.let {
            // For example, "fe80::1%wlan0" becomes "fe80::1" once the zone is removed, then
            // "[fe80::1]".
            if (it.contains("%")) {
                val withoutScope = it.replace(Regex("%\\w+"), "")
                "[${withoutScope.replace(Regex("[\\[\\]]"), "")}]"
            } else {
                it
            }
        }

        /**
         * Computed on first use and then reused for every request through this interceptor.
         */
        private val hostHeaderValue: String by lazy { host }
        private val originHeaderValue: String by lazy { "${baseUrl.scheme}://$host" }
        private val refererHeaderValue by lazy { "${originHeaderValue}/" }

        private fun getExpectHeaderRequired(request: Request): Boolean {
            // Only explicitly set Content-Type headers are seen here, not a content type carried
            // by the request body.
            return request.run { (method == "POST" || method == "PUT") && header(HEADER_NAME_CONTENT_TYPE) == null }
        }

        override fun intercept(chain: Interceptor.Chain): Response = chain.request().let { request ->
            request.newBuilder().also { builder ->
                if (hostHeader) builder.addHeader(HEADER_NAME_HOST, hostHeaderValue)
                if (originHeader) builder.addHeader(HEADER_NAME_ORIGIN, originHeaderValue)
                if (refererHeader) builder.addHeader(HEADER_NAME_REFERER, refererHeaderValue)
                // The Expect header and the form content type are added together, only for POST or
                // PUT requests that lack a Content-Type header.
                if (expect100Header && getExpectHeaderRequired(request)) {
                    builder.addHeader(HEADER_NAME_EXPECT, HEADER_VALUE_EXPECT)
                    builder.addHeader(HEADER_NAME_CONTENT_TYPE, HEADER_VALUE_CONTENT_TYPE)
                }
            }.let(Request.Builder::build).let(chain::proceed)
        }

        private companion object {
            const val HEADER_NAME_HOST = "Host"
            const val HEADER_NAME_ORIGIN = "Origin"
            const val HEADER_NAME_REFERER = "Referer"

            const val HEADER_NAME_EXPECT = "Expect"
            const val HEADER_VALUE_EXPECT = ""

            const val HEADER_NAME_CONTENT_TYPE = "Content-Type"
            const val HEADER_VALUE_CONTENT_TYPE = "application/x-www-form-urlencoded; charset=UTF-8"
        }
    }

    companion object {
        /**
         * Delay before each new login attempt after any failure.
         */
        private const val AUTH_RETRY_INTERVAL_MILLIS = 5000L
        /**
         * Interval passed to the ISP info poll.
         */
        private const val INFO_CHECK_INTERVAL_MILLIS = 5000L
    }
}
