/*
 * Holds a picture-in-picture video source together with a mode that starts at 2.
 */
package pip.source;

public final class PipConfig {
    public final PipVideoSource source;
    public int mode;

    public PipConfig(PipVideoSource videoSource) {
        this.source = videoSource;
        this.mode = 2;
    }
}
