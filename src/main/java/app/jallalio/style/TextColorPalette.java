/*
 * Exposes the palette as an ordered list of color resource ids plus the default id, and maps a
 * text colour resource id to a background colour resource id.
 */
package app.jallalio.style;

import java.util.ArrayList;

import sequences.MapFactory;

public final class TextColorPalette {
    public final ArrayList<Integer> paletteIds;

    public final int defaultResId;

    public TextColorPalette() {
        TextColor[] palette = TextColor.palette;
        ArrayList<Integer> resourceIds = new ArrayList<>(palette.length);
        for (TextColor color : palette) {
            resourceIds.add(color.resId);
        }
        paletteIds = resourceIds;
        defaultResId = TextColor.defaultColor.resId;
    }

    /**
     * Finds the TextColor with this resource id, falling back to WHITE if none matches.
     * withBackground true yields TRANSPARENT's id; false yields the contrast colour, so YELLOW
     * gives BLACK's id and RED gives WHITE's.
     */
    public final int resolveContrastColor(int textResId, boolean withBackground) {
        final TextColor defaultColor = TextColor.defaultColor;
        TextColor match = null;
        for (TextColor element : TextColor.values()) {
            if (element.resId == textResId) {
                match = element;
                break;
            }
        }

        TextColor textColor = match;
        final TextColor textColoring = (TextColor) (textColor != null ? textColor : defaultColor);
        return withBackground ? ((TextColor) MapFactory.getValue(TextColor.transparentBackgrounds, textColoring)).resId : ((TextColor) MapFactory.getValue(TextColor.contrastBackgrounds, textColoring)).resId;
    }
}
