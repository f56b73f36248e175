package net.pridaria.stub.backend

import com.google.gson.JsonArray
import com.google.gson.JsonPrimitive

/** Pricing domains per city and the user's messages with their read flags. */
fun BackendStub.mapInfoRoutes() {
    route("GET", "pricing/domains") { req ->
        val cities = req.query["cityIds"].orEmpty().split(",").filter { it.isNotBlank() }.map { it.toLong() }
        JsonArray().apply {
            objects("pricingDomains").filter { domain -> domain["cityIds"].asJsonArray.any { it.asLong in cities } }.forEach(::add)
        }
    }
    route("GET", "messages") { state["messages"] }
    route("POST", "messages/read") {
        objects("messages").forEach { it.add("isRead", JsonPrimitive(true)) }
        null
    }
}
