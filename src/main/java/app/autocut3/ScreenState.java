package app.autocut3;

/**
 * What the auto-cut screen shows: nothing loaded or a failed load ({@link IdleState}), the loaded
 * themes ({@link PresentingState}) or themes restored from the session ({@link RestoringState}).
 */
public abstract class ScreenState {
}
