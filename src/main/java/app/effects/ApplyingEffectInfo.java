/*
 * Value object pairing an applying flag with a position. Equality and hashing both use the two
 * fields.
 */
package app.effects;

public final class ApplyingEffectInfo
{
    public final boolean isApplying;
    public final int atPosition;
    
    public ApplyingEffectInfo(final int atPosition, final boolean isApplying) {
        this.isApplying = isApplying;
        this.atPosition = atPosition;
    }
    
    @Override
    public String toString() {
        return "ApplyingEffectInfo(isApplying=" + this.isApplying + ", atPosition=" + this.atPosition + ")";
    }
    
    @Override
    public int hashCode() {
        final boolean isApplying = this.isApplying;
        int n = 0;
        if (isApplying) {
            n = 1;
        }
        // The flag contributes 31 or 0. For example, (true, 5) hashes to 36, the same as (false,
        // 36); equals still tells them apart.
        return n * 31 + this.atPosition;
    }
    
    @Override
    public boolean equals(final Object o) {
        // A call with the same instance skips the field checks and returns true.
        if (this != o) {
            if (!(o instanceof ApplyingEffectInfo)) {
                return false;
            }
            final ApplyingEffectInfo applyingEffectInfo = (ApplyingEffectInfo)o;
            if (this.isApplying != applyingEffectInfo.isApplying) {
                return false;
            }
            if (this.atPosition != applyingEffectInfo.atPosition) {
                return false;
            }
        }
        return true;
    }
}
