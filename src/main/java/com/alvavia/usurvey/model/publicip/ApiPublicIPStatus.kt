/*
 * Gson shape of the IP lookup reply: each field maps one JSON key through SerializedName and is
 * nullable, so any key missing from the reply comes through as null.
 */
package com.alvavia.usurvey.model.publicip

import com.google.gson.annotations.SerializedName

internal data class ApiPublicIPStatus(
	@SerializedName("ip") val publicIP: String?,
	@SerializedName("isp") val ispName: String?,
	@SerializedName("org") val organization: String?,
	@SerializedName("country") val country: String?,
	@SerializedName("countryCode") val countryCode: String?,
	@SerializedName("lat") val latitude: Float?,
	@SerializedName("lon") val longitude: Float?,
	@SerializedName("timezone") val timezone: String?
)
