/*
 * Holds the token that Gson reads from the JSON key "token". It stays null when the reply lacks
 * that key.
 */
package com.alvavia.usurvey.model.uisp.model

import com.google.gson.annotations.SerializedName

class ApiUispAuthResponse {
    @SerializedName("token")
    var token: String? = null
        /**
         * Gson fills the field by reflection, so the private setter does not block
         * deserialization.
         */
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApiUispAuthResponse) return false
        if (token != other.token) return false
        return true
    }

    override fun hashCode(): Int {
        // A null token hashes to 0, matching equals, where two null tokens compare equal.
        return token?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ApiUispAuthResponse(" +
                "token=$token)"
    }
}
