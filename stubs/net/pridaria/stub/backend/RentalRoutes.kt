package net.pridaria.stub.backend

import com.google.gson.JsonObject

/** Stand-in part: the running-rental notice's actions (open lock, park, unpark) change the rental. */
fun BackendStub.rentalRoutes() {
    fun frameLockRental(request: BackendStub.Request): JsonObject =
        find("rentals", "rentalId", request.long("id")).also {
            if (!it["isOpen"].asBoolean || !it["isBikeWithFrameLock"].asBoolean) throw BackendStub.HttpError(409, "No frame lock to work")
        }
    route("POST", "rentals/{id}/openLock") { request ->
        frameLockRental(request).run { addProperty("lockOpenings", (get("lockOpenings")?.asInt ?: 0) + 1) }
    }
    route("POST", "rentals/{id}/park") { request ->
        frameLockRental(request).run {
            if (!get("isParkingPossible").asBoolean) throw BackendStub.HttpError(409, "Parking is not possible here")
            addProperty("isPaused", true)
        }
    }
    route("POST", "rentals/{id}/unpark") { frameLockRental(it).addProperty("isPaused", false) }
}
