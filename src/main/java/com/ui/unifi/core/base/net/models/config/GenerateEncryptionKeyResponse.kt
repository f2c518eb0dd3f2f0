/*
 * Models a JSON reply that carries a single public key string; the publicKey field is required.
 */
package com.ui.unifi.core.base.net.models.config

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class GenerateEncryptionKeyResponse(
    @SerialName("publicKey")
    val publicKey: String,
)
