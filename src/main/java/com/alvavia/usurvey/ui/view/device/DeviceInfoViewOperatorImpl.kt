/*
 * Merges the device's system statistics, its current Wi-Fi experience and the network connection
 * state into one device-info model stream. Whenever any source emits, the model is rebuilt: an
 * icon from the product id, falling back to the Android device image, a name or hidden text, an
 * info line of model plus IPv4 address, and an optional Wi-Fi experience line. Repeated equal
 * models are dropped. One upstream subscription is shared, with the latest model replayed to late
 * subscribers while any subscriber remains.
 */
package com.alvavia.usurvey.ui.view.device

import android.text.SpannableStringBuilder
import com.alvavia.usurvey.R
import com.alvavia.usurvey.model.android.device.AndroidDeviceInfo
import com.alvavia.usurvey.model.device.DeviceStatistics
import com.alvavia.usurvey.model.network.connection.NetworkConnectionManager
import com.alvavia.usurvey.model.unifi.UnifiImageRequest
import com.alvavia.usurvey.ui.app.wireless.wifi.valueSpannableBuilder
import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.ui.model.Text
import io.reactivex.Flowable
import io.reactivex.rxkotlin.Flowables

class DeviceInfoViewOperatorImpl(
    private val deviceInfo: DeviceStatistics.Manager,
    private val networkConnectionManager: NetworkConnectionManager,
    private val androidDeviceInfo: AndroidDeviceInfo
) : DeviceInfoViewOperator {

    companion object {
        /**
         * Placed between the model name and the IP address on the info line.
         */
        private const val SEPARATOR_INFO = " | "
    }

    /**
     * combineLatest emits only after all three sources have produced a value, so nothing reaches
     * the view until system, experience and connection state are all known.
     */
    override val state: Flowable<DeviceInfo.Model> = Flowables.combineLatest(
        deviceInfo.system,
        deviceInfo.wifiExperience,
        networkConnectionManager.state
    )
        .map { (system, experience, connection) ->
            DeviceInfo.Model(
                icon = when (val productId = system.ubntProductId) {
                    // Without a product id there is nothing to request, so the local device image
                    // is shown; with one, that same image is passed to the URL image as its
                    // fallback.
                    null -> androidDeviceInfo.image
                    else -> Image.Url(UnifiImageRequest(productId).url, androidDeviceInfo.image)
                },
                name = system.name?.let { Text.String(it) } ?: Text.Hidden,
                info = Text.Factory(
                    id = system.model + connection.ipv4Address?.ip?.hostAddress,
                    factory = {
                        val ipStr = connection.ipv4Address?.ip?.hostAddress

                        StringBuilder().apply {
                            append(system.model)
                            if (ipStr != null) {
                                append(SEPARATOR_INFO)
                                append(ipStr)
                            }
                        }
                    }
                ),
                additionalInfo = experience.current?.let { experience ->
                    Text.Factory(
                        id = experience.toString(),
                        factory = {
                            SpannableStringBuilder()
                                .append(it.getString(R.string.wifi_experience))
                                .append("  ")
                                .append(experience.valueSpannableBuilder(it))
                        }
                    )
                } ?: Text.Hidden
            )
        }
        .distinctUntilChanged()
        .replay(1)
        .refCount()
}
