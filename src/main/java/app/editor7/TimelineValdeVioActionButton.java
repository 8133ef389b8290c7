package app.editor7;

import app.editor4.EffectUtils;

/**
 * Immutable pairing of a timeline action with its enabled flag, where action is never null. copy
 * and withEnabled build a new button with the same action and a new flag, and leave the original
 * untouched.
 */
public final class TimelineValdeVioActionButton {
    public final TimelineValdeVioAction action;
    public final boolean isEnabled;

    public TimelineValdeVioActionButton(TimelineValdeVioAction action, boolean isEnabled) {
        EffectUtils.checkParameterNotNull(action, "action");
        this.action = action;
        this.isEnabled = isEnabled;
    }

    /**
     * A null button throws on the field read. The action is checked again, then passed to the
     * constructor, which checks it once more.
     */
    public static TimelineValdeVioActionButton copy(TimelineValdeVioActionButton button, boolean isEnabled) {
        TimelineValdeVioAction action = button.action;
        EffectUtils.checkParameterNotNull(action, "action");
        return new TimelineValdeVioActionButton(action, isEnabled);
    }

    /** The name the action adapters call copy by. */
    public static TimelineValdeVioActionButton withEnabled(TimelineValdeVioActionButton button, boolean isEnabled) {
        return copy(button, isEnabled);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof TimelineValdeVioActionButton)) {
            return false;
        }
        object = (TimelineValdeVioActionButton)object;
        if (!EffectUtils.areEqual(this.action, ((TimelineValdeVioActionButton)object).action)) {
            return false;
        }
        // Two buttons with the same action but different flags are not equal.
        return this.isEnabled == ((TimelineValdeVioActionButton)object).isEnabled;
    }

    @Override
    public final int hashCode() {
        // The flag adds 1 when enabled and 0 when not. So an enabled button's hash is the disabled
        // one's plus 1, as the action's hash times 31 is shared by both.
        int hash = this.action.hashCode();
        boolean enabled = this.isEnabled;
        int enabledHash = 1;
        if (!enabled) {
            enabledHash = 0;
        }
        return hash * 31 + enabledHash;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("TimelineValdeVioActionButton(action=");
        stringBuilder.append(this.action);
        stringBuilder.append(", isEnabled=");
        stringBuilder.append(this.isEnabled);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
