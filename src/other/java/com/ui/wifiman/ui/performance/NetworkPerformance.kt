/*
 * Declares the abstract view model for the network performance screen. Read-only StateFlows
 * publish the summary, test result, progress, the download, upload and latency series, the sort
 * order and the device list. The abstract methods take text input, server and profile choices, and
 * commands to start, stop, cancel, retry or reset a test. Subclasses supply the flows and the
 * behaviour behind every method.
 */
package com.ui.wifiman.ui.performance

import com.ui.arch.kodein.StatefulKodeinViewModel
import kotlinx.coroutines.flow.StateFlow
import metrics.DeviceList
import metrics.MeasurementSeries
import metrics.Sorting
import metrics.TestProgress
import metrics.TestResult
import summary.FinalState

public interface NetworkPerformance {
	public abstract class VM : StatefulKodeinViewModel() {
		public abstract val summary: StateFlow<FinalState>
		public abstract val testResult: StateFlow<TestResult>
		public abstract val progress: StateFlow<TestProgress>
		public abstract val downloadSpeeds: StateFlow<MeasurementSeries>
		public abstract val uploadSpeeds: StateFlow<MeasurementSeries>
		public abstract val latency: StateFlow<MeasurementSeries>
		public abstract val sortOrder: StateFlow<Sorting.Order>
		public abstract val devices: StateFlow<DeviceList>

		public abstract fun setSearchText(value: String)
		public abstract fun setAutoRefresh(value: Boolean)
		public abstract fun clearResults()
		public abstract fun refresh()
		public abstract fun startTest()
		public abstract fun selectServer(serverId: String)
		public abstract fun cancelTest()
		public abstract fun onUrlChanged(url: String)
		public abstract fun retry()
		public abstract fun stopTest()
		public abstract fun setDns(dns: String)
		public abstract fun setServerAddress(address: String)
		public abstract fun reset()
		/**
		 * The port arrives as a String, so any parsing or range checks fall to the subclass.
		 */
		public abstract fun setPort(port: String)
		public abstract fun setHostName(hostName: String)
		public abstract fun toggleDetails()
		public abstract fun setSelectedProfile(profileId: String)
	}
}
