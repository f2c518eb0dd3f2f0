/*
 * Drives the detail screen for one discovered network device, identified by the IP address passed
 * in as the "ipAddress" argument. Two base streams are built with lifecycleAwareObservable at the
 * STARTED state with a permanent cache type: the discovery result for that address and its ping
 * status. Every view output maps one of them into text, spans, typefaces, image models or
 * info-cell lists, and applies distinctUntilChanged so the view only gets real changes. View
 * events (edit, favourites, brand, manage-by-app, product links) are registered once in
 * onViewModelCreated and turned into analytics reports plus router, device manager or app manager
 * Completables.
 */
package com.alvavia.usurvey.ui.discovery.detail

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import androidx.lifecycle.Lifecycle
import com.alvavia.catalog.product.UbntProduct
import com.alvavia.catalog.product.UbntStoreProductInfo
import com.alvavia.common.utility.tint
import com.alvavia.discovery.server.lan.model.WirelessMode
import com.alvavia.lib.unimvvm2.viewmodel.streams.lifecycleAwareObservable
import com.alvavia.lib.unimvvm2.viewmodel.streams.StreamCacheType
import com.alvavia.lib.utils.rx.observable.completeOnNext
import com.alvavia.usurvey.R
import com.alvavia.usurvey.model.android.apps.AndroidAppsManager
import com.alvavia.usurvey.model.device.DeviceManager
import com.alvavia.usurvey.model.discovery.DiscoveryManager
import com.alvavia.usurvey.model.discovery.netbios.Netbios
import com.alvavia.usurvey.model.discovery.result.DiscoveryResult
import com.alvavia.usurvey.model.discovery.snmp.Snmp
import com.alvavia.usurvey.model.discovery.ubnt.toManagerApp
import com.alvavia.usurvey.model.network.ping.PingManager
import com.alvavia.usurvey.model.network.ping.PingManagerStatus
import com.alvavia.usurvey.model.ubnt.product.JaltatorProductCatalog
import com.alvavia.usurvey.ui.arch.routing.ActivityRouter
import com.alvavia.usurvey.ui.discovery.DiscoveredDeviceImageModel
import com.alvavia.usurvey.ui.discovery.DiscoveryResultTag
import com.alvavia.usurvey.ui.discovery.stringResID
import com.alvavia.usurvey.ui.discovery.ipAddressString
import com.alvavia.usurvey.ui.discovery.device.friendlyNameResource
import com.alvavia.usurvey.ui.view.Visibility.GONE
import com.alvavia.usurvey.ui.view.Visibility.INVISIBLE
import com.alvavia.usurvey.ui.view.Visibility.VISIBLE
import com.alvavia.usurvey.ui.view.toGoneOrVisible
import com.alvavia.usurvey.utility.getColorFromAttr
import com.alvavia.usurvey.utility.distinctUntilChangedCharSequence
import com.alvavia.usurvey.utility.foregroundColor
import com.alvavia.usurvey.utility.relativeTextSize
import com.alvavia.usurvey.utility.toSpannableString
import com.alvavia.usurvey.utility.UnitSpannable
import com.alvavia.usurvey.utility.getVectorDrawable
import com.alvavia.usurvey.utility.toImageSpannable
import com.alvavia.usurvey.utility.analytics.Analytics
import com.alvavia.usurvey.utility.analytics.AnalyticsEvent
import com.alvavia.usurvey.utility.getFont
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.text.NumberFormat
import java.util.Locale
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Hours
import org.joda.time.Minutes
import org.joda.time.Months
import org.joda.time.ReadableInstant
import org.joda.time.Years
import org.kodein.di.Kodein
import org.kodein.di.generic.instance
import timber.log.Timber

/**
 * Receives every collaborator through the constructor except PingManager, which devicePingerStream
 * pulls from kodein when that stream is built.
 */
class DiscoveredDeviceDetailVM(
    val applicationContext: Context,
    val kodein: Kodein,
    val discoveryManager: DiscoveryManager,
    val deviceManager: DeviceManager,
    val androidAppsManager: AndroidAppsManager,
    val router: ActivityRouter,
    val analytics: Analytics,
    val productCatalog: JaltatorProductCatalog
) : DiscoveredDeviceDetail.VM() {

    /**
     * Nullable because the argument may be absent; it is only read inside the ipAddress Single
     * below.
     */
    private val _ipAddress: String? by stringArg("ipAddress")
    /**
     * Single.create runs its lambda on each subscription, so checkNotNull is evaluated then, not
     * at construction; with RxJava 2 a missing argument reaches subscribers as an
     * IllegalStateException through onError rather than crashing the constructor.
     */
    private val ipAddress: Single<String> = Single.create<String> { it.onSuccess(checkNotNull(_ipAddress)) }

    companion object {
        /**
         * Upper bound used by computeLinkState in newUbntListViewModels: only the first three
         * available product links are shown and enabled, and later available links are added as
         * hidden.
         */
        private const val MAX_VISIBLE_LINKS_AT_ONCE = 3
    }

    // Streams
    private val deviceDiscoveryStream: Observable<DiscoveryResult> by lifecycleAwareObservable(Lifecycle.State.STARTED, cacheType = StreamCacheType.CACHE_PERMANENT) {
        // Resolves the IP first, then switches to the manager's stream for that address; all
        // discovery-based outputs and click handlers read from this one stream.
        ipAddress.flatMapObservable { discoveryManager.observeDevice(it) }
    }

    private val toolbarModelStream: Observable<DiscoveredDeviceDetail.ToolbarModel> by lifecycleAwareObservable(Lifecycle.State.STARTED, cacheType = StreamCacheType.CACHE_PERMANENT) {
        // A result without deviceInfo counts as not favourite, because the null-safe comparison
        // with true yields false.
        deviceDiscoveryStream.map { DiscoveredDeviceDetail.ToolbarModel(isFavorite = it.deviceInfo?.favorite == true) }
    }

    private val devicePingerStream: Observable<PingManagerStatus> by lifecycleAwareObservable(Lifecycle.State.STARTED, cacheType = StreamCacheType.CACHE_PERMANENT) {
        // Resolved through the Kodein delegate inside the builder, so the lookup happens only when
        // the stream is first built.
        val pingManager: PingManager by kodein.instance()
        ipAddress.flatMapObservable { pingManager.observeStatus(it) }
    }

    /**
     * Every discovery result maps to the same defaultVisibility, startWith lets the view lay out
     * before the first result arrives, and distinctUntilChanged collapses the repeats, so in
     * practice the view receives that one model once.
     */
    private val visibilityStateObservable: Observable<DiscoveredDeviceDetail.VisibilityModel> by lifecycleAwareObservable(Lifecycle.State.STARTED, cacheType = StreamCacheType.CACHE_PERMANENT) {
        deviceDiscoveryStream
            .map { defaultVisibility }
            .startWith(defaultVisibility)
            .distinctUntilChanged()
    }

    /**
     * Each handler subscribes to its own event type via observeViewRequest and stays registered
     * through observe(); they are independent of each other, so their call order has no effect on
     * behaviour.
     */
    override fun onViewModelCreated() {
        handleDeviceEditClicks()
        handleFavorites()
        handleManageByAppClicks()
        handleUbntLinksClicks()
        handleBrandClicks()
    }

    /**
     * completeOnNext reports the analytics event for every click, and switchMapCompletable drops a
     * still-running editor open when a newer click arrives.
     */
    private fun handleDeviceEditClicks() {
        observeViewRequest<DiscoveredDeviceDetail.Event.OpenDeviceEditor>()
            .completeOnNext { analytics.reportEvent(AnalyticsEvent.DiscoveredDeviceDetailAction.ToolbarClick.Edit()) }
            .switchMapCompletable {
                // The IP is resolved per click through the Single, so a missing argument surfaces
                // as an error here too.
                ipAddress.flatMapCompletable { ip -> router.openDeviceEditor(ip) }
            }
            .observe()
    }

    /**
     * Uses only the first available discovery result per click; firstOrError errors if the stream
     * completes without emitting.
     */
    private fun handleBrandClicks() {
        observeViewRequest<DiscoveredDeviceDetail.Event.BrandClicked>()
            .switchMapCompletable {
                // Hands the whole DiscoveryResult to the router, which decides the vendor page
                // from it.
                deviceDiscoveryStream.firstOrError().flatMapCompletable { result -> router.openVendorPage(result) }
            }
            .observe()
    }

    /**
     * Add and Remove are both reported to analytics first, then mapped to the matching
     * deviceManager call; the when branches cover both Favorites subtypes.
     */
    private fun handleFavorites() {
        observeViewRequest<DiscoveredDeviceDetail.Event.Favorites>()
            .completeOnNext { evt -> when(evt) {
                is DiscoveredDeviceDetail.Event.Favorites.Add -> analytics.reportEvent(AnalyticsEvent.DiscoveredDeviceDetailAction.ToolbarClick.FavoritesAdd())
                is DiscoveredDeviceDetail.Event.Favorites.Remove -> analytics.reportEvent(AnalyticsEvent.DiscoveredDeviceDetailAction.ToolbarClick.FavoritesRemove())
            } }
            .switchMapCompletable { evt ->
                ipAddress.flatMapCompletable { ip ->
                    when (evt) {
                        is DiscoveredDeviceDetail.Event.Favorites.Add -> deviceManager.addFavorite(ip)
                        is DiscoveredDeviceDetail.Event.Favorites.Remove -> deviceManager.removeFavorite(ip)
                    }
                }
            }
            .observe()
    }

    private fun handleManageByAppClicks() {
        observeViewRequest<DiscoveredDeviceDetail.Event.ManageByAppClicks>()
            .switchMapCompletable {
                // Devices with no Jaltator result or no matching manager app just complete and
                // open nothing.
                deviceDiscoveryStream.firstOrError().flatMapCompletable { result ->
                    result.resultUbnt?.toManagerApp()?.let { app -> androidAppsManager.openOrInstall(app) }
                        ?: Completable.complete()
                }
            }
            .observe()
    }

    /**
     * Product link events are forwarded unchanged; the event itself carries which link was tapped.
     */
    private fun handleUbntLinksClicks() {
        observeViewRequest<DiscoveredDeviceDetail.Event.ProductLinks>()
            .switchMapCompletable { event -> router.openProductLink(event) }
            .observe()
    }

    override
    /**
     * Exposes the shared visibility stream; the view gets the same instance on every call.
     */
    fun visibilityModel() = visibilityStateObservable

    override
    /**
     * Builds a one- or two-line name. With customName "Office AP" and name "UAP" the text is
     * "Office AP" in the primary colour, then a line "UAP" in the secondary colour at 0.7 size;
     * with only a name it is that name in the primary colour; with neither it is the unknown-name
     * string in the secondary colour. Colours, strings and the icon are resolved once per call,
     * not per emission.
     */
    fun name(context: Context): Observable<CharSequence> {
        val textColorPrimary = context.getColorFromAttr(android.R.attr.textColorPrimary)
        val textColorSecondary = context.getColorFromAttr(android.R.attr.textColorSecondary)
        val secondaryTextRelativeSize = 0.7f
        val unknownName = context.getString(R.string.fragment_discovery_list_name_unknown)
        // mutate() gives this drawable its own state, so the tint does not change other drawables
        // loaded from the same resource.
        val editImageSpannable = context.getVectorDrawable(R.drawable.ic_edit_black_16dp)
            .mutate()
            .tint(context.getColorFromAttr(R.attr.iconColorSecondary))
            .toImageSpannable()

        // Only the three inputs that affect the text are compared, so spans are rebuilt only when
        // one of them changes.
        return deviceDiscoveryStream
            .map { Triple(it.deviceInfo?.customName, it.name, it.isDeviceIdentifiable()) }
            .distinctUntilChanged()
            .map { (customName, name, identifiable) ->
                SpannableStringBuilder().apply {
                    when {
                        customName != null -> {
                            append(customName.toSpannableString().foregroundColor(textColorPrimary))
                            name?.let {
                                append("\n")
                                append(it.toSpannableString()
                                    .foregroundColor(textColorSecondary)
                                    .relativeTextSize(secondaryTextRelativeSize))
                            }
                        }
                        // Reached only when there is no custom name, so the detected name takes
                        // the primary colour instead of the secondary one.
                        name != null -> append(name.toSpannableString().foregroundColor(textColorPrimary))
                        else -> append(unknownName.toSpannableString().foregroundColor(textColorSecondary))
                    }
                    // the edit icon is offered only for devices that can be identified
                    if (identifiable) append(" ").append(editImageSpannable)
                }
            }
            .map<CharSequence> { it }
            .distinctUntilChanged()
    }

    override
    /**
     * Uses the same name test as name(): medium weight whenever a custom or detected name exists,
     * light when the unknown placeholder is shown.
     */
    fun nameTypeface(context: Context): Observable<Typeface> {
        val robotoMedium = context.getFont(R.font.roboto_medium)
        val robotoLight = context.getFont(R.font.roboto_light)

        return deviceDiscoveryStream
            .map { it.deviceInfo?.customName != null || it.name != null }
            .distinctUntilChanged()
            .map { hasName -> if (hasName) robotoMedium else robotoLight }
            .distinctUntilChanged()
    }

    override
    /**
     * A missing model becomes an empty string rather than a placeholder, unlike the address fields
     * below.
     */
    fun model() = deviceDiscoveryStream
        .map { it.model ?: "" }
        .distinctUntilChangedCharSequence()

    override
    /**
     * Missing addresses show the shared no-data text; the string is read once per call, outside
     * the map.
     */
    fun ipAddress(context: Context): Observable<CharSequence> {
        val noValueText = context.getString(R.string.no_data)
        return deviceDiscoveryStream
            .map { it.ipAddress?.toString() ?: noValueText }
            .distinctUntilChangedCharSequence()
    }

    override
    fun ipv6Address(context: Context): Observable<CharSequence> {
        val noValueText = context.getString(R.string.no_data)
        return deviceDiscoveryStream
            .map { it.ipv6Address?.toString() ?: noValueText }
            .distinctUntilChangedCharSequence()
    }

    override
    /**
     * Unlike the IP fields, a missing hardware address shows the not-available text, and the
     * string is looked up on each emission.
     */
    fun macAddress(context: Context) = deviceDiscoveryStream
        .map { it.hwAddress?.toString() ?: context.getString(R.string.not_available) }
        .distinctUntilChangedCharSequence()

    override
    fun tags(context: Context): Observable<List<DiscoveryResultTag>> = deviceDiscoveryStream
        .map { DiscoveryResultTag.fromResult(context, it) }
        .distinctUntilChanged()

    override
    fun image(context: Context): Observable<DiscoveredDeviceImageModel> = deviceDiscoveryStream
        .map { DiscoveredDeviceImageModel.from(it) }
        .distinctUntilChanged()

    override
    /**
     * Emits 0 when the result has no vendor, otherwise the vendor's imageResource.
     */
    fun brandImageRes(context: Context): Observable<Int> = deviceDiscoveryStream
        .map { it.vendor?.imageResource ?: 0 }
        .distinctUntilChanged()

    override
    /**
     * Fed by the ping stream, so it updates independently of discovery; a null latency text shows
     * no-data.
     */
    fun latency(context: Context): Observable<CharSequence> = devicePingerStream
        .map<CharSequence> { status -> status.latencyText ?: context.getString(R.string.no_data) }
        .distinctUntilChanged()

    override
    fun packetLoss(context: Context): Observable<CharSequence> = devicePingerStream
        .map<CharSequence> { status -> status.packetLossText ?: context.getString(R.string.no_data) }
        .distinctUntilChanged()

    override
    /**
     * Shows nothing when the result has no uptime; otherwise the largest whole unit chosen by
     * newDurationSpannable.
     */
    fun uptime(context: Context): Observable<CharSequence> = deviceDiscoveryStream
        .map { discoveryResult ->
            val uptime = discoveryResult.uptimeMillis
            // newDurationSpannable has a nullable return type, so a null result is also turned
            // into an empty string.
            if (uptime != null) newDurationSpannable(context, uptime) ?: "" else ""
        }
        .distinctUntilChanged()

    override
    /**
     * The context parameter is unused; the toolbar only reflects the favourite flag.
     */
    fun toolbarModel(context: Context) = toolbarModelStream

    override
    /**
     * Builds the list fresh from each result, Jaltator cells first and key-value cells after, and
     * relies on list equality to suppress unchanged lists.
     */
    fun moreInfoItems(context: Context): Observable<List<DiscoveredDeviceDetail.InfoCellModel>> = deviceDiscoveryStream
        .map {
            val newKeyValueItems: MutableList<DiscoveredDeviceDetail.InfoCellModel> = mutableListOf<DiscoveredDeviceDetail.InfoCellModel>()
                .apply {
                    addAll(it.newUbntListViewModels(context))
                    addAll(it.newKeyValueListViewModels(context))
                }
            newKeyValueItems
        }
        .distinctUntilChanged()
        .doOnNext { Timber.d("More info items changed - size: ${it.size}") }

    /**
     * The only visibility state this class emits; availability rows are visible while uptime,
     * additional info and all product links start gone.
     */
    private val defaultVisibility = DiscoveredDeviceDetail.VisibilityModel (
        visibilityHeader = VISIBLE,
        visibilityEdit = INVISIBLE,
        visibilityBottomSpace = GONE,
        visibilityAdditionalInfo = GONE,
        visibilityUptime = GONE,
        visibilityFavorites = VISIBLE,
        visibilityAvailability = DiscoveredDeviceDetail.VisibilityAvailability(
            latency = VISIBLE,
            packetLoss = VISIBLE,
            uptime = VISIBLE,
            action = GONE),
        visibilityUbntLinks = DiscoveredDeviceDetail.VisibilityProductLinks(
            visibility = GONE,
            quickStartGuide = GONE,
            datasheet = GONE,
            storeLink = GONE,
            replace = GONE
        )
    )

    private
    /**
     * Returns nothing for results without a Jaltator part.
     */
    fun DiscoveryResult.newUbntListViewModels(context: Context): List<DiscoveredDeviceDetail.InfoCellModel> {
        // All titles, the hint colour and the number format are resolved once per call and shared
        // by every link model below.
        val titleQSG = context.getString(R.string.discovered_device_detail_links_qsq)
        val titleDatasheet = context.getString(R.string.discovered_device_detail_links_datasheet)
        val titleStore = context.getString(R.string.discovered_device_detail_links_store)
        val titleStoreFormat = context.getString(R.string.discovered_device_detail_links_store_subtitle)
        val titleReplace = context.getString(R.string.discovered_device_detail_links_replace)
        val titleReplaceFormat = context.getString(R.string.discovered_device_detail_links_replace_subtitle)
        val titleProduct = context.getString(R.string.discovered_device_detail_links_product)
        val textColorHint = context.getColorFromAttr(android.R.attr.textColorHint)
        // US locale with zero to two fraction digits: 199.0 formats as "199", 49.5 as "49.5", and
        // 1299 as "1,299" because grouping stays on.
        val numberFormat = NumberFormat.getInstance(Locale.US)
        numberFormat.minimumFractionDigits = 0
        numberFormat.maximumFractionDigits = 2

        return mutableListOf<DiscoveredDeviceDetail.InfoCellModel>().apply {
            // Everything below needs a Jaltator result; without one the returned list is empty.
            resultUbnt?.let { ubnt ->
                ubnt.toManagerApp()?.let { add(DiscoveredDeviceDetail.InfoCellModel.ManageByApp(
                    id = ubnt.id,
                    icon = it.iconResource,
                    title = context.getString(R.string.discovered_device_detail_managability_title).format(it.appName))) }
                // Link models are always created in the fixed order quick start guide, datasheet,
                // replace, store, product; availability decides only visibility and enabled state.
                val linkModels = mutableListOf<DiscoveredDeviceDetail.InfoCellModel.ProductLinks.LinkModel>().apply {

                    // Mutable state captured by computeLinkState; each call updates visibility and
                    // enabled before the next model reads them, so each call must come directly
                    // before its add.
                    var linkCounter = 0;
                    var visibility = false
                    var enabled = false
                    // The counter grows only for available links and is checked before it is
                    // incremented. With all five available, quick start guide, datasheet and
                    // replace show while store and product are hidden; with the guide missing,
                    // datasheet, replace and store show and product is hidden.
                    val computeLinkState: (Boolean) -> Unit = { available ->
                        visibility = linkCounter < MAX_VISIBLE_LINKS_AT_ONCE && available
                        enabled = linkCounter < MAX_VISIBLE_LINKS_AT_ONCE && available
                        linkCounter += if (available) 1 else 0
                    }

                    // A missing product or missing links object counts as not available.
                    computeLinkState(ubnt.ubntProduct?.productLinks?.quickStartGuide != null)
                    add(DiscoveredDeviceDetail.InfoCellModel.ProductLinks.LinkModel(
                        type = DiscoveredDeviceDetail.InfoCellModel.ProductLinks.LinkType.QUICK_START_GUIDE,
                        visibility = visibility.toGoneOrVisible(),
                        userInteractionEnabled  = enabled,
                        title = titleQSG))

                    // Same availability test as the guide, against the datasheet link.
                    computeLinkState(ubnt.ubntProduct?.productLinks?.datasheet != null)
                    add(DiscoveredDeviceDetail.InfoCellModel.ProductLinks.LinkModel(
                        type = DiscoveredDeviceDetail.InfoCellModel.ProductLinks.LinkType.DATASHEET,
                        visibility = visibility.toGoneOrVisible(),
                        userInteractionEnabled  = enabled,
                        title  = titleDatasheet))

                    // Plain let, not ?.let, so the REPLACE model is always added; with no
                    // replacement it is hidden and its subtitle is formatted with an empty name.
                    ubnt.ubntProduct?.storeInfo?.recommendedProductToReplace
                        .let{ replacementProduct ->
                            computeLinkState(replacementProduct?.storeInfo?.storeLink != null)
                            add(DiscoveredDeviceDetail.InfoCellModel.ProductLinks.LinkModel(
                                type = DiscoveredDeviceDetail.InfoCellModel.ProductLinks.LinkType.REPLACE,
                                visibility = visibility.toGoneOrVisible(),
                                userInteractionEnabled  = enabled,
                                title  = SpannableStringBuilder()
                                    .append(titleReplace)
                                    .append("\n")
                                    .append(titleReplaceFormat
                                        .format(replacementProduct?.name?: "")
                                        .toSpannableString()
                                        .foregroundColor(textColorHint)
                                        .relativeTextSize(0.8f))))
                        }
                    // The store subtitle with the formatted price is appended only when a price
                    // exists; otherwise the title ends after the newline.
                    computeLinkState(ubnt.ubntProduct?.storeInfo?.storeLink != null)
                    add(DiscoveredDeviceDetail.InfoCellModel.ProductLinks.LinkModel(
                        type = DiscoveredDeviceDetail.InfoCellModel.ProductLinks.LinkType.STORE,
                        visibility = visibility.toGoneOrVisible(),
                        userInteractionEnabled  = enabled,
                        title  = SpannableStringBuilder()
                            .append(titleStore)
                            .append("\n")
                            .apply {ubnt.ubntProduct?.storeInfo?.price
                                ?.let {
                                    // The price goes through toFloat before formatting, so it is
                                    // shown with at most two fraction digits.
                                    append(titleStoreFormat
                                        .format(numberFormat.format(it.toFloat()))
                                        .toSpannableString()
                                        .foregroundColor(textColorHint)
                                        .relativeTextSize(0.8f))
                                }
                        }))

                    // Last link in the order, so it is the first to be hidden once three earlier
                    // links are available.
                    computeLinkState(ubnt.ubntProduct?.productLinks?.product != null)
                    add(DiscoveredDeviceDetail.InfoCellModel.ProductLinks.LinkModel(
                        type = DiscoveredDeviceDetail.InfoCellModel.ProductLinks.LinkType.PRODUCT,
                        visibility = visibility.toGoneOrVisible(),
                        userInteractionEnabled  = enabled,
                        title  = titleProduct))
                }
                // The ProductLinks cell is added only if at least one link ended up VISIBLE; a
                // Jaltator result with no known links yields at most the ManageByApp cell.
                if (linkModels.firstOrNull { it.visibility == VISIBLE } != null) {
                    // Uses the Jaltator id for the cell, the same id as the ManageByApp cell
                    // above.
                    add(DiscoveredDeviceDetail.InfoCellModel.ProductLinks(id = ubnt.id, linkModels = linkModels))
                }
            }
        }
    }

    private
    /**
     * Appends one key-value cell per known fact in a fixed order: vendor, device type, firmware,
     * hostname, SSID, wireless mode, interface addresses, MikroTik id, SNMP, mDNS services,
     * NetBIOS and UPnP; any missing fact is skipped, so the list can be empty.
     */
    fun DiscoveryResult.newKeyValueListViewModels(context: Context): List<DiscoveredDeviceDetail.InfoCellModel> = mutableListOf<DiscoveredDeviceDetail.InfoCellModel>()
        // vendor
        .apply {
            vendor?.let {
                add(DiscoveredDeviceDetail.InfoCellModel.KeyValue(key = context.getString(R.string.discovered_device_detail_vendor), value = it.displayName))
            }
        }
        // device type
        .apply {
            // Device types without a friendly name resource produce no cell.
            deviceType.friendlyNameResource?.let {
                add(DiscoveredDeviceDetail.InfoCellModel.KeyValue(
                    key = context.getString(R.string.discovered_device_detail_device_type),
                    value = context.getString(it)))
            }
        }
        // firmware version
        .apply {
            firmwareVersion?.let { firmwareVersion ->
                add(DiscoveredDeviceDetail.InfoCellModel.KeyValue(
                    key = context.getString(R.string.discovered_device_detail_firmware_version),
                    value = firmwareVersion))
            }
        }
        // hostname
        .apply {
            hostName?.let { hostName ->
                add(DiscoveredDeviceDetail.InfoCellModel.KeyValue(
                    key = context.getString(R.string.discovered_device_detail_hostname),
                    value = hostName))
            }
        }
        // ssid
        .apply {
            ssid?.let { ssid ->
                add(DiscoveredDeviceDetail.InfoCellModel.KeyValue(
                    key = context.getString(R.string.discovered_device_detail_ssid),
                    value = ssid))
            }
        }
        // wireless mode
        .apply {
            // Only managed, master and repeater modes are shown; any other mode adds nothing.
            resultUbnt?.let { jaltatorDevice ->
                    when(jaltatorDevice.wirelessMode) {
                        WirelessMode.MANAGED,
                        WirelessMode.MASTER,
                        WirelessMode.REPEATER -> add(DiscoveredDeviceDetail.InfoCellModel.KeyValue(
                            key = context.getString(R.string.discovered_device_detail_wireless_mode),
                            value = context.getString(jaltatorDevice.wirelessMode.stringResID)))
                        else -> {}
                    }
                }
        }
        // address(es)
        .apply {
            resultUbnt?.let { jaltatorDevice ->
                jaltatorDevice.interfaces
                    .mapNotNull { it.ipAddressString }
                    .distinct()
                    .takeIf { it.isNotEmpty() }
                    ?.let { add(DiscoveredDeviceDetail.InfoCellModel.KeyValue(
                        key = context.getString(R.string.discovered_device_detail_ip_addresses),
                        value = it.joinToString(separator = "\n")))}
            }
        }
        // MikroTik device software id
        .apply {
            // Added only when the result has a MikroTik part with a software id.
            resultMikrotik?.softwareId?.let { swId ->
                add(DiscoveredDeviceDetail.InfoCellModel.KeyValue(
                    context.getString(R.string.discovered_device_detail_mikrotik_software_id), value = swId))
                }
        }
        // SNMP ------
        .apply {
            // SNMP fields appear only for a successful query, each as its own cell in the order
            // name, description, uptime, location, contact.
            resultSubnet?.apply {
                snmp?.let {
                    if (it is Snmp.Result.Success) {
                        it.name?.let {
                            add(DiscoveredDeviceDetail.InfoCellModel.KeyValue(
                                key = context.getString(R.string.discovered_device_detail_snmp_name),
                                value = it
                            ))
                        }
                        it.description?.let {
                            add(DiscoveredDeviceDetail.InfoCellModel.KeyValue(
                                key = context.getString(R.string.discovered_device_detail_snmp_description),
                                value = it
                            ))
                        }
                        it.uptime?.let {
                            add(DiscoveredDeviceDetail.InfoCellModel.KeyValue(
                                key = context.getString(R.string.discovered_device_detail_snmp_uptime),
                                value = it
                            ))
                        }
                        it.location?.let {
                            add(DiscoveredDeviceDetail.InfoCellModel.KeyValue(
                                key = context.getString(R.string.discovered_device_detail_snmp_location),
                                value = it
                            ))
                        }
                        it.contact?.let {
                            add(DiscoveredDeviceDetail.InfoCellModel.KeyValue(
                                key = context.getString(R.string.discovered_device_detail_snmp_contact),
                                value = it
                            ))
                        }
                    }
                }
            }
        }
        // MDNS/Bonjour services
        .apply {
            // Both formats are read once; each service produces a cell with its type in the key
            // and name and port in the value, in the map's value order.
            val keyFormat = context.getString(R.string.discovered_device_detail_bonjour_service_title_format)
            val valueFormat = context.getString(R.string.discovered_device_detail_bonjour_service_value_format)
            resultMdns
                ?.apply {
                    servicesMap?.values
                        ?.forEach { add(DiscoveredDeviceDetail.InfoCellModel.KeyValue(
                            key = keyFormat.format(it.type),
                            value = valueFormat.format(it.name, it.port)))
                        }
                }
        }
        // NetBIOS name
        .apply {
            // Only a successful NetBIOS lookup adds its hostname.
            resultSubnet?.netbios?.let { netbios ->
                if (netbios is Netbios.Result.Success) {
                    add(DiscoveredDeviceDetail.InfoCellModel.KeyValue(
                        key = context.getString(R.string.discovered_device_detail_netbios_name),
                        value = netbios.hostname))
                }
            }
        }
        // UPNP device
        .apply {
            // Each of model URL, vendor URL and serial number becomes its own cell when present.
            resultUpnp?.apply {
                modelUrl?.let {
                    add(DiscoveredDeviceDetail.InfoCellModel.KeyValue(
                        key = context.getString(R.string.discovered_device_detail_upnp_model_uri),
                        value = it))
                }
                vendorUrl?.let {
                    add(DiscoveredDeviceDetail.InfoCellModel.KeyValue(
                        key = context.getString(R.string.discovered_device_detail_upnp_vendor_uri),
                        value = it))
                }
                serialNumber?.let {
                    add(DiscoveredDeviceDetail.InfoCellModel.KeyValue(
                        key = context.getString(R.string.discovered_device_detail_upnp_serial_number),
                        value = it))
                }
            }
        }

    private
    /**
     * Turns an uptime into a single value and unit by building a startup instant from whole
     * seconds before now and picking the largest Joda period with a count above zero. Example:
     * 90,061,000 ms is 90,061 s, one day and a bit, so the days branch gives "1" with the day
     * plural; 45,000 ms falls to the seconds branch with 45; 0 ms gives "0" seconds.
     */
    fun newDurationSpannable(
        context: Context,
        durationMillis: Long
    ): Spannable? {

        val unitString: String
        var unitsConverted: Int

        // Milliseconds below a whole second are dropped by the integer division.
        val value: Int = (durationMillis/1000).toInt()
        val currentTime = DateTime()
        val deviceStartupTime: ReadableInstant = DateTime().minusSeconds(value)

        // Preset so the seconds branch, which does not recompute, shows the raw second count.
        unitsConverted = value

        when {
            // Branches are tested from years down, so the first unit with a count above zero wins
            // and smaller remainders are not shown.
            Years.yearsBetween(deviceStartupTime, currentTime).years > 0 -> {
                unitsConverted = Years.yearsBetween(deviceStartupTime, currentTime).years
                unitString = context.resources.getQuantityString(R.plurals.year, unitsConverted)

            }
            // Months are calendar months between the two instants, so the same second count can
            // fall into months or days depending on the current date.
            Months.monthsBetween(deviceStartupTime, currentTime).months > 0 -> {
                unitsConverted = Months.monthsBetween(deviceStartupTime, currentTime).months
                unitString = context.resources.getQuantityString(R.plurals.month, unitsConverted)
            }
            Days.daysBetween(deviceStartupTime, currentTime).days > 0 -> {
                unitsConverted = Days.daysBetween(deviceStartupTime, currentTime).days
                unitString = context.resources.getQuantityString(R.plurals.day, unitsConverted)
            }
            Hours.hoursBetween(deviceStartupTime, currentTime).hours > 0 -> {
                unitsConverted = Hours.hoursBetween(deviceStartupTime, currentTime).hours
                unitString = context.resources.getQuantityString(R.plurals.hour, unitsConverted)
            }
            Minutes.minutesBetween(deviceStartupTime, currentTime).minutes > 0 -> {
                unitsConverted = Minutes.minutesBetween(deviceStartupTime, currentTime).minutes
                unitString = context.resources.getQuantityString(R.plurals.minute, unitsConverted)
            }
            else -> unitString = context.resources.getQuantityString(R.plurals.second, unitsConverted)
        }

        // Value and unit get separate text styles, with the unit in the highlight colour.
        return UnitSpannable.new(
            value = unitsConverted.toString(),
            unit = unitString,
            normalizeDimensions = true,
            valueStyleResId = R.style.TextAppearance_Wifiman_Discovery_Detail_Availability_Value,
            unitStyleResId = R.style.TextAppearance_Wifiman_Discovery_Detail_Availability_Unit,
            unitColor = context.getColorFromAttr(android.R.attr.textColorHighlight))
    }

    private
    /**
     * A device counts as identifiable when its hardware address is known; name() appends the edit
     * icon only then.
     */
    fun DiscoveryResult.isDeviceIdentifiable() = this.hwAddress != null

    /**
     * Looks the recommended update model up in the product catalog; null when there is no
     * recommendation, otherwise whatever findProduct returns for it.
     */
    val UbntStoreProductInfo.recommendedProductToReplace: UbntProduct?
        get() = recommendedUpdateToModel
            ?.let { productCatalog.findProduct(it) }
}
