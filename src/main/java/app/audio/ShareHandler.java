package app.audio;

/**
 * The singleton that the core module registers (KoinDefinition.registerSettingsCache) and that
 * VideoCreationViewModel keeps as its analytics handle. No call of the program reaches into it.
 */
public final class ShareHandler {
}
