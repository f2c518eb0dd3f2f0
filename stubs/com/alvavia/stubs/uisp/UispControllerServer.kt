// Stand-in (stubs/): a small ISP network-controller server for this machine in place of the
// gateway's controller discovery and the controller that model/uisp calls (GET /uisp-discovery,
// POST /auth, GET /isp-info, POST /speedtest-reports). Point the setting "usurvey.uisp.url" at it,
// e.g. http://127.0.0.1:<port>. Discovery names this server as the controller and hands the caller
// a new device token for a MAC made from its address; /auth swaps a known token and MAC for a
// session token, which /isp-info (the ISP it is started with) and /speedtest-reports (kept in
// reports) require in x-auth-token; anything else gets 401.
package com.alvavia.stubs.uisp

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class UispControllerServer private constructor(private val server: HttpServer) {

    data class Isp(val name: String, val phone: String?, val email: String?, val web: String?, val speedTestServer: String?)

    val url: String get() = "http://127.0.0.1:${server.address.port}"

    val reports = CopyOnWriteArrayList<JsonObject>()

    fun stop() = server.stop(0)

    companion object {

        private val gson = Gson()

        /** Starts on 127.0.0.1 (port 0 takes a free one) as the controller of the given ISP. */
        fun start(isp: Isp, port: Int = 0): UispControllerServer {
            val server = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
            val controller = UispControllerServer(server)
            val deviceTokens = ConcurrentHashMap<String, String>()
            val sessions = ConcurrentHashMap.newKeySet<String>()
            server.createContext("/") { exchange ->
                val path = exchange.requestURI.path
                val authorized = exchange.requestHeaders.getFirst("x-auth-token")?.let { it in sessions } == true
                when {
                    path == "/uisp-discovery" -> {
                        val caller = exchange.remoteAddress.address
                        val mac = (byteArrayOf(2, 0) + caller.address.takeLast(4)).joinToString(":") { "%02x".format(it) }
                        val token = UUID.randomUUID().toString()
                        deviceTokens[token] = mac
                        exchange.reply(200, mapOf("sourceIp" to caller.hostAddress, "uispUrl" to controller.url,
                            "token" to token, "mac" to mac))
                    }
                    path == "/auth" && exchange.requestMethod == "POST" -> {
                        val body = exchange.body()
                        val token = body.get("token")?.asString
                        if (token != null && deviceTokens[token] == body.get("mac")?.asString) {
                            val session = UUID.randomUUID().toString()
                            sessions += session
                            exchange.reply(200, mapOf("token" to session))
                        } else exchange.reply(401, null)
                    }
                    path == "/isp-info" && authorized -> exchange.reply(200, mapOf("networkName" to isp.name,
                        "supportPhone" to isp.phone, "supportEmail" to isp.email, "web" to isp.web,
                        "speedTestServer" to isp.speedTestServer))
                    path == "/speedtest-reports" && exchange.requestMethod == "POST" && authorized -> {
                        controller.reports += exchange.body()
                        exchange.reply(204, null)
                    }
                    else -> exchange.reply(401, null)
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
