/*
 * Holds typeface, style preset and colour palette sources, with a list of typefaces that is built
 * lazily on first access. sizesFor pairs an input value with its counterpart resolved through
 * sizeSource.resolveContrastColor. Which side of the pair holds the input depends on the reversed
 * flag.
 */
package app.editor7;

import kotlin.Lazy;
import kotlin.Pair;
import app.jallalio.style.TypefacesProvider;
import app.jallalio.style.JallaLioTypeface;
import java.util.List;
import app.jallalio.style.TextColorPalette;
import app.text2.TextStylePresets;
import viewfinder.ViewFinder;

public final class SizeCalculator {
    public final TypefacesProvider config;
    public final TextStylePresets sizeCalc;
    public final TextColorPalette sizeSource;
    public final TextColorPalette fallbackSizeCalc;
    public final Lazy<List<JallaLioTypeface>> lazySizes;

    public SizeCalculator(TypefacesProvider config, TextStylePresets sizeCalc, TextColorPalette sizeSource, TextColorPalette fallbackSizeCalc) {
        this.config = config;
        this.sizeCalc = sizeCalc;
        this.sizeSource = sizeSource;
        this.fallbackSizeCalc = fallbackSizeCalc;
        // The lazy list is created at construction but is not computed until it is first read.
        this.lazySizes = ViewFinder.lazy(3, new androidx.lifecycle.i_2(29, this));
    }

    /**
     * For input 7 with reversed false, the result is (7, resolveContrastColor(7, true)). With
     * reversed true, it is (resolveContrastColor(7, false), 7). The boolean passed to the resolver
     * is always the opposite of reversed.
     */
    public final Pair<Integer, Integer> sizesFor(int size, boolean reversed) {
        TextColorPalette sizeSource = this.sizeSource;
        Pair pair;
        if (reversed) {
            // Throws if sizeSource is null.
            sizeSource.getClass();
            Integer converted = sizeSource.resolveContrastColor(size, false);
            Integer original = size;
            pair = new Pair(converted, original);
        } else {
            Integer original = size;
            // This is the same null guard as in the other branch.
            sizeSource.getClass();
            Integer converted = sizeSource.resolveContrastColor(size, true);
            pair = new Pair(original, converted);
        }
        return pair;
    }
}
