/*
 * Reads a host's system group over SNMP v2c with snmp4j in one blocking call: scanIPAddress opens
 * a UDP transport, sends one GET for five system OIDs and maps the reply to Result.Success. No
 * reply or an error status gives Failed, the transport closes in finally, and any thrown error
 * also becomes Failed.
 */
package com.alvavia.usurvey.model.discovery.snmp

import io.reactivex.Single
import org.snmp4j.CommunityTarget
import org.snmp4j.PDU
import org.snmp4j.mp.SnmpConstants
import org.snmp4j.smi.OID
import org.snmp4j.smi.OctetString
import org.snmp4j.smi.UdpAddress
import org.snmp4j.smi.VariableBinding
import org.snmp4j.transport.DefaultUdpTransportMapping
import java.net.InetAddress

/**
 * SNMP v2c GET of the system group with the default read community.
 */
class SnmpImpl(
    private val port: Int = SNMP_PORT,
    private val community: String = DEFAULT_COMMUNITY
) : Snmp {

    override fun scanIPAddress(ipAddress: String, timeoutMillis: Long): Single<Snmp.Result> = Single.fromCallable {
        val client = org.snmp4j.Snmp(DefaultUdpTransportMapping())
        try {
            // The transport must listen before send, or the reply cannot be received.
            client.listen()
            val target = CommunityTarget<UdpAddress>(UdpAddress(InetAddress.getByName(ipAddress), port), OctetString(community)).apply {
                version = SnmpConstants.version2c
                timeout = timeoutMillis
                // With no retries, the wait is a single timeout of timeoutMillis.
                retries = 0
            }
            val request = PDU().apply {
                type = PDU.GET
                listOf(SYS_NAME, SYS_DESCR, SYS_UPTIME, SYS_CONTACT, SYS_LOCATION).forEach { add(VariableBinding(it)) }
            }
            // A timeout leaves the response null, which maps to Failed.
            val response = client.send(request, target)?.response
            if (response == null || response.errorStatus != PDU.noError) {
                Snmp.Result.Failed
            } else {
                // Values the agent marks as exceptions, such as noSuchObject, become null, so one
                // unsupported OID does not fail the whole result.
                fun value(oid: OID): String? = response.getVariable(oid)?.takeUnless { it.isException }?.toString()
                Snmp.Result.Success(
                    name = value(SYS_NAME),
                    description = value(SYS_DESCR),
                    uptime = value(SYS_UPTIME),
                    contact = value(SYS_CONTACT),
                    location = value(SYS_LOCATION)
                )
            }
        } finally {
            client.close()
        }
    }.onErrorReturnItem(Snmp.Result.Failed)

    companion object {
        const val SNMP_PORT = 161
        private const val DEFAULT_COMMUNITY = "public"
        private val SYS_DESCR = OID("1.3.6.1.2.1.1.1.0")
        private val SYS_UPTIME = OID("1.3.6.1.2.1.1.3.0")
        private val SYS_CONTACT = OID("1.3.6.1.2.1.1.4.0")
        private val SYS_NAME = OID("1.3.6.1.2.1.1.5.0")
        private val SYS_LOCATION = OID("1.3.6.1.2.1.1.6.0")
    }
}
