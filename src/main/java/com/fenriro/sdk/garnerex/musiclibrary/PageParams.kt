/*
 * Page request holding a page number and a size that defaults to 500.
 */
package com.fenriro.sdk.garnerex.musiclibrary

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PageParams(val pageNumber: Int, val size: Int = 500)
