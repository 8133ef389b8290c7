package com.fenriro.sdk.veui.data.stickers

import app.sticker.api.StickerApi

import com.bumptech.glide.d_2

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

import app.editor4.EditorUtils

internal class StickerRepository(
    private val api: StickerApi,
    private val locale: String) : GiphyLoader {

    /**
     * Network failures become editor exceptions: IOException maps to MissingEditorDataException,
     * HttpException to EditorTimeoutException.
     */
    override suspend fun downloadSticker(path: File, url: String) {
        val response = try {
            api.downloadFile(url)
        } catch (e: IOException) {
            throw MissingEditorDataException
        } catch (e: HttpException) {
            throw EditorTimeoutException
        }
        // Failures while writing the file are ignored.
        runCatching {
            // The whole body is read into memory before being copied to path.
            val stream = ByteArrayInputStream(response.bytes())
            val output = FileOutputStream(path)
            EditorUtils.copyStream(stream, output, 8192)
        }
    }

    /**
     * Same exception mapping as downloadSticker; offset and locale go unchanged to either request.
     */
    override suspend fun searchStickers(search: String, offset: Int): StickerBundle {
        val response = try {
            when {
                // Empty query: request without search text.
                search.isEmpty() -> d_2.R(api, offset, locale)
                else -> d_2.j0(api, search, offset, locale)
            }
        } catch (e: IOException) {
            throw MissingEditorDataException
        } catch (e: HttpException) {
            throw EditorTimeoutException
        }

        return toStickerPage(response)
    }

    /**
     * Converts a sticker response into a [StickerBundle], skipping stickers without preview or original URL.
     */
    private fun toStickerPage(response: StickerResponse) = StickerBundle(
        items = response.data.mapNotNull { stickerData ->
            val preview = stickerData.images.preview?.url
            val stickerUrl = stickerData.images.original?.url

            // Stickers lacking either URL are dropped, so items can be fewer than returnedCount.
            if (preview == null || stickerUrl == null) return@mapNotNull null

            Sticker(stickerData.id, preview, stickerUrl, stickerData.title)
        },
        pagination = response.pagination?.let { paginationData ->
            StickerPaginationResult(
                offset = paginationData.offset,
                totalCount = paginationData.totalCount,
                returnedCount = paginationData.returnedCount
            )
        }
    )
}
