package app.effects4;

import android.os.ParcelUuid;

import checks.ArgChecks;

import com.fenriro.sdk.core.effects.SpeedEffectDrawable;

import java.util.UUID;

import app.editor4.p0_2;

import timing.TimeBundle;

public final class SpeedTimedEffect extends TimedEffect {

    public SpeedTimedEffect(SpeedEffectDrawable speedEffectDrawable, TimeBundle startTimeBundle, int startTotal, TimeBundle endTimeBundle, int endTotal) {
        // Each instance gets a fresh random stable UUID, so two effects built from one drawable
        // still differ. The timeline index is always 1 and the effect is always attached.
        super(speedEffectDrawable, startTimeBundle.window, startTimeBundle.time, startTotal, endTimeBundle.window, endTimeBundle.time, endTotal, 1, true, new ParcelUuid(UUID.randomUUID()));
        p0_2.x(speedEffectDrawable, "effectDrawable");
        p0_2.x(startTimeBundle, "startTimeBundle");
        p0_2.x(endTimeBundle, "endTimeBundle");
    }

    public SpeedTimedEffect(SpeedEffectDrawable drawable) {
        // This spans from window 0, time 0 to Integer.MAX_VALUE. getEffectDurationMs then returns
        // Integer.MAX_VALUE.
        this(drawable, new TimeBundle(0, 0), 0, new TimeBundle(0, Integer.MAX_VALUE), Integer.MAX_VALUE);
    }

    public final float getSpeed2() {
        return ((SpeedEffectDrawable) this.drawable).getSpeed();
    }

    @Override // app.effects4.TimedEffect
    public final String toString() {
        return ArgChecks.concat("SpeedTimedEffect{", super.toString());
    }
}
