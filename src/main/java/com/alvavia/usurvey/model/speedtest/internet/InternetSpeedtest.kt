/*
 * Declares the internet test's parameters, the two kinds of test server, and how the user's pick
 * and the automatic pick are modelled, together with the setup errors. A ServerSelection is what
 * the user chose. The ServerManager combines it with the automatic evaluation into a
 * TestServerState. In auto mode that state moves through the AutoServerSelectionState phases and,
 * once servers are ranked, names a main server plus secondary ones.
 */
package com.alvavia.usurvey.model.speedtest.internet

import com.alvavia.usurvey.datamodel.Location
import com.alvavia.usurvey.model.speedtest.Speedtest
import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.datamodel.Fetch
import io.reactivex.Completable
import io.reactivex.Flowable

/**
 * Speed test against internet speed test servers picked from the server directory.
 */
interface InternetSpeedtest : Speedtest<InternetSpeedtest.Params, InternetSpeedtestState> {

    /**
     * Both directions are tested unless the caller turns one off.
     */
    data class Params(
        val testDownload: Boolean = true,
        val testUpload: Boolean = true
    ) : Speedtest.Params

    /**
     * A server has no id field of its own and uses its url as the id, so any two servers without
     * url share one id.
     */
    sealed class Server {
        abstract val provider: String?
        abstract val url: String?
        abstract val latencyMillis: Int?

        /** The server's id in the directory: its url. */
        val id: String get() = url ?: ""

        data class Nearby(
            val city: String,
            val country: String,
            val countryCode: String,
            val location: Location,
            override val provider: String,
            val providerUrl: String?,
            val speedMbps: Int?,
            override val url: String?,
            val latencyMs: Int? = null,
            val distanceKm: Double? = null
        ) : Server() {
            /**
             * Maps the directory's latencyMs onto the common latencyMillis; it stays null until a
             * ping copies a measured latency in.
             */
            override val latencyMillis: Int? get() = latencyMs
        }

        /**
         * The ISP's preferred server, built from the UISP controller's answer. It has no location
         * or distance, and the Ready states rank only Nearby servers.
         */
        data class ISP(
            override val provider: String?,
            override val url: String?,
            override val latencyMillis: Int? = null,
            val icon: Image = Image.None
        ) : Server()
    }

    /** How the user picked the test server. */
    sealed class ServerSelection {
        /**
         * Auto holds no server, because that server comes from the automatic evaluation.
         */
        object Auto : ServerSelection()
        data class Manual(val server: Server.Nearby) : ServerSelection()
        data class ISP(val server: Server.ISP) : ServerSelection()
    }

    /**
     * Either part may be null, so a test can be set up with only the internet server state or only
     * the gateway address.
     */
    data class CombinedTestParams(
        val internetServerState: ServerManager.TestServerState?,
        val gatewayServerIP: String?
    )

    interface ServerManager {

        /**
         * Manual and ISP states carry the picked server, and Auto states carry the automatic
         * evaluation as it stands.
         */
        val testServerState: Flowable<TestServerState>

        /** The automatic pick, kept up to date while the app is in the foreground. */
        val autoTestEvaluationState: Flowable<TestServerState.Auto>

        /** What the user picked (the server selection screen). */
        fun observeSelection(): Flowable<ServerSelection>

        /** The servers to pick from: the ISP's (when known) and the nearby directory servers. */
        fun observeServers(): Flowable<Fetch<List<Server>>>

        /**
         * Stores the pick, which observeSelection then emits once the store reports the change.
         */
        fun setSelection(selection: ServerSelection): Completable

        /** Asks the directory for the nearby servers again. */
        fun refreshServers(): Completable

        /**
         * Phases of the automatic pick. Processing and Error carry the phase they reached, and
         * Ready.Finished defaults to FINISHED.
         */
        enum class AutoServerSelectionState { TOKEN_FETCH, LOCATION_FETCH, SERVERS_FETCH, SERVER_EVALUATION, FINISHED }

        sealed class TestServerState {
            data class Manual(val server: Server.Nearby) : TestServerState()
            data class ISP(val server: Server.ISP) : TestServerState()

            /**
             * Every automatic state names its phase, so a screen can show where the pick stands or
             * where it failed.
             */
            sealed class Auto : TestServerState() {
                abstract val state: AutoServerSelectionState

                data class Processing(override val state: AutoServerSelectionState) : Auto()
                data class Error(override val state: AutoServerSelectionState, val error: Throwable) : Auto()

                /**
                 * Each Ready state already names a main server and the secondary ones.
                 * QuickEvaluation and StillProcessing may still be replaced as ranking goes on,
                 * while Finished is the last ranking.
                 */
                sealed class Ready : Auto() {
                    abstract val mainServer: Server.Nearby
                    abstract val secondaryServers: List<Server.Nearby>

                    data class QuickEvaluation(
                        override val state: AutoServerSelectionState,
                        override val mainServer: Server.Nearby,
                        override val secondaryServers: List<Server.Nearby>
                    ) : Ready()

                    data class StillProcessing(
                        override val state: AutoServerSelectionState,
                        override val mainServer: Server.Nearby,
                        override val secondaryServers: List<Server.Nearby>
                    ) : Ready()

                    data class Finished(
                        override val mainServer: Server.Nearby,
                        override val secondaryServers: List<Server.Nearby>,
                        override val state: AutoServerSelectionState = AutoServerSelectionState.FINISHED
                    ) : Ready()
                }
            }
        }
    }

    /**
     * Errors of the setup phases. The server manager shows TokenFetch and LocationFetch under
     * their own phases, and any other error under SERVERS_FETCH.
     */
    sealed class Error(cause: Throwable?) : Exception(cause) {
        sealed class Initialization(cause: Throwable?) : Error(cause) {
            class TokenFetch(cause: Throwable) : Initialization(cause)
            class LocationFetch(cause: Throwable) : Initialization(cause)
            class NearbyServersFetch(cause: Throwable) : Initialization(cause)
            /**
             * Carries no cause, unlike the fetch errors, which wrap the failure that stopped their
             * phase.
             */
            class NoServerAvailable : Initialization(null)
        }
    }
}
