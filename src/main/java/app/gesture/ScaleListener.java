/*
 * Receives pinch callbacks for the host's current target and scales its view uniformly. Begin and
 * end set the mapper's isScaling flag and, for kinds other than 0, also animate the board
 * background; each onScale step multiplies the current X scale by the factor and clamps the
 * product, so steps compound over a pinch.
 */
package app.gesture;

import android.view.View;

import app.editor2.EffectCoordinateMapper;
import com.fenriro.sdk.veui.domain.effects.ObjectEffect;
import com.fenriro.sdk.veui.domain.effects.ObjectEffect.TextEffect;

import com.fenriro.sdk.veui.ui.widget.BoardView;

import kotlin.Pair;

// applies pinch scaling to the selected view, clamped to a range
public final class ScaleListener implements ScaleCallback {
    public final GestureHandler host;

    public ScaleListener(GestureHandler gestureHandler) {
        this.host = gestureHandler;
    }

    @Override
    public void onScaleBegin() {
        EffectCoordinateMapper mapper = (EffectCoordinateMapper) this.host.target;
        switch (mapper.kind) {
            case 0:
                mapper.isScaling = true;
                break;
            default:
                mapper.isScaling = true;
                // The board gets isIdle() after isScaling changes.
                BoardView.animateBackgroundColor((BoardView) mapper.board, mapper.isIdle());
                break;
        }
    }

    @Override
    public void onScaleEnd() {
        EffectCoordinateMapper mapper = (EffectCoordinateMapper) this.host.target;
        switch (mapper.kind) {
            case 0:
                mapper.isScaling = false;
                break;
            default:
                mapper.isScaling = false;
                // Same ordering as in onScaleBegin.
                BoardView.animateBackgroundColor((BoardView) mapper.board, mapper.isIdle());
                break;
        }
    }

    @Override
    public void onScale(float scaleFactor) {
        // The host is marked changed on every scale step, even one the clamp leaves unchanged.
        this.host.changed = true;
        EffectCoordinateMapper mapper = (EffectCoordinateMapper) this.host.target;
        View view = mapper.imageView;
        switch (mapper.kind) {
            case 0: {
                // Kind 0 clamps to 0.05..4 whatever the effect type; e.g. 3.0 × 2.0 = 6.0 becomes
                // 4.0, and 0.1 × 0.25 = 0.025 becomes 0.05.
                float clamped = Math.max(0.05f, Math.min(view.getScaleX() * scaleFactor, 4.0f));
                view.setScaleX(clamped);
                view.setScaleY(clamped);
                break;
            }
            default:
                // For other kinds the bounds depend on the effect attached to the view.
                clampScale( view, scaleFactor );
                break;
        }
    }

    // text effects use a narrower scale range than other effects
    private void clampScale(View view, float multiplier) {
        // Bounds are boxed in a Pair of Floats and read back through Number.
        Pair range;
        float initialScale = view.getScaleX();
        ObjectEffect viewEffect = BoardView.getEffectFromView(view);
        if (viewEffect instanceof TextEffect) {
            range = new Pair( 0.05f, 4.0f );
        } else {
            range = new Pair(0.2f, 10.0f);
        }
        // Min with the upper bound comes first, then max with the lower; e.g. scale 3.0 with
        // factor 2.0 gives 6.0, kept for a non-text effect but cut to 4.0 for a text effect, while
        // 0.1 × 1.5 = 0.15 rises to 0.2 for a non-text effect.
        float clampedMultiplier = Math.max( ((Number) range.getFirst()).floatValue(), Math.min( initialScale * multiplier, ((Number) range.getSecond()).floatValue() ) );
        view.setScaleX(clampedMultiplier);
        view.setScaleY(clampedMultiplier);
    }
}
