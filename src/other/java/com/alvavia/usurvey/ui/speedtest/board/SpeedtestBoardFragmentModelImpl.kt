/*
 * Builds the display streams for the speed test board screen from network, Wi-Fi, public IP, ping,
 * speed test server and saved result sources, and turns view click events into analytics reports,
 * dialogs and router navigation. Source streams are delegated properties built through
 * lifecycleAwareObservable with the STARTED state and a permanent cache type. The public methods
 * map those streams into texts, icons, colors and flags for the view. Latency rows come from
 * PingManager runs that switchMap restarts when the device IP or the Wi-Fi gateway changes, and
 * toLatencyModel turns each ping result into a colored title and value. Click handlers subscribe
 * only once onViewModelCreated runs, and the toolbar state lives in a single BehaviorSubject that
 * the expand click flips.
 */
package com.alvavia.usurvey.ui.speedtest.board

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableString
import androidx.lifecycle.Lifecycle
import com.alvavia.common.ui.util.CommonColor
import com.alvavia.common.ui.util.Image
import com.alvavia.common.utility.tint
import com.alvavia.lib.unimvvm2.viewmodel.streams.StreamCacheType
import com.alvavia.lib.unimvvm2.viewmodel.streams.lifecycleAwareObservable
import com.alvavia.lib.utils.nullability.NullableValue
import com.alvavia.lib.utils.rx.observable.completeOnNext
import com.alvavia.usurvey.R
import com.alvavia.usurvey.datamodel.DataResult
import com.alvavia.usurvey.datamodel.Latency
import com.alvavia.usurvey.model.db.speedtest.result.SpeedTestResultPersistent
import com.alvavia.usurvey.model.db.speedtest.result.SpeedTestResultsDB
import com.alvavia.usurvey.model.network.connection.NetworkConnection
import com.alvavia.usurvey.model.network.connection.NetworkConnectionManager
import com.alvavia.usurvey.model.network.ping.PingManager
import com.alvavia.usurvey.model.network.ping.PingManagerStatus
import com.alvavia.usurvey.model.network.wifi.WifiConnection
import com.alvavia.usurvey.model.publicip.IPublicIPInfoManager
import com.alvavia.usurvey.model.publicip.PublicIPInfo
import com.alvavia.usurvey.model.speedtest.Speedtest
import com.alvavia.usurvey.ui.AppTheme
import com.alvavia.usurvey.ui.arch.base.dialog.alert.SimpleAlertDialogModel
import com.alvavia.usurvey.ui.arch.routing.ActivityRouter
import com.alvavia.usurvey.ui.arch.routing.StartSpeedtestActivityEvent
import com.alvavia.usurvey.ui.arch.routing.StartSpeedtestResultDetailActivityEvent
import com.alvavia.usurvey.ui.arch.routing.StartSpeedtestServerSelectionActivityEvent
import com.alvavia.usurvey.ui.extensions.viewmodel.getColor
import com.alvavia.usurvey.ui.extensions.viewmodel.iconRes
import com.alvavia.usurvey.utility.UnitSpannable
import com.alvavia.usurvey.utility.distinctUntilChangedCharSequence
import com.alvavia.usurvey.utility.foregroundColor
import com.alvavia.usurvey.utility.getColorFromAttr
import com.alvavia.usurvey.utility.getVectorDrawable
import com.alvavia.usurvey.utility.analytics.Analytics
import com.alvavia.usurvey.utility.analytics.AnalyticsEvent
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.cast
import io.reactivex.rxkotlin.ofType
import io.reactivex.subjects.BehaviorSubject

/**
 * Takes every data source through its constructor, so the screen can be driven entirely by the
 * passed managers, database, router, analytics and speed test objects; applicationContext is used
 * only to build the cellular warning dialog.
 */
class SpeedtestBoardFragmentModelImpl(
    private val networkConnectionManager: NetworkConnectionManager,
    private val wifiConnectionManager: WifiConnection,
    private val publicIPInfoManager: IPublicIPInfoManager,
    private val speedTestDB: SpeedTestResultsDB,
    private val router: ActivityRouter,
    private val analytics: Analytics,
    private val speedtest: Speedtest,
    private val applicationContext: Context
) : SpeedtestBoardFragmentModel() {

    /**
     * Holds the toolbar expanded flag. It starts collapsed (false), and as a BehaviorSubject it
     * replays the latest value to each new subscriber, which handleToolbarExpansion relies on to
     * read the current state.
     */
    private val toolbarExpandedSubject = BehaviorSubject.createDefault<Boolean>(false)

    /**
     * Wi-Fi state feeding networkDescription, bssid and linkSpeed; the factory runs inside
     * lifecycleAwareObservable rather than at construction.
     */
    private val wifiConnectionObservable by lifecycleAwareObservable(state = Lifecycle.State.STARTED, cacheType = StreamCacheType.CACHE_PERMANENT, factory = {
        wifiConnectionManager.observeConnectionChanges()
    })

    /**
     * Shared connection stream behind most of the public methods and the gateway pinger; it is the
     * first value of this stream that decides how a start click is handled.
     */
    private val networkConnectionObservable by lifecycleAwareObservable(state = Lifecycle.State.STARTED, cacheType = StreamCacheType.CACHE_PERMANENT, factory = {
        networkConnectionManager.observe()
    })

    /**
     * Every connection change re-queries the public IP info and switchMap drops a lookup still in
     * flight for the old connection. A failed lookup becomes a failed result inside switchMap, so
     * later connection changes are still followed.
     */
    private val publicIPInfoObservable: Observable<DataResult<PublicIPInfo>> by lifecycleAwareObservable(state = Lifecycle.State.STARTED, cacheType = StreamCacheType.CACHE_PERMANENT, factory = {
        networkConnectionManager.observe()
            .switchMap { publicIPInfoManager.getIpInfo().toObservable().onErrorReturn(DataResult.Companion::failed) }
            .onErrorReturn(DataResult.Companion::failed)
    })

    /**
     * Reduces each connection to the device address in CIDR form. Wi-Fi and Mobile give their
     * address when present; Ethernet, Offline or a missing address give a
     * NoInternetConnectionAvailable failure. distinctUntilChanged drops results that compare
     * equal, so the pingers built on this stream restart only when the result changes.
     */
    private val ipAddressChangedObservable: Observable<DataResult<String>> by lifecycleAwareObservable(state = Lifecycle.State.STARTED, cacheType = StreamCacheType.CACHE_PERMANENT, factory = {
        networkConnectionManager.observe()
            .map {
                // The when covers every NetworkConnection case and is used as an expression, so
                // adding a connection type makes this line fail to compile until it is handled.
                val address = when (it) {
                    is NetworkConnection.Wifi   -> it.ipAddress?.cidr
                    is NetworkConnection.Mobile -> it.ipAddress?.cidr
                    NetworkConnection.Ethernet  -> null
                    NetworkConnection.Offline   -> null
                }
                // For example, a Wi-Fi connection whose cidr is non-null becomes a success
                // carrying that string, and an Ethernet connection becomes a failure even though
                // it may be online.
                if (address != null) DataResult.succeeded(address) else DataResult.failed(SpeedtestBoardError.NoInternetConnectionAvailable())
            }
            .distinctUntilChanged()
    })

    // Restarts pinging of the host whenever the device IP address changes
    private fun newPingerObservable(host: String): Observable<DataResult<PingManagerStatus>> =
        ipAddressChangedObservable.switchMap { address ->
            if (address.data != null) {
                // Ping results are wrapped as successes and a ping error becomes a failed result
                // instead of ending the stream, so the outer switchMap keeps reacting to later
                // address changes.
                PingManager.start(host, PING_TIMEOUT_MILLIS, PING_BUFFER_SIZE, PING_REPEAT_WINDOW_SECOND)
                    .map(DataResult.Companion::succeeded)
                    .onErrorReturn(DataResult.Companion::failed)
            } else {
                // With no device address no ping is started; a single failure is emitted, which
                // toLatencyModel shows as "no data".
                Observable.just(DataResult.failed(SpeedtestBoardError.NoInternetConnectionAvailable()))
            }
        }

    /**
     * Each host gets its own pinger stream, but all three build on the same
     * ipAddressChangedObservable, so an address change restarts all three at once.
     */
    private val latencyGoogleObservable by lifecycleAwareObservable(state = Lifecycle.State.STARTED, cacheType = StreamCacheType.CACHE_PERMANENT, factory = {
        newPingerObservable(host = PING_GOOGLE_URL)
    })

    private val latencyFacebookObservable by lifecycleAwareObservable(state = Lifecycle.State.STARTED, cacheType = StreamCacheType.CACHE_PERMANENT, factory = {
        newPingerObservable(host = PING_FACEBOOK_URL)
    })

    private val latencyTwitterObservable by lifecycleAwareObservable(state = Lifecycle.State.STARTED, cacheType = StreamCacheType.CACHE_PERMANENT, factory = {
        newPingerObservable(host = PING_TWITTER_URL)
    })

    /**
     * Pings the Wi-Fi gateway. Only a connected Wi-Fi connection supplies a gateway address; every
     * other case maps to null.
     */
    private val latencyGatewayObservable by lifecycleAwareObservable(state = Lifecycle.State.STARTED, cacheType = StreamCacheType.CACHE_PERMANENT, factory = {
        networkConnectionObservable
            .map {
                // The address is wrapped in NullableValue because RxJava 2 streams cannot emit
                // null, and distinctUntilChanged then compares the wrappers.
                NullableValue(
                    when (it) {
                        is NetworkConnection.Mobile,
                        NetworkConnection.Offline              -> null
                        is NetworkConnection.Wifi.Connected    -> it.gatewayAddress
                        is NetworkConnection.Wifi.Disconnected -> null
                        NetworkConnection.Ethernet             -> null
                    }
                )
            }
            .distinctUntilChanged()
            .switchMap { address ->
                val gateway = address.value
                // switchMap cancels the ping of an old gateway as soon as a different gateway, or
                // none, arrives.
                if (gateway != null) {
                    PingManager.start(gateway.hostAddress, PING_TIMEOUT_MILLIS, PING_BUFFER_SIZE, PING_REPEAT_WINDOW_SECOND)
                        .map(DataResult.Companion::succeeded)
                        .onErrorReturn(DataResult.Companion::failed)
                } else {
                    // No gateway means no ping, only one GatewayAddressNotAvailable failure; for
                    // example, switching from Wi-Fi to mobile ends the gateway ping and shows "no
                    // data".
                    Observable.just(DataResult.failed(SpeedtestBoardError.GatewayAddressNotAvailable()))
                }
            }
    })

    /**
     * Delivers toolbar state changes on the model scheduler; visibilityState and
     * toolbarExpansionIcon both read from this stream.
     */
    private val toolbarExpandedObservable = toolbarExpandedSubject.observeOn(scheduler)

    /**
     * Reads the stored speed test results, subscribing to the database call on the model scheduler
     * and exposing it as an Observable for speedtestResults.
     */
    private val speedtestResultsObservable by lifecycleAwareObservable(state = Lifecycle.State.STARTED, cacheType = StreamCacheType.CACHE_PERMANENT, factory = {
        speedTestDB.getSpeedTestResults()
            .subscribeOn(scheduler)
            .toObservable()
    })

    /**
     * Each handler opens its own subscription on the view request stream. None of the click events
     * is handled before this method runs.
     */
    override fun onViewModelCreated() {
        handleToolbarExpansion()
        handleSpeedtestStartClicks()
        handleSpeedtestResultClicks()
        handleSpeedtestServerClicks()
    }

    /**
     * Reports the analytics event for each expand click and then flips the stored toolbar flag.
     */
    private fun handleToolbarExpansion() {
        observe(
            observeViewRequests(scheduler)
                .ofType<SpeedtestBoardFragmentModel.Event.ExpandToolbarClicked>()
                .completeOnNext(analytics.reportEvent(AnalyticsEvent.SpeedtestBoardAction.ExpandedSwitch()))
                .flatMapCompletable {
                    // take(1) reads the current flag once and pushes its negation, for example
                    // false then true, so every click toggles the state without keeping a separate
                    // field.
                    toolbarExpandedSubject.take(1)
                        .flatMapCompletable { expand -> Completable.fromAction { toolbarExpandedSubject.onNext(!expand) } }
                }
        )
    }

    /**
     * Strings are resolved from the given context when the dialog model is built. The positive
     * button sends SpeedtestStartConfirmedClicked back into this model, and the negative button
     * does nothing, so dismissing the dialog starts no test.
     */
    private fun celullarDataWarningDialog(context: Context): SimpleAlertDialogModel = SimpleAlertDialogModel(
        title = context.getString(R.string.speedtest_board_data_usage_warning_dialog_title),
        message = context.getString(R.string.speedtest_board_data_usage_warning_dialog_message),
        positiveButton = SimpleAlertDialogModel.ButtonModel(text = context.getString(R.string.speedtest_board_data_usage_warning_dialog_button_positive), clickAction = {
            dispatchToViewModel(SpeedtestBoardFragmentModel.Event.SpeedtestStartConfirmedClicked())
        }),
        negativeButton = SimpleAlertDialogModel.ButtonModel(text = context.getString(R.string.speedtest_board_data_usage_warning_dialog_button_negative), clickAction = {})
    )

    /**
     * Reports the server click and routes to server selection; the view is expected to allow this
     * only while speedtestServersButtonEnabled is true.
     */
    private fun handleSpeedtestServerClicks() {
        observe(
            observeViewRequests(scheduler)
                .ofType<SpeedtestBoardFragmentModel.Event.SpeedtestServerClicked>()
                .completeOnNext(analytics.reportEvent(AnalyticsEvent.SpeedtestBoardAction.Server()))
                .flatMapCompletable {
                    // The router event is returned as a Completable, and flatMapCompletable waits
                    // on it for each click.
                    router.postRouterEvent(StartSpeedtestServerSelectionActivityEvent())
                }
        )
    }

    /**
     * Start handling is split into two subscriptions: the first decides whether confirmation is
     * needed, and the second starts the test once the user has confirmed.
     */
    private fun handleSpeedtestStartClicks() {
        observe(
            observeViewRequests(scheduler)
                .ofType<SpeedtestBoardFragmentModel.Event.SpeedtestStartClicked>()
                .completeOnNext(analytics.reportEvent(AnalyticsEvent.SpeedtestBoardAction.StartTest()))
                .flatMapSingle {
                    // Uses the first value of the connection stream at click time, so the decision
                    // follows the connection known when the user taps.
                    networkConnectionObservable.firstOrError()
                }
                .flatMapCompletable { connection ->
                    // On mobile data the user has to confirm the data usage first
                    when (connection.type) {
                        // On mobile the start is deferred to the dialog; its positive button
                        // dispatches SpeedtestStartConfirmedClicked, which the confirmed-click
                        // subscription turns into the actual start.
                        NetworkConnection.Type.MOBILE -> dispatchToViewAsync(SpeedtestBoardFragmentModel.Action.ShowAlertDialog(celullarDataWarningDialog(applicationContext)))
                        else                          -> router.postRouterEvent(StartSpeedtestActivityEvent())
                    }
                }
        )
        // Starts the test without an analytics report or a connection check, since it only ever
        // follows a confirmed dialog or another sender of this event.
        observe(
            observeViewRequests(scheduler)
                .ofType<SpeedtestBoardFragmentModel.Event.SpeedtestStartConfirmedClicked>()
                .flatMapCompletable {
                    router.postRouterEvent(StartSpeedtestActivityEvent())
                }
        )
    }

    /**
     * Opens the detail screen for the result id carried by the click event.
     */
    private fun handleSpeedtestResultClicks() {
        observe(
            observeViewRequests(scheduler)
                .ofType<SpeedtestBoardFragmentModel.Event.SpeedtestDetailClicked>()
                .flatMapCompletable { event ->
                    router.postRouterEvent(StartSpeedtestResultDetailActivityEvent(event.id))
                }
        )
    }

    /**
     * Maps the toolbar flag directly: true gives EXPANDED and false gives COLLAPSED. The context
     * parameter is not used.
     */
    override fun visibilityState(context: Context): Observable<SpeedtestBoardFragmentModel.VisibilityState> = toolbarExpandedObservable.map { expand ->
        when (expand) {
            true  -> SpeedtestBoardFragmentModel.VisibilityState.EXPANDED
            false -> SpeedtestBoardFragmentModel.VisibilityState.COLLAPSED
        }
    }

    /**
     * distinctUntilChanged on the wrapped connection type keeps a new drawable from being built
     * while the type stays the same.
     */
    override fun networkIcon(context: Context): Observable<Drawable> = networkConnectionObservable
        .map { NullableValue(it.type) }
        .distinctUntilChanged()
        .map {
            // A connection with no type falls back to the default icon, which is the Wi-Fi icon.
            when (val type = it.value) {
                null -> getDefaultConnectionIcon(context)
                else -> icon(type, context)
            }
        }

    /**
     * combineLatest emits only after both the connection and the Wi-Fi streams have produced a
     * value. After that, either stream changing recomputes the text. Ethernet shows empty text,
     * Mobile shows the 4G label for TYPE_4G and the 3G label for any other type, and Wi-Fi shows
     * the SSID only while the Wi-Fi state is Connected.
     */
    override fun networkDescription(context: Context): Observable<CharSequence> =
        Observables.combineLatest(networkConnectionObservable, wifiConnectionObservable)
            .map { (network, wifi) ->
                when (network) {
                    is NetworkConnection.Ethernet -> ""
                    is NetworkConnection.Mobile   -> context.getString(if (network.connectionType == NetworkConnection.MobileConnectionType.TYPE_4G) R.string.speedtest_board_type_4g else R.string.speedtest_board_type_3g)
                    is NetworkConnection.Offline  -> context.getString(R.string.speedtest_board_type_disconnected)
                    is NetworkConnection.Wifi     -> when (wifi) {
                        is WifiConnection.State.Connected -> context.getString(R.string.speedtest_board_header_description_ssid, wifi.ssidName)
                        else                              -> context.getString(R.string.speedtest_board_type_disconnected)
                    }
                }
            }
            .distinctUntilChangedCharSequence()

    /**
     * Shows the device address in CIDR form for Wi-Fi and Mobile. Ethernet, Offline or a missing
     * address give an empty string.
     */
    override fun ipAddress(context: Context): Observable<CharSequence> = networkConnectionObservable
        .map {
            // The when yields a nullable address, so the safe call and the elvis collapse every
            // missing case into "".
            when (it) {
                is NetworkConnection.Ethernet -> null
                is NetworkConnection.Mobile   -> it.ipAddress
                is NetworkConnection.Offline  -> null
                is NetworkConnection.Wifi     -> it.ipAddress
            }?.cidr ?: ""
        }
        .distinctUntilChangedCharSequence()

    /**
     * Prefers the ISP name, then the failure message, then the unknown label, so a failed lookup
     * shows its exception message instead of a blank.
     */
    override fun isp(context: Context): Observable<CharSequence> = publicIPInfoObservable
        .map { result ->
            result.data?.ispName ?: result.error?.message ?: context.getString(R.string.unknown)
        }
        .distinctUntilChangedCharSequence()

    /**
     * Calls keepReady on every invocation instead of using a cached stream. A null server shows
     * the unknown label.
     */
    override fun speedtestServerProvider(context: Context): Observable<CharSequence> = speedtest.keepReady()
        .map { speedtest ->
            speedtest.server?.sponsor ?: context.getString(R.string.unknown)
        }
        .distinctUntilChangedCharSequence()

    /**
     * Built the same way as the provider text, but reads the server location.
     */
    override fun speedtestServerLocation(context: Context): Observable<CharSequence> = speedtest.keepReady()
        .map { speedtest ->
            speedtest.server?.location ?: context.getString(R.string.unknown)
        }
        .distinctUntilChangedCharSequence()

    /**
     * The start button is enabled for Ethernet, Mobile and connected Wi-Fi, and disabled for
     * disconnected Wi-Fi and Offline.
     */
    override fun speedtestStartEnabled(): Observable<Boolean> = networkConnectionObservable
        .map {
            when (it) {
                is NetworkConnection.Ethernet           -> true
                is NetworkConnection.Mobile             -> true
                is NetworkConnection.Wifi.Connected     -> true
                is NetworkConnection.Wifi.Disconnected  -> false
                NetworkConnection.Offline               -> false
            }
        }
        .distinctUntilChanged()

    /**
     * Server selection is enabled only for connected Wi-Fi. Ethernet and Mobile are disabled here
     * even though the test itself can start on them.
     */
    override fun speedtestServersButtonEnabled(): Observable<Boolean> = networkConnectionObservable
        .map {
            when (it) {
                is NetworkConnection.Ethernet           -> false
                is NetworkConnection.Mobile             -> false
                is NetworkConnection.Wifi.Connected     -> true
                is NetworkConnection.Wifi.Disconnected  -> false
                is NetworkConnection.Offline            -> false
            }
        }
        .distinctUntilChanged()

    /**
     * Derives the text color from the enabled flag, so a disabled button always looks secondary.
     */
    override fun speedtestServersTextColor(): Observable<CommonColor> = speedtestServersButtonEnabled()
        .map {
            when (it) {
                // Primary text color for the enabled state.
                true  -> AppTheme.Color.TEXT_PRIMARY_LIGHT.asCommon()
                // Secondary text color for the disabled state.
                false -> AppTheme.Color.TEXT_SECONDARY_LIGHT.asCommon()
            }
        }

    /**
     * Tints the globe icon with the current text color, so icon and text always agree.
     */
    override fun speedtestServersIcon(): Observable<Image> = speedtestServersTextColor()
        .map {
            // A new tinted Image is built for each color emission.
            Image.Res(R.drawable.ic_global_16dp_black).tinted(it)
        }
        .startWith(Image.Res(R.drawable.ic_global_16dp_black).tinted(AppTheme.Color.TEXT_PRIMARY_LIGHT.asCommon()))
        .cast<Image>()

    /**
     * Shows the public address from the IP lookup, or an empty string while the lookup has failed
     * or has no address.
     */
    override fun publicIP(context: Context): Observable<CharSequence> = publicIPInfoObservable
        .map { result ->
            result.data?.publicIPAddress?.hostAddress ?: ""
        }
        .distinctUntilChangedCharSequence()

    /**
     * Each latency method pairs one ping stream with its localized host title;
     * distinctUntilChanged skips models that compare equal to the previous one.
     */
    override fun latencyGoogle(context: Context): Observable<SpeedtestBoardFragmentModel.LatencyValueModel> = latencyGoogleObservable
        .map { it.toLatencyModel(context, context.getString(R.string.speedtest_board_ping_host_google)) }
        .distinctUntilChanged()

    override fun latencyFacebook(context: Context): Observable<SpeedtestBoardFragmentModel.LatencyValueModel> = latencyFacebookObservable
        .map { it.toLatencyModel(context, context.getString(R.string.speedtest_board_ping_host_facebook)) }
        .distinctUntilChanged()

    override fun latencyTwitter(context: Context): Observable<SpeedtestBoardFragmentModel.LatencyValueModel> = latencyTwitterObservable
        .map { it.toLatencyModel(context, context.getString(R.string.speedtest_board_ping_host_twitter)) }
        .distinctUntilChanged()

    /**
     * Gateway latency goes through the same toLatencyModel mapping, so a missing gateway shows as
     * "no data".
     */
    override fun latencyGateway(context: Context): Observable<SpeedtestBoardFragmentModel.LatencyValueModel> = latencyGatewayObservable
        .map { it.toLatencyModel(context, context.getString(R.string.speedtest_board_ping_host_gateway)) }
        .distinctUntilChanged()

    /**
     * Only connected Wi-Fi has a gateway address to show. Every other connection shows the not
     * available label.
     */
    override fun gatewayIp(context: Context): Observable<CharSequence> = networkConnectionObservable
        .map {
            // Connected Wi-Fi prints the gateway's hostAddress. The other four branches return the
            // same not available text.
            when (it) {
                is NetworkConnection.Mobile            -> context.getString(R.string.not_available)
                NetworkConnection.Offline              -> context.getString(R.string.not_available)
                is NetworkConnection.Wifi.Connected    -> it.gatewayAddress.hostAddress
                is NetworkConnection.Wifi.Disconnected -> context.getString(R.string.not_available)
                NetworkConnection.Ethernet             -> context.getString(R.string.not_available)
            }
        }
        .distinctUntilChangedCharSequence()

    /**
     * The primary DNS address is shown only on connected Wi-Fi, and may still be absent there,
     * which gives the not available label.
     */
    override fun dnsIp(context: Context): Observable<CharSequence> = networkConnectionObservable
        .map {
            when (it) {
                is NetworkConnection.Mobile            -> context.getString(R.string.not_available)
                NetworkConnection.Offline              -> context.getString(R.string.not_available)
                is NetworkConnection.Wifi.Connected    -> it.dnsPrimaryAddress?.hostAddress ?: context.getString(R.string.not_available)
                is NetworkConnection.Wifi.Disconnected -> context.getString(R.string.not_available)
                NetworkConnection.Ethernet             -> context.getString(R.string.not_available)
            }
        }
        .distinctUntilChangedCharSequence()

    /**
     * The BSSID is shown only when the Wi-Fi state is Connected. Inactive, stopped and error
     * states show not available.
     */
    override fun bssid(context: Context): Observable<CharSequence> = wifiConnectionObservable
        .map {
            when (it) {
                WifiConnection.State.Inactive              -> context.getString(R.string.not_available)
                is WifiConnection.State.Connected          -> it.bssidAddress
                is WifiConnection.State.Disconnected.Error -> context.getString(R.string.not_available)
                WifiConnection.State.Disconnected.Stopped  -> context.getString(R.string.not_available)
            }
        }
        .distinctUntilChangedCharSequence()

    /**
     * Formats the link speed with no space before the unit, for example 72 becomes "72Mbps".
     */
    override fun linkSpeed(context: Context): Observable<CharSequence> = wifiConnectionObservable
        .map {
            when (it) {
                WifiConnection.State.Inactive              -> context.getString(R.string.not_available)
                is WifiConnection.State.Connected          -> "${it.linkSpeedMbps}Mbps"
                is WifiConnection.State.Disconnected.Error -> context.getString(R.string.not_available)
                WifiConnection.State.Disconnected.Stopped  -> context.getString(R.string.not_available)
            }
        }
        .distinctUntilChangedCharSequence()

    /**
     * Returns the cached database stream without further mapping.
     */
    override fun speedtestResults(): Observable<List<SpeedTestResultPersistent>> = speedtestResultsObservable

    /**
     * Used both by networkIcon when the type is null and by callers that need an icon before any
     * connection is known.
     */
    override fun getDefaultConnectionIcon(context: Context): Drawable = icon(NetworkConnection.Type.WIFI, context)

    /**
     * mutate() gives this drawable its own state before tinting, so the tint with the theme's
     * primary icon color does not spread to other uses of the same vector resource.
     */
    private fun icon(type: NetworkConnection.Type, context: Context): Drawable = context.getVectorDrawable(type.iconRes).mutate().tint(context.getColorFromAttr(R.attr.iconColorPrimary))

    /**
     * distinctUntilChanged avoids reloading the arrow drawable when the flag is emitted again
     * unchanged.
     */
    override fun toolbarExpansionIcon(context: Context): Observable<Drawable> = toolbarExpandedObservable
        .distinctUntilChanged()
        .map {
            when (it) {
                // Expanded shows the "less" arrow, inviting the user to collapse.
                true  -> context.getVectorDrawable(R.drawable.ic_expand_less_24dp_black)
                // Collapsed shows the "more" arrow.
                false -> context.getVectorDrawable(R.drawable.ic_expand_more_24dp_black)
            }
        }

    // Still measuring -> "in process", failed or missing data -> "no data",
    // unreachable host -> "not available", otherwise the latency value
    private fun DataResult<PingManagerStatus>.toLatencyModel(
        context: Context,
        title: String
    ): SpeedtestBoardFragmentModel.LatencyValueModel = when {
        // Takes the result branch when data carries a reachable value or an error is present.
        // Otherwise, with no data and no error, or with data whose reachable is still null, the
        // value shows "in process".
        data != null && data.reachable != null || null != error -> when {
            // Data without an error is a finished measurement; any error falls through to "no
            // data".
            data != null && error == null -> when {
                // For example, with reachable true and a latency of 42.7 ms, toInt truncates the
                // value to "42" and Latency.fromLatency picks the color for both the title and the
                // value.
                data.reachable == true && data.latencyMs != null -> {
                    // The latency rating color is applied to both the title and the value.
                    val color = Latency.fromLatency(data.latencyMs).getColor(context)
                    SpeedtestBoardFragmentModel.LatencyValueModel(
                        title = SpannableString(title).foregroundColor(color),
                        value = UnitSpannable.new(
                            text = data.latencyMs.toInt().toString(),
                            unit = context.getString(R.string.unit_ms),
                            textStyle = R.style.TextAppearance_Wifiman_Speedtest_Latency_Value,
                            unitStyle = R.style.TextAppearance_Wifiman_Speedtest_Latency_Unit,
                            color = color
                        )
                    )
                }
                else                                             -> {
                    // An unreachable host, or a reachable one without a latency value, is drawn in
                    // the bad latency color with the not available text.
                    val color = Latency.Bad.getColor(context)
                    SpeedtestBoardFragmentModel.LatencyValueModel(
                        title = SpannableString(title).foregroundColor(color),
                        value = SpannableString(context.getString(R.string.not_available)).foregroundColor(color)
                    )
                }
            }
            else                          -> {
                // A failed result, such as NoInternetConnectionAvailable from the pinger, shows
                // "no data" in the excellent color.
                val color = Latency.Excelent.getColor(context)
                SpeedtestBoardFragmentModel.LatencyValueModel(
                    title = SpannableString(title).foregroundColor(color),
                    value = SpannableString(context.getString(R.string.no_data)).foregroundColor(color)
                )
            }
        }
        else                                                    -> {
            // A measurement still in progress uses the excellent color and the in-process text.
            val color = Latency.Excelent.getColor(context)
            SpeedtestBoardFragmentModel.LatencyValueModel(
                title = SpannableString(title).foregroundColor(color),
                value = SpannableString(context.getString(R.string.speedtest_board_latency_result_in_process)).foregroundColor(color)
            )
        }
    }

    /**
     * Errors placed into failed DataResults when there is no address or no gateway to ping. Each
     * subclass overrides message with fixed text.
     */
    sealed class SpeedtestBoardError : Exception() {
        /**
         * Used by ipAddressChangedObservable and newPingerObservable when no device address is
         * known.
         */
        class NoInternetConnectionAvailable : SpeedtestBoardError() {
            override val message: String?
                get() = "Internet connection unavailable"
        }

        /**
         * Used by the gateway pinger when the connection offers no gateway.
         */
        class GatewayAddressNotAvailable : SpeedtestBoardError() {
            override val message: String?
                get() = "Gateway IP unavailable"
        }
    }

    /**
     * Ping settings shared by the host and gateway pingers, plus the three fixed host names passed
     * to newPingerObservable.
     */
    companion object {
        /**
         * Timeout in milliseconds passed to every PingManager.start call.
         */
        private const val PING_TIMEOUT_MILLIS = 3000L
        private const val PING_BUFFER_SIZE = 3
        /**
         * Passed as the repeat window argument of PingManager.start.
         */
        private const val PING_REPEAT_WINDOW_SECOND = 5.0
        /**
         * The host names are passed unchanged as the first argument of PingManager.start.
         */
        private const val PING_GOOGLE_URL = "google.com"
        private const val PING_FACEBOOK_URL = "facebook.com"
        private const val PING_TWITTER_URL = "twitter.com"
    }
}
