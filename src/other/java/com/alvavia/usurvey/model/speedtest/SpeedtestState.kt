/*
 * A snapshot of one speed test run, in which each stage fills in one nullable field and the
 * current stage is worked out from which fields are still empty. getDefault builds the starting
 * snapshot and turns the download and upload requests into either a default direction state or
 * null. Because this is a data class, a later snapshot can be made with copy. A non-null error
 * outranks every other field.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.db.speedtest.server.SpeedtestServer
import com.alvavia.usurvey.model.location.LocationResult
import com.alvavia.usurvey.model.network.ping.pinger.Pinger
import com.alvavia.usurvey.model.speedtest.direction.DirectionSpeedtestState
import com.alvavia.usurvey.model.speedtest.network.server.SpeedTestPingResponse
import java.text.NumberFormat

data class SpeedtestState(
		val token: String?,
		val location: LocationResult?,
		val nearbyServers: List<SpeedtestServer>?,
		val server: List<SpeedtestServer>?,
		val serverInfo: Map<SpeedtestServer, SpeedTestPingResponse>?,
		val serverLatencyInfo: Pinger.Response?,
		val downloadDirectionSpeedtestState: DirectionSpeedtestState?,
		val uploadSpeedtestDelayed: Boolean?,
		val uploadDirectionSpeedtestState: DirectionSpeedtestState?,
		val resultID: Long?,
		val resultReported: Boolean,
		val error: Error?
) {

	// The first missing piece of state decides the step; a direction that was not requested is skipped.
	val step: Step
		get() = when {
			(error != null) -> Step.ERROR
			(location == null) -> Step.LOCATION_FETCH
			(token == null) -> Step.TOKEN_FETCH
			(nearbyServers == null) -> Step.SERVERS_FETCH
			(server == null || server.isEmpty()) -> Step.SERVER_PICK
			(serverInfo == null) -> Step.SERVER_INFO_FETCH
			(serverLatencyInfo == null) -> Step.SERVER_LATENCY_CHECK
			(downloadDirectionSpeedtestState != null && downloadDirectionSpeedtestState.state != DirectionSpeedtestState.RunningState.FINISHED) -> Step.TESTING_DOWNLOAD
			(uploadSpeedtestDelayed == false) -> Step.TESTING_WAIT_BETWEEN
			(uploadDirectionSpeedtestState != null && uploadDirectionSpeedtestState.state != DirectionSpeedtestState.RunningState.FINISHED) -> Step.TESTING_UPLOAD
			(resultID == null) -> Step.RESULT_SAVE
			(!resultReported) -> Step.RESULT_REPORT
			else -> Step.END
		}

	/**
	 * A failed run counts as finished just as a completed one does, so check step or error to tell
	 * them apart.
	 */
	val finished: Boolean
		get() = when (step) {
			Step.END, Step.ERROR -> true
			else -> false
		}

	/**
	 * The first server in the list is the main one; this is null when the list is null or empty.
	 */
	val mainSpeedtestServer: SpeedtestServer?
		get() = server?.firstOrNull()

	override fun toString(): String {
		// The default locale sets the separators, and the value always shows two decimals, so
		// 12_345_678 bits per second prints as 12.35.
		val formatter = NumberFormat.getInstance().apply {
			minimumFractionDigits = 2
			maximumFractionDigits = 2
		}
		// Token, location and error are left out of this summary.
		return StringBuilder()
				.append("SPEEDTEST STATE - ")
				.append(" step: $step,")
				.append(" ID: $resultID,")
				.append(" servers: ${server?.joinToString(",") { it.url }},")
				.append(" latency: ${serverLatencyInfo?.time},")
				.append(" download: ${downloadDirectionSpeedtestState?.let { formatter.format(it.bitsPerSecond / 1_000_000.0) } ?: "null"},")
				.append(" upload: ${uploadDirectionSpeedtestState?.let { formatter.format(it.bitsPerSecond / 1_000_000.0) } ?: "null"},")
				.toString()
	}

	/**
	 * Records the step that failed; once it is set, the state's own step reads ERROR instead.
	 */
	class Error(
			val exception: Throwable,
			val step: Step
	)

	/**
	 * The declared order follows the checks in step, except for ERROR, which is checked first
	 * there.
	 */
	enum class Step {
		LOCATION_FETCH,
		TOKEN_FETCH,
		SERVERS_FETCH,
		SERVER_PICK,
		SERVER_INFO_FETCH,
		SERVER_LATENCY_CHECK,
		TESTING_DOWNLOAD,
		TESTING_WAIT_BETWEEN,
		TESTING_UPLOAD,
		RESULT_SAVE,
		RESULT_REPORT,
		END,
		ERROR
	}

	companion object {
		/**
		 * A preset server makes SERVER_PICK pass once the nearby servers arrive. The waiting flag
		 * starts false only when both directions are requested. So with download only, the upload
		 * state and the flag are null, and a finished download goes straight to RESULT_SAVE.
		 */
		fun getDefault(server: SpeedtestServer? = null, downloadRequested: Boolean, uploadRequested: Boolean): SpeedtestState {
			return SpeedtestState(
					token = null,
					location = null,
					nearbyServers = null,
					server = server?.let { listOf(it) },
					serverInfo = null,
					serverLatencyInfo = null,
					downloadDirectionSpeedtestState = if (downloadRequested) DirectionSpeedtestState.getDefault() else null,
					uploadSpeedtestDelayed = if (downloadRequested && uploadRequested) false else null,
					uploadDirectionSpeedtestState = if (uploadRequested) DirectionSpeedtestState.getDefault() else null,
					resultID = null,
					resultReported = false,
					error = null
			)
		}

	}

}
