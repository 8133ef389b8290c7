/*
 * Output resolutions by height, each with a bitrate, rising together from VGA240 (240, 1024000) to
 * UHD (2160, 20971520). Each value is also usable as an ExportItem.
 */
package player;

public enum Resolution implements ExportItem {
    VGA240(240, 1024000),
    VGA360(360, 1228800),
    VGA480(480, 2048000),
    QHD540(540, 2457600),

    /**
     * HD
     */
    HD(720, 3686400),

    /**
     * Full HD
     */
    FHD(1080, 5939200),

    /**
     * Quad HD
     */
    QHD(1440, 10485760),

    /**
     * 4K Ultra HD
     */
    UHD(2160, 20971520);

    public final int height;
    public final int bitrate;

    Resolution(int height, int bitrate) {
        this.height = height;
        this.bitrate = bitrate;
    }
}
