/*
 * Helpers that signal-detail view models mix in to turn live signal and beeper state into UI
 * models. The toolbar combines the latest signal and beeper flag, and uses beeperMenu to choose
 * the menu action. beepWhile starts the beeper stream each time the flag turns on and drops it
 * when it turns off. chartOf keeps only the most recent history for the chart.
 */
package com.alvavia.usurvey.ui.wireless

import com.alvavia.lib.utils.rx.nullability.NullableValue
import com.alvavia.usurvey.common.SignalStrength
import com.alvavia.usurvey.datamodel.TimelineItem
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.resources.Icons
import com.alvavia.usurvey.ui.view.chart.signal.SignalChart
import com.alvavia.usurvey.ui.view.header.MenuItem
import com.alvavia.usurvey.ui.view.header.ReactiveToolbar
import com.alvavia.usurvey.ui.extensions.viewmodel.quality
import com.alvavia.usurvey.utility.rssibeeper.IRssiBeeper
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.rxkotlin.Flowables

interface SignalDetailVmMixin {

    companion object {

        /**
         * Joins two values with a bullet character; the 1 and 2 are minimum widths, not argument
         * indexes, so the values are used in the order they are passed.
         */
        const val CUSTOM_NAME_FORMAT = "%1s \u2219 %2s"

        /**
         * Upper bound on the number of chart points that chartOf keeps from the history.
         */
        const val CHART_MAX_VALUE_COUNT = 10
    }

    /**
     * The toolbar shows the signal's quality and offers the one beeper action that changes the
     * current state.
     */
    fun <T> toolbarOf(signal: Flowable<NullableValue<SignalStrength>>, beeperEnabled: Flowable<Boolean>, start: T, stop: T): Flowable<ReactiveToolbar.Model<T>> =
        Flowables.combineLatest(signal, beeperEnabled) { strength, enabled ->
            ReactiveToolbar.Model(
                strength.value?.quality ?: Text.Hidden,
                beeperMenu(enabled, start, stop)
            )
        }

    /**
     * Always returns exactly one item, which is the action that reverses the current state: stop
     * while the beeper is enabled, start while it is not.
     */
    fun <T> beeperMenu(beeperEnabled: Boolean, start: T, stop: T): List<MenuItem<T>> = listOf(
        if (beeperEnabled) MenuItem.Action(Text.Resource(R.string.site_detail_beeper_stop), Icons.BEEPER_ENABLED, value = stop)
        else MenuItem.Action(Text.Resource(R.string.site_detail_beeper_start), Icons.BEEPER_DISABLED, value = start)
    )

    /**
     * Null, empty and whitespace-only SSIDs all show the hidden-network text; for example "  "
     * gives the ssid_hidden resource.
     */
    fun ssidText(ssid: String?): Text = ssid?.takeIf { it.isNotBlank() }?.let { Text.String(it) } ?: Text.Resource(R.string.ssid_hidden)

    /**
     * While enabled, the beeper follows the signal (-95 dBm while none is known) and beeps.
     */
    fun IRssiBeeper.beepWhile(enabled: Flowable<Boolean>, signal: Flowable<NullableValue<SignalStrength>>): Flowable<Unit> =
        enabled.switchMap { on ->
            if (on) Flowable.merge(
                signal.concatMapCompletable { setRssi(it.value?.dbm ?: -95) }.toFlowable<Unit>(),
                beep().toFlowable(BackpressureStrategy.LATEST).map { }
            ) else Flowable.empty()
        }

    /**
     * takeLast keeps the original order, so 25 history items give items 16 to 25, oldest first,
     * and a history of 10 or fewer is used whole.
     */
    fun chartOf(best: SignalStrength?, history: List<TimelineItem<out SignalStrength>>): SignalChart.Model =
        SignalChart.Model(best, history.takeLast(CHART_MAX_VALUE_COUNT).map { SignalChart.Entry(it.timestamp, it.value) })
}
