package app.autocut2;

/**
 * What loading the auto-cut themes ends with: SuccessResult with the themes or ErrorResult with a
 * message.
 */
public abstract class ThemesResult {
}
