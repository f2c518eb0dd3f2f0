/*
 * Declares the contract for talking to the speedtest directory service, plus the request and
 * response types it exchanges. A caller gets a TokenResponse from getToken, and every other call
 * takes a token string. Results come back as RxJava Single or Completable, so they arrive
 * asynchronously. Report parameters bundle the measured latency, download and upload with a
 * ReportEnv describing the device and app, and App-to-App reports also carry a salted checksum
 * computed at construction.
 */
package com.alvavia.usurvey.model.speedtest.internet.directory

import com.alvavia.usurvey.model.speedtest.common.httpclient.HttpSpeedtestNetworkClient
import com.alvavia.usurvey.model.speedtest.internet.InternetSpeedtest
import com.alvavia.usurvey.utility.Hex
import com.alvavia.usurvey.utility.sha256hashStream
import io.reactivex.Completable
import io.reactivex.Single
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom

interface UbntSpeedtestDirectoryClient {

    companion object {
        /**
         * Fallback directory address. directoryUrl reads the system property on every access, so
         * setting it later changes the URL from the next read onward.
         */
        const val DIRECTORY_URL = "https://sp-dir.speedtest.example/"

        /** The directory in use: the setting "usurvey.speedtest.directory.url" (a system property) when set. */
        val directoryUrl: String get() = System.getProperty("usurvey.speedtest.directory.url") ?: DIRECTORY_URL
    }

    /**
     * Both coordinates are nullable, so callers may ask without passing a position.
     */
    fun getNearbyServers(token: String, latitude: Double?, longitude: Double?): Single<List<InternetSpeedtest.Server.Nearby>>

    fun reportApp2AppSpeedtestResult(token: String, report: ReportLocalParams): Single<SpeedtestReportResult_App2App>

    fun reportInternetSpeedtestResult(token: String, report: ReportInternetParams): Single<SpeedtestReportResult_Internet>

    fun getToken(): Single<TokenResponse>

    data class Params(
            override val baseUrl: String,
            override val trustAllCerts: Boolean,
            override val timeoutConnection: Long,
            override val timeoutRead: Long,
            override val timeoutWrite: Long
    ) : HttpSpeedtestNetworkClient.Params

    data class ReportEnv(
            val os: String,
            val androidVersion: String,
            val cores: Int,
            val deviceManufacturer: String,
            val deviceModel: String,
            val appName: String,
            val appVersion: String
    )

    /** Used for App-to-App */
    data class ReportLocalParams(
            val platform: String,
            val fromDeviceModel: String?,
            val toDeviceModel: String?,
            val accessPointModel: String?,
            val longitude: Float?,
            val latitude: Float?,
            val latency: Int,
            val download: Long,
            val upload: Long,
            val env: ReportEnv,
            val checksum: String = genCheckSum(latency, download, upload) // very weak, do not reuse somewhere else
    ) {
        companion object {
            /** SHA-256 of the values and a random salt, followed by the salt, both in hex. */
            @Throws(NoSuchAlgorithmException::class)
            fun genCheckSum(latency: Int, down: Long, up: Long): String {
                // A fresh 32-byte salt is drawn on each call, so the same measurements give a
                // different checksum each time, and two reports that are otherwise equal are not
                // equal as data objects.
                val salt = ByteArray(32).also { SecureRandom().nextBytes(it) }
                // Values are joined upload first, each followed by a dollar sign: up 20, down 100
                // and latency 15 give "20$100$15$".
                val message = "$up\$$down\$$latency\$".toByteArray()
                // The hash comes first and the salt last, so the salt can be read back from the
                // end of the string to recompute the hash.
                return Hex.toHex(sha256hashStream(message, salt)) + Hex.toHex(salt)
            }
        }
    }

    /** Used for Internet-to-internet */
    data class ReportInternetParams(
            val source: String,
            val server: String,
            val latency: Int?,
            val download: Long,
            val upload: Long,
            val env: ReportEnv
    )

    data class TokenResponse(val token: String, val ttl: Int)

    class SpeedtestServer(
            val city: String?,
            val country: String?,
            val countryCode: String?,
            val latitude: Double?,
            val longitude: Double?,
            val provider: String?,
            val providerUrl: String?,
            val speedMbps: Int?,
            val url: String?
    ) {

        val id: String
            get() = url ?: ""

        /**
         * Identity rests on url alone: two servers with the same url but a different provider or
         * city are equal, and two with a null url are equal too. hashCode follows the same rule,
         * so sets and map keys deduplicate by url.
         */
        override fun equals(other: Any?): Boolean = other is SpeedtestServer && other.url == this.url

        override fun hashCode(): Int = url?.hashCode() ?: 0

        override fun toString(): String {
            return "SPEEDTEST SERVER $url by $provider in $city($country) - lat: $latitude, lon: $longitude, speedMbps: $speedMbps"
        }

    }

    /**
     * The App-to-App result names its identifier resultId while the Internet result uses id. Both
     * identifiers and the qualification may be null.
     */
    data class SpeedtestReportResult_App2App(val resultId: String?, val contestQualification: ContestQualification?)

    data class SpeedtestReportResult_Internet(val id: String?, val contestQualification: ContestQualification?)

    data class ContestQualification(val success: Boolean?)

    data class ResultContestRegistrationParams(
            val resultId: String,
            val userId: String,
            val ubicAuth: String
    )

    /**
     * The Completable reports only success or failure, with no response value.
     */
    fun submitContestRegistration(token: String, params: ResultContestRegistrationParams): Completable

}
