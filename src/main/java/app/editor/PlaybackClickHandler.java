/*
 * Handles clicks on a PlaybackControllerView's buttons by sending each one to the editor screen
 * that owns the view's callback. invoke casts its argument to a View and always calls onClick.
 * onClick picks the button behavior by variant, then the screen by the CallbackDispatcher's kind,
 * and casts its source to that screen's type. The play button toggles playback, the action button
 * cancels or discards, and the remaining button saves: several save paths launch a coroutine on
 * the io dispatcher and then close the editor. The callback is read again on each click, so it may
 * be set or replaced after this handler is built.
 */
package app.editor;

import android.media.AudioRecord;
import android.net.Uri;
import android.view.View;

import app.camera.ui.PipFragmentFactory;
import app.compat.EditorOverlayCallback;
import app.draft.FragmentCompanion;
import app.draft.TrackData;
import app.editor.effects.AddEffectsCoroutine;
import app.editor.effects.BlurEditorViewModel;
import app.editor.effects.TimelineEditorFragment;
import app.editor7.EditorEffectsRepository;
import app.editor7.VoiceRecord;
import app.effects.ui.OneTimeEvent;
import app.gesture.CallbackDispatcher;
import app.zenteto.AddVoiceRecordEffectSuspend;
import app.zenteto.MusicAction;
import app.zenteto.ZenteToFragment;
import app.zenteto.ZenteToViewModel;
import audio.VoiceRecorder;
import com.fenriro.sdk.veui.domain.effects.EditorMusicEffect;
import com.fenriro.sdk.veui.ui.PlaybackControllerView;
import com.fenriro.sdk.veui.ui.widget.EditorOverlayView;
import editor2.EditorEventListener;
import editor2.EditorFragment;
import editor2.EditorViewModel;
import valdevio.CaptionsEditorViewModel;
import valdevio.SaveCaptions;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.Job;
import org.json.JSONObject;
import player.ConfigHolder;
import player.DispatcherConfig;
import session.EditSession;
import session.SessionFileRepository;
import tasks.MathUtils;
import app.editor4.EffectUtils;
import views.ViewFinder;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Variant 0 toggles playback, variant 1 runs the action click, and any other variant saves or
 * finishes. Each branch then dispatches on the callback's kind: 0 is TimelineEditorFragment, 1 is
 * ZenteToFragment, 2 is valdevio.TimelineEditorFragment, and anything else is an
 * EditorOverlayView. With no callback set, a click does nothing.
 */
public final class PlaybackClickHandler extends Lambda implements Function1 {
    /**
     * Fixed for the life of the handler, so each button needs its own instance.
     */
    public final int variant;
    public final PlaybackControllerView playbackView;

    public PlaybackClickHandler(PlaybackControllerView playbackControllerView, int i) {
        super(1);
        this.variant = i;
        this.playbackView = playbackControllerView;
    }

    /**
     * Every branch calls onClick and returns Unit, so the choice of behavior happens only inside
     * onClick. An argument that is not a View throws ClassCastException.
     */
    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                onClick((View) obj);
                return unit;
            case 1:
                onClick((View) obj);
                return unit;
            default:
                onClick((View) obj);
                return unit;
        }
    }

    public final void onClick(View view) {
        switch (this.variant) {
            case 0: {
                EffectUtils.checkParameterNotNull(view, "it");
                // The callback is cast to CallbackDispatcher without a check, so any other
                // implementation throws here. kind says which screen registered it, and source is
                // that screen.
                PlaybackCallback callback = this.playbackView.getCallback();
                if (callback != null) {
                    CallbackDispatcher callbackDispatcher = (CallbackDispatcher) callback;
                    int kind = callbackDispatcher.kind;
                    Object source = callbackDispatcher.source;
                    switch (kind) {
                        case 0: {
                            TimelineEditorFragment timelineEditorFragment = (TimelineEditorFragment) source;
                            PipFragmentFactory pipFragmentFactory = TimelineEditorFragment.Companion;
                            timelineEditorFragment.getViewModel().togglePlayback();
                            return;
                        }
                        case 1: {
                            ZenteToFragment zenteToFragment = (ZenteToFragment) source;
                            ZenteToFragment.Factory fragmentCompanion = ZenteToFragment.Factory;
                            zenteToFragment.getViewModel().togglePlayback();
                            return;
                        }
                        case 2: {
                            valdevio.TimelineEditorFragment captionsEditorFragment = (valdevio.TimelineEditorFragment) source;
                            valdevio.TimelineEditorFragment.Companion fragmentCompanion = valdevio.TimelineEditorFragment.Companion;
                            captionsEditorFragment.getViewModel().togglePlayState();
                            return;
                        }
                        default: {
                            EditorOverlayCallback overlayCallback = ((EditorOverlayView) source).getCallback();
                            if (overlayCallback != null) {
                                EditorEventListener editorEventListener = (EditorEventListener) overlayCallback;
                                EditorFragment.Companion pipFragmentFactory = EditorFragment.Companion;
                                EditorViewModel viewModel = editorEventListener.editor.getViewModel();
                                // Anything other than PAUSED pauses playback, including a null
                                // value, PLAYING and USER_TRACKING_TIMELINE. Only PAUSED resumes,
                                // and it does so through playAlongWithEffect.
                                if (!(((TrimmerPlaybackState) viewModel.getPlaybackState().getValue()) == TrimmerPlaybackState.PAUSED)) {
                                    viewModel.pausePlayback();
                                } else {
                                    viewModel.playAlongWithEffect();
                                }
                            }
                            return;
                        }
                    }
                }
                return;
            }
            case 1: {
                EffectUtils.checkParameterNotNull(view, "it");
                PlaybackCallback callback = this.playbackView.getCallback();
                if (callback != null) {
                    CallbackDispatcher callbackDispatcher = (CallbackDispatcher) callback;
                    int kind = callbackDispatcher.kind;
                    Object source = callbackDispatcher.source;
                    switch (kind) {
                        case 0: {
                            TimelineEditorFragment timelineEditorFragment = (TimelineEditorFragment) source;
                            PipFragmentFactory pipFragmentFactory = TimelineEditorFragment.Companion;
                            BlurEditorViewModel viewModel = timelineEditorFragment.getViewModel();
                            // Instead of closing directly, the request goes out as a OneTimeEvent
                            // holding TRUE through the view model's state holder, for the screen's
                            // observer to act on.
                            viewModel.stateHolder.setValue(new OneTimeEvent(Boolean.TRUE));
                            return;
                        }
                        case 1: {
                            ZenteToFragment zenteToFragment = (ZenteToFragment) source;
                            ZenteToFragment.Factory fragmentCompanion = ZenteToFragment.Factory;
                            zenteToFragment.cancelEditing();
                            return;
                        }
                        case 2:
                            ((valdevio.TimelineEditorFragment) source).backPressedCallback.handleOnBackPressed();
                            return;
                        default: {
                            EditorOverlayView editorOverlayView = (EditorOverlayView) source;
                            // Nothing happens while a panel moves (touchBlocked).
                            if (editorOverlayView.isTouchBlocked()) {
                                return;
                            }
                            EditorOverlayCallback overlayCallback = editorOverlayView.getCallback();
                            if (overlayCallback != null) {
                                ((EditorEventListener) overlayCallback).onDiscard();
                            }
                            return;
                        }
                    }
                }
                return;
            }
            default: {
                EffectUtils.checkParameterNotNull(view, "it");
                PlaybackCallback callback = this.playbackView.getCallback();
                if (callback != null) {
                    CallbackDispatcher callbackDispatcher = (CallbackDispatcher) callback;
                    switch (callbackDispatcher.kind) {
                        case 0: {
                            TimelineEditorFragment timelineEditorFragment = (TimelineEditorFragment) callbackDispatcher.source;
                            PipFragmentFactory pipFragmentFactory = TimelineEditorFragment.Companion;
                            BlurEditorViewModel viewModel = timelineEditorFragment.getViewModel();
                            // The launch takes the view model's scope, the io dispatcher from
                            // ConfigHolder, and the values 0 and 2 as given. closeEditor is called
                            // as soon as launchInScope returns, not after AddEffectsCoroutine
                            // finishes.
                            MathUtils.launchInScope(ViewFinder.getViewModelScope(viewModel), ConfigHolder.config.ioDispatcher, 0, new AddEffectsCoroutine(viewModel, null), 2);
                            timelineEditorFragment.closeEditor();
                            return;
                        }
                        case 1: {
                            ZenteToFragment zenteToFragment = (ZenteToFragment) callbackDispatcher.source;
                            ZenteToFragment.Factory fragmentCompanion = ZenteToFragment.Factory;
                            View recordingContainer = zenteToFragment.getBinding().timelineValdeVioVoiceRecordingContainer;
                            EffectUtils.requireNonNullMsg(recordingContainer, "binding.timelineEffectEd\u2026orVoiceRecordingContainer");
                            // 0 is View.VISIBLE, so the recording path below runs while the
                            // recording container is shown, and this block runs otherwise.
                            if (!(recordingContainer.getVisibility() == 0)) {
                                // Not recording: store the music effects and the additional volume, then close the editor.
                                ZenteToViewModel viewModel = zenteToFragment.getViewModel();
                                List effects = viewModel.getEffects();
                                EditorEffectsRepository editorEffectsRepository = viewModel.repository;
                                // The effects go to the in-memory repository and, once serialized,
                                // to the session through saveMusicEffects.
                                editorEffectsRepository.setMusicEffects(effects);
                                ArrayList serializableEffects = EffectUtils.toSerializableMusicEffects(effects);
                                EditSession editSession = (EditSession) viewModel.editSession;
                                editSession.saveMusicEffects(serializableEffects);
                                // The volumes edited here (the view model keeps them until the screen is applied), as
                                // the confirmed cancel applies them (ZenteToRangeProvider 0).
                                editorEffectsRepository.trimStart = viewModel.volume;
                                // volume goes into trimStart and speed into trimEnd, and both are
                                // read back below. The saved video volume is therefore
                                // viewModel.volume, and the additional volume written to the
                                // session is viewModel.speed.
                                editorEffectsRepository.trimEnd = viewModel.speed;
                                editSession.saveVideoVolume(editorEffectsRepository.trimStart);
                                Float volume = Float.valueOf(editorEffectsRepository.trimEnd);
                                File sessionFile = editSession.getSessionFile();
                                SessionFileRepository sessionFileRepository = editSession.sessionStore;
                                SessionFileRepository.logWithThreadInfo("serializeAdditionalSourceVolume");
                                // Written as a JSON section keyed additionalVolume. For example,
                                // trimEnd 0.5 is stored as {"volume":0.5}.
                                sessionFileRepository.writeJsonSection(sessionFile, "additionalVolume", new JSONObject(MapsKt.mapOf(new Pair("volume", volume))));
                                Iterable currentEffects = viewModel.getEffects();
                                // Collects the uuids of the effects the view model still returns.
                                // Removed effects are found by uuid, so an edited copy of a kept
                                // effect does not count as removed.
                                ArrayList uuids = new ArrayList(CollectionsKt.collectionSizeOrDefault(currentEffects, 10));
                                Iterator it = currentEffects.iterator();
                                while (it.hasNext()) {
                                    uuids.add(((EditorMusicEffect) it.next()).getUuid());
                                }
                                Iterable iterable = viewModel.effects;
                                ArrayList removedEffects = new ArrayList();
                                for (Object effect : iterable) {
                                    if (!uuids.contains(((EditorMusicEffect) effect).getUuid())) {
                                        removedEffects.add(effect);
                                    }
                                }
                                // Removed means present in viewModel.effects but whose uuid is
                                // missing from getEffects. Each removed effect is published unless
                                // its source uri equals the current track's local uri. With no
                                // track the comparison is against null.
                                Iterator removedIterator = removedEffects.iterator();
                                while (removedIterator.hasNext()) {
                                    EditorMusicEffect editorMusicEffect = (EditorMusicEffect) removedIterator.next();
                                    Uri sourceUri = editorMusicEffect.getSourceUri();
                                    TrackData trackData = (TrackData) viewModel.trackRepository.track.getValue();
                                    if (!EffectUtils.areEqual(sourceUri, trackData != null ? trackData.localUri : null)) {
                                        viewModel.publishEffectUuid(editorMusicEffect);
                                    }
                                }
                                // The fragment is cleared and closed only after the effects,
                                // volumes and removals are stored.
                                ZenteToFragment.clearAndClose((ZenteToFragment) callbackDispatcher.source);
                                return;
                            }
                            // Recording: stop it and add the recorded voice as an effect.
                            ZenteToViewModel viewModel = zenteToFragment.getViewModel();
                            // Playback stops before the recorder is torn down.
                            viewModel.setPlayState(false, false);
                            VoiceRecorder voiceRecorder = (VoiceRecorder) viewModel.voiceRecorder;
                            // Cancels the read job, releases the AudioRecord, then nulls the
                            // record, error listener and buffer, so nothing keeps a reference to
                            // the released recorder.
                            Job readJob = voiceRecorder.readJob;
                            if (readJob != null) {
                                readJob.cancel(null);
                            }
                            AudioRecord audioRecord = voiceRecorder.audioRecord;
                            if (audioRecord != null) {
                                audioRecord.release();
                            }
                            voiceRecorder.audioRecord = null;
                            voiceRecorder.errorListener = null;
                            voiceRecorder.audioData = null;
                            // voiceRecordFile is cleared before the launch, so a second click sees
                            // null and does not add the same record twice.
                            VoiceRecord voiceRecord = viewModel.voiceRecordFile;
                            if (voiceRecord != null) {
                                viewModel.voiceRecordFile = null;
                                DispatcherConfig dispatcherConfig = ConfigHolder.config;
                                MathUtils.launchInScope(ViewFinder.getViewModelScope(viewModel), ConfigHolder.config.ioDispatcher, 0, new AddVoiceRecordEffectSuspend(null, viewModel, voiceRecord), 2);
                            }
                            // Afterwards the position goes back to 0 and the screen returns to
                            // EDIT_MUSIC. Unlike the save path, the editor stays open.
                            viewModel.seekTo(0);
                            viewModel.recordingStateEvents.setValue(MusicAction.EDIT_MUSIC);
                            return;
                        }
                        case 2: {
                            valdevio.TimelineEditorFragment captionsEditorFragment = (valdevio.TimelineEditorFragment) callbackDispatcher.source;
                            valdevio.TimelineEditorFragment.Companion fragmentCompanion = valdevio.TimelineEditorFragment.Companion;
                            CaptionsEditorViewModel viewModel = captionsEditorFragment.getViewModel();
                            // Captions are saved in the view model's scope on the io dispatcher.
                            // The editor closes right after the launch, without waiting for
                            // SaveCaptions.
                            MathUtils.launchInScope(ViewFinder.getViewModelScope(viewModel), ConfigHolder.config.ioDispatcher, 0, new SaveCaptions(viewModel, null), 2);
                            valdevio.TimelineEditorFragment.closeEditor(captionsEditorFragment);
                            return;
                        }
                        default: {
                            EditorOverlayView editorOverlayView = (EditorOverlayView) callbackDispatcher.source;
                            int overlayConstant = EditorOverlayView.DEFAULT_STATE;
                            // This path does not read the overlay's callback: the overlay view
                            // commits its own current change.
                            editorOverlayView.commitEffectChange();
                            return;
                        }
                    }
                }
                return;
            }
        }
    }
}
