/*
 * Fixed camera setup: facing, orientation value and mirroring flag, all assigned once by the
 * constructor.
 */
package recording;

public final class CameraConfig {

    public final int orientation;

    public final boolean mirrored;

    public final CameraFacing facing;

    public CameraConfig(CameraFacing facing, int orientation, boolean mirrored) {
        this.facing = facing;
        this.orientation = orientation;
        this.mirrored = mirrored;
    }
}
