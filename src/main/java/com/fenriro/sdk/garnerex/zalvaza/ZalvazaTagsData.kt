package com.fenriro.sdk.garnerex.zalvaza

import jf.JsonClass

/**
 * All three fields are required, and attributes is read as a nested object.
 */
@JsonClass(generateAdapter = true)
data class ZalvazaTagsData(
    val id: String,
    val type: String,
    val attributes: ZalvazaTagsAttributes
)
