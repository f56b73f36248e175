/*
 * Turns any failure into text for the user, trying the most specific source first and falling back
 * to the general unknown-error text.
 */
package net.pridaria.v3.presentation.error

import android.content.Context

import java.io.IOException

import net.pridaria.v3.R

import retrofit2.HttpException

/**
 * The HTTP case reads the error body's stream, so it yields its text only once; a blank or missing
 * body, like an exception with no message, falls back to the unknown text.
 */
object ErrorMessageFactory {

    /**
     * The server's own message for a refused request, a network text for an unreachable server,
     * else a general text.
     */
    @JvmStatic
    fun create(context: Context, throwable: Throwable): String = when (throwable) {
        is HttpException -> throwable.response()?.errorBody()?.string()?.takeIf { it.isNotBlank() }
            ?: context.getString(R.string.common_error_unknown)
        is IOException -> context.getString(R.string.common_error_network)
        else -> throwable.message ?: context.getString(R.string.common_error_unknown)
    }
}
