package net.pridaria.stub.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * Stand-in part for benefits: a tariff is active from its purchase until endDate (notice is due its
 * noticeDays before the earliest termination), a partner while connectedDate is set.
 */
fun BackendStub.benefitRoutes() {
    val day = 86_400_000L
    fun isActive(tariff: JsonObject) = tariff.has("endDate") && tariff["endDate"].asLong > now()
    fun answer(active: Boolean) = JsonObject().apply {
        val tariffs = objects("tariffs").filter { isActive(it) == active }
        if (active) tariffs.forEach { it.addProperty("expirationNoticePeriod", it["earliestTerminationDate"].asLong - it["noticeDays"].asLong * day) }
        add("tariffs", JsonArray().apply { tariffs.forEach(::add) })
        add("partners", JsonArray().apply { objects("partners").filter { it.has("connectedDate") == active }.forEach(::add) })
    }
    fun refuse(item: JsonObject, why: String): Nothing = throw BackendStub.HttpError(409, "${item["name"].asString} $why")

    route("GET", "benefits/active") { answer(true) }
    route("GET", "benefits/available") { answer(false) }
    route("POST", "tariffs/{id}/buy") { req ->
        val tariff = find("tariffs", "id", req.long("id"))
        if (isActive(tariff)) refuse(tariff, "is already active")
        val end = now() + tariff["durationDays"].asLong * day
        tariff.addProperty("redeemId", objects("tariffs").maxOf { it["redeemId"].asLong } + 1)
        tariff.addProperty("isCancelled", false)
        tariff.addProperty("endDate", end)
        tariff.addProperty("earliestTerminationDate", if (tariff["isAutoRenew"].asBoolean) end else now())
        null
    }
    route("POST", "tariffs/redeemed/{id}/cancel") { req ->
        val tariff = find("tariffs", "redeemId", req.long("id"))
        if (!isActive(tariff) || tariff["isCancelled"].asBoolean) refuse(tariff, "is not running")
        tariff.addProperty("isCancelled", true)
        if (tariff["isAutoRenew"].asBoolean) tariff.addProperty("endDate", maxOf(tariff["endDate"].asLong, tariff["earliestTerminationDate"].asLong))
        null
    }
    route("POST", "partners/{id}/connect") { req ->
        val partner = find("partners", "id", req.long("id"))
        if (partner["connectionType"].asString != "NUMBER" || partner.has("connectedDate")) refuse(partner, "can't be connected here")
        partner.addProperty("connectedDate", now())
        null
    }
    route("DELETE", "partners/{id}") { req ->
        val partner = find("partners", "id", req.long("id"))
        partner.remove("connectedDate") ?: refuse(partner, "is not connected")
        null
    }
}
