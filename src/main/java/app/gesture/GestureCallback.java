package app.gesture;

/** What a TapDetector reports: a touch that went down and up without moving away. */
public interface GestureCallback {
    void onClick();
}
