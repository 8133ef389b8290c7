/*
 * Declares Retrofit sticker endpoints. Search and trending share offset, rating and limit paging
 * and parse into `StickerResponse`. `downloadFile` returns the raw body for the caller to read.
 */
package app.sticker.api

import com.fenriro.sdk.veui.data.stickers.StickerResponse
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface StickerApi {

    /**
     * Search stickers
     */
    @GET("stickers/search")
    suspend fun searchStickers(
        @Query("q") query: String, @Query("offset") offset: Int,
        @Query("rating") rating: String, @Query("limit") limit: Int
    ): StickerResponse

    /**
     * Trending stickers
     */
    @GET("stickers/trending")
    suspend fun getTrendingStickers(
        @Query("offset") offset: Int,
        @Query("rating") rating: String,
        @Query("limit") limit: Int
    ): StickerResponse

    /**
     * Download remote resources, such as Stickers, by URL address
     */
    @GET
    suspend fun downloadFile(@Url fileUrl: String): ResponseBody
}
