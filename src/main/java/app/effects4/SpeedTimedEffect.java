/*
 * Timed effect driven by a speed drawable. Start and end come in as Dimensions, with width used as
 * the window and height as the time, plus a running total. Each instance uses timeline index 1, is
 * attached to the timeline and gets its own random stable UUID. getSpeed and getSpeed2 both read
 * the drawable's speed.
 */
package app.effects4;

import android.os.ParcelUuid;

import checks.ArgChecks;

import com.fenriro.sdk.core.effects.SpeedEffectDrawable;

import java.util.UUID;

import app.editor4.p0_2;

import app.camera2.Dimensions;

public final class SpeedTimedEffect extends TimedEffect {

    public SpeedTimedEffect(SpeedEffectDrawable speedEffectDrawable, Dimensions startTimeBundle, int startTotal, Dimensions endTimeBundle, int endTotal) {
        // The random stable UUID makes two effects built from the same drawable differ in
        // stableUuid while sharing the drawable UUID.
        super(speedEffectDrawable, startTimeBundle.width, startTimeBundle.height, startTotal, endTimeBundle.width, endTimeBundle.height, endTotal, 1, true, new ParcelUuid(UUID.randomUUID()));
        p0_2.x(speedEffectDrawable, "effectDrawable");
        p0_2.x(startTimeBundle, "startTimeBundle");
        p0_2.x(endTimeBundle, "endTimeBundle");
    }

    public SpeedTimedEffect(SpeedEffectDrawable drawable) {
        // Runs from window 0, time 0, total 0 to Integer.MAX_VALUE in all three end fields, so
        // coversWindow is true at window 0 for any time of 0 or more and at every later window,
        // and the duration is 2147483647 ms.
        this(drawable, new Dimensions(0, 0), 0, new Dimensions(Integer.MAX_VALUE, Integer.MAX_VALUE), Integer.MAX_VALUE);
    }

    /** The drawable's speed, as getSpeed2 (ExportTask3 reads it under this name). */
    public final float getSpeed() {
        return getSpeed2();
    }

    public final float getSpeed2() {
        // Both constructors take only a SpeedEffectDrawable, so for instances built here this cast
        // holds.
        return ((SpeedEffectDrawable) this.drawable).getSpeed();
    }

    @Override // app.effects4.TimedEffect
    public final String toString() {
        return ArgChecks.concat("SpeedTimedEffect{", super.toString());
    }
}
