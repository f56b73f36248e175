package net.pridaria.stub.backend

import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject

/**
 * Stand-in part for benefits: the tariff catalogue with the user's bought tariffs and the partner
 * connections (a partner with a connectedDate is active). The notice date is the earliest
 * termination less the tariff's notice days.
 */
fun BackendStub.benefitRoutes() {
    val day = 86_400_000L
    fun activeTariffs() = objects("activeTariffs").filter { it["endDate"].asLong > now() }.onEach {
        it.addProperty("expirationNoticePeriod", it["earliestTerminationDate"].asLong - it["noticeDays"].asLong * day)
    }
    fun partners(active: Boolean) = objects("partners").filter { !it["connectedDate"].isJsonNull == active }
    fun answer(tariffs: List<JsonObject>, partners: List<JsonObject>) = JsonObject().apply {
        add("tariffs", JsonArray().apply { tariffs.forEach(::add) })
        add("partners", JsonArray().apply { partners.forEach(::add) })
    }
    fun conflict(message: String): Nothing = throw BackendStub.HttpError(409, message)

    route("GET", "benefits/active") { answer(activeTariffs(), partners(true)) }
    route("GET", "benefits/available") {
        val owned = activeTariffs().map { it["id"].asLong }
        answer(objects("tariffs").filter { it["id"].asLong !in owned }, partners(false))
    }
    route("POST", "tariffs/{id}/buy") { req ->
        val tariff = find("tariffs", "id", req.long("id"))
        if (activeTariffs().any { it["id"].asLong == req.long("id") }) conflict("${tariff["name"].asString} is already active")
        val end = now() + tariff["durationDays"].asLong * day
        array("activeTariffs").add(tariff.deepCopy().apply {
            addProperty("redeemId", (objects("activeTariffs").maxOfOrNull { it["redeemId"].asLong } ?: 800) + 1)
            addProperty("isCancelled", false)
            addProperty("endDate", end)
            addProperty("earliestTerminationDate", if (tariff["isAutoRenew"].asBoolean) end else now())
        })
        null
    }
    route("POST", "tariffs/redeemed/{redeemId}/cancel") { req ->
        val tariff = find("activeTariffs", "redeemId", req.long("redeemId"))
        if (tariff["isCancelled"].asBoolean) conflict("${tariff["name"].asString} is already cancelled")
        tariff.addProperty("isCancelled", true)
        if (tariff["isAutoRenew"].asBoolean) tariff.addProperty("endDate", maxOf(tariff["endDate"].asLong, tariff["earliestTerminationDate"].asLong))
        null
    }
    route("POST", "partners/{id}/connect") { req ->
        val partner = find("partners", "id", req.long("id"))
        if (!partner["connectedDate"].isJsonNull) conflict("${partner["name"].asString} is already connected")
        if (partner["connectionType"].asString != "NUMBER") conflict("${partner["name"].asString} connects on its own site")
        partner.addProperty("connectedDate", now())
        null
    }
    route("DELETE", "partners/{id}") { req ->
        val partner = find("partners", "id", req.long("id"))
        if (partner["connectedDate"].isJsonNull) conflict("${partner["name"].asString} is not connected")
        partner.add("connectedDate", JsonNull.INSTANCE)
        null
    }
}
