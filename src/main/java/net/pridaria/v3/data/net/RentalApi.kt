/*
 * Posts a named action for one rental to rentals/{id}/{action}, completing without a body.
 */
package net.pridaria.v3.data.net

import io.reactivex.Completable

import retrofit2.http.POST
import retrofit2.http.Path

interface RentalApi {

    /** action: a NotificationAction's path. */
    @POST("rentals/{id}/{action}")
    fun runAction(@Path("id") rentalId: Long, @Path("action") action: String): Completable
}
