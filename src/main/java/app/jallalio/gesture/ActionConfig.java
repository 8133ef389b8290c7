/*
 * Holds four gesture switches with value equality. The no-arg constructor turns on pinch scaling,
 * moving and clicks and turns off icon scaling. FloatingBlurView.onTouchEvent uses clickEnabled to
 * gate its tap detector, scaleByPinchEnabled to gate its rotate tracker and moveEnabled to gate
 * its drag tracker.
 */
package app.jallalio.gesture;

public final class ActionConfig {
    public final boolean scaleByPinchEnabled;

    public final boolean scaleByIconEnabled;

    public final boolean moveEnabled;

    public final boolean clickEnabled;

    public ActionConfig() {
        this.scaleByPinchEnabled = true;
        this.scaleByIconEnabled = false;
        this.moveEnabled = true;
        this.clickEnabled = true;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ActionConfig)) {
            return false;
        } else {
            ActionConfig that = (ActionConfig) other;
            if (this.scaleByPinchEnabled != that.scaleByPinchEnabled) {
                return false;
            } else if (this.scaleByIconEnabled != that.scaleByIconEnabled) {
                return false;
            } else if (this.moveEnabled != that.moveEnabled) {
                return false;
            } else {
                return this.clickEnabled == that.clickEnabled;
            }
        }
    }

    /**
     * Folds each flag, as 0 or 1, into a base-31 sum. The defaults (true, false, true, true) give
     * ((1·31+0)·31+1)·31+1 = 29823.
     */
    @Override
    public final int hashCode() {
        int result = this.scaleByPinchEnabled ? 1 : 0;

        result *= 31;
        int value = this.scaleByIconEnabled ? 1 : 0;

        result = (result + value) * 31;
        value = this.moveEnabled ? 1 : 0;

        result = (result + value) * 31;
        value = this.clickEnabled ? 1 : 0;

        return result + value;
    }

    @Override
    public final String toString() {
        return "ActionConfig(scaleByPinchEnabled=" + this.scaleByPinchEnabled + ", scaleByIconEnabled=" + this.scaleByIconEnabled + ", moveEnabled=" + this.moveEnabled + ", clickEnabled=" + this.clickEnabled + ")";
    }
}
