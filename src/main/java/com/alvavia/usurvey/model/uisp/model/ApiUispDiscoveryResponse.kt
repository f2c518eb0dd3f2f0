/*
 * Holds a discovery reply that Gson reads from JSON. It exposes the controller URL, token and MAC
 * for reading. The source IP and source MAC stay private. All five fields take part in equality,
 * hashing and the text form, so two replies from different sources differ even when their public
 * fields match.
 */
package com.alvavia.usurvey.model.uisp.model

import com.google.gson.annotations.SerializedName

class ApiUispDiscoveryResponse {
    /**
     * Nothing outside this class reads these two fields; they only feed equals, hashCode and
     * toString.
     */
    @SerializedName("sourceIp")
    private var sourceIp: String? = null
    @SerializedName("sourceMac")
    private var sourceMac: String? = null

    /**
     * The JSON key "uispUrl" governs parsing, so renaming this property leaves deserialization
     * unchanged as long as the annotation stays.
     */
    @SerializedName("uispUrl")
    var controllerUrl: String? = null
        private set
    @SerializedName("token")
    var token: String? = null
        private set
    @SerializedName("mac")
    var mac: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApiUispDiscoveryResponse) return false
        if (sourceIp != other.sourceIp) return false
        if (sourceMac != other.sourceMac) return false
        if (controllerUrl != other.controllerUrl) return false
        if (token != other.token) return false
        if (mac != other.mac) return false
        return true
    }

    /**
     * Each field folds in as result = 31 * result + hash, with null counting as 0. With only mac
     * set, the result is the hash of mac alone.
     */
    override fun hashCode(): Int {
        var result = sourceIp?.hashCode() ?: 0
        result = 31 * result + (sourceMac?.hashCode() ?: 0)
        result = 31 * result + (controllerUrl?.hashCode() ?: 0)
        result = 31 * result + (token?.hashCode() ?: 0)
        result = 31 * result + (mac?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ApiUispDiscoveryResponse(" +
                "sourceIp=$sourceIp, " +
                "sourceMac=$sourceMac, " +
                "controllerUrl=$controllerUrl, " +
                "token=$token, " +
                "mac=$mac)"
    }
}
