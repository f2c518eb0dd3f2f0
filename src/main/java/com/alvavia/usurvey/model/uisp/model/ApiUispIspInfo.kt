/*
 * Holds provider details that Gson reads from JSON. These are the network name, logo, support
 * phone and email, web page, a controller host name and a speed-test server. Each property is null
 * when its key is missing. All seven fields feed equality, hashing and the text form, including
 * the private host name.
 */
package com.alvavia.usurvey.model.uisp.model

import com.google.gson.annotations.SerializedName

class ApiUispIspInfo {
    /**
     * The property names differ from the JSON keys, so the SerializedName values, not the Kotlin
     * names, must match the payload.
     */
    @SerializedName("networkName")
    var name: String? = null
        private set
    @SerializedName("logo")
    var logoUrl: String? = null
        private set
    @SerializedName("supportPhone")
    var phoneNumber: String? = null
        private set
    @SerializedName("supportEmail")
    var email: String? = null
        private set
    @SerializedName("web")
    var webpage: String? = null
        private set
    /**
     * Private and never read outside this class, but two infos differing only in this host still
     * compare unequal.
     */
    @SerializedName("UNMSHostname")
    private var controllerHost: String? = null
    @SerializedName("speedTestServer")
    var serverUrl: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApiUispIspInfo) return false
        if (name != other.name) return false
        if (logoUrl != other.logoUrl) return false
        if (phoneNumber != other.phoneNumber) return false
        if (email != other.email) return false
        if (webpage != other.webpage) return false
        if (controllerHost != other.controllerHost) return false
        if (serverUrl != other.serverUrl) return false
        return true
    }

    /**
     * Every null field adds 0. If only name is set, the result is name.hashCode() times 31 to the
     * sixth power, wrapping on Int overflow. If all fields are null, the result is 0.
     */
    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (logoUrl?.hashCode() ?: 0)
        result = 31 * result + (phoneNumber?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (webpage?.hashCode() ?: 0)
        result = 31 * result + (controllerHost?.hashCode() ?: 0)
        result = 31 * result + (serverUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ApiUispIspInfo(" +
                "name=$name, " +
                "logoUrl=$logoUrl, " +
                "phoneNumber=$phoneNumber, " +
                "email=$email, " +
                "webpage=$webpage, " +
                "controllerHost=$controllerHost, " +
                "serverUrl=$serverUrl)"
    }
}
