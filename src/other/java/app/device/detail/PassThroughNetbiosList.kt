/*
 * Returns the given flowable of row lists unchanged, so it can serve where a function from a
 * flowable to a publisher is needed. It adds no transformation.
 */
package app.device.detail

import detailitems.DeviceDetailItem
import reactivestreams.Publisher
import rxcore.Flowable
import rxfunctions.Function

internal object PassThroughNetbiosList :
    Function<Flowable<List<DeviceDetailItem.Row>>, Publisher<out List<DeviceDetailItem.Row>>> {
    override fun apply(it: Flowable<List<DeviceDetailItem.Row>>): Publisher<out List<DeviceDetailItem.Row>> {
        return it
    }
}
