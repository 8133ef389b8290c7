package app.jallalio.style

import android.graphics.Typeface

/**
 * The typefaces offered for texts and captions: the platform's font families, by name.
 */
class TypefacesProvider {

    val typefaces: List<JallaLioTypeface> = listOf(
        "Sans Serif" to Typeface.SANS_SERIF,
        "Serif" to Typeface.SERIF,
        "Monospace" to Typeface.MONOSPACE,
        "Sans Serif Bold" to Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD),
    ).map { (name, typeface) ->
        // Bits 4 and 8: neither a font file nor a font resource, the typeface is the platform's.
        JallaLioTypeface(name, typeface, null, null, 4 or 8)
    }
}
