/*
 * Builds diagnostic support text and support files by gathering named sections into a sorted map
 * and handing them to UbntSupport with the current session id. Each support request first runs the
 * initial setup, which stores a settings section taken from the first emitted settings value. The
 * text path also refreshes a network section before it takes the first session and copies the
 * sections under a lock. The email footer is built separately from package and device build
 * details.
 */
package com.alvavia.usurvey.model.support

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build

import com.alvavia.lib.utils.support.UbntSupport
import com.alvavia.lib.utils.support.UbntSupport.Section
import com.alvavia.usurvey.model.session.SessionManager
import com.alvavia.usurvey.model.settings.SettingsManager

import io.reactivex.Completable
import io.reactivex.Single

import java.io.File
import java.net.NetworkInterface
import java.util.TreeMap

import timber.log.Timber

/**
 * Support manager is responsible for generating support files and companion email messages (if any)
 * from various sources.
 */
class SupportManagerImpl(

        private val appContext: Context,
        private val sessionManager: SessionManager,
        settingsManager: SettingsManager,
        private val connectivityManager: ConnectivityManager

) : SupportManager {

    companion object {
        private const val SUPPORT_KEY_NETWORK_INFO_AVAILABLE = "NETWORK INFO AVAILABLE"
        private const val SUPPORT_KEY_NETWORK_AVAILABLE = "NETWORK AVAILABLE"
        private const val SUPPORT_KEY_NETWORK_CONNECTION_TYPE = "NETWORK CONNECTION TYPE"
        private const val SUPPORT_KEY_NETWORK_CONNECTION_STATE = "NETWORK STATE"
        /**
         * Index placeholders give keys such as "NETWORK INTERFACE 0"; the two-argument forms below
         * use positional arguments, so interface 2 with address 1 becomes "NETWORK INTERFACE 2
         * ADDR 1 IP".
         */
        private const val SUPPORT_KEY_NETWORK_INTERFACES_NAME = "NETWORK INTERFACE %d"
        private const val SUPPORT_KEY_NETWORK_INTERFACES_INETADDRESS = "NETWORK INTERFACE %d INET ADDRESSES"
        private const val SUPPORT_KEY_NETWORK_INTERFACES_INTF_ADDR_IP = "NETWORK INTERFACE %1\$d ADDR %2\$d IP"
        private const val SUPPORT_KEY_NETWORK_INTERFACES_INTF_ADDR_MASK = "NETWORK INTERFACE %1\$d ADDR %2\$d MASK"
        private const val SUPPORT_KEY_NETWORK_GATEWAY = "NETWORK INTERFACE %d GATEWAY"
        private const val SUPPORT_KEY_NETWORK_USING_INTERFACE = "USING INTERFACE"

        private const val SUPPORT_VALUE_FALSE = "NO"
        private const val SUPPORT_VALUE_TRUE = "YES"

        /**
         * Turns a nullable flag into report text: true gives YES, false gives NO, and null gives
         * the literal text NULL.
         */
        private fun Boolean?.toSupportValue(): String = when (this) {
            null -> "NULL"
            true -> SUPPORT_VALUE_TRUE
            false -> SUPPORT_VALUE_FALSE
        }
    }

    val ubntSupport = UbntSupport()

    /**
     * Keyed by section name, so sections come out sorted by name, and a section stored under an
     * existing name replaces the earlier one.
     */
    val customSections = TreeMap<String, Section>()

    /**
     * Cold chain: each subscription reads only the first settings value, and it fails if the
     * settings stream ends without emitting.
     */
    private val settingSetup = settingsManager
            .observeSettings()
            .firstOrError()
            .map { settings ->
                Section(
                        name = "SETTINGS",
                        values = mapOf(
                                "distanceUnitSystem" to settings.distanceUnitSystem.toString(),
                                "show frequencies on channels 2Ghz" to settings.channelsShowFrequencies2Ghz.toString(),
                                "show frequencies on channels 5Ghz" to settings.channelsShowFrequencies5Ghz.toString(),
                                "discovery keep screen on" to settings.discoveryKeepScreenOn.toString(),
                                "speedtest keep screen on" to settings.speedtestKeepScreenOn.toString()
                        )
                )
            }
            .flatMapCompletable { section ->
                Completable.create {
                    // Stores the section and completes right away, so a later step sees the
                    // SETTINGS section in the map.
                    updateCustomSupportFileSection(section)
                    it.onComplete()
                }
            }

    /**
     * Merges a one-item list, so subscribing here simply runs settingSetup once per support
     * request.
     */
    private val initialSetup = Completable.merge(listOf(
            settingSetup
    ))

    private fun logNetworkInfo() {
        with(TreeMap<String, String>()) {
            // The active network is only read on API 23 and newer; on older versions the map
            // records just NETWORK AVAILABLE = NO.
            val network = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                connectivityManager.activeNetwork
            } else {
                null
            }

            if (network == null) {
                put(SUPPORT_KEY_NETWORK_AVAILABLE, SUPPORT_VALUE_FALSE)

            } else {
                put(SUPPORT_KEY_NETWORK_AVAILABLE, SUPPORT_VALUE_TRUE)

                val networkInfo = connectivityManager.getNetworkInfo(network)
                put(SUPPORT_KEY_NETWORK_INFO_AVAILABLE, (networkInfo != null).toSupportValue())
                // When no NetworkInfo exists, the nullable state turns into the text "null" and is
                // not skipped.
                put(SUPPORT_KEY_NETWORK_CONNECTION_STATE, networkInfo?.detailedState.toString())

                val linkProperties = connectivityManager.getLinkProperties(network)
                // The index counts the enumerated interfaces, so every key for one interface
                // shares that number.
                NetworkInterface.getNetworkInterfaces().asSequence().forEachIndexed { index: Int, networkInterface: NetworkInterface ->
                    put(String.format(SUPPORT_KEY_NETWORK_INTERFACES_NAME, index), networkInterface.name)
                    put(String.format(SUPPORT_KEY_NETWORK_INTERFACES_INETADDRESS, index), networkInterface.inetAddresses.asSequence().joinToString(","))
                    networkInterface.interfaceAddresses?.forEachIndexed { addressIndex, interfaceAddress ->
                        put(String.format(SUPPORT_KEY_NETWORK_INTERFACES_INTF_ADDR_IP, index, addressIndex), interfaceAddress.address.toString())
                        put(String.format(SUPPORT_KEY_NETWORK_INTERFACES_INTF_ADDR_MASK, index, addressIndex), interfaceAddress.networkPrefixLength.toString())
                        // Holds the gateways of all routes on the active network, joined by
                        // commas, or the text "null" when link properties are missing.
                        put(
                                String.format(SUPPORT_KEY_NETWORK_GATEWAY, index),
                                linkProperties?.routes
                                        ?.joinToString(separator = ",") { routeInfo ->
                                            // gateway address of each route
                                            routeInfo.gateway?.hostAddress.toString()
                                        }
                                        .toString()
                        )
                    }
                }

                put(SUPPORT_KEY_NETWORK_USING_INTERFACE, linkProperties?.interfaceName.toString())

                connectivityManager.getNetworkCapabilities(network)
            }

            // The sorted map becomes the values of a NETWORK CONNECTION section, which replaces
            // the one from any earlier call.
            updateCustomSupportFileSection(Section("NETWORK CONNECTION", this))
        }
    }

    internal fun updateCustomSupportFileSection(section: Section) {
        // Every map access in this class except the file path goes through this lock, so a copy is
        // never taken while a write is in progress.
        synchronized(customSections) {
            customSections[section.name] = section
        }
    }

    override fun generateSupportInfo(): Single<String> = initialSetup
            .andThen(Completable.create {
                // A failure while reading network details is only logged, so the support text is
                // still built, using any network section stored by an earlier call.
                try {
                    logNetworkInfo()
                } catch (e: Throwable) {
                    Timber.e(e)
                }
                it.onComplete()
            })
            .andThen(sessionManager.session())
            .firstOrError()
            .map { session ->
                synchronized(customSections) {
                    // Sections are copied to a list while the lock is held, so UbntSupport gets a
                    // fixed snapshot.
                    ubntSupport.getSupportText(appContext, session.id, customSections.values.toList())
                }
            }

    /**
     * Does not refresh network details, and any error in setup, session lookup or file creation is
     * wrapped in SupportFileCreationError.
     */
    override fun generateSupportInfoFile(): Single<File> = initialSetup
            .andThen(sessionManager.session())
            .firstOrError()
            .map { session ->
                ubntSupport.getSupportFile(appContext, session.id, customSections.values.toList())
            }
            .onErrorResumeNext { Single.error(SupportManager.Error.SupportFileCreationError(it)) }

    /**
     * A failure such as a missing package lookup reaches subscribers through onError and is not
     * thrown.
     */
    override fun generateBasicSupportEmailFooter(): Single<String> = Single.create {
        try {
            val packageVersion = appContext.packageManager.getPackageInfo(appContext.packageName, 0).versionName
            val footer = mutableListOf<String>().apply {
                // The two empty entries make the joined footer start with "\n\n===============",
                // which sets it apart from the message text above it.
                add("")
                add("")
                add("===============")
                add("App Version: $packageVersion")
                add("OS Version: ${Build.VERSION.RELEASE}")
                add("Api level: ${Build.VERSION.SDK_INT}")
                add("Device: ${Build.BRAND}; ${Build.MODEL}; ${Build.DEVICE}")

            }.joinToString("\n")

            it.onSuccess(footer)

        } catch (e: Throwable) {
            it.onError(e)
        }
    }
}
