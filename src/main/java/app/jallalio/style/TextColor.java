/*
 * Text colours for on-video text, each tied to a color resource id. palette fixes the 12 colours
 * offered and their order, leaving out MAIN_GRAY, TRANSPARENT and BROWN. transparentBackgrounds
 * maps every colour except TRANSPARENT to TRANSPARENT. contrastBackgrounds maps WHITE, YELLOW and
 * BROWN to BLACK and every other colour to WHITE. TRANSPARENT has no entry in either map.
 */
package app.jallalio.style;

import com.fenriro.sdk.ve.demo.R;

import java.util.Map;

import kotlin.Pair;

import sequences.MapFactory;

public enum TextColor {
    WHITE(R.color.text_on_video_white),
    BLACK(R.color.text_on_video_black),
    YELLOW(R.color.text_on_video_yellow),
    RED(R.color.text_on_video_red),
    BLUE(R.color.text_on_video_blue),
    GREEN_NEON(R.color.text_on_video_greenNeon),
    DARK_BLUE(R.color.text_on_video_darkBlue),
    PURPLE(R.color.text_on_video_purple),
    MINT_GREEN(R.color.text_on_video_mintGreen),
    LIGHT_RED(R.color.text_on_video_lightRed),
    MAIN_GRAY(R.color.text_on_video_mainGray),
    TRANSPARENT(R.color.text_on_video_transparent),
    PINK(R.color.text_on_video_pink),
    BROWN(R.color.text_on_video_brown),
    GRAY(R.color.text_on_video_gray);

    public final int resId;

    private TextColor(int resId) {
        this.resId = resId;
    }

    public static final TextColor defaultColor;

    public static final TextColor[] palette;

    public static final Map transparentBackgrounds;

    public static final Map contrastBackgrounds;

    static {
        defaultColor = WHITE;
        palette = new TextColor[]{defaultColor, BLACK, RED, BLUE, PURPLE, GREEN_NEON, YELLOW, LIGHT_RED, MINT_GREEN, DARK_BLUE, PINK, GRAY};
        transparentBackgrounds = MapFactory.mapOf(new Pair(defaultColor, TRANSPARENT), new Pair(BLACK, TRANSPARENT), new Pair(RED, TRANSPARENT), new Pair(BLUE, TRANSPARENT), new Pair(PURPLE, TRANSPARENT), new Pair(GREEN_NEON, TRANSPARENT), new Pair(YELLOW, TRANSPARENT), new Pair(LIGHT_RED, TRANSPARENT), new Pair(MINT_GREEN, TRANSPARENT), new Pair(DARK_BLUE, TRANSPARENT), new Pair(PINK, TRANSPARENT), new Pair(MAIN_GRAY, TRANSPARENT), new Pair(BROWN, TRANSPARENT), new Pair(GRAY, TRANSPARENT));
        contrastBackgrounds = MapFactory.mapOf(new Pair(defaultColor, BLACK), new Pair(BLACK, defaultColor), new Pair(RED, defaultColor), new Pair(BLUE, defaultColor), new Pair(PURPLE, defaultColor), new Pair(GREEN_NEON, defaultColor), new Pair(YELLOW, BLACK), new Pair(LIGHT_RED, defaultColor), new Pair(MINT_GREEN, defaultColor), new Pair(DARK_BLUE, defaultColor), new Pair(PINK, defaultColor), new Pair(MAIN_GRAY, defaultColor), new Pair(BROWN, BLACK), new Pair(GRAY, defaultColor));
    }
}
