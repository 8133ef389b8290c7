/*
 * Receives each drag step as a delta plus the pointer's raw screen coordinates.
 */
package app.gesture;

public interface MoveListener {
    void onMove(float dx, float dy, float rawX, float rawY);
}
