package featureprovider;

/**
 * What a screen provider answers when asked to open its screen: a RequestUiEvent carries the
 * intent to open it with, a ContentEvent says the content is ready without a screen.
 */
public abstract class FeatureProviderResult {
}
