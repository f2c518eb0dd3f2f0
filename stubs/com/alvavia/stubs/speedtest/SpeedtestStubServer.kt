// Stand-in (stubs/): a small speed test server and server directory for this machine, replacing the
// outside speed test servers, their directory and the HTTP speed test service of LAN devices.
// Speed test API: GET /ping, GET /download?size=N (streams N bytes), POST /upload (reads the whole
// body). Directory API: POST /api/v1/tokens, GET /api/v2/servers (lists this server), POST
// /api/v1/results and /api/v1/results/local/mobile (keeps each report, answers its id), POST
// /api/v1/wifiman-contest (keeps each contest registration). Point the setting "usurvey.speedtest.directory.url" at it, e.g.
// http://127.0.0.1:<port>/.
package com.alvavia.stubs.speedtest

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Collections
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class SpeedtestStubServer private constructor(private val server: HttpServer, private val executor: ExecutorService) {

    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    /** Tokens handed out by the directory; the other directory calls need one of them. */
    private val tokens: MutableSet<String> = Collections.synchronizedSet(mutableSetOf())

    /** Result reports received, in arrival order, as their JSON bodies. */
    val reports: MutableList<String> = Collections.synchronizedList(mutableListOf())

    /** Contest registrations received, in arrival order, as their JSON bodies. */
    val contestRegistrations: MutableList<String> = Collections.synchronizedList(mutableListOf())

    /** Bytes received by /upload so far. */
    @Volatile
    var uploadedBytes: Long = 0L
        private set

    fun stop() {
        server.stop(0)
        executor.shutdownNow()
    }

    private fun routes() {
        server.createContext("/ping") { it.json(200, mapOf("pong" to true, "version" to "stub")) }
        server.createContext("/download") { exchange ->
            val size = exchange.requestURI.query.orEmpty().split("&")
                .firstOrNull { it.startsWith("size=") }?.substringAfter("=")?.toLongOrNull() ?: 0L
            exchange.sendResponseHeaders(200, size)
            val chunk = ByteArray(64 * 1024)
            try {
                exchange.responseBody.use { out ->
                    var left = size
                    while (left > 0) {
                        val count = minOf(left, chunk.size.toLong()).toInt()
                        out.write(chunk, 0, count)
                        left -= count
                    }
                }
            } catch (closedByClient: IOException) {
                exchange.close()
            }
        }
        server.createContext("/upload") { exchange ->
            val chunk = ByteArray(64 * 1024)
            var total = 0L
            exchange.requestBody.use { input ->
                while (true) {
                    val count = input.read(chunk)
                    if (count < 0) break
                    total += count
                    synchronized(this) { uploadedBytes += count }
                }
            }
            exchange.json(200, mapOf("size" to total))
        }
        server.createContext("/api/v1/tokens") { exchange ->
            val token = UUID.randomUUID().toString()
            tokens += token
            exchange.json(200, mapOf("token" to token, "ttl" to 3600))
        }
        server.createContext("/api/v2/servers") { exchange ->
            if (exchange.authorized()) {
                exchange.json(200, listOf(mapOf(
                    "city" to "Loopback", "country" to "This machine", "countryCode" to "ZZ",
                    "latitude" to 0.0, "longitude" to 0.0, "provider" to "Speed test stand-in",
                    "url" to url
                )))
            }
        }
        server.createContext("/api/v1/results") { exchange ->
            if (exchange.authorized()) {
                val id = synchronized(reports) {
                    reports += exchange.requestBody.use { String(it.readBytes()) }
                    reports.size.toString()
                }
                val key = if (exchange.requestURI.path.endsWith("/local/mobile")) "resultId" else "id"
                exchange.json(200, mapOf(key to id))
            }
        }
        server.createContext("/api/v1/wifiman-contest") { exchange ->
            if (exchange.authorized()) {
                contestRegistrations += exchange.requestBody.use { String(it.readBytes()) }
                exchange.json(200, emptyMap<String, Any>())
            }
        }
    }

    private fun HttpExchange.authorized(): Boolean {
        val token = requestHeaders.getFirst("x-test-token")
        return (token != null && token in tokens).also { if (!it) json(401, mapOf("error" to "unknown token")) }
    }

    private fun HttpExchange.json(code: Int, body: Any) {
        val bytes = Gson().toJson(body).toByteArray()
        responseHeaders.add("Content-Type", "application/json")
        sendResponseHeaders(code, bytes.size.toLong())
        responseBody.use { it.write(bytes) }
    }

    companion object {
        /** Starts on 127.0.0.1; port 0 takes a free one. */
        fun start(port: Int = 0): SpeedtestStubServer {
            val executor = Executors.newCachedThreadPool()
            val server = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
            server.executor = executor
            return SpeedtestStubServer(server, executor).apply {
                routes()
                server.start()
            }
        }
    }
}
