/*
 * Routes seek-bar progress from the editor's track sheet into the editor view model and player,
 * and `kind` picks one of three behaviours: music volume (any kind other than 0 and 1), playback
 * speed (1) or LUT intensity (0). Each path reaches the view model by casting the overlay's
 * callback to EditorEventListener and asking its fragment for it. Each path then writes the
 * matching label in the binding. The start and stop touch callbacks are empty, so every change
 * applies live while the thumb is dragged.
 */
package app.compat;

import android.os.Handler;
import android.widget.SeekBar;

import app.camera.ui.PipFragmentFactory;
import app.editor.binding.EditorScreenBinding;
import app.editor7.EditorEffectsRepository;
import app.videoplayer.VideoPlayer;
import com.fenriro.sdk.veui.ui.widget.EditorOverlayView;
import editor2.EditorEventListener;
import editor2.EditorFragment;
import editor2.EditorViewModel;
import effects.status.EffectsRenderer;
import app.editor4.EffectUtils;

public final class EditTrackBottomSheet implements SeekBar.OnSeekBarChangeListener {
    public final int kind;
    public final EditorOverlayView overlay;
    public final EditorScreenBinding binding;

    public EditTrackBottomSheet(int kind, EditorScreenBinding binding, EditorOverlayView overlay) {
        this.kind = kind;
        this.overlay = overlay;
        this.binding = binding;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // kind is fixed at construction, so one instance serves one seek bar; the default branch
        // takes every kind other than 0 and 1.
        switch (kind) {
            default:
                // Progress is ignored unless the overlay reports view state 110, and in that case
                // the label is not refreshed either.
                if (overlay.getViewState() == 110) {
                    // A disabled volume bar pushes no volume but still has its label refreshed
                    // below.
                    if (binding.externalVideoVolumeSeekBar.isEnabled()) {
                        // Progress is read as a percent: 75 becomes 0.75.
                        float volume = (float) progress / 100.0F;
                        EditorOverlayCallback callback = overlay.getCallback();
                        if (callback != null) {
                            // The callback must be an EditorEventListener, or this cast throws
                            // ClassCastException.
                            EditorEventListener listener = (EditorEventListener) callback;
                            EditorFragment.Companion factory = EditorFragment.Companion;
                            EditorViewModel viewModel = listener.fragment.getViewModel();
                            viewModel.setMusicVolume(volume);
                        }
                    }
                    overlay.setPercentText(binding.externalVideoVolumeValue, progress);
                }
                break;
            case 1:
                if (overlay.getViewState() == 110) {
                    float speed = (float) progress / 100.0F;
                    EditorOverlayCallback callback = overlay.getCallback();
                    if (callback != null) {
                        EditorEventListener listener = (EditorEventListener) callback;
                        EditorFragment.Companion factory = EditorFragment.Companion;
                        EditorViewModel viewModel = listener.fragment.getViewModel();
                        EffectsRenderer renderer = viewModel.player;
                        // Speed reaches the player only when one exists, but the value is still
                        // stored on editorState below.
                        if (renderer != null) {
                            VideoPlayer player = (VideoPlayer) renderer;
                            player.setSpeed(speed);
                        }
                        EditorEffectsRepository editorState =
                                            (EditorEffectsRepository) viewModel.editorState;
                        editorState.trimStart = speed;
                    }
                    overlay.setPercentText(binding.recordedVideoVolumeValue, progress);
                }
                break;
            case 0:
                EditorOverlayCallback callback = overlay.getCallback();
                if (callback != null) {
                    EditorEventListener callbackPair = (EditorEventListener) callback;
                    int maxVolume = this.binding.lutIntensitySeekBar.getMax();
                    // Intensity is scaled by this bar's own maximum rather than by 100: with a max
                    // of 200, progress 50 gives 0.25.
                    float normalizedVolume = (float) progress / (float) maxVolume;

                    EditorFragment.Companion factory = EditorFragment.Companion;
                    EditorViewModel editorViewModel = callbackPair.fragment.getViewModel();
                    EffectsRenderer renderer = editorViewModel.player;

                    if (renderer != null) {
                        VideoPlayer player = (VideoPlayer) renderer;
                        EffectUtils.coerceIn(normalizedVolume, 0.0F, 1.0F);
                        Handler handler = player.handler;
                        if (handler != null) {
                            // The value goes to the player as message what 45 on its handler, so
                            // the player applies it on that handler's thread; with no handler
                            // nothing is sent.
                            handler.sendMessage(handler.obtainMessage(45, Float.valueOf(normalizedVolume)));
                        }
                    }
                }
                // Unlike the other branches, this label shows the raw progress and is updated
                // whatever the callback or view state.
                binding.lutIntensityValue.setText(String.valueOf(progress));
                break;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
