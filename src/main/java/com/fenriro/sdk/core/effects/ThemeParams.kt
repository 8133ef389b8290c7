/*
 * Bundles video sources with segment and effect template paths, which are passed to
 * ThemeProvider.provide.
 */
package com.fenriro.sdk.core.effects

class ThemeParams(
    val sources: List<AutoCutVideoSource>,
    val segmentsPath: String,
    val effectsTemplatesPath: String
)
