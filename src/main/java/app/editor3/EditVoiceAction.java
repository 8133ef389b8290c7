/*
 * Edit action holding a list of voice actions, compared and hashed by that list alone. toString
 * leaves the list out and always prints the same word.
 */
package app.editor3;

import java.util.List;
import app.editor4.EffectUtils;

public final class EditVoiceAction extends EditAction {

    public final List actions;

    public EditVoiceAction(List actions) {
        // The list goes through checkParameterNotNull here, and hashCode calls it without a null
        // test of its own.
        EffectUtils.checkParameterNotNull(actions, "actions");
        this.actions = actions;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EditVoiceAction)) {
            return false;
        }
        EditVoiceAction other = (EditVoiceAction) obj;
        if (!EffectUtils.areEqual(this.actions, other.actions)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.actions.hashCode();
    }

    @Override
    public final String toString() {
        return "EditVoice";
    }

}
