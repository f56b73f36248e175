/*
 * Declares the Retrofit calls behind account completion: reading the status, resending the
 * verification mail, sending personal details as a string map and starting an unlock option; the
 * read is a Single, the actions are Completable with no body.
 */
package net.pridaria.v3.data.net

import io.reactivex.Completable
import io.reactivex.Single

import net.pridaria.v3.domain.models.accountcompletion.AccountCompletionStatusModel

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface AccountApi {

    @GET("account/status")
    fun getStatus(): Single<AccountCompletionStatusModel>

    @POST("account/email-verification")
    fun resendVerificationMail(): Completable

    @PUT("account/personal-details")
    fun updatePersonalDetails(@Body values: Map<String, String>): Completable

    @POST("account/unlock-options/{name}")
    fun startUnlockOption(@Path("name") optionName: String): Completable
}
