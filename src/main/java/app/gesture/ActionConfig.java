/*
 * Value object holding four gesture switches for scaling, moving, rotating and clicking, with
 * equality, hashing and text form all built from the four flags.
 */
package app.gesture;

public final class ActionConfig {
    public final boolean clickEnabled;
    public final boolean moveEnabled;
    public final boolean rotationEnabled;
    public final boolean scaleEnabled;

    /**
     * The only constructor turns all four switches on, so every instance made here equals every
     * other one.
     */
    public ActionConfig() {
        this.scaleEnabled = true;
        this.moveEnabled = true;
        this.rotationEnabled = true;
        this.clickEnabled = true;
    }

    @Override
    public final boolean equals(Object obj) {
        
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionConfig)) {
            return false;
        }
        ActionConfig actionConfig = (ActionConfig) obj;
        
        if (this.scaleEnabled != actionConfig.scaleEnabled) {
            return false;
        }
        if (this.moveEnabled != actionConfig.moveEnabled) {
            return false;
        }
        if (this.rotationEnabled != actionConfig.rotationEnabled) {
            return false;
        }
        if (this.clickEnabled != actionConfig.clickEnabled) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the flags in the order scale, move, rotation, click as 1 or 0 with multiplier 31;
        // with all four true: 1*31=31, (31+1)*31=992, (992+1)*31=30783, then 30783+1=30784.
        int hash = (this.scaleEnabled ? 1 : 0) * 31;
        hash = (hash + (this.moveEnabled ? 1 : 0)) * 31;
        hash = (hash + (this.rotationEnabled ? 1 : 0)) * 31;
        return hash + (this.clickEnabled ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "ActionConfig(scaleEnabled=" + this.scaleEnabled + ", moveEnabled=" + this.moveEnabled + ", rotationEnabled=" + this.rotationEnabled + ", clickEnabled=" + this.clickEnabled + ")";
    }
}
