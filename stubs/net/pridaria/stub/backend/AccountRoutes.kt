package net.pridaria.stub.backend

import com.google.gson.JsonObject

/**
 * Stand-in part for the account's completion status: e-mail verification with its resend wait
 * ("emailResendWaitSeconds"), required profile fields, mandatory training and unlock options
 * (seed key "accountStatus").
 */
fun BackendStub.accountRoutes() {
    fun account(): JsonObject = state.getAsJsonObject("accountStatus")
    fun fields(): List<JsonObject> = account().getAsJsonArray("personalDetails").map { it.asJsonObject }
    fun JsonObject.text(key: String): String = get(key)?.takeIf { !it.isJsonNull }?.asString.orEmpty()

    route("GET", "account/status") {
        account().deepCopy().apply { addProperty("isPersonalDetailsCompleted", fields().all { it.text("value").isNotBlank() }) }
    }
    route("POST", "account/email-verification") {
        val mail = account().getAsJsonObject("emailVerification")
        if ((mail.text("earliestNextPossibleSendTime").toLongOrNull() ?: 0) > now()) throw BackendStub.HttpError(429, "Please wait before sending again")
        mail.addProperty("earliestNextPossibleSendTime", now() + state["emailResendWaitSeconds"].asLong * 1000)
        null
    }
    route("PUT", "account/personal-details") { request ->
        val values = fields().associateWith { request.body?.text(it.text("name")).orEmpty() }
        if (values.values.any { it.isBlank() }) throw BackendStub.HttpError(400, "All fields are required")
        values.forEach { (field, value) -> field.addProperty("value", value) }
        null
    }
    route("POST", "account/unlock-options/{name}") { request ->
        val option = account().getAsJsonArray("unlockOptions").map { it.asJsonObject }
            .firstOrNull { it.text("optionName") == request.params["name"] } ?: throw BackendStub.HttpError(404, "No such unlock option")
        option.addProperty("isPending", true)
        null
    }
}
