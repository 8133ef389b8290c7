package app.autocut3;

/**
 * State of the selected theme's track download, shown by the progress dialog: not started
 * ({@link DefaultEvent}), done ({@link AutoCutIdleState}) or in progress ({@link AutoCutProgressState}).
 */
public abstract class ThemeEvent {
}
