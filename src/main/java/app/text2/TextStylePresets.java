/*
 * Builds a fixed catalog of text style presets in the constructor: three id sets grouped by
 * TextStyle, and a map from each id to a TextStyleInfo holding its render settings and a drawable
 * resource. Every id in the three sets has an entry in styleInfos, and the ids follow the
 * category: 1xx for basic, 2xx for multicolor and 3xx for gradient.
 */
package app.text2;

import com.fenriro.sdk.ve.demo.R;
import com.bumptech.glide.d_2;

import java.util.Map;
import java.util.Set;

import sequences.MapFactory;

import kotlin.Pair;

import kotlin.collections.SetsKt;

public final class TextStylePresets {
    /**
     * Maps each style category to the ids of its presets, all of which are keys of styleInfos.
     */
    public final Map<TextStyle, Set<Long>> stylesByPreset;

    /**
     * Maps a preset id to its settings and drawable resource.
     */
    public final Map<Long, TextStyleInfo> styleInfos;

    /**
     * Mask 31989 sets every default bit except stroke1 width, stroke1 color, text color and
     * stroke2-over-text color, so those four arguments are the only ones used and the nulls passed
     * elsewhere are replaced. Mask 31988 also keeps the background argument, as in preset 108.
     */
    public TextStylePresets() {
        // SetsKt.setOf keeps the listed order, so each set iterates its ids in ascending order.
        Set basicPreset = SetsKt.setOf(new Long[]{101L, 102L, 103L, 104L, 105L, 107L, 108L});
        Set multicolorPreset = SetsKt.setOf(new Long[]{201L, 202L, 204L, 205L, 206L, 207L});
        Set gradientPreset = SetsKt.setOf(new Long[]{301L, 302L, 303L, 304L, 305L});
        // Keyed by enum constant; each value is one of the sets built above.
        this.stylesByPreset = MapFactory.mapOf(new Pair[]{
                new Pair(TextStyle.BASIC, basicPreset),
                new Pair(TextStyle.MULTICOLOR, multicolorPreset),
                new Pair(TextStyle.GRADIENT, gradientPreset)
        });

        // The other masks follow from 31989. 25845 clears bits 2048 and 4096 to keep the shadow1
        // color and params. 25855 is 25845 plus bits 2 and 8, so preset 104 gets a zero-width
        // transparent stroke1. 25825 also keeps the stroke2 width and color, giving preset 205 a
        // second stroke of width 18. 245 keeps every shadow argument, including the 0.5 shadow1
        // width of presets 304 and 305. ShadowParams built with mask 4 keep their distance and
        // angle and get blur 0, while the float form sets the blur, as 24 in preset 104.
        this.styleInfos = MapFactory.mapOf(new Pair[]{
                new Pair(101L, new TextStyleInfo(new TextRenderSettings(null, 8.0f, 0.0f, d_2.BLACK, null, d_2.WHITE, d_2.WHITE, 0.0f, null, null, null, null, 31989), R.drawable.text_style_101)),
                new Pair(102L, new TextStyleInfo(new TextRenderSettings(null, 24.0f, 0.0f, d_2.WHITE, null, d_2.BLACK, d_2.BLACK, 0.0f, null, null, null, null, 31989), R.drawable.text_style_102)),
                new Pair(103L, new TextStyleInfo(new TextRenderSettings(null, 24.0f, 0.0f, d_2.BLACK, null, d_2.WHITE, d_2.WHITE, 0.0f, d_2.BLACK, new ShadowParams(12.0f, -0.7853982f, 4), null, null, 25845), R.drawable.text_style_103)),
                new Pair(104L, new TextStyleInfo(new TextRenderSettings(null, 0.0f, 0.0f, null, null, d_2.WHITE, d_2.WHITE, 0.0f, d_2.BLACK_60, new ShadowParams(12.0f, -1.5707964f, 24.0f), null, null, 25855), R.drawable.text_style_104)),
                new Pair(105L, new TextStyleInfo(new TextRenderSettings(null, 24.0f, 0.0f, d_2.WHITE, null, d_2.BLACK, d_2.BLACK, 0.0f, d_2.BLACK_30, new ShadowParams(24.0f, -0.7853982f, 4), null, null, 25845), R.drawable.text_style_105)),
                new Pair(107L, new TextStyleInfo(new TextRenderSettings(null, 8.0f, 0.0f, d_2.WHITE, null, d_2.BLACK, d_2.BLACK, 0.0f, null, null, null, null, 31989), R.drawable.text_style_107)),
                new Pair(108L, new TextStyleInfo(new TextRenderSettings(d_2.WHITE, 8.0f, 0.0f, d_2.WHITE, null, d_2.BLACK, d_2.BLACK, 0.0f, null, null, null, null, 31988), R.drawable.text_style_108)),
                new Pair(201L, new TextStyleInfo(new TextRenderSettings(null, 24.0f, 0.0f, d_2.RED, null, d_2.WHITE, d_2.WHITE, 0.0f, d_2.RED, new ShadowParams(24.0f, -0.7853982f, 4), null, null, 25845), R.drawable.text_style_201)),
                new Pair(202L, new TextStyleInfo(new TextRenderSettings(null, 24.0f, 0.0f, d_2.PURPLE, null, d_2.WHITE, d_2.WHITE, 0.0f, null, null, null, null, 31989), R.drawable.text_style_202)),
                new Pair(204L, new TextStyleInfo(new TextRenderSettings(null, 24.0f, 0.0f, d_2.DARK_GRAY, null, d_2.YELLOW, d_2.YELLOW, 0.0f, d_2.DARK_GRAY_50, new ShadowParams(16.0f, -0.7853982f, 4), null, null, 25845), R.drawable.text_style_204)),
                new Pair(205L, new TextStyleInfo(new TextRenderSettings(null, 8.0f, 18.0f, d_2.DARK_GREEN, d_2.WHITE, d_2.LIME, d_2.LIME, 0.0f, d_2.BLACK_27, new ShadowParams(16.0f, -1.5707964f, 4), null, null, 25825), R.drawable.text_style_205)),
                new Pair(206L, new TextStyleInfo(new TextRenderSettings(null, 8.0f, 0.0f, d_2.BLACK, null, d_2.NEON_YELLOW, d_2.NEON_YELLOW, 0.0f, null, null, null, null, 31989), R.drawable.text_style_206)),
                new Pair(207L, new TextStyleInfo(new TextRenderSettings(null, 8.0f, 0.0f, d_2.WHITE, null, d_2.CRIMSON, d_2.CRIMSON, 0.0f, null, null, null, null, 31989), R.drawable.text_style_207)),
                new Pair(301L, new TextStyleInfo(new TextRenderSettings(null, 6.0f, 0.0f, d_2.BLACK, null, d_2.PINK, d_2.VIOLET, 0.0f, null, null, null, null, 31989), R.drawable.text_style_301)),
                new Pair(302L, new TextStyleInfo(new TextRenderSettings(null, 22.0f, 0.0f, d_2.DARK_GRAY, null, d_2.LIGHT_YELLOW, d_2.CORAL, 0.0f, null, null, null, null, 31989), R.drawable.text_style_302)),
                new Pair(303L, new TextStyleInfo(new TextRenderSettings(null, 8.0f, 0.0f, d_2.BLACK, null, d_2.BRIGHT_YELLOW, d_2.CYAN, 0.0f, null, null, null, null, 31989), R.drawable.text_style_303)),
                new Pair(304L, new TextStyleInfo(new TextRenderSettings(null, 8.0f, 0.0f, d_2.NEAR_BLACK, null, d_2.LIGHT_GRAY, d_2.WHITE, 0.5f, d_2.NEAR_BLACK, new ShadowParams(8.0f, -0.7853982f, 4), d_2.NEAR_BLACK_35, new ShadowParams(24.0f, -0.7853982f, 24.0f), 245), R.drawable.text_style_304)),
                new Pair(305L, new TextStyleInfo(new TextRenderSettings(null, 8.0f, 0.0f, d_2.NEAR_BLACK, null, d_2.SAND, d_2.WHITE, 0.5f, d_2.NEAR_BLACK, new ShadowParams(8.0f, -0.7853982f, 4), d_2.NEAR_BLACK_35, new ShadowParams(24.0f, -0.7853982f, 24.0f), 245), R.drawable.text_style_305))
        });
    }
}
