/*
 * Field-less PlaybackController subtype shared through one INSTANCE.
 */
package app.autocut2;

public final class TrackIdle extends PlaybackController {

    public static final TrackIdle INSTANCE = new TrackIdle();

}
