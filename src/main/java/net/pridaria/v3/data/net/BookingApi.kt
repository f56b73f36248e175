/*
 * Declares the Retrofit calls for bookings: fetching, cancelling, pricing and creating them.
 * getBookingPrice quotes a place by its uid, while getBookingCosts and book take the same kind of
 * map body, so a cost can be quoted for exactly the selection that is then booked.
 */
package net.pridaria.v3.data.net

import io.reactivex.Completable
import io.reactivex.Single

import net.pridaria.v3.domain.models.booking.BookingCostModel
import net.pridaria.v3.domain.models.booking.BookingModel

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** Bookings: a body names the place and the bike counts by type ("placeUid", "bikeTypes"). */
interface BookingApi {

    @GET("bookings/{id}")
    fun getBooking(@Path("id") bookingId: Long): Single<BookingModel>

    @DELETE("bookings/{id}")
    fun cancelBooking(@Path("id") bookingId: Long): Completable

    @GET("places/{uid}/bookingprice")
    fun getBookingPrice(@Path("uid") placeUid: Long): Single<BookingCostModel>

    @POST("bookings/costs")
    fun getBookingCosts(@Body body: Map<String, @JvmSuppressWildcards Any>): Single<BookingCostModel>

    @POST("bookings")
    fun book(@Body body: Map<String, @JvmSuppressWildcards Any>): Single<BookingModel>
}
