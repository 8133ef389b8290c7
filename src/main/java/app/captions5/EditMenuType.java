/*
 * Enumerates the editor's menu entries. Each has icon and title resources, an optional highlighted
 * icon, an optional type id and an availability bit mask that the constructor decodes once.
 */
package app.captions5;

import com.fenriro.sdk.ve.demo.R;

public enum EditMenuType {
    EDIT(R.drawable.ic_v2_video_edit, R.string.menu_item_edit, null, null, 12),
    MUSIC(R.drawable.ic_v2_music, R.string.menu_item_audio, R.drawable.ic_v2_music_highlighted, 2011, 4),
    TEXT(R.drawable.ic_v2_text, R.string.menu_item_text, R.drawable.ic_v2_text_highlighted, 2009, 4),
    STICKERS(R.drawable.ic_v2_stickers, R.string.menu_item_stickers, null, 2008, 12),
    COLORS(R.drawable.ic_v2_color_filters, R.string.menu_item_filter, null, 1000, 12),
    VISUAL(R.drawable.ic_v2_visual_effects, R.string.menu_item_effects, null, 2001, 12),
    MASKS(R.drawable.ic_v2_mask_effects, R.string.menu_item_masks, null, 1001, 12),
    PIXELATION(R.drawable.ic_v2_pixelation_effect, R.string.menu_item_pixelate, R.drawable.ic_v2_pixelation_highlighted, 2010, 4),
    TRANSITIONS(R.drawable.ic_transition_thumb_empty, R.string.menu_item_transitions, null, 2007, 8);

    public final int iconRes;
    public final int titleRes;
    public final boolean highlighted;
    public final Integer highlightIconRes;
    public final Integer typeId;

    EditMenuType(int iconRes, int titleRes, Integer highlightedIconRes,
            Integer typeId, int availability) {
        // Bit 4 of availability sets highlighted and bit 8 drops the highlighted icon. MUSIC (4)
        // is highlighted and keeps its highlighted icon, STICKERS (12) is highlighted with no
        // highlighted icon, and TRANSITIONS (8) is neither.
        boolean highlighted = (availability & 4) != 0;
        highlightedIconRes = (availability & 8) != 0 ? null : highlightedIconRes;
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.highlighted = highlighted;
        this.highlightIconRes = highlightedIconRes;
        this.typeId = typeId;
    }
}
