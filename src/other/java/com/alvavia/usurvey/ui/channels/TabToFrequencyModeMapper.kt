/*
 * Turns a selected tab into a stream of FrequencyModeSelected events and logs analytics as each
 * event passes through.
 */
package com.alvavia.usurvey.ui.channels

import android.support.design.widget.TabLayout

import com.alvavia.usurvey.model.ui.ChannelsUIMode

import io.reactivex.Observable
import io.reactivex.functions.Function

import org.telnebex.view.model.UiEvent

internal object TabToFrequencyModeMapper : Function<TabLayout.Tab, Observable<out UiEvent>> {
    /**
     * A tab whose tag is null or not a ChannelsUIMode produces an empty stream, so the cast never
     * throws.
     */
    override fun apply(tab: TabLayout.Tab) = (tab.tag as? ChannelsUIMode)?.let { mode ->
        Observable.just(FrequencyModeSelected(mode)).doOnNext(FrequencyModeAnalyticsConsumer)

    } ?: Observable.empty()

}
