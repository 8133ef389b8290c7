package app.autocut2

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Используется для отправки запросов к конкретному провайдеру
 */
interface HttpFetcher {

    @GET
    @Streaming
    suspend fun fetch(@Url url: String): ResponseBody

}
