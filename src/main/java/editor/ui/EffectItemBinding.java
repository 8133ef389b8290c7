package editor.ui;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of a track row with a cover, two texts, a play/stop icon, a progress spinner and a
 * button (item_autocut_music: app.autocut3.MusicAdapter builds it). The fields are named by role:
 * closeButton is the row's adjust-sound button, title the artist, subtitle the track name, badge
 * the cover, icon the play/stop view, divider the click area, container the layout holding them.
 */
public final class EffectItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final View closeButton;
    public final TextView title;
    public final View container;
    public final View divider;
    public final View icon;
    public final View badge;
    public final TextView subtitle;
    public final View progress;

    public EffectItemBinding(ConstraintLayout root, View closeButton, TextView title, View container, View divider,
            View icon, View badge, TextView subtitle, View progress) {
        this.root = root;
        this.closeButton = closeButton;
        this.title = title;
        this.container = container;
        this.divider = divider;
        this.icon = icon;
        this.badge = badge;
        this.subtitle = subtitle;
        this.progress = progress;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
