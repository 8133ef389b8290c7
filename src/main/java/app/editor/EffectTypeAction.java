/*
 * Base for editor action items built from an icon, a title and a color resource, where the
 * defaults mask can replace the given color with white (value 8) or force dismissOnClick to false
 * (value 16). getId returns the icon resource and getOrder the title resource, so subclasses that
 * share an icon, such as the three replace actions, also share an id. enabled is always set to
 * true; subclasses may override isEnabled.
 */
package app.editor;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import app.effects.ui.ActionItem;
import com.fenriro.sdk.ve.demo.R;

public abstract class EffectTypeAction extends ActionItem {
    @DrawableRes
    public final int iconRes;
    @StringRes
    public final int titleRes;
    public final boolean enabled;
    @ColorRes
    public final int colorRes;
    public final boolean dismissOnClick;
    
    // bit 8 of defaults selects the default color, bit 16 the default dismissOnClick
    public EffectTypeAction(@DrawableRes int iconRes, @StringRes int titleRes,
                            @ColorRes int colorRes, boolean dismissOnClick, int defaults) {
        // Example: ReplaceColor passes color 0 with defaults 8, so 8 & 8 is non-zero and the
        // stored color becomes white.
        int color = (defaults & 8) != 0 ? R.color.white : colorRes;
        // Example: DeleteVisual passes defaults 16, so its dismissOnClick is false even if true
        // were passed.
        boolean dismiss = (defaults & 16) != 0 ? false : dismissOnClick;
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.enabled = true;
        this.colorRes = color;
        this.dismissOnClick = dismiss;
    }
    
    // As in the other ActionItem (captions5.EditorAction): the id is the icon and the order is the title.
    @Override
    public final int getId() {
        return this.iconRes;
    }

    @Override
    public final int getOrder() {
        return this.titleRes;
    }

    @Override
    public final int getIconRes() {
        return this.iconRes;
    }
    
    public final int getTitleRes() {
        return this.titleRes;
    }
    
    public final int getColorRes() {
        return this.colorRes;
    }
    
    @Override
    public boolean isEnabled() {
        return this.enabled;
    }
    
}
