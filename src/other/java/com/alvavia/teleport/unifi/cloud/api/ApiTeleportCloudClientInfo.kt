/*
 * Describes one client's connection details as a JSON object: a public key, peer description, STUN
 * session secret, UDP echo port and address, and tunnel address with mask. Every field is
 * nullable, and it extends ApiTeleportCloudBase so it can travel as a request payload.
 */
package com.alvavia.teleport.unifi.cloud.api

import model.ApiTeleportCloudBase
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.alvavia.teleport.unifi.util.moshi.ForcedStringValue

@JsonClass(generateAdapter = true)
data class ApiTeleportCloudClientInfo(
        @Json(name = "wg_pub_key")
        val encryptionPublicKey: String?,

        @Json(name = "peer_desc")
        @ForcedStringValue
        val peerDescription: String?,

        @Json(name = "stun_session_secret")
        val stunSessionSecret: String?,

        @Json(name = "udp_echo_port")
        val udpEchoPort: Int?,

        @Json(name = "udp_echo_addr")
        val udpEchoAddr: String?,

        @Json(name = "tunnel_addr")
        val udpEchoTunnelAddress: String?,

        @Json(name = "tunnel_mask")
        val udpEchoTunnelAddressMask: Int?
) : ApiTeleportCloudBase()
