/*
 * Drives the detail screen for one Wi-Fi network. Nearly every value comes from one cached stream
 * that first emits the network passed in the arguments and then follows scanner updates for the
 * same id. Single-value texts such as frequency, channel, encryption and vendor come from the
 * network's first signal, while visibility also combines the live connection state. onArgsChanged
 * must set wifiNetwork before any stream is subscribed, because that stream reads it lazily.
 * Clicks on list entries are resolved against the network's signals and become router events
 * carrying the chosen signal converted with toSite.
 */
package com.alvavia.usurvey.ui.signal.detail.wifi

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import com.alvavia.common.ui.util.Text
import com.alvavia.common.utility.tint
import com.alvavia.lib.unimvvm2.viewmodel.streams.StreamCacheType
import com.alvavia.lib.unimvvm2.viewmodel.streams.lifecycleAwareObservable
import com.alvavia.lib.utils.nullability.NullableValue
import com.alvavia.lib.utils.resources.getColorCompat
import com.alvavia.usurvey.R
import com.alvavia.usurvey.datamodel.SignalStrength
import com.alvavia.usurvey.model.device.DeviceInfo
import com.alvavia.usurvey.model.device.DeviceManager
import com.alvavia.usurvey.model.mac.HwAddress
import com.alvavia.usurvey.model.network.wifi.WifiConnection
import com.alvavia.usurvey.model.settings.SettingsManager
import com.alvavia.usurvey.model.signal.wifi.survey.WifiNetwork
import com.alvavia.usurvey.model.signal.wifi.survey.WifiSurveyManager
import com.alvavia.usurvey.model.signal.wifi.survey.WifiSurveyResult
import com.alvavia.usurvey.model.signal.wifi.survey.toSite
import com.alvavia.usurvey.ui.arch.routing.ActivityRouter
import com.alvavia.usurvey.ui.arch.routing.StartWifiNetworkDetailActivityEvent
import com.alvavia.usurvey.ui.extensions.viewmodel.getColor
import com.alvavia.usurvey.ui.extensions.viewmodel.iconResource
import com.alvavia.usurvey.ui.extensions.viewmodel.textResource
import com.alvavia.usurvey.ui.signal.detail.SignalDetailFragmentModel.SignalProgressData
import com.alvavia.usurvey.ui.signal.detail.SignalDetailFragmentModel.VisibilityModel
import com.alvavia.usurvey.ui.signal.detail.wifi.WifiSignalDetailFragmentModel.Event
import com.alvavia.usurvey.ui.signal.detail.wifi.WifiSignalDetailFragmentModel.SignalItemModel
import com.alvavia.usurvey.ui.view.Visibility.GONE
import com.alvavia.usurvey.ui.view.Visibility.INVISIBLE
import com.alvavia.usurvey.ui.view.Visibility.VISIBLE
import com.alvavia.usurvey.utility.Distance
import com.alvavia.usurvey.utility.UnitSpannable
import com.alvavia.usurvey.utility.analytics.Analytics
import com.alvavia.usurvey.utility.distinctUntilChangedCharSequence
import com.alvavia.usurvey.utility.getVectorDrawable
import com.alvavia.usurvey.utility.rssibeeper.IRssiBeeper
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Observables

class WifiSignalDetailFragmentModelImpl(
    override val beeper: IRssiBeeper,
    override val analytics: Analytics,
    override val router: ActivityRouter,
    override val settings: SettingsManager,
    override val deviceManager: DeviceManager,
    scanner: WifiSurveyManager,
    wifiManager: WifiConnection
) : WifiSignalDetailFragmentModel() {

    /**
     * Set only from the arguments; reading it before onArgsChanged has run throws, so every stream
     * below depends on the arguments arriving first.
     */
    lateinit var wifiNetwork: WifiNetwork
    /**
     * First argument is the custom device name, second the formatted MAC, giving text shaped like
     * "Name (MAC)"; shared by the header MAC and the list items.
     */
    private val customNameMacAddressFormat = "%1s (%2s)"

    override fun onArgsChanged(args: Bundle) {
        super.onArgsChanged(args)
        // The arguments key "site" must hold a parcelable WifiNetwork, whose id is later used to
        // follow scanner updates.
        wifiNetwork = args.getParcelable("site")
    }

    override fun onViewModelCreated() {
        super.onViewModelCreated()
        // Subscribes to click events once, for the lifetime of the view model, rather than on each
        // view start.
        handleApClicks()
    }

    // Emits the network passed in the arguments first, then its live updates from the scanner
    private val wifiNetworkObservable: Observable<WifiNetwork> by lifecycleAwareObservable(Lifecycle.State.STARTED, cache = StreamCacheType.CACHE_PERMANENT) {
        // concat subscribes to the scanner only after the first Single succeeds, and Single.create
        // reads wifiNetwork at subscription time, not when this lambda is built; scanner entries
        // whose data is null are dropped.
        Observable.concat(
                Single.create<WifiNetwork> { it.onSuccess(wifiNetwork) }.toObservable(),
                scanner.observeWirelessNetwork(wifiNetwork.id)
                        .filter { it.data != null }
                        .map { checkNotNull(it.data) }
        )
    }
    /**
     * Networks with no signals are skipped so that first() cannot throw; all single-value texts
     * below follow this first signal.
     */
    private val mainSignalResultObservable = wifiNetworkObservable
            .filter { it.signals.isNotEmpty() }
            .map { it.signals.first() }

    /**
     * Starts with an empty value and only emits a MAC while the network has exactly one signal; if
     * a later update has two or more, nothing new is emitted and the previous value stays shown.
     */
    override fun mac(): Observable<NullableValue<HwAddress>> {
        return wifiNetworkObservable
            .filter { it.signals.size == 1 }
            .map { it.signals.first() }
            .map { NullableValue(it.hwAddress) }
            .startWith(NullableValue(null))
    }

    /**
     * Unlike the network stream, no cache type is given here, so it uses the helper's default
     * caching.
     */
    private val wifiConnectionStateObservable: Observable<WifiConnection.State> by lifecycleAwareObservable(Lifecycle.State.STARTED) {
        wifiManager.observeConnectionChanges()
    }

    private fun handleApClicks() {
        // switchMapMaybe drops a pending lookup when a newer click arrives; only the first network
        // the stream delivers is searched, and an id not found among its signals yields
        // Maybe.empty, so nothing is routed.
        observeViewRequests(scheduler)
            .ofType(Event.ApClicked::class.java)
            .switchMapMaybe { event ->
                wifiNetworkObservable
                    .firstOrError()
                    .flatMapMaybe {
                        // Matches the clicked item's id against signal ids, the same id that
                        // toSignalItemModel puts into each list item.
                        it.signals
                            .find { signal -> signal.id == event.id }
                            ?.let { signal -> Maybe.just(signal) }
                            ?: Maybe.empty()
                    }
            }
            .flatMapCompletable { signalResult ->
                router.postRouterEvent(StartWifiNetworkDetailActivityEvent(signalResult.toSite()))
            }
            .observe()
    }

    /**
     * combineLatest emits only once both the network and the connection state have produced a
     * value, so the default visibility covers the time before that; distinctUntilChanged compares
     * models with equals. Example: a linked network with three signals shows security type,
     * channel data, channel width and the AP list, hides frequency, encryption, vendor and chart,
     * and hides the link speed row, which needs a single signal, a link and a known speed.
     */
    override fun visibilityModel(): Observable<VisibilityModel> {
        return Observables.combineLatest(wifiNetworkObservable, wifiConnectionStateObservable)
            .map { (network, state) ->
                VisibilityModel(
                    placeholderName = GONE,
                    placeholderMac = VISIBLE,

                    securityType = if (network.linked) VISIBLE else GONE,
                    frequency = if (network.singleSignalSite) VISIBLE else GONE,
                    encryption = if (network.singleSignalSite) VISIBLE else GONE,
                    vendor = if (network.singleSignalSite) VISIBLE else GONE,
                    channelData = if (!network.singleSignalSite) VISIBLE else INVISIBLE,
                    channelWidth = if (!network.singleSignalSite) VISIBLE else INVISIBLE,

                    linkTxSpeed = VISIBLE,
                    linkRTxSpeed = if (network.singleSignalSite && network.linked && state.linkSpeedMbps != null) VISIBLE else GONE,

                    seenOnNetworks = if (network.singleSignalSite) VISIBLE else GONE,
                    currentSignal = if (network.singleSignalSite) VISIBLE else GONE,
                    signalChart = if (network.singleSignalSite) VISIBLE else GONE,

                    apList = if (network.linked) VISIBLE else GONE
                )
            }
            .startWith(getDefaultVisibility())
            .distinctUntilChanged()
    }

    /**
     * Emits strength, best signal and history of the whole network, skipping consecutive equal
     * values.
     */
    override fun signalProgressData(): Observable<SignalProgressData> {
        return wifiNetworkObservable
            .map { SignalProgressData(it.signalStrength, it.bestSignal, it.signalHistory) }
            .distinctUntilChanged()
    }

    /**
     * Deduplicating the security type before building the drawable means the icon is only
     * recreated and tinted when that type changes.
     */
    override fun icon(context: Context): Observable<Drawable> {
        return wifiNetworkObservable
            .map { it.securityType }
            .distinctUntilChanged()
            .map { getVectorDrawable(context, it.iconResource).tint(context.getColorCompat(R.color.default_icon_primary_inverse)) }
    }

    /**
     * A blank SSID, such as an empty or whitespace-only one, is shown as the hidden-network
     * string.
     */
    override fun name(context: Context): Observable<CharSequence> = wifiNetworkObservable
        .map { it.ssid.takeUnless { it.isBlank() } ?: context.getString(R.string.ssid_hidden) }
        .distinctUntilChangedCharSequence()

    /**
     * When customName() holds a name, the MAC is wrapped with it using the shared format; with no
     * name, the plain MAC joined by colons is shown. Both inputs must have emitted before any text
     * appears.
     */
    override fun mac(context: Context): Observable<CharSequence> {
        val macText = mainSignalResultObservable
            .map { it.hwAddress.format(":") }

        return Observables.combineLatest(customName(), macText)
            .map { (customName, macAddr) -> customName.value?.let { String.format(customNameMacAddressFormat, it, macAddr) } ?: macAddr }
            .distinctUntilChangedCharSequence()
    }

    /**
     * Fills the frequency of the first signal into the unit format resource.
     */
    override fun frequency(context: Context): Observable<CharSequence> = mainSignalResultObservable
        .map { context.getString(R.string.unit_frequency_format).format(it.frequency) }
        .distinctUntilChangedCharSequence()

    override fun channel(context: Context): Observable<CharSequence> = mainSignalResultObservable
        .map { context.getString(R.string.site_detail_channel_format).format(it.channel) }
        .distinctUntilChangedCharSequence()

    override fun encryption(context: Context): Observable<CharSequence> = mainSignalResultObservable
        .map { context.getString(it.securityType.textResource) }
        .distinctUntilChangedCharSequence()

    /**
     * Emits nothing while the link speed is unknown, so the last shown speed stays until a new
     * non-null value arrives.
     */
    override fun linkSpeed(context: Context): Observable<CharSequence> = wifiConnectionStateObservable
        .filter { it.linkSpeedMbps != null }
        .map { checkNotNull(it.linkSpeedMbps).toString() }
        .distinctUntilChangedCharSequence()

    override fun channelWidth(context: Context): Observable<CharSequence> = mainSignalResultObservable
        .map {
            // Fills the segment width first, then the start and inclusive end of the frequency
            // range, in that order.
            context.getString(R.string.site_detail_channel_width_format)
                .format(it.channelWidth.segmentWidth, it.frequencyRange.start, it.frequencyRange.endInclusive)
        }
        .distinctUntilChangedCharSequence()

    /**
     * Falls back to the unknown-vendor string when the first signal has no vendor name.
     */
    override fun manufacturer(context: Context): Observable<CharSequence> = mainSignalResultObservable
        .map { it.vendorName ?: context.getString(R.string.vendor_unknown) }
        .distinctUntilChangedCharSequence()

    /**
     * Re-formats when either the first signal's approximate distance or the chosen unit system
     * changes.
     */
    override fun distance(context: Context): Observable<CharSequence> = Observables.combineLatest(
        mainSignalResultObservable,
        getDistanceUnitSystemObservable()
    )
        .map { (result, unitSystem) -> context.getString(R.string.approx_format).format(Distance.new(result.distanceApproxMeters, unitSystem).format(context)) }
        .distinctUntilChangedCharSequence()

    /**
     * Builds one list item per signal; devices are keyed by hwAddrId and looked up by each
     * signal's hwId, so duplicate keys keep the last device. There is no deduplication, so every
     * update of either stream rebuilds the list.
     */
    override fun networkSignals(): Observable<List<SignalItemModel>> {
        return Observables.combineLatest(
            wifiNetworkObservable,
            deviceManager.observeAll().map { it.associateBy(DeviceInfo::hwAddrId) }
        )
            .map { (network, devicesMap) -> network.signals.map { it.toSignalItemModel(devicesMap[it.hwAddress.hwId]) } }
    }

    /**
     * Text.Factory defers resource lookups until a Context is supplied, so the model itself holds
     * no Context. A known device's custom name is prefixed to the MAC as in the header.
     */
    private fun WifiSurveyResult.toSignalItemModel(deviceInfo: DeviceInfo?): SignalItemModel {
        return SignalItemModel(
            id = id,
            mac = deviceInfo
                ?.customName
                ?.let { Text.CharSequence(String.format(customNameMacAddressFormat, it, hwAddress.format(":"))) }
                ?: Text.CharSequence(hwAddress.format(":")),
            vendor = vendorName
                ?.let { text -> Text.CharSequence(text) }
                ?: Text.Factory { context -> context.getString(R.string.vendor_unknown) },
            signal = Text.Factory { context ->
                val dbmString = if (signalStrength is SignalStrength.Unavailable) {
                    // An unavailable strength shows the no-data string instead of a dBm number.
                    context.getString(R.string.no_data)
                } else {
                    signalStrength.dbm.toString()
                }
                // The dBm text and unit are styled separately and coloured by the same strength
                // the number comes from.
                UnitSpannable.new(
                    text = dbmString,
                    unitText = context.getString(R.string.unit_dbm),
                    centered = true,
                    numberStyle = R.style.TextAppearance_Wifiman_Rssi_Value,
                    unitStyle = R.style.TextAppearance_Wifiman_Rssi_Unit,
                    textColor = signalStrength.getColor(context)
                )
            },
            channelInfo = Text.Factory { context ->
                context.getString(R.string.fragment_site_detail_screen_ap_channel_frequency_format)
                    .format(channel, frequency)
            },
            signalStrength = signalStrength,
            bestSignal = bestSignal,
            linked = linked
        )
    }

    /**
     * Counts every signal of the network; without deduplication the header is re-emitted on each
     * network update.
     */
    override fun networkSignalsHeaderText(context: Context): Observable<CharSequence> {
        return wifiNetworkObservable
            .map { context.getString(R.string.fragment_site_detail_ap_list_header_format).format(it.signals.size) }
    }

    // A network seen through at most one access point
    private val WifiNetwork.singleSignalSite get() = signals.size < 2
}
