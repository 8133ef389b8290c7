/*
 * Keeps the effects list scrolled to the checked effect and, when asked, syncs the exposure
 * controls with the adapter's selected effect. It runs as a no-argument Kotlin function. It scans
 * the effects for the first checked entry, finds its index and may scroll the binding's gesture
 * list there. When updateSeekBar is set and the overlay has LUT intensity enabled, the exposure
 * icon and seek bar are enabled only if the checked effect has a non-empty URI.
 */
package app.camera.timeline;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.fenriro.sdk.alvevo.data.source.model.ArEffect;
import com.fenriro.sdk.cameraui.ui.widget.CameraOverlayView;
import com.fenriro.sdk.core.effects.CheckableArEffect;

import java.util.Iterator;
import java.util.List;

import app.ui.binding.MainScreenBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EffectSelectionSync extends Lambda implements Function0 {
    public final CameraOverlayView overlayView;
    public final List effects;
    public final boolean resetOnNone;
    public final boolean updateSeekBar;

    public EffectSelectionSync(CameraOverlayView overlayView, List effects, boolean resetOnNone, boolean updateSeekBar) {
        super(0);
        this.overlayView = overlayView;
        this.effects = effects;
        this.resetOnNone = resetOnNone;
        this.updateSeekBar = updateSeekBar;
    }

    @Override
    public final Object invoke() {
        int flagNone = CameraOverlayView.FLAG_NONE;
        CameraOverlayView overlay = this.overlayView;
        overlay.getClass();
        List effects = this.effects;
        Iterator iterator = effects.iterator();
        String uri;
        Object candidate;
        // Finds the first checked effect, if any.
        do {
            boolean hasNext = iterator.hasNext();
            // uri is reset on each pass, so it stays null unless the seek bar branch below finds a
            // URI.
            uri = null;
            if (!hasNext) {
                candidate = null;
                break;
            }
            candidate = iterator.next();
        } while (!((CheckableArEffect) candidate).getChecked());
        // candidate is null when the list is empty or no entry is checked.
        CheckableArEffect effect = (CheckableArEffect) candidate;
        int indexOf;
        if (effect != null) {
            indexOf = effects.indexOf(effect);
        } else {
            indexOf = -1;
        }
        MainScreenBinding binding = overlay.binding;
        // A scroll happens when the checked effect is past position 0. With resetOnNone it also
        // happens for position 0 and for -1, which means nothing is checked.
        if (indexOf > 0 || this.resetOnNone) {
            binding.gesturesList.scrollToPosition(indexOf);
        }
        if (updateSeekBar && overlay.lutIntensityEnabled) {
            // The URI comes from the adapter's checked effect, not from the effect found in the
            // loop above.
            CheckableArEffect selected = overlay.effectsAdapter.getCheckedEffect();
            if (selected != null) {
                ArEffect arEffect = selected.getArEffect();
                if (arEffect != null) {
                    uri = arEffect.getUri();
                }
            }
            // Both a null URI and an empty one disable the controls.
            boolean enabled = !(uri == null || uri.length() == 0);
            binding.exposureIcon.setEnabled(enabled);
            AppCompatSeekBar seekBar = binding.exposureSeekBar;
            seekBar.setEnabled(enabled);
            // With a max of 100, progress becomes 50 when the controls are enabled and 100 when
            // they are disabled.
            seekBar.setProgress(enabled ? seekBar.getMax() / 2 : seekBar.getMax());
        }
        return Unit.INSTANCE;
    }
}
