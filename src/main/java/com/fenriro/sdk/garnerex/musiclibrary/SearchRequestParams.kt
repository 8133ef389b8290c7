/*
 * Search request pairing a page of results with a title query.
 */
package com.fenriro.sdk.garnerex.musiclibrary

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchRequestParams(
    val page: PageParams,
    val title: String
)
