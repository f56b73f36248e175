/*
 * Describes one place with an available count and a per-bike-type breakdown; number is nullable,
 * as BookingModel's place number is.
 */
package net.pridaria.v3.domain.models.place

data class PlaceModel(
    val uid: Long,
    val name: String,
    val number: String?,
    val cityId: Long,
    val domainCode: String,
    val isFlex: Boolean,
    val available: Int,
    val bikeTypesAvailable: List<BikeTypeAvailabilityModel>
)

data class BikeTypeAvailabilityModel(val bikeTypeId: Long, val bikeTypeGroupId: Long, val name: String, val bikesAvailable: Int)
