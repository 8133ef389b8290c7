/*
 * Wraps an ArEffect with selection flags plus isDownloading, the only var, which can change
 * without a copy.
 */
package com.fenriro.sdk.core.effects

import android.webkit.URLUtil

import com.fenriro.sdk.alvevo.data.source.model.ArEffect

data class CheckableArEffect(
    val arEffect: ArEffect,
    val checked: Boolean = false,
    val uncheckable: Boolean = true,
    var isDownloading: Boolean = false,
) {
    /**
     * Any uri that is not http or https counts as local.
     */
    fun isLocal() = !URLUtil.isNetworkUrl(arEffect.uri)
}
