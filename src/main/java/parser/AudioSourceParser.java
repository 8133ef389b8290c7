package parser;

/**
 * The base that the camera's singletons app.camera3.PipDefaultEvents and SessionEventDefaults
 * extend. They add no members and take none from it; nothing else names this type.
 */
public abstract class AudioSourceParser {
}
