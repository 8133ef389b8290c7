/*
 * Receives bottom sheet events, per-handle progress, tracking, range confirmation and split
 * clicks.
 */
package app.trimmer;

public interface TrimEventListener {

    void onLeftProgress(int progress);

    void onRightProgress(int progress);

    void onTrackingChanged(boolean isTracking);

    void onRangeChanged(Integer fromMs, Integer toMs);

    void onSplitClicked();
}
