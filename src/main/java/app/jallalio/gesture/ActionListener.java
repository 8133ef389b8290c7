package app.jallalio.gesture;

/**
 * What a FloatingBlurView reports while the user moves or scales it: each change, and the start
 * and end of a drag. The board's BoardChangeListener implements it (taps go through ActionBridge).
 */
public interface ActionListener {
    void onChange();

    void onDragStarted();

    void onDragFinished();
}
