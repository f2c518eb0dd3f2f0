/*
 * Decodes per-field error lists from JSON and derives flags for which fields were reported
 * non-unique.
 */
package sso.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateAccountError(
	@SerialName("fields_non_unique")
	val fieldsNonUnique: List<String>? = null,
	@SerialName("password")
	val passwordError: List<String>? = null,
	@SerialName("email")
	val emailErrors: List<String>? = null,
) {
	/**
	 * A missing fields_non_unique list yields false, as does a list without the name.
	 */
	val nonUniqueUsername = fieldsNonUnique?.contains( "username" ) ?: false
	val nonUniqueEmail = fieldsNonUnique?.contains( "email" ) ?: false
}
