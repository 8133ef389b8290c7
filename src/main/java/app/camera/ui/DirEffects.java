package app.camera.ui;

/**
 * Provides the countdowns that the hands-free timer offers (TimerDurations).
 */
public interface DirEffects {
}
