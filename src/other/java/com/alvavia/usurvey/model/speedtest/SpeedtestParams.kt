/*
 * Holds speed test settings and derives how many result windows fill the test.
 */
package com.alvavia.usurvey.model.speedtest

class SpeedtestParams(
		val durationSeconds: Int,
		val resultWindowLengthMillis: Long,
		val testDownload: Boolean = true,
		val testUpload: Boolean = true
) {
	/**
	 * Long division truncates, so 10 s with 300 ms windows gives 33.
	 */
	val expectedSpeedTestResultsCount = (1000 * durationSeconds) / resultWindowLengthMillis
}
