/*
 * One Function1 class serves several editor callbacks, and the kind fixed at construction chooses
 * which one invoke performs. The argument type depends on the kind: a Number position for 0, a
 * restored TimedEffect for 2, an EffectStacks for 5, a list of music tracks for 6, and a
 * MaskEffectDrawable for 1, 7 and any unlisted kind. Kinds 3 and 4 ignore the argument and clear a
 * job reference on the view model. Each branch returns Unit, and an argument of the wrong type for
 * the kind fails with ClassCastException.
 */
package editor2;

import androidx.lifecycle.MutableLiveData;
import app.editor7.EditorEffectsRepository;
import app.effect.MaskEffectDrawable;
import app.effects4.EffectStacks;
import app.effects4.TimedEffect;
import effects.status.EffectsRenderer;
import app.videoplayer.VideoPlayer;
import collections.ListUtils;
import com.fenriro.sdk.veui.domain.effects.EditorMusicEffect;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import music.track.MusicTrack;
import app.editor4.EffectUtils;

import java.util.List;

public final class EditorEventHandler extends Lambda implements Function1 {
    /**
     * Picks the invoke branch and, inside onMaskEvent, which event name is reported to the track
     * controller.
     */
    public final int kind;
    public final EditorViewModel viewModel;

    public EditorEventHandler(EditorViewModel viewModel, int n) {
        super(1);
        this.kind = n;
        this.viewModel = viewModel;
    }

    /**
     * Kind 7 reports "mask_applied" with the drawable's name, and every other kind, including 1
     * and the default branch, reports "mask_canceled"; a null drawable or null name fails before
     * anything is reported.
     */
    public final void onMaskEvent(MaskEffectDrawable maskEffectDrawable) {
        EditorViewModel editorViewModel;
        String string;
        switch (this.kind) {
            case 7: {
                EffectUtils.checkParameterNotNull(maskEffectDrawable, "it");
                editorViewModel = this.viewModel;
                string = maskEffectDrawable.getName();
                EffectUtils.requireNonNullMsg(string, "it.name");
                editorViewModel.trackController.trackMaskEvent("mask_applied", string);
                return;
            }
            default: {
                EffectUtils.checkParameterNotNull(maskEffectDrawable, "it");
                editorViewModel = this.viewModel;
                string = maskEffectDrawable.getName();
                EffectUtils.requireNonNullMsg(string, "it.name");
                editorViewModel.trackController.trackMaskEvent("mask_canceled", string);
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object object) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 7: {
                this.onMaskEvent((MaskEffectDrawable)object);
                return unit;
            }
            case 6: {
                List list2 = (List)object;
                EffectUtils.checkParameterNotNull(list2, "musicEffects");
                // Only the first track decides the label text; later tracks in the list are not
                // inspected.
                MusicTrack musicTrack2 = (MusicTrack)ListUtils.firstOrNull(list2);
                if (musicTrack2 != null && musicTrack2 instanceof EditorMusicEffect) {
                    boolean bl2 = this.viewModel.hasSelectedEffects();
                    MutableLiveData a12 = this.viewModel.volumeLive;
                    // With selected effects the label becomes "title - artist", so title Song and
                    // artist Band give "Song - Band"; without selected effects the label is
                    // cleared.
                    if (bl2) {
                        EditorMusicEffect musicEffect = (EditorMusicEffect)musicTrack2;
                        a12.postValue(musicEffect.getSourceTitle() + " - " + musicEffect.getSourceArtist());
                    } else {
                        a12.postValue(null);
                    }
                }
                // The block above only handles a first element that is an EditorMusicEffect, so an
                // empty list needs this separate clear.
                if (list2.isEmpty()) {
                    this.viewModel.volumeLive.postValue(null);
                }
                EffectsRenderer player = this.viewModel.player;
                // Overlays are pushed only while a player exists and is running; otherwise the
                // list is not forwarded on this call.
                if (player != null && ((VideoPlayer)player).isRunning()) {
                    EffectsRenderer currentPlayer = this.viewModel.player;
                    if (currentPlayer != null) {
                        ((VideoPlayer)currentPlayer).setOverlays(list2);
                    }
                }
                return unit;
            }
            case 5: {
                EffectStacks effectStacks = (EffectStacks)object;
                EffectUtils.checkParameterNotNull(effectStacks, "effects");
                EffectsRenderer player = this.viewModel.player;
                // Effects are applied and the flags recomputed only while the player runs, so no
                // AppliedEffectsState is posted while it is stopped or absent.
                if (player != null && ((VideoPlayer)player).isRunning()) {
                    EffectsRenderer currentPlayer = this.viewModel.player;
                    if (currentPlayer != null) {
                        ((VideoPlayer)currentPlayer).applyEffects(effectStacks);
                    }
                    // While isBusy is true the effects are still applied, but the flags are not
                    // recomputed or posted.
                    if (!this.viewModel.isBusy.get()) {
                        EditorEffectsRepository repository = (EditorEffectsRepository)this.viewModel.editorState;
                        // Each flag comes from the repository or the view model and is passed
                        // positionally in AppliedEffectsState's constructor order; postValue lets
                        // this branch run off the main thread.
                        boolean containsColor = EditorViewModelPartsKt.hasColorEffects(repository);
                        boolean containsVisual = EditorViewModelPartsKt.hasVisualEffects(repository);
                        boolean containsTime = repository.getHasMusicEffects();
                        boolean containsMusic = !this.viewModel.getTracks().isEmpty() || repository.hasTrimChanges();
                        boolean containsText = EditorViewModelPartsKt.hasTextEffects(repository);
                        boolean containsSticker = EditorViewModelPartsKt.hasStickerEffects(repository);
                        boolean containsInteraction = EditorViewModel.hasAutoCutEffect(this.viewModel);
                        boolean containsMask = EditorViewModelPartsKt.hasMaskEffects(repository);
                        boolean containsBlur = EditorViewModelPartsKt.hasBlurEffects(repository);
                        boolean containsCaptions = EditorViewModelPartsKt.hasCaptionEffects(repository) && !this.viewModel.hasSelectedEffects();
                        boolean containsAutoCutState = this.viewModel.hasSelectedEffects();
                        boolean showCaptions = EditorViewModel.canPlayMusic(this.viewModel);
                        AppliedEffectsState appliedEffectsState = new AppliedEffectsState(containsColor, containsTime, containsVisual, containsMask, containsMusic, containsText, containsSticker, containsInteraction, containsBlur, containsCaptions, containsAutoCutState, showCaptions);
                        this.viewModel.effectsLive.postValue(appliedEffectsState);
                    }
                }
                return unit;
            }
            case 4: {
                EditorViewModel editorViewModel = this.viewModel;
                // Inside case 4 the kind is 4, so this clears previewJob; case 3 below takes the
                // other branch and clears playbackJob.
                if (this.kind == 3) {
                    editorViewModel.playbackJob = null;
                } else {
                    editorViewModel.previewJob = null;
                }
                return unit;
            }
            case 3: {
                EditorViewModel editorViewModel = this.viewModel;
                if (this.kind == 3) {
                    editorViewModel.playbackJob = null;
                } else {
                    editorViewModel.previewJob = null;
                }
                return unit;
            }
            case 2: {
                // The restored effect is added back through the view model's state cast to
                // EditorEffectsRepository, so that state must be of that type.
                TimedEffect timedEffect = (TimedEffect)object;
                EffectUtils.checkParameterNotNull(timedEffect, "restoredEffect");
                ((EditorEffectsRepository)this.viewModel.editorState).addEffect(timedEffect);
                return unit;
            }
            case 1: {
                this.onMaskEvent((MaskEffectDrawable)object);
                return unit;
            }
            // Kind 0 breaks out of the switch to the position update below.
            case 0:
                break;
            default: {
                this.onMaskEvent((MaskEffectDrawable)object);
                return unit;
            }
        }
        // The argument may be any Number and is stored with LiveData.setValue, which is only
        // allowed on the main thread, so kind 0 must be invoked there.
        long l2 = ((Number)object).longValue();
        this.viewModel.positionMsLive.setValue(l2);
        return unit;
    }
}
