/*
 * Immutable snapshot of editor state: an ordered list of effects plus sets of actions, categories,
 * retouch effects and text effect data. The constructor checks each argument with EffectUtils and
 * then stores the given collections as they are. Later changes a caller makes to those collections
 * show through here. equals, hashCode and toString all cover every one of the five fields.
 */
package app.editor.history;

import app.effects.parcel.EditorAction;
import app.effects.parcel.EffectCategory;
import app.effects.parcel.PhotoEditorActionEffect;
import app.effects.parcel.TextEffectData;

import java.util.List;
import java.util.Set;

import app.editor4.EffectUtils;

public final class HistoryRecord {
    public final Set<EditorAction> actions;
    /**
     * A List, so order counts in equals. The other four fields are Sets and compare without regard
     * to order.
     */
    public final List<PhotoEditorActionEffect> effects;
    public final Set<PhotoEditorActionEffect> retouchEffects;
    public final Set<TextEffectData> textEffectData;
    public final Set<EffectCategory> types;

    public HistoryRecord(List<PhotoEditorActionEffect> effects, Set<EditorAction> actions, Set<EffectCategory> types, Set<PhotoEditorActionEffect> retouchEffects, Set<TextEffectData> textEffectData) {
        EffectUtils.checkParameterNotNull(effects, "effects");
        EffectUtils.checkParameterNotNull(actions, "actions");
        EffectUtils.checkParameterNotNull(types, "types");
        EffectUtils.checkParameterNotNull(retouchEffects, "retouchEffects");
        EffectUtils.checkParameterNotNull(textEffectData, "textEffectData");
        this.effects = effects;
        this.actions = actions;
        this.types = types;
        this.retouchEffects = retouchEffects;
        this.textEffectData = textEffectData;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same reference returns true at once. Otherwise the type check and all five field
        // comparisons must pass.
        if (this != obj) {
            if (!(obj instanceof HistoryRecord)) {
                return false;
            }
            HistoryRecord historyRecord = (HistoryRecord) obj;
            if (!EffectUtils.areEqual(this.effects, historyRecord.effects) || !EffectUtils.areEqual(this.actions, historyRecord.actions) || !EffectUtils.areEqual(this.types, historyRecord.types) || !EffectUtils.areEqual(this.retouchEffects, historyRecord.retouchEffects) || !EffectUtils.areEqual(this.textEffectData, historyRecord.textEffectData)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the hashes as (((effects*31 + actions)*31 + types)*31 + retouchEffects)*31 +
        // textEffectData in int arithmetic, so overflow wraps. For field hashes 1, 2, 3, 4, 5 it
        // gives 31, 33, 1023, 1026, 31806, 31810, 986110 and finally 986115. Records that are
        // equal have equal fields, so they hash alike.
        return this.textEffectData.hashCode() + ((this.retouchEffects.hashCode() + ((this.types.hashCode() + ((this.actions.hashCode() + (this.effects.hashCode() * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("HistoryRecord(effects=");
        sb.append(this.effects);
        sb.append(", actions=");
        sb.append(this.actions);
        sb.append(", types=");
        sb.append(this.types);
        sb.append(", retouchEffects=");
        sb.append(this.retouchEffects);
        sb.append(", textEffectData=");
        sb.append(this.textEffectData);
        sb.append(")");
        return sb.toString();
    }
}
