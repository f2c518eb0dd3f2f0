/*
 * Immutable report of an ISP name, a public IP and a list of speed test results, where each nested
 * result holds optional download and upload byte values, a type, a server name and an endpoint.
 * Both classes compare, hash and print by value. The report reaches the results through its list,
 * so two reports match only when their results match one by one.
 */
package app.network2

import t5.c_2

@Suppress("MemberVisibilityCanBePrivate")
class SpeedtestReport(
    ispName: String?,
    publicIP: String?,
    tests: List<SpeedtestResult>,
) {
    companion object
    // Classes
    // ----------------------------------------------------------------------------------------------------

    class SpeedtestResult(
        downloadBytes: Long?,
        uploadBytes: Long?,
        type: String?,
        serverName: String?,
        endpoint: String?,
    ) {
        // Fields
        // ----------------------------------------------------------------------------------------------------

        @c_2("download_speed_bytes")
        private val downloadBytes: Long? = downloadBytes

        @c_2("upload_speed_bytes")
        private val uploadBytes: Long? = uploadBytes

        @c_2("type")
        private val type: String? = type

        @c_2("test_server_name")
        private val serverName: String? = serverName

        @c_2("endpoint")
        private val endpoint: String? = endpoint

        // Public methods
        // ----------------------------------------------------------------------------------------------------

        override fun toString(): String =
            "Speedtest(" +
                "downloadBytes=$downloadBytes, " +
                "uploadBytes=$uploadBytes, " +
                "type=$type, " +
                "serverName=$serverName, " +
                "endpoint=$endpoint" +
                ")"

        override fun equals(other: Any?): Boolean =
            when {
                this === other -> true
                other !is SpeedtestResult -> false
                // All five fields must match; null equals null, so two results with every field
                // absent are equal.
                this.downloadBytes != other.downloadBytes -> false
                this.uploadBytes != other.uploadBytes -> false
                this.type != other.type -> false
                this.serverName != other.serverName -> false
                this.endpoint != other.endpoint -> false
                else -> true
            }

        override fun hashCode(): Int {
            // Null fields add 0: a result with only type set hashes to 961 times the type's hash,
            // since that hash is multiplied by 31 twice afterwards.
            var result = downloadBytes?.hashCode() ?: 0
            result = 31 * result + (uploadBytes?.hashCode() ?: 0)
            result = 31 * result + (type?.hashCode() ?: 0)
            result = 31 * result + (serverName?.hashCode() ?: 0)
            result = 31 * result + (endpoint?.hashCode() ?: 0)
            return result
        }
    }

    // Fields
    // ----------------------------------------------------------------------------------------------------

    @c_2("isp_name")
    private val ispName: String? = ispName

    /**
     * The constructor parameter publicIP is stored under the name publicIp, and toString prints it
     * as publicIP again.
     */
    @c_2("public_ip")
    private val publicIp: String? = publicIP

    /**
     * The list is kept as passed, not copied.
     */
    @c_2("speed_tests")
    private val speedTests: List<SpeedtestResult> = tests

    // Public methods
    // ----------------------------------------------------------------------------------------------------

    override fun equals(other: Any?): Boolean =
        when {
            this === other -> true
            other !is SpeedtestReport -> false
            this.ispName != other.ispName -> false
            this.publicIp != other.publicIp -> false
            // List equality is ordered and goes element by element through SpeedtestResult.equals,
            // so the same results in another order make two reports unequal.
            this.speedTests != other.speedTests -> false
            else -> true
        }

    override fun hashCode(): Int {
        var result = ispName?.hashCode() ?: 0
        result = 31 * result + (publicIp?.hashCode() ?: 0)
        // The list's hashCode folds in each result's hashCode in order, which keeps it in step
        // with the ordered equality above.
        result = 31 * result + speedTests.hashCode()
        return result
    }

    /**
     * The results are printed through SpeedtestResult.toString, one entry per test.
     */
    override fun toString(): String =
        "ApiNetworkWifimanSpeedtestReport(" +
            "ispName=$ispName, " +
            "publicIP=$publicIp, " +
            "tests=$speedTests" +
            ")"
}
