package app.compat;

import android.util.Size;

import com.fenriro.sdk.veui.domain.ObjectEffectCoordinatesParams;
import com.fenriro.sdk.veui.domain.effects.ObjectEffect;

import app.effects4.TimelineEffect;

/**
 * The host of an effects board (BoardView's onActionCallback): the size the board's coordinates are
 * in, and what happens when the user picks, moves, replaces or deletes an effect on it.
 */
public interface EffectCallback {

    // The size of the video the effect coordinates refer to; null before it is known.
    Size getSize();

    // An effect was picked on the board (null: the selection was cleared).
    void handleEffectAction(TimelineEffect effect);

    // The user moved, scaled or turned the effect to params.
    void updateCoordinates(TimelineEffect effect, ObjectEffectCoordinatesParams params);

    // Applies params to the effect's playback drawable.
    void applyCoordinatesUpdate(TimelineEffect effect, ObjectEffectCoordinatesParams params);

    void replaceEffect(TimelineEffect effect);

    // The effect's view was dropped on the board's delete button.
    void handleEffectDeletion(ObjectEffect effect);
}
