package app.zenteto;

import ui.music.OnTrimmerCursorChangeListener;

/**
 * Trimmer cursor listener that holds only its EditTrackDialog.
 */
public final class ZenteToRef implements OnTrimmerCursorChangeListener {
    public final EditTrackDialog dialog;

    public ZenteToRef(EditTrackDialog editTrackDialog) {
        this.dialog = editTrackDialog;
    }
}
