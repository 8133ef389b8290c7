/*
 * One callback class serves many LiveData sources: the kind chosen at construction decides how
 * each incoming value becomes what the MediatorLiveData publishes. Some kinds pass values through
 * unchanged and some convert them. Kinds 2 to 6 build a three-entry action list whose edit and
 * delete entries depend on the currently selected timeline effect. invoke casts its argument to
 * the type its kind expects, so a mediator must be wired with the kind that matches its source, or
 * the cast throws ClassCastException.
 */
package app.editor.model;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.lifecycle.MediatorLiveData;

import app.camera2.VideoRecordRange;
import app.captions5.CaptionAddAction;
import app.captions5.CaptionDeleteAction;
import app.captions5.CaptionEditAction;
import app.captions5.DeleteMenuItem;
import app.captions5.DeleteVideoAction;
import app.captions5.EditorAction;
import app.captions5.PixelationCircleAddAction;
import app.captions5.PixelationSquareAddAction;
import app.captions5.SplitMenuItem;
import app.captions5.StickerAddAction;
import app.captions5.StickerDeleteAction;
import app.captions5.StickerRemoveAction;
import app.captions5.StickerReplaceAction;
import app.captions5.TextAddAction;
import app.captions5.TextDeleteAction;
import app.captions5.TextEditAction;
import app.captions5.VolumeMenuItem;
import app.editor.AddColorAction;
import app.editor.AddMaskAction;
import app.editor.AddVisualAction;
import app.editor.DeleteColorAction;
import app.editor.DeleteMaskAction;
import app.editor.DeleteVisual;
import app.editor.EffectTypeAction;
import app.editor.ReplaceColor;
import app.editor.ReplaceMask;
import app.editor.ReplaceVisual;
import app.effects.ui.OneTimeEvent;
import app.effects4.TimelineEffect;
import app.effects4.VisualTimedEffect;
import app.effects6.BlurEffect;
import app.effects6.StickerEffect;
import app.effects6.TextEffect;
import app.export2.ExportIdle;
import app.export2.ExportOutcome;
import app.zenteto.MusicAction;
import app.timeline.MusicTrimmerData;
import com.fenriro.sdk.core.effects.VisualEffectDrawable;
import com.fenriro.sdk.veui.domain.effects.EditorMusicEffect;
import qc.MathUtils;
import app.editor4.EffectUtils;

public final class EditorToolsObserver extends Lambda implements Function1 {
    /**
     * Fixed per instance. Values 0 through 11 have their own branches in invoke, and any other
     * value falls through to the export-idle path.
     */
    public final int kind;
    public final MediatorLiveData liveData;

    public EditorToolsObserver(MediatorLiveData liveData, int branch) {
        super(1);
        this.kind = branch;
        this.liveData = liveData;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0: {
                // Only Error results publish, wrapped in a OneTimeEvent around the exception;
                // every other state is dropped here.
                result.EffectsLoadResult loadState = (result.EffectsLoadResult)value;

                if (loadState instanceof result.Error) {
                    this.liveData.setValue(new OneTimeEvent(((result.Error)loadState).exception));
                }

                return Unit.INSTANCE;
            }
            case 1: {
                // Passes the OneTimeEvent through as is, null included.
                OneTimeEvent state = (OneTimeEvent)value;
                this.liveData.setValue(state);
                return Unit.INSTANCE;
            }
            case 2: {
                // Kinds 2 to 6 share this body; emitToolItems switches on kind again to choose
                // which tool list to build from the effect.
                emitToolItems((TimelineEffect) value);
                return Unit.INSTANCE;
            }
            case 3: {
                emitToolItems((TimelineEffect) value);
                return Unit.INSTANCE;
            }
            case 4: {
                emitToolItems((TimelineEffect) value);
                return Unit.INSTANCE;
            }
            case 5: {
                emitToolItems((TimelineEffect) value);
                return Unit.INSTANCE;
            }
            case 6: {
                emitToolItems((TimelineEffect) value);
                return Unit.INSTANCE;
            }
            case 7: {
                VideoRecordRange state = (VideoRecordRange)value;
                // Any non-null range enables the delete action; split and volume are offered in
                // every case.
                this.liveData.setValue(MathUtils.listOf(new EditorAction[]{new SplitMenuItem(), new VolumeMenuItem(), new DeleteVideoAction(state != null)}));
                return Unit.INSTANCE;
            }
            case 8: {
                MusicTrimmerData state = (MusicTrimmerData)value;
                // Forwards the trimmer data unchanged.
                this.liveData.setValue(state);
                return Unit.INSTANCE;
            }
            case 9: {
                EditorMusicEffect state = (EditorMusicEffect)value;
                // A null music effect publishes nothing and leaves the previous trimmer data.
                // Otherwise fade, duration and volume are copied into a new MusicTrimmerData.
                if (state != null) {
                    this.liveData.setValue(new MusicTrimmerData(state.getFadeEffect(), state.getEffectDurationMs(), state.getVolume()));
                }

                return Unit.INSTANCE;
            }
            case 10: {
                MusicAction state = (MusicAction)value;
                // Unlike the other kinds, this one runs the not-null check on its argument before
                // publishing it.
                EffectUtils.checkArgumentNotNull(state, "state");
                this.liveData.setValue(state);
                return Unit.INSTANCE;
            }
            case 11: {
                ExportOutcome state = (ExportOutcome) value;
                // Export outcomes are forwarded as they are.
                this.liveData.setValue(state);
                return Unit.INSTANCE;
            }
        }
        // Reached for any kind outside 0 to 11; the value is cast to ExportIdle, so this path only
        // suits a source that emits that type.
        ExportIdle idle = (ExportIdle) value;
        this.liveData.setValue(idle);
        return Unit.INSTANCE;
    }

    /**
     * Builds the three-entry tool list: an add entry, then edit or replace and delete entries
     * whose boolean says whether the current effect qualifies. Example: for kind 5 with a
     * StickerEffect selected, replace and remove get true; with null, instanceof is false and both
     * get false.
     */
    public final void emitToolItems(TimelineEffect effect) {
        switch(this.kind) {
            case 2:
                // Starts false, so a null effect disables caption edit and delete without calling
                // the reprocessing check.
                boolean needsProcessing = false;
                if (effect != null) {
                    needsProcessing = EffectUtils.isTextEffectNeedingReprocessing(effect);
                }

                this.liveData.setValue(MathUtils.listOf(new EditorAction[]{new CaptionAddAction(), new CaptionEditAction(needsProcessing), new CaptionDeleteAction(needsProcessing)}));
                break;
            case 3:
                // Anything other than a VisualTimedEffect, including null, leaves the LiveData
                // unchanged for this kind.
                if (effect instanceof VisualTimedEffect) {
                    // Requires the drawable to be a VisualEffectDrawable; another type would fail
                    // the cast.
                    VisualEffectDrawable drawable = (VisualEffectDrawable) ((VisualTimedEffect) effect).drawable;

                    // Type 0 maps to the color actions, 1 to the visual actions and 4 to the mask
                    // actions; any other type publishes nothing.
                    switch(drawable.getType()) {
                        case 0:
                            this.liveData.setValue(MathUtils.listOf(new EffectTypeAction[]{new AddColorAction(), new ReplaceColor(), new DeleteColorAction()}));
                            break;
                        case 1:
                            this.liveData.setValue(MathUtils.listOf(new EffectTypeAction[]{new AddVisualAction(), new ReplaceVisual(), new DeleteVisual()}));
                            break;
                        case 4:
                            this.liveData.setValue(MathUtils.listOf(new EffectTypeAction[]{new AddMaskAction(), new ReplaceMask(), new DeleteMaskAction()}));
                    }
                }
                break;
            case 4:
                // A BlurEffect selection enables the square-pixelation and StickerDeleteAction
                // entries; the circle entry is offered in every case.
                boolean isEffect = effect instanceof BlurEffect;

                liveData.setValue(MathUtils.listOf(new EditorAction[]{new PixelationCircleAddAction(), new PixelationSquareAddAction(isEffect), new StickerDeleteAction(isEffect)}));
                break;
            case 5:
                boolean isStickerEffect = effect instanceof StickerEffect;

                this.liveData.setValue(MathUtils.listOf(new EditorAction[]{new StickerAddAction(), new StickerReplaceAction(isStickerEffect), new StickerRemoveAction(isStickerEffect)}));
                break;
            case 6:
            // Any kind other than 2 to 5, including 6, builds the text tool list.
            default:
                boolean isTextEffect = effect instanceof TextEffect;

                this.liveData.setValue(MathUtils.listOf(new EditorAction[]{new TextAddAction(), new TextEditAction(isTextEffect), new TextDeleteAction(isTextEffect)}));
        }
    }
}
