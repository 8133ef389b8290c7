/*
 * Copies the PerformanceClass out of a HardwareDetector once, at construction.
 */
package player;

public final class PerformanceHolder {
    public final PerformanceClass performance;

    public PerformanceHolder(HardwareDetector hardwareDetector) {
        this.performance = hardwareDetector.renderer;
    }
}
