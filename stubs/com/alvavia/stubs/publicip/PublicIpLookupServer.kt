// Stand-in (stubs/): a small public-IP/ISP lookup server for this machine, replacing the outside
// lookup service that model/publicip calls (GET /api/v1/ip). Point the setting
// "usurvey.publicip.url" at it, e.g. http://127.0.0.1:<port>/. It answers the caller's own address
// as seen by the server and, for addresses of the special-purpose blocks (RFC 6890), the block's
// name as ISP; it knows no country or location.
package com.alvavia.stubs.publicip

import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import java.net.Inet4Address
import java.net.InetAddress
import java.net.InetSocketAddress

class PublicIpLookupServer private constructor(private val server: HttpServer) {

    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    fun stop() = server.stop(0)

    companion object {

        /** Starts on 127.0.0.1; port 0 takes a free one. */
        fun start(port: Int = 0): PublicIpLookupServer {
            val server = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
            server.createContext("/api/v1/ip") { exchange ->
                val address = exchange.remoteAddress.address
                val block = blockOf(address)
                val body = Gson().toJson(mapOf(
                    "ip" to address.hostAddress,
                    "isp" to block,
                    "org" to block
                )).toByteArray()
                exchange.responseHeaders.add("Content-Type", "application/json")
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            server.start()
            return PublicIpLookupServer(server)
        }

        private val blocks = listOf(
            Triple("127.0.0.0", 8, "Loopback"),
            Triple("10.0.0.0", 8, "Private-Use"),
            Triple("172.16.0.0", 12, "Private-Use"),
            Triple("192.168.0.0", 16, "Private-Use"),
            Triple("100.64.0.0", 10, "Shared Address Space"),
            Triple("169.254.0.0", 16, "Link Local")
        )

        private fun blockOf(address: InetAddress): String? {
            if (address !is Inet4Address) return if (address.isLoopbackAddress) "Loopback" else null
            val value = address.address.fold(0L) { acc, b -> (acc shl 8) or (b.toLong() and 0xFF) }
            return blocks.firstOrNull { (base, bits, _) ->
                val baseValue = InetAddress.getByName(base).address.fold(0L) { acc, b -> (acc shl 8) or (b.toLong() and 0xFF) }
                (value xor baseValue) shr (32 - bits) == 0L
            }?.third
        }
    }
}
