/*
 * Declares the GET calls for branding, rentals, places and bookings; each returns one Single that
 * emits the whole response once, with no paging or filter parameters.
 */
package net.pridaria.v3.data.net

import io.reactivex.Single

import net.pridaria.v3.domain.models.booking.BookingModel
import net.pridaria.v3.domain.models.branding.BrandingModel
import net.pridaria.v3.domain.models.place.PlaceModel
import net.pridaria.v3.domain.models.rental.RentalModel

import retrofit2.http.GET

/**
 * The bike-sharing server's calls that several screens share.
 */
interface PridariaApi {

    @GET("branding")
    fun getBranding(): Single<BrandingModel>

    @GET("rentals")
    fun getRentals(): Single<List<RentalModel>>

    @GET("places")
    fun getPlaces(): Single<List<PlaceModel>>

    @GET("bookings")
    fun getBookings(): Single<List<BookingModel>>
}
