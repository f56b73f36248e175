package net.pridaria.stub.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

import net.pridaria.stub.backend.BackendStub.HttpError

/**
 * Stand-in for the server's booking calls (see BackendStub). A booking takes free bikes from its
 * place, cancelling gives them back; "bookingPrices" holds each place's price per bike in cents,
 * "bookingMinutes" how long a booking lasts. Bodies: {"placeUid", "flex", "bikeTypes": {id: count}}.
 */
fun BackendStub.bookingRoutes() {
    route("GET", "bookings/{id}") { find("bookings", "bookingId", it.long("id")) }
    route("DELETE", "bookings/{id}") { req ->
        val booking = find("bookings", "bookingId", req.long("id"))
        if (booking["expiryDate"].asLong <= now()) throw HttpError(410, "The booking has expired.")
        release(booking)
        null
    }
    route("GET", "places/{uid}/bookingprice") { bookingPrice(it.long("uid")) }
    route("POST", "bookings/costs") { req ->
        val price = bookingPrice(req.body!!["placeUid"].asLong)
        mapOf("currency" to price["currency"].asString, "price" to price["price"].asInt * counts(req.body).values.sum())
    }
    route("POST", "bookings") { req ->
        val place = find("places", "uid", req.body!!["placeUid"].asLong)
        if (place["isFlex"] != req.body["flex"]) throw HttpError(400, "Wrong kind of place.")
        val counts = counts(req.body)
        val types = place.getAsJsonArray("bikeTypesAvailable").map { it.asJsonObject }.filter { it["bikeTypeId"].asLong in counts }
        if (types.size < counts.size || types.any { it["bikesAvailable"].asInt < counts.getValue(it["bikeTypeId"].asLong) }) {
            throw HttpError(409, "Not so many bikes of this type are free.")
        }
        moveBikes(place, counts, -1)
        val price = bookingPrice(place["uid"].asLong)
        val id = (objects("bookings").maxOfOrNull { it["bookingId"].asLong } ?: 0) + 1
        JsonObject().apply {
            addProperty("bookingId", id)
            add("placeId", place["uid"])
            add("placeName", place["name"])
            add("placeNumber", place["number"])
            addProperty("bookingCode", "BK-$id")
            addProperty("expiryDate", now() + state["bookingMinutes"].asLong * 60_000)
            add("bikeTypes", JsonArray().apply {
                types.forEach { add(gson.toJsonTree(mapOf("bikeTypeId" to it["bikeTypeId"], "name" to it["name"], "count" to counts[it["bikeTypeId"].asLong]))) }
            })
            listOf("currency", "priceCancellation", "priceCancellationFreeMinutes").forEach { add(it, price[it]) }
            addProperty("cancelationFree", price["priceCancellation"].asInt == 0)
            array("bookings").add(this)
        }
    }
}

/** Expired bookings end: their bikes are free again. */
fun BackendStub.expireBookings() = objects("bookings").filter { it["expiryDate"].asLong <= now() }.forEach(::release)

private fun BackendStub.release(booking: JsonObject) {
    array("bookings").remove(booking)
    val counts = booking.getAsJsonArray("bikeTypes").map { it.asJsonObject }.associate { it["bikeTypeId"].asLong to it["count"].asInt }
    moveBikes(find("places", "uid", booking["placeId"].asLong), counts, 1)
}

private fun BackendStub.bookingPrice(placeUid: Long) = find("bookingPrices", "placeId", placeUid)

private fun counts(body: JsonObject): Map<Long, Int> =
    body.getAsJsonObject("bikeTypes").entrySet().associate { it.key.toLong() to it.value.asInt }.filterValues { it > 0 }
        .ifEmpty { throw HttpError(400, "Select at least one bike.") }

private fun moveBikes(place: JsonObject, counts: Map<Long, Int>, sign: Int) = place.getAsJsonArray("bikeTypesAvailable").forEach {
    val type = it.asJsonObject
    val count = counts[type["bikeTypeId"].asLong] ?: return@forEach
    type.addProperty("bikesAvailable", type["bikesAvailable"].asInt + sign * count)
    place.addProperty("available", place["available"].asInt + sign * count)
}
