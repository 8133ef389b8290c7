package audio.browser;

/**
 * The outcome of a provider call: {@link Data2} with the loaded value, or {@link Failure} with the
 * browser error to show. Sealed, so a Kotlin when over both needs no else branch.
 */
public abstract sealed class ContentResult<T> permits Data2, Failure {
}
