/*
 * Builds the observable display state for one discovered device's detail screen and routes that
 * screen's user events to handlers. A single shared device-discovery stream feeds the name,
 * typeface, model, addresses, tags, images, uptime, toolbar and info-cell list. Each field is
 * mapped from it and filtered with distinctUntilChanged, so views receive only changed values. A
 * separate pinger stream feeds latency and packet loss. The info list is built in two passes,
 * product cells first and then key/value cells. Event handlers are wired once in
 * onViewModelCreated, each pairing a view-request stream with a handler through
 * switchMapCompletable.
 */
package com.alvavia.usurvey.ui.discovery.detail

import android.arch.lifecycle.Lifecycle
import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import com.alvavia.common.utility.tint
import com.alvavia.discovery.server.lan.model.WirelessMode
import com.alvavia.lib.unimvvm2.viewmodel.streams.StreamCacheType
import com.alvavia.lib.unimvvm2.viewmodel.streams.lifecycleAwareObservable
import com.alvavia.lib.utils.rx.observable.completeOnNext
import com.alvavia.usurvey.R
import com.alvavia.usurvey.model.android.apps.AndroidAppsManager
import com.alvavia.usurvey.model.device.DeviceManager
import com.alvavia.usurvey.model.discovery.DiscoveryManager
import com.alvavia.usurvey.model.discovery.netbios.Netbios
import com.alvavia.usurvey.model.discovery.result.DiscoveryResult
import com.alvavia.usurvey.model.discovery.snmp.Snmp
import com.alvavia.usurvey.model.discovery.ubnt.recommendedProductToReplace
import com.alvavia.usurvey.model.discovery.ubnt.toManagerApp
import com.alvavia.usurvey.ui.arch.routing.ActivityRouter
import com.alvavia.usurvey.ui.discovery.DiscoveredDeviceImageModel
import com.alvavia.usurvey.ui.discovery.DiscoveryResultTag
import com.alvavia.usurvey.ui.discovery.ipAddressString
import com.alvavia.usurvey.ui.discovery.stringResID
import com.alvavia.usurvey.ui.discovery.device.getFriendlyNameResource
import com.alvavia.usurvey.ui.view.Visibility
import com.alvavia.usurvey.ui.view.toGoneOrVisible
import com.alvavia.usurvey.utility.UnitSpannable
import com.alvavia.usurvey.utility.distinctUntilChangedCharSequence
import com.alvavia.usurvey.utility.foregroundColor
import com.alvavia.usurvey.utility.getColorFromAttr
import com.alvavia.usurvey.utility.getFont
import com.alvavia.usurvey.utility.getVectorDrawable
import com.alvavia.usurvey.utility.relativeTextSize
import com.alvavia.usurvey.utility.toImageSpannable
import com.alvavia.usurvey.utility.toSpannableString
import com.alvavia.usurvey.utility.analytics.AnalyticsService
import io.reactivex.Observable
import io.reactivex.Single
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Hours
import org.joda.time.Minutes
import org.joda.time.Months
import org.joda.time.Years
import org.kodein.di.Kodein
import java.text.NumberFormat
import java.util.Locale

/**
 * The collaborators are public vals, so the stream sources and handlers that are handed this
 * instance can reach them.
 */
class DiscoveredDeviceDetailFragmentModelImpl(
        val applicationContext: Context,
        val kodein: Kodein,
        val discoveryManager: DiscoveryManager,
        val deviceManager: DeviceManager,
        val androidAppsManager: AndroidAppsManager,
        val router: ActivityRouter,
        val analytics: AnalyticsService
) : DiscoveredDeviceDetailFragmentModel() {

    companion object {
        /**
         * Caps how many product links are shown at once. With all five links available, the quick
         * start guide, datasheet and replace links are shown, while store and product stay hidden
         * but enabled.
         */
        private const val MAX_VISIBLE_LINKS_AT_ONCE: Int = 3
    }

    /**
     * Read through the stringArg delegate under the key ipAddress. When it is null, the ipAddress
     * Single below fails in checkNotNull at subscription, and Single.create routes that throw to
     * onError.
     */
    private val _ipAddress: String? by stringArg("ipAddress")

    private val defaultVisibility = DiscoveredDeviceDetailFragmentModel.VisibilityModel(
            toolbar = Visibility.VISIBLE,
            offlineWarning = Visibility.INVISIBLE,
            name = Visibility.GONE,
            image = Visibility.GONE,
            uptime = Visibility.GONE,
            pingDetails = Visibility.VISIBLE,
            availability = VisibilityAvailability(
                    pingDetail = Visibility.VISIBLE,
                    linkQuality = Visibility.VISIBLE,
                    packetLoss = Visibility.VISIBLE,
                    notAvailable = Visibility.GONE
            ),
            links = DiscoveredDeviceDetailFragmentModel.VisibilityProductLinks(
                    container = Visibility.GONE,
                    product = Visibility.GONE,
                    quickStartGuide = Visibility.GONE,
                    datasheet = Visibility.GONE,
                    store = Visibility.GONE
            )
    )

    // Rx
    private val ipAddress: Single<String> = Single.create<String> { it.onSuccess(checkNotNull(_ipAddress)) }

    /**
     * The central per-device stream. Every field method below, the toolbar stream and the info
     * list map this one stream rather than building their own source.
     */
    private val deviceDiscoveryStream by lifecycleAwareObservable(Lifecycle.State.STARTED, cacheType = StreamCacheType.CACHE_PERMANENT) { deviceDiscoveryStreamSource(this) }

    private val toolbarModelStream by lifecycleAwareObservable(Lifecycle.State.STARTED, cacheType = StreamCacheType.CACHE_PERMANENT) {
        // startWith seeds an all-false toolbar model, so the toolbar has a state before the first
        // discovery result arrives. distinctUntilChanged then drops any mapped model equal to the
        // seed or to the previous model.
        deviceDiscoveryStream
                .map { it.toolbarModelMapper() }
                .startWith(DiscoveredDeviceDetailFragmentModel.ToolbarModel(
                        canBeRemoved = false,
                        canBeFavorite = false,
                        isFavorite = false
                ))
                .distinctUntilChanged()
    }

    /**
     * Separate source for ping data; only latency and packetLoss read it.
     */
    private val devicePingerStream by lifecycleAwareObservable(Lifecycle.State.STARTED, cacheType = StreamCacheType.CACHE_PERMANENT) { devicePingerStreamSource(this) }

    /**
     * Backs visibilityModel(); its content comes from visibilityStateObservableSource.
     */
    private val visibilityStateObservable by lifecycleAwareObservable(Lifecycle.State.STARTED, cacheType = StreamCacheType.CACHE_PERMANENT) { visibilityStateObservableSource(this) }

    /**
     * Wires each view event type to its handler, once, when the view model is created.
     */
    override fun onViewModelCreated() {
        handleDeviceEditClicks()
        handleFavorites()
        handleManageByAppClicks()
        handleUbntLinksClicks()
        handleBrandClicks()
    }

    private fun handleDeviceEditClicks() {
        // Edit requests are logged to analytics before they reach deviceEditHandler.
        // switchMapCompletable disposes the completable of an earlier edit request when a new one
        // arrives, so only the latest request runs on.
        observeViewRequest<Event.OpenDeviceEditor>()
                .completeOnNext { analytics.logDiscoveryDetailToolbarClicks_Edit() }
                .switchMapCompletable(deviceEditHandler(this))
                .observe()
    }

    /**
     * Same switch-map pattern as the other handlers, with no analytics call.
     */
    private fun handleBrandClicks() {
        observeViewRequest<Event.BrandClicked>()
                .switchMapCompletable(brandClickHandler(this))
                .observe()
    }

    private fun handleFavorites() {
        observeViewRequest<Event.Favorites>()
                .completeOnNext {
                    // Picks the analytics event by subtype before the event passes on to
                    // favoritesHandler.
                    when (it) {
                        is Event.Favorites.Add -> analytics.logDiscoveryDetailToolbarClicks_FavoritesAdd()
                        is Event.Favorites.Remove -> analytics.logDiscoveryDetailToolbarClicks_FavoritesRemove()
                    }
                }
                .switchMapCompletable(favoritesHandler(this))
                .observe()
    }

    /**
     * Clicks on the ManageByApp cell. A newer click replaces a handler run that is still
     * unfinished.
     */
    private fun handleManageByAppClicks() {
        observeViewRequest<Event.ManageByAppClicks>()
                .switchMapCompletable(manageByAppHandler(this))
                .observe()
    }

    /**
     * Clicks on the cells in the ProductLinks list built in newUbntListViewModels.
     */
    private fun handleUbntLinksClicks() {
        observeViewRequest<Event.ProductLinks>()
                .switchMapCompletable(productLinksHandler(this))
                .observe()
    }

    override fun visibilityModel(): Observable<VisibilityModel> = visibilityStateObservable

    /**
     * Colors, the unknown-name text and the icon are resolved once per call from the given
     * context, not once per emission. The first distinctUntilChanged compares the extracted name,
     * so styling and icon composition run only when the name changes. The second drops equal final
     * sequences.
     */
    override fun name(context: Context): Observable<CharSequence> {
        val textColorPrimary = context.getColorFromAttr(android.R.attr.textColorPrimary)
        val textColorHint = context.getColorFromAttr(android.R.attr.textColorSecondary)
        val deviceUnknownName = context.getString(R.string.fragment_discovery_list_name_unknown)

        // mutate() gives this drawable its own state, so the tint does not spread to other users
        // of the same drawable resource.
        val editIcon = context.getVectorDrawable(R.drawable.ic_edit_black_16dp)
                .mutate()
                .tint(context.getColorFromAttr(R.attr.iconColorSecondary))
                .toImageSpannable()

        return deviceDiscoveryStream
                .map { it.nameFromResult() }
                .distinctUntilChanged()
                .map { it.nameStyler(textColorPrimary, 0.7f, textColorHint, deviceUnknownName) }
                .map { it.nameWithIcon(editIcon) }
                .map { it.nameToCharSequence() }
                .distinctUntilChanged()
    }

    /**
     * Both fonts are loaded once per call. The key is de-duplicated before mapping, so a typeface
     * is chosen only when the key changes.
     */
    override fun nameTypeface(context: Context): Observable<Typeface> {
        val fontMedium = context.getFont(R.font.roboto_medium)
        val fontLight = context.getFont(R.font.roboto_light)
        return deviceDiscoveryStream
                .map { it.nameTypefaceKey() }
                .distinctUntilChanged()
                .map { it.nameTypefaceMapper(fontLight, fontMedium) }
                .distinctUntilChanged()
    }

    /**
     * A null model becomes an empty string, since RxJava 2 streams cannot emit null.
     */
    override fun model(): Observable<CharSequence> = deviceDiscoveryStream
            .map { it.model ?: "" }
            .distinctUntilChangedCharSequence()

    /**
     * The no_data text is resolved once and handed to ipAddressText as noDataString.
     */
    override fun ipAddress(context: Context): Observable<CharSequence> {
        val noValueText = context.getString(R.string.no_data)
        return deviceDiscoveryStream
                .map { it.ipAddressText(noDataString = noValueText) }
                .distinctUntilChangedCharSequence()
    }

    override fun ipv6Address(context: Context): Observable<CharSequence> {
        val noValueText = context.getString(R.string.no_data)
        return deviceDiscoveryStream
                .map { it.ipv6AddressText(noDataString = noValueText) }
                .distinctUntilChangedCharSequence()
    }

    override fun macAddress(context: Context): Observable<CharSequence> = deviceDiscoveryStream
            .map { it.macAddressText(context) }
            .distinctUntilChangedCharSequence()

    /**
     * Repeats are judged by list equality, so a new list with equal tags is not re-emitted.
     */
    override fun tags(context: Context): Observable<List<DiscoveryResultTag>> = deviceDiscoveryStream
            .map { it.tagsMapper(context) }
            .distinctUntilChanged()

    override fun image(context: Context): Observable<DiscoveredDeviceImageModel> = deviceDiscoveryStream
            .map { it.imageModelMapper() }
            .distinctUntilChanged()

    override fun brandImageRes(context: Context): Observable<Int> = deviceDiscoveryStream
            .map { it.brandImageResMapper() }
            .distinctUntilChanged()

    /**
     * Latency and packet loss both come from devicePingerStream, not from the discovery stream, so
     * they follow ping data rather than discovery results.
     */
    override fun latency(context: Context): Observable<CharSequence> {
        return devicePingerStream
                .map { it.latencyText(context) }
                .distinctUntilChanged()
    }

    override fun packetLoss(context: Context): Observable<CharSequence> {
        return devicePingerStream
                .map { it.packetLossText(context) }
                .distinctUntilChanged()
    }

    override fun uptime(context: Context): Observable<CharSequence> {
        return deviceDiscoveryStream
                .map {
                    val uptimeDuration = it.uptimeMillis
                    // With no uptime value the field gets an empty string rather than no emission,
                    // which clears any earlier uptime text.
                    if (uptimeDuration != null) newDurationSpannable(context, uptimeDuration)
                    else ""
                }
                .distinctUntilChanged()
    }

    /**
     * The context is unused here; every call returns the same cached toolbar stream.
     */
    override fun toolbarModel(context: Context): Observable<ToolbarModel> = toolbarModelStream

    /**
     * Rebuilds the whole cell list from each discovery result. distinctUntilChanged compares the
     * lists element by element, so an unchanged list reaches neither the view nor the logger.
     */
    override fun moreInfoItems(context: Context): Observable<List<DiscoveredDeviceDetailFragmentModel.InfoCellModel>> {
        return deviceDiscoveryStream
                .map { result ->
                    mutableListOf<DiscoveredDeviceDetailFragmentModel.InfoCellModel>().apply {
                        // Jaltator cells (manage-by-app, then product links) always come before
                        // the key/value cells, because this order sets the list layout.
                        addAll(newUbntListViewModels(result, context))
                        // The order of the key/value cells is fixed by the order of the checks in
                        // newKeyValueListViewModels.
                        addAll(newKeyValueListViewModels(result, context))
                    }
                }
                .distinctUntilChanged()
                .doOnNext(moreInfoItemsLogger())
    }

    /**
     * Returns an empty list when the result has no resultUbnt. Otherwise it may add a ManageByApp
     * cell, when toManagerApp finds an app. It then adds one ProductLinks cell holding all five
     * link models in a fixed order, each marked visible or gone and enabled or not.
     */
    private fun newUbntListViewModels(result: DiscoveryResult, context: Context): List<DiscoveredDeviceDetailFragmentModel.InfoCellModel> {
        val linkQuickStartGuide = context.getString(R.string.discovered_device_detail_links_qsq)
        val linkDatasheet = context.getString(R.string.discovered_device_detail_links_datasheet)
        val linkStore = context.getString(R.string.discovered_device_detail_links_store)
        val linkStoreSubtitle = context.getString(R.string.discovered_device_detail_links_store_subtitle)
        val linkReplace = context.getString(R.string.discovered_device_detail_links_replace)
        val linkReplaceSubtitle = context.getString(R.string.discovered_device_detail_links_replace_subtitle)
        val linkProduct = context.getString(R.string.discovered_device_detail_links_product)

        // The same color is used for the subtitle lines of both the replace link and the store
        // link.
        val secondaryColor = context.getColorFromAttr(android.R.attr.textColorHint)
        // Formats prices in US style with up to two decimals and none forced: 20.0 becomes "20"
        // and 1234.5 becomes "1,234.5".
        val priceFormat = NumberFormat.getInstance(Locale.US).apply {
            minimumFractionDigits = 0
            maximumFractionDigits = 2
        }

        return mutableListOf<DiscoveredDeviceDetailFragmentModel.InfoCellModel>().apply {
            result.resultUbnt?.let { product ->
                product.toManagerApp()?.also {
                    add(DiscoveredDeviceDetailFragmentModel.InfoCellModel.ManageByApp(
                            managedDeviceId = product.id,
                            iconRes = it.iconResource,
                            title = context.getString(R.string.discovered_device_detail_managability_title)
                                    .format(it.appName)
                    ))
                }

                // visibleLinkCount counts shown links across all five. linkIsVisible and
                // linkIsEnabled hold the state of the link being added next, and each
                // updateLinkState call overwrites them.
                val productLinks = mutableListOf<DiscoveredDeviceDetailFragmentModel.InfoCellModel.ProductLinks.LinkModel>()
                var visibleLinkCount = 0
                var linkIsVisible = false
                var linkIsEnabled = false
                // Only a limited number of available links is shown at once
                fun updateLinkState(isAvailable: Boolean) {
                    // Example: if the quick start guide is missing, it is gone and disabled and
                    // the count stays at 0. Datasheet, replace and store then take the three
                    // slots, and product stays gone but enabled even when it is available.
                    linkIsVisible = isAvailable && visibleLinkCount < MAX_VISIBLE_LINKS_AT_ONCE
                    if (linkIsVisible) visibleLinkCount++
                    linkIsEnabled = isAvailable
                }

                // Each updateLinkState call must come directly before the LinkModel it describes.
                // The order of these calls decides which links win the limited slots.
                updateLinkState(product.ubntProduct?.productLinks?.quickStartGuide != null)
                productLinks.add(DiscoveredDeviceDetailFragmentModel.InfoCellModel.ProductLinks.LinkModel(
                        type = DiscoveredDeviceDetailFragmentModel.InfoCellModel.ProductLinks.LinkType.QUICK_START_GUIDE,
                        visibility = linkIsVisible.toGoneOrVisible(),
                        isEnabled = linkIsEnabled,
                        title = linkQuickStartGuide
                ))

                updateLinkState(product.ubntProduct?.productLinks?.datasheet != null)
                productLinks.add(DiscoveredDeviceDetailFragmentModel.InfoCellModel.ProductLinks.LinkModel(
                        type = DiscoveredDeviceDetailFragmentModel.InfoCellModel.ProductLinks.LinkType.DATASHEET,
                        visibility = linkIsVisible.toGoneOrVisible(),
                        isEnabled = linkIsEnabled,
                        title = linkDatasheet
                ))

                val ubntRecommendedToReplace = product.ubntProduct?.storeInfo?.recommendedProductToReplace
                // The replace link depends on the recommended replacement product's own store
                // link, not on this product's store link.
                updateLinkState(ubntRecommendedToReplace?.storeInfo?.storeLink != null)
                productLinks.add(DiscoveredDeviceDetailFragmentModel.InfoCellModel.ProductLinks.LinkModel(
                        type = DiscoveredDeviceDetailFragmentModel.InfoCellModel.ProductLinks.LinkType.REPLACE,
                        visibility = linkIsVisible.toGoneOrVisible(),
                        isEnabled = linkIsEnabled,
                        title = linkReplace.run {
                            // The subtitle is always appended; when there is no replacement name,
                            // the format receives an empty string.
                            SpannableStringBuilder()
                                    .append(this)
                                    .append("\n")
                                    .append((linkReplaceSubtitle.format(ubntRecommendedToReplace?.name ?: ""))
                                            .toSpannableString()
                                            .foregroundColor(secondaryColor)
                                            .relativeTextSize(0.8f)
                                    )
                        }
                ))

                // Store availability depends on this product's store link, while the subtitle
                // below depends only on price. A store link without a price therefore shows the
                // title followed by an empty second line.
                updateLinkState(product.ubntProduct?.storeInfo?.storeLink != null)
                val ubntStore = product.ubntProduct
                productLinks.add(DiscoveredDeviceDetailFragmentModel.InfoCellModel.ProductLinks.LinkModel(
                        type = DiscoveredDeviceDetailFragmentModel.InfoCellModel.ProductLinks.LinkType.STORE,
                        visibility = linkIsVisible.toGoneOrVisible(),
                        isEnabled = linkIsEnabled,
                        title = SpannableStringBuilder()
                                .append(linkStore)
                                .append("\n")
                                .apply {
                                    // The price is formatted with priceFormat before it is
                                    // inserted into the subtitle format.
                                    ubntStore?.storeInfo?.price?.also { price ->
                                        append((linkStoreSubtitle.format(priceFormat.format(price)))
                                                .toSpannableString()
                                                .foregroundColor(secondaryColor)
                                                .relativeTextSize(0.8f)
                                        )
                                    }
                                }
                ))

                // Last link; it gets a slot only if fewer than three earlier links were visible.
                updateLinkState(product.ubntProduct?.productLinks?.product != null)
                productLinks.add(DiscoveredDeviceDetailFragmentModel.InfoCellModel.ProductLinks.LinkModel(
                        type = DiscoveredDeviceDetailFragmentModel.InfoCellModel.ProductLinks.LinkType.PRODUCT,
                        visibility = linkIsVisible.toGoneOrVisible(),
                        isEnabled = linkIsEnabled,
                        title = linkProduct
                ))

                // The first available link always takes a slot, so this cell is left out only when
                // none of the five links is available.
                if (productLinks.firstOrNull { it.visibility == Visibility.VISIBLE } != null) {
                    add(DiscoveredDeviceDetailFragmentModel.InfoCellModel.ProductLinks(
                            managedDeviceId = product.id,
                            linkModels = productLinks
                    ))
                }
            }
        }
    }

    /**
     * Adds one key/value cell per present field, in a fixed order: vendor, device type, firmware,
     * hostname and SSID, then resultUbnt details, the Mikrotik software id, SNMP fields, mDNS
     * services, the NetBIOS name and UPnP fields. Missing fields are skipped, so a result with
     * none of them yields an empty list.
     */
    private fun newKeyValueListViewModels(result: DiscoveryResult, context: Context): List<DiscoveredDeviceDetailFragmentModel.InfoCellModel> {
        return mutableListOf<DiscoveredDeviceDetailFragmentModel.InfoCellModel>().apply {
            result.vendor?.also { add(
                    DiscoveredDeviceDetailFragmentModel.InfoCellModel.KeyValue(
                            key = context.getString(R.string.discovered_device_detail_vendor),
                            value = it.displayName
                    )
            )}

            // The device type gets a cell only when getFriendlyNameResource returns a resource id.
            result.deviceType.getFriendlyNameResource()?.also { typeResource ->
                add(DiscoveredDeviceDetailFragmentModel.InfoCellModel.KeyValue(
                        key = context.getString(R.string.discovered_device_detail_device_type),
                        value = context.getString(typeResource)
                ))
            }

            result.firmwareVersion?.also { add(
                    DiscoveredDeviceDetailFragmentModel.InfoCellModel.KeyValue(
                            key = context.getString(R.string.discovered_device_detail_firmware_version),
                            value = it
                    )
            )}

            result.hostName?.also { add(
                    DiscoveredDeviceDetailFragmentModel.InfoCellModel.KeyValue(
                            key = context.getString(R.string.discovered_device_detail_hostname),
                            value = it
                    )
            )}

            result.ssid?.also { add(
                    DiscoveredDeviceDetailFragmentModel.InfoCellModel.KeyValue(
                            key = context.getString(R.string.discovered_device_detail_ssid),
                            value = it
                    )
            )}

            result.resultUbnt?.also { product ->
                when(product.wirelessMode) {
                    // Only these three wireless modes get a cell; every other mode adds nothing.
                    WirelessMode.MANAGED, WirelessMode.MASTER, WirelessMode.REPEATER -> {
                        add(DiscoveredDeviceDetailFragmentModel.InfoCellModel.KeyValue(
                                key = context.getString(R.string.discovered_device_detail_wireless_mode),
                                value = context.getString(product.wirelessMode.stringResID)
                        ))
                    }
                    else -> {
                        // Do nothing
                    }
                }

                // Interfaces without an address are dropped and repeats are removed, keeping
                // first-seen order. Addresses A, none, A, B give a single cell with the value
                // "A\nB".
                product.interfaces
                        .mapNotNull { it.ipAddressString }
                        .distinct()
                        .also {
                            // No cell is added when no interface has an address.
                            if (it.isNotEmpty()) add(
                                    DiscoveredDeviceDetailFragmentModel.InfoCellModel.KeyValue(
                                            key = context.getString(R.string.discovered_device_detail_ip_addresses),
                                            value = it.joinToString(separator = "\n")
                                    )
                            )
                        }
            }

            result.resultMikrotik?.also { product ->
                if (product.softwareId != null) {
                    add(DiscoveredDeviceDetailFragmentModel.InfoCellModel.KeyValue(
                            key = context.getString(R.string.discovered_device_detail_mikrotik_software_id),
                            value = product.softwareId
                    ))
                }
            }

            // SNMP fields appear only when the SNMP result is Success, and any other result adds
            // no SNMP cells. Each of the five fields is added on its own when present.
            result.resultSubnet?.also { product ->
                (product.snmp as? Snmp.Result.Success)?.also {
                    it.name?.also { add(
                            DiscoveredDeviceDetailFragmentModel.InfoCellModel.KeyValue(
                                    key = context.getString(R.string.discovered_device_detail_snmp_name),
                                    value = it
                            )
                    )}
                    it.description?.also { add(
                            DiscoveredDeviceDetailFragmentModel.InfoCellModel.KeyValue(
                                    key = context.getString(R.string.discovered_device_detail_snmp_description),
                                    value = it
                            )
                    )}
                    it.uptime?.also { add(
                            DiscoveredDeviceDetailFragmentModel.InfoCellModel.KeyValue(
                                    key = context.getString(R.string.discovered_device_detail_snmp_uptime),
                                    value = it
                            )
                    )}
                    it.location?.also { add(
                            DiscoveredDeviceDetailFragmentModel.InfoCellModel.KeyValue(
                                    key = context.getString(R.string.discovered_device_detail_snmp_location),
                                    value = it
                            )
                    )}
                    it.contact?.also { add(
                            DiscoveredDeviceDetailFragmentModel.InfoCellModel.KeyValue(
                                    key = context.getString(R.string.discovered_device_detail_snmp_contact),
                                    value = it
                            )
                    )}
                }
            }

            // Both format strings are resolved once, before the loop, rather than once per
            // service.
            val serviceFormat = context.getString(R.string.discovered_device_detail_bonjour_service_title_format)
            val serviceValueFormat = context.getString(R.string.discovered_device_detail_bonjour_service_value_format)
            // One cell per mDNS service, in the map's value iteration order. The key shows the
            // service type, and the value shows its name and port.
            result.resultMdns?.servicesMap?.values?.forEach {
                add(DiscoveredDeviceDetailFragmentModel.InfoCellModel.KeyValue(
                        key = serviceFormat.format(it.type),
                        value = serviceValueFormat.format(it.name, it.port)
                ))
            }

            // This second resultSubnet check places the NetBIOS name after the mDNS cells; only a
            // Success result adds it.
            result.resultSubnet?.also { product ->
                (product.netbios as? Netbios.Result.Success)?.also {
                    add(DiscoveredDeviceDetailFragmentModel.InfoCellModel.KeyValue(
                            key = context.getString(R.string.discovered_device_detail_netbios_name),
                            value = it.hostname
                    ))
                }
            }

            // Each UPnP field that is present adds its own cell.
            result.resultUpnp?.also { product ->
                product.modelUri?.also { add(
                        DiscoveredDeviceDetailFragmentModel.InfoCellModel.KeyValue(
                                key = context.getString(R.string.discovered_device_detail_upnp_model_uri),
                                value = it
                        )
                )}
                product.vendorUri?.also { add(
                        DiscoveredDeviceDetailFragmentModel.InfoCellModel.KeyValue(
                                key = context.getString(R.string.discovered_device_detail_upnp_vendor_uri),
                                value = it
                        )
                )}
                product.serialNumber?.also { add(
                        DiscoveredDeviceDetailFragmentModel.InfoCellModel.KeyValue(
                                key = context.getString(R.string.discovered_device_detail_upnp_serial_number),
                                value = it
                        )
                )}
            }
        }
    }

    /**
     * Turns an uptime in milliseconds into a value and unit pair, rendered with UnitSpannable,
     * using only the largest whole unit.
     */
    private fun newDurationSpannable(context: Context, durationMillis: Long): Spannable {
        // Integer division drops the milliseconds: 999 gives 0 seconds, which is shown as 0.
        val uptimeSeconds = durationMillis / 1000
        val now = DateTime()
        var timeValue = uptimeSeconds.toInt()
        // then is placed uptimeSeconds before a fresh current time, so the Joda between-functions
        // count calendar units. Months and years therefore depend on the actual dates, not on
        // fixed lengths.
        val then = DateTime().minusSeconds(timeValue)

        // The largest unit with a non-zero value is shown
        val time: String = when {
            // Each branch recomputes the count and stores it in timeValue, so the value and the
            // plural agree. Example: 90,061,000 ms is 90,061 s, which is 1 day, 1 hour, 1 minute
            // and 1 second. Years and months are 0, so this yields 1 with the day plural.
            Years.yearsBetween(then, now).years > 0 -> {
                timeValue = Years.yearsBetween(then, now).years
                context.resources.getQuantityString(R.plurals.year, timeValue)
            }
            Months.monthsBetween(then, now).months > 0 -> {
                timeValue = Months.monthsBetween(then, now).months
                context.resources.getQuantityString(R.plurals.month, timeValue)
            }
            Days.daysBetween(then, now).days > 0 -> {
                timeValue = Days.daysBetween(then, now).days
                context.resources.getQuantityString(R.plurals.day, timeValue)
            }
            Hours.hoursBetween(then, now).hours > 0 -> {
                timeValue = Hours.hoursBetween(then, now).hours
                context.resources.getQuantityString(R.plurals.hour, timeValue)
            }
            Minutes.minutesBetween(then, now).minutes > 0 -> {
                timeValue = Minutes.minutesBetween(then, now).minutes
                context.resources.getQuantityString(R.plurals.minute, timeValue)
            }
            else -> {
                // Under a minute, timeValue keeps the raw seconds: 45,000 ms gives 45 with the
                // second plural.
                context.resources.getQuantityString(R.plurals.second, timeValue)
            }
        }

        // The value and the unit are passed separately, so each gets its own text style.
        return UnitSpannable.new(
                value = timeValue.toString(),
                unit = time,
                paddingUnit = true,
                styleValue = R.style.TextAppearance_Wifiman_Discovery_Detail_Availability_Value,
                styleUnit = R.style.TextAppearance_Wifiman_Discovery_Detail_Availability_Unit,
                underlineColor = context.getColorFromAttr(android.R.attr.textColorHighlight)
        )
    }
}
