/*
 * Supplies, inside a composition, the text that lists a set of Bluetooth services. Each service's
 * label is rendered and the results are joined with commas. The work sits between a replace group
 * that opens at the start and closes before the return, with trace events only while tracing runs.
 */
package app.device.detail

import android.content.Context
import bluetooth.BluetoothService
import bluetoothui.serviceLabel
import compose.Composer
import compose.isTraceInProgress
import compose.traceEventEnd
import compose.traceEventStart

internal class BluetoothServicesTextProvider(
    private val services: Set<BluetoothService>
) : (Context, Composer, Int) -> CharSequence {

    override fun invoke(context: Context, composer: Composer, changed: Int): CharSequence {
        composer.startReplaceGroup(-151936047)
        if (isTraceInProgress()) {
            traceEventStart(
                -151936047,
                changed,
                -1,
                "com.alvavia.usurvey.ui.device.BaseDeviceDetailContentProvider.cardBluetooth.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BaseDeviceDetailContentProvider.kt:463)"
            )
        }
        // Each label gets changed masked with 0xe. The order follows the set's iteration order,
        // and an empty set yields an empty string.
        val text = services
            .map { serviceLabel(it).text(context, composer, changed and 0xe) }
            .joinToString(", ")
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        // Closing the group here keeps the start and end calls balanced on every return.
        composer.endReplaceGroup()
        return text
    }
}
