/*
 * Defines the contract between the speed test screen and its view model: the argument bundle, the
 * state types the view model emits through RxJava Observables, and the events and actions passed
 * through ArgsViewModel's type parameters. VM subclasses expose one Observable per screen area,
 * and most take a Context. VisibleContentState decides which controls are shown, and
 * DirectionTestState carries the gauge, speed text and chart data for one direction.
 */
package com.alvavia.usurvey.ui.speedtest.test

import android.content.Context
import android.os.Bundle
import com.github.mikephil.charting.data.LineData
import com.alvavia.lib.unimvvm2.viewmodel.ArgsViewModel
import com.alvavia.usurvey.ui.UiValue
import io.reactivex.Observable

object SpeedtestUi {

    /**
     * args() stores this when resultId is null, because Bundle.putLong needs a non-null value.
     */
    const val ARG_RESULT_ID_EMPTY: Long = -1L
    const val ARG_RESULT_ID: String = "resultID"

    fun args(
            resultId: Long?
    ): Bundle {
        return Bundle().apply {
            putLong(ARG_RESULT_ID, resultId ?: ARG_RESULT_ID_EMPTY)
        }
    }

    abstract class VM : ArgsViewModel<SpeedtestUi.Event, SpeedtestUi.Action>() {
        abstract fun contentState(): Observable<VisibleContentState>
        abstract fun currentTestingDirectionSpeedText(context: Context): Observable<CharSequence>
        abstract fun currentTestingDirectionState(context: Context): Observable<DirectionTestState>
        abstract fun downloadSpeedtestState(context: Context): Observable<DirectionTestState>
        abstract fun uploadSpeedtestState(context: Context): Observable<DirectionTestState>
        abstract fun finishedAtTimestamp(context: Context): Observable<UiValue<CharSequence>>
        abstract fun networkState(context: Context): Observable<NetworkInfoViewModel>
        abstract fun latency(context: Context): Observable<CharSequence>
        abstract fun serverInfo(context: Context): Observable<UiValue<CharSequence>>
        abstract fun setupProcessInfo(context: Context): Observable<UiValue<CharSequence>>
        abstract val speedtestResultId: Long?
    }

    /**
     * @property testDirectionInfoVisible speedometer test direction info is not visible when test is finished - here, is visible speedtest result list
     * @property shareButtonVisible share button should be visible when speedtest finish - its share the result
     * @property testAgainButtonVisible testAgain button should be visible when speedtest is finished - its launch the test again
     */
    sealed class VisibleContentState {

        /**
         * All three flags default to false, so Progress and Error show none of these controls.
         * Only Running turns on direction info, and only Finished can turn on the buttons, through
         * its constructor flags.
         */
        open val testDirectionInfoVisible: Boolean
            get() = false

        open val testAgainButtonVisible: Boolean
            get() = false

        open val shareButtonVisible: Boolean
            get() = false

        /**
         * Equality looks only at the concrete subclass. For example, two Finished states with
         * different button flags, or two Error states with different messages, compare equal. The
         * when is exhaustive over the sealed subclasses, and each branch checks that this has the
         * same class as other.
         */
        override fun equals(other: Any?): Boolean {
            if (other !is VisibleContentState) return false
            return when (other) {
                is Content.Running -> this::class == Content.Running::class
                is Content.Finished -> this::class == Content.Finished::class
                is Progress -> this::class == Progress::class
                is Error -> this::class == Error::class
            }
        }

        sealed class Content : VisibleContentState() {
            class Running : Content() {
                override val testDirectionInfoVisible: Boolean
                    get() = true
            }

            class Finished(
                    override val shareButtonVisible: Boolean,
                    override val testAgainButtonVisible: Boolean
            ) : Content()
        }

        class Progress : VisibleContentState()
        class Error(val message: CharSequence) : VisibleContentState()
    }

    data class NetworkInfoViewModel(
            val iconResId: Int?,
            val text: CharSequence
    )

    data class DirectionTestState(
            val available: Boolean,
            val type: Type,
            val running: Boolean,
            val resultSpeed: CharSequence,
            val currentBps: Long?,
            val speedRangeMaxBps: Long,
            val chartData: SpeedChartData?
    ) {

        /**
         * Computed once at construction as currentBps / speedRangeMaxBps * 100, truncated toward
         * zero. For example, 25,000,000 of 100,000,000 gives 25. A null currentBps gives 0.
         * Nothing clamps the result, so a current speed above the range maximum gives a value over
         * 100.
         */
        val speedRangePercentage: Int = currentBps?.let {
            (it.toDouble() / speedRangeMaxBps.toDouble() * 100f).toInt()
        } ?: 0

        enum class Type {
            DOWNLOAD,
            UPLOAD
        }

        companion object {
            /**
             * State for a direction that is not available: empty speed text, no current speed,
             * zero range and no chart. Because currentBps is null, speedRangePercentage is 0.
             */
            fun newNotAvailableState(type: Type) = DirectionTestState(
                    available = false,
                    type = type,
                    running = false,
                    resultSpeed = "",
                    currentBps = null,
                    speedRangeMaxBps = 0,
                    chartData = null
            )
        }
    }

    data class SpeedChartData(
            val data: LineData?,
            val xAxisMaximum: Float,
            val yAxisMaximum: Float
    )

    sealed class Action {
        class ShareResultAction : Action()
    }

    sealed class Event {
        class RestartClicked : Event()
        class ShareClicked : Event()
        class ProviderClicked : Event()
    }
}
