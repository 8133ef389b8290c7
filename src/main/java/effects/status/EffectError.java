/*
 * Reports that a renderer could not be created for one effect, named by the effect's UUID, with a
 * fixed message. equals and hashCode compare both fields, so two errors for the same effect id are
 * equal. toString prints them as Effects(effectId=…, msg=…).
 */
package effects.status;

import java.util.Objects;
import java.util.UUID;

/**
 * Ошибка создания [EffectRenderer] для эффекта
 *
 * @param effectId id эффекта, для которого не вышло
 */
public final class EffectError extends PlayerError {

    public final UUID effectId;
    public final String msg;

    public EffectError(UUID effectId) {
        super();
        this.effectId = effectId;
        this.msg = "Error while create effect renderer";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EffectError)) {
            return false;
        }
        EffectError effectError = (EffectError) other;
        if (!Objects.equals(this.effectId, effectError.effectId)) {
            return false;
        }
        return Objects.equals(this.msg, effectError.msg);
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the id hash plus the message hash, or plus 0 for a null message. A
        // null effectId makes this throw.
        int m = this.effectId.hashCode() * 31;
        String str = this.msg;
        return m + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        return "Effects(effectId=" + this.effectId + ", msg=" + this.msg + ")";
    }
}
