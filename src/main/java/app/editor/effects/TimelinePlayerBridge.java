/*
 * Adapts a timeline control to one of three editor screens chosen by mode: 0 works through
 * BlurEditorViewModel, 1 through ZenteToViewModel, and any other value through
 * CaptionsEditorViewModel. Each call casts source to the fragment type for its mode and forwards
 * to that fragment's view model, so a source that does not match mode throws ClassCastException.
 * The boolean queries read three flags, each mode reading a different flag. Several callbacks have
 * empty bodies or fixed answers, so they have no effect or return the same value however they are
 * called.
 */
package app.editor.effects;

import androidx.lifecycle.s_2;

import com.fenriro.sdk.veui.domain.effects.EditorMusicEffect;

import app.effects.ui.BaseDialogFragment;

import app.zenteto.ZenteToFragment;

import app.zenteto.ZenteToViewModel;

import app.editor.model.ThumbParams;

import app.camera2.VideoRangeList;

import app.camera2.VideoRecordRange;

import app.effects4.TimelineEffect;

import app.effects6.BlurEffect;

import app.effects6.InteractionEffect;

import app.effects6.ObjectEffect;

import app.effects6.StickerEffect;

import app.effects6.TextEffect;


import app.editor7.EditorEffectsRepository;

import effects3.TransitionData;

import android.util.Size;

import valdevio.CaptionsEditorViewModel;

import music.MusicEffects;

import timeline.DragMode;

import timeline.TimelineActionCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TimelinePlayerBridge implements TimelineActionCallback {
    /**
     * 0 for {@link TimelineEditorFragment}, 1 for {@link ZenteToFragment},
     * anything else for {@link valdevio.TimelineEditorFragment}.
     */
    public final int mode;
    /**
     * Cast on every call to the fragment type for mode; the second constructor stores a
     * ZenteToFragment with mode 1.
     */
    public final BaseDialogFragment source;
    /**
     * These flags are read by isEmpty, isPlaying and hasSelection; nothing in this class changes
     * them after construction.
     */
    public boolean ready;
    public boolean looping;
    public boolean paused;

    /**
     * All three flags start true, so every flag-based query returns true here in any mode.
     */
    public TimelinePlayerBridge(BaseDialogFragment fragment, int mode) {
        this.mode = mode;
        this.source = fragment;
        this.ready = true;
        this.looping = true;
        this.paused = true;
    }

    /**
     * This constructor leaves all three flags at false, so isEmpty, isPlaying and hasSelection all
     * return false, while containsEffect still returns true because it checks only mode.
     */
    public TimelinePlayerBridge(ZenteToFragment fragment) {
        this.mode = 1;
        this.source = fragment;
    }

    @Override
    public final boolean isEmpty() {
        switch (this.mode) {
            case 0:
                return this.ready;
            case 1:
                return this.paused;
            default:
                return this.looping;
        }
    }

    @Override
    public final boolean isPlaying() {
        // Only mode 0 reads looping; every other mode, 1 included, reads ready.
        switch (this.mode) {
            case 0:
                return this.looping;
            default:
                return this.ready;
        }
    }

    @Override
    public final void setListener(ThumbParams sink) {
        // Each mode passes the sink and the ranges from its fragment's lazy value to
        // requestThumbnails; that lazy value must hold a VideoRangeList or the cast throws.
        switch (this.mode) {
            case 0: {
                TimelineEditorFragment frag = (TimelineEditorFragment) this.source;
                BlurEditorViewModel vm = frag.getViewModel();
                VideoRangeList ranges = (VideoRangeList) frag.effectHolderLazy.getValue();
                vm.requestThumbnails(sink, ranges.ranges);
                return;
            }
            case 1: {
                ZenteToFragment frag = (ZenteToFragment) this.source;
                ZenteToViewModel vm = frag.getViewModel();
                VideoRangeList ranges = (VideoRangeList) frag.argsLazy.getValue();
                vm.requestThumbnails(sink, ranges.ranges);
                return;
            }
            default: {
                valdevio.TimelineEditorFragment frag = (valdevio.TimelineEditorFragment) this.source;
                CaptionsEditorViewModel vm = frag.getViewModel();
                VideoRangeList ranges = (VideoRangeList) frag.paramsLazy.getValue();
                vm.requestThumbnails(sink, ranges.ranges);
                return;
            }
        }
    }

    @Override
    public final long getDuration() {
        // Reports zero in every mode, whatever is loaded.
        return 0L;
    }

    /**
     * Each mode reads the playback position of its own view model.
     */
    @Override
    public final long getCurrentTime() {
        switch (this.mode) {
            case 0: {
                TimelineEditorFragment frag = (TimelineEditorFragment) this.source;
                return frag.getViewModel().currentPositionMs;
            }
            case 1: {
                ZenteToFragment frag = (ZenteToFragment) this.source;
                return frag.getViewModel().currentPositionMs;
            }
            default: {
                valdevio.TimelineEditorFragment frag = (valdevio.TimelineEditorFragment) this.source;
                return frag.getViewModel().currentPositionMs;
            }
        }
    }

    @Override
    public final void seekTo(long timeUs) {
    }

    @Override
    public final float getAspectRatio() {
        // Width over height in float, so a 1080 by 1920 preview gives 0.5625 rather than 0. Float
        // division means a zero height yields Infinity or NaN instead of throwing.
        switch (this.mode) {
            case 0: {
                TimelineEditorFragment frag = (TimelineEditorFragment) this.source;
                BlurEditorViewModel vm = frag.getViewModel();
                Size size = vm.getPreviewSize();
                return (float) size.getWidth() / size.getHeight();
            }
            case 1: {
                ZenteToFragment frag = (ZenteToFragment) this.source;
                ZenteToViewModel vm = frag.getViewModel();
                Size size = vm.getPreviewSize();
                return (float) size.getWidth() / size.getHeight();
            }
            default: {
                valdevio.TimelineEditorFragment frag = (valdevio.TimelineEditorFragment) this.source;
                CaptionsEditorViewModel vm = frag.getViewModel();
                Size size = vm.getPreviewSize();
                return (float) size.getWidth() / size.getHeight();
            }
        }
    }

    /**
     * This and the three clip callbacks below ignore their arguments and do nothing in any mode.
     */
    @Override
    public final void setTrack(TransitionData effect) {
    }

    @Override
    public final void selectClip(VideoRecordRange clip) {
    }

    @Override
    public final void moveClip(VideoRecordRange clip) {
    }

    @Override
    public final void removeClip(VideoRecordRange clip) {
    }

    /**
     * The DragMode argument is never read. Any call gives a short vibration, as long as the
     * screen's config sets.
     */
    @Override
    public final void setDragMode(DragMode mode) {
        switch (this.mode) {
            case 0: {
                TimelineEditorFragment frag = (TimelineEditorFragment) this.source;
                BlurEditorViewModel vm = frag.getViewModel();
                // Modes 0 and the default read objectEditorVibrateActionDurationMs from their
                // config, while mode 1 reads vibrateActionDurationMs from editorConfig.
                long frameTime = vm.config.objectEditorVibrateActionDurationMs;
                vm.imageProvider.vibrate(frameTime);
                return;
            }
            case 1: {
                ZenteToFragment frag = (ZenteToFragment) this.source;
                ZenteToViewModel vm = frag.getViewModel();
                long frameTime = vm.editorConfig.vibrateActionDurationMs;
                vm.imageProvider.vibrate(frameTime);
                return;
            }
            default: {
                valdevio.TimelineEditorFragment frag = (valdevio.TimelineEditorFragment) this.source;
                CaptionsEditorViewModel vm = frag.getViewModel();
                long frameTime = vm.objectEditorConfig.objectEditorVibrateActionDurationMs;
                vm.imageProvider.vibrate(frameTime);
                return;
            }
        }
    }

    @Override
    public final TimelineEffect duplicateEffect(TimelineEffect effect) {
        // Only mode 1 makes a copy: the effect must be an EditorMusicEffect, and
        // MusicEffects.duplicate receives it together with the view model's current effects. Every
        // other mode returns null.
        switch (this.mode) {
            case 1: {
                ZenteToFragment frag = (ZenteToFragment) this.source;
                ZenteToViewModel vm = frag.getViewModel();
                EditorMusicEffect musicEffect = (EditorMusicEffect) effect;
                // The getClass call only dereferences vm, so a null view model throws here before
                // duplicate runs.
                vm.getClass();
                return MusicEffects.duplicate(musicEffect, vm.currentEffects());
            }
            default:
                return null;
        }
    }

    @Override
    public final void addEffect(TimelineEffect effect) {
        // Modes 0 and 1 pass the effect to onEffectSelected, or null when it is not the type that
        // view model takes, such as a non-ObjectEffect in mode 0.
        switch (this.mode) {
            case 0: {
                TimelineEditorFragment frag = (TimelineEditorFragment) this.source;
                frag.getViewModel().onEffectSelected(effect instanceof ObjectEffect ? (ObjectEffect) effect : null);
                return;
            }
            case 1: {
                ZenteToFragment frag = (ZenteToFragment) this.source;
                frag.getViewModel().onEffectSelected(effect instanceof EditorMusicEffect ? (EditorMusicEffect) effect : null);
                return;
            }
            default: {
                valdevio.TimelineEditorFragment frag = (valdevio.TimelineEditorFragment) this.source;
                // The default mode builds an s_2 from the fragment, 12 and the effect, and passes
                // it to ensureTextStyleSheetDismissed together with the fragment.
                valdevio.TimelineEditorFragment.ensureTextStyleSheetDismissed(frag, new s_2(frag, 12, effect));
                return;
            }
        }
    }

    @Override
    public final void selectEffect(TimelineEffect effect) {
        // Each mode runs a different action: timing in mode 0, updateEffectIfValid in mode 1, a
        // drawable refresh otherwise. The casts require an EditorMusicEffect in mode 1 and an
        // ObjectEffect in the others.
        switch (this.mode) {
            case 0: {
                TimelineEditorFragment frag = (TimelineEditorFragment) this.source;
                frag.getViewModel().applyEffectTiming((ObjectEffect) effect);
                return;
            }
            case 1: {
                ZenteToFragment frag = (ZenteToFragment) this.source;
                frag.getViewModel().updateEffectIfValid((EditorMusicEffect) effect);
                return;
            }
            default: {
                valdevio.TimelineEditorFragment frag = (valdevio.TimelineEditorFragment) this.source;
                frag.getViewModel().refreshEffectDrawable((ObjectEffect) effect);
                return;
            }
        }
    }

    @Override
    public final boolean containsEffect(TimelineEffect effect) {
        // The answer depends only on mode, true for 1 and false otherwise, whatever effect is
        // passed.
        switch (this.mode) {
            case 1:
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void setTimeSmooth(long timeUs, boolean committed) {
        // Every mode narrows timeUs to int and uses it as a timeline index, and committed is never
        // read. The cast keeps only the low 32 bits, so 4294967297 becomes 1.
        switch (this.mode) {
            case 0: {
                TimelineEditorFragment frag = (TimelineEditorFragment) this.source;
                frag.getViewModel().selectTimelineIndex((int) timeUs);
                return;
            }
            case 1: {
                ZenteToFragment frag = (ZenteToFragment) this.source;
                frag.getViewModel().selectTimelineIndex((int) timeUs);
                return;
            }
            default: {
                valdevio.TimelineEditorFragment frag = (valdevio.TimelineEditorFragment) this.source;
                frag.getViewModel().selectTimelineIndex((int) timeUs);
                return;
            }
        }
    }

    @Override
    public final void setPlaybackEnabled(boolean enabled) {
        // In mode 0 and the default mode the counter rises on every call, enabled or not, and only
        // an enabled call republishes the effects. Mode 1 does nothing.
        switch (this.mode) {
            case 0: {
                TimelineEditorFragment frag = (TimelineEditorFragment) this.source;
                BlurEditorViewModel vm = frag.getViewModel();
                vm.timelineCount++;
                if (enabled) {
                    List effects = vm.getBlurEffects();
                    // The initial capacity is the list's size, falling back to 10 only when
                    // effects is not a Collection.
                    ArrayList shifted = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(effects, 10));
                    // getBlurEffects must return an ArrayList or this cast throws.
                    Iterator iterator = ((ArrayList) effects).iterator();
                    while (iterator.hasNext()) {
                        BlurEffect effect = (BlurEffect) iterator.next();
                        // Copy with the timeline index moved up by one.
                        BlurEffect shiftedEffect = BlurEffect.copyDefault(effect, 0L, 0L, effect.timelineIndex + 1,
                                null, 0L, false, 4087);
                        // An effect at timelineIndex 2 is added here as a copy at 3; the original
                        // stays unchanged in the view model's list.
                        shifted.add(shiftedEffect);
                    }
                    vm.publishEffects(shifted, true);
                }
                return;
            }
            case 1:
                return;
            default: {
                valdevio.TimelineEditorFragment frag = (valdevio.TimelineEditorFragment) this.source;
                CaptionsEditorViewModel vm = frag.getViewModel();
                vm.timelineIndexCounter++;
                if (enabled) {
                    List shifted = new ArrayList();
                    Iterator iterator = vm.getEffects().iterator();
                    while (iterator.hasNext()) {
                        // Each element is cast to ObjectEffect, so getEffects must hold only
                        // ObjectEffect instances.
                        TimelineEffect it = (ObjectEffect) iterator.next();
                        // Copy with the timeline index moved up by one; other kinds are dropped.
                        ObjectEffect shiftedEffect;
                        if (it instanceof StickerEffect) {
                            shiftedEffect = StickerEffect.copyDefault((StickerEffect) it, null, 0L, 0L,
                                    it.getTimelineIndex() + 1, null, 0L, null, null, 503);
                        } else if (it instanceof TextEffect) {
                            shiftedEffect = TextEffect.copyDefault((TextEffect) it, null, 0L, 0L,
                                    it.getTimelineIndex() + 1, null, 0L, null, false, null, null, 1015);
                        } else if (it instanceof InteractionEffect) {
                            shiftedEffect = InteractionEffect.copyDefault((InteractionEffect) it, 0L, 0L,
                                    it.getTimelineIndex() + 1, null, 0L, 247);
                        } else {
                            shiftedEffect = null;
                        }
                        // Skipping null keeps nulls out of the published list; from two stickers
                        // and one effect of another kind, only two copies are published.
                        if (shiftedEffect != null) {
                            shifted.add(shiftedEffect);
                        }
                    }
                    vm.publishEffects(shifted, true);
                }
                return;
            }
        }
    }

    @Override
    public final String formatTime(long time) {
        // Every mode passes its view model's frameProvider and the time to
        // com.bumptech.glide.c_2.q and returns that string unchanged.
        switch (this.mode) {
            case 0: {
                TimelineEditorFragment frag = (TimelineEditorFragment) this.source;
                return com.bumptech.glide.c_2.q(frag.getViewModel().frameProvider, time);
            }
            case 1: {
                ZenteToFragment frag = (ZenteToFragment) this.source;
                return com.bumptech.glide.c_2.q(frag.getViewModel().frameProvider, time);
            }
            default: {
                valdevio.TimelineEditorFragment frag = (valdevio.TimelineEditorFragment) this.source;
                return com.bumptech.glide.c_2.q(frag.getViewModel().frameProvider, time);
            }
        }
    }

    @Override
    public final boolean hasSelection() {
        // Mode 1 reads looping and every other mode reads paused.
        switch (this.mode) {
            case 1:
                return this.looping;
            default:
                return this.paused;
        }
    }

    @Override
    public final void stop() {
    }
}
