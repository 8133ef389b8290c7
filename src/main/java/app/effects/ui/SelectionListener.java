package app.effects.ui;

import app.draft.TrackData;

/**
 * Callback that receives the selected track.
 */
public interface SelectionListener {

    void onSelected(TrackData track);
}
