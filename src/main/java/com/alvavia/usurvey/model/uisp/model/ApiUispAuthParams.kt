/*
 * Carries a token and a MAC address that Gson writes under the JSON keys "token" and "mac".
 * Equality, hashing and the text form all use both fields.
 */
package com.alvavia.usurvey.model.uisp.model

import com.google.gson.annotations.SerializedName

class ApiUispAuthParams(
    @SerializedName("token")
    private val token: String,
    @SerializedName("mac")
    private val mac: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApiUispAuthParams) return false
        if (token != other.token) return false
        if (mac != other.mac) return false
        return true
    }

    /**
     * The hash is 31 times the token's hash plus the MAC's hash, matching the two-field check in
     * equals.
     */
    override fun hashCode(): Int {
        var result = token.hashCode()
        result = 31 * result + mac.hashCode()
        return result
    }

    override fun toString(): String {
        return "ApiUispAuthParams(" +
                "token=$token, " +
                "mac=$mac)"
    }
}
