package app.text2;

import com.fenriro.sdk.ve.demo.R;


import java.util.Map;
import java.util.Set;

import sequences.MapFactory;

import kotlin.Pair;

import util.Main2;

/**
 * Every id listed in stylesByPreset has an entry in styleInfos; keep both in step when adding or
 * removing an id.
 */
public final class TextStylePresets {
    public final Map stylesByPreset;

    public final Map styleInfos;

    public TextStylePresets() {
        // Keys are Long, so a lookup with an Integer such as 101 will not match 101L.
        Set basicPreset = Main2.setOf(new Long[]{101L, 102L, 103L, 104L, 105L, 107L, 108L});
        Set multicolorPreset = Main2.setOf(new Long[]{201L, 202L, 204L, 205L, 206L, 207L});
        Set gradientPreset = Main2.setOf(new Long[]{301L, 302L, 303L, 304L, 305L});
        this.stylesByPreset = MapFactory.mapOf(new Pair[]{
                new Pair(TextStyle.BASIC, basicPreset),
                new Pair(TextStyle.MULTICOLOR, multicolorPreset),
                new Pair(TextStyle.GRADIENT, gradientPreset)
        });

        // Masks: 31989 takes only stroke1Width, stroke1Color, textColor and stroke2OverTextColor
        // from the arguments. 25845 also takes shadow1Color and shadow1Params, and 25855 then
        // defaults stroke1Width and stroke1Color. 25825 adds stroke2Width and stroke2Color, 31988
        // adds backgroundColor, and 245 takes every shadow field. Every mask sets bit 32, so
        // stroke1OverTextColor is always transparent here. ShadowParams with an int 4 uses the
        // mask overload, giving blur 0, while 24.0f is an actual blur. Each drawable name repeats
        // its id.
        this.styleInfos = MapFactory.mapOf(new Pair[]{
                new Pair(101L, new TextStyleInfo(new TextRenderSettings(null, 8.0f, 0.0f, TextRenderColors.BLACK, null, TextRenderColors.WHITE, TextRenderColors.WHITE, 0.0f, null, null, null, null, 31989), R.drawable.text_style_101)),
                new Pair(102L, new TextStyleInfo(new TextRenderSettings(null, 24.0f, 0.0f, TextRenderColors.WHITE, null, TextRenderColors.BLACK, TextRenderColors.BLACK, 0.0f, null, null, null, null, 31989), R.drawable.text_style_102)),
                new Pair(103L, new TextStyleInfo(new TextRenderSettings(null, 24.0f, 0.0f, TextRenderColors.BLACK, null, TextRenderColors.WHITE, TextRenderColors.WHITE, 0.0f, TextRenderColors.BLACK, new ShadowParams(12.0f, -0.7853982f, 4), null, null, 25845), R.drawable.text_style_103)),
                new Pair(104L, new TextStyleInfo(new TextRenderSettings(null, 0.0f, 0.0f, null, null, TextRenderColors.WHITE, TextRenderColors.WHITE, 0.0f, TextRenderColors.BLACK_60, new ShadowParams(12.0f, -1.5707964f, 24.0f), null, null, 25855), R.drawable.text_style_104)),
                new Pair(105L, new TextStyleInfo(new TextRenderSettings(null, 24.0f, 0.0f, TextRenderColors.WHITE, null, TextRenderColors.BLACK, TextRenderColors.BLACK, 0.0f, TextRenderColors.BLACK_30, new ShadowParams(24.0f, -0.7853982f, 4), null, null, 25845), R.drawable.text_style_105)),
                new Pair(107L, new TextStyleInfo(new TextRenderSettings(null, 8.0f, 0.0f, TextRenderColors.WHITE, null, TextRenderColors.BLACK, TextRenderColors.BLACK, 0.0f, null, null, null, null, 31989), R.drawable.text_style_107)),
                new Pair(108L, new TextStyleInfo(new TextRenderSettings(TextRenderColors.WHITE, 8.0f, 0.0f, TextRenderColors.WHITE, null, TextRenderColors.BLACK, TextRenderColors.BLACK, 0.0f, null, null, null, null, 31988), R.drawable.text_style_108)),
                new Pair(201L, new TextStyleInfo(new TextRenderSettings(null, 24.0f, 0.0f, TextRenderColors.RED, null, TextRenderColors.WHITE, TextRenderColors.WHITE, 0.0f, TextRenderColors.RED, new ShadowParams(24.0f, -0.7853982f, 4), null, null, 25845), R.drawable.text_style_201)),
                new Pair(202L, new TextStyleInfo(new TextRenderSettings(null, 24.0f, 0.0f, TextRenderColors.PURPLE, null, TextRenderColors.WHITE, TextRenderColors.WHITE, 0.0f, null, null, null, null, 31989), R.drawable.text_style_202)),
                new Pair(204L, new TextStyleInfo(new TextRenderSettings(null, 24.0f, 0.0f, TextRenderColors.DARK_GRAY, null, TextRenderColors.AMBER, TextRenderColors.AMBER, 0.0f, TextRenderColors.GRAY_50, new ShadowParams(16.0f, -0.7853982f, 4), null, null, 25845), R.drawable.text_style_204)),
                new Pair(205L, new TextStyleInfo(new TextRenderSettings(null, 8.0f, 18.0f, TextRenderColors.DARK_GREEN, TextRenderColors.WHITE, TextRenderColors.LIME, TextRenderColors.LIME, 0.0f, TextRenderColors.BLACK_27, new ShadowParams(16.0f, -1.5707964f, 4), null, null, 25825), R.drawable.text_style_205)),
                new Pair(206L, new TextStyleInfo(new TextRenderSettings(null, 8.0f, 0.0f, TextRenderColors.BLACK, null, TextRenderColors.LIME_LIGHT, TextRenderColors.LIME_LIGHT, 0.0f, null, null, null, null, 31989), R.drawable.text_style_206)),
                new Pair(207L, new TextStyleInfo(new TextRenderSettings(null, 8.0f, 0.0f, TextRenderColors.WHITE, null, TextRenderColors.RED_SOFT, TextRenderColors.RED_SOFT, 0.0f, null, null, null, null, 31989), R.drawable.text_style_207)),
                new Pair(301L, new TextStyleInfo(new TextRenderSettings(null, 6.0f, 0.0f, TextRenderColors.BLACK, null, TextRenderColors.PINK_LIGHT, TextRenderColors.LAVENDER, 0.0f, null, null, null, null, 31989), R.drawable.text_style_301)),
                new Pair(302L, new TextStyleInfo(new TextRenderSettings(null, 22.0f, 0.0f, TextRenderColors.DARK_GRAY, null, TextRenderColors.YELLOW_LIGHT, TextRenderColors.CORAL, 0.0f, null, null, null, null, 31989), R.drawable.text_style_302)),
                new Pair(303L, new TextStyleInfo(new TextRenderSettings(null, 8.0f, 0.0f, TextRenderColors.BLACK, null, TextRenderColors.GOLD, TextRenderColors.CYAN_LIGHT, 0.0f, null, null, null, null, 31989), R.drawable.text_style_303)),
                new Pair(304L, new TextStyleInfo(new TextRenderSettings(null, 8.0f, 0.0f, TextRenderColors.BLACK_TEXT, null, TextRenderColors.GRAY_LIGHT, TextRenderColors.WHITE, 0.5f, TextRenderColors.BLACK_TEXT, new ShadowParams(8.0f, -0.7853982f, 4), TextRenderColors.BLACK_TEXT_35, new ShadowParams(24.0f, -0.7853982f, 24.0f), 245), R.drawable.text_style_304)),
                new Pair(305L, new TextStyleInfo(new TextRenderSettings(null, 8.0f, 0.0f, TextRenderColors.BLACK_TEXT, null, TextRenderColors.SAND, TextRenderColors.WHITE, 0.5f, TextRenderColors.BLACK_TEXT, new ShadowParams(8.0f, -0.7853982f, 4), TextRenderColors.BLACK_TEXT_35, new ShadowParams(24.0f, -0.7853982f, 24.0f), 245), R.drawable.text_style_305))
        });
    }
}
