/*
 * Single-method contract for anything that can be halted through stop.
 */
package pause.control;

public interface Stoppable {
    void stop();
}
