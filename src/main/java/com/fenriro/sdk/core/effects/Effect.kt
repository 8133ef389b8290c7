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
