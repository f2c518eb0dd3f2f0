// Stand-in (stubs/): a small network-controller server for this machine in place of the controller
// API that model/unifi calls on the gateway (GET /proxy/, GET /proxy/devices, POST /proxy/feedback,
// PUT /proxy/feedback/{id}/wifi_experience). Point the setting "usurvey.unifi.url" at it, e.g.
// http://127.0.0.1:<port>. It manages the devices it is started with (the chain from the access
// point to the gateway): a caller gets that chain as its topology, the devices plus itself (its
// address as the server sees it) as LAN neighbours; speed-test results are kept under new ids, and
// feedback is taken only for a kept id (else 404).
package com.alvavia.stubs.unifi

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class UnifiControllerServer private constructor(private val server: HttpServer) {

    /** A managed device; wirelessUplink says how it reaches the next one towards the gateway. */
    data class Device(val ip: String, val name: String, val wirelessUplink: Boolean, val clients: Int? = null)

    val url: String get() = "http://127.0.0.1:${server.address.port}"

    /** The speed-test results received, by id, and the feedback given on them. */
    val results = ConcurrentHashMap<String, JsonObject>()
    val feedback = ConcurrentHashMap<String, JsonObject>()

    fun stop() = server.stop(0)

    companion object {

        private val gson = Gson()

        /** Starts on 127.0.0.1 (port 0 takes a free one), managing devices from the access point to the gateway. */
        fun start(devices: List<Device>, port: Int = 0): UnifiControllerServer {
            val server = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
            val controller = UnifiControllerServer(server)
            server.createContext("/proxy/") { exchange ->
                val path = exchange.requestURI.path.removePrefix("/proxy/").trimEnd('/')
                val caller = exchange.remoteAddress.address.hostAddress
                when {
                    exchange.requestMethod == "GET" && path.isEmpty() -> exchange.reply(200, mapOf(
                        "topology" to devices.map {
                            mapOf("ip" to it.ip, "name" to it.name, "clientsCount" to it.clients,
                                "hasWirelessUplinkConnection" to it.wirelessUplink)
                        }
                    ))
                    exchange.requestMethod == "GET" && path == "devices" -> exchange.reply(200,
                        (devices.map { mapOf("ip" to it.ip, "name" to it.name) } + mapOf("ip" to caller))
                            .distinctBy { it["ip"] })
                    exchange.requestMethod == "POST" && path == "feedback" -> {
                        val id = UUID.randomUUID().toString()
                        controller.results[id] = exchange.body()
                        exchange.reply(200, mapOf("resultId" to id))
                    }
                    exchange.requestMethod == "PUT" && path.startsWith("feedback/") && path.endsWith("/wifi_experience") -> {
                        val id = path.removePrefix("feedback/").removeSuffix("/wifi_experience")
                        if (controller.results.containsKey(id)) {
                            controller.feedback[id] = exchange.body()
                            exchange.reply(204, null)
                        } else exchange.reply(404, null)
                    }
                    else -> exchange.reply(404, null)
                }
            }
            server.start()
            return controller
        }

        private fun HttpExchange.body(): JsonObject =
            requestBody.use { gson.fromJson(it.reader(), JsonObject::class.java) } ?: JsonObject()

        private fun HttpExchange.reply(code: Int, answer: Any?) {
            val body = answer?.let { gson.toJson(it).toByteArray() }
            if (body != null) responseHeaders.add("Content-Type", "application/json")
            sendResponseHeaders(code, body?.size?.toLong() ?: -1)
            responseBody.use { out -> body?.let { out.write(it) } }
        }
    }
}
