/*
 * Item and content comparisons for DiffUtil, with the rule picked by the kind fixed at
 * construction: 0 checkable effects, 1 quiz parameters, 2 equalizer effects, 3 sticker states, 4
 * numbers, 5 typefaces, and 6 onward CheckableData wrappers. DiffUtil asks areItemsTheSame to pair
 * old and new items, areContentsTheSame for each pair, and getChangePayload for pairs whose
 * contents differ. The CheckableData kinds go through areCheckablesTheSame and
 * areCheckableContentsTheSame, which switch on kind a second time.
 */
package app.editor3;

import app.camera2.VideoRecordRange;
import app.draft.CheckableData;
import app.effects.EqualizerEffectData;
import app.editor.interactions.QuizParams;
import app.editor7.TrimmerAction;
import app.jallalio.style.JallaLioTypeface;
import androidx.recyclerview.widget.DiffUtil;
import com.fenriro.sdk.core.effects.CheckableEffect;
import com.fenriro.sdk.effects.ve.transitions.TransitionEffectProvider;
import editor.stickers.StickerState;
import app.editor4.EffectUtils;

public final class DiffCallback extends DiffUtil.ItemCallback {
    /**
     * Any value above 10, or below 0, takes the default branches, which treat items as
     * CheckableData and, for contents, as holding a TrimmerAction.
     */
    public final int kind;

    public DiffCallback(int i) {
        this.kind = i;
    }

    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        int i = this.kind;
        switch (i) {
            case 0: {
                CheckableEffect checkableEffect = (CheckableEffect) obj;
                CheckableEffect checkableEffect2 = (CheckableEffect) obj2;
                // Kind 0 contents match when both the effect title and the effect URI are equal.
                if (!EffectUtils.areEqual(checkableEffect.getEffect().getTitle(), checkableEffect2.getEffect().getTitle()) || !EffectUtils.areEqual(checkableEffect.getEffect().getEffectUri(), checkableEffect2.getEffect().getEffectUri())) {
                    return false;
                }
                return true;
            }
            case 1: {
                QuizParams quizParams = (QuizParams) obj;
                QuizParams quizParams2 = (QuizParams) obj2;
                // Kind 1 contents match on id alone.
                return quizParams.id == quizParams2.id;
            }
            case 2: {
                EqualizerEffectData equalizerEffectData = (EqualizerEffectData) obj;
                EqualizerEffectData equalizerEffectData2 = (EqualizerEffectData) obj2;
                CheckableEffect checkableEffect3 = equalizerEffectData.effect;
                String path = checkableEffect3.getEffect().getPath();
                CheckableEffect checkableEffect4 = equalizerEffectData2.effect;
                // Kind 2 contents match when the wrapped effects share both path and title.
                if (!EffectUtils.areEqual(path, checkableEffect4.getEffect().getPath()) || !EffectUtils.areEqual(checkableEffect3.getEffect().getTitle(), checkableEffect4.getEffect().getTitle())) {
                    return false;
                }
                return true;
            }
            case 3:
                // Kind 3 compares by reference, so an equal but distinct StickerState counts as
                // changed.
                return ((StickerState) obj) == ((StickerState) obj2);
            case 4:
                // Kind 4 compares int values, so Integer 5 and Long 5 match.
                return ((Number) obj).intValue() == ((Number) obj2).intValue();
            case 5:
                return EffectUtils.areEqual((JallaLioTypeface) obj, (JallaLioTypeface) obj2);
            case 6:
                return areCheckableContentsTheSame((CheckableData) obj, (CheckableData) obj2);
            case 7:
                return areCheckableContentsTheSame((CheckableData) obj, (CheckableData) obj2);
            case 8:
                return areCheckableContentsTheSame((CheckableData) obj, (CheckableData) obj2);
            case 9:
                return areCheckableContentsTheSame((CheckableData) obj, (CheckableData) obj2);
            case 10:
                return areCheckableContentsTheSame((CheckableData) obj, (CheckableData) obj2);
            default:
                return areCheckableContentsTheSame((CheckableData) obj, (CheckableData) obj2);
        }
    }

    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return EffectUtils.areEqual((CheckableEffect) obj, (CheckableEffect) obj2);
            case 1:
                return EffectUtils.areEqual((QuizParams) obj, (QuizParams) obj2);
            case 2:
                return EffectUtils.areEqual((EqualizerEffectData) obj, (EqualizerEffectData) obj2);
            case 3:
                return EffectUtils.areEqual((StickerState) obj, (StickerState) obj2);
            case 4:
                return ((Number) obj).intValue() == ((Number) obj2).intValue();
            case 5:
                return EffectUtils.areEqual((JallaLioTypeface) obj, (JallaLioTypeface) obj2);
            case 6:
                return areCheckablesTheSame((CheckableData) obj, (CheckableData) obj2);
            case 7:
                return areCheckablesTheSame((CheckableData) obj, (CheckableData) obj2);
            case 8:
                return areCheckablesTheSame((CheckableData) obj, (CheckableData) obj2);
            case 9:
                return areCheckablesTheSame((CheckableData) obj, (CheckableData) obj2);
            case 10:
                return areCheckablesTheSame((CheckableData) obj, (CheckableData) obj2);
            default:
                return areCheckablesTheSame((CheckableData) obj, (CheckableData) obj2);
        }
    }

    /**
     * Content rule for each CheckableData kind: 6 compares the wrapped data, 7 compares the data
     * by reference, 8 the whole wrapper, 9 the VideoRecordRange media id, 10 only the checked
     * flag, and any other kind the TrimmerAction name resource.
     */
    public final boolean areCheckableContentsTheSame(CheckableData checkableData, CheckableData checkableData2) {
        Object obj = checkableData.data;
        Object obj2 = checkableData2.data;
        int i = this.kind;
        switch (i) {
            case 6:
                return EffectUtils.areEqual(obj, obj2);
            case 7:
                return obj == obj2;
            case 8:
                return EffectUtils.areEqual(checkableData, checkableData2);
            case 9:
                return EffectUtils.areEqual(((VideoRecordRange) obj).mediaId, ((VideoRecordRange) obj2).mediaId);
            case 10:
                // Kind 10 sees a row as changed only when its checked flag flips; other
                // differences in the data count as unchanged.
                return checkableData.checked == checkableData2.checked;
            default:
                return ((TrimmerAction) obj).nameRes == ((TrimmerAction) obj2).nameRes;
        }
    }

    /**
     * Identity rule for each CheckableData kind: kind 10 matches transition providers by their
     * class, and every other kind matches by the whole wrapper.
     */
    public final boolean areCheckablesTheSame(CheckableData checkableData, CheckableData checkableData2) {
        switch (this.kind) {
            case 6:
                return EffectUtils.areEqual(checkableData, checkableData2);
            case 7:
                return EffectUtils.areEqual(checkableData, checkableData2);
            case 8:
                return EffectUtils.areEqual(checkableData, checkableData2);
            case 9:
                return EffectUtils.areEqual(checkableData, checkableData2);
            case 10:
                // Two providers of the same class count as the same row even if other fields
                // differ.
                return EffectUtils.areEqual(((TransitionEffectProvider) checkableData.data).getClazz(), ((TransitionEffectProvider) checkableData2.data).getClazz());
            default:
                return EffectUtils.areEqual(checkableData, checkableData2);
        }
    }

    /**
     * Returns Boolean.TRUE when the checked flag differs between old and new, else null; both
     * branches apply the same rule. An old unchecked item and a new checked one give TRUE.
     */
    public final Object checkedChangePayload(CheckableData checkableData, CheckableData checkableData2) {
        boolean z = checkableData.checked;
        boolean z2 = checkableData2.checked;
        int i = this.kind;
        Object obj = null;
        switch (i) {
            case 6:
                if (!(z != z2)) {
                    break;
                }
                obj = Boolean.TRUE;
                break;
            default:
                if (!(z != z2)) {
                    break;
                }
                obj = Boolean.TRUE;
                break;
        }
        return obj;
    }

    /**
     * Kinds 6 and 7 return TRUE when the checked flag changed, and kind 9 returns the new item
     * itself in that case. Every other kind returns null, so the adapter gets no payload and binds
     * the row in full.
     */
    @Override
    public final Object getChangePayload(Object obj, Object obj2) {
        Object obj3 = null;
        switch (this.kind) {
            case 6:
                return checkedChangePayload((CheckableData) obj, (CheckableData) obj2);
            case 7:
                return checkedChangePayload((CheckableData) obj, (CheckableData) obj2);
            case 9:
                CheckableData checkableData = (CheckableData) obj;
                CheckableData checkableData2 = (CheckableData) obj2;
                // A kind 9 pair with equal checked flags returns null.
                if (!(checkableData2.checked != checkableData.checked)) {
                    return obj3;
                }
                return checkableData2;
            default:
                return null;
        }
    }
}
