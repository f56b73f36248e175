package net.pridaria.stub.backend

import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject

/** Stand-in part for benefits: tariffs bought and cancelled, partners connected while connectedDate is set. */
fun BackendStub.benefitRoutes() {
    val day = 86_400_000L
    fun activeTariffs() = objects("activeTariffs").filter { it["endDate"].asLong > now() }.onEach {
        it.addProperty("expirationNoticePeriod", it["earliestTerminationDate"].asLong - it["noticeDays"].asLong * day)
    }
    fun partners(active: Boolean) = objects("partners").filter { it["connectedDate"].isJsonNull != active }
    fun answer(tariffs: List<JsonObject>, partners: List<JsonObject>) = JsonObject().apply {
        add("tariffs", JsonArray().apply { tariffs.forEach(::add) })
        add("partners", JsonArray().apply { partners.forEach(::add) })
    }
    fun refuse(item: JsonObject, why: String): Nothing = throw BackendStub.HttpError(409, "${item["name"].asString} $why")

    route("GET", "benefits/active") { answer(activeTariffs(), partners(true)) }
    route("GET", "benefits/available") {
        val owned = activeTariffs().map { it["id"] }
        answer(objects("tariffs").filter { it["id"] !in owned }, partners(false))
    }
    route("POST", "tariffs/{id}/buy") { req ->
        val tariff = find("tariffs", "id", req.long("id"))
        if (activeTariffs().any { it["id"] == tariff["id"] }) refuse(tariff, "is already active")
        val end = now() + tariff["durationDays"].asLong * day
        array("activeTariffs").add(tariff.deepCopy().apply {
            addProperty("redeemId", (objects("activeTariffs").maxOfOrNull { it["redeemId"].asLong } ?: 800) + 1)
            addProperty("isCancelled", false)
            addProperty("endDate", end)
            addProperty("earliestTerminationDate", if (tariff["isAutoRenew"].asBoolean) end else now())
        })
        null
    }
    route("POST", "tariffs/redeemed/{id}/cancel") { req ->
        val tariff = find("activeTariffs", "redeemId", req.long("id"))
        if (tariff["isCancelled"].asBoolean) refuse(tariff, "is already cancelled")
        tariff.addProperty("isCancelled", true)
        if (tariff["isAutoRenew"].asBoolean) tariff.addProperty("endDate", maxOf(tariff["endDate"].asLong, tariff["earliestTerminationDate"].asLong))
        null
    }
    route("POST", "partners/{id}/connect") { req ->
        val partner = find("partners", "id", req.long("id"))
        if (partner["connectionType"].asString != "NUMBER") refuse(partner, "connects on its own site")
        if (!partner["connectedDate"].isJsonNull) refuse(partner, "is already connected")
        partner.addProperty("connectedDate", now())
        null
    }
    route("DELETE", "partners/{id}") { req ->
        val partner = find("partners", "id", req.long("id"))
        if (partner["connectedDate"].isJsonNull) refuse(partner, "is not connected")
        partner.add("connectedDate", JsonNull.INSTANCE)
        null
    }
}
