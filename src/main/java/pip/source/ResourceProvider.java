package pip.source;

/**
 * The picture-in-picture resources the camera is built with: one instance, made by the Koin
 * module, is handed through CameraSdkManager to each render thread, which keeps it for the
 * picture-in-picture source.
 */
public final class ResourceProvider {
}
