/*
 * Builds one tallarel Retrofit service and exposes it in two ways: the class forwards every
 * TallarelApi call to it, and tallarelApi() returns that same instance. The only public
 * constructor takes an OkHttp interceptor that every request passes through.
 */
package app.tallarel

import app.network.ServerSettings
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The tallarel service: every call of [TallarelApi], made through a client that first checks the
 * network with [interceptor].
 */
class TallarelApiClient private constructor(private val api: TallarelApi) : TallarelApi by api {

    constructor(interceptor: Interceptor) : this(create(interceptor))

    fun tallarelApi(): TallarelApi = api

    companion object {
        const val BASE_URL = "https://api.tallarel.example/"

        private fun create(interceptor: Interceptor): TallarelApi {
            // Connect, read and write each get 60 seconds, and OkHttp fails the call with a
            // timeout exception when one of them runs longer.
            val client = OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .connectTimeout(60L, TimeUnit.SECONDS)
                .readTimeout(60L, TimeUnit.SECONDS)
                .writeTimeout(60L, TimeUnit.SECONDS)
                .build()
            // Endpoint paths resolve against whatever ServerSettings.baseUrl returns for the
            // "tallarel" key, with BASE_URL passed as its second argument.
            return Retrofit.Builder()
                .client(client)
                .baseUrl(ServerSettings.baseUrl("tallarel", BASE_URL))
                .addConverterFactory(MoshiConverterFactory.create())
                .build()
                .create(TallarelApi::class.java)
        }
    }
}
