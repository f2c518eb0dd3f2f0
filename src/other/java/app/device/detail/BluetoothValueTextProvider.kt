/*
 * Builds, inside a composition, the pairs label text by formatting a string resource with the
 * stored duration. The work sits between a replace group start and end, with trace events only
 * while tracing is on.
 */
package app.device.detail

import android.content.Context
import compose.Composer
import compose.isTraceInProgress
import compose.traceEventEnd
import compose.traceEventStart

internal class BluetoothValueTextProvider(
    private val duration: Long
) : (Context, Composer, Int) -> CharSequence {

    override fun invoke(context: Context, composer: Composer, changed: Int): CharSequence {
        composer.startReplaceGroup(1156466886)
        if (isTraceInProgress()) {
            traceEventStart(
                1156466886,
                changed,
                -1,
                "com.alvavia.usurvey.ui.device.BaseDeviceDetailContentProvider.cardBluetooth.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BaseDeviceDetailContentProvider.kt:478)"
            )
        }
        // The resource string serves as the format pattern, and the Long duration is its only
        // argument.
        val text = context.getString(R.string.generic_info_pairs_label).format(duration)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        composer.endReplaceGroup()
        return text
    }
}
