/*
 * Declares the Retrofit calls for benefits: listing active and available tariffs and partners,
 * buying or cancelling tariffs, and connecting or dropping partners. Lists come back as one Single
 * each; actions are Completable and carry no result.
 */
package net.pridaria.v3.data.net

import io.reactivex.Completable
import io.reactivex.Single

import net.pridaria.v3.domain.models.benefit.ActiveBenefitsModel
import net.pridaria.v3.domain.models.benefit.AvailableBenefitsModel

import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface BenefitsApi {
    @GET("benefits/active")
    fun getActiveBenefits(): Single<ActiveBenefitsModel>
    @GET("benefits/available")
    fun getAvailableBenefits(): Single<AvailableBenefitsModel>
    @POST("tariffs/{id}/buy")
    fun buyTariff(@Path("id") id: Long): Completable
    /**
     * Expects a redemption id such as ActiveTariffModel.redeemId, not the tariff id that buyTariff
     * takes.
     */
    @POST("tariffs/redeemed/{id}/cancel")
    fun cancelTariff(@Path("id") redeemId: Long): Completable
    @POST("partners/{id}/connect")
    fun connectPartner(@Path("id") id: Long): Completable
    @DELETE("partners/{id}")
    fun unsubscribeFromPartner(@Path("id") id: Long): Completable
}
