/*
 * Decodes the required default_mfa JSON key into a string property.
 */
package sso.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class User(
	@SerialName("default_mfa")
	val defaultMfa: String
)
