// Stand-in (stubs/): a plain sign-in server for this machine in place of the SSO service that
// model/jaltator/sso calls (POST api/sso/v1/login). Point the setting "usurvey.sso.url" at it, e.g.
// http://127.0.0.1:<port>. It keeps no accounts: any non-blank user and password sign in, as the
// user id it answers a UUID made from the user name, and the token comes in the UBIC_AUTH cookie;
// a blank user or password gets 401.
package com.alvavia.stubs.sso

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID

class SsoServer private constructor(private val server: HttpServer) {

    val url: String get() = "http://127.0.0.1:${server.address.port}"

    fun stop() = server.stop(0)

    companion object {

        /** Starts on 127.0.0.1; port 0 takes a free one. */
        fun start(port: Int = 0): SsoServer {
            val server = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
            server.createContext("/api/sso/v1/login") { exchange ->
                val params = exchange.requestBody.reader().use { Gson().fromJson(it, JsonObject::class.java) }
                val user = params?.get("user")?.asString.orEmpty()
                val password = params?.get("password")?.asString.orEmpty()
                if (user.isBlank() || password.isBlank()) {
                    exchange.sendResponseHeaders(401, -1)
                } else {
                    val body = Gson().toJson(mapOf("uuid" to UUID.nameUUIDFromBytes(user.toByteArray()).toString())).toByteArray()
                    exchange.responseHeaders.add("Set-Cookie", "UBIC_AUTH=${UUID.randomUUID()}; Path=/")
                    exchange.sendResponseHeaders(200, body.size.toLong())
                    exchange.responseBody.use { it.write(body) }
                }
                exchange.close()
            }
            server.start()
            return SsoServer(server)
        }
    }
}
