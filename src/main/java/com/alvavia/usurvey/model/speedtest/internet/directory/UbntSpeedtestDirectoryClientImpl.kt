/*
 * Talks to the speed test directory service through a Retrofit proxy to get a token, list nearby
 * servers, post internet and app-to-app results, and register a result for the contest. Callers
 * first get a token from getToken, then pass that string to every other call, where it is sent as
 * the x-test-token header. The server list is the only response changed here: entries are turned
 * into InternetSpeedtest.Server.Nearby. Every method returns an RxJava Single or Completable, so
 * no request is made until a caller subscribes.
 */
package com.alvavia.usurvey.model.speedtest.internet.directory

import com.alvavia.usurvey.datamodel.Location
import com.alvavia.usurvey.logging.Logging
import com.alvavia.usurvey.model.speedtest.common.httpclient.BaseRetrofitHttpSpeedtestNetworkClient
import com.alvavia.usurvey.model.speedtest.internet.InternetSpeedtest
import io.reactivex.Completable
import io.reactivex.Single
import timber.log.Timber

class UbntSpeedtestDirectoryClientImpl(
        params: UbntSpeedtestDirectoryClient.Params
) : BaseRetrofitHttpSpeedtestNetworkClient(params), UbntSpeedtestDirectoryClient {

    /**
     * Fixed at true, which tells the base client to use its async Retrofit call adapter factory
     * for this API.
     */
    override val useRetrofitAsyncCallAdapterFactory: Boolean
        get() = true
    /**
     * Built on first use from the base class's retrofit instance; later calls reuse the same
     * proxy.
     */
    private val directoryApi by lazy { retrofit.create(UbntSpeedtestDirectoryServerApi::class.java) }

    override fun getToken(): Single<UbntSpeedtestDirectoryClient.TokenResponse> = directoryApi.getToken()

    /**
     * Returns null unless latitude, longitude, url, city, country, countryCode and provider are
     * all non-null. providerUrl and speedMbps are copied even when null.
     */
    private fun toLocalServer(server: UbntSpeedtestDirectoryClient.SpeedtestServer): InternetSpeedtest.Server.Nearby? {
        return if (server.latitude != null && server.longitude != null
                && server.url != null && server.city != null
                && server.country != null && server.countryCode != null
                && server.provider != null) {
            // Coordinates become Float for Location, and its third argument is null. The last two
            // Nearby arguments are also always null.
            InternetSpeedtest.Server.Nearby(server.city, server.country, server.countryCode,
                    Location(server.latitude.toFloat(), server.longitude.toFloat(), null),
                    server.provider, server.providerUrl, server.speedMbps, server.url, null, null)
        } else {
            // The whole server object goes into the log line so the missing field can be seen.
            Timber.e(Logging.withTreadPrefix("Received speedtest server without required fields - probably error on server side $server"))
            null
        }
    }

    /**
     * Null latitude or longitude are passed on as is, and Retrofit leaves null query parameters
     * out of the URL.
     */
    override fun getNearbyServers(token: String, latitude: Double?, longitude: Double?): Single<List<InternetSpeedtest.Server.Nearby>> {
        // servers missing required fields are dropped
        return directoryApi.servers(token, latitude, longitude)
                .map {
                    // Keeps the order of the valid entries: five received with one lacking a city
                    // gives four. A response with no valid entries becomes an empty list, not an
                    // error.
                    it.mapNotNull { toLocalServer(it) }
                }
    }

    override fun reportInternetSpeedtestResult(
            token: String,
            report: UbntSpeedtestDirectoryClient.ReportInternetParams
    ): Single<UbntSpeedtestDirectoryClient.SpeedtestReportResult_Internet> = directoryApi.reportInternetSpeedtestResult(token, report)

    override fun reportApp2AppSpeedtestResult(
            token: String,
            report: UbntSpeedtestDirectoryClient.ReportLocalParams
    ): Single<UbntSpeedtestDirectoryClient.SpeedtestReportResult_App2App> = directoryApi.reportApp2AppSpeedtestResult(token, report)

    /**
     * Completes without a value, so success is only the absence of an error.
     */
    override fun submitContestRegistration(
            token: String,
            params: UbntSpeedtestDirectoryClient.ResultContestRegistrationParams
    ): Completable = directoryApi.registerResultForContest(token, params)

}
