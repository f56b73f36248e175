/*
 * Holds two Retrofit interfaces: MapInfoApi fetches the pricing domains for a set of cities,
 * passed as one string such as "3,7", and MessagesApi lists the user's messages and marks all of
 * them read in one call.
 */
package net.pridaria.v3.data.net

import io.reactivex.Completable
import io.reactivex.Single

import net.pridaria.v3.domain.models.message.MessageModel
import net.pridaria.v3.presentation.ui.mapinfo.domainselection.view.MapInfoDomainSelectionModel

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface MapInfoApi {

    /** cityIds: comma-separated */
    @GET("pricing/domains")
    fun getPricingDomains(@Query("cityIds") cityIds: String): Single<List<MapInfoDomainSelectionModel>>
}

interface MessagesApi {

    @GET("messages")
    fun getMessages(): Single<List<MessageModel>>

    @POST("messages/read")
    fun markAllRead(): Completable
}
