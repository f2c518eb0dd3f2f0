/*
 * Holds one LAN neighbour record as private nullable raw fields and exposes only normalized views
 * of them through read-only getters. Blank hostname, model and name read as null, the icon name is
 * built from whichever device id the engine id selects, link rates are turned from kilobits into
 * bits per second, and the signal decides whether the experience value is shown. Nothing in the
 * class assigns the fields, so each getter recomputes its value from them on every read. Equality,
 * hashing and the string form use the raw fields, not the getters.
 */
package app.network2

import app.network.LinkRate
import app.network.LinkSpeed
import icons.IconCatalog
import inet.ipaddr.g_2
import inet.ipaddr.n_2
import logging.Logger
import mac.MacAddress
import t5.c_2
import wifi.RegionCode
import wifi.SignalLevel

class LanNeighbour {
    // Fields
    // ----------------------------------------------------------------------------------------------------

    @Suppress("PropertyName")
    @c_2("hostname")
    private var hostName: String? = null

    /**
     * Read back only through wifiExperience, which hides it while signal is null.
     */
    @c_2("experience")
    private var _wifiExperience: Int? = null

    @c_2("icon_device_id")
    private var iconDeviceId: Int? = null

    @c_2("icon_device_uidb_id")
    private var iconDeviceUidbId: String? = null

    @c_2("icon_engine_id")
    private var iconEngineId: Int? = null

    @c_2("ip")
    private var _ip: String? = null

    @c_2("link_download_rate_kbps")
    private var linkDownloadRateKbps: Int? = null

    @c_2("link_upload_rate_kbps")
    private var linkUploadRateKbps: Int? = null

    @c_2("mac")
    private var _mac: String? = null

    @c_2("model")
    private var _model: String? = null

    @c_2("name")
    private var _name: String? = null

    @c_2("radio_protocol")
    private var radioProtocol: String? = null

    /**
     * Drives both signalLevel and whether wifiExperience is exposed.
     */
    @c_2("signal")
    private var signal: Int? = null

    // Getters
    // ----------------------------------------------------------------------------------------------------

    val hostname: String?
        get() =
            when {
                // Blank counts as absent: a hostname of "  " reads as null, though equals still
                // tells it apart from a stored null.
                hostName.isNullOrBlank() -> null
                else -> hostName
            }

    val iconName: String?
        get() {
            // Copied to a local val so the branch choice, the null check and the format call all
            // see the same value.
            val engineId = iconEngineId

            // The UIDB engine uses the string device id, the other engine the numeric one (0 and -1 mean none)
            val deviceId =
                when (engineId) {
                    IconCatalog.IconDeviceType.defaultDevice.id() ->
                        iconDeviceUidbId
                    IconCatalog.IconEngineType.defaultEngine.id() ->
                        iconDeviceId.takeIf { it != null && it != 0 && it != -1 }?.toString()
                    else -> {
                        // Any other engine id logs a warning and yields no icon name.
                        Logger.warn("Unknown product icon engine $iconEngineId")
                        null
                    }
                }

            return when {
                // Both parts are required, and the engineId check also lets it reach the formatter
                // as a non-null value.
                deviceId == null || engineId == null -> null
                else -> IconCatalog.IconFormatter.format(deviceId, engineId)
            }
        }

    val regionCode: RegionCode?
        get() =
            when {
                // The field is a mutable property, so Kotlin cannot smart-cast it after the null
                // check and the !! is needed; an unrecognised protocol still yields null from the
                // parser.
                radioProtocol != null -> RegionCodeParser.parseRegionCode(radioProtocol!!)
                else -> null
            }

    val ipAddress: g_2?
        get() {
            return when {
                // A stored string is always handed to the parser, blank or not; only a missing one
                // gives null.
                _ip != null ->
                    n_2(_ip!!).k()
                else -> null
            }
        }

    val macAddress: MacAddress?
        get() {
            return when {
                // Unlike name and model, a blank MAC string is not filtered out before parsing.
                _mac != null -> MacAddress.parse(_mac!!)
                else -> null
            }
        }

    val model: String?
        get() =
            when {
                _model.isNullOrBlank() -> null
                else -> _model
            }

    val name: String?
        get() =
            when {
                _name.isNullOrBlank() -> null
                else -> _name
            }

    val linkRates: LinkSpeed?
        get() {
            // Despite the local names, both values are in kilobits per second.
            val downloadRateBps = linkDownloadRateKbps
            val uploadRateBps = linkUploadRateKbps

            // Multiplying by 1000L widens to Long before the product, so 5000 kbps becomes
            // 5,000,000 bps with no Int overflow even for large rates.
            return when {
                // A missing, zero or negative rate in either direction drops both: download 5000
                // with upload 0 gives null, not a half-filled speed.
                downloadRateBps == null || downloadRateBps <= 0 -> null
                uploadRateBps == null || uploadRateBps <= 0 -> null
                else ->
                    LinkSpeed(
                        download = LinkRate.factory.fromLongBps(1000L * downloadRateBps),
                        upload = LinkRate.factory.fromLongBps(1000L * uploadRateBps),
                    )
            }
        }

    val wifiExperience: Int?
        get() =
            when {
                // Experience is reported only alongside a signal: experience 80 with signal null
                // reads as null.
                signal != null -> _wifiExperience
                else -> null
            }

    val signalLevel: SignalLevel?
        get() =
            signal?.let {
                SignalLevel.fromInt(it)
            }

    // Overrides
    // ----------------------------------------------------------------------------------------------------

    override fun toString(): String =
        "ApiNetworkWifimanLanNeighbour(" +
            "_hostName=$hostName, " +
            "_wifiExperience=$_wifiExperience, " +
            "_iconDevice=$iconDeviceId, " +
            "_iconDeviceUidb=$iconDeviceUidbId, " +
            "iconEngine=$iconEngineId, " +
            "_ip=$_ip, " +
            "rateDownloadKbps=$linkDownloadRateKbps, " +
            "rateUploadKbps=$linkUploadRateKbps, " +
            "_mac=$_mac, " +
            "_model=$_model, " +
            "_name=$_name, " +
            "_radioProtocol=$radioProtocol, " +
            "_signal=$signal" +
            ")"

    /**
     * Compares the raw fields, not the normalized getters, so a blank name and a null name make
     * two records unequal.
     */
    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is LanNeighbour -> return false

            hostName != other.hostName -> return false
            _wifiExperience != other._wifiExperience -> return false
            iconDeviceId != other.iconDeviceId -> return false
            iconDeviceUidbId != other.iconDeviceUidbId -> return false
            iconEngineId != other.iconEngineId -> return false
            _ip != other._ip -> return false
            linkDownloadRateKbps != other.linkDownloadRateKbps -> return false
            linkUploadRateKbps != other.linkUploadRateKbps -> return false
            _mac != other._mac -> return false
            _model != other._model -> return false
            _name != other._name -> return false
            radioProtocol != other.radioProtocol -> return false
            signal != other.signal -> return false

            else -> return true
        }
    }

    /**
     * Uses the same thirteen fields as equals; Kotlin's nullable hashCode() gives 0 for null, so
     * an absent field adds 0 at its step.
     */
    override fun hashCode(): Int {
        var result = hostName.hashCode()
        result = 31 * result + _wifiExperience.hashCode()
        result = 31 * result + iconDeviceId.hashCode()
        result = 31 * result + iconDeviceUidbId.hashCode()
        result = 31 * result + iconEngineId.hashCode()
        result = 31 * result + _ip.hashCode()
        result = 31 * result + linkDownloadRateKbps.hashCode()
        result = 31 * result + linkUploadRateKbps.hashCode()
        result = 31 * result + _mac.hashCode()
        result = 31 * result + _model.hashCode()
        result = 31 * result + _name.hashCode()
        result = 31 * result + radioProtocol.hashCode()
        result = 31 * result + signal.hashCode()
        return result
    }
}
