/*
 * Implements GiphyLoader on top of StickerApi. searchStickers fetches one page of stickers and
 * converts the JSON response into a StickerBundle, and downloadSticker saves a single sticker file
 * to disk. Both calls map transport failures the same way: IOException becomes
 * MissingEditorDataException and HttpException becomes EditorTimeoutException. The locale given at
 * construction is sent with both the trending and the search request.
 */
package com.fenriro.sdk.veui.data.stickers

import app.sticker.api.StickerApi

import app.editor.model.EditorTimeoutException
import app.editor.model.GiphyLoader
import app.editor.model.MissingEditorDataException

import app.editor7.Sticker
import app.editor7.StickerBundle
import app.editor7.StickerPaginationResult

import retrofit2.HttpException

import java.io.ByteArrayInputStream
import java.io.FileOutputStream
import java.io.File
import java.io.IOException


internal class StickerRepository(
    private val api: StickerApi,
    private val locale: String) : GiphyLoader {

    /**
     * The whole response body is read into memory as bytes and then copied to path in 8192-byte
     * chunks. FileOutputStream overwrites any existing file at path, and use closes the file even
     * when the copy fails.
     */
    override suspend fun downloadSticker(path: File, url: String) {
        val response = try {
            api.downloadFile(url)
        } catch (e: IOException) {
            throw MissingEditorDataException.INSTANCE
        } catch (e: HttpException) {
            throw EditorTimeoutException.INSTANCE
        }
        // Failures while writing the file reach the caller as MissingEditorDataException.
        runCatching {
            val stream = ByteArrayInputStream(response.bytes())
            val output = FileOutputStream(path)
            output.use { stream.copyTo(it, 8192) }
        }.getOrElse { throw MissingEditorDataException.INSTANCE }
    }

    /**
     * offset is passed through unchanged, and each request asks for up to PAGE_SIZE (50) items.
     */
    override suspend fun searchStickers(search: String, offset: Int): StickerBundle {
        val response = try {
            when {
                // Empty query: request without search text.
                search.isEmpty() -> api.getTrendingStickers(offset, locale, PAGE_SIZE)
                else -> api.searchStickers(search, offset, locale, PAGE_SIZE)
            }
        } catch (e: IOException) {
            throw MissingEditorDataException.INSTANCE
        } catch (e: HttpException) {
            throw EditorTimeoutException.INSTANCE
        }

        return toStickerPage(response)
    }

    /**
     * Converts a sticker response into a [StickerBundle], skipping stickers without preview or original URL.
     */
    private fun toStickerPage(response: StickerResponse) = StickerBundle(
        ArrayList(response.data.mapNotNull { stickerData ->
            val preview = stickerData.images.preview?.url
            val stickerUrl = stickerData.images.original?.url

            // Filtering happens after paging and the pagination values are copied unchanged, so
            // the bundle can hold fewer stickers than the returned count says; for example, 50
            // returned entries with 3 lacking a preview URL give 47 stickers.
            if (preview == null || stickerUrl == null) return@mapNotNull null

            Sticker(stickerData.id, preview, stickerUrl, stickerData.title)
        }),
        response.pagination?.let { paginationData ->
            StickerPaginationResult(
                paginationData.offset,
                paginationData.totalCount,
                paginationData.returnedCount
            )
        }
    )

    private companion object {
        /** Stickers asked for in one page. */
        const val PAGE_SIZE = 50
    }
}
