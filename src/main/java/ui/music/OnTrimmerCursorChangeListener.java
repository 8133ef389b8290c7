package ui.music;

/**
 * What a MediaTrimmerView reports about its player cursor: the cursor moved to a new position, a scrub on the content
 * started or ended, and a seek to the cursor's position. Positions are percents of the content (0..100).
 */
public interface OnTrimmerCursorChangeListener {
    /** The player cursor was moved to positionProgress. */
    void onPlayerCursorChanged(float positionProgress);

    /** The user started scrubbing the cursor. */
    void onScrubStarted();

    /** The user released the cursor. */
    void onScrubEnded();

    /** The player should seek to positionProgress. */
    void onSeek(float positionProgress);
}
