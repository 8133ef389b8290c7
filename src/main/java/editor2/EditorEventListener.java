/*
 * Receives effect-action clicks and overlay callbacks from the editor UI and turns them into
 * EditorViewModel updates for one EditorFragment. onActionClicked branches on numeric action ids.
 * Id 1000 copies the track controller's current effect and clears history. Ids 1001, 2001 and 2002
 * open an effect source, rewind the player and pause. Id 2005 starts editing, and 2006 recomputes
 * volume parameters. Any other id does nothing. onEffectChanged reacts only while the fragment's
 * restoreState is set. onDiscard asks for confirmation only when the history shows pending effects
 * that differ from the applied ones.
 */
package editor2;

import kotlinx.coroutines.flow.MutableStateFlow;
import app.compat.EditorOverlayCallback;
import app.compat.EffectActionListener;
import app.draft.VolumeParams;
import app.editor7.DraftOptions;
import app.editor7.EditorAlert;
import app.editor7.EditorEffectsRepository;
import app.editor7.EffectStacks;
import app.videoplayer.VideoPlayer;
import collections.CollectionUtils;
import kotlin.collections.EmptyList;
import com.fenriro.sdk.core.effects.Effect;
import com.fenriro.sdk.veui.domain.effects.EditorMusicEffect;
import effects.status.EffectsRenderer;
import effects.status.PlayerState;
import helpers.MathUtils;
import app.editor4.EffectUtils;
import views.ViewFinder;

import java.util.List;
import java.util.Stack;
import java.util.UUID;

public final class EditorEventListener implements EffectActionListener, EditorOverlayCallback
{
    public final EditorFragment fragment;
    /** The fragment under the name the seek bars read. */
    public final EditorFragment editor;

    public EditorEventListener(final EditorFragment fragment)
    {
        this.fragment = fragment;
        this.editor = fragment;
    }

    @Override
    public final void onActionClicked(int actionId)
    {
        final EditorViewModel editorViewModel = this.fragment.getViewModel();

        if (actionId != 1000) {
            boolean isAvailable = true;
            // The source number passed to both show and updateEffectSource depends on the id: 1001
            // passes 4, 2001 passes 1 and 2002 passes 3.
            if (actionId != 1001) {
                if (actionId != 2001) {
                    if (actionId != 2002) {
                        DraftOptions options = editorViewModel.pipEffects;

                        if (actionId != 2005) {
                            if (actionId == 2006) {
                                // The editor's videos: whether they have sound decides the video's volume.
                                List effects = editorViewModel.getVideoRanges();
                                // Builds record-volume params from the video ranges and the
                                // effects repository. Only their original volume and original
                                // availability are carried into the new VolumeParams.
                                VolumeParams params = editorViewModel.volumeParamsFactory.buildRecordParamsFromRepository(effects, options);
                                androidx.lifecycle.MutableLiveData volumeParamsLive = editorViewModel.volumeParamsLive;
                                androidx.lifecycle.LiveData musicTrackEnabledLive = editorViewModel.musicTrackEnabledLive;
                                Object enabledValue = musicTrackEnabledLive.getValue();
                                Boolean enabled = Boolean.TRUE;
                                EditorMusicEffect musicEffect;
                                float volume;
                                // The music volume counts only when musicTrackEnabledLive equals
                                // TRUE and a music effect is set. In every other case it is 0.
                                if (EffectUtils.areEqual(enabledValue, enabled) && (musicEffect = editorViewModel.musicEffect) != null) {
                                    volume = musicEffect.getVolume();
                                } else {
                                    volume = 0.0F;
                                }

                                // The volume is scaled by 100 and rounded. For example, 0.5 gives
                                // 50.
                                int musicEffectVolume = MathUtils.roundToInt(volume * 100);
                                // Availability uses the same two conditions as the volume, so a
                                // disabled or absent music track reports volume 0 and unavailable
                                // together.
                                boolean musicEffectAvailable = editorViewModel.musicEffect == null || !EffectUtils.areEqual(musicTrackEnabledLive.getValue(), enabled) ? false : isAvailable;
                                int originalVolume = params.originalVolume;
                                boolean originalEffectAvailable = params.originalAvailable;
                                volumeParamsLive.setValue(new VolumeParams(originalVolume, musicEffectVolume, originalEffectAvailable, musicEffectAvailable));
                            }

                        } else {
                            // Id 2005 posts an update, starts the playback-time updater, and
                            // copies the repository's trimStart into trackJob before
                            // prepareEditing runs.
                            editorViewModel.updateLive.postValue(Boolean.TRUE);
                            editorViewModel.playbackTimeJob = MathUtils.launch(ViewFinder.lifecycleScope(editorViewModel), null, 0, new PlaybackTimeUpdater(editorViewModel, null), 3);
                            EditorEffectsRepository repository = (EditorEffectsRepository) options;
                            editorViewModel.trackJob = repository.trimStart;
                            editorViewModel.prepareEditing();
                            Object first = CollectionUtils.firstOrNull(repository.musicEffects);
                            // Only the first music effect is kept, and only if it is an
                            // EditorMusicEffect. Otherwise musicEffect becomes null.
                            editorViewModel.musicEffect = first instanceof EditorMusicEffect ? (EditorMusicEffect) first : null;
                            editorViewModel.updateMusicPosition();
                            final EffectsRenderer player = editorViewModel.player;

                            // Overlays are replaced with an empty list. This step is skipped when
                            // there is no player.
                            if (player != null) {
                                EmptyList empty = EmptyList.INSTANCE;
                                ((VideoPlayer) player).setOverlays(empty);
                            }
                            // The job of EditingStartCoroutine is not stored, and startEditing
                            // runs immediately without waiting for it.
                            MathUtils.launch(ViewFinder.lifecycleScope(editorViewModel), null, 0, new EditingStartCoroutine(editorViewModel, null), 3);
                            editorViewModel.startEditing();
                        }

                    } else {
                        editorViewModel.show(actionId, 3);
                        editorViewModel.updateEffectSource(3);
                        final EffectsRenderer renderer = editorViewModel.player;
                        // The rewind to 0 is skipped when there is no player, but pause still
                        // runs.
                        if (renderer != null) {
                            ((VideoPlayer) renderer).seekTo(0, true);
                        }
                        editorViewModel.pause();
                    }

                } else {
                    editorViewModel.show(actionId, 1);
                    editorViewModel.updateEffectSource(1);
                    final EffectsRenderer renderer = editorViewModel.player;
                    if (renderer != null) {
                        ((VideoPlayer) renderer).seekTo(0, true);
                    }
                    editorViewModel.pause();
                }

            } else {
                editorViewModel.show(actionId, 4);
                editorViewModel.updateEffectSource(4);
                final EffectsRenderer renderer = editorViewModel.player;
                if (renderer != null) {
                    ((VideoPlayer) renderer).seekTo(0, true);
                }
                editorViewModel.pause();
            }

        } else {
            // Id 1000 copies the current effect and empties the undo history. With historyState
            // null, a later onDiscard sees no modification.
            editorViewModel.copiedArEffect = editorViewModel.trackController.currentEffect;
            editorViewModel.historyState = null;
            editorViewModel.historyLive.setValue(new Stack<>());
        }
    }

    @Override
    public final void onEffectChanged(final Effect effect)
    {
        // Acts only while restoreState is true and only when seekLive holds a UUID.
        if (this.fragment.restoreState)
        {
            EditorViewModel editorViewModel = this.fragment.getViewModel();
            UUID seekUuid = (UUID) editorViewModel.seekLive.getValue();
            if (seekUuid != null)
            {
                MutableStateFlow playerStatusFlow = editorViewModel.autoCutStateFlow;
                // While the auto-cut state is neither FINISHED nor IDLE, the UUID is only stored
                // in selectedEffectUuid. Otherwise playback moves to it at once. In both cases the
                // player pauses.
                if ((playerStatusFlow.getValue() != PlayerState.FINISHED) && (playerStatusFlow.getValue() != PlayerState.IDLE))
                {
                    editorViewModel.selectedEffectUuid = seekUuid;
                }
                else
                {
                    editorViewModel.updatePlaybackPosition(seekUuid);
                }

                editorViewModel.pause();
            }
        }
    }

    @Override
    public final void onDiscard()
    {
        final EditorFragment fragment = this.fragment;
        final EditorViewModel editorViewModel = fragment.getViewModel();
        boolean isModified = false;
        EffectHistoryState state = editorViewModel.historyState;
        // With no historyState, for example after action 1000, nothing counts as modified and the
        // editor view closes without asking.
        if (state != null)
        {
            Object pendingEffects = state.pendingEffects;
            Object appliedEffects = state.appliedEffects;
            isModified = !EffectUtils.areEqual(pendingEffects, appliedEffects);
        }
        if (isModified)
        {
            // The action passed is EditorAction id 4, which closes the overlay's editor view when
            // run.
            EditorFragment.resetState(fragment, EditorAlert.RESET_EFFECTS, new EditorAction(fragment, 4));
        }
        else
        {
            fragment.getOverlayView().editorView.close();
        }
    }
}
