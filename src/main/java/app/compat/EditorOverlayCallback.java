package app.compat;

import com.fenriro.sdk.core.effects.Effect;

/**
 * The host of the editor's overlay (EditorOverlayView.callback): told when an effect changes and
 * when the overlay's edits are discarded. The V1 editor's EditorEventListener implements it; the
 * overlay's click handlers cast it back to reach the editor fragment.
 */
public interface EditorOverlayCallback {
    void onEffectChanged(Effect effect);

    void onDiscard();
}
