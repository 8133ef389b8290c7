/*
 * DirEffects implementation offering three timer entries, 3000, 5000 and 10000, built through
 * k_2.d0.
 */
package app.camera;

import java.util.List;

import app.camera.ui.DirEffects;
import app.camera.ui.TimerEntry;

import qc.k_2;

public final class TimerDurations implements DirEffects {
    public final List timerDurations = k_2.d0(new TimerEntry[]{new TimerEntry(3000L), new TimerEntry(5000L), new TimerEntry(10000L)});
}
