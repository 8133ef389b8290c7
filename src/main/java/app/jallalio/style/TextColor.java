package app.jallalio.style;

import com.fenriro.sdk.ve.demo.R;

import java.util.Map;

import tuples.Pair2;

import sequences.MapFactory;

/**
 * Each constant wraps one color resource id. Lookups elsewhere match constants by resId, so the
 * ids are expected to stay distinct.
 */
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
        // Sets the color choices and their order. MAIN_GRAY, TRANSPARENT and BROWN are left out
        // here but still have entries in both background maps.
        palette = new TextColor[]{defaultColor, BLACK, RED, BLUE, PURPLE, GREEN_NEON, YELLOW, LIGHT_RED, MINT_GREEN, DARK_BLUE, PINK, GRAY};
        // Every key here maps to TRANSPARENT.
        transparentBackgrounds = MapFactory.mapOf(new Pair2(defaultColor, TRANSPARENT), new Pair2(BLACK, TRANSPARENT), new Pair2(RED, TRANSPARENT), new Pair2(BLUE, TRANSPARENT), new Pair2(PURPLE, TRANSPARENT), new Pair2(GREEN_NEON, TRANSPARENT), new Pair2(YELLOW, TRANSPARENT), new Pair2(LIGHT_RED, TRANSPARENT), new Pair2(MINT_GREEN, TRANSPARENT), new Pair2(DARK_BLUE, TRANSPARENT), new Pair2(PINK, TRANSPARENT), new Pair2(MAIN_GRAY, TRANSPARENT), new Pair2(BROWN, TRANSPARENT), new Pair2(GRAY, TRANSPARENT));
        // WHITE, YELLOW and BROWN get a BLACK background. Every other key gets WHITE.
        contrastBackgrounds = MapFactory.mapOf(new Pair2(defaultColor, BLACK), new Pair2(BLACK, defaultColor), new Pair2(RED, defaultColor), new Pair2(BLUE, defaultColor), new Pair2(PURPLE, defaultColor), new Pair2(GREEN_NEON, defaultColor), new Pair2(YELLOW, BLACK), new Pair2(LIGHT_RED, defaultColor), new Pair2(MINT_GREEN, defaultColor), new Pair2(DARK_BLUE, defaultColor), new Pair2(PINK, defaultColor), new Pair2(MAIN_GRAY, defaultColor), new Pair2(BROWN, BLACK), new Pair2(GRAY, defaultColor));
    }
}
