package net.pridaria.stub.backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer

import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

/**
 * Stand-in for the bike-sharing server, which can't be had here. It keeps its state in memory,
 * starting from a seed data file, and serves only the calls the app makes, on a free localhost
 * port. In the seed, a number under a key that ends in "Time" or "Date" is seconds from the start
 * of the stand-in; the state and the answers hold epoch milliseconds.
 */
class BackendStub(seedJson: String) {

    val state: JsonObject = JsonParser.parseString(seedJson).asJsonObject.also { resolveTimes(it, System.currentTimeMillis()) }
    val gson = Gson()
    private val routes = mutableListOf<Route>()
    private var server: HttpServer? = null

    class Request(val params: Map<String, String>, val query: Map<String, String>, val body: JsonObject?) {
        fun long(name: String): Long = params.getValue(name).toLong()
    }

    class HttpError(val code: Int, message: String) : RuntimeException(message)

    private class Route(val method: String, val regex: Regex, val names: List<String>, val handler: (Request) -> Any?)

    init {
        coreRoutes()
        rentalRoutes()
        mapInfoRoutes()
        accountRoutes()
        bookingRoutes()
        benefitRoutes()
    }

    /** path is relative to the root, with {name} for a path parameter, e.g. "bookings/{id}". */
    fun route(method: String, path: String, handler: (Request) -> Any?) {
        val names = PARAM.findAll(path).map { it.groupValues[1] }.toList()
        routes += Route(method, Regex("/" + path.replace(PARAM, "([^/]+)")), names, handler)
    }

    fun start(port: Int = 0): BackendStub {
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
            createContext("/") { exchange -> exchange.use { respond(it) } }
            start()
        }
        return this
    }

    val url: String
        get() = "http://localhost:${server!!.address.port}/"

    fun stop() {
        server?.stop(0)
    }

    fun array(name: String): JsonArray = state.getAsJsonArray(name)

    fun objects(name: String): List<JsonObject> = array(name).map { it.asJsonObject }

    fun find(name: String, key: String, value: Long): JsonObject =
        objects(name).firstOrNull { it[key].asLong == value } ?: throw HttpError(404, "$name $value not found")

    fun now(): Long = System.currentTimeMillis()

    private fun respond(exchange: HttpExchange) {
        val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val (code, answer) = dispatch(exchange.requestMethod, exchange.requestURI.path, exchange.requestURI.rawQuery, text)
        val bytes = answer.toByteArray()
        exchange.responseHeaders.add("Content-Type", if (code < 300) "application/json" else "text/plain")
        exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
    }

    @Synchronized
    private fun dispatch(method: String, path: String, rawQuery: String?, body: String): Pair<Int, String> {
        val query = rawQuery?.split("&")?.filter { it.contains("=") }?.associate {
            it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8")
        } ?: emptyMap()
        for (route in routes) {
            val match = route.regex.matchEntire(path) ?: continue
            if (route.method != method) continue
            return try {
                val request = Request(route.names.zip(match.groupValues.drop(1)).toMap(), query,
                    body.takeIf { it.isNotBlank() }?.let { JsonParser.parseString(it).asJsonObject })
                when (val result = route.handler(request)) {
                    null, Unit -> 204 to ""
                    is JsonElement -> 200 to result.toString()
                    else -> 200 to gson.toJson(result)
                }
            } catch (e: HttpError) {
                e.code to (e.message ?: "")
            }
        }
        return 404 to "no route for $method $path"
    }

    private fun coreRoutes() {
        route("GET", "branding") { state["branding"] }
        route("GET", "rentals") { JsonArray().apply { objects("rentals").filter { it["isOpen"].asBoolean }.forEach(::add) } }
        route("GET", "places") { expireBookings(); state["places"] }
        route("GET", "bookings") { expireBookings(); state["bookings"] }
    }

    companion object {
        private val PARAM = Regex("\\{(\\w+)}")

        fun fromFile(path: String): BackendStub = BackendStub(File(path).readText())

        private fun resolveTimes(element: JsonElement, start: Long) {
            when {
                element.isJsonArray -> element.asJsonArray.forEach { resolveTimes(it, start) }
                element.isJsonObject -> element.asJsonObject.entrySet().forEach { (key, value) ->
                    if ((key.endsWith("Time") || key.endsWith("Date")) && value.isJsonPrimitive && value.asJsonPrimitive.isNumber) {
                        element.asJsonObject.add(key, JsonPrimitive(start + value.asLong * 1000))
                    } else {
                        resolveTimes(value, start)
                    }
                }
            }
        }

        /** Serves the seed file (first argument, default stubs/seed.json) on the given port (default: a free one). */
        @JvmStatic
        fun main(args: Array<String>) {
            val stub = fromFile(args.getOrElse(0) { "stubs/seed.json" }).start(args.getOrNull(1)?.toInt() ?: 0)
            println("backend stand-in at ${stub.url}")
        }
    }
}
