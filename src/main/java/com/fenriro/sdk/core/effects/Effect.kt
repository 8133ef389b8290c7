package com.fenriro.sdk.core.effects

import android.net.Uri
import android.webkit.URLUtil

/**
 * Class for demonstrating the basic properties of the effect.
 * 
 * @param title Text title of the effect.
 * @param typeId Type identifier of the effect.
 * @param path Path to the effect resources.
 * @param effectUri Identifier of the effect.
 * @param previewUri Preview image of the effect.
 * @param provider Effect provider
 * @param colorRes Identifier of placeholder color resource
 * @param colorInt Direct color value
 * @param isDownloading Whether the effect is downloading right now
 * @param iconRes Identifier of drawable res to be displayed on placeholder.
 */
data class Effect(
    val title: String,
    val typeId: Int,
    val path: String = "",
    val effectUri: Uri = Uri.EMPTY,
    val previewUri: Uri? = null,
    val provider: EffectProvider<*>? = null,
    val colorRes: Int? = null,
    val colorInt: Int? = null,
    var isDownloading: Boolean = false,
    val iconRes: Int? = null,
) {
    /**
     * The Java callers' form of the defaults: each bit of [mask] set takes that parameter's default (bit 2 path,
     * 3 effectUri, 4 previewUri, 5 provider, 6 colorRes, 7 colorInt, 8 isDownloading, 9 iconRes); [marker] is unused.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        title: String, typeId: Int, path: String?, effectUri: Uri?, previewUri: Uri?, provider: EffectProvider<*>?,
        colorRes: Int?, colorInt: Int?, isDownloading: Boolean, iconRes: Int?, mask: Int, marker: Any?
    ) : this(
        title,
        typeId,
        if (mask and 4 != 0) "" else path!!,
        if (mask and 8 != 0) Uri.EMPTY else effectUri!!,
        if (mask and 16 != 0) null else previewUri,
        if (mask and 32 != 0) null else provider,
        if (mask and 64 != 0) null else colorRes,
        if (mask and 128 != 0) null else colorInt,
        if (mask and 256 != 0) false else isDownloading,
        if (mask and 512 != 0) null else iconRes,
    )

    /**
     * Anything that is not an http or https URL counts as local, including file and content URIs.
     */
    val isLocal: Boolean get() = !URLUtil.isNetworkUrl(effectUri.toString())

    /**
     * Log-friendly form "title(effectUri)/typeId", e.g. "Glow(<effectUri>)/2".
     */
    fun debugPretty() = buildString {
        append(title)
        append("(")
        append(effectUri)
        append(")")
        append("/")
        append(typeId)
    }
}
