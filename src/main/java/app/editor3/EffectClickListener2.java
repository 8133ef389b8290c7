/*
 * A click listener for the speed bottom sheet. Id 0 closes the sheet with false, builds an effect
 * from the speed slider and passes it to the sheet's effect listener. Any other id only closes the
 * sheet with true.
 */
package app.editor3;

import android.net.Uri;
import android.view.View;

import app.util.AppUtils;
import com.fenriro.sdk.core.effects.Effect;
import com.fenriro.sdk.ve.demo.R;
import effects.EffectItem;

public final class EffectClickListener2 implements View.OnClickListener {
    public final int id;
    public final SpeedBottomSheet owner;

    public EffectClickListener2(SpeedBottomSheet speedBottomSheet, int id) {
        this.id = id;
        this.owner = speedBottomSheet;
    }

    @Override
    public final void onClick(View view) {
        SpeedBottomSheet sheet = this.owner;
        switch (this.id) {
            case 0:
                sheet.close(false);
                Effect effect;
                // With fewer than two effect items the slider cannot be mapped to a slow or fast
                // item, so the sheet only closes and no effect is delivered.
                if (sheet.effects.size() < 2) {
                    effect = null;
                } else {
                    int progress = sheet.getBinding().speedSeekBar.getProgress();
                    // The midpoint of the slider stands for the normal effect
                    if (progress == 50) {
                        String name = sheet.requireContext().getString(R.string.effect_normal);
                        effect = new Effect(name, 2002, null, null, null, null, null, null, false, null, 988, null);
                    } else {
                        // A progress below the midpoint picks the first item, and one above it
                        // picks the second. For example, 30 gives effects.get(0) and 70 gives
                        // effects.get(1).
                        EffectItem item = progress < 50 ? (EffectItem) sheet.effects.get(0) : (EffectItem) sheet.effects.get(1);
                        String name = sheet.requireContext().getString(item.getNameRes());
                        int colorRes = item.getColorRes();
                        Uri iconUri = AppUtils.getResourceUri(sheet.requireContext(), item.getIconRes());
                        Integer color = colorRes;
                        // The effect carries the item's name, its icon as a resource Uri, its
                        // color resource id and the item itself.
                        effect = new Effect(name, 2002, null, null, iconUri, item, color, null, false, null, 908, null);
                    }
                }
                // The listener is called only when an effect was built.
                if (effect != null) {
                    sheet.getEffectListener().invoke(effect);
                }
                break;
            default:
                sheet.close(true);
                break;
        }
    }
}
