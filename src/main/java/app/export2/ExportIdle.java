/*
 * Idle export state; IDLE is the single shared instance the controller starts with and resets to.
 */
package app.export2;

public final class ExportIdle extends ExportOutcome {
    public static final ExportIdle IDLE = new ExportIdle();
}
