package app.norrador

import android.content.Context
import app.network.ServerSettings
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Builds the norrador client on first use. The feed answer is kept in an HTTP cache in the app's
 * cache folder, so the Cache-Control of [NorraDorApi.fetchFeed] lets it be reused for a day.
 */
class NorraDorProvider(
    private val context: Context,
    private val interceptor: Interceptor
) {
    val api: NorraDorApi by lazy {
        val client = OkHttpClient.Builder()
            .addInterceptor(interceptor)
            .cache(Cache(File(context.cacheDir, CACHE_DIR), CACHE_SIZE))
            .connectTimeout(60L, TimeUnit.SECONDS)
            .readTimeout(60L, TimeUnit.SECONDS)
            .writeTimeout(60L, TimeUnit.SECONDS)
            .build()
        Retrofit.Builder()
            .client(client)
            .baseUrl(ServerSettings.baseUrl("norrador", BASE_URL))
            .addConverterFactory(MoshiConverterFactory.create())
            .build()
            .create(NorraDorApi::class.java)
    }

    companion object {
        const val BASE_URL = "https://feed.norrador.example/"
        private const val CACHE_DIR = "norrador"
        private const val CACHE_SIZE = 10L * 1024 * 1024
    }
}
