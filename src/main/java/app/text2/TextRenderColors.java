package app.text2;

/**
 * The colors of the text style presets (TextStylePresets), in the renderer's float RGBA form. A
 * numeric suffix is the alpha in percent: BLACK_60 is black at 60% opacity.
 */
public final class TextRenderColors {
    public static final TextRenderColor BLACK = new TextRenderColor(0.0f, 0.0f, 0.0f, 1.0f);
    public static final TextRenderColor BLACK_60 = new TextRenderColor(0.0f, 0.0f, 0.0f, 0.6f);
    public static final TextRenderColor BLACK_30 = new TextRenderColor(0.0f, 0.0f, 0.0f, 0.3f);
    public static final TextRenderColor BLACK_27 = new TextRenderColor(0.0f, 0.0f, 0.0f, 0.27f);
    public static final TextRenderColor WHITE = new TextRenderColor(1.0f, 1.0f, 1.0f, 1.0f);
    public static final TextRenderColor RED = new TextRenderColor(1.0f, 0.0f, 0.0f, 1.0f);
    public static final TextRenderColor RED_SOFT = new TextRenderColor(1.0f, 0.4f, 0.4f, 1.0f);
    public static final TextRenderColor PURPLE = new TextRenderColor(0.5f, 0.0f, 0.5f, 1.0f);
    public static final TextRenderColor DARK_GRAY = new TextRenderColor(0.25f, 0.25f, 0.25f, 1.0f);
    public static final TextRenderColor GRAY_50 = new TextRenderColor(0.5f, 0.5f, 0.5f, 0.5f);
    public static final TextRenderColor GRAY_LIGHT = new TextRenderColor(0.83f, 0.83f, 0.83f, 1.0f);
    public static final TextRenderColor AMBER = new TextRenderColor(1.0f, 0.75f, 0.0f, 1.0f);
    public static final TextRenderColor DARK_GREEN = new TextRenderColor(0.0f, 0.39f, 0.0f, 1.0f);
    public static final TextRenderColor LIME = new TextRenderColor(0.75f, 1.0f, 0.0f, 1.0f);
    public static final TextRenderColor LIME_LIGHT = new TextRenderColor(0.85f, 1.0f, 0.5f, 1.0f);
    public static final TextRenderColor PINK_LIGHT = new TextRenderColor(1.0f, 0.71f, 0.76f, 1.0f);
    public static final TextRenderColor LAVENDER = new TextRenderColor(0.71f, 0.49f, 0.86f, 1.0f);
    public static final TextRenderColor YELLOW_LIGHT = new TextRenderColor(1.0f, 1.0f, 0.6f, 1.0f);
    public static final TextRenderColor CORAL = new TextRenderColor(1.0f, 0.5f, 0.31f, 1.0f);
    public static final TextRenderColor GOLD = new TextRenderColor(1.0f, 0.84f, 0.0f, 1.0f);
    public static final TextRenderColor CYAN_LIGHT = new TextRenderColor(0.5f, 1.0f, 1.0f, 1.0f);
    public static final TextRenderColor SAND = new TextRenderColor(0.76f, 0.7f, 0.5f, 1.0f);
    public static final TextRenderColor BLACK_TEXT = new TextRenderColor(0.1f, 0.1f, 0.1f, 1.0f);
    public static final TextRenderColor BLACK_TEXT_35 = new TextRenderColor(0.1f, 0.1f, 0.1f, 0.35f);

    private TextRenderColors() {
    }
}
