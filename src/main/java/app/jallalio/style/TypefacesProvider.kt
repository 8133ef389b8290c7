package app.jallalio.style

import android.graphics.Typeface
import com.fenriro.sdk.ve.demo.R

/**
 * The typefaces offered for texts and captions: the platform's font families, by name, each with its font data
 * (res/raw; copies of the DejaVu fonts) for the styled text renderer.
 */
class TypefacesProvider {

    val typefaces: List<JallaLioTypeface> = listOf(
        Triple("Sans Serif", Typeface.SANS_SERIF, R.raw.sans_serif),
        Triple("Serif", Typeface.SERIF, R.raw.serif),
        Triple("Monospace", Typeface.MONOSPACE, R.raw.monospace),
        Triple("Sans Serif Bold", Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD), R.raw.sans_serif_bold),
    ).map { (name, typeface, resId) ->
        // Bit 4: no font file, the font data is the raw resource.
        JallaLioTypeface(name, typeface, null, resId, 4)
    }
}
