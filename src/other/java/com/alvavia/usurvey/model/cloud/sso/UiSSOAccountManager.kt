/*
 * Declares the SSO account contract: list accounts, read the profile, the active account and the
 * availability state, and log a given account in or out. A missing profile or active account comes
 * back as an empty Optional rather than null. AccountState is either Available or Unavailable
 * carrying an Error. That Error is either a wrapped account API error with a message or a
 * version-unsupported case.
 */
package com.alvavia.usurvey.model.cloud.sso

import com.ui.sso.api.UiAccountApi
import errors.ServiceError
import lu.b_2
import lu.i_2
import optional.Optional

interface UiSSOAccountManager {

    fun getAccounts(): i_2<List<SSOAccount>>
    fun getProfiles(): i_2<Optional<AccountProfile>>
    fun getActiveAccount(): i_2<Optional<SSOAccount>>
    fun getState(): i_2<AccountState>

    fun login(account: SSOAccount): b_2
    fun logout(account: SSOAccount): b_2

    sealed class AccountState {
        /**
         * As a data class, two Unavailable states holding equal errors are equal.
         */
        data class Unavailable(val error: Error) : AccountState()
        data object Available : AccountState()
    }

    sealed class Error : RuntimeException(), ServiceError {
        /**
         * Generated equality covers both message and the wrapped UiAccountApi.Error.
         */
        data class AccountApi(override val message: String, override val cause: UiAccountApi.Error) : Error()
        class UiAccountApiVersionUnsupported() : Error() {
            private var version: String? = null
            private var minSupported: String? = null
            private var apiOwnerBundleId: String? = null
            override val message: String? = null

            /**
             * Compares only version, minSupported and apiOwnerBundleId; message and cause play no
             * part.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is UiAccountApiVersionUnsupported) return false
                if (version != other.version) return false
                if (minSupported != other.minSupported) return false
                if (apiOwnerBundleId != other.apiOwnerBundleId) return false
                return true
            }

            /**
             * Hashes the same three fields that equals uses, so equal instances hash alike; a null
             * field contributes 0, so with all three null the result is (0*31+0)*31+0 = 0.
             */
            override fun hashCode(): Int =
                (version.hashCode() * 31 + minSupported.hashCode()) * 31 + apiOwnerBundleId.hashCode()

            override fun toString(): String =
                "UiAccountApiVersionUnsupported(version=$version, minSupported=$minSupported, apiOwnerBundleId=$apiOwnerBundleId)"
        }
    }
}
