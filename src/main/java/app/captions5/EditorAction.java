/*
 * Holds the icon, title, colour and enabled flag shared by the editor actions and exposes them
 * through ActionItem's getters. Both convenience constructors route through the primary one. getId
 * returns the icon resource id and getOrder returns the title resource id.
 */
package app.captions5;

import app.effects.ui.ActionItem;
import com.fenriro.sdk.ve.demo.R;

public abstract class EditorAction extends ActionItem {
    public final int iconRes;
    public final int titleRes;
    public final int colorRes;
    public final boolean enabled;

    @Override
    public final int getId() {
        return iconRes;
    }

    @Override
    public final int getOrder() {
        return titleRes;
    }

    @Override
    public final int getIconRes() {
        return iconRes;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    // The type argument is accepted but not stored.
    public EditorAction(
            final boolean enabled,
            final int iconRes,
            final int titleRes,
            final int colorRes,
            final int type
    ) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.enabled = enabled;
        this.colorRes = colorRes;
    }

    /**
     * Uses white as the colour and maps any type outside 1 to 5 to 0 before delegating; for
     * example, 3 stays 3 and 7 becomes 0.
     */
    public EditorAction(
            final int iconRes,
            final int titleRes,
            final boolean enabled,
            final int type
    ) {
        this(iconRes, titleRes, R.color.white, (type < 1 || type > 5) ? 0 : type, enabled);
    }

    /**
     * Reorders its arguments for the primary constructor after the same type range check, so a
     * type already clamped by the four-argument form passes through unchanged.
     */
    public EditorAction(
            final int iconRes,
            final int titleRes,
            final int colorRes,
            final int type,
            final boolean enabled
    ) {
        this(enabled, iconRes, titleRes, colorRes, type < 1 || type > 5 ? 0 : type);
    }
}
