/*
 * Stand-in for the deposit server: answers GET /<path> with the JSON file <folder>/<path>.json,
 * and 404 where that file is missing. Listens on a free loopback port.
 */
package com.fendavo.sdk.stubs

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

class DepositServerStub(private val folder: File) : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    val url: String get() = "http://localhost:${server.address.port}"

    init {
        server.createContext("/") { exchange ->
            val file = File(folder, exchange.requestURI.path.trim('/') + ".json")
            val body = if (file.isFile) file.readBytes() else null
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(if (body != null) 200 else 404, body?.size?.toLong() ?: -1)
            exchange.responseBody.use { out -> body?.let(out::write) }
        }
        server.start()
    }

    override fun close() = server.stop(0)
}
