/*
 * Retrofit interface that fetches the token as a streamed response body from a fixed path relative
 * to the client's base URL.
 */
package com.fenriro.sdk.ve.demo.internal

import androidx.annotation.Keep
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Streaming
import sdk.core.lib.token.remote.api.TokenApi

@Keep
interface B2BRemoteTokenApi : TokenApi {
    @GET("token_trial_1.txt")
    @Streaming
    override suspend fun getToken(): ResponseBody
}
