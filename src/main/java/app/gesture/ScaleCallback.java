package app.gesture;

/**
 * Receives a two-finger pinch: its start, each change of the finger distance as a factor of the
 * previous distance, and its end.
 */
public interface ScaleCallback {
    void onScaleBegin();

    void onScale(float scaleFactor);

    void onScaleEnd();
}
