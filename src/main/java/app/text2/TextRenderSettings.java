/*
 * Immutable bundle of text drawing settings: a background, two strokes with widths and colors,
 * text colors, and two shadows with colors and parameters. The constructor takes a bit mask in
 * which each set bit swaps one argument for a fixed default, so callers may pass null or any value
 * in those slots.
 */
package app.text2;

import app.editor4.EffectUtils;

public final class TextRenderSettings {
    public final TextRenderColor backgroundColor;
    public final TextRenderColor shadow1Color;
    public final TextRenderColor shadow2Color;

    public final float stroke1Width;

    public final float stroke2Width;

    public final TextRenderColor stroke1Color;

    public final TextRenderColor stroke2Color;

    public final TextRenderColor stroke1OverTextColor;

    public final float textOffsetX;

    public final float textOffsetY;

    public final TextRenderColor textColor;

    public final TextRenderColor stroke2OverTextColor;

    public final ShadowParams shadow1Params;

    public final ShadowParams shadow2Params;

    public final float shadow1Width;

    // Each set bit of defaultsMask replaces the matching argument with its default value.
    public TextRenderSettings(TextRenderColor backgroundColor, float stroke1Width, float stroke2Width, TextRenderColor stroke1Color, TextRenderColor stroke2Color, TextRenderColor textColor, TextRenderColor stroke2OverTextColor, float shadow1Width, TextRenderColor shadow1Color, ShadowParams shadow1Params, TextRenderColor shadow2Color, ShadowParams shadow2Params, int defaultsMask) {
        // Bit values: 1 background, 2 stroke1 width, 4 stroke2 width, 8 stroke1 color, 16 stroke2
        // color, 32 stroke1-over-text color, 256 text color, 512 stroke2-over-text color, 1024
        // shadow1 width, 2048 shadow1 color, 4096 shadow1 params, 8192 shadow2 color, 16384
        // shadow2 params; bits 64 and 128 are not read. Color defaults are transparent black,
        // opaque white for the text colors, and half-alpha black for the shadows.
        TextRenderColor resolvedBackground = (defaultsMask & 1) != 0 ? new TextRenderColor(0.0f, 0.0f, 0.0f, 0.0f) : backgroundColor;
        TextRenderColor resolvedStroke1Color = (defaultsMask & 8) != 0 ? new TextRenderColor(0.0f, 0.0f, 0.0f, 0.0f) : stroke1Color;
        TextRenderColor resolvedStroke2Color = (defaultsMask & 16) != 0 ? new TextRenderColor(0.0f, 0.0f, 0.0f, 0.0f) : stroke2Color;
        // No argument feeds stroke1OverTextColor: bit 32 gives transparent black, and a clear bit
        // leaves it null.
        TextRenderColor resolvedStroke1OverTextColor = (defaultsMask & 32) != 0 ? new TextRenderColor(0.0f, 0.0f, 0.0f, 0.0f) : null;
        TextRenderColor resolvedTextColor = (defaultsMask & 256) != 0 ? new TextRenderColor(1.0f, 1.0f, 1.0f, 1.0f) : textColor;
        TextRenderColor resolvedStroke2OverTextColor = (defaultsMask & 512) != 0 ? new TextRenderColor(1.0f, 1.0f, 1.0f, 1.0f) : stroke2OverTextColor;
        TextRenderColor resolvedShadow1Color = (defaultsMask & 2048) != 0 ? new TextRenderColor(0.0f, 0.0f, 0.0f, 0.5f) : shadow1Color;
        // Default shadow params use mask 7, so their distance, angle and blur are all 0.
        ShadowParams resolvedShadow1Params = (defaultsMask & 4096) != 0 ? new ShadowParams(0.0f, 0.0f, 7) : shadow1Params;
        TextRenderColor resolvedShadow2Color = (defaultsMask & 8192) != 0 ? new TextRenderColor(0.0f, 0.0f, 0.0f, 0.5f) : shadow2Color;
        ShadowParams resolvedShadow2Params = (defaultsMask & 16384) != 0 ? new ShadowParams(0.0f, 0.0f, 7) : shadow2Params;
        // The checks run on the resolved values, after defaults have replaced every argument whose
        // bit is set.
        EffectUtils.checkNotNull(resolvedBackground, "backgroundColor");
        EffectUtils.checkNotNull(resolvedStroke1Color, "stroke1Color");
        EffectUtils.checkNotNull(resolvedStroke2Color, "stroke2Color");
        EffectUtils.checkNotNull(resolvedStroke1OverTextColor, "stroke1OverTextColor");
        EffectUtils.checkNotNull(resolvedShadow1Color, "shadow1Color");
        EffectUtils.checkNotNull(resolvedShadow1Params, "shadow1Params");
        EffectUtils.checkNotNull(resolvedShadow2Color, "shadow2Color");
        EffectUtils.checkNotNull(resolvedShadow2Params, "shadow2Params");
        // Widths default to 0; for example, mask 31989 keeps only the stroke1 width argument and
        // zeroes the stroke2 and shadow1 widths.
        float resolvedStroke1Width = (defaultsMask & 2) != 0 ? 0.0f : stroke1Width;
        float resolvedStroke2Width = (defaultsMask & 4) == 0 ? stroke2Width : 0.0f;
        float resolvedShadow1Width = (defaultsMask & 1024) != 0 ? 0.0f : shadow1Width;
        this.backgroundColor = resolvedBackground;
        this.stroke1Width = resolvedStroke1Width;
        this.stroke2Width = resolvedStroke2Width;
        this.stroke1Color = resolvedStroke1Color;
        this.stroke2Color = resolvedStroke2Color;
        this.stroke1OverTextColor = resolvedStroke1OverTextColor;
        // The text offsets have no parameter and are always 0.
        this.textOffsetX = 0.0f;
        this.textOffsetY = 0.0f;
        this.textColor = resolvedTextColor;
        this.stroke2OverTextColor = resolvedStroke2OverTextColor;
        this.shadow1Width = resolvedShadow1Width;
        this.shadow1Color = resolvedShadow1Color;
        this.shadow1Params = resolvedShadow1Params;
        this.shadow2Color = resolvedShadow2Color;
        this.shadow2Params = resolvedShadow2Params;
    }
}
