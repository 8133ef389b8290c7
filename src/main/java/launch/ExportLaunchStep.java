package launch;

/**
 * The background a green-screen export step runs with: app.media.BackgroundFile (a chosen media
 * file) or app.media.NoBackgroundFile.
 */
public abstract class ExportLaunchStep {
}
