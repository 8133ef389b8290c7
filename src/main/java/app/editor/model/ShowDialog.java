/*
 * Timeline event that asks for a dialog of a given alert kind, bundling the callbacks for its
 * positive and negative answers. Equality, hashing and text form cover all three fields, so two
 * events match only when the alert and both callbacks match.
 */
package app.editor.model;

import kotlin.jvm.functions.Function0;
import animation.EmitResultLambda;
import app.captions5.AskIfSaveAction;
import app.media.DraftAlertConfig;
import app.media.DraftAlertKind;
import app.editor4.EffectUtils;

public final class ShowDialog extends TimelineEvent {
    public final DraftAlertConfig alertType;
    public final Function0 positiveBlock;
    public final Function0 negativeBlock;

    @Override
public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ShowDialog) {
                ShowDialog other = (ShowDialog)o;
                if (EffectUtils.areEqual(alertType, other.alertType)) {
                    if (EffectUtils.areEqual(positiveBlock, other.positiveBlock)) {
                        if (EffectUtils.areEqual(negativeBlock, other.negativeBlock)) {
                            return true;
                        }
                    }
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
public final int hashCode() {
        // Standard 31-multiplier combination, ((alert * 31) + positive) * 31 + negative, with each
        // part taken from the field's own hashCode.
        return (alertType.hashCode() * 31 + positiveBlock.hashCode()) * 31 + negativeBlock.hashCode();
    }

    @Override
public final String toString() {
        return "ShowDialog(alertType=" + alertType + ", positiveBlock=" + positiveBlock + ", negativeBlock=" + negativeBlock + ")";
    }

    /**
     * The parameters are narrower than the fields: a DraftAlertKind is stored as DraftAlertConfig,
     * and the two specific callback classes are stored as Function0.
     */
    public ShowDialog(DraftAlertKind alertType,
                      AskIfSaveAction positiveBlock,
                      EmitResultLambda negativeBlock) {
        this.alertType = alertType;
        this.positiveBlock = positiveBlock;
        this.negativeBlock = negativeBlock;
    }
}
