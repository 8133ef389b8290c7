/*
 * One-argument callback whose behaviour depends on kind, and kind is fixed by which constructor is
 * used. Kind 0 takes a timeline summary. It sends the summary's effect stacks to the player if the
 * player is running, then publishes the summary to the mediator live data. Kind 1 takes a
 * playlist. It updates the player's video ranges and the view model's position. Unless this is the
 * mediator's first value or the default playlist, it also persists the playlist into the edit
 * session and rebuilds the transition effects from the playlist's transitions. It then publishes
 * the playlist.
 */
package app.editor3;

import android.net.Uri;
import android.util.Log;

import com.fenriro.sdk.core.effects.Effect;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import app.editor7.EffectsManager;
import app.editor7.PlaybackEffectRange;
import app.editor7.TimelineSummary;
import app.effects4.EffectStacks;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.captions5.PlayerStateHelper;
import app.captions5.TimelineManager;
import app.videoplayer.VideoPlayer;
import app.editor.model.PlayerDefaults;
import app.editor.model.VideoPlaylist;
import effects.status.EffectsRenderer;
import session.EditSession;
import session.EditorSession;
import session.SerializableVideoPlaylist;
import effects3.TransitionData;
import app.editor4.EffectUtils;

public final class EffectApplyAction extends Lambda implements Function1 {
    /**
     * Chooses the branch in invoke: 1 comes from the constructor taking the live data first, 0
     * from the one taking the view model first.
     */
    public final int kind;
    public final androidx.lifecycle.MediatorLiveData liveData;
    public final EditorViewModel editor;

    /**
     * Builds the playlist-handling variant (kind 1).
     */
    public EffectApplyAction(androidx.lifecycle.MediatorLiveData liveData, EditorViewModel editorViewModel) {
        super(1);
        this.kind = 1;
        this.liveData = liveData;
        this.editor = editorViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int i9 = this.kind;
        androidx.lifecycle.MediatorLiveData target = this.liveData;
        EditorViewModel editorViewModel = this.editor;
        switch (i9) {
            case 0:
                TimelineSummary timelineSummary = (TimelineSummary) obj;
                PlayerStateHelper playerStateHelper = editorViewModel.playerStateHelper;
                EffectStacks effectStacks = timelineSummary == null ? null : timelineSummary.effects;
                // A null summary, or one without effects, falls back to a newly built
                // EffectStacks, so the log and the player never receive null.
                if (effectStacks == null) {
                    effectStacks = new EffectStacks(null, null, 7);
                }
                playerStateHelper.getClass();
                String str = "setEffects = " + EffectUtils.describeEffects(effectStacks);
                EffectUtils.checkParameterNotNull(str, "message");
                Log.d("VEV2PlayerStateHelper", str);
                EffectsRenderer effectsRenderer = playerStateHelper.player;
                // Effects are applied only when the player exists and reports running. Otherwise
                // the playing flag is posted as false and a warning is logged instead.
                boolean z9 = effectsRenderer != null && ((VideoPlayer) effectsRenderer).isRunning();
                if (z9) {
                    EffectsRenderer effectsRenderer2 = playerStateHelper.player;
                    // The field is read again here, and a null at this point throws rather than
                    // being skipped.
                    if (effectsRenderer2 == null) {
                        throw new IllegalArgumentException("Required value was null.");
                    }
                    ((VideoPlayer) effectsRenderer2).applyEffects(effectStacks);
                } else {
                    playerStateHelper.isPlaying.postValue(Boolean.FALSE);
                    Log.w("VEV2PlayerStateHelper", "Cannot interact with player: not prepared!", null);
                }
                // The summary is published even when the player could not take the effects, and
                // even when the summary is null.
                target.setValue(timelineSummary);
                return unit;
            default:
                VideoPlaylist videoPlaylist = (VideoPlaylist) obj;
                EffectUtils.requireNonNullMsg(videoPlaylist, "it");
                PlayerStateHelper playerStateHelper2 = editorViewModel.playerStateHelper;
                long j9 = videoPlaylist.seekPositionMs;
                List list = videoPlaylist.videos;
                // The seek position is narrowed to int for the range setter, while playerPosition
                // keeps the full long value.
                playerStateHelper2.setVideoRanges((int) j9, list);
                editorViewModel.playerPosition = j9;
                // Saving and rebuilding are skipped while the mediator still holds null, that is,
                // for its first value, and for the default playlist.
                if (target.getValue() != null && !EffectUtils.areEqual(videoPlaylist, PlayerDefaults.DEFAULT)) {
                    EffectsManager effectsManager = editorViewModel.effectsManager;
                    effectsManager.getClass();
                    // Replaces the session's playlist part with this playlist's videos and an
                    // empty list, keeps the rest of the session, then persists it.
                    effectsManager.sessionState = EditorSession.copy(effectsManager.sessionState, new SerializableVideoPlaylist(kotlinx.coroutines.a0_2.f(list), EmptyList.INSTANCE), null, 6);
                    Log.d("VEV2EffectsManager", "saveChanges");
                    EditorSession editorSession = effectsManager.sessionState;
                    ((EditSession) effectsManager.sessionHelper).saveSessionV2(editorSession);
                    // Existing transitions are removed first. Then one effect is added back for
                    // each playlist transition that passes the checks below.
                    effectsManager.removeTransitions();
                    for (TransitionData transitionData : (List<TransitionData>) videoPlaylist.transitions) {
                        Uri effectUri = transitionData.effectUri;
                        EffectUtils.checkParameterNotNull(effectUri, "uri");
                        // Look up the available transition effect with the same uri
                        Iterator iterator = ((List) effectsManager.getTransitionEffects()).iterator();
                        // The first available effect with an equal uri wins. A transition whose
                        // uri matches none is skipped.
                        Effect transitionEffect = null;
                        while (iterator.hasNext()) {
                            Effect candidate = (Effect) iterator.next();
                            if (EffectUtils.areEqual(candidate.getEffectUri(), effectUri)) {
                                transitionEffect = candidate;
                                break;
                            }
                        }
                        // A matched effect whose uri is Uri.EMPTY is skipped as well, and so is a
                        // transition for which no play range can be built.
                        if (transitionEffect != null && !EffectUtils.areEqual(transitionEffect.getEffectUri(), Uri.EMPTY)) {
                            TimelineManager timelineManager = editorViewModel.timelineManager;
                            // The range starts at offset 0 on the video that the timeline manager
                            // finds for this transition.
                            PlaybackEffectRange createPlayRange = timelineManager.createPlayRange(0L, transitionEffect, timelineManager.findVideo(transitionData), null);
                            if (createPlayRange != null) {
                                effectsManager.addTransitionEffect(transitionEffect, createPlayRange, editorViewModel.getVideoSize());
                            }
                        }
                    }
                }
                target.setValue(videoPlaylist);
                return unit;
        }
    }

    public EffectApplyAction(EditorViewModel editorViewModel, androidx.lifecycle.MediatorLiveData liveData) {
        super(1);
        this.kind = 0;
        this.editor = editorViewModel;
        this.liveData = liveData;
    }
}
