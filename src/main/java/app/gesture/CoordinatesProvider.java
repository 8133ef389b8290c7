package app.gesture;

import com.fenriro.sdk.veui.domain.ObjectEffectCoordinatesParams;

import gl.Viewport;

/**
 * The view a gesture moves, scales and rotates: its placement relative to the screen viewport, and
 * whether no gesture is moving or scaling it.
 */
public interface CoordinatesProvider {
    ObjectEffectCoordinatesParams computeCoordinates(Viewport viewport);

    boolean isIdle();
}
