/*
 * Holds one HardwareDetector, fixed at construction.
 */
package player;

public final class HardwareHolder {
    public final HardwareDetector hardware;

    public HardwareHolder(HardwareDetector hardwareDetector) {
        this.hardware = hardwareDetector;
    }
}
