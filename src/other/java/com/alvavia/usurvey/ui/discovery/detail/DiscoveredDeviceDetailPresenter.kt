/*
 * Presenter for the detail screen of one discovered device, identified by its IP address. When the
 * view starts, two transformers each start a stream on the io scheduler, an IP scan for UBNT and
 * UPnP details and a ping, and each stream ends when the view stops. switchMap drops a running
 * stream if the view starts again. Their results become private actions that reduceState folds
 * into DiscoveredDeviceDetailUIModel, and each discovery result also rebuilds the list of
 * key-value rows. Factory creates the presenter from Params.
 */
package com.alvavia.usurvey.ui.discovery.detail

import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.alvavia.lib.discovery.model.WirelessMode
import com.alvavia.usurvey.R
import com.alvavia.usurvey.app
import com.alvavia.usurvey.dependencyGraph
import com.alvavia.usurvey.model.discovery.DiscoveryResult
import com.alvavia.usurvey.model.discovery.DiscoveryType
import com.alvavia.usurvey.model.discovery.IDiscoveryManager
import com.alvavia.usurvey.model.network.ping.IPingManager
import com.alvavia.usurvey.model.network.ping.PingManagerParams
import com.alvavia.usurvey.model.network.ping.PingManagerStatus
import com.alvavia.usurvey.ui.adapter.discovery.detail.DeviceKeyValueViewModel
import com.alvavia.usurvey.ui.base.presenter.BaseUSurveyPresenter
import com.alvavia.usurvey.ui.discovery.stringResID

import io.reactivex.schedulers.Schedulers

import org.telnebex.ext.takeUntilViewStopped
import org.telnebex.presenter.PresenterFactory
import org.telnebex.state.StateStoreTransformer
import org.telnebex.state.model.Action
import org.telnebex.view.events.ViewStarted

class DiscoveredDeviceDetailPresenter(
        val params: Params
) : BaseUSurveyPresenter<DiscoveredDeviceDetailUIModel>() {

    val discoveryManager: IDiscoveryManager by injector.instance()
    /**
     * The ping manager is taken from the dependency graph with PingManagerParams for this device's
     * address, so it pings the address from params.
     */
    val devicePingManager: IPingManager = dependencyGraph().with(
            PingManagerParams(params.ipAddress, 2.0, 30, 5, 30)
    ).instance()

    /**
     * Read once at construction; reduceState compares the device vendor against it to set
     * isUbntVendor.
     */
    val ubntVendor = app().getString(R.string.ubnt_company_name)

    /**
     * The arguments are positional and must follow the constructor order of
     * DiscoveredDeviceDetailUIModel; only the IP address and the empty key-value list carry data
     * before the first result arrives.
     */
    override fun getInitialState(): DiscoveredDeviceDetailUIModel = DiscoveredDeviceDetailUIModel(
            true, null, params.ipAddress, null, false, false, null, false,
            false, null, null, null, false, null, null, emptyList()
    )

    /**
     * Only the two transformers below emit these actions, and only reduceState consumes them.
     */
    private class Actions {
        class OnNewDiscoveryResult(val discoveryResult: DiscoveryResult) : Action
        class OnNewAvailabilityResult(val availabilityResult: PingManagerStatus) : Action
    }

    /**
     * Keeps the base transformers and adds both streams, so scan and ping run side by side on each
     * ViewStarted.
     */
    override fun getTransformers(): Array<StateStoreTransformer<Action, Action>> = super.getTransformers()
            .plus(discoveryResultTransformer)
            .plus(deviceAvailabilityTransformer)

    // Scans the device's address for UBNT and UPnP details while the view is started
    private val discoveryResultTransformer = StateStoreTransformer<Action, Action> { stream, stateStore ->
        stream.ofType(ViewStarted::class.java)
                .switchMap {
                    // Results with null data are dropped by the filter, so checkNotNull never
                    // throws. The cast widens the item type to Action to match the transformer's
                    // output.
                    discoveryManager.ipScan(params.ipAddress, 1000, listOf(DiscoveryType.UBNT, DiscoveryType.UPNP))
                            .subscribeOn(Schedulers.io())
                            .filter { it.data != null }
                            .map { checkNotNull(it.data) }
                            .map { DiscoveredDeviceDetailPresenter.Actions.OnNewDiscoveryResult(it) as Action }
                            .takeUntilViewStopped(stream)
                }
    }

    // Pings the device while the view is started
    private val deviceAvailabilityTransformer = StateStoreTransformer<Action, Action> { actionObs, stateStore ->
        actionObs.ofType(ViewStarted::class.java)
                .switchMap {
                    // Each status the ping stream emits becomes one availability action until the
                    // view stops.
                    devicePingManager.ping()
                            .subscribeOn(Schedulers.io())
                            .map { Actions.OnNewAvailabilityResult(it) as Action }
                            .takeUntilViewStopped(actionObs)
                }
    }

    /**
     * Rows come out in a fixed order: vendor, UBNT firmware, SSID, wireless mode, IP addresses,
     * SNMP fields, UPnP services, then NetBIOS name. A section that is absent adds nothing, so a
     * bare result yields an empty list.
     */
    private fun newKeyValueListViewModels(discoveryResult: DiscoveryResult): List<DeviceKeyValueViewModel> {

        val retList = mutableListOf<DeviceKeyValueViewModel>()

        discoveryResult.vendor?.let {
            val key = app().getString(R.string.discovered_device_detail_vendor)
            retList.add(DeviceKeyValueViewModel(key, it))
        }

        discoveryResult.ubnt?.let { ubOpt ->
            val fwOpt = ubOpt.firmwareVersion
            fwOpt?.let { fw ->
                val key = app().getString(R.string.discovered_device_detail_firmware_version)

                // A null or blank arch falls through to the simple format. For example, arch
                // "mips" gives the with-arch format filled with the simple version and "mips",
                // while arch "" gives the simple format with the version alone.
                val value = fw.arch?.takeIf { it.isNotBlank() }?.let {
                    String.format(
                            app().getString(R.string.discovered_device_detail_firmware_version_format_with_arch),
                            fw.toSimpleVersion(), it
                    )
                } ?: String.format(
                        app().getString(R.string.discovered_device_detail_firmware_version_format_simple),
                        fw.toSimpleVersion()
                )

                retList.add(DeviceKeyValueViewModel(key, value))
            }

            val essidOpt = ubOpt.essid
            // A null or blank ESSID adds no row; the elvis fallback below only satisfies the
            // non-null type.
            if (essidOpt.isNullOrBlank().not()) {
                val key = app().getString(R.string.discovered_device_detail_ssid)
                val value = ubOpt.essid ?: ""
                retList.add(DeviceKeyValueViewModel(key, value))
            }

            val wirelessModeOpt = ubOpt.wirelessMode
            // UNDEFINED is treated like a missing mode and is not shown.
            if (wirelessModeOpt != null && wirelessModeOpt != WirelessMode.UNDEFINED) {
                val key = app().getString(R.string.discovered_device_detail_wireless_mode)
                val value = app().getString(wirelessModeOpt.stringResID)
                retList.add(DeviceKeyValueViewModel(key, value))
            }

            val ipAddressesOpt = ubOpt.ipAddresses
            // The row appears only with two or more addresses. Two addresses become one value with
            // their host addresses on separate lines.
            if (ipAddressesOpt != null && ipAddressesOpt.size > 1) {
                val key = app().getString(R.string.discovered_device_detail_ip_addresses)
                val value = ipAddressesOpt.map { it.hostAddress }.joinToString("\n")
                retList.add(DeviceKeyValueViewModel(key, value))
            }

        }

        // Each SNMP field adds a row only when it is non-null, in the order name, description,
        // uptime, location, contact.
        discoveryResult.subnetScanner?.let {
            it.snmp?.let { snmpResult ->
                snmpResult.name?.let {
                    val key = app().getString(R.string.discovered_device_detail_snmp_name)
                    val value = it
                    retList.add(DeviceKeyValueViewModel(key, value))
                }

                snmpResult.description?.let {
                    val key = app().getString(R.string.discovered_device_detail_snmp_description)
                    val value = it
                    retList.add(DeviceKeyValueViewModel(key, value))
                }

                snmpResult.uptime?.let {
                    val key = app().getString(R.string.discovered_device_detail_snmp_uptime)
                    val value = it
                    retList.add(DeviceKeyValueViewModel(key, value))
                }

                snmpResult.location?.let {
                    val key = app().getString(R.string.discovered_device_detail_snmp_location)
                    val value = it
                    retList.add(DeviceKeyValueViewModel(key, value))
                }

                snmpResult.contact?.let {
                    val key = app().getString(R.string.discovered_device_detail_snmp_contact)
                    val value = it
                    retList.add(DeviceKeyValueViewModel(key, value))
                }
            }
        }

        // Both formats are resolved once, before the loop. Each service in the UPnP services map
        // adds one row, with its type in the title and its name and port in the value.
        val bonjourServiceTitleFormat = app().getString(R.string.discovered_device_detail_bonjour_service_title_format)
        val bonjourServiceValueFormat = app().getString(R.string.discovered_device_detail_bonjour_service_value_format)
        discoveryResult.upnp?.servicesMap?.values?.forEach {
            val key = String.format(bonjourServiceTitleFormat, it.type)
            val value = String.format(bonjourServiceValueFormat, it.name, it.port)
            retList.add(DeviceKeyValueViewModel(key, value))
        }

        // The NetBIOS hostname row is always added last when present.
        discoveryResult.subnetScanner?.let {
            it.netbios?.let {
                val key = app().getString(R.string.discovered_device_detail_netbios_name)
                val value = it.hostname
                retList.add(DeviceKeyValueViewModel(key, value))
            }
        }

        return retList
    }

    /**
     * A discovery result ends loading. Name, MAC, vendor and uptime keep their previous values
     * when the new result lacks them, and the MAC is uppercased. The gateway and self flags, the
     * UBNT flag, product name and image are overwritten, so a result without UBNT data clears
     * them. The key-value list is replaced whole. reachable is true whenever the ping status has a
     * non-null reachable value. Any other action goes to the base reducer.
     */
    override fun reduceState(previousState: DiscoveredDeviceDetailUIModel, action: Action): DiscoveredDeviceDetailUIModel = when (action) {
        is Actions.OnNewDiscoveryResult -> previousState.copy(
                isLoading = false,
                name = action.discoveryResult.name ?: previousState.name,
                macAddress = action.discoveryResult.macAddress?.toUpperCase() ?: previousState.macAddress,
                isMyself = action.discoveryResult.myself,
                isGateway = action.discoveryResult.gateway,
                macVendor = action.discoveryResult.vendor ?: previousState.macVendor,
                isUbntVendor = ubntVendor == (action.discoveryResult.vendor ?: previousState.macVendor),
                isUbnt = action.discoveryResult.ubnt != null,
                ubntProductName = action.discoveryResult.ubnt?.ubntProduct?.name,
                ubntProductImageResId = action.discoveryResult.ubnt?.ubntProduct?.image?.nodpiResID,
                ubntDeviceOnlineDurationSeconds = action.discoveryResult.ubnt?.uptime ?: previousState.ubntDeviceOnlineDurationSeconds,
                keyValues = newKeyValueListViewModels(action.discoveryResult)
        )
        is Actions.OnNewAvailabilityResult -> previousState.copy(
                reachable = action.availabilityResult.reachable != null,
                latencyMs = action.availabilityResult.latencyMs,
                packetLossPercentage = action.availabilityResult.packetLossPercentage
        )
        else -> super.reduceState(previousState, action)
    }

    /**
     * The address here feeds the scan, the ping manager and the initial state.
     */
    data class Params(
            val ipAddress: String
    )

    /**
     * Holds Params so that newInstance can build a presenter for the same device.
     */
    class Factory(val params: Params) : PresenterFactory<DiscoveredDeviceDetailPresenter>() {
        override fun newInstance(): DiscoveredDeviceDetailPresenter = DiscoveredDeviceDetailPresenter(params)
    }
}
