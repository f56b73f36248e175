/*
 * Application-wide Dagger bindings: the Application as Context, one Gson, one Retrofit built on
 * that Gson, and the PridariaApi made from that Retrofit. The last three are @Singleton, so
 * everything in the component shares them. Because retrofit() is a singleton, the backend
 * preference is read only once, when Retrofit is first requested; changing it later does not
 * affect the instance already built. Retrofit rejects a base URL whose path does not end in "/",
 * so both the preference and the resource must follow that form.
 */
package net.pridaria.v3.presentation.internal.di.modules

import android.app.Application
import android.content.Context

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer

import dagger.Module
import dagger.Provides

import java.util.Date

import javax.inject.Singleton

import net.pridaria.model.id.BikeNumber
import net.pridaria.model.id.BookingId
import net.pridaria.model.id.PartnerId
import net.pridaria.model.id.RentalId
import net.pridaria.model.id.TariffId
import net.pridaria.v3.R
import net.pridaria.v3.data.net.PridariaApi

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
class ApplicationModule(private val application: Application) {

    /**
     * Always returns the Application, so anything that injects a plain Context gets the
     * application context, not an activity.
     */
    @Provides
    fun context(): Context = application

    /**
     * Id and Date types become bare JSON values instead of objects: BookingId(42) is written as
     * 42, and 42 reads back as BookingId(42); a Date travels as its epoch milliseconds.
     */
    @Provides
    @Singleton
    fun gson(): Gson = GsonBuilder()
        .registerId(Date::class.java, { Date(it.asLong) }, { it.time })
        .registerId(BookingId::class.java, { BookingId(it.asLong) }, { it.id })
        .registerId(RentalId::class.java, { RentalId(it.asLong) }, { it.id })
        .registerId(PartnerId::class.java, { PartnerId(it.asLong) }, { it.id })
        .registerId(TariffId::class.java, { TariffId(it.asLong) }, { it.id })
        .registerId(BikeNumber::class.java, { BikeNumber(it.asString) }, { it.number })
        .create()

    /**
     * The server address is a setting: "backend_url" in the "settings" preferences, else the
     * address in the resources.
     */
    @Provides
    @Singleton
    fun retrofit(gson: Gson): Retrofit = Retrofit.Builder()
        .baseUrl(application.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE)
            .getString(KEY_BACKEND_URL, null) ?: application.getString(R.string.backend_base_url))
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()

    /**
     * Retrofit builds the interface implementation at runtime; as a singleton, this instance is
     * shared, while other modules call retrofit.create for their own API interfaces.
     */
    @Provides
    @Singleton
    fun pridariaApi(retrofit: Retrofit): PridariaApi = retrofit.create(PridariaApi::class.java)

    /**
     * Registers a deserializer and a serializer for exactly this type, so subclasses are not
     * covered. read receives the value through asJsonPrimitive, which throws for a JSON object or
     * array. write's result becomes a numeric primitive when it is a Number and a string primitive
     * otherwise, so an id whose property is a Long is written as a number.
     */
    private fun <T> GsonBuilder.registerId(type: Class<T>, read: (JsonPrimitive) -> T, write: (T) -> Any): GsonBuilder =
        registerTypeAdapter(type, JsonDeserializer { json, _, _ -> read(json.asJsonPrimitive) })
            .registerTypeAdapter(type, JsonSerializer<T> { value, _, _ ->
                write(value).let { if (it is Number) JsonPrimitive(it) else JsonPrimitive(it.toString()) }
            })

    companion object {
        // Name of the private preferences file that retrofit() reads, together with
        // KEY_BACKEND_URL, for a backend address override.
        const val SETTINGS = "settings"
        const val KEY_BACKEND_URL = "backend_url"
    }
}
