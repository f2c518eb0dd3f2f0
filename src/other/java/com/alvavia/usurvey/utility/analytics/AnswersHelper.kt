/*
 * Sends the app's analytics to Crashlytics Answers and tags crash reports with the session id, as
 * the AnalyticsService implementation. Each public method builds either a ContentViewEvent or a
 * CustomEvent. The event name and attribute keys come from the companion constants, and the
 * attribute values come from the companion enums or from the caller's arguments. Every method
 * returns a Completable that does nothing until it is subscribed. On subscription the work runs
 * through logDefault, which fetches the Answers instance at that moment, sends the event and
 * completes. Speed test measurements are sent as range labels, not as raw numbers.
 */
package com.alvavia.usurvey.utility.analytics

import com.crashlytics.android.Crashlytics
import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.ContentViewEvent
import com.crashlytics.android.answers.CustomEvent
import com.alvavia.usurvey.model.network.connection.NetworkConnection
import com.alvavia.usurvey.model.session.Session
import com.alvavia.usurvey.model.settings.Settings
import com.alvavia.usurvey.model.settings.Theme
import io.reactivex.Completable

/**
 * Has no fields; the only state it touches is the Answers instance and the static Crashlytics
 * calls. Each returned Completable is cold, so subscribing twice sends the event twice, and never
 * subscribing sends nothing.
 */
class AnswersHelper : AnalyticsService {

    /**
     * Wraps one call against Answers in a Completable. Answers.getInstance() is read at subscribe
     * time, not when this method runs, so what matters is whether Answers is available when the
     * Completable is subscribed. If logFunction throws, Completable.create delivers the exception
     * through onError instead of onComplete, so the subscriber sees the failure.
     */
    private fun logDefault(logFunction: (Answers) -> Unit): Completable {
        return Completable.create {
            logFunction(Answers.getInstance())
            it.onComplete()
        }
    }

    /**
     * Sends the theme as its fixed label from getAnalyticsId, so renaming Theme constants does not
     * change the logged value.
     */
    override fun logAppOpened(settings: Settings): Completable {
        return CustomEvent(EVENT_APP_OPENED)
                .putCustomAttribute(EVENT_APP_OPENED_THEME, settings.theme.getAnalyticsId())
                .logCustomEvent()
    }

    /**
     * Only the contentName string reaches Answers, so two Content entries with the same text could
     * not be told apart in the reports.
     */
    private fun logContentVisible(content: Content): Completable {
        return logDefault { answers ->
            answers.logContentView(ContentViewEvent().putContentName(content.contentName))
        }
    }

    /**
     * The eight methods ending in Visible only choose a Content entry, and each one goes through
     * logContentVisible.
     */
    override fun logHomeListVisible(): Completable {
        return logContentVisible(Content.homeList)
    }

    override fun logHomeChannelsVisible(): Completable {
        return logContentVisible(Content.homeChannels)
    }

    override fun logHomeDiscoveryVisible(): Completable {
        return logContentVisible(Content.homeDiscovery)
    }

    override fun logHomeSpeedTestVisible(): Completable {
        return logContentVisible(Content.homeSpeedTest)
    }

    override fun logSignalDetailWifiVisible(): Completable {
        return logContentVisible(Content.detailWifi)
    }

    override fun logSignalDetailBleVisible(): Completable {
        return logContentVisible(Content.detailBle)
    }

    override fun logSpeedTestVisible(): Completable {
        return logContentVisible(Content.speedTest)
    }

    override fun logDiscoveredDeviceDetailVisible(): Completable {
        return logContentVisible(Content.discoveredDeviceDetail)
    }

    /**
     * The three signal detail actions share one event and one attribute key and differ only by
     * value. For example, startSoundIndicator sends "Signal Beeper" = "Start" on the "Signal
     * Detail Actions" event.
     */
    private fun logSignalBeeperAction(action: WifiDetailActions): Completable {
        return CustomEvent(EVENT_SIGNAL_DETAIL_ACTIONS)
                .putCustomAttribute(EVENT_SIGNAL_DETAIL_ACTIONS_ATTR_SIGNAL_BEEPER, action.actionName)
                .logCustomEvent()
    }

    override fun logSignalDetail_SoundIndicatorStart(): Completable {
        return logSignalBeeperAction(WifiDetailActions.startSoundIndicator)
    }

    override fun logSignalDetail_SoundIndicatorStop(): Completable {
        return logSignalBeeperAction(WifiDetailActions.stopSoundIndicator)
    }

    override fun logSignalDetail_StartWifiLinkAnalyzerClicked(): Completable {
        return logSignalBeeperAction(WifiDetailActions.wifiLinkAnalyzerStart)
    }

    /**
     * List actions use two attribute keys on one event. Type switches go under the switch key and
     * searches go under the "Other" key, so each sent event carries only one of the two.
     */
    override fun logSignalList_TypeSwitchClicked_ShowWifi(): Completable {
        return CustomEvent(EVENT_LIST_ACTIONS)
                .putCustomAttribute(EVENT_LIST_ACTIONS_ATTR_TYPE_SWITCH, ListTypeSwitchActionsActions.wifi.actionName)
                .logCustomEvent()
    }

    override fun logSignalList_TypeSwitchClicked_ShowBle(): Completable {
        return CustomEvent(EVENT_LIST_ACTIONS)
                .putCustomAttribute(EVENT_LIST_ACTIONS_ATTR_TYPE_SWITCH, ListTypeSwitchActionsActions.ble.actionName)
                .logCustomEvent()
    }

    override fun logSignalList_SearchClicked(): Completable {
        return CustomEvent(EVENT_LIST_ACTIONS)
                .putCustomAttribute(EVENT_LIST_ACTIONS_ATTR_OTHER, ListTypeOtherActions.searchClicked.actionName)
                .logCustomEvent()
    }

    /**
     * Labels come from ChannelsFrequencyTypeSwitchActionsActions, so this method is logged as "2.4
     * GHz".
     */
    override fun logChannels_TypeSwitchClicked_2Ghz(): Completable {
        return CustomEvent(EVENT_CHANNELS_ACTIONS)
                .putCustomAttribute(EVENT_CHANNELS_ACTIONS_ATTR_TYPE_SWITCH, ChannelsFrequencyTypeSwitchActionsActions.ghz2.actionName)
                .logCustomEvent()
    }

    override fun logChannels_TypeSwitchClicked_5Ghz(): Completable {
        return CustomEvent(EVENT_CHANNELS_ACTIONS)
                .putCustomAttribute(EVENT_CHANNELS_ACTIONS_ATTR_TYPE_SWITCH, ChannelsFrequencyTypeSwitchActionsActions.ghz5.actionName)
                .logCustomEvent()
    }

    /**
     * Discovery list clicks share the key "Clicks", and restart and search differ only by their
     * label.
     */
    override fun logDiscoveryList_RestartClicked(): Completable {
        return CustomEvent(EVENT_DISCOVERY_ACTIONS)
                .putCustomAttribute(EVENT_DISCOVERY_ACTIONS_CLICKS, DiscoveryClicksActions.restart.actionName)
                .logCustomEvent()
    }

    override fun logDiscoveryList_SearchClicked(): Completable {
        return CustomEvent(EVENT_DISCOVERY_ACTIONS)
                .putCustomAttribute(EVENT_DISCOVERY_ACTIONS_CLICKS, DiscoveryClicksActions.search.actionName)
                .logCustomEvent()
    }

    /**
     * The toolbar methods send on the device detail event, which also carries the manage-by and
     * link attributes below, each under its own key.
     */
    override fun logDiscoveryDetailToolbarClicks_FavoritesAdd(): Completable {
        return CustomEvent(EVENT_DISCOVERY_DEVICE_DETAIL_ACTIONS)
                .putCustomAttribute(EVENT_DISCOVERY_DEVICE_DETAIL_TOOLBAR_CLICKS, DiscoveryDeviceDetailToolbarClicks.favoritesAdd.actionName)
                .logCustomEvent()
    }

    override fun logDiscoveryDetailToolbarClicks_FavoritesRemove(): Completable {
        return CustomEvent(EVENT_DISCOVERY_DEVICE_DETAIL_ACTIONS)
                .putCustomAttribute(EVENT_DISCOVERY_DEVICE_DETAIL_TOOLBAR_CLICKS, DiscoveryDeviceDetailToolbarClicks.favoritesRemove.actionName)
                .logCustomEvent()
    }

    override fun logDiscoveryDetailToolbarClicks_Edit(): Completable {
        return CustomEvent(EVENT_DISCOVERY_DEVICE_DETAIL_ACTIONS)
                .putCustomAttribute(EVENT_DISCOVERY_DEVICE_DETAIL_TOOLBAR_CLICKS, DiscoveryDeviceDetailToolbarClicks.edit.actionName)
                .logCustomEvent()
    }

    /**
     * Unlike the toolbar and link clicks, the value here is the caller's packageId string as
     * given. Each distinct id therefore appears as its own attribute value.
     */
    override fun logDiscoveryDetailManageBy(packageId: String): Completable {
        return CustomEvent(EVENT_DISCOVERY_DEVICE_DETAIL_ACTIONS)
                .putCustomAttribute(EVENT_DISCOVERY_DEVICE_DETAIL_MANAGED_BY_CLICKS, packageId)
                .logCustomEvent()
    }

    /**
     * Each of the five link methods sends the same event and key with a different
     * DiscoveryDeviceDetailUBNTLinksClicks label. Note that productPage is sent as "ProductPage",
     * with no space.
     */
    override fun logDiscoveryDetailUBNTLinks_qsg(): Completable {
        return CustomEvent(EVENT_DISCOVERY_DEVICE_DETAIL_ACTIONS)
                .putCustomAttribute(EVENT_DISCOVERY_DEVICE_DETAIL_UBNT_LINKS_CLICKS, DiscoveryDeviceDetailUBNTLinksClicks.quickStartGuide.actionName)
                .logCustomEvent()
    }

    override fun logDiscoveryDetailUBNTLinks_datasheet(): Completable {
        return CustomEvent(EVENT_DISCOVERY_DEVICE_DETAIL_ACTIONS)
                .putCustomAttribute(EVENT_DISCOVERY_DEVICE_DETAIL_UBNT_LINKS_CLICKS, DiscoveryDeviceDetailUBNTLinksClicks.datasheet.actionName)
                .logCustomEvent()
    }

    override fun logDiscoveryDetailUBNTLinks_store(): Completable {
        return CustomEvent(EVENT_DISCOVERY_DEVICE_DETAIL_ACTIONS)
                .putCustomAttribute(EVENT_DISCOVERY_DEVICE_DETAIL_UBNT_LINKS_CLICKS, DiscoveryDeviceDetailUBNTLinksClicks.store.actionName)
                .logCustomEvent()
    }

    override fun logDiscoveryDetailUBNTLinks_product(): Completable {
        return CustomEvent(EVENT_DISCOVERY_DEVICE_DETAIL_ACTIONS)
                .putCustomAttribute(EVENT_DISCOVERY_DEVICE_DETAIL_UBNT_LINKS_CLICKS, DiscoveryDeviceDetailUBNTLinksClicks.productPage.actionName)
                .logCustomEvent()
    }

    override fun logDiscoveryDetailUBNTLinks_replace(): Completable {
        return CustomEvent(EVENT_DISCOVERY_DEVICE_DETAIL_ACTIONS)
                .putCustomAttribute(EVENT_DISCOVERY_DEVICE_DETAIL_UBNT_LINKS_CLICKS, DiscoveryDeviceDetailUBNTLinksClicks.replace.actionName)
                .logCustomEvent()
    }

    /**
     * Board clicks and clicks on the speed test screen both use the key "Clicks" but have
     * different event names, so they are counted apart.
     */
    override fun logSpeedTestBoard_StartSpeedTestClicked(): Completable {
        return CustomEvent(EVENT_SPEED_TEST_BOARD_ACTIONS)
                .putCustomAttribute(EVENT_SPEED_TEST_BOARD_ACTIONS_CLICKS, SpeedTestBoardClicksActions.startTest.actionName)
                .logCustomEvent()
    }

    override fun logSpeedTestBoard_ShowMoreClicked(): Completable {
        return CustomEvent(EVENT_SPEED_TEST_BOARD_ACTIONS)
                .putCustomAttribute(EVENT_SPEED_TEST_BOARD_ACTIONS_CLICKS, SpeedTestBoardClicksActions.showMore.actionName)
                .logCustomEvent()
    }

    /**
     * Test again, share and provider each send their SpeedTestClicksActions label on the "Speed
     * Test Actions" event.
     */
    override fun logSpeedTest_TestAgainClicked(): Completable {
        return CustomEvent(EVENT_SPEED_TEST_ACTIONS)
                .putCustomAttribute(EVENT_SPEED_TEST_ACTIONS_CLICKS, SpeedTestClicksActions.testAgain.actionName)
                .logCustomEvent()
    }

    override fun logSpeedTest_ShareClicked(): Completable {
        return CustomEvent(EVENT_SPEED_TEST_ACTIONS)
                .putCustomAttribute(EVENT_SPEED_TEST_ACTIONS_CLICKS, SpeedTestClicksActions.share.actionName)
                .logCustomEvent()
    }

    override fun logSpeedTest_ProviderClicked(): Completable {
        return CustomEvent(EVENT_SPEED_TEST_ACTIONS)
                .putCustomAttribute(EVENT_SPEED_TEST_ACTIONS_CLICKS, SpeedTestClicksActions.provider.actionName)
                .logCustomEvent()
    }

    /**
     * All navigation menu methods are values of the single "Clicks" key on "Navigation menu".
     */
    override fun logNavigationMenu_settingsClicked(): Completable {
        return CustomEvent(EVENT_NAVIGATION_MENU_ACTIONS)
                .putCustomAttribute(EVENT_NAVIGATION_MENU_ACTIONS_CLICKS, NavigationMenuClicksActions.settings.actionName)
                .logCustomEvent()
    }

    override fun logNavigationMenu_reportIssueClicked(): Completable {
        return CustomEvent(EVENT_NAVIGATION_MENU_ACTIONS)
                .putCustomAttribute(EVENT_NAVIGATION_MENU_ACTIONS_CLICKS, NavigationMenuClicksActions.reportIssue.actionName)
                .logCustomEvent()
    }

    override fun logNavigationMenu_likeAppClicked(): Completable {
        return CustomEvent(EVENT_NAVIGATION_MENU_ACTIONS)
                .putCustomAttribute(EVENT_NAVIGATION_MENU_ACTIONS_CLICKS, NavigationMenuClicksActions.rateApp.actionName)
                .logCustomEvent()
    }

    override fun logNavigationMenu_privacyPolicyClicked(): Completable {
        return CustomEvent(EVENT_NAVIGATION_MENU_ACTIONS)
                .putCustomAttribute(EVENT_NAVIGATION_MENU_ACTIONS_CLICKS, NavigationMenuClicksActions.privacyPolicy.actionName)
                .logCustomEvent()
    }

    override fun logNavigationMenu_ubntAppsClicked(): Completable {
        return CustomEvent(EVENT_NAVIGATION_MENU_ACTIONS)
                .putCustomAttribute(EVENT_NAVIGATION_MENU_ACTIONS_CLICKS, NavigationMenuClicksActions.ubntApps.actionName)
                .logCustomEvent()
    }

    /**
     * Logs which server a test used. The Boolean is sent as the text "true" or "false" because
     * attribute values here are strings.
     */
    override fun logSpeedTestServer_SpeedTestServerUsed(serverAddress: String, serverProvider: String, locationParamsUsed: Boolean): Completable {
        return CustomEvent(EVENT_SPEED_TEST)
                .putCustomAttribute(EVENT_SPEED_TEST_Server, serverAddress)
                .putCustomAttribute(EVENT_SPEED_TEST_Provider, serverProvider)
                .putCustomAttribute(EVENT_SPEED_TEST_Location_params_used, locationParamsUsed.toString())
                .logCustomEvent()
    }

    /**
     * Any argument may be null, and a null argument simply leaves its attribute out. The event is
     * still sent when every argument is null, just with no attributes.
     */
    override fun logSpeedTestResultSuccess(serverAddress: String?, downloadBps: Long?, uploadBps: Long?, latency: Int?, networkType: NetworkConnection.Type?): Completable {
        return CustomEvent(EVENT_SPEED_TEST_RESULT).apply {
            serverAddress?.also { putCustomAttribute(EVENT_SPEED_TEST_RESULT_Server, it) }
            // Values are bucketed into the first range whose upper bound is above the measured value
            latency?.also {
                // Relies on SpeedTestResultLatency being declared in rising order of max. Because
                // the test is strictly greater-than, a value equal to a bound moves up a range.
                // For example, 25 gives "10 - 50", exactly 10 also gives "10 - 50", and a negative
                // value gives "0 - 10". Only Int.MAX_VALUE matches no entry and falls back to
                // "1000+".
                val selectedLatency = SpeedTestResultLatency
                        .values()
                        .firstOrNull { it.max > latency }
                        ?: SpeedTestResultLatency.ms_1000_
                putCustomAttribute(EVENT_SPEED_TEST_RESULT_Latency, selectedLatency.analyticsValue)
            }
            downloadBps?.also {
                // Uses the same first-match search over SpeedTestResultSpeed, comparing the
                // argument with maxBps, which is maxMbps times one million. For example,
                // 35_000_000 is not below 5, 10 or 20 million but is below 50 million, giving "20
                // - 50". Values at or above the last bound, about 2.1e15, fall back to "500+".
                val selectedResultSpeed = SpeedTestResultSpeed
                        .values()
                        .firstOrNull { it.maxBps > downloadBps }
                        ?: SpeedTestResultSpeed.ms_500_
                putCustomAttribute(EVENT_SPEED_TEST_RESULT_Download_speed, selectedResultSpeed.analyticsValue)
            }
            uploadBps?.also {
                // Upload uses the same ranges and fallback as download, so both attributes share
                // the labels from SpeedTestResultSpeed.
                val selectedResultSpeed = SpeedTestResultSpeed
                        .values()
                        .firstOrNull { it.maxBps > uploadBps }
                        ?: SpeedTestResultSpeed.ms_500_
                putCustomAttribute(EVENT_SPEED_TEST_RESULT_Upload_speed, selectedResultSpeed.analyticsValue)
            }
            // Maps each connection type to the SpeedTestResultNetworkType entry of the same name
            // and sends that entry's label. For example, MOBILE is sent as "Cellular".
            networkType?.also { networkTypeValue ->
                when (networkTypeValue) {
                    NetworkConnection.Type.MOBILE -> {
                        putCustomAttribute(EVENT_SPEED_TEST_RESULT_Network_type, SpeedTestResultNetworkType.MOBILE.analyticsValue)
                    }
                    NetworkConnection.Type.WIFI -> {
                        putCustomAttribute(EVENT_SPEED_TEST_RESULT_Network_type, SpeedTestResultNetworkType.WIFI.analyticsValue)
                    }
                    NetworkConnection.Type.ETHERNET -> {
                        putCustomAttribute(EVENT_SPEED_TEST_RESULT_Network_type, SpeedTestResultNetworkType.ETHERNET.analyticsValue)
                    }
                    NetworkConnection.Type.VPN -> {
                        putCustomAttribute(EVENT_SPEED_TEST_RESULT_Network_type, SpeedTestResultNetworkType.VPN.analyticsValue)
                    }
                    NetworkConnection.Type.DISCONNECTED -> {
                        putCustomAttribute(EVENT_SPEED_TEST_RESULT_Network_type, SpeedTestResultNetworkType.DISCONNECTED.analyticsValue)
                    }
                    NetworkConnection.Type.UNKNOWN -> {
                        putCustomAttribute(EVENT_SPEED_TEST_RESULT_Network_type, SpeedTestResultNetworkType.UNKNOWN.analyticsValue)
                    }
                }
            }
        }.logCustomEvent()
    }

    /**
     * Step and errorMessage are always sent. The server attributes are skipped when server is
     * null.
     */
    override fun logSpeedTestFailed(step: String, errorMessage: String, server: String?): Completable {
        return CustomEvent(EVENT_SPEED_TEST_FAILED)
                .apply {
                    putCustomAttribute(EVENT_SPEED_TEST_FAILED_Step, step)
                    putCustomAttribute(EVENT_SPEED_TEST_FAILED_Error, errorMessage)
                    server?.also { putCustomAttribute(EVENT_SPEED_TEST_FAILED_Server, it) }
                    // Step and error are also sent under keys built from the step text, which
                    // gives each step its own breakdown of errors and servers. For example, step
                    // "upload" adds "upload - Errors" and, when a server is given, "upload -
                    // Servers". Every new step string creates new keys.
                    putCustomAttribute("$step - Errors", errorMessage)
                    server?.also  { putCustomAttribute("$step - Servers", it) }
                }
                .logCustomEvent()
    }

    /**
     * Nothing is set until the Completable is subscribed. After that, crash reports carry
     * session.id both as the user identifier and under the custom key "id".
     */
    override fun setupWithSession(session: Session): Completable {
        return Completable
                .create { emmitter ->
                    Crashlytics.setUserIdentifier(session.id)
                    Crashlytics.setString(KEY_USER_ID, session.id)
                    emmitter.onComplete()
                }
    }

    /**
     * This member extension lets every CustomEvent chain above end in .logCustomEvent().
     * this@logCustomEvent names the event being extended, which is what logCustom receives. The
     * send is deferred through logDefault, the same way as content views.
     */
    private fun CustomEvent.logCustomEvent(): Completable {
        return logDefault { answers ->
            answers.logCustom(this@logCustomEvent)
        }
    }

    /**
     * Only the strings here reach Answers, so the Kotlin names can be renamed freely but changing
     * the text changes the logged data. Attribute keys belong to their event, so the repeated
     * "Clicks" and "Server" keys on different events are separate attributes.
     */
    companion object {
        /**
         * This Crashlytics key is set in setupWithSession alongside the user identifier call.
         */
        private const val KEY_USER_ID = "id"

        private const val EVENT_APP_OPENED = "USurvey Opened"
        private const val EVENT_APP_OPENED_THEME = "Theme"

        private const val EVENT_SIGNAL_DETAIL_ACTIONS = "Signal Detail Actions"
        private const val EVENT_SIGNAL_DETAIL_ACTIONS_ATTR_SIGNAL_BEEPER = "Signal Beeper"

        private const val EVENT_LIST_ACTIONS = "List Actions"
        private const val EVENT_LIST_ACTIONS_ATTR_TYPE_SWITCH = "List type switch clicked"
        private const val EVENT_LIST_ACTIONS_ATTR_OTHER = "Other"

        private const val EVENT_CHANNELS_ACTIONS = "Channels Actions"
        private const val EVENT_CHANNELS_ACTIONS_ATTR_TYPE_SWITCH = "Frequency switch clicked"

        private const val EVENT_DISCOVERY_ACTIONS = "Discovery Actions"
        private const val EVENT_DISCOVERY_ACTIONS_CLICKS = "Clicks"

        private const val EVENT_DISCOVERY_DEVICE_DETAIL_ACTIONS = "Discovery Device Detail Actions"
        private const val EVENT_DISCOVERY_DEVICE_DETAIL_TOOLBAR_CLICKS = "Toolbar Clicks"
        private const val EVENT_DISCOVERY_DEVICE_DETAIL_MANAGED_BY_CLICKS = "Manage By - App ID"
        private const val EVENT_DISCOVERY_DEVICE_DETAIL_UBNT_LINKS_CLICKS = "UBNT Links"

        private const val EVENT_SPEED_TEST_BOARD_ACTIONS = "Speed Test Board Actions"
        private const val EVENT_SPEED_TEST_BOARD_ACTIONS_CLICKS = "Clicks"

        private const val EVENT_SPEED_TEST_ACTIONS = "Speed Test Actions"
        private const val EVENT_SPEED_TEST_ACTIONS_CLICKS = "Clicks"

        private const val EVENT_NAVIGATION_MENU_ACTIONS = "Navigation menu"
        private const val EVENT_NAVIGATION_MENU_ACTIONS_CLICKS = "Clicks"

        private const val EVENT_SPEED_TEST = "Speed Test"
        private const val EVENT_SPEED_TEST_Server = "Server"
        private const val EVENT_SPEED_TEST_Provider = "Provider"
        private const val EVENT_SPEED_TEST_Location_params_used = "Location params used"

        private const val EVENT_SPEED_TEST_RESULT = "Speed Test Result"
        private const val EVENT_SPEED_TEST_RESULT_Download_speed = "Download Speed (Mbps)"
        private const val EVENT_SPEED_TEST_RESULT_Upload_speed = "Upload Speed (Mbps)"
        private const val EVENT_SPEED_TEST_RESULT_Latency = "Latency (ms)"
        private const val EVENT_SPEED_TEST_RESULT_Server = "Server"
        private const val EVENT_SPEED_TEST_RESULT_Network_type = "Network type"

        private const val EVENT_SPEED_TEST_FAILED = "Speed Test FAILED"
        private const val EVENT_SPEED_TEST_FAILED_Step = "In Step"
        private const val EVENT_SPEED_TEST_FAILED_Error = "Error"
        private const val EVENT_SPEED_TEST_FAILED_Server = "Server"

        /**
         * Used as a when expression, so adding a Theme constant stops compilation here until the
         * new constant gets a label.
         */
        fun Theme.getAnalyticsId(): String {
            return when (this) {
                Theme.LIGHT -> "Light"
                Theme.DARK -> "Dark"
            }
        }

        /**
         * Only contentName is sent; the Kotlin constant names are never logged.
         */
        enum class Content(val contentName: String) {
            homeChannels("Home - Channels"),
            homeList("Home - List"),
            homeDiscovery("Home - Discovery"),
            homeSpeedTest("Home - Speed Test"),
            detailWifi("Wi-Fi Signal Detail"),
            detailBle("Ble Signal Detail"),
            speedTest("Speed Test"),
            discoveredDeviceDetail("Discovery - Device detail"),
        }

        /**
         * This enum and the action enums below pair a constant with the text stored as the
         * attribute value. Only actionName is sent, never the constant's name.
         */
        enum class WifiDetailActions(val actionName: String) {
            startSoundIndicator("Start"),
            stopSoundIndicator("Stop"),
            wifiLinkAnalyzerStart("WiFi Link Analyzer Start")
        }

        enum class ListTypeSwitchActionsActions(val actionName: String) {
            wifi("Show wifi"),
            ble("Show ble")
        }

        enum class ListTypeOtherActions(val actionName: String) {
            searchClicked("Search clicked")
        }

        enum class ChannelsFrequencyTypeSwitchActionsActions(val actionName: String) {
            ghz2("2.4 GHz"),
            ghz5("5 GHz")
        }

        enum class DiscoveryClicksActions(val actionName: String) {
            search("Search"),
            restart("Restart"),

        }

        enum class DiscoveryDeviceDetailToolbarClicks(val actionName: String) {
            favoritesAdd("Favorites Add"),
            favoritesRemove("Favorites Remove"),
            edit("Edit")
        }

        /**
         * Labels for the link clicks. The exact text, including spacing and case, is what appears
         * in Answers.
         */
        enum class DiscoveryDeviceDetailUBNTLinksClicks(val actionName: String) {
            quickStartGuide("Quick Start Guide"),
            datasheet("Datasheet"),
            store("Store"),
            productPage("ProductPage"),
            replace("Replace")
        }

        enum class SpeedTestBoardClicksActions(val actionName: String) {
            startTest("Start Speed Test"),
            showMore("Show more"),

        }

        enum class SpeedTestClicksActions(val actionName: String) {
            testAgain("Test again"),
            share("Share"),
            provider("Provider"),

        }

        enum class NavigationMenuClicksActions(val actionName: String) {
            settings("Settings"),
            reportIssue("Report an issue"),
            rateApp("I like USurvey"),
            privacyPolicy("Privacy policy"),
            ubntApps("UBNT apps")
        }

        /**
         * Order matters: logSpeedTestResultSuccess takes the first entry whose max is above the
         * latency, so entries must stay sorted by max. Max is an exclusive upper bound, and
         * ms_1000_ uses Int.MAX_VALUE to catch everything larger.
         */
        private enum class SpeedTestResultLatency(val analyticsValue: String, val max: Int) {
            ms_0_10("0 - 10",10),
            ms_10_50("10 - 50",50),
            ms_50_100("50 - 100",100),
            ms_100_200("100 - 200",200),
            ms_200_1000("200 - 1000",1000),
            ms_1000_("1000+", Int.MAX_VALUE),
        }

        /**
         * Follows the same ordering rule as SpeedTestResultLatency, applied through maxBps to both
         * download and upload.
         */
        private enum class SpeedTestResultSpeed(val analyticsValue: String, val maxMbps: Int) {
            ms_0_5("0 - 5",5),
            ms_5_10("5 - 10",10),
            ms_10_20("10 - 20",20),
            ms_20_50("20 - 50",50),
            ms_50_100("50 - 100",100),
            ms_100_200("100 - 200",200),
            ms_200_500("200 - 500",500),
            ms_500_("500+", Int.MAX_VALUE),

            /**
             * The semicolon ends the entry list so the enum can declare maxBps after the entries.
             */
            ;
            /**
             * Computed once per entry as a Long, because maxMbps times one million would overflow
             * Int for ms_500_. Int.MAX_VALUE times 1_000_000 is about 2.1e15. For ms_20_50 the
             * value is 50_000_000.
             */
            val maxBps: Long = 1_000_000L * maxMbps
        }

        /**
         * Labels for the network type attribute. logSpeedTestResultSuccess picks the entry through
         * an explicit when on NetworkConnection.Type, not by name or position, so the order of
         * entries here does not matter.
         */
        private enum class SpeedTestResultNetworkType(val analyticsValue: String) {
            MOBILE("Cellular"),
            WIFI("Wi-fi"),
            ETHERNET("Ethernet"),
            VPN("VPN"),
            UNKNOWN("Unknown"),
            DISCONNECTED("Disconnected"),
        }
    }
}
