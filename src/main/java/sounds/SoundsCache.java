package sounds;

/**
 * The core module's single SoundsCache (KoinDefinition.registerBillingClient). It is built without
 * arguments; no code reads a member of it.
 */
public final class SoundsCache {
}
