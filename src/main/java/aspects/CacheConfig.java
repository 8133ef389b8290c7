package aspects;

/**
 * Source of the aspect ratios a screen offers (AspectSettingsProvider): the list and the one
 * selected at first.
 */
public interface CacheConfig {

    AspectsData buildAspectSettings();
}
